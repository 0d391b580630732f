/*
 * Builds the user's home dashboard from the local database. It shows a month calendar of schedule
 * entries, active programs, recent workouts and the user's own workouts, plus buttons to add a
 * workout, measurement, nutrition entry or note. `refreshData` rebuilds all four sections and
 * stamps `lastRefreshTime`. `reload` repeats it only after more than 2000 ms, and activity results
 * and the note dialog trigger it too. Each refresh installs a new `ScheduleCalendarFragment` whose
 * month listener queries that month's schedules and adds each as a `ScheduleDay`. Sections with no
 * rows are hidden, and non-empty ones are cleared and refilled.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briravio.streetworkoutrankmanager.ui.measure.ActivityMeasurement;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutrition;
import com.briravio.streetworkoutrankmanager.ui.programs.ProgramItemView;
import com.briravio.streetworkoutrankmanager.ui.schedule.ActivityCalendarDays;
import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.briravio.streetworkoutrankmanager.ui.schedule.ScheduleCalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySessionEditor;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.ScheduleModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import app.media.AdManager;
import com.roomorama.caldroid.CaldroidListener;
import app.ui.binding.FragmentHomeBinding;
import dates.DateUtils2;
import dialogs.NoteDialog;
import app.enums.EntryType;
import app.enums.Screen;
import app.enums.ScheduleStatus;
import app.i18n.TranslationStore;
import app.model.ScheduleDay;
import app.model.ScheduleEntry;
import app.model.ScheduleModel2;
import settings.AppSettings;
import app.billing.ProgramRepository;
import app.billing.ScheduleRepository;
import app.billing.UserSession;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UserMenuDashboardFragment extends Fragment implements Reloadable {
    FragmentHomeBinding binding;
    View rootView;
    User user;
    Context context;
    /**
     * `uptimeMillis` at the end of the last `refreshData`; 0 before the first one, which
     * `setupCalendar` treats as the first refresh.
     */
    long lastRefreshTime;
    private ScheduleCalendarFragment calendarFragment;
    /**
     * Adds every non-deleted schedule of the user dated between the month's start and end, both
     * bounds inclusive.
     */
    private ScheduleCalendarFragment.MonthLoadListener calendarListener = new ScheduleCalendarFragment.MonthLoadListener() {
        @Override
        public void onMonthLoad(int year, int month) {
            Calendar monthStart = DateUtils2.getMonthStart(month, year);
            Calendar monthEnd = DateUtils2.getMonthEnd(month, year);
            for (Schedule schedule : ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                    .whereLong("id_user_schedule", user._id)
                    .whereBool("is_deleted", false)
                    .where("date_schedule", monthStart.getTime(), ComparisonOperator.IsGreaterThanOrEqualTo)
                    .where("date_schedule", monthEnd.getTime(), ComparisonOperator.IsLessThanOrEqualTo))) {
                ScheduleDay day = new ScheduleDay(new ScheduleModel(schedule));
                // Targets the calendar fragment created by the most recent `setupCalendar`.
                calendarFragment.addSchedule(day);
            }
        }
    };
    /**
     * Static and shared by measurement, nutrition and session editor launches; `onActivityResult`
     * refreshes only for this code.
     */
    public static int requestCode = 1;
    final CaldroidListener dateSelectListener = new CaldroidListener() {
        @Override
        public void onSelectDate(Date date, View view) {

            // Start day activity
            Intent intent = new Intent(context, ActivityCalendarDays.class);
            // The selected date travels as epoch milliseconds; the activity, not this fragment,
            // starts the day view and so receives its result.
            intent.putExtra("date", date.getTime());
            getActivity().startActivityForResult(intent, ActivityUserMenu.REQUEST_CALENDAR_DAYS);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        context = getContext();

        // Set up button listeners
        binding.content.addButton.setOnClickListener(this::onAddButtonClick);
        binding.content.measureButton.setOnClickListener(this::onMeasureButtonClick);
        binding.content.nutritionButton.setOnClickListener(this::onNutritionButtonClick);
        binding.content.noteButton.setOnClickListener(this::onNoteButtonClick);

        // Set translations
        binding.content.activeProgramsTitle.setText(TranslationStore.lookup("th_active_programs"));
        binding.content.recentWorkoutsTitle.setText(TranslationStore.lookup("th_recent_workouts"));
        binding.content.myWorkoutsTitle.setText(TranslationStore.lookup("th_my_workouts"));
        binding.content.addEventTitle.setText(TranslationStore.lookup("sch_add_event_title"));

        // Must be set before `refreshData`, since every section queries by this user's ids.
        user = UserSession.getCurrentUser();
        refreshData();
        AdManager.showBannerAdInView(getActivity(), rootView);
        return rootView;
    }

    private void onAddButtonClick(View v) {
        showAddMenu();
    }

    private void onMeasureButtonClick(View v) {
        openMeasurement();
    }

    private void onNutritionButtonClick(View v) {
        openNutrition();
    }

    private void onNoteButtonClick(View v) {
        addNoteForToday();
    }

    @Override
    public void reload() {
        // For example, after a refresh at 10000 ms, a `reload` at 11500 is skipped and one at
        // 12500 refreshes; a gap of exactly 2000 is also skipped.
        if (SystemClock.uptimeMillis() - lastRefreshTime > 2000) {
            refreshData();
        }
    }

    private void refreshData() {
        setupCalendar();
        loadActivePrograms();
        loadRecentWorkouts();
        loadUserWorkouts();
        // Stamped only after all sections are loaded, so the first `setupCalendar` call still sees
        // 0.
        lastRefreshTime = SystemClock.uptimeMillis();
    }

    private void setupCalendar() {
        calendarFragment = new ScheduleCalendarFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // `Calendar.MONTH` is zero-based, so adding 1 gives 1 to 12 for the calendar arguments.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", false);
        args.putInt("startDayOfWeek", cal.getFirstDayOfWeek());
        args.putBoolean("squareTextViewCell", false);
        if (AppSettings.theme.isDarkTheme()) {
            args.putInt("themeResource", R.style.CaldroidDefaultDark);
        }
        calendarFragment.setArguments(args);
        calendarFragment.setCaldroidListener(dateSelectListener);
        // Any exception from the transaction is swallowed and the listener setup below still runs.
        try {
            FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
            t.replace(R.id.calendar, calendarFragment);
            t.commit();
        } catch (Exception e) {
        }

        // A fragment commit runs asynchronously. On the first refresh (lastRefreshTime still 0)
        // the month listener and reload wait 900 ms so the new fragment can be attached first.
        // Later refreshes run the pending commit first and then do this immediately.
        if (lastRefreshTime <= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarFragment.setMonthListener(calendarListener);
                    calendarFragment.refreshView();
                }
            }, 900);
        } else {
            // Forces the replace committed above to run now, so the new calendar fragment is
            // attached before its listener is set and it is refreshed.
            getActivity().getSupportFragmentManager().executePendingTransactions();
            calendarFragment.setMonthListener(calendarListener);
            calendarFragment.refreshView();
        }
    }

    private void loadUserWorkouts() {
        // Own workouts are those with program id 0 and the user's external id, at most 5.
        List<Workout> workouts = ActiveRecord.selectAll(Workout.class,
                new Query(Workout.class).whereEquals("program_id_workout", 0).whereLong("user_external_id_workout", user.ExternalId).limit(5)
        );
        if (workouts.size() == 0) {
            binding.content.myWorkoutsTitle.setVisibility(View.GONE);
            binding.content.myWorkoutsContainer.setVisibility(View.GONE);
            return;
        } else {
            binding.content.myWorkoutsTitle.setVisibility(View.VISIBLE);
            binding.content.myWorkoutsContainer.setVisibility(View.VISIBLE);
            // Clearing before refilling keeps repeated refreshes from stacking duplicate rows.
            binding.content.myWorkoutsContainer.removeAllViews();
        }
        for (Workout w : workouts) {
            WorkoutModel wm = new WorkoutModel(w);
            ScheduleModel2 model = new ScheduleModel2();
            model.name = wm.getFullName();
            // Every row is shown as scheduled with no description; `scheduleId` carries the
            // workout's external id.
            model.status = ScheduleStatus.scheduled;
            model.description = null;
            model.scheduleId = wm.entity.id_external;
            ListItemWorkoutSchedule ucItem = new ListItemWorkoutSchedule(context);
            ucItem.setModel(model);
            LinearLayout.LayoutParams tL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tL.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin));
            binding.content.myWorkoutsContainer.addView(ucItem, tL);
        }
    }

    private void loadActivePrograms() {
        // Local midnight today, so schedules from today onward count as active.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        // Keeps scheduled, non-deleted entries with a program id above 0, ordered by date and
        // grouped by program, giving one entry per program.
        List<Schedule> activeSchedules = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .whereLong("id_user_schedule", user._id)
                .where("date_schedule", todayStart.getTime(), ComparisonOperator.IsGreaterThanOrEqualTo)
                .whereEquals("status_schedule", ScheduleStatus.scheduled.ordinal())
                .where("id_program", 0, ComparisonOperator.IsGreaterThan)
                .whereBool("is_deleted", false)
                .orderBy("date_schedule")
                .groupBy("id_program"));
        if (activeSchedules.size() == 0) {
            binding.content.activeProgramsTitle.setVisibility(View.GONE);
            binding.content.activeProgramsContainer.setVisibility(View.GONE);
            binding.content.activeProgramsSection.setVisibility(View.GONE);
            return;
        } else {
            binding.content.activeProgramsTitle.setVisibility(View.VISIBLE);
            binding.content.activeProgramsContainer.setVisibility(View.VISIBLE);
            binding.content.activeProgramsSection.setVisibility(View.VISIBLE);
            binding.content.activeProgramsContainer.removeAllViews();
        }
        for (Schedule schedule : activeSchedules) {
            ProgramRepository programRepo = new ProgramRepository();
            ScheduleEntry progTitle = programRepo.loadProgramDetails(schedule.idProgram, user._id);
            // Programs whose details do not load are skipped, yet the section stays visible even
            // if every one is skipped.
            if (progTitle == null) {
                continue;
            }
            ProgramItemView pCalItem = new ProgramItemView(context);
            pCalItem.setModel(progTitle);
            LinearLayout.LayoutParams tL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These items get a right margin, unlike the workout rows, which get a bottom margin.
            tL.setMargins(0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin), 0);
            binding.content.activeProgramsContainer.addView(pCalItem, tL);
        }
    }

    private void loadRecentWorkouts() {
        ScheduleRepository scheduleRepo = new ScheduleRepository();
        // At most 5 ids are requested, and the workout query is limited to 5 as well.
        List<String> recentWorkoutIds = scheduleRepo.loadRecentWorkoutIds(user._id, 5);
        List<Workout> workouts = ActiveRecord.selectAll(Workout.class, new Query(Workout.class).limit(5)
                .whereIn("id_external_workout", recentWorkoutIds));
        if (workouts.size() == 0) {
            binding.content.recentWorkoutsTitle.setVisibility(View.GONE);
            binding.content.recentWorkoutsContainer.setVisibility(View.GONE);
            return;
        }
        binding.content.recentWorkoutsTitle.setVisibility(View.VISIBLE);
        binding.content.recentWorkoutsContainer.setVisibility(View.VISIBLE);
        binding.content.recentWorkoutsContainer.removeAllViews();
        for (Workout w : workouts) {
            WorkoutModel wm = new WorkoutModel(w);
            ScheduleModel2 model = new ScheduleModel2();
            model.name = wm.getFullName();
            model.status = ScheduleStatus.scheduled;
            model.description = null;
            model.scheduleId = wm.entity.id_external;
            ListItemWorkoutSchedule ucItem = new ListItemWorkoutSchedule(context);
            ucItem.setModel(model);
            LinearLayout.LayoutParams tL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tL.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin));
            binding.content.recentWorkoutsContainer.addView(ucItem, tL);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a `RESULT_OK` for this fragment's code refreshes; a cancelled activity leaves the
        // dashboard as is.
        if (requestCode == UserMenuDashboardFragment.requestCode && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
    }

    public void openMeasurement() {
        Intent intent = new Intent(context, ActivityMeasurement.class);
        // The current time is passed as epoch milliseconds.
        intent.putExtra("date", Calendar.getInstance().getTime().getTime());
        startActivityForResult(intent, requestCode);
    }

    public void addNoteForToday() {
        // Wraps each of today's schedules in a `ScheduleModel` and checks for a note entry,
        // allowing at most one note per day.
        boolean hasNoteEntry = Stream.of(new ScheduleRepository().loadSchedulesForDay(Calendar.getInstance().getTime()))
                .map(ScheduleModel::new)
                .anyMatch(UserMenuDashboardFragment::isNoteSchedule);
        if (hasNoteEntry) {
            Toast.makeText(context, TranslationStore.lookup("sch_already_noted_day"), Toast.LENGTH_SHORT).show();
        } else {
            NoteDialog dialog = new NoteDialog();
            // The dashboard is rebuilt when the dialog invokes its callback.
            dialog.show(context, Calendar.getInstance().getTime(), () -> refreshData());
        }
    }

    private static boolean isNoteSchedule(ScheduleModel s) {
        return s.type == EntryType.note;
    }

    public void openNutrition() {
        Intent intent = new Intent(context, ActivityNutrition.class);
        intent.putExtra("date", Calendar.getInstance().getTime().getTime());
        startActivityForResult(intent, requestCode);
    }

    public void showAddMenu() {
        List<CharSequence> menuItemList = new ArrayList<>();
        // These indexes match the order in which the items are added below and are compared with
        // the index the dialog returns.
        int WORKOUTS = 0;
        int SESSIONS = 1;
        int PROGRAMS = 2;
        menuItemList.add(TranslationStore.lookup("ws_add_workout_from_list"));
        menuItemList.add(TranslationStore.lookup("ws_create_sesson_from_exercises"));
        menuItemList.add(TranslationStore.lookup("ws_add_program_from_list"));
        CharSequence[] menuItems = menuItemList.toArray(new CharSequence[menuItemList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(TranslationStore.lookup("ws_new_workout"));
        builder.setItems(menuItems,
                (di, i) -> onAddMenuItemClick(WORKOUTS, SESSIONS, PROGRAMS, di, i));
        builder.create().show();
    }

    /**
     * The workouts and programs choices switch navigation in the host, which must be an
     * `ActivityUserMenu` for the cast; sessions open the editor for now with `requestCode`.
     */
    private void onAddMenuItemClick(int WORKOUTS, int SESSIONS, int PROGRAMS, DialogInterface di, int i) {
        if (i == WORKOUTS) {
            ((ActivityUserMenu) getActivity()).selectNavItem(Screen.workouts);
        } else if (i == SESSIONS) {
            Intent intent = new Intent(context, ActivitySessionEditor.class);
            intent.putExtra("date", Calendar.getInstance().getTime().getTime());
            startActivityForResult(intent, requestCode);
        } else if (i == PROGRAMS) {
            ((ActivityUserMenu) getActivity()).selectNavItem(Screen.programs);
        }
    }
}
