/*
 * Wires the workout editor layout into an ActivityWorkoutEditor: the constructor assigns the name
 * and description inputs, the settings section with its difficulty and tempo spinners and two rest
 * pickers, and the container for sets, then hooks the add-set button and the save text to the
 * target's addSet and save. Only those two clickable views are remembered in this object, so
 * unbind clears their listeners while every field on the target stays assigned.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcExpandableViewCompactInverse;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ActivityWorkoutEditor_ViewBinding implements Unbinder {
  /**
   * Held only for unbind; each refers to a view that also sits in a target field.
   */
  private View bAddSetView;
  private View tvSaveView;

  public ActivityWorkoutEditor_ViewBinding(final ActivityWorkoutEditor target, View source) {
    View view;
    // Plain lookups assigned in layout order with no listeners, so none of these needs any work in
    // unbind.
    target.etName = ViewFinder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etDescription = ViewFinder.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.ucExpandableSettings = ViewFinder.findRequiredViewAsType(source, R.id.ucExpandableSettings, "field 'ucExpandableSettings'", UcExpandableViewCompactInverse.class);
    target.tlSettings = ViewFinder.findRequiredViewAsType(source, R.id.tlSettings, "field 'tlSettings'", TableLayout.class);
    target.llSettings = ViewFinder.findRequiredViewAsType(source, R.id.llSettings, "field 'llSettings'", LinearLayout.class);
    target.tvDifficultyTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvDifficultyTitle, "field 'tvDifficultyTitle'", TextView.class);
    target.tvTempTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTempTitle, "field 'tvTempTitle'", TextView.class);
    target.spDifficulty = ViewFinder.findRequiredViewAsType(source, R.id.spDifficulty, "field 'spDifficulty'", Spinner.class);
    target.spTemp = ViewFinder.findRequiredViewAsType(source, R.id.spTemp, "field 'spTemp'", Spinner.class);
    target.npRoundRest = ViewFinder.findRequiredViewAsType(source, R.id.npRoundRest, "field 'npRoundRest'", UcNumberPicker.class);
    target.npExcerciseRest = ViewFinder.findRequiredViewAsType(source, R.id.npExcerciseRest, "field 'npExcerciseRest'", UcNumberPicker.class);
    target.llSets = ViewFinder.findRequiredViewAsType(source, R.id.llSets, "field 'llSets'", LinearLayout.class);
    // addSet takes no argument, so the clicked view passed to doClick is not forwarded.
    view = ViewFinder.findRequiredView(source, R.id.bAddSet, "field 'bAddSet' and method 'addSet'");
    target.bAddSet = ViewFinder.castView(view, R.id.bAddSet, "field 'bAddSet'", Button.class);
    bAddSetView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.addSet();
      }
    });
    // Save is bound to a TextView rather than a button; the listener is attached on the plain
    // View, so any view type can take the click.
    view = ViewFinder.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'save'");
    target.tvSave = ViewFinder.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    // Removes the two click listeners and clears the held references; calling it again would
    // dereference the now-null fields.
    bAddSetView.setOnClickListener(null);
    bAddSetView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
