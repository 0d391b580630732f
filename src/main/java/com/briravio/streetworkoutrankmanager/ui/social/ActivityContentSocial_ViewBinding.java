/*
 * Looks up the toolbar, tab layout and view pager inside the given root view and assigns them to
 * the matching fields of ActivityContentSocial. Each lookup passes ViewFinder the view id, a
 * description naming the target field and the expected class.
 */
package com.briravio.streetworkoutrankmanager.ui.social;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class ActivityContentSocial_ViewBinding implements Unbinder {
  /**
   * Does nothing, so the fields assigned in the constructor stay set after unbinding.
   */
  @Override
  public void unbind() {
  }

  public ActivityContentSocial_ViewBinding(ActivityContentSocial target, View source) {
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }
}
