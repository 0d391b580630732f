/*
 * Binds ActivitySessionEditor's loader, exercise-name text, content layout, recycler and floating
 * action button, and routes clicks through debounced listeners. The fab goes to addSet, and both
 * rlSpinner and bSpinner go to spinnerClick.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivitySessionEditor_ViewBinding implements Unbinder {
  private View fabView;

  private View rlSpinnerView;

  private View bSpinnerView;

  public ActivitySessionEditor_ViewBinding(final ActivitySessionEditor target, View source) {
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.tvExerciseName = ViewFinder.findRequiredViewAsType(source, R.id.tvExerciseName, "field 'tvExerciseName'", TextView.class);
    target.llContent = ViewFinder.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // The fab is both a field and a click source, so it is found once as a View, kept in fabView
    // and cast for the activity's field.
    view = ViewFinder.findRequiredView(source, R.id.fab, "field 'fab' and method 'addSet'");
    target.fab = ViewFinder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.addSet();
      }
    });
    // rlSpinner and bSpinner are two tap targets for the same spinnerClick action; neither gets a
    // field in the activity, only a reference here.
    view = ViewFinder.findRequiredView(source, R.id.rlSpinner, "method 'spinnerClick'");
    rlSpinnerView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.spinnerClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bSpinner, "method 'spinnerClick'");
    bSpinnerView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.spinnerClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
