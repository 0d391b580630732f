/*
 * Shows the user's nutrition screen. It has two pie charts comparing what was eaten today in
 * energy and protein against daily goals held in Prefs, and a paged list of every nutrition
 * schedule entry. onCreateView binds the views, draws the charts, builds the recycler and loads
 * the first page. Later pages load as the NestedScrollView scrolls, until an empty page sets
 * endReached. Adding through the fab or editing through a row tap opens ActivityNutrition for a
 * result; RESULT_OK redraws the charts and reloads the list from page 0. The row and popup
 * listeners in this package use the activity, adapter, resetList and loadPage fields and methods,
 * and the two static helpers for the private updates.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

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
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Nutrition;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.enums.ScheduleType;
import com.lanlator.common.enums.WorkoutStatus;
import com.lanlator.common.enums.units.WeightUnit;
import com.lanlator.queryorm.lib.Operator;
import com.lanlator.queryorm.lib.QueryBuilder;
import com.lanlator.queryorm.lib.QueryOrm;

import listitems.NutritionListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import recyclertools.GenericAdapter;
import recyclertools.RecyclerItemClickListener;
import recyclertools.SpaceItemDecoration;

import localization.Strings;

import text.NumberFormatter;
import text.util.StringUtils;

import settings.Prefs;

import scrolling.PagingScrollListener;

import toolbar.ToolbarHelper;

import datetime.Clock;
import datetime.DateString;

import menus.MenuIcons;

public class FragmentNutrition extends Fragment{

	/**
	 * Request codes for startActivityForResult, used by fabClick and RowClickListener and matched
	 * in onActivityResult.
	 */
	public static int requestAdd = 1;
	public static int requestEdit = 2;
	/**
	 * Kept past onCreateView so the posted Runnable can request a layout on it.
	 */
	View rootView;
	@BindView(R.id.nsMain) NestedScrollView nsMain;
	@BindView(R.id.recycler) RecyclerView recycler;

    @BindView(R.id.tvHistory) TextView tvHistory;
	
	Activity activity;
	/**
	 * Shared with RowClickListener and TimeSetListener, which read items by position and notify it
	 * after an edit.
	 */
	AbstractGenericAdapterWithFooter<NutritionListItem> adapter;
	/**
	 * Index of the next page loadPage will fetch; resetList sets it back to 0.
	 */
	int page = 0;
	/**
	 * Set when a page comes back empty; it stops scroll-triggered loads until resetList clears it.
	 */
	boolean endReached;
    /**
     * Null until onCreateOptionsMenu runs.
     */
    MenuItem statisticItem;

  @BindView(R.id.tvDailyConsumption) TextView tvDailyConsumption;
  @BindView(R.id.chartEnergy) PieChart chartEnergy;
  @BindView(R.id.chartProtein) PieChart chartProtein;

  /**
   * Builds the center label: "first (second)" on one line and the number below. The prefix length
   * firstLine + 3 + secondLine counts " (" and ")". For "Energy", "kcal" and 1500 the text is
   * "Energy (kcal)\n1500". The 0.8x span covers [0,13), and the color and 2x spans cover [13,18),
   * which is the newline and the number. It needs activity, so it only works after onCreateView
   * sets it.
   */
  private CharSequence centerText(String firstLine, String secondLine, int main) {
    SpannableString spannableString =
      new SpannableString(firstLine + " (" + secondLine + ")\n" + (main));
    spannableString
      .setSpan(new RelativeSizeSpan(0.8f), 0, firstLine.length() + 3 + secondLine.length(), 0);
    spannableString
      .setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.onSurface2)),
        firstLine.length() + 3 + secondLine.length(),
        spannableString.length(), 0);
    spannableString
      .setSpan(new RelativeSizeSpan(2f),
        firstLine.length() + 3 + secondLine.length(),
        spannableString.length(), 0);
    return spannableString;
  }

  /**
   * Configures the chart completely on every call, so updateCharts can run it again after goals or
   * entries change. main is the amount eaten, shown in the center. left is the daily goal.
   * fillPieData receives left as max and main as today.
   */
  private void setupChart(PieChart chart, int main, int left, String firstLine, String secondLine) {
    chart.getDescription().setEnabled(false);
    chart.setExtraOffsets(0.f, 0.f, 0.f, 0.f);
    chart.setDragDecelerationFrictionCoef(0.95f);

    chart.setCenterText(centerText(firstLine, secondLine, main));

    chart.setDrawHoleEnabled(true);
    chart.setHoleColor(ContextCompat.getColor(MyApplication.context, R.color.surface));

    chart.setCenterTextColor(ContextCompat.getColor(MyApplication.context, R.color.onSurface));

    chart.setTransparentCircleColor(ContextCompat.getColor(MyApplication.context, R.color.surface));
    chart.setTransparentCircleAlpha(110);

    // Both radii are percentages of the chart radius, so the translucent ring is the band between
    // 58 and 61.
    chart.setHoleRadius(58f);
    chart.setTransparentCircleRadius(61f);

    chart.setDrawCenterText(true);

    chart.setRotationAngle(0);
    // enable rotation of the chart by touch
    chart.setRotationEnabled(true);
    chart.setHighlightPerTapEnabled(true);

    fillPieData(chart, left, main);

    // Comes after fillPieData so the newly set data animates in over 1.4 seconds each time.
    chart.animateY(1400, Easing.EaseInOutQuad);

    Legend l = chart.getLegend();
    l.setEnabled(false);

    chart.setEntryLabelColor(ContextCompat.getColor(MyApplication.context, R.color.onSurface));
    chart.setEntryLabelTextSize(12f);
  }

  private void updateCharts() {
    // The bounds run from the start to the end of the current day, so only entries dated today
    // count.
    Calendar date_from = Calendar.getInstance();
    Clock.setStartOfDay(date_from);
    Calendar date_to = Calendar.getInstance();
    Clock.setEndOfDay(date_to);

    List<Schedule> list = QueryOrm
      .selectAll(Schedule.class,
        new QueryBuilder(Schedule.class)
          .andEquals("id_user_schedule", Prefs.getUserId())
          .andEquals("type", ScheduleType.nutrition.getValue())
          .andCompare("date_schedule", date_from.getTime(), Operator.IsGreaterThanOrEqualTo)
          .andCompare("date_schedule", date_to.getTime(), Operator.IsLessThanOrEqualTo));
    int eaten_kcal = 0;
    double eaten_protein = 0f;
    // Each schedule points at its Nutrition row through idTarget; a schedule whose Nutrition row
    // isn't found adds nothing.
    for (Schedule item : list) {
      Nutrition nutrition = QueryOrm.selectById(Nutrition.class, item.idTarget);
      if (nutrition != null) {
        eaten_kcal += nutrition.energy;
        // Protein is summed as a double after WeightUnit.gramm.convert and truncated only when
        // passed to setupChart, so 40.7 shows as 40.
        eaten_protein += WeightUnit.gramm.convert(nutrition.protein);
      }
    }

    // A goal falls back to its integer resource when none was saved through the edit dialog.
    int kcal_per_day = Prefs
      .getInt("nutrition_energy_per_day_default",
        getResources().getInteger(R.integer.nutrition_energy_per_day_default));
    int protein_per_day = Prefs
      .getInt("nutrition_protein_per_day_default",
        getResources().getInteger(R.integer.nutrition_protein_per_day_default));

    setupChart(chartEnergy, eaten_kcal, kcal_per_day, Strings.getString("nt_energy"),
      Strings.getString("ms_kcal"));
    setupChart(chartProtein, (int) eaten_protein, protein_per_day, Strings.getLabel("ms_protein"),
      WeightUnit.gramm.getSymbol());
  }


  private void setupRecycler()
	{
	    // Nested scrolling is off so the list scrolls with nsMain, which is why paging listens on
	    // nsMain rather than on the recycler.
	    recycler.setNestedScrollingEnabled(false);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
		recycler.setLayoutManager(mLayoutManager);
        recycler.setNestedScrollingEnabled(false);

	    //Space item decorator
	    int space = (int) getResources().getDimension(R.dimen.view_vertical_margin);
	    recycler.addItemDecoration(new SpaceItemDecoration(space));


        // Every scroll event can call loadPage; endReached stops further queries once a page comes
        // back empty.
        nsMain.setOnScrollChangeListener( new PagingScrollListener(mLayoutManager)   {
            @Override
            public void onScrolled(int dx, int dy)
            {
                if (!endReached)
                    loadPage();
            }
        } );
		// The list starts empty, and loadPage fills it through appendAll. Rows are laid out with
		// ListItemWorkoutSchedule.
		List<NutritionListItem> list = new ArrayList<>();
		adapter = new GenericAdapter<NutritionListItem>(activity, list, ListItemWorkoutSchedule.class);
		recycler.setAdapter((GenericAdapter) adapter);

		// Taps go to RowClickListener. The more button opens the popup menu, and the rest of the
		// row opens the entry for editing.
		recycler.addOnItemTouchListener((new RecyclerItemClickListener(activity, recycler,
				new RowClickListener(FragmentNutrition.this))));

	}


    /**
     * The statistic action shows only when the adapter holds more than one item. Both objects must
     * exist, and onCreateView and onCreateOptionsMenu each call this whichever of them runs later.
     */
    private void updateMenuVisibility() {
        if (statisticItem != null && adapter != null)
            statisticItem.setVisible(adapter.getItemCount() > 1);
    }

    /**
     * Parses a daily goal, returning 0 when the text is not a whole number that fits an int.
     */
    private static int parseGoal(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Draws today as a percentage of max, plus a remainder slice while under 100. For max 2000 and
     * today 1500, target is 75 and the slices are 75 and 25. For today 2500, target is 125 and the
     * single slice is colored actionRed.
     */
    private void fillPieData(PieChart chart, float max, float today) {
      ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

      float target = today * 100 / max;
      entries.add(new PieEntry(target));

      if (target < 100f) {
        entries.add(new PieEntry(100f - target));
      }

      PieDataSet dataSet = new PieDataSet(entries, null);

      dataSet.setDrawValues(false);
      dataSet.setSliceSpace(3f);
      dataSet.setSelectionShift(5f);
      ArrayList<Integer> colors = new ArrayList<Integer>();
      // The first color goes to the eaten slice and the second to the remainder; with only one
      // slice, only the first is used.
      colors.add(ContextCompat.getColor(activity, target < 100f ? R.color.accent : R.color.actionRed));
      colors.add(ContextCompat.getColor(activity, R.color.background));

      dataSet.setColors(colors);

      PieData data = new PieData(dataSet);
      data.setValueFormatter(new PercentFormatter(chart));
      data.setValueTextSize(11f);
      // A color of 0 is fully transparent, which is used when nothing was eaten.
      data.setValueTextColor(target > 0f ? ContextCompat.getColor(MyApplication.context, R.color.onSurface) : 0);
      chart.setData(data);

      // undo all highlights
      chart.highlightValues(null);

      chart.invalidate();
    }

	
	/**
	 * Sets the title to "date, time", plus ". note" when the schedule has a note. Details hold the
	 * linked Nutrition row's energy and protein in grams; if that row isn't found, details keep
	 * their previous value.
	 */
	private void fillItemText(NutritionListItem item)
	{
		Calendar date  = Calendar.getInstance();
		date.setTime(item.schedule.date);
		item.title = new DateString(date ).toString() + ", " + Clock.formatTime(item.schedule.date);
		if (!StringUtils.isEmpty(item.schedule.note))
			item.title += ". " + item.schedule.note;

		Nutrition nutrition = QueryOrm
				.selectById(Nutrition.class, item.schedule.idTarget);
	    if (nutrition != null)
	    {
	    	item.details = String.format("%s %s %s, %s %s %s",
						Strings.getString("nt_energy"),
						nutrition.energy, Strings.getString("ms_kcal"),
						Strings.getLabel("ms_protein"),
						(new NumberFormatter()).format(WeightUnit.gramm.convert(nutrition.protein)), WeightUnit.gramm.getSymbol());
	    }
    }

  @OnClick(R.id.bEdit)
  public void bEditClick() {
    // Opens a dialog prefilled with the current goals. The positive button is created with a null
    // handler, and the real one is attached in onShow. That replaces the button's default dismiss,
    // so a bad value leaves the dialog open with an error shown.
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

    // Get the layout inflater
    View dialoglayout = getActivity().getLayoutInflater()
      .inflate(R.layout.dialog_nutrition_settings, null);
    alertDialogBuilder.setView(dialoglayout);

    final TextInputLayout tiKcal = (TextInputLayout) dialoglayout.findViewById(R.id.tiEnergy);
    final EditText etKcal = (EditText) dialoglayout.findViewById(R.id.etEnergy);
    final TextInputLayout tiProtein = (TextInputLayout) dialoglayout.findViewById(R.id.tiProtein);
    final EditText etProtein = (EditText) dialoglayout.findViewById(R.id.etProtein);

    tiKcal.setHint(Strings.getString("nt_energy") + " (" + Strings.getString("ms_kcal") + ")");

    tiProtein.setHint(Strings.getLabel("ms_protein") + " (" + WeightUnit.gramm.getSymbol() + ")");

    int kcal = Prefs
      .getInt("nutrition_energy_per_day_default",
        getResources().getInteger(R.integer.nutrition_energy_per_day_default));
    etKcal.setText(String.valueOf(kcal));
    int protein = Prefs
      .getInt("nutrition_protein_per_day_default",
        getResources().getInteger(R.integer.nutrition_protein_per_day_default));
    etProtein.setText(String.valueOf(protein));

    final AlertDialog dialog = alertDialogBuilder
      .setTitle(Strings.getString("nt_daily_consumption"))
      .setNegativeButton(Strings.getString("sg_cancel"), null)
      .setPositiveButton(Strings.getString("ok_string"), null)
      .create();

    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
        @Override
        public void onShow(final DialogInterface dialogInterface) {
          // getButton returns the button only once the dialog is shown, which is why the listener
          // is attached here.
          Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
          b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              String kcal = etKcal.getText().toString();
              String protein = etProtein.getText().toString();
              // Both values must be positive whole numbers. They are saved before the charts are
              // redrawn.
              if (StringUtils.isEmpty(kcal)) {
                tiKcal.setError(Strings.getString("sa_bad_value"));
                return;
              }
              if (StringUtils.isEmpty(protein)) {
                tiProtein.setError(Strings.getString("sa_bad_value"));
                return;
              }
              // parseGoal returns 0 for text such as "12.5" or "99999999999", so those fail the
              // same check as "0".
              int kcalValue = parseGoal(kcal);
              if (kcalValue <= 0) {
                tiKcal.setError(Strings.getString("sa_bad_value"));
                return;
              }
              int proteinValue = parseGoal(protein);
              if (proteinValue <= 0) {
                tiProtein.setError(Strings.getString("sa_bad_value"));
                return;
              }
              Prefs.putInt("nutrition_energy_per_day_default", kcalValue);
              Prefs.putInt("nutrition_protein_per_day_default", proteinValue);
              dialogInterface.dismiss();
              updateCharts();
            }
          });
        }
      });
    dialog.show();
  }
	
	@OnClick(R.id.fab)
	public void fabClick()
	{
		// Passes the current time in milliseconds as "date"; the result comes back under
		// requestAdd.
		Intent intent = new Intent(activity, ActivityNutrition.class);
		 intent.putExtra("date", Calendar.getInstance().getTime().getTime());
		 startActivityForResult(intent, requestAdd);
	 }
	
	/**
	 * Clears the rows and rewinds paging; callers follow it with loadPage to fetch the first page
	 * again.
	 */
	public void resetList()
	{
		adapter.clear();
		page = 0;
		endReached = false;
		}
	
	
	/**
	 * Fetches the user's next 10 nutrition schedules ordered by date_schedule, starting at page *
	 * 10. Page 2 reads rows 21 to 30.
	 */
	public void loadPage() 
	{
		final List<Schedule> list = QueryOrm
				.selectAll(Schedule.class, 
		new QueryBuilder(Schedule.class)
	.andEquals("id_user_schedule", Prefs.getUserId())
	.andEquals("type", ScheduleType.nutrition.getValue())
	.orderBy("date_schedule")
	.limit(10)
	.offset(page * 10));
		
			// An empty page marks the end, so scrolling stops triggering queries.
			if (list.size() == 0)
			{
				endReached = true;
			}
			else
			{
		List<NutritionListItem> tempList = new ArrayList<>();
		
		for (Schedule schedule : list)
		{
		NutritionListItem item =  new NutritionListItem();
		item.type = ScheduleType.nutrition;
		item.schedule = schedule;
		fillItemText(item);
		// Every row gets the more menu and a details line, with no workout status.
		item.hasMenu = true;
		item.hasDetails = true;
		item.status = WorkoutStatus.none;
  	    tempList.add(item);
	  	}
				
     adapter.appendAll(tempList);
			}
	  // page advances on every call, including one that returned nothing.
	  page++;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit results reload the same way, and only on RESULT_OK; a cancelled screen
        // leaves the list unchanged.
        if (requestCode == requestAdd || requestCode == requestEdit)
        {
            if (resultCode == Activity.RESULT_OK)
            {
              updateCharts();
              resetList();
	  		  loadPage();
	  		  // Runs last so it counts the rows of the reloaded first page.
	  		  updateMenuVisibility();
            }
        }
    }
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.nutrition, menu);
		// Kept so updateMenuVisibility can toggle the item whenever the list changes.
		statisticItem = menu.findItem(R.id.action_statistic);
        statisticItem.setTitle(Strings.getString("st_action_statistic"));
        MenuIcons.enableIcons(menu);
        updateMenuVisibility();
    }
	
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Cached first because centerText, fillPieData, the adapter and the row listeners all use
		// it.
		activity = getActivity();
		rootView  = inflater.inflate(R.layout.fragment_nutrition, container,
    			false);
        // Must come before any use of the @BindView fields below.
        ButterKnife.bind(this, rootView);
		
		tvDailyConsumption.setText(Strings.getString("nt_daily_consumption"));
  		tvHistory.setText(Strings.getString("st_action_history"));

		updateCharts();
		// Must run before loadPage, which appends to the adapter created here.
		setupRecycler();
		loadPage();
		// Requests one more layout pass after the current one, once the charts and first page are
		// in place.
		rootView.post(new Runnable() {
	        @Override
	        public void run() {
	        	rootView.requestLayout();
	        }
		});

		// Without this, the fragment's onCreateOptionsMenu is never called.
		setHasOptionsMenu(true);

		// If the menu doesn't exist yet, this does nothing, and onCreateOptionsMenu repeats the
		// call later.
		updateMenuVisibility();

		ToolbarHelper.setupToolbar(getActivity(), rootView);

		return rootView;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case R.id.action_statistic:
			Intent intent = new Intent(activity, ActivityNutritionStatistic.class);
			startActivity(intent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}	
	}

	// Lets the row listeners in this package reach the private chart and text updates
	static void refreshNutrition(FragmentNutrition fragment) {
		fragment.updateCharts();
	}

	/**
	 * Rewrites the item's title and details in place; the caller must notify the adapter for the
	 * row to redraw.
	 */
	static void refreshItem(FragmentNutrition fragment, NutritionListItem item) {
		fragment.fillItemText(item);
	}
}
