/*
 * Binds ActivityExerciseStatistic's chart, loader, labels, measure row and three spinners from a
 * root view. A selection in any of the measure, period or type spinners calls the activity's
 * refresh. The spinner views are also kept in fields of this class, besides the activity's own
 * fields.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.ViewFinder;

public class ActivityExerciseStatistic_ViewBinding implements Unbinder {
  private View spMeasureView;

  private View spPeriodView;

  private View spTypeView;

  public ActivityExerciseStatistic_ViewBinding(final ActivityExerciseStatistic target,
      View source) {
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.mChart = ViewFinder.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    View view;
    // All three spinners share one handler, and refresh takes no arguments, so it is not told
    // which spinner changed. A change to spPeriod, for example, calls the same refresh as a change
    // to spMeasure.
    view = ViewFinder.findRequiredView(source, R.id.spMeasure, "field 'spMeasure' and method 'refresh'");
    target.spMeasure = ViewFinder.castView(view, R.id.spMeasure, "field 'spMeasure'", Spinner.class);
    spMeasureView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
        // An Android Spinner also reports its initial selection after layout, so refresh can run
        // once without any user pick.
        target.refresh();
      }

      // Losing the selection triggers nothing; refresh runs only when an item is selected.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.spPeriod, "field 'spPeriod' and method 'refresh'");
    target.spPeriod = ViewFinder.castView(view, R.id.spPeriod, "field 'spPeriod'", Spinner.class);
    spPeriodView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
        target.refresh();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.spType, "field 'spType' and method 'refresh'");
    target.spType = ViewFinder.castView(view, R.id.spType, "field 'spType'", Spinner.class);
    spTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long rowId) {
        target.refresh();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    // The label views and the measure row are bound without listeners.
    target.llMeasure = ViewFinder.findRequiredViewAsType(source, R.id.llMeasure, "field 'llMeasure'", LinearLayout.class);
    target.tvMeasure = ViewFinder.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
    target.tvPeriod = ViewFinder.findRequiredViewAsType(source, R.id.tvPeriod, "field 'tvPeriod'", TextView.class);
    target.tvType = ViewFinder.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
