/*
 * Shows a line chart of one exercise's history as returned by a statistic request. It can draw up
 * to two series: the measured quantity on the left axis and the extra load on the right. onCreate
 * fills three spinners (measure, period, aggregate) from the local workout history and styles the
 * chart. Every spinner change calls requestStatistics, which packs the current selections into an
 * ExerciseStatistic tagged with a fresh request id. onTaskComplete accepts only the reply carrying
 * the latest id and passes its point pairs to updateChartData, which rescales units, turns
 * timestamps into days and reuses the two data sets across refreshes. The loading flag and
 * updateCount keep requests from firing while the spinners are built and during start-up.
 */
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
import api.request.ApiResponse;
import app.ui.binding.ActivityExerciseStatisticBinding;
import dates.DateUtils2;
import app.enums.CounterLabel;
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

public class ActivityExerciseStatistic extends AppCompatActivity implements TaskCallback<ApiResponse> {

    /**
     * Aggregation choices offered in the aggregate spinner. requestStatistics sends the constant's
     * name(), so renaming a constant changes what is sent. workload is offered only when the
     * exercise has a load type other than none.
     */
    private enum AggregateType {
        max,
        min,
        avg,
        sum,
        workload
    }

    /**
     * Chosen by loadSpinners from the exercise's history. loadType stays null when no rep with a
     * load other than none exists, and the right-axis series depends on that.
     */
    UnitType unitType = null;
    LoadType loadType = null;

    /**
     * True while loadSpinners replaces the spinner adapters, so a selection callback fired then
     * returns at once from requestStatistics. It starts true so nothing is sent before the first
     * setup.
     */
    private boolean loading = true;
    /**
     * Counts calls to requestStatistics that got past the loading check. Only the fourth and later
     * calls send a request.
     */
    int updateCount = 0;

    ActivityExerciseStatisticBinding binding;

    Context context;
    long exerciseId;

    /**
     * Maps each measure label to the enum name sent in the request. The unit type comes first;
     * when a load is known, the load type and a combined entry with a null value follow. Spinner
     * positions 0, 1 and 2 follow this insertion order.
     */
    LinkedHashMap<String, String>
            unitLabels;

    /**
     * Period label to the number of months back from now, where 0 means all time and sends no date
     * range. Keys are display labels, so two equal labels would collapse into one entry.
     */
    LinkedHashMap<String, Integer>
            periodMonths;

    /**
     * Aggregate label to AggregateType, in spinner order; requestStatistics looks up the selected
     * label here.
     */
    LinkedHashMap<String, AggregateType>
            aggregateModes;

    /**
     * Created on the first chart update and afterwards reused through setValues, keeping their
     * styling. secondaryDataSet stays null when the exercise has no load type.
     */
    LineDataSet
            primaryDataSet,
            secondaryDataSet;

    /**
     * Id of the latest statistic request; onTaskComplete ignores replies whose entityId differs
     * from it.
     */
    private Long requestId;

    /**
     * Styles the chart once, before any data arrives. Both y axes start at zero, so values are
     * never drawn below the baseline, and touch, drag and scale stay on while pinch zoom is off.
     */
    private void configureChart() {
        // no description text
        binding.chart.getDescription().setEnabled(false);

        // enable touch gestures
        binding.chart.setTouchEnabled(true);

        // enable scaling and dragging
        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(true);

        binding.chart.setDragEnabled(true);
        binding.chart.setScaleEnabled(true);

        binding.chart.setPinchZoom(false);

        // y-axis styling
        YAxis left = binding.chart.getAxisLeft();
        left.removeAllLimitLines();
        left.setAxisMinimum(0f);
        left.enableGridDashedLine(10f, 10f, 0f);
        left.setDrawZeroLine(false);
        left.setTextColor(ContextCompat.getColor(context, R.color.onSurface));

        // The right axis serves the load series. Its grid lines start off so they do not double
        // the left grid; updateChartData turns them on only when the left series is empty.
        YAxis right = binding.chart.getAxisRight();
        right.removeAllLimitLines();
        right.setAxisMinimum(0f);
        right.enableGridDashedLine(10f, 10f, 0f);
        right.setDrawGridLines(false);
        right.setDrawZeroLine(false);
        right.setTextColor(ContextCompat.getColor(context, R.color.onSurface));

        // custom x axis format function
        DateAxisValueFormatter customFormatter = new DateAxisValueFormatter(binding.chart);

        // Granularity 1 keeps labels at least one x unit apart, which is one day because
        // updateChartData stores x in days. Label text comes from the formatter built on the chart
        // above.
        XAxis xLabels = binding.chart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setDrawGridLines(false);
        xLabels.setGranularity(1f);
        xLabels.setValueFormatter(customFormatter);
        xLabels.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
    }

