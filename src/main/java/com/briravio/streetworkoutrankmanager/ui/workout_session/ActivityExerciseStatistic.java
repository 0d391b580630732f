package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.media.AdManager;
import api.request.ApiMethod;
import api.ApiResponse;
import app.ui.binding.ActivityExerciseStatisticBinding;
import dates.DateUtils2;
import app.enums.CounterLabel;
import errors.ErrorMessages;
import app.billing.DeclensionFormatter;
import app.billing.ExerciseCache;
import app.i18n.TranslationStore;
import tasks.ApiClient;
import tasks.TaskCallback;
import app.exercise.ChartDataResult;
import app.exercise.ExerciseStatistic;
import androidx.core.util.Pair;
import text.util.StringUtils;
import app.model2.LoadType;
import app.model2.MeasureUnit;
import app.model2.UnitType;

/**
 * Shows the history of one exercise as a chart. Three spinners pick the measure, the period and
 * the aggregate, and every choice sends a request whose answer comes back through onTaskComplete.
 */
public class ActivityExerciseStatistic extends AppCompatActivity implements TaskCallback<ApiResponse> {

    private enum AggregateType {
        max,
        min,
        avg,
        sum,
        workload
    }

    UnitType unitType = null;
    LoadType loadType = null;

    /**
     * Stays true while loadSpinners fills the maps and adapters, so requestStatistics returns at
     * once and never reads a map that is only partly built.
     */
    private boolean loading = true;
    /**
     * Counts calls of requestStatistics that get past the loading guard; the first three are
     * dropped there.
     */
    int updateCount = 0;

    ActivityExerciseStatisticBinding binding;

    Context context;
    long exerciseId;

    LinkedHashMap<String, String>
            unitLabels;

    LinkedHashMap<String, Integer>
            periodMonths;

    LinkedHashMap<String, AggregateType>
            aggregateModes;

    w4.i_2
            primaryDataSet,
            secondaryDataSet;

    /**
     * Id of the newest request. Answers carrying any other entityId are dropped in onTaskComplete,
     * so a slow older answer cannot replace a newer chart.
     */
    private Long requestId;

    private void configureChart() {
        // no description text
        binding.chart.getDescription().g(false);

        // enable touch gestures
        binding.chart.setTouchEnabled(true);

        // enable scaling and dragging
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(true);

        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(true);

        binding.chart.setPinchZoom(false);

        // y-axis styling
        v4.i_2 left = binding.chart.getAxisLeft();
        left.G();
        left.H(0f);
        left.l(10f, 10f, 0f);
        left.c0(false);
        left.h(ContextCompat.getColor(context, R.color.onSurface));

        v4.i_2 right = binding.chart.getAxisRight();
        right.G();
        right.H(0f);
        right.l(10f, 10f, 0f);
        right.I(false);
        right.c0(false);
        right.h(ContextCompat.getColor(context, R.color.onSurface));

        // custom x axis format function
        DateAxisValueFormatter customFormatter = new DateAxisValueFormatter(binding.chart);

        v4.h_2 xLabels = binding.chart.getXAxis();
        xLabels.Q(v4.h_2.a_2.BOTTOM);
        xLabels.I(false);
        xLabels.J(1f);
        xLabels.M(customFormatter);
        xLabels.h(ContextCompat.getColor(context, R.color.onSurface));
    }

