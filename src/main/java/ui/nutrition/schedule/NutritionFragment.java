/*
 * Shows today's nutrition intake as two donut charts measured against daily goals kept in
 * Settings, above a paged list of the logged user's nutrition schedule entries. onCreateView draws
 * the totals, builds the recycler and loads the first page, and scrolling loads further pages of
 * ten until an empty page sets allLoaded. Adding through the FAB, editing by tapping a row and
 * deleting through the row menu all end in updateTotals, then resetPaging followed by
 * loadNextPage. Changing an entry's time only rebuilds that row's text. The settings dialog stores
 * new goals and redraws the charts.
 */
package ui.nutrition.schedule;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.Settings;
import app.ui.binding.NutritionFragmentBinding;
import app.time.CalendarDate;
import dates.DateUtils2;
import app.enums.EntryType;
import app.enums.ScheduleStatus;
import app.i18n.TranslationStore;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.list.SpacingItemDecoration;
import app.media.AdManager;
import menus.MenuUtils;
import app.model.ScheduleModel2;
import app.scroll.EndlessNestedScrollListener;
import app.text.DecimalFormatter;
import text.util.StringUtils;
import app.model2.WeightUnit;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutrition;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutritionStatistic;
import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Nutrition;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


public class NutritionFragment extends Fragment {

    NutritionFragmentBinding binding;
    View root;

    Activity activity;

    /**
     * Zero-based index of the next page loadNextPage fetches; each call increments it, even when
     * the page comes back empty.
     */
    int page = 0;
    /**
     * Set once a page comes back empty, which stops the scroll listener from loading more until
     * resetPaging clears it.
     */
    boolean allLoaded;
    /**
     * Request codes for startActivityForResult; on RESULT_OK both make onActivityResult reload the
     * totals and the list.
     */
    public static int REQUEST_ADD = 1;
    public static int REQUEST_EDIT = 2;
    /**
     * Assigned in onCreateOptionsMenu and null until then, which updateStatisticVisibility checks.
     */
    MenuItem statisticMenuItem;
    /**
     * Created in setupRecyclerView; ScheduleItemListener and TimeSetListener reach the rows
     * through this field.
     */
    AbstractGenericAdapterWithFooter<ScheduleModel2> adapter;

    /**
     * These static bridges let the listener classes in this package call the private updateTotals
     * and fillItemText.
     */
    static void refreshTotals(NutritionFragment fragment) {
        fragment.updateTotals();
    }

    static void formatItem(NutritionFragment fragment, ScheduleModel2 item) {
        fragment.fillItemText(item);
    }

    private void onSettingsClick(View v) {
        showSettingsDialog();
    }

    private void onAddClick(View v) {
        Intent intent = new Intent(activity, ActivityNutrition.class);
        // The extra holds the current moment as epoch milliseconds.
        intent.putExtra("date", Calendar.getInstance().getTime().getTime());
        startActivityForResult(intent, REQUEST_ADD);
    }

    /**
     * Sums energy and protein over all of the logged user's non-deleted nutrition entries dated
     * today, then draws each chart against its goal from Settings, with the integer resource as
     * the fallback.
     */
    private void updateTotals() {
        Calendar calendar = Calendar.getInstance();
        // One calendar is moved to the start of today and the other to its end, giving an
        // inclusive range for date_schedule.
        DateUtils2.startOfDay(calendar);
        Calendar end = Calendar.getInstance();
        DateUtils2.endOfDay(end);

        List<Schedule> list = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .whereEquals("id_user_schedule", Settings.getLoggedUserId())
                .whereInt("type", EntryType.nutrition.getIndex())
                .whereBool("is_deleted", false)
                .whereCompare("date_schedule", calendar.getTime(), ComparisonOperator.IsGreaterThanOrEqualTo)
                .whereCompare("date_schedule", end.getTime(), ComparisonOperator.IsLessThanOrEqualTo));

        double protein = 0;
        int energy = 0;
        for (int i = 0; i < list.size(); i++) {
            // Each schedule links to its Nutrition record through idTarget; an entry whose record
            // is missing adds nothing.
            Nutrition nutrition = ActiveRecord.selectById(Nutrition.class, list.get(i).idTarget);
            if (nutrition == null) continue;
            energy += nutrition.energy;
            // Protein is converted from its stored base unit to grams and summed as a double; it
            // is truncated to int only when charted, so 12.7 g shows as 12.
            protein += WeightUnit.gramm.convertFromBase(nutrition.protein);
        }
        int energyPerDayMax = Settings.getInt2("nutrition_energy_per_day_default", getResources().getInteger(R.integer.nutrition_energy_per_day_default));
        int proteinPerDayMax = Settings.getInt2("nutrition_protein_per_day_default", getResources().getInteger(R.integer.nutrition_protein_per_day_default));


