/*
 * Assigns the workouts list's RecyclerView and loader control to an ActivityUserWorkouts instance,
 * looked up by id under the given root view, with no listeners attached.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import binding.ViewFinder;

public class ActivityUserWorkouts_ViewBinding implements Unbinder {
  public ActivityUserWorkouts_ViewBinding(final ActivityUserWorkouts target, View source) {
    target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
  }

  /**
   * Empty because the constructor sets no listeners and keeps no view references here.
   */
  @Override
  public void unbind() {
  }
}
