/*
 * Assigns the list view with id list to a FragmentTabRank's lvRanks. unbind clears that field and
 * its own target reference. Once target is null, any later unbind call returns at once.
 */
package com.briravio.streetworkoutrankmanager.ui.rank;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import viewbinding.ViewFinder;

public class FragmentTabRank_ViewBinding implements Unbinder {
  private FragmentTabRank target;

  public FragmentTabRank_ViewBinding(FragmentTabRank target, View source) {
    this.target = target;
    target.lvRanks = ViewFinder.findRequiredViewAsType(source, R.id.list, "field 'lvRanks'", ListView.class);
  }

  @Override
  public void unbind() {
    FragmentTabRank target = this.target;
    if (target == null) return;
    this.target = null;
    target.lvRanks = null;
  }
}
