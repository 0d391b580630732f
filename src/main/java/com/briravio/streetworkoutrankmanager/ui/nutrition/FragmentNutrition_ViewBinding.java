/*
 * Connects the nutrition fragment's layout to its fields. The constructor looks up a nested scroll
 * view, two text views, two pie charts and a recycler by resource id in source, and assigns each
 * one onto target. It then attaches listeners to the bEdit and fab views that forward clicks to
 * target.bEditClick and target.fabClick. The lookups run once, so target's fields are filled only
 * after this constructor returns.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class FragmentNutrition_ViewBinding implements Unbinder {
  /**
   * Set in the constructor to the bEdit view that receives the click listener, since target has no
   * field for it.
   */
  private View bEditView;

  private View fabView;

  @Override
  @CallSuper
  public void unbind() {

  }

  public FragmentNutrition_ViewBinding(final FragmentNutrition target, View source) {

    target.nsMain = ViewFinder.findRequiredViewAsType(source, R.id.nsMain, "field 'nsMain'", NestedScrollView.class);
    target.tvDailyConsumption = ViewFinder.findRequiredViewAsType(source, R.id.tvDailyConsumption, "field 'tvDailyConsumption'", TextView.class);
    target.chartEnergy = ViewFinder.findRequiredViewAsType(source, R.id.chartEnergy, "field 'chartEnergy'", PieChart.class);
    target.chartProtein = ViewFinder.findRequiredViewAsType(source, R.id.chartProtein, "field 'chartProtein'", PieChart.class);
    target.tvHistory = ViewFinder.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // This description names only a method, because bEdit is never assigned onto target. The
    // single local view is reused for the next lookup.
    view = ViewFinder.findRequiredView(source, R.id.bEdit, "method 'bEditClick'");
    bEditView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.bEditClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.fab, "method 'fabClick'");
    fabView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.fabClick();
      }
    });
  }
}
