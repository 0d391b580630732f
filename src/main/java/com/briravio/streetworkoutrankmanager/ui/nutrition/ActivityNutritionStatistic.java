/*
 * Shows daily energy and protein intake as a two-line chart, with energy on the left axis and
 * protein on the right, for a period picked in a spinner. onCreate binds the views, fills the
 * spinner with month counts, styles the chart and its daily-target limit lines, then calls
 * loadStatistics. The spinner listener and the loader's retry button also call loadStatistics.
 * loadStatistics queries nutrition records from the chosen start date, sums them per day and hands
 * the per-day entries to applyData. applyData converts and sorts the entries, creates or reuses
 * the two data sets, and sets axes, fills and legend. The suppressSelection flag and
 * selectionCount field gate every load, so periodMonths is filled before any load reads it.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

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
import com.github.mikephil.charting.components.LimitLine;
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
import com.lanlator.common.dal.dbview.NutritionValueView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.Settings;
import dates.DateUtils2;
import text.util.StringUtils;
import app.ui.binding.ActivityNutritionStatisticBinding;
import app.media.AdManager;
import app.billing.DeclensionFormatter;
import app.billing.NutritionRepository;
import app.enums.CounterLabel;
import app.model2.WeightUnit;
import app.model2.TimeUnit2;
import app.i18n.TranslationStore;


public class ActivityNutritionStatistic extends AppCompatActivity {
    ActivityNutritionStatisticBinding binding;
    UcLoader loader;
    LineChart chart;
    Spinner periodSpinner;
    TextView periodLabel;

    /**
     * Set to the activity itself in onCreate; every color lookup here goes through it, so it must
     * be set before setupCharts or applyData run.
     */
    Context context;

    /**
     * While true, loadStatistics returns at once; it starts true and fillPeriodSpinner clears it
     * only after the adapter with the period labels is set.
     */
    private boolean suppressSelection = true;
    /**
     * Counts unsuppressed calls to loadStatistics; the first such call only counts, and data loads
     * from the second call on. In onCreate that first call is the one after setupCharts, so the
     * first real load comes from a later call such as the spinner listener or retry.
     */
    int selectionCount = 0;
    /**
     * Maps each spinner label to a length in months, with 0 meaning from stays null; insertion
     * order gives the spinner order 1, 3, 6, 12, all time.
     */
    LinkedHashMap<String, Integer> periodMonths;

    /**
     * Both data sets are built on the first applyData and kept, so later loads only swap their
     * entries and keep the styling.
     */
    LineDataSet energyDataSet;
    LineDataSet proteinDataSet;

    /**
     * Styles the chart once: two dashed limit lines mark the daily energy and protein targets read
     * from Settings, with the integer resources passed as defaults; energy goes on the left axis
     * and protein on the right.
     */
    private void setupCharts() {
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        int energyMaxValue = Settings.getInt2("nutrition_energy_per_day_default", getResources().getInteger(R.integer.nutrition_energy_per_day_default));
        LimitLine energyLimit = new LimitLine(energyMaxValue, TranslationStore.lookup("nt_energy"));
        energyLimit.setTypeface(null);
        energyLimit.setLineWidth(1f);
        energyLimit.setLineColor(ContextCompat.getColor(context, R.color.accent));
        energyLimit.enableDashedLine(10f, 10f, 0f);
        energyLimit.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        energyLimit.setTextSize(10f);

        int proteinMaxValue = Settings.getInt2("nutrition_protein_per_day_default", getResources().getInteger(R.integer.nutrition_protein_per_day_default));
        LimitLine proteinLimit = new LimitLine(proteinMaxValue, TranslationStore.translateAlternate("ms_protein"));
        proteinLimit.setTypeface(null);
        proteinLimit.setLineWidth(1f);
        proteinLimit.setLineColor(ContextCompat.getColor(context, R.color.actionBlue));
        proteinLimit.enableDashedLine(10f, 10f, 0f);
        proteinLimit.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        proteinLimit.setTextSize(10f);

        YAxis leftAxis = chart.getAxisLeft();
        // Limit lines are cleared before adding, so a second call still leaves one line per axis.
        leftAxis.removeAllLimitLines();
        // This zero floor holds until applyData sets a minimum from the loaded values.
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.addLimitLine(energyLimit);
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.onSurface));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.removeAllLimitLines();
        rightAxis.setAxisMinimum(0f);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        // The grid comes from the left axis; applyData moves it to the right axis when there is no
        // energy series.
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.addLimitLine(proteinLimit);
        rightAxis.setTextColor(ContextCompat.getColor(context, R.color.onSurface));

        DateAxisValueFormatter dateAxisValueFormatter = new DateAxisValueFormatter(chart);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // x values are days once applyData has divided them, so a granularity of 1 keeps axis
        // labels at least one day apart.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(dateAxisValueFormatter);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.onSurface));

    }

    /**
     * Labels come from DeclensionFormatter for the month and year counts and from TranslationStore
     * for all time; as map keys, two equal labels would keep one entry and drop an item from the
     * spinner.
     */
    private void fillPeriodSpinner() {
        suppressSelection = true;
        periodMonths = new LinkedHashMap<>();

        String monthName = DeclensionFormatter.getDeclension(CounterLabel.Month, 1l, false);
        periodMonths.put(monthName, 1);
        String quartalName = DeclensionFormatter.getDeclension(CounterLabel.Month, 3l, false);
        periodMonths.put(quartalName, 3);
        String halfAName = DeclensionFormatter.getDeclension(CounterLabel.Month, 6l, false);
        periodMonths.put(halfAName, 6);
        String yearName = StringUtils.capitalize(DeclensionFormatter.getDeclension(CounterLabel.Year, 1l, true));
        periodMonths.put(yearName, 12);
        String allTime = TranslationStore.lookup("exs_all_time");
        periodMonths.put(allTime, 0);
        List<String> periodList = new ArrayList<>();
        periodList.addAll(periodMonths.keySet());

        ArrayAdapter<String> periodAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodList);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(periodAdapter);

        suppressSelection = false;
    }

    /**
     * Retry goes through loadStatistics, so the suppress flag and call counter still apply.
     */
    private void onRetryClicked(View v) {
        loadStatistics();
    }

    /**
     * One nutrition record reduced to its day key and the two values the chart plots; several
     * records may share a day key.
     */
    private class DailyNutrition {
        public float date;
        public float energy;
        public float protein;

        public DailyNutrition(float date, float energy, float protein) {
            this.date = date;
            this.energy = energy;
            this.protein = protein;
        }
    }

    /**
     * The record's date passes through DateUtils2.startOfDay before it becomes seconds, so records
     * on the same calendar day get equal float keys and group together.
     */
    private DailyNutrition toDailyNutrition(final NutritionValueView view) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(view.date);
        DateUtils2.startOfDay(cal);
        float date = DateUtils2.toSeconds(cal.getTime());
        return new DailyNutrition(date, view.energy, (float) view.protein);
    }

    /**
     * Sums the energy of every record grouped under one day key; records of 300 and 450 on a day
     * give an entry at that key with y 750.
     */
    private static Entry toEnergyEntry(Map.Entry<Float, List<DailyNutrition>> day) {
        float energy = 0f;
        for (DailyNutrition value : day.getValue()) {
            energy += value.energy;
        }
        return new Entry(day.getKey(), energy);
    }

    /**
     * Same summing for protein; y is still in the repository's unit and applyData converts it with
     * WeightUnit.
     */
    private static Entry toProteinEntry(Map.Entry<Float, List<DailyNutrition>> day) {
        float protein = 0f;
        for (DailyNutrition value : day.getValue()) {
            protein += value.protein;
        }
        return new Entry(day.getKey(), protein);
    }

    /**
     * Reads the spinner label, looks up its month count and builds the start date: for 3, the
     * current time moved back three months and passed through startOfDay; for 0, from stays null.
     */
    public void loadStatistics() {
        if (suppressSelection) return;
        selectionCount++;
        if (selectionCount<=1) return;
        String selectedPeriod = (String) periodSpinner.getSelectedItem();
        // getSelectedItem returns one of the keys fillPeriodSpinner put in periodMonths, so the
        // lookup finds a value; a missing label would make the unboxing throw.
        int monthPeriod = periodMonths.get(selectedPeriod);

        Date from = null;
        if (monthPeriod > 0) {
            Calendar calFrom = Calendar.getInstance();
            calFrom.add(Calendar.MONTH, -monthPeriod);
            DateUtils2.startOfDay(calFrom);
            from = calFrom.getTime();
        }

        NutritionRepository nutritionRepository = new NutritionRepository();
        List<DailyNutrition> dailyNutrition = Stream.of(nutritionRepository.queryNutritionValues(0, 0, from, null)).map(v -> toDailyNutrition(v)).toList();

        // Grouping by day key and summing gives one entry per day; group order is not relied on
        // because applyData sorts by x.
        List<Entry> energyValuesPerDay = Stream.of(dailyNutrition).groupBy(day -> day.date)
                .map(day -> toEnergyEntry(day)).toList();

        // The same record list is grouped a second time, once per series, so each series gets its
        // own Entry objects.
        List<Entry> proteinValuesPerDay = Stream.of(dailyNutrition).groupBy(day -> day.date)
                .map(day -> toProteinEntry(day)).toList();

        applyData(energyValuesPerDay, proteinValuesPerDay);
    }

    /**
     * Entries arrive with x in seconds; this method turns them into days, sorts them and attaches
     * them to the kept data sets. An empty list leaves its label null and hides its axis.
     */
    private void applyData(List<Entry> energyValues, List<Entry> proteinValues) {
        String energyWeightLabel = null;
        String proteinWeightLabel = null;
        WeightUnit unit;

        if (energyValues.size() > 0) {
            // x values: seconds to days
            for (Entry v : energyValues) {
                v.setX(v.getX() / (float) TimeUnit2.DAY_TO_SECOND);
                v.setY(v.getY());
            }
            energyWeightLabel = TranslationStore.lookup("nt_energy") +
                    " (" + TranslationStore.lookup("ms_kcal") + ")";
            // MPAndroidChart line data sets expect entries in ascending x order, so each list is
            // sorted after conversion.
            Collections.sort(energyValues, new EntryXComparator());
        }
        if (proteinValues.size() > 0) {
            unit = WeightUnit.gramUnit();
            for (Entry v : proteinValues) {
                v.setX(v.getX() / (float) TimeUnit2.DAY_TO_SECOND);
                // Protein y passes through the gram unit's convertFromBase, and that unit's symbol
                // goes into the legend label.
                v.setY((float) unit.convertFromBase(v.getY()));
            }
            proteinWeightLabel = TranslationStore.translateAlternate("ms_protein") +
                    " (" + unit.getSymbol() + ")";
            Collections.sort(proteinValues, new EntryXComparator());
        }

        if (energyDataSet == null) {
            //init data set
            energyDataSet = new LineDataSet(energyValues, null);
            energyDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            energyDataSet.setDrawIcons(false);
            energyDataSet.setColor(ContextCompat.getColor(context, R.color.accent));
            energyDataSet.setCircleColor(ContextCompat.getColor(context, R.color.accent));
            energyDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.surface));
            energyDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.onSurface));
            energyDataSet.setLineWidth(2f);
            energyDataSet.setCircleRadius(5f);
            energyDataSet.setDrawCircleHole(true);
            energyDataSet.setValueTextSize(9f);
            energyDataSet.setDrawFilled(true);
            energyDataSet.setFormLineWidth(1f);
            energyDataSet.setFormSize(15f);

            // Fill drawables are used from API 18 up; older versions get a flat color instead.
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable energyFillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_accent);
                energyDataSet.setFillDrawable(energyFillDrawable);
            } else {
                energyDataSet.setFillColor(ContextCompat.getColor(context, R.color.accent));
            }
        } else {
            energyDataSet.setValues(energyValues);
        }

        if (proteinDataSet == null) {
            proteinDataSet = new LineDataSet(proteinValues, proteinWeightLabel);
            proteinDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
            proteinDataSet.setDrawIcons(false);
            proteinDataSet.setColor(ContextCompat.getColor(context, R.color.actionBlue));
            proteinDataSet.setCircleColor(ContextCompat.getColor(context, R.color.actionBlue));
            proteinDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.surface));
            proteinDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.onSurface));
            proteinDataSet.setLineWidth(2f);
            proteinDataSet.setCircleRadius(5f);
            proteinDataSet.setDrawCircleHole(true);
            proteinDataSet.setValueTextSize(9f);
            proteinDataSet.setDrawFilled(true);
            proteinDataSet.setFormLineWidth(1f);
            proteinDataSet.setFormSize(15f);
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable proteinFillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                proteinDataSet.setFillDrawable(proteinFillDrawable);
            } else {
                proteinDataSet.setFillColor(ContextCompat.getColor(context, R.color.actionBlue));
            }
        } else if (proteinDataSet != null){
            proteinDataSet.setValues(proteinValues);
        }
        // Labels are only set for non-empty lists, so an empty load keeps the old label, but that
        // set is then left out of the chart data.
        if (energyValues.size() > 0) {
            energyDataSet.setLabel(energyWeightLabel);
        }
        if (proteinValues.size() > 0) {
            proteinDataSet.setLabel(proteinWeightLabel);
        }
        // Only non-empty series go into the chart data, so it may hold two, one or no data sets.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if (energyValues.size() > 0) {
            dataSets.add(energyDataSet);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.setEnabled(true);

            chart.getAxisRight().setDrawGridLines(false);
            // The left minimum is the smallest daily energy rounded to the nearest 100, less 100,
            // clamped at 0: 1840 rounds to 1800 and gives 1700, while 30 rounds to 0, gives -100
            // and is clamped to 0.
            double yLeftMax = Math.round((float) Stream.of(energyValues).mapToDouble(v -> v.getY()).min().orElse(0.0) / 100.0) * 100.0 - 100.0;
            if (yLeftMax < 0) yLeftMax = 0f;
            chart.getAxisLeft().setAxisMinimum((float)yLeftMax);
        } else {
            // Without energy the left axis is hidden and the right axis draws the grid instead.
            chart.getAxisLeft().setEnabled(false);
            chart.getAxisRight().setDrawGridLines(true);
        }

        if (proteinValues.size() > 0) {
            dataSets.add(proteinDataSet);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(true);

            // Same rule for protein in steps of 10: 57 rounds to 60 and gives 50, while 4 rounds
            // to 0, gives -10 and is clamped to 0.
            double yRightMax = Math.round((float) Stream.of(proteinValues).mapToDouble(v -> v.getY()).min().orElse(0.0)/10.0)*10.0 - 10.0;
            if (yRightMax < 0) yRightMax = 0.0;
            chart.getAxisRight().setAxisMinimum((float)yRightMax);

        } else {
            chart.getAxisRight().setEnabled(false);
        }

        // With both series shown neither is filled, since the filled areas would overlap; with one
        // series the fill is turned back on.
        if (energyValues.size() > 0 && proteinValues.size() > 0) {
            energyDataSet.setDrawFilled(false);
            proteinDataSet.setDrawFilled(false);
        } else{
            energyDataSet.setDrawFilled(true);
            if (proteinDataSet != null) {
                proteinDataSet.setDrawFilled(true);
            }
        }

        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        // Animates x over 1000 ms and y over 2000 ms each time data is applied.
        chart.animateXY(1000, 2000);

        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setEnabled(true);
        legend.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
    }

    /**
     * The listener is set before the spinner is filled, and setupCharts runs before loadStatistics
     * so the axes and limit lines exist before any data is applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNutritionStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loader = binding.loader;
        chart = binding.chart;
        periodSpinner = binding.spPeriod;
        periodLabel = binding.tvPeriod;
        context = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(TranslationStore.lookup("st_action_statistic"));
        getSupportActionBar().setSubtitle(TranslationStore.lookup("nt_nutrition"));
        periodLabel.setText(TranslationStore.lookup("exs_period"));

        binding.spPeriod.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        loader.setMainView(chart);

        loader.setOnTryAgainListener((v -> onRetryClicked(v)));

        fillPeriodSpinner();
        setupCharts();
        loadStatistics();
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar up arrow closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
