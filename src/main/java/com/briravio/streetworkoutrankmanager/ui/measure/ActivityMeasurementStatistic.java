/*
 * Draws a line chart of one measurement type's values over a period picked in a spinner. onCreate
 * resolves the type from the "id_external" extra, fills the period spinner, configures the chart
 * axes and calls reloadData. reloadData turns the chosen period into a date range, reads every
 * matching value from MeasurementRepository and maps each one to a chart entry at the start of its
 * day. updateChart rescales the entries to days and display units, sorts them and puts them into
 * one reused LineDataSet. The ignoreSelection flag and selectionCount together decide when
 * reloadData actually loads.
 */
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
import com.annimon.stream.Stream;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.EntryXComparator;
import com.github.mikephil.charting.utils.Utils;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.workout_session.DateAxisValueFormatter;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.dbview.MeasurementValueView;
import com.lanlator.common.dal.entities.MeasurementType;
import com.lanlator.common.models.MeasurementTypeModel;
import com.lanlator.queryorm.lib.ActiveRecord;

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
import app.model2.TimeUnit2;

import text.util.StringUtils;

import dates.DateUtils2;

import app.media.AdManager;

import app.i18n.TranslationStore;


public class ActivityMeasurementStatistic extends AppCompatActivity {
    /**
     * Starts true so that reloadData does nothing until populatePeriods has filled the spinner and
     * periodOptions.
     */
    private boolean ignoreSelection = true;
    private MeasurementTypeModel measurementType;
    UcLoader loader;
    Context context;
    LineChart chart;
    Spinner periodSpinner;
    TextView periodLabel;
    MeasurementStatisticBinding binding;
    /**
     * Created and styled once in updateChart; later calls only replace its values.
     */
    LineDataSet dataSet;
    /**
     * Maps each spinner label to a number of months back from now, with 0 meaning no date bounds.
     * Insertion order is the spinner order, and labels must be distinct because a repeated label
     * would replace the earlier entry.
     */
    LinkedHashMap<String, Integer> periodOptions;
    int selectionCount = 0;

    //region Chart configuration
    private void configureChart() {
        chart.getDescription().setEnabled(false);

        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawZeroLine(false);

        leftAxis.setEnabled(true);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.onSurface));

        DateAxisValueFormatter xFormatter = new DateAxisValueFormatter(chart);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(xFormatter);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
    }
    //endregion

    private void populatePeriods() {
        // The guard stays up while the adapter is replaced, so that change does not reach
        // reloadData.
        ignoreSelection = true;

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
        measurementType = new MeasurementTypeModel(ActiveRecord.selectByColumnVal(MeasurementType.class, "id_external", measureTypeId));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("st_action_statistic"));
        getSupportActionBar().setSubtitle(measurementType.getName());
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
     * The date is moved to the start of its day and turned into seconds for x; y is the stored
     * value before any unit conversion.
     */
    private static Entry toEntry(MeasurementValueView x) {
        final Calendar c = Calendar.getInstance();
        c.setTime(x.date);
        DateUtils2.startOfDay(c);
        float xv = DateUtils2.toSeconds(c.getTime());

        return new Entry(xv, (float) x.value);
    }

    private static double yValue(Entry v) {
        return v.getY();
    }

    private void updateChart(List<Entry> values) {
        String title = null;

        if (values.size() > 0) {
            // x: seconds to days, y: stored value to display units
            for (Entry value : values) {
                // Dividing by DAY_TO_SECOND turns x from seconds into days for the date formatter,
                // and toDisplay turns y from stored units into the unit the user sees.
                value.setX(value.getX() / (float) TimeUnit2.DAY_TO_SECOND);
                value.setY((float) measurementType.unit.toDisplay(value.getY()));
            }

            title = measurementType.getTitle();
            // Entries are sorted by ascending x before they reach the chart; two values from the
            // same day end up with the same x.
            Collections.sort(values, new EntryXComparator());
        }

        // The first call builds and styles the data set; later calls swap only its values and keep
        // the styling.
        if (dataSet == null) {
            dataSet = new LineDataSet(values, null);
            dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            dataSet.setDrawIcons(false);
            dataSet.setColor(ContextCompat.getColor(context, R.color.accent));
            dataSet.setCircleColor(ContextCompat.getColor(context, R.color.accent));
            dataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.surface));
            dataSet.setValueTextColor(ContextCompat.getColor(context, R.color.onSurface));
            dataSet.setLineWidth(2f);
            dataSet.setCircleRadius(5f);
            dataSet.setDrawCircleHole(true);
            dataSet.setValueTextSize(9f);
            dataSet.setDrawFilled(true);
            dataSet.setFormLineWidth(1.0f);
            dataSet.setFormSize(15f);

            dataSet.setDrawFilled(true);

            // A gradient drawable fill is used from API level JELLY_BEAN_MR2 onward, and a flat
            // accent colour on older versions.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable d = ContextCompat.getDrawable(this, R.drawable.fade_accent);
                dataSet.setFillDrawable(d);
            } else {
                dataSet.setFillColor(ContextCompat.getColor(context, R.color.accent));
            }
        } else {
            dataSet.setValues(values);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // With no values the data set is left out, so the chart receives empty LineData and the
        // null title is never used.
        if (values.size() > 0) {
            dataSet.setLabel(title);
            dataSets.add(dataSet);
        }

        LineData lineData = new LineData(dataSets);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setEnabled(true);

        // The axis minimum is the lowest displayed value rounded to the nearest 10, minus 10, and
        // never below 0. For example, a minimum of 73.4 rounds to 70 and gives 60, while 4 rounds
        // to 0 and is clamped to 0. An empty list uses 0.0 and also ends at 0.
        double minY = Stream.of(values).mapToDouble(ActivityMeasurementStatistic::yValue).min().orElse(0.0);
        minY = Math.round((float) minY / 10.0) * 10d - 10d;
        minY = minY < 0 ? 0 : minY;

        leftAxis.setAxisMinimum((float) minY);
        chart.setData(lineData);

        chart.animateXY(1000, 2000);

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setEnabled(true);
        l.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
    }

    public void reloadData() {
        if (ignoreSelection) return;
        // The first call that passes ignoreSelection only advances the count; only later calls
        // query and draw.
        if (++selectionCount <= 1) return;

        // The selected label is looked up in periodOptions to get its month count.
        int monthCount = periodOptions.get((String) periodSpinner.getSelectedItem());

        Date dateFrom = null;
        Date dateTo = null;
        // For a month count of 3, the range runs from three months before the current moment up to
        // now; a count of 0 (all time) leaves both dates null.
        if (monthCount > 0) {
            Calendar c = Calendar.getInstance();
            dateTo = c.getTime();

            c.add(Calendar.MONTH, -monthCount);
            dateFrom = c.getTime();
        }

        // Both paging arguments are 0 here, where the history screen passes 20 and a page number.
        List<MeasurementValueView> values = new MeasurementRepository().queryMeasurementValues(measurementType.entity.idExternal, 0, 0, dateFrom, dateTo);

        List<Entry> chartValues = Stream.of(values).map(ActivityMeasurementStatistic::toEntry).toList();

        updateChart(chartValues);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // The Up button just closes the screen.
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
