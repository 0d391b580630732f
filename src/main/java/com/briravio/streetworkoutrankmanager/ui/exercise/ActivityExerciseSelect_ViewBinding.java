/*
 * Connects an ActivityExerciseSelect to its layout by filling the target's loader, floating action
 * button, filter views, result list and filter control fields. Clicks on the floating action
 * button go to createNewClick. Clicks on the filter expander row and on the filter container both
 * go to the same handler, filterExpanderClicked.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivityExerciseSelect_ViewBinding implements Unbinder {
  private View fabView;

  private View filterExpanderView;

  private View filterContainerView;

  public ActivityExerciseSelect_ViewBinding(final ActivityExerciseSelect target, View source) {
    View view;
    target.loader = ViewFinder.findViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    // The fab view is fetched once and used for both the field cast and the click listener, which
    // calls createNewClick.
    view = ViewFinder.findView(source, R.id.fab, "field 'fab' and method 'createNewClick'");
    target.fab = ViewFinder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createNewClick();
      }
    });
    target.tvFilters = ViewFinder.findViewAsType(source, R.id.tvFilters, "field 'tvFilters'", TextView.class);
    target.bFilters = ViewFinder.findViewAsType(source, R.id.bFilters, "field 'bFilters'", ImageView.class);
    target.lvResults = ViewFinder.findViewAsType(source, R.id.lvResults, "field 'lvResults'", ListView.class);
    view = ViewFinder.findView(source, R.id.rlFilterExpander, "field 'rlFilterExpander' and method 'filterExpanderClicked'");
    target.rlFilterExpander = ViewFinder.castView(view, R.id.rlFilterExpander, "field 'rlFilterExpander'", RelativeLayout.class);
    filterExpanderView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filterExpanderClicked();
      }
    });
    // The container shares filterExpanderClicked with rlFilterExpander, so a tap on either layout
    // runs the same handler. If only one of these two bindings is changed, the two areas will
    // react differently.
    view = ViewFinder.findView(source, R.id.rlFilterContainer, "field 'rlFilterContainer' and method 'filterExpanderClicked'");
    target.rlFilterContainer = ViewFinder.castView(view, R.id.rlFilterContainer, "field 'rlFilterContainer'", RelativeLayout.class);
    filterContainerView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.filterExpanderClicked();
      }
    });
    // ucFilter is typed as UcFilterExercises, a class in this same package, so it needs no import.
    target.ucFilter = ViewFinder.findViewAsType(source, R.id.ucFilter, "field 'ucFilter'", UcFilterExercises.class);
  }

  @Override
  public void unbind() {
  }
}
