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
import com.github.mikephil.charting.data.Entry;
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
import f2.Stream;
import dates.DateUtils2;
import text.util.StringUtils;
import app.ui.binding.ActivityNutritionStatisticBinding;
import app.media.AdManager;
import app.billing.DeclensionFormatter;
import app.billing.NutritionRepository;
import app.enums.CounterLabel;
import app.model2.WeightUnit;
import app.i18n.TranslationStore;

import v4.LimitLine;
import v4.XAxis;
import v4.YAxis;
import v4.Legend;

import w4.LineData;
import w4.LineDataSet;

import a5.ILineDataSet;
import e5.Utils;
import e5.EntryXComparator;

/**
 * Chart screen for daily energy and protein intake over a chosen period. Energy is plotted against
 * the left axis and protein against the right.
 */
public class ActivityNutritionStatistic extends AppCompatActivity {
    ActivityNutritionStatisticBinding binding;
    UcLoader loader;
    LineChart chart;
    Spinner periodSpinner;
    TextView periodLabel;

    Context context;

    /**
     * Stays true while the spinner adapter is being built, so that loadStatistics does nothing
     * during that time.
     */
    private boolean suppressSelection = true;
    /**
     * Counts calls to loadStatistics. It is never reset, so only the very first call is skipped.
     */
    int selectionCount = 0;
    /**
     * Maps each spinner label to a month count, where 0 means all time. LinkedHashMap keeps the
     * order 1, 3, 6, 12, all. If two labels translate to the same text, the later count replaces
     * the earlier one but keeps the earlier position.
     */
    LinkedHashMap<String, Integer> periodMonths;

    LineDataSet energyDataSet;
    LineDataSet proteinDataSet;

