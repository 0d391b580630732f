/*
 * Builds the signed-in user's home dashboard and reloads it as one unit. On creation it binds the
 * views, reads the current user and calls reloadAll. reloadAll replaces the calendar fragment,
 * then rebuilds the upcoming-program cards, the recent-workout list and the user's own workout
 * list from the local database. Every loader reads the shared user field, so that field must be
 * set before reloadAll runs. Buttons open measurement, nutrition, note and workout screens, and
 * reloadAll runs again on an OK result, when the note dialog finishes, or through reloadIfStale
 * once more than two seconds have passed since the last reload.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravio.streetworkoutrankmanager.ui.measure.ActivityMeasurement;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutrition;
import com.briravio.streetworkoutrankmanager.ui.programs.ListItemProgramEnrolled;
import com.briravio.streetworkoutrankmanager.ui.schedule.ActivityCalendarDays;
import com.briravio.streetworkoutrankmanager.ui.schedule.CalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySessionEditor;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.enums.MenuTab;
import com.lanlator.common.enums.ScheduleType;
import com.lanlator.common.enums.WorkoutStatus;
import com.lanlator.common.models.ScheduleModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.Comparison;
import com.lanlator.queryorm.lib.Orm;
import com.lanlator.queryorm.lib.Query;

import calendar.CalendarListener;

import datetime.Clock;

import dialogs.NoteDialog;

import helpers.ToolbarHelper;

import services.ProgramRepository;
import services.ScheduleRepository;
import app.billing.UserSession;

import viewmodels.CalendarEvent;
import viewmodels.EnrolledProgram;
import viewmodels.WorkoutScheduleItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import settings.AppSettings;

import localization.Strings;

import stream.Sequence;

public class FragmentHome extends Fragment implements AdminPage {
    /**
     * Shared by the measurement, nutrition and session-editor launches. onActivityResult reloads
     * only when this code comes back with RESULT_OK.
     */
    public static int requestCode = 1;

    View rootView;
    Context context;

    @BindView(R.id.tvAddEventTitle)
    TextView tvAddEventTitle;

    @BindView(R.id.tvPrograms)
    TextView tvPrograms;
    @BindView(R.id.llPrograms)
    LinearLayout llPrograms;
    @BindView(R.id.hsPrograms)
    HorizontalScrollView hsPrograms;
    @BindView(R.id.tvRecentWorkouts)
    TextView tvRecentWorkouts;
    @BindView(R.id.llRecentWorkouts)
    LinearLayout llRecentWorkouts;
    @BindView(R.id.tvMyWorkouts)
    TextView tvMyWorkouts;
    @BindView(R.id.llMyWorkouts)
    LinearLayout llMyWorkouts;

    private CalendarFragment calendarFragment;

    /**
     * Fills the calendar when a month is shown: it loads the user's schedules whose date lies from
     * rangeStart to rangeEnd, both bounds inclusive, and adds each one as a CalendarEvent. It
     * reads user, so it must only be attached after onCreateView has set that field.
     */
    private CalendarFragment.MonthRangeListener scheduleListener = new CalendarFragment.MonthRangeListener() {
        @Override
        public void onMonthChanged(int month, int year) {
            Calendar startDate = Clock.rangeStart(month, year);
            Calendar endDate = Clock.rangeEnd(month, year);

            List<Schedule> scheduleList = Orm.selectAll(Schedule.class,
                    new Query(Schedule.class)
                            .whereLong("id_user_schedule", user._id)
                            .where("date_schedule", startDate.getTime(), Comparison.IsGreaterThanOrEqualTo)
                            .where("date_schedule", endDate.getTime(), Comparison.IsLessThanOrEqualTo));

            for (Schedule s : scheduleList) {
                CalendarEvent item = new CalendarEvent(new ScheduleModel(s));
                calendarFragment.addEvent(item);
            }
        }
    };

    /**
     * Opens the day view for the tapped date, passed as epoch milliseconds. The request is started
     * from the host activity, so the result reaches the activity with calendarRequestCode and not
     * this fragment's onActivityResult.
     */
    final CalendarListener dateClickListener = new CalendarListener() {
        @Override
        public void onSelectDate(Date date, View view) {
            Intent intent = new Intent(context, ActivityCalendarDays.class);
            intent.putExtra("date", date.getTime());
            getActivity().startActivityForResult(intent, ActivityUserMenu.calendarRequestCode);
        }
    };
    User user;

    /**
     * Runs on every reload and creates a new CalendarFragment each time, which takes the place of
     * the previous one in the calendar container.
     */
    private void setupCalendar() {
        calendarFragment = new CalendarFragment();

        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so the +1 gives 1 to 12; in March MONTH is 2 and the
        // argument is 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", false);
        args.putInt("startDayOfWeek", cal.getFirstDayOfWeek());
        args.putBoolean("squareTextViewCell", false);
        if (AppSettings.theme.isDarkTheme())
            args.putInt("themeResource", R.style.CaldroidDefaultDark);

        calendarFragment.setArguments(args);
        calendarFragment.setCalendarListener(dateClickListener);

        // Any exception while the fragment is being placed is ignored, so the listener setup and
        // the other loaders below still run.
        try {
            FragmentTransaction t = getActivity().getSupportFragmentManager().m();
            t.r(R.id.calendar, calendarFragment);
            t.i();
        } catch (Exception ignored) {
        }

        // first load: the month listener is attached after a short delay
        if (lastReloadTime <= 0) {
            // lastReloadTime is only set at the end of reloadAll, so it is still 0 during the very
            // first reload and this branch runs only then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    calendarFragment.setMonthRangeListener(scheduleListener);
                    calendarFragment.refreshView();
                }
            }, 900);
        }
        else
        {
            calendarFragment.setMonthRangeListener(scheduleListener);
            calendarFragment.refreshView();
        }
    }

    /**
     * Shows up to five workouts that belong to no program (program id 0) and whose owner is the
     * current user's ExternalId. The heading and the list are hidden together when there are none.
     */
    private void loadMyWorkouts() {
        List<Workout> workouts = Orm.selectAll(Workout.class,
                new Query(Workout.class)
                        .whereInt("program_id_workout", 0)
                        .whereLong("user_external_id_workout", user.ExternalId)
                        .limit(5));

        if (workouts.size() == 0) {
            tvMyWorkouts.setVisibility(View.GONE);
            llMyWorkouts.setVisibility(View.GONE);
        } else {
            tvMyWorkouts.setVisibility(View.VISIBLE);
            llMyWorkouts.setVisibility(View.VISIBLE);

            // reloadAll can run many times on the same views, so the old rows are cleared first to
            // avoid duplicates.
            llMyWorkouts.removeAllViews();

            for (Workout workout : workouts) {
                WorkoutModel m = new WorkoutModel(workout);

                WorkoutScheduleItem li = new WorkoutScheduleItem();
                li.title = m.getFullName();
                // Each row is shown as scheduled and without a subtitle, whatever the workout's
                // real state.
                li.status = WorkoutStatus.scheduled;
                li.subtitle = null;
                li.externalId = m.entity.id_external;

                ListItemWorkoutSchedule lis = new ListItemWorkoutSchedule(context);
                lis.setModel(li);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin));
                llMyWorkouts.addView(lis, lp);
            }
        }
    }

    /**
     * Shows one card for each program that still has a scheduled entry today or later. The query
     * keeps only program entries (id_program above 0) and groups them by program.
     */
    private void loadPrograms() {
        // Truncates the current time to local midnight; at 14:35:12.500 the bound becomes
        // 00:00:00.000 today, so entries from earlier today still count.
        Calendar localCal = Calendar.getInstance();
        localCal.set(Calendar.HOUR_OF_DAY, 0);
        localCal.set(Calendar.MINUTE, 0);
        localCal.set(Calendar.SECOND, 0);
        localCal.set(Calendar.MILLISECOND, 0);

        List<Schedule> items = Orm.selectAll(Schedule.class,
                new Query(Schedule.class)
                        .whereLong("id_user_schedule", user._id)
                        .where("date_schedule", localCal.getTime(), Comparison.IsGreaterThanOrEqualTo)
                        .whereInt("status_schedule", WorkoutStatus.scheduled.ordinal())
                        .where("id_program", 0, Comparison.IsGreaterThan)
                        .orderBy("date_schedule")
                        .groupBy("id_program")); //only programs - one entry per program

        if (items.size() == 0) {
            tvPrograms.setVisibility(View.GONE);
            llPrograms.setVisibility(View.GONE);
            hsPrograms.setVisibility(View.GONE);
        } else {
            tvPrograms.setVisibility(View.VISIBLE);
            llPrograms.setVisibility(View.VISIBLE);
            hsPrograms.setVisibility(View.VISIBLE);

            llPrograms.removeAllViews();

            for (Schedule c : items) {
                // Programs the repository does not return as enrolled are skipped. Visibility
                // above depends on the number of schedule rows, not on how many cards get added.
                EnrolledProgram p = new ProgramRepository().findEnrolled(c.idProgram, user._id);

                if (p == null) continue;

                ListItemProgramEnrolled lps = new ListItemProgramEnrolled(context);
                lps.setModel(p);

                // The cards sit side by side in the horizontal scroller, so the margin goes on the
                // right rather than the bottom.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin), 0);

                llPrograms.addView(lps, lp);
            }
        }
    }

    private void loadRecentWorkouts() {
        // Takes up to five recent workout external ids from the schedule repository, then loads
        // the matching workouts. This query requests no ordering, so the rows follow the query
        // result and not the order of the id list.
        List<String> externalIds = new ScheduleRepository().getRecentWorkoutIds(user._id, 5);
        List<Workout> workouts = Orm.selectAll(Workout.class,
                new Query(Workout.class).limit(5)
                        .whereIn("id_external_workout", externalIds));

        if (workouts.size() == 0) {
            tvRecentWorkouts.setVisibility(View.GONE);
            llRecentWorkouts.setVisibility(View.GONE);
        } else {
            tvRecentWorkouts.setVisibility(View.VISIBLE);
            llRecentWorkouts.setVisibility(View.VISIBLE);
            llRecentWorkouts.removeAllViews();

            for (Workout workout : workouts) {
                WorkoutModel m = new WorkoutModel(workout);

                WorkoutScheduleItem li = new WorkoutScheduleItem();
                li.title = m.getFullName();
                li.status = WorkoutStatus.scheduled;
                li.subtitle = null;
                li.externalId = m.entity.id_external;

                ListItemWorkoutSchedule lis = new ListItemWorkoutSchedule(context);
                lis.setModel(li);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin));
                llRecentWorkouts.addView(lis, lp);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // The context is kept for building list items and intents in the loaders and click
        // handlers.
        context = getContext();

        ButterKnife.bind(this, rootView);

        tvPrograms.setText(Strings.get("th_active_programs"));
        tvRecentWorkouts.setText(Strings.get("th_recent_workouts"));
        tvMyWorkouts.setText(Strings.get("th_my_workouts"));
        tvAddEventTitle.setText(Strings.get("sch_add_event_title"));

        // Must come before reloadAll, because every query there filters on this user.
        user = UserSession.getCurrentUser();

        reloadAll();

        ToolbarHelper.setup(getActivity(), rootView);

        return rootView;
    }

    /**
     * Uptime in milliseconds at the end of the last reloadAll; 0 means no reload has finished yet.
     */
    long lastReloadTime = 0;

    private void reloadAll() {
        setupCalendar();
        loadPrograms();
        loadRecentWorkouts();
        loadMyWorkouts();

        lastReloadTime = SystemClock.uptimeMillis();
    }

    @Override
    public void reloadIfStale() {
        // With the last reload at 10000 ms, a call at 11500 ms (1500 elapsed) does nothing and a
        // call at 12500 ms (2500 elapsed) reloads.
        if (SystemClock.uptimeMillis() - lastReloadTime > 2_000)
            reloadAll();
    }

    @OnClick(R.id.bMeasure)
    public void bMeasureClick() {
        Intent intent = new Intent(context, ActivityMeasurement.class);
        // The current time is passed as epoch milliseconds under "date".
        intent.putExtra("date", Calendar.getInstance().getTime().getTime());
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.bNote)
    public void bNoteClick() {
        ScheduleRepository ss = new ScheduleRepository();

        // Only one note is allowed per day: if any of today's schedules is of type note, a toast
        // is shown and no dialog opens. Otherwise the dialog runs reloadAll when it finishes.
        if (Sequence.of(ss.getByDate(Calendar.getInstance().getTime())).map(ScheduleModel::new).anyMatch(FragmentHome::isNoteDay)) {
            Toast.makeText(context, Strings.get("sch_already_noted_day"), Toast.LENGTH_SHORT).show();
            return;
        }

        new NoteDialog().show(context, Calendar.getInstance().getTime(), this::reloadAll);
    }

    private static boolean isNoteDay(ScheduleModel m) {
        return m.type == ScheduleType.note;
    }

    @OnClick(R.id.bNutrition)
    public void bNutritionClick() {
        Intent intent = new Intent(context, ActivityNutrition.class);
        intent.putExtra("date", Calendar.getInstance().getTime().getTime());
        startActivityForResult(intent, requestCode);
    }

    @OnClick(R.id.bWorkout)
    public void bWorkoutClick() {
        List<CharSequence> options = new ArrayList<>();
        // These indices match the order in which the three options are added below (0 workout
        // list, 1 new session from exercises, 2 program list). They are handed to onWorkoutChoice
        // to decode the tapped position.
        int wo = 0;
        int wa = 1;
        int pr = 2;
        options.add(Strings.get("ws_add_workout_from_list"));
        options.add(Strings.get("ws_create_sesson_from_exercises"));
        options.add(Strings.get("ws_add_program_from_list"));

        CharSequence[] timer_types = options.toArray(new CharSequence[options.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.r(Strings.get("ws_new_workout"));
        builder.setItems(timer_types, (dialog, which) -> this.onWorkoutChoice(wo, wa, pr, dialog, which));

        AlertDialog alert = builder.a();
        alert.show();
    }

    /**
     * Options 0 and 2 cast the host to ActivityUserMenu to switch tabs, so this fragment must be
     * hosted by that activity. Option 1 opens the session editor for the current time with the
     * shared request code.
     */
    private void onWorkoutChoice(int wo, int wa, int pr, DialogInterface dialog, int which) {
        if (which == wo) {
            ((ActivityUserMenu) getActivity()).openTab(MenuTab.workouts);
        } else if (which == wa) {
            Intent i = new Intent(context, ActivitySessionEditor.class);
            i.putExtra("date", Calendar.getInstance().getTime().getTime());
            startActivityForResult(i, requestCode);
        } else if (which == pr) {
            ((ActivityUserMenu) getActivity()).openTab(MenuTab.programs);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FragmentHome.requestCode && resultCode == Activity.RESULT_OK) {
            reloadAll();
        }
    }
}
