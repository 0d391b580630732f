/*
 * Binds ActivityExerciseHistory's loader, swipe container and recycler view from a root view by
 * id, and attaches no listeners.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.ViewFinder;

public class ActivityExerciseHistory_ViewBinding implements Unbinder {
  /**
   * Each lookup is required, so the source view must contain all three ids.
   */
  public ActivityExerciseHistory_ViewBinding(ActivityExerciseHistory target, View source) {
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.swipeContainer = ViewFinder.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
