/*
 * Finds the loader, recycler and swipe-refresh container inside the given root view and assigns
 * them to FragmentTabLiked, passing ViewFinder each id, a field description and the expected
 * class. unbind does nothing, so the references remain set.
 */
package com.briravio.streetworkoutrankmanager.ui.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class FragmentTabLiked_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public FragmentTabLiked_ViewBinding(FragmentTabLiked target, View source) {
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.swipeContainer = ViewFinder.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }
}