    /**
     * Rebuilds all three spinner adapters from the local history. loading stays true for the whole
     * method, so requestStatistics returns early if a selection fires midway.
     */
    private void loadSpinners() {
        loading = true;

        // find the most used unit type of the exercise in the history
        WorkoutSessionRep last = ActiveRecord.selectSingle(WorkoutSessionRep.class, new Query<>(WorkoutSessionRep.class)
                .whereEquals("exercise_id", exerciseId)
                .groupBy("unit_type")
                .orderByDesc("COUNT(unit_type)")
                .limit(1));

        // if not found, fallback to basic exercises list (to get unit type from there)
        ExerciseModel exerciseModel = ExerciseCache.getModel(exerciseId);

        // Precedence for the unit type: the most frequent unit_type among this exercise's logged
        // reps, then the cached exercise model's unit type, and repeat when neither exists.
        unitType = null;
        if (last != null)
            unitType = UnitType.fromIndex(last.UnitType);

        else if (exerciseModel != null) {
            unitType = exerciseModel.getUnitType();
        }

        else unitType = UnitType.repeat;


        // get most popular type of extra load from the history if it is set
        last = ActiveRecord.selectSingle(WorkoutSessionRep.class, new Query<>(WorkoutSessionRep.class)
                .whereEquals("exercise_id", exerciseId)
                .where("load_type", LoadType.none.getIndex(), ComparisonOperator.IsNotEqualTo)
                .groupBy("load_type")
                .orderByDesc("COUNT(load_type)")
                .limit(1));

        // The load query already excludes none, so a non-null row yields a real load type. With no
        // loaded reps, loadType stays null and only the unit entry is offered.
        loadType = null;
        if (last != null) {
            loadType = LoadType.fromIndex(last.LoadType);
        }

        // Order matters here: requestStatistics reads the unit name at position 0 and the load
        // name at position 1, and treats selected position 2 as both.
        unitLabels = new LinkedHashMap<>();
        unitLabels.put(unitType.getQuantityLabel(), unitType.name());
        // Adds the load and combined entries only for a load type other than none, so the measure
        // spinner holds either one or three options.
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


        periodMonths = new LinkedHashMap<>();
        // Period options in months are 1, 3, 6, a year as 12, and all time as 0. The labels come
        // from the declension formatter so each reads correctly for its count.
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

        // Workload needs both a unit and a load, so it appears only when the measure spinner has
        // its three entries.
        if (unitLabels.size() > 1)
            aggregateModes.put(TranslationStore.lookup("exs_workload"), AggregateType.workload);


        items = new ArrayList<>();
        items.addAll(aggregateModes.keySet());

        spAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.content.aggregateSpinner.setAdapter(spAdapter);

        // Clearing the flag last lets later spinner changes reach requestStatistics.
        loading = false;
    }

    /**
     * Retry hook for the loader's error view. It resends using the current spinner selections.
     */
    private void onTryAgain(View view) {
        requestStatistics();
    }

    /**
     * Turns one reply point into a chart entry, with first as x and second as y. Both pair members
     * must be boxed Float, or the cast throws ClassCastException.
     */
    private static Entry toLeftEntry(Pair c) {
        return new Entry(((Float) c.first).floatValue(), ((Float) c.second).floatValue());
    }

    private static Entry toRightEntry(Pair c) {
        return new Entry(((Float) c.first).floatValue(), ((Float) c.second).floatValue());
    }

    /**
     * Returns the entry's y value. updateChartData takes the maximum of these to choose the left
     * series' display unit.
     */
    private static double getLeftX(Entry c) {
        return c.getY();
    }

    private static double getRightX(Entry c) {
        return c.getY();
    }


