/*
 * Binds ActivitySession's toolbar, title text, tab layout, view pager and loader from a root view,
 * and sends clicks on the title through a debounced listener to titleClick.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivitySession_ViewBinding implements Unbinder {
  private View tvTitleView;

  public ActivitySession_ViewBinding(final ActivitySession target, View source) {
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The title is both a field and a click target, so it is found as a View, cast for the
    // activity's field and kept in tvTitleView.
    view = ViewFinder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'titleClick'");
    target.tvTitle = ViewFinder.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.titleClick();
      }
    });
    // The tab layout and the pager are only assigned here; this class does not connect them to
    // each other.
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
  }

  @Override
  public void unbind() {
  }
}
