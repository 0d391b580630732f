/*
 * Binds ActivitySessionRep's value and load spinners, wheels, pickers, duration field and OK and
 * Cancel buttons from a root view, and routes their events to the activity. Spinner selections go
 * to spValueSelected and spLoadSelected. Clicks on etDuration, bOk and bCancel go through
 * debounced listeners to durationDialog, bOkClick and bCancelClick. Each view that carries a
 * listener is stored both on the activity and in a field of this class.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDoublePicker;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivitySessionRep_ViewBinding implements Unbinder {
  private View spValueView;

  private View spLoadView;

  private View etDurationView;

  private View bOkView;

  private View bCancelView;

  public ActivitySessionRep_ViewBinding(final ActivitySessionRep target, View source) {
    View view;
    view = ViewFinder.findRequiredView(source, R.id.spValue, "field 'spValue' and method 'spValueSelected'");
    target.spValue = ViewFinder.castView(view, R.id.spValue, "field 'spValue'", Spinner.class);
    spValueView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
        // Because a Spinner reports its initial selection after layout, spValueSelected can run
        // once before the user picks anything; spLoadSelected behaves the same way.
        target.spValueSelected();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.spLoad, "field 'spLoad' and method 'spLoadSelected'");
    target.spLoad = ViewFinder.castView(view, R.id.spLoad, "field 'spLoad'", Spinner.class);
    spLoadView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
        target.spLoadSelected();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // npReps and npLoadDistance are bound as AbstractWheel, and the two pickers as their own
    // control classes; none of these gets a listener here.
    target.npReps = ViewFinder.findRequiredViewAsType(source, R.id.npReps, "field 'npReps'", AbstractWheel.class);
    target.ucDuration = ViewFinder.findRequiredViewAsType(source, R.id.ucDuration, "field 'ucDuration'", UcDurationPicker.class);
    // The duration text field is wired as a click source, so a tap on it opens durationDialog
    // through the debounced listener.
    view = ViewFinder.findRequiredView(source, R.id.etDuration, "field 'etDuration' and method 'durationDialog'");
    target.etDuration = ViewFinder.castView(view, R.id.etDuration, "field 'etDuration'", EditText.class);
    etDurationView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.durationDialog();
      }
    });
    target.weightPicker = ViewFinder.findRequiredViewAsType(source, R.id.weightPicker, "field 'weightPicker'", UcDoublePicker.class);
    target.npLoadDistance = ViewFinder.findRequiredViewAsType(source, R.id.npLoadDistance, "field 'npLoadDistance'", AbstractWheel.class);
    // OK and Cancel each need both a field and a handler, so each goes through the same steps:
    // find, cast, keep and listen.
    view = ViewFinder.findRequiredView(source, R.id.bOk, "field 'bOk' and method 'bOkClick'");
    target.bOk = ViewFinder.castView(view, R.id.bOk, "field 'bOk'", Button.class);
    bOkView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.bOkClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bCancel, "field 'bCancel' and method 'bCancelClick'");
    target.bCancel = ViewFinder.castView(view, R.id.bCancel, "field 'bCancel'", Button.class);
    bCancelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.bCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
