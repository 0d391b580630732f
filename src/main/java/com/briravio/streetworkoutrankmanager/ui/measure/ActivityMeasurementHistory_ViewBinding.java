/*
 * Connects an ActivityMeasurementHistory to its layout by storing its loader, swipe-refresh
 * container and recycler view in the target's fields. No listeners are attached.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.ViewFinder;

public class ActivityMeasurementHistory_ViewBinding implements Unbinder {

  public ActivityMeasurementHistory_ViewBinding(ActivityMeasurementHistory target, View source) {
    target.loader = ViewFinder.findViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    // The requested types are the AndroidX SwipeRefreshLayout and RecyclerView, so the layout must
    // use these same classes for the typed lookups to match.
    target.swipeContainer = ViewFinder.findViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.recycler = ViewFinder.findViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
