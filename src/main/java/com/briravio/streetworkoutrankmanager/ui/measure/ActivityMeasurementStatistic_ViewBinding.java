/*
 * Connects an ActivityMeasurementStatistic to its layout by storing the loader, line chart, period
 * spinner and period label in the target's fields. Selecting any spinner item calls
 * target.refresh().
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.ViewFinder;

public class ActivityMeasurementStatistic_ViewBinding implements Unbinder {
  private View periodSpinnerView;

  public ActivityMeasurementStatistic_ViewBinding(final ActivityMeasurementStatistic target, View source) {
    View view;
    target.loader = ViewFinder.findViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.mChart = ViewFinder.findViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    view = ViewFinder.findView(source, R.id.spPeriod, "field 'spPeriod' and method 'refresh'");
    target.spPeriod = ViewFinder.castView(view, R.id.spPeriod, "field 'spPeriod'", Spinner.class);
    periodSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // An Android Spinner also reports its initial selection after layout, so refresh can run
      // with no user action. Position and id are ignored.
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.refresh();
      }

      // Clearing the selection does nothing.
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.tvPeriod = ViewFinder.findViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
