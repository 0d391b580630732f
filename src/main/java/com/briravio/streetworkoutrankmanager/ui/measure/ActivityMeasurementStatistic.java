package com.briravio.streetworkoutrankmanager.ui.measure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.workout_session.DateAxisValueFormatter;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.dbview.MeasurementValueView;
import com.lanlator.common.dal.entities.MeasurementType;
import com.lanlator.common.models.MeasurementTypeModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import e5.b_2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import app.ui.binding.MeasurementStatisticBinding;

import app.billing.DeclensionFormatter;
import app.billing.MeasurementRepository;

import app.enums.CounterLabel;

import text.util.StringUtils;

import dates.DateUtils2;

import app.media.AdManager;

import app.i18n.TranslationStore;

import v4.h_2;

import w4.i_2;

/**
 * Line chart of one measurement type's values over a period chosen in a spinner. The type is given
 * by the "id_external" extra.
 */
public class ActivityMeasurementStatistic extends AppCompatActivity {
    /**
     * Starts true so that spinner events before populatePeriods finishes are ignored by
     * reloadData.
     */
    private boolean ignoreSelection = true;
    private MeasurementTypeModel measurementType;
    UcLoader loader;
    Context context;
    LineChart chart;
    Spinner periodSpinner;
    TextView periodLabel;
    MeasurementStatisticBinding binding;
    i_2 dataSet;
    /**
     * LinkedHashMap keeps insertion order, so spinner positions follow 1, 3, 6 and 12 months, then
     * all time. Each value is a month count, and 0 means no date limit.
     */
    LinkedHashMap<String, Integer> periodOptions;
    int selectionCount = 0;

    //region Chart configuration
    private void configureChart() {
        chart.getDescription().g(false);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        v4.i_2 rightAxis = chart.getAxisRight();
        rightAxis.g(false);
        rightAxis.I(false);

        v4.i_2 leftAxis = chart.getAxisLeft();
        leftAxis.G();
        leftAxis.H(0f);
        leftAxis.l(10, 10, 0);
        leftAxis.c0(false);

        leftAxis.g(true);
        leftAxis.h(ContextCompat.getColor(context, R.color.onSurface));

        DateAxisValueFormatter xFormatter = new DateAxisValueFormatter(chart);
        h_2 xAxis = chart.getXAxis();
        xAxis.Q(h_2.a_2.BOTTOM);
        xAxis.I(false);
        xAxis.J(1f);
        xAxis.M(xFormatter);
        xAxis.h(ContextCompat.getColor(context, R.color.onSurface));
    }
    //endregion

    private void populatePeriods() {
        ignoreSelection = true;

        // Labels are the map keys, so two equal labels would merge into one option.
        periodOptions = new LinkedHashMap<>();

        periodOptions.put( DeclensionFormatter.getDeclension(CounterLabel.Month, 1, false), 1);
        periodOptions.put( DeclensionFormatter.getDeclension(CounterLabel.Month, 3, false), 3);
        periodOptions.put( DeclensionFormatter.getDeclension(CounterLabel.Month, 6, false), 6);
        periodOptions.put( StringUtils.capitalize(DeclensionFormatter.getDeclension(CounterLabel.Year, 1, true)), 12);
        periodOptions.put( TranslationStore.lookup("exs_all_time"), 0);

        List<String> periodsArray = new ArrayList<>();
        periodsArray.addAll(periodOptions.keySet());
        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, periodsArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(spinnerArrayAdapter);

        ignoreSelection = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MeasurementStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loader = binding.loader;
        chart = binding.chart;
        periodSpinner = binding.spPeriod;
        periodLabel = binding.tvPeriod;
        context = this;

        long measureTypeId = getIntent().getExtras().getLong("id_external");
        measurementType = new MeasurementTypeModel(ActiveRecord.selectById(MeasurementType.class, measureTypeId));

        t().s(true);
        t().t(true);
        t().A(TranslationStore.lookup("st_action_statistic"));
        t().z(measurementType.getName());
        periodLabel.setText(TranslationStore.lookup("exs_period"));

        binding.spPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                reloadData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        loader.setMainView(chart);

        ActivityMeasurementStatistic uiActivity = this;
        loader.setOnTryAgainListener(v -> uiActivity.onRetryClick(v));

        populatePeriods();

        configureChart();
        reloadData();
        AdManager.showBannerAd(ActivityMeasurementStatistic.this);
    }

