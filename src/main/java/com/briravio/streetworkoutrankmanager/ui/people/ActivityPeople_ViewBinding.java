/*
 * Fills three fields of the people activity, tabLayout, loader and lvResults, by looking each up
 * by resource id in source as a TabLayout, a UcLoader and a ListView. No listeners are attached,
 * so unbind has nothing to remove.
 */
package com.briravio.streetworkoutrankmanager.ui.people;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import binding.ViewFinder;

public class ActivityPeople_ViewBinding implements Unbinder {
  @Override
  @CallSuper
  public void unbind() {

  }

  public ActivityPeople_ViewBinding(final ActivityPeople target, View source) {

    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.lvResults = ViewFinder.findRequiredViewAsType(source, R.id.lvResults, "field 'lvResults'", ListView.class);
  }
}
