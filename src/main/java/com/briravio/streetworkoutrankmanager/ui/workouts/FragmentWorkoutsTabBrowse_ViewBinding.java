/*
 * Fills the fragment's view fields from the inflated layout by resource id and wires three click
 * handlers: the random button calls selectRandom, and both the filter expander and the filter
 * container call filterExpanderClicked. The clickable views are also kept in fields of their own,
 * so unbind can detach their listeners after it has set the fragment's fields to null. unbind
 * works once: it clears target first, so a second call throws IllegalStateException.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import u1.DebouncingOnClickListener;
import u1.Utils;

public class FragmentWorkoutsTabBrowse_ViewBinding implements Unbinder {
  private FragmentWorkoutsTabBrowse target;

  /**
   * Held apart from target.fabRandom so its listener can still be removed after unbind has nulled
   * the fragment's field.
   */
  private View viewFabRandom;

  private View viewFilterExpander;

  private View viewFilterContainer;

  @UiThread
  public FragmentWorkoutsTabBrowse_ViewBinding(final FragmentWorkoutsTabBrowse target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fabRandom, "field 'fabRandom' and method 'selectRandom'");
    target.fabRandom = Utils.castView(view, R.id.fabRandom, "field 'fabRandom'", FloatingActionButton.class);
    viewFabRandom = view;
    // Each click runs selectRandom on the fragment captured by the constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectRandom();
      }
    });
    target.ucLoader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'ucLoader'", UcLoader.class);
    target.rvResults = Utils.findRequiredViewAsType(source, R.id.rvResults, "field 'rvResults'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.tvFilters = Utils.findRequiredViewAsType(source, R.id.tvFilters, "field 'tvFilters'", TextView.class);
    target.bFilters = Utils.findRequiredViewAsType(source, R.id.bFilters, "field 'bFilters'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlFilterExpander, "field 'rlFilterExpander' and method 'filterExpanderClicked'");
    target.rlFilterExpander = Utils.castView(view, R.id.rlFilterExpander, "field 'rlFilterExpander'", RelativeLayout.class);
    viewFilterExpander = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterExpanderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFilterContainer, "field 'rlFilterContainer' and method 'filterExpanderClicked'");
    target.rlFilterContainer = Utils.castView(view, R.id.rlFilterContainer, "field 'rlFilterContainer'", RelativeLayout.class);
    viewFilterContainer = view;
    // The container shares the expander's handler, so a tap on either one toggles the panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filterExpanderClicked();
      }
    });
    target.ucFilter = Utils.findRequiredViewAsType(source, R.id.ucFilter, "field 'ucFilter'", UcFilterWorkouts.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWorkoutsTabBrowse target = this.target;
    // Guards against a second unbind, since the first call sets this.target to null before
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabRandom = null;
    target.ucLoader = null;
    target.rvResults = null;
    target.swipeContainer = null;
    target.tvFilters = null;
    target.bFilters = null;
    target.rlFilterExpander = null;
    target.rlFilterContainer = null;
    target.ucFilter = null;

    // The listeners are detached so the views no longer reach the fragment through their click
    // handlers.
    viewFabRandom.setOnClickListener(null);
    viewFabRandom = null;
    viewFilterExpander.setOnClickListener(null);
    viewFilterExpander = null;
    viewFilterContainer.setOnClickListener(null);
    viewFilterContainer = null;
  }
}