    private void onRetryClick(View view) {
        reloadData();
    }

    /**
     * x is the date in seconds with the time of day cleared, so values from the same day share one
     * x position.
     */
    private static Entry toEntry(MeasurementValueView x) {
        final Calendar c = Calendar.getInstance();
        c.setTime(x.date);
        DateUtils2.startOfDay(c);
        float xv = DateUtils2.toSeconds(c.getTime());

        return new Entry(xv, (float) x.value);
    }

    private static double yValue(Entry v) {
        return v.d();
    }

    private void updateChart(List<Entry> values) {
        String title = null;

        if (values.size() > 0) {
            // x: seconds to days, y: stored value to display units
            for (Entry value : values) {
                // Example: 1,728,000 seconds / 86400 = day 20.
                value.i(value.h() / 86400f);
                value.g((float) measurementType.unit.toDisplay(value.d()));
            }

            title = measurementType.getTitle();
            // Entries are sorted after the conversion, before they reach the data set.
            Collections.sort(values, new b_2());
        }

        // The data set is styled once and then reused. Later calls only replace its values.
        if (dataSet == null) {
            dataSet = new i_2(values, null);
            dataSet.K0(v4.i_2.a_2.LEFT);
            dataSet.N0(false);
            dataSet.L0(ContextCompat.getColor(context, R.color.accent));
            dataSet.c1(ContextCompat.getColor(context, R.color.accent));
            dataSet.d1(ContextCompat.getColor(context, R.color.surface));
            dataSet.G(ContextCompat.getColor(context, R.color.onSurface));
            dataSet.a1(2f);
            dataSet.e1(5f);
            dataSet.f1(true);
            dataSet.c0(9f);
            dataSet.X0(true);
            dataSet.O0(1.0f);
            dataSet.P0(15f);

            dataSet.X0(true);

            if (e5.j_2.s() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable d = ContextCompat.getDrawable(this, R.drawable.fade_accent);
                dataSet.Z0(d);
            } else {
                dataSet.Y0(ContextCompat.getColor(context, R.color.accent));
            }
        } else {
            dataSet.V0(values);
        }

        ArrayList<a5.e_2> dataSets = new ArrayList<>();
        // With no values, no data set is added, so the chart has no line.
        if (values.size() > 0) {
            dataSet.Q0(title);
            dataSets.add(dataSet);
        }

        w4.h_2 lineData = new w4.h_2(dataSets);
        v4.i_2 leftAxis = chart.getAxisLeft();
        leftAxis.g(true);

        // Lowest displayed y, or 0.0 if there are no values. It is rounded to the nearest ten,
        // lowered by ten and kept at 0 or above. For example, 72.4 gives 70 - 10 = 60, and 4 gives
        // 0 - 10, clamped to 0.
        double minY = f2.k_2.X(values).F(ActivityMeasurementStatistic::yValue).g().c(0.0);
        minY = Math.round((float) minY / 10.0) * 10d - 10d;
        minY = minY < 0 ? 0 : minY;

        leftAxis.H((float) minY);
        chart.setData(lineData);

        chart.f(1000, 2000);

        v4.e_2 l = chart.getLegend();
        l.H(v4.e_2.c_2.CIRCLE);
        l.g(true);
        l.h(ContextCompat.getColor(context, R.color.onSurface));
    }

    public void reloadData() {
        if (ignoreSelection) return;
        // The direct call from onCreate only counts as the first call. Loading starts on the next
        // call, normally the spinner's first selection event.
        if (++selectionCount <= 1) return;

        int monthCount = periodOptions.get((String) periodSpinner.getSelectedItem());

        Date dateFrom = null;
        Date dateTo = null;
        // "All time" (0) leaves both dates null, so the query has no date range. Otherwise the
        // range runs from monthCount months before now up to now.
        if (monthCount > 0) {
            Calendar c = Calendar.getInstance();
            dateTo = c.getTime();

            c.add(Calendar.MONTH, -monthCount);
            dateFrom = c.getTime();
        }

        // Passes 0 for the two paging arguments that the history screen sets to 20 and the page
        // number.
        List<MeasurementValueView> values = new MeasurementRepository().queryMeasurementValues(measurementType.entity.idExternal, 0, 0, dateFrom, dateTo);

        List<Entry> chartValues = f2.k_2.X(values).w(ActivityMeasurementStatistic::toEntry).toList();

        updateChart(chartValues);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
