/*
 * Binds ActivityExercisesList's loader and recycler view, and sends clicks on the floating action
 * button to addExercise through a debounced listener.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivityExercisesList_ViewBinding implements Unbinder {
  private View fabView;

  public ActivityExercisesList_ViewBinding(final ActivityExercisesList target, View source) {
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // The fab has no field in the activity; only its handler is bound, and the reference is kept
    // in fabView.
    view = ViewFinder.findRequiredView(source, R.id.fab, "method 'addExercise'");
    fabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.addExercise();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
