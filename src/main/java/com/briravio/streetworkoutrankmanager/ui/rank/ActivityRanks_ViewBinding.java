/*
 * Fills an ActivityRanks' toolbar, view pager and tab layout fields by looking each one up by id
 * in the given view tree, each as a required view of the expected type.
 */
package com.briravio.streetworkoutrankmanager.ui.rank;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.nau.streetworkoutrankmanager.R;

import viewbinding.ViewFinder;

public class ActivityRanks_ViewBinding implements Unbinder {
  public ActivityRanks_ViewBinding(ActivityRanks target, View source) {
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Does nothing, so the three fields set in the constructor stay assigned on the target.
   */
  @Override
  public void unbind() {
  }
}
