/*
 * Connects a FragmentMeasurements to its layout by storing the recycler view in the target's
 * recycler field. No listeners are attached and no views are kept.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import bindings.ViewFinder;

public class FragmentMeasurements_ViewBinding implements Unbinder {

  public FragmentMeasurements_ViewBinding(FragmentMeasurements target, View source) {
    target.recycler = ViewFinder.findViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