    private void setupCharts() {
        chart.getDescription().g(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(false);

        // A stored setting wins over the resource default. The value becomes the energy reference
        // line on the left axis.
        int energyMaxValue = Settings.getInt2("nutrition_energy_per_day_default", getResources().getInteger(R.integer.nutrition_energy_per_day_default));
        LimitLine ll = new LimitLine(energyMaxValue, TranslationStore.lookup("nt_energy"));
        ll.r(null);
        ll.u(1f);
        ll.t(ContextCompat.getColor(context, R.color.accent));
        ll.j(10f, 10f, 0f);
        ll.s(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll.i(10f);

        // Same as above for protein, which goes on the right axis.
        int proteinMaxValue = Settings.getInt2("nutrition_protein_per_day_default", getResources().getInteger(R.integer.nutrition_protein_per_day_default));
        LimitLine ll2 = new LimitLine(proteinMaxValue, TranslationStore.translateAlternate("ms_protein"));
        ll2.r(null);
        ll2.u(1f);
        ll2.t(ContextCompat.getColor(context, R.color.actionBlue));
        ll2.j(10f, 10f, 0f);
        ll2.s(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.i(10f);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.G();
        leftAxis.H(0f);
        leftAxis.l(10f, 10f, 0f);
        leftAxis.c0(false);
        leftAxis.j(ll);
        leftAxis.h(ContextCompat.getColor(context, R.color.onSurface));

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.G();
        rightAxis.H(0f);
        rightAxis.l(10f, 10f, 0f);
        rightAxis.I(false);
        rightAxis.c0(false);
        rightAxis.j(ll2);
        rightAxis.h(ContextCompat.getColor(context, R.color.onSurface));

        DateAxisValueFormatter dateAxisValueFormatter = new DateAxisValueFormatter(chart);

        XAxis xAxis = chart.getXAxis();
        xAxis.Q(XAxis.XAxisPosition.BOTTOM);
        xAxis.I(false);
        xAxis.J(1f);
        xAxis.M(dateAxisValueFormatter);
        xAxis.h(ContextCompat.getColor(context, R.color.onSurface));

    }

    /**
     * Must run before loadStatistics, which reads periodMonths and the spinner's selected item.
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
        // 0 makes loadStatistics leave the lower date bound null, so every record is loaded.
        periodMonths.put(allTime, 0);
        List<String> periodList = new ArrayList<>();
        periodList.addAll(periodMonths.keySet());

        ArrayAdapter<String> periodAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, periodList);
        periodAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(periodAdapter);

        suppressSelection = false;
    }

    private void onRetryClicked(View v) {
        loadStatistics();
    }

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
     * Clears the time of day so that all records from one day share the same key and get summed
     * together.
     */
    private DailyNutrition toDailyNutrition(final NutritionValueView view) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(view.date);
        DateUtils2.startOfDay(cal);
        // Day starts are about 1.7e9 seconds. A float holds that only in 128-second steps, but day
        // starts are 86400 seconds apart, so the keys stay distinct.
        float date = DateUtils2.toSeconds(cal.getTime());
        return new DailyNutrition(date, view.energy, (float) view.protein);
    }

    /**
     * Adds up every record for one day. An empty list gives 0.
     */
    private static Entry toEnergyEntry(Map.Entry<Float, List<DailyNutrition>> day) {
        float energy = 0f;
        for (DailyNutrition value : day.getValue()) {
            energy += value.energy;
        }
        return new Entry(day.getKey(), energy);
    }

    private static Entry toProteinEntry(Map.Entry<Float, List<DailyNutrition>> day) {
        float protein = 0f;
        for (DailyNutrition value : day.getValue()) {
            protein += value.protein;
        }
        return new Entry(day.getKey(), protein);
    }

    /**
     * The call from onCreate only increments the counter to 1. Data loads from the second call
     * onward, such as the spinner's own initial selection event or a retry.
     */
    public void loadStatistics() {
        if (suppressSelection) return;
        selectionCount++;
        if (selectionCount<=1) return;
        String selectedPeriod = (String) periodSpinner.getSelectedItem();
        // The selected label always comes from periodMonths, so the unboxing here never sees null.
        int monthPeriod = periodMonths.get(selectedPeriod);

        Date from = null;
        if (monthPeriod > 0) {
            Calendar calFrom = Calendar.getInstance();
            // For example, with 3 this goes 3 months back from now and then to the start of that
            // day, so the whole first day is included.
            calFrom.add(Calendar.MONTH, -monthPeriod);
            DateUtils2.startOfDay(calFrom);
            from = calFrom.getTime();
        }

        NutritionRepository nutritionRepository = new NutritionRepository();
        List<DailyNutrition> dailyNutrition = Stream.X(nutritionRepository.getValues(0, 0, from, null)).w(v -> toDailyNutrition(v)).toList();

        List<Entry> energyValuesPerDay = Stream.X(dailyNutrition).p(day -> day.date)
                .w(day -> toEnergyEntry(day)).toList();

        List<Entry> proteinValuesPerDay = Stream.X(dailyNutrition).p(day -> day.date)
                .w(day -> toProteinEntry(day)).toList();

        applyData(energyValuesPerDay, proteinValuesPerDay);
    }

    private void applyData(List<Entry> energyValues, List<Entry> proteinValues) {
        String energyWeightLabel = null;
        String proteinWeightLabel = null;
        WeightUnit unit;

        if (energyValues.size() > 0) {
            // x values: seconds to days
            for (Entry v : energyValues) {
                // For example, 1,700,006,400 s / 86400 = 19,676 days.
                v.i(v.h() / 86400.0F);
                v.g(v.d());
            }
            energyWeightLabel = TranslationStore.lookup("nt_energy") +
                    " (" + TranslationStore.lookup("ms_kcal") + ")";
            // Entries are sorted by x value before they are handed to the chart.
            Collections.sort(energyValues, new EntryXComparator());
        }
        if (proteinValues.size() > 0) {
            unit = WeightUnit.gramUnit();
            for (Entry v : proteinValues) {
                v.i(v.h() / 86400.0F);
                v.g((float) unit.convert(v.d()));
            }
            proteinWeightLabel = TranslationStore.translateAlternate("ms_protein") +
                    " (" + unit.getLabel() + ")";
            Collections.sort(proteinValues, new EntryXComparator());
        }

        // The data sets are created and styled once. Later calls only replace their values, so the
        // styling above is not repeated.
        if (energyDataSet == null) {
            //init data set
            energyDataSet = new LineDataSet(energyValues, null);
            energyDataSet.K0(YAxis.AxisDependency.LEFT);
            energyDataSet.N0(false);
            energyDataSet.L0(ContextCompat.getColor(context, R.color.accent));
            energyDataSet.c1(ContextCompat.getColor(context, R.color.accent));
            energyDataSet.d1(ContextCompat.getColor(context, R.color.surface));
            energyDataSet.G(ContextCompat.getColor(context, R.color.onSurface));
            energyDataSet.a1(2f);
            energyDataSet.e1(5f);
            energyDataSet.f1(true);
            energyDataSet.c0(9f);
            energyDataSet.X0(true);
            energyDataSet.O0(1f);
            energyDataSet.P0(15f);

            if (Utils.s() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable energyFillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_accent);
                energyDataSet.Z0(energyFillDrawable);
            } else {
                energyDataSet.Y0(ContextCompat.getColor(context, R.color.accent));
            }
        } else {
            energyDataSet.V0(energyValues);
        }

        if (proteinDataSet == null) {
            proteinDataSet = new LineDataSet(proteinValues, proteinWeightLabel);
            proteinDataSet.K0(YAxis.AxisDependency.RIGHT);
            proteinDataSet.N0(false);
            proteinDataSet.L0(ContextCompat.getColor(context, R.color.actionBlue));
            proteinDataSet.c1(ContextCompat.getColor(context, R.color.actionBlue));
            proteinDataSet.d1(ContextCompat.getColor(context, R.color.surface));
            proteinDataSet.G(ContextCompat.getColor(context, R.color.onSurface));
            proteinDataSet.a1(2f);
            proteinDataSet.e1(5f);
            proteinDataSet.f1(true);
            proteinDataSet.c0(9f);
            proteinDataSet.X0(true);
            proteinDataSet.O0(1f);
            proteinDataSet.P0(15f);
            if (Utils.s() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable proteinFillDrawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                proteinDataSet.Z0(proteinFillDrawable);
            } else {
                proteinDataSet.Y0(ContextCompat.getColor(context, R.color.actionBlue));
            }
        } else if (proteinDataSet != null){
            proteinDataSet.V0(proteinValues);
        }
        // An empty series keeps its previous label.
        if (energyValues.size() > 0) {
            energyDataSet.Q0(energyWeightLabel);
        }
        if (proteinValues.size() > 0) {
            proteinDataSet.Q0(proteinWeightLabel);
        }
        // Only series that have values are added, so an empty period gives chart data with no
        // series.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if (energyValues.size() > 0) {
            dataSets.add(energyDataSet);

            YAxis leftAxis = chart.getAxisLeft();
            leftAxis.g(true);

            chart.getAxisRight().I(false);
            // This rounds to the nearest 100, lowers by 100 and floors at 0. For example, 1849
            // becomes 1800 and then 1700, while 30 becomes 0 and then -100, which is clamped to 0.
            double yLeftMax = Math.round((float) Stream.X(energyValues).F(v -> v.d()).g().c(0.0) / 100.0) * 100.0 - 100.0;
            if (yLeftMax < 0) yLeftMax = 0f;
            chart.getAxisLeft().H((float)yLeftMax);
        } else {
            chart.getAxisLeft().g(false);
            chart.getAxisRight().I(true);
        }

        if (proteinValues.size() > 0) {
            dataSets.add(proteinDataSet);
            YAxis rightAxis = chart.getAxisRight();
            rightAxis.g(true);

            // Same rule in steps of 10. For example, 87 becomes 90 and then 80, while 4 becomes 0
            // and then -10, which is clamped to 0.
            double yRightMax = Math.round((float) Stream.X(proteinValues).F(v -> v.d()).g().c(0.0)/10.0)*10.0 - 10.0;
            if (yRightMax < 0) yRightMax = 0.0;
            chart.getAxisRight().H((float)yRightMax);

        } else {
            chart.getAxisRight().g(false);
        }

        if (energyValues.size() > 0 && proteinValues.size() > 0) {
            energyDataSet.X0(false);
            proteinDataSet.X0(false);
        } else{
            energyDataSet.X0(true);
            if (proteinDataSet != null) {
                proteinDataSet.X0(true);
            }
        }

        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        chart.f(1000, 2000);

        Legend legend = chart.getLegend();
        legend.H(Legend.LegendForm.CIRCLE);
        legend.g(true);
        legend.h(ContextCompat.getColor(context, R.color.onSurface));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNutritionStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loader = binding.loader;
        chart = binding.chart;
        periodSpinner = binding.spPeriod;
        periodLabel = binding.tvPeriod;
        // Must be set before setupCharts and applyData, which use it to resolve colours.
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

        // Order matters here. The spinner and map must exist before loadStatistics, and the axes
        // are configured before applyData changes them.
        fillPeriodSpinner();
        setupCharts();
        loadStatistics();
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
