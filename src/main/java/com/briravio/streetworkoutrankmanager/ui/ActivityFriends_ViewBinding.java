/*
 * Looks up ActivityFriends' toolbar, tab layout and custom view pager from the source view and
 * stores them in the activity's fields. unbind sets those three fields back to null.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.ViewFinder;

public class ActivityFriends_ViewBinding implements Unbinder {
  private ActivityFriends target;

  public ActivityFriends_ViewBinding(ActivityFriends target, View source) {
    this.target = target;
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    // The target reference stays set after this call, so running it again just nulls the same
    // fields once more.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