    /**
     * Each spinner lists the key set of a LinkedHashMap in insertion order, so a spinner position
     * equals the order of the puts. requestStatistics relies on this for the unit spinner: 0 is
     * the unit, 1 the load, 2 both. Keys are unique, so two labels that look up to the same text
     * collapse into one item.
     */
    private void loadSpinners() {
        loading = true;

        // find the most used unit type of the exercise in the history
        WorkoutSessionRep last = ActiveRecord.selectSingle(WorkoutSessionRep.class, new Query<>(WorkoutSessionRep.class)
                .whereEquals("exercise_id", exerciseId)
                .groupBy("unit_type")
                .orderBy("COUNT(unit_type)")
                .limit(1));

        // if not found, fallback to basic exercises list (to get unit type from there)
        ExerciseModel exerciseModel = ExerciseCache.getModel(exerciseId);

        // Unit type comes from history first, then from the cached exercise model, and is repeat
        // when neither exists.
        unitType = null;
        if (last != null)
            unitType = UnitType.fromIndex(app.model2.UnitType);

        else if (exerciseModel != null) {
            unitType = exerciseModel.getUnitType();
        }

        else unitType = UnitType.repeat;


        // get most popular type of extra load from the history if it is set
        last = ActiveRecord.selectSingle(WorkoutSessionRep.class, new Query<>(WorkoutSessionRep.class)
                .whereEquals("exercise_id", exerciseId)
                .where("load_type", LoadType.none.getIndex(), ComparisonOperator.IsNotEqualTo)
                .groupBy("unit_type")
                .orderBy("COUNT(load_type)")
                .limit(1));

        // Stays null when no history row has a load other than none; then only the unit entry is
        // offered.
        loadType = null;
        if (last != null) {
            loadType = LoadType.fromIndex(app.model2.LoadType);
        }

        // Values are enum names sent to the server. The "both" entry maps to null and its value is
        // never read; that choice sends the values at positions 0 and 1 instead.
        unitLabels = new LinkedHashMap<>();
        unitLabels.put(unitType.getQuantityLabel(), unitType.name());
        // The spinner holds either 1 item or 3 items; a load entry never appears without the
        // "both" entry.
        if (!(loadType  == null))
            if (!(loadType  == LoadType.none)) {
                unitLabels.put(loadType.getLabel(), loadType.name());
                unitLabels.put(TranslationStore.lookup("exs_both_measures"), null);
            }

        List<String> items = new ArrayList<>();
        items.addAll(unitLabels.keySet());

        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.content.unitSpinner.setAdapter(spAdapter);


        // Value is a month count for the period start; 0 means all time and sends no period
        // bounds.
        periodMonths = new LinkedHashMap<>();
        periodMonths.put(DeclensionFormatter.getDeclension(CounterLabel.Month, 1L, false), 1);
        periodMonths.put(DeclensionFormatter.getDeclension(CounterLabel.Month, 3L, false), 3);
        periodMonths.put(DeclensionFormatter.getDeclension(CounterLabel.Month, 6L, false), 6);
        periodMonths.put(StringUtils.capitalize(DeclensionFormatter.getDeclension(CounterLabel.Year, 1L, true)), 12);
        periodMonths.put(TranslationStore.lookup("exs_all_time"), 0);

        items = new ArrayList<>();
        items.addAll(periodMonths.keySet());

        spAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.content.periodSpinner.setAdapter(spAdapter);

        aggregateModes = new LinkedHashMap<>();

        aggregateModes.put(TranslationStore.lookup("exs_sum_value"), AggregateType.sum);
        aggregateModes.put(TranslationStore.lookup("exs_max_value"), AggregateType.max);
        aggregateModes.put(TranslationStore.lookup("exs_avg_value"), AggregateType.avg);
        aggregateModes.put(TranslationStore.lookup("exs_min_value"), AggregateType.min);

        // Workload is offered only when a load measure exists, which means three unit entries.
        if (unitLabels.size() > 1)
            aggregateModes.put(TranslationStore.lookup("exs_workload"), AggregateType.workload);


        items = new ArrayList<>();
        items.addAll(aggregateModes.keySet());

        spAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.content.aggregateSpinner.setAdapter(spAdapter);

        // Cleared only after all three adapters are set.
        loading = false;
    }

    private void onTryAgain(View view) {
        requestStatistics();
    }

    private static Entry toLeftEntry(Pair c) {
        return new Entry(((Float) c.first).floatValue(), ((Float) c.second).floatValue());
    }

    private static Entry toRightEntry(Pair c) {
        return new Entry(((Float) c.first).floatValue(), ((Float) c.second).floatValue());
    }

    private static double getLeftX(Entry c) {
        return c.d();
    }

    private static double getRightX(Entry c) {
        return c.d();
    }


