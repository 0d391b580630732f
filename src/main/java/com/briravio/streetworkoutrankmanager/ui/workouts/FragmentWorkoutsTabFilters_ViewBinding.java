/*
 * Fills the filters fragment's single list field from the layout by resource id. unbind clears
 * that field and may run only once, because it nulls target first and a second call throws
 * IllegalStateException.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.Utils;

public class FragmentWorkoutsTabFilters_ViewBinding implements Unbinder {
  private FragmentWorkoutsTabFilters target;

  @UiThread
  public FragmentWorkoutsTabFilters_ViewBinding(FragmentWorkoutsTabFilters target, View source) {
    this.target = target;

    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rvResults, "field 'rvResults'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWorkoutsTabFilters target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvResults = null;
  }
}