    /**
     * Prepares both series and installs them in the chart. Each non-empty list gets a display unit
     * chosen from its largest raw y, has x divided into days and y converted into that unit, and
     * is then sorted by x. An empty list hides its axis and leaves its data set out of the chart.
     */
    private void updateChartData(ArrayList<Entry> upper, ArrayList<Entry> lower) {
        String leftLabel = null, rightLabel = null;

        // convert
        if (upper.size() > 0) {

            // convert boundaries
            MeasureUnit unit = UnitType.unitFor(unitType, Stream.of(upper)
                    .mapToDouble(ActivityExerciseStatistic::getLeftX)
                    .max()
                    .orElse(0d));


            // 60*60*24 is 86400, so an x of 172800 becomes 2.0. y is converted from base units
            // into the unit picked above, the same unit the axis label shows.
            for (Entry entry : upper) {
                entry.setX(entry.getX() / (60*60*24));
                entry.setY((float) unit.convertFromBase(entry.getY()));
            }

            leftLabel = unitType.getQuantityLabel() + " (" + unit.getSymbol() + ")";
            // The sort runs after conversion and keeps x ascending as line data sets need, so the
            // reply's order is not relied on.
            Collections.sort(upper, new EntryXComparator());
        }

        if (lower.size() > 0) {
            MeasureUnit unit = LoadType.unitFor(loadType, Stream.of(lower)
                    .mapToDouble(ActivityExerciseStatistic::getRightX)
                    .max()
                    .orElse(0d));

            for (Entry entry : lower) {
                entry.setX(entry.getX() / (60*60*24));
                entry.setY((float) unit.convertFromBase(entry.getY()));
            }

            rightLabel = loadType.getLabel() + " (" + unit.getSymbol() + ")";
            Collections.sort(lower, new EntryXComparator());
        }

        // The first call builds and styles the left series; later calls only swap its values.
        if (primaryDataSet == null) {

            primaryDataSet = new LineDataSet(upper, null);

            // set as left axis
            primaryDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);

            primaryDataSet.setDrawIcons(false);

            primaryDataSet.setColor(ContextCompat.getColor(context, R.color.accent));

            primaryDataSet.setCircleColor(ContextCompat.getColor(context, R.color.accent));
            primaryDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.surface));
            primaryDataSet.setValueTextColor(
                    ContextCompat.getColor(context, R.color.onSurface)
            );
            primaryDataSet.setLineWidth(2f);
            primaryDataSet.setCircleRadius(5f);
            primaryDataSet.setDrawCircleHole(true);
            primaryDataSet.setValueTextSize(9f);
            primaryDataSet.setDrawFilled(true);
            primaryDataSet.setFormLineWidth(1f);
            primaryDataSet.setFormSize(15f);

            // Uses a gradient fill drawable on API 18 and above, and a plain accent fill colour
            // below.
            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_accent);
                primaryDataSet.setFillDrawable(drawable);
            }
            else {
                primaryDataSet.setFillColor(ContextCompat.getColor(context, R.color.accent));
            }
        }

        else {

            // use existing
            primaryDataSet.setValues(upper);
        }


        // The right series is built only once a real load type exists. If loadType is null or
        // none, the series stays null and lower is never shown.
        if (secondaryDataSet == null && loadType != null && (loadType != LoadType.none)) {
            secondaryDataSet = new LineDataSet(lower, rightLabel); // set as right axis
            secondaryDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

            secondaryDataSet.setDrawIcons(false);

            secondaryDataSet.setColor(
                    ContextCompat.getColor(context, R.color.actionBlue)
            );

            secondaryDataSet.setCircleColor(ContextCompat.getColor(context, R.color.actionBlue));
            secondaryDataSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.surface));

            secondaryDataSet.setValueTextColor(
                    ContextCompat.getColor(context, R.color.onSurface)
            );

            secondaryDataSet.setLineWidth(2f);
            secondaryDataSet.setCircleRadius(5f);
            secondaryDataSet.setDrawCircleHole(true);

            secondaryDataSet.setValueTextSize(9f);
            secondaryDataSet.setDrawFilled(true);
            secondaryDataSet.setFormLineWidth(1f);
            secondaryDataSet.setFormSize(15f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_blue);
                secondaryDataSet.setFillDrawable(drawable);
            }
            else {
                secondaryDataSet.setFillColor(
                        ContextCompat.getColor(context, R.color.actionBlue)
                );
            }
        }

        else if (secondaryDataSet != null){

            // use existing
            secondaryDataSet.setValues(lower);
        }

        // Labels are set only for non-empty lists, since leftLabel and rightLabel stay null
        // otherwise.
        if (upper.size() > 0) {
            primaryDataSet.setLabel(leftLabel);
        }

        if (lower.size() > 0) {
            secondaryDataSet.setLabel(rightLabel);
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // Without a left series, the left axis is hidden and the right axis draws grid lines
        // instead, so the chart keeps a grid.
        if (upper.size() > 0) {
            dataSets.add(primaryDataSet);
            binding.chart.getAxisLeft().setEnabled(true);
            binding.chart.getAxisRight().setDrawGridLines(false);
        }
        else {
            binding.chart.getAxisLeft().setEnabled(false);
            binding.chart.getAxisRight().setDrawGridLines(true);
        }

        if (lower.size() > 0) {
            dataSets.add(secondaryDataSet);
            binding.chart.getAxisRight().setEnabled(true);
        }
        else {
            binding.chart.getAxisRight().setEnabled(false);
        }

        // do not allow to draw bands on a line if both lines are drawn
        if (upper.size() > 0 && lower.size() > 0) {
            primaryDataSet.setDrawFilled(false);
            secondaryDataSet.setDrawFilled(false);
        }
        else {
            // Turns fill back on when a single line is shown, undoing an earlier two-line state on
            // the reused data sets.
            primaryDataSet.setDrawFilled(true);

            if (secondaryDataSet != null) {
                secondaryDataSet.setDrawFilled(true);
            }
        }

        // A fresh LineData is built on every call, and animateXY replays the drawing animation on
        // each refresh.
        LineData result = new LineData(dataSets);
        binding.chart.setData(result);
        binding.chart.animateXY(1000, 2000);

        Legend l = binding.chart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);

        // Hides the legend in workload mode and shows it for every other aggregate.
        l.setEnabled((aggregateModes.get((String)binding.content.aggregateSpinner.getSelectedItem())) != AggregateType.workload);
        l.setTextColor(
                ContextCompat.getColor(context, R.color.onSurface)
        );

    }

    /**
     * Drops statistic replies whose entityId differs from requestId, since they belong to an
     * earlier selection. Other methods pass this check but nothing below handles them. On success
     * the chart is shown, with upper points going to the left series and lower points to the
     * right. On failure the loader shows a localized error.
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

                // This cast relies on a successful apiExerciseStatistic reply being a
                // ChartDataResult.
                ChartDataResult res = (ChartDataResult) result;
                binding.loader.showMainView();

                ArrayList<Entry>
                        upper = new ArrayList<>(Stream.of(res.upperBounds).map(ActivityExerciseStatistic::toLeftEntry).toList());

                ArrayList<Entry>
                        lower = new ArrayList<>(Stream.of(res.lowerBounds).map(ActivityExerciseStatistic::toRightEntry).toList());

                updateChartData(upper, lower);

            }

            else
                binding.loader.setError(app.api.ApiClient.localizeError(result.statusCode, result.errorText));
    }

    /**
     * Builds one ExerciseStatistic from the current spinners and sends it. The aggregate name, the
     * unit and load names chosen by the measure spinner, and, for a bounded period, the current
     * time and the period start in seconds are placed in the request's fields.
     */
    public void requestStatistics() {
        if (loading) return;

        // Pre-increment means calls 1 to 3 return here and call 4 is the first to send.
        if (++updateCount <= 3)
            return; // ignore the first calls made on start

        AggregateType mode = aggregateModes.get((String)binding.content.aggregateSpinner.getSelectedItem());

        // Hides the measure row for workload, because workload always combines unit and load.
        binding.content.unitRow.setVisibility(mode == AggregateType.workload ? View.GONE : View.VISIBLE);

        // Stores the fresh id before sending so onTaskComplete can drop replies to earlier
        // requests.
        ExerciseStatistic statistic = new ExerciseStatistic(requestId = ApiClient.nextRequestId());
        statistic.exerciseId = exerciseId;

        statistic.startDate = mode.name(); // aggregate type

        // Position 2 is the combined entry. Workload sends both names whatever the measure spinner
        // shows. Reading positions 0 and 1 works here because both modes exist only when a load
        // type was found.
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


        // Unboxes the month count for the selected period; 0 means all time and leaves both date
        // fields unset.
        int months = periodMonths.get((String)binding.content.periodSpinner.getSelectedItem());

        if (months > 0) {

            statistic.totalReps = DateUtils2.now();

            // start of the period
            Calendar cal = Calendar.getInstance();
            // With 6 selected, the start is the current date moved back six calendar months.
            cal.add(Calendar.MONTH, -months);

            statistic.sessionCount = DateUtils2.toSeconds(cal.getTime());
        }

        // send to server
        ApiClient client = new ApiClient(this);
        // Creates a new client per request, with this activity as the callback that receives
        // onTaskComplete.
        client.execute(statistic);

        // The loader shows its loading state right after sending and leaves it in onTaskComplete.
        binding.loader.showLoading();
    }


    ////// android activity state and life cycle //////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityExerciseStatisticBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // context must be set before configureChart and updateChartData read colours through it.
        context = this;

        // intent
        exerciseId = getIntent().getExtras().getLong("id_external");

        // toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("st_action_statistic"));

        getSupportActionBar().setSubtitle(ExerciseCache.getName(exerciseId));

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

        // One listener serves all three spinners, so any change sends a new request built from
        // every current selection.
        binding.content.unitSpinner.setOnItemSelectedListener(itemSelectedListener);
        binding.content.periodSpinner.setOnItemSelectedListener(itemSelectedListener);
        binding.content.aggregateSpinner.setOnItemSelectedListener(itemSelectedListener);

        // loader view and chart
        binding.loader.setMainView(binding.chart);
        binding.loader.setOnTryAgainListener(this::onTryAgain);

        // Spinners are filled before the first request because requestStatistics reads the label
        // maps and adapters that loadSpinners creates.
        loadSpinners();
        configureChart();
        requestStatistics();
        AdManager.showBannerAd(this);
    }

    /**
     * The up button finishes the activity; other items fall back to the default handling.
     */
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