    /**
     * upper is drawn on the left axis and lower on the right; an empty list hides its axis. The
     * entries are changed in place, so a list must not be passed twice. onTaskComplete builds new
     * lists for every answer.
     */
    private void updateChartData(ArrayList<Entry> upper, ArrayList<Entry> lower) {
        String leftLabel = null, rightLabel = null;

        // convert
        if (upper.size() > 0) {

            // convert boundaries
            MeasureUnit unit = UnitType.unitFor(unitType, f2.k_2.X(upper)
                    .F(ActivityExerciseStatistic::getLeftX)
                    .f()
                    .c(0d));


            for (Entry entry : upper) {
                // Divides by 60*60*24 = 86,400, the seconds in a day, so 172,800 becomes 2.
                entry.i(entry.h() / (60*60*24));
                entry.g((float) unit.convertFromBase(entry.d()));
            }

            leftLabel = unitType.getQuantityLabel() + " (" + unit.getSymbol() + ")";
            Collections.sort(upper, new e5.b_2());
        }

        if (lower.size() > 0) {
            MeasureUnit unit = LoadType.unitFor(loadType, f2.k_2.X(lower)
                    .F(ActivityExerciseStatistic::getRightX)
                    .f()
                    .c(0d));

            for (Entry entry : lower) {
                entry.i(entry.h() / (60*60*24));
                entry.g((float) unit.convertFromBase(entry.d()));
            }

            rightLabel = loadType.getLabel() + " (" + unit.getSymbol() + ")";
            Collections.sort(lower, new e5.b_2());
        }

        // The data sets are built and styled once and then reused. Later calls only swap their
        // entries, so styling changes here take effect only on the first call.
        if (primaryDataSet == null) {

            primaryDataSet = new w4.i_2(upper, null);

            // set as left axis
            primaryDataSet.K0(v4.i_2.a_2.LEFT);

            primaryDataSet.N0(false);

            primaryDataSet.L0(ContextCompat.getColor(context, R.color.accent));

            primaryDataSet.c1(ContextCompat.getColor(context, R.color.accent));
            primaryDataSet.d1(ContextCompat.getColor(context, R.color.surface));
            primaryDataSet.G(
                    ContextCompat.getColor(context, R.color.onSurface)
            );
            primaryDataSet.a1(2f);
            primaryDataSet.e1(5f);
            primaryDataSet.f1(true);
            primaryDataSet.c0(9f);
            primaryDataSet.X0(true);
            primaryDataSet.O0(1f);
            primaryDataSet.P0(15f);

            if (e5.j_2.s() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_accent);
                primaryDataSet.Z0(drawable);
            }
            else {
                primaryDataSet.Y0(ContextCompat.getColor(context, R.color.accent));
            }
        }

        else {

            // use existing
            primaryDataSet.V0(upper);
        }


        // secondaryDataSet stays null for an exercise without extra load.
        if (secondaryDataSet == null && loadType != null && (loadType != LoadType.none)) {
            secondaryDataSet = new w4.i_2(lower, rightLabel); // set as right axis
            secondaryDataSet.K0(v4.i_2.a_2.RIGHT);

            secondaryDataSet.N0(false);

            secondaryDataSet.L0(
                    ContextCompat.getColor(context, R.color.actionBlue)
            );

            secondaryDataSet.c1(ContextCompat.getColor(context, R.color.actionBlue));
            secondaryDataSet.d1(ContextCompat.getColor(context, R.color.surface));

            secondaryDataSet.G(
                    ContextCompat.getColor(context, R.color.onSurface)
            );

            secondaryDataSet.a1(2f);
            secondaryDataSet.e1(5f);
            secondaryDataSet.f1(true);

            secondaryDataSet.c0(9f);
            secondaryDataSet.X0(true);
            secondaryDataSet.O0(1f);
            secondaryDataSet.P0(15f);

            if (e5.j_2.s() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                secondaryDataSet.Z0(drawable);
            }
            else {
                secondaryDataSet.Y0(
                        ContextCompat.getColor(context, R.color.actionBlue)
                );
            }
        }

        else if (secondaryDataSet != null){

            // use existing
            secondaryDataSet.V0(lower);
        }

        if (upper.size() > 0) {
            primaryDataSet.Q0(leftLabel);
        }

        if (lower.size() > 0) {
            secondaryDataSet.Q0(rightLabel);
        }

        ArrayList<a5.e_2> dataSets = new ArrayList<>();

        if (upper.size() > 0) {
            dataSets.add(primaryDataSet);
            binding.chart.getAxisLeft().g(true);
            binding.chart.getAxisRight().I(false);
        }
        else {
            binding.chart.getAxisLeft().g(false);
            binding.chart.getAxisRight().I(true);
        }

        if (lower.size() > 0) {
            dataSets.add(secondaryDataSet);
            binding.chart.getAxisRight().g(true);
        }
        else {
            binding.chart.getAxisRight().g(false);
        }

        // do not allow to draw bands on a line if both lines are drawn
        if (upper.size() > 0 && lower.size() > 0) {
            primaryDataSet.X0(false);
            secondaryDataSet.X0(false);
        }
        else {
            primaryDataSet.X0(true);

            if (secondaryDataSet != null) {
                secondaryDataSet.X0(true);
            }
        }

        w4.h_2 result = new w4.h_2(dataSets);
        binding.chart.setData(result);
        binding.chart.f(1000, 2000);

        v4.e_2 l = binding.chart.getLegend();
        l.H(v4.e_2.c_2.CIRCLE);

