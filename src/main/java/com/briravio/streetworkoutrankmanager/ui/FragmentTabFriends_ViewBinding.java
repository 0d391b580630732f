/*
 * Finds the loader, list and refresh views in the inflated layout by id and stores them in the
 * fragment's fields. A required lookup throws when a view is missing or has another type. unbind
 * does nothing, so the fields keep their views.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public class FragmentTabFriends_ViewBinding implements Unbinder {
  public FragmentTabFriends_ViewBinding(FragmentTabFriends target, View source) {
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
  }
}
