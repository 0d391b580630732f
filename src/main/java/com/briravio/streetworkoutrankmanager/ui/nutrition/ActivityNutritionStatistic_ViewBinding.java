/*
 * Binds the nutrition statistic screen: a loader, a line chart, a period spinner and a period
 * label. Every item the spinner reports as selected calls target.refresh().
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public class ActivityNutritionStatistic_ViewBinding implements Unbinder {
  /**
   * Holds the spinner view that carries the selection listener; the listener stays attached
   * because unbind clears nothing.
   */
  private View periodSpinnerView;

  public ActivityNutritionStatistic_ViewBinding(final ActivityNutritionStatistic target, View source) {
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    View view;
    // The description names both the field and the method, so a missing spinner reports both in
    // its exception.
    view = Utils.findRequiredView(source, R.id.spPeriod, "field 'spPeriod' and method 'refresh'");
    target.spPeriod = Utils.castView(view, R.id.spPeriod, "field 'spPeriod'", Spinner.class);
    periodSpinnerView = view;
    ((AdapterView<?>)view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Runs on each reported selection, which can include the spinner's initial item when it is
        // first laid out, so refresh may run once on screen start.
        target.refresh();
      }

      // A cleared selection triggers no refresh.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tvPeriod =
        Utils.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