        l.g((aggregateModes.get((String)binding.content.aggregateSpinner.getSelectedItem())) != AggregateType.workload);
        l.h(
                ContextCompat.getColor(context, R.color.onSurface)
        );

    }

    /**
     * Only apiExerciseStatistic answers are handled. A stale answer returns early, and a failed
     * one shows a localized error with the retry action that calls onTryAgain.
     */
    @Override
    public void onTaskComplete(ApiResponse result) {
        if
        (result.method == ApiMethod.apiExerciseStatistic)
            if (!Objects.equals(requestId, result.entityId))
                return;

        if
        (result.method == ApiMethod.apiExerciseStatistic)
            if
            (result.success)
            {

                ChartDataResult res = (ChartDataResult) result;
                binding.loader.showContent();

                ArrayList<Entry>
                        upper = new ArrayList<>(f2.k_2.X(res.upperBounds).w(ActivityExerciseStatistic::toLeftEntry).toList());

                ArrayList<Entry>
                        lower = new ArrayList<>(f2.k_2.X(res.lowerBounds).w(ActivityExerciseStatistic::toRightEntry).toList());

                updateChartData(upper, lower);

            }

            else
                binding.loader.setError(ErrorMessages.localize(result.statusCode, result.errorText));
    }

    /**
     * The counter is raised before the check, so calls 1 to 3 return and the fourth is the first
     * to send. The call from onCreate and the one from onTryAgain count as well.
     */
    public void requestStatistics() {
        if (loading) return;

        if (++updateCount <= 3)
            return; // ignore the first calls made on start

        AggregateType mode = aggregateModes.get((String)binding.content.aggregateSpinner.getSelectedItem());

        // The unit row is hidden in workload mode because both measures are always sent then.
        binding.content.unitRow.setVisibility(mode == AggregateType.workload ? View.GONE : View.VISIBLE);

        ExerciseStatistic statistic = new ExerciseStatistic(requestId = ApiClient.nextRequestId());
        statistic.exerciseId = exerciseId;

        statistic.startDate = mode.name(); // aggregate type

        // Position 2 is the "both" entry. Workload mode sends both measures whatever the unit
        // spinner shows.
        if (mode == AggregateType.workload || binding.content.unitSpinner.getSelectedItemPosition() == 2) {

            // both are selected
            statistic.endDate = // unit
                    unitLabels.get((String) binding.content.unitSpinner.getItemAtPosition(0));

            statistic.unit = // load
                    unitLabels.get((String) binding.content.unitSpinner.getItemAtPosition(1));

        }
        else if (binding.content.unitSpinner.getSelectedItemPosition() == 0) {

            // unit only
            statistic.endDate =
                    unitLabels.get((String) binding.content.unitSpinner.getItemAtPosition(0));

        }
        else if (binding.content.unitSpinner.getSelectedItemPosition() == 1) {

            // load only
            statistic.unit =
                    unitLabels.get((String) binding.content.unitSpinner.getItemAtPosition(1));
        }
        else
            throw new IndexOutOfBoundsException();


        int months = periodMonths.get((String)binding.content.periodSpinner.getSelectedItem());

        // For all time (0), totalReps and sessionCount are not set here.
        if (months > 0) {

            statistic.totalReps = DateUtils2.now();

            // start of the period
            Calendar cal = Calendar.getInstance();
            // Calendar clamps the day of the month, so 31 May minus 3 months gives the last day of
            // February.
            cal.add(Calendar.MONTH, -months);

            statistic.sessionCount = DateUtils2.toSeconds(cal.getTime());
        }

        // send to server
        ApiClient client = new ApiClient(this);
        client.execute(statistic);

        binding.loader.showLoading();
    }


    ////// android activity state and life cycle //////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityExerciseStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Kept for the color lookups in configureChart and updateChartData.
        context = this;

        // intent
        exerciseId = getIntent().getExtras().getLong("id_external");

        // toolbar
        t().s(true);
        t().t(true);
        t().A(TranslationStore.lookup("st_action_statistic"));

        t().z(ExerciseCache.getName(exerciseId));

        // locale
        binding.content.unitLabel.setText(TranslationStore.lookup("exs_measure"));
        binding.content.periodLabel.setText(TranslationStore.lookup("exs_period"));
        binding.content.aggregateLabel.setText(TranslationStore.lookup("rt_type"));

        // spinners
        AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                requestStatistics();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };

        binding.content.unitSpinner.setOnItemSelectedListener(itemSelectedListener);
        binding.content.periodSpinner.setOnItemSelectedListener(itemSelectedListener);
        binding.content.aggregateSpinner.setOnItemSelectedListener(itemSelectedListener);

        // loader view and chart
        binding.loader.setMainView(binding.chart);
        binding.loader.setOnTryAgainListener(this::onTryAgain);

        // loadSpinners must run before requestStatistics, which reads the maps it builds. The call
        // below is the first one that the counter drops.
        loadSpinners();
        configureChart();
        requestStatistics();
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // home button in the action bar closes the screen
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
