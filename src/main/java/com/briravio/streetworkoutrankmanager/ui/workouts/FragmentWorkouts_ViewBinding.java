/*
 * Binds the workouts screen's tab strip, pager and add button from the layout by resource id, and
 * routes clicks on the add button to addWorkout. The button view is also kept in viewFab, so
 * unbind can remove its listener after clearing the fragment's fields. unbind is allowed once:
 * target is nulled first, so a second call throws IllegalStateException.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

import u1.DebouncingOnClickListener;
import u1.Utils;

public class FragmentWorkouts_ViewBinding implements Unbinder {
  private FragmentWorkouts target;

  private View viewFab;

  @UiThread
  public FragmentWorkouts_ViewBinding(final FragmentWorkouts target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'addWorkout'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addWorkout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWorkouts target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mFab = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