        // Energy uses the lookup title while protein uses translateAlternate, and these titles
        // match the hints in showSettingsDialog.
        setupChart(binding.energyChart, energy, energyPerDayMax, TranslationStore.lookup("nt_energy"), TranslationStore.lookup("ms_kcal"));
        setupChart(binding.proteinChart, (int) protein, proteinPerDayMax, TranslationStore.translateAlternate("ms_protein"), WeightUnit.gramm.getSymbol());
    }

    /**
     * Configures one donut chart with a center label, hole and ring colors, touch rotation and no
     * legend or description. It then fills the data through setChartData and starts a 1400 ms
     * vertical animation.
     */
    private void setupChart(PieChart chart, int value, int maxValue, String title, String units) {

        chart.getDescription().setEnabled(false);

        chart.setExtraOffsets(0, 0, 0, 0);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterText(buildCenterText(title, units, value));
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(ContextCompat.getColor(MyApplication.context, R.color.surface));

        chart.setCenterTextColor(ContextCompat.getColor(MyApplication.context, R.color.onSurface));

        chart.setTransparentCircleColor(ContextCompat.getColor(MyApplication.context, R.color.surface));
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);

        chart.setRotationAngle(0);

        // enable rotation of the chart by touch
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        setChartData(chart, maxValue, value);

        chart.animateY(1400, Easing.EaseInOutQuad);

        chart.getLegend().setEnabled(false);

        // entry label styling
        chart.setEntryLabelColor(ContextCompat.getColor(MyApplication.context, R.color.onSurface));
        chart.setEntryLabelTextSize(12f);
    }

    // Helper method to build the spannable center text
    private CharSequence buildCenterText(String title, String units, int value) {
        // The smaller first span ends at title + units + 3, where 3 counts " (" and ")". For
        // example, "Energy" with "kcal" gives "Energy (kcal)\n850": the first span covers 0 to 13,
        // and "\n850" from 13 onward gets the color and double size.
        String text = title + " (" + units + ")" + "\n" + value;

        // Create a SpannableString for the full text
        SpannableString spannable = new SpannableString(text);

        // Title and units line is shown smaller
        spannable.setSpan(new RelativeSizeSpan(0.8f), 0, title.length() + units.length() + 3, 0);

        // value color and size
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.onSurface2)), title.length() + units.length() + 3, spannable.length(), 0);
        spannable.setSpan(new RelativeSizeSpan(2f), title.length() + units.length() + 3, spannable.length(), 0);

        return spannable;
    }

    // Shows the consumed share of the daily goal; the remainder slice is only added while the goal is not reached
    private void setChartData(PieChart chart, float maxValue, float value) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Example: 1500 against a goal of 2000 gives 75. A goal of 0 counts any positive value as
        // 100 and zero as 0, which avoids dividing by zero.
        float percent = maxValue > 0f ? value * 100f / maxValue : (value > 0f ? 100f : 0f);
        entries.add(new PieEntry(percent));
        // At 100 or more only the consumed slice exists, so it fills the whole ring. For example,
        // 2500 against 2000 gives one slice at 125.
        if (percent < 100f) {
            entries.add(new PieEntry(100f - percent));
        }

        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        // The first color belongs to the consumed slice and switches to actionRed once the goal is
        // reached; the second belongs to the remainder slice.
        colors.add(ContextCompat.getColor(activity, percent < 100f ? R.color.accent : R.color.actionRed));
        colors.add(ContextCompat.getColor(activity, R.color.background));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(chart));
        data.setValueTextSize(11f);
        // At 0 percent the text color is the int 0, which is fully transparent, so the 0% label is
        // not seen.
        data.setValueTextColor(percent > 0f ? ContextCompat.getColor(MyApplication.context, R.color.onSurface) : 0);
        chart.setData(data);
        // Clears any highlight left from earlier data before the chart redraws.
        chart.highlightValues(null);
        chart.invalidate();
    }


    private void setupRecyclerView() {
        //--------------- setup recycler-------------------
        binding.recycler.setNestedScrollingEnabled(false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setNestedScrollingEnabled(false);

        //set margins to views in this list
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration((int) getResources().getDimension(R.dimen.view_vertical_margin));
        binding.recycler.addItemDecoration(spacingItemDecoration);
        binding.scrollView.setOnScrollChangeListener(new EndlessNestedScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The page number passed to onLoadMore is ignored; the fragment's own page field
                // sets the query offset.
                if (!allLoaded) {
                    loadNextPage();
                }
            }
        });

        // The adapter starts empty, and loadNextPage appends to it.
        List<ScheduleModel2> list = new ArrayList<>();
        adapter = new ModelListAdapter<>(activity, list, ListItemWorkoutSchedule.class);
        binding.recycler.setAdapter((ModelListAdapter) adapter);
        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.recycler, new ScheduleItemListener(this)));
    }

    /**
     * Opens a dialog prefilled with the current goals and saves them only when both fields parse
     * as int.
     */
    public void showSettingsDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_nutrition_settings, null);
        builder.setView(view);
        final TextInputLayout energyLayout = view.findViewById(R.id.tiEnergy);
        final EditText energyInput = view.findViewById(R.id.etEnergy);
        final TextInputLayout proteinLayout = view.findViewById(R.id.tiProtein);
        final EditText proteinInput = view.findViewById(R.id.etProtein);

        energyLayout.setHint(TranslationStore.lookup("nt_energy") + " (" + TranslationStore.lookup("ms_kcal") + ")");
        proteinLayout.setHint(TranslationStore.translateAlternate("ms_protein") + " (" + WeightUnit.gramm.getSymbol() + ")");

        int energyPerDayMax = Settings.getInt2("nutrition_energy_per_day_default", getResources().getInteger(R.integer.nutrition_energy_per_day_default));
        int proteinPerDayMax = Settings.getInt2("nutrition_protein_per_day_default", getResources().getInteger(R.integer.nutrition_protein_per_day_default));

        energyInput.setText(String.valueOf(energyPerDayMax));
        proteinInput.setText(String.valueOf(proteinPerDayMax));

        //data will be saved in onclick listener which is later
        final AlertDialog dialog = builder
                .setTitle(TranslationStore.lookup("nt_daily_consumption"))
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .setPositiveButton(TranslationStore.lookup("ok_string"), null)
                .create();
        // The positive button gets its own click handler once the dialog is shown. This replaces
        // the default handler that would always close it, so bad input keeps the dialog open with
        // an error shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {

                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String energyString = energyInput.getText().toString();
                        String proteinString = proteinInput.getText().toString();
                        // Checks run in order: empty energy, empty protein, unparsable energy,
                        // unparsable protein. Only the first failing field gets an error on each
                        // click, and text too large for an int fails parsing.
                        if (StringUtils.isNullOrEmpty(energyString)) {
                            energyLayout.setError(TranslationStore.lookup("sa_bad_value"));
                            return;
                        }
                        if (StringUtils.isNullOrEmpty(proteinString)) {
                            proteinLayout.setError(TranslationStore.lookup("sa_bad_value"));
                            return;
                        }
                        int energyValue;
                        int proteinValue;
                        try {
                            energyValue = Integer.parseInt(energyString);
                        } catch (NumberFormatException e) {
                            energyLayout.setError(TranslationStore.lookup("sa_bad_value"));
                            return;
                        }
                        try {
                            proteinValue = Integer.parseInt(proteinString);
                        } catch (NumberFormatException e) {
                            proteinLayout.setError(TranslationStore.lookup("sa_bad_value"));
                            return;
                        }
                        // Both goals are stored only after both have parsed, so a failed click
                        // changes neither.
                        Settings.putInt2("nutrition_energy_per_day_default", energyValue);
                        Settings.putInt2("nutrition_protein_per_day_default", proteinValue);

                        dialogInterface.dismiss();
                        // Only the charts are redrawn with the new goals; the list does not depend
                        // on them.
                        updateTotals();
                    }
                });
            }
        });
        dialog.show();
    }

    /**
     * Callers follow this with loadNextPage so that page zero fills the emptied adapter.
     */
    public void resetPaging() {
        adapter.clear();
        this.page = 0;
        this.allLoaded = false;
    }

    /**
     * Fetches ten entries ordered by date_schedule at offset 10 * page; for example, page 2 reads
     * rows 20 to 29.
     */
    public void loadNextPage() {
        List<ScheduleModel2> list = new ArrayList<>();

        List<Schedule> drillList = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .whereEquals("id_user_schedule", Settings.getLoggedUserId())
                .whereInt("type", EntryType.nutrition.getIndex())
                .whereBool("is_deleted", false)
                .orderBy("date_schedule")
                .limit(10)
                .offset(10 * page));

        // Only an empty result marks the end. A short page of fewer than ten does not, so one more
        // empty query runs before allLoaded is set.
        if (drillList.size() == 0) {
            allLoaded = true;
        } else {
            for (int i = 0; i < drillList.size(); i++) {
                ScheduleModel2 item = new ScheduleModel2();
                item.type = EntryType.nutrition;
                item.entity = drillList.get(i);
                fillItemText(item);
                item.isActive = true;
                item.isRepeat = true;
                item.status = ScheduleStatus.none;
                list.add(item);
            }
            adapter.appendAll(list);
        }
        // page advances even after an empty result, so the next load skips past it.
        page++;
    }

    /**
     * The row title is the entry's date and time, plus ". " and the note when one exists. The
     * description comes from the linked Nutrition record and is left unchanged if that record is
     * missing.
     */
    private void fillItemText(ScheduleModel2 item) {
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(item.entity.date);
        item.name = new CalendarDate(calendar2).toString() + ", " + DateUtils2.formatTime(item.entity.date);

        if (!StringUtils.isNullOrEmpty(item.entity.note)) {
            item.name += ". " + item.entity.note;
        }

        Nutrition nutrition = ActiveRecord.selectById(Nutrition.class, item.entity.idTarget);
        if (nutrition == null) return;

        item.description = String.format("%s %s %s, %s %s %s",
                TranslationStore.lookup("nt_energy"),
                nutrition.energy,
                TranslationStore.lookup("ms_kcal"),
                TranslationStore.lookup("ms_protein"),
                new DecimalFormatter().format(WeightUnit.gramm.convertFromBase(nutrition.protein)),
                WeightUnit.gramm.getSymbol());

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from add or edit reloads, so a cancelled editor leaves the totals and
        // list as they were.
        if (requestCode == REQUEST_ADD || requestCode == REQUEST_EDIT) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                updateTotals();
                resetPaging();
                loadNextPage();
                // Runs after reloading because visibility depends on the adapter's new item count.
                updateStatisticVisibility();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.nutrition, menu);

        statisticMenuItem = menu.findItem(R.id.action_statistic);
        statisticMenuItem.setTitle(TranslationStore.lookup("st_action_statistic"));
        MenuUtils.styleMenu(menu);
        updateStatisticVisibility();
    }

    /**
     * The statistics item shows only when the adapter reports more than one item. It needs both
     * the menu and the adapter, and each of onCreateView and onCreateOptionsMenu calls this.
     */
    private void updateStatisticVisibility() {
        if (statisticMenuItem != null && adapter != null) {
            statisticMenuItem.setVisible(adapter.getItemCount() > 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity must be set first, because updateTotals uses it for chart colors.
        // setupRecyclerView must come before loadNextPage, which appends to the adapter it
        // creates.
        activity = getActivity();

        binding = NutritionFragmentBinding.inflate(inflater, container, false);
        root = binding.getRoot();

        binding.editButton.setOnClickListener(this::onSettingsClick);
        binding.fab.setOnClickListener(this::onAddClick);
        binding.dailyConsumption.setText(TranslationStore.lookup("nt_daily_consumption"));
        binding.history.setText(TranslationStore.lookup("st_action_history"));


        updateTotals();

        setupRecyclerView();

        loadNextPage();

        // Posted so the layout is re-measured after the charts and first page are in place.
        root.post(new Runnable() {
            @Override
            public void run() {
                root.requestLayout();
            }
        });

        setHasOptionsMenu(true);
        updateStatisticVisibility();
        AdManager.showBannerAdInView(getActivity(), root);
        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so updateTotals, which reads it, needs a view from
        // a later onCreateView.
        binding = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        if (item.getItemId() != R.id.action_statistic) {
            return super.onOptionsItemSelected(item);
        }
        // Only the statistic item is handled here; every other item goes to the superclass.
        startActivity(new Intent(activity, ActivityNutritionStatistic.class));
        return true;
    }

}
