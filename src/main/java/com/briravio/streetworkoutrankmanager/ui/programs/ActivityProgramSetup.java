/*
 * Lets the user plan when a workout program runs. Weekday toggles, a start time and a first
 * workout feed refreshScheduleEntries, which places the program's workouts on an embedded Caldroid
 * calendar: scheduled dates ahead, skipped dates behind. onCreate builds the toggles and then
 * loads workouts; if any workout lacks a positive external id, an API sync runs first and
 * onTaskComplete reloads on success. Tapping a calendar date moves the start date within a
 * seven-day window, and every change rebuilds the calendar from the shared fields startTime,
 * currentDate, workoutNumber and scheduledDays. Saving writes the scheduled entries as Schedule
 * rows and handles notification permission; when editing it then returns RESULT_OK, otherwise it
 * opens ActivityProgramStarted and finishes once that screen reports RESULT_OK.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.media.AdManager;

import api.request.ApiMethod;
import api.request.ApiResponse;

import com.briravio.streetworkoutrankmanager.ui.schedule.ScheduleCalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.ProgramModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import app.config.Settings;

import dates.DateUtils2;

import app.ui.binding.ProgramSetupBinding;

import app.enums.ScheduleStatus;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.i18n.TranslationStore;

import app.billing.NotificationScheduler;
import app.billing.ProgramRepository;
import app.billing.UserSession;

import app.model.ScheduleDay;

import settings.AppSettings;

import app.sync.ApiSyncRequest;
import app.sync.ContentSyncResult;

import tasks.ApiClient;
import tasks.TaskCallback;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCalendarDayCheck;

public class ActivityProgramSetup extends AppCompatActivity implements TaskCallback<ApiResponse> {
    /**
     * Self-reference set in onCreate and used as the Context inside anonymous listeners.
     */
    ActivityProgramSetup activity;
    ProgramSetupBinding binding;
    /**
     * Set when the launching intent carries workout_number; saving then returns to the caller
     * instead of opening the confirmation screen.
     */
    boolean isEditing = false;

    private ScheduleCalendarFragment calendarFragment;
    /**
     * Accepts a tap only for a day from today to six days ahead; any other tap shows a toast and
     * leaves the schedule unchanged.
     */
    final CaldroidListener dateClickListener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            Calendar currentTime = Calendar.getInstance();
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Rejects days before today; the same-day check lets today through even though a date
            // at midnight is earlier than the current time.
            if (DateUtils2.isSameDay(cal, currentTime) == false &&
                    cal.getTimeInMillis() < currentTime.getTimeInMillis()) {

                // A past day that holds a skipped entry gets its own message, so the user sees why
                // it is marked.
                ScheduleDay schedule = ((ScheduleCalendarFragment) getCalendarFragment()).getScheduleOn(date);
                if (schedule != null && schedule.status == ScheduleStatus.skipped)
                    Toast.makeText(activity, TranslationStore.lookup("prs_workout_skipped"), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, TranslationStore.lookup("prs_val_prev_days"), Toast.LENGTH_SHORT).show();
                return;

            }

            // The upper bound is now plus six days: with today the 10th, taps up to the 16th are
            // allowed and the 17th is refused, and the same-day check accepts the 16th whatever
            // its time.
            currentTime.add(Calendar.DAY_OF_MONTH, 6);
            if (DateUtils2.isSameDay(cal, currentTime) == false &&
                    cal.getTimeInMillis() > currentTime.getTimeInMillis()) {

                Toast.makeText(activity, TranslationStore.lookup("prs_val_7_days_limit"), Toast.LENGTH_SHORT).show();
                return;
            }

            // The tapped date becomes the day the forward layout starts from, and the whole
            // schedule is rebuilt from it.
            currentDate.setTime(date);
            refreshScheduleCalendar();

            getCalendarFragment().refreshView();
        }

    };

    private ScheduleCalendarFragment getCalendarFragment() {
        return calendarFragment;
    }

    private void refreshDateLabel() {
        binding.timeButton.setText(DateUtils2.formatTime(startTime));
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to run
     * before the activity is created; the callback schedules notifications only when permission is
     * granted.
     */
    private final ActivityResultLauncher<String> notificationPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    isGranted -> {
                        if (isGranted) {
                            new NotificationScheduler().scheduleNotifications();
                        }
                        // Proceed to next screen regardless of whether permission was granted or not
                        proceedAfterPermission();
                    }
            );

    private void proceedAfterPermission() {
        openNextScreen();
    }

    /**
     * Request code 1 is the one onActivityResult checks, so a RESULT_OK from the confirmation
     * screen closes this screen too.
     */
    private void openNextScreen() {
        if (isEditing) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent(this.getApplicationContext(), ActivityProgramStarted.class);
            intent.putExtra("id_external", programModel.entity.idExternal);
            startActivityForResult(intent, 1);
        }
    }

    ProgramModel programModel;
    /**
     * Only the hour and minute are used; every calendar entry takes them onto its date.
     */
    Calendar startTime;
    /**
     * dayNumber of the first workout placed forward; workouts with a smaller dayNumber are shown
     * as skipped.
     */
    int workoutNumber;
    /**
     * Keyed by Calendar.DAY_OF_WEEK values 1 to 7; true marks a training weekday.
     */
    SparseBooleanArray scheduledDays;
    /**
     * Day from which the forward layout starts; today by default.
     */
    Calendar currentDate;
    /**
     * Filled by loadWorkouts and read by refreshScheduleEntries.
     */
    List<Workout> workouts;

    /**
     * Creates a new ScheduleCalendarFragment on each call and replaces whatever occupies
     * R.id.calendar, so a reload after a sync rebuilds the calendar.
     */
    private void initCalendar() {
        // Setup caldroid to use as embedded
        calendarFragment = new ScheduleCalendarFragment();
        Bundle args = new Bundle();

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so adding 1 gives the 1 to 12 month the arguments carry.
        args.putInt("month", calendar.get(Calendar.MONTH) + 1);
        args.putInt("year", calendar.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", true);
        args.putInt("startDayOfWeek", calendar.getFirstDayOfWeek());
        args.putBoolean("showHeader", false);
        // Disabled dates still reach dateClickListener, which then explains with a toast why a
        // past or distant tap is refused.
        args.putBoolean("enableClickOnDisabledDates", true);

        if (AppSettings.theme.isDarkTheme())
            args.putInt("themeResource", R.style.CaldroidDefaultDark);

        calendarFragment.setArguments(args);

        // Entries are filled before the fragment is committed, so it first appears with the
        // schedule already in place.
        refreshScheduleEntries();

        calendarFragment.setCaldroidListener(dateClickListener);

        FragmentTransaction t = getSupportFragmentManager().beginTransaction();

        t.replace(R.id.calendar, calendarFragment);

        t.commit();

    }

    private void initDayToggles() {
        Calendar date = Calendar.getInstance();
        // Moves to the first day of the current week, so the seven toggles follow the locale's
        // week order.
        date.set(Calendar.DAY_OF_WEEK, date.getFirstDayOfWeek());
        scheduledDays = new SparseBooleanArray();

        for (int i = 0; i < 7; i++) {

            int day = date.get(Calendar.DAY_OF_WEEK);
            // Every weekday starts as a training day.
            scheduledDays.put(day, true);

            UcCalendarDayCheck v = new UcCalendarDayCheck(activity);

            v.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            v.setGravity(Gravity.CENTER_HORIZONTAL);
            v.setDay(day);

            v.setListener(new UcCalendarDayCheck.OnDayCheckListener() {

                public boolean onDayCheck(int day, boolean isChecked) {

                    if (isChecked == false) {

                        // Counts set days over DAY_OF_WEEK 1 to 7. With two or fewer set, the
                        // uncheck is refused and false is returned without touching scheduledDays,
                        // so this listener cannot take the count below two: with three set one can
                        // go, with two set none can.
                        int daysSet = 0;
                        for (int i = 1; i < 8; i++) {
                            if (scheduledDays.get(i) == true) daysSet++;
                        }
                        if (daysSet <= 2) {
                            Toast.makeText(activity, TranslationStore.lookup("prs_val_skipped_days"), Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    }

                    scheduledDays.put(day, isChecked);

                    // If the toggled weekday is the start date's weekday, the start date resets to
                    // today.
                    if (currentDate.get(Calendar.DAY_OF_WEEK) == day) {
                        currentDate = Calendar.getInstance();
                    }

                    refreshScheduleCalendar();
                    getCalendarFragment().refreshView();

                    return true;
                }

            });
            binding.calendarDayCheckers.addView(v);

            date.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void onTimeClick(View v) {
        showTimePicker();
    }

    private void onWorkoutClick(View v) {
        showWorkoutPicker();
    }

    private void onSaveClick(View v) {
        saveSchedule();
    }

    private void onRetryClick(View v) {
        loadWorkouts();
    }

    private static boolean isLocalWorkout(Workout w) {
        return w.id_external <= 0;
    }

    /**
     * If any workout has no positive external id, an API sync starts and onTaskComplete calls this
     * method again on success. Otherwise the labels are set and the calendar is built, which needs
     * startTime and scheduledDays to be set already.
     */
    private void loadWorkouts() {
        workouts = new ProgramRepository().loadProgramWorkouts(programModel.entity.idExternal);

        boolean hasLocalWorkouts = com.annimon.stream.Stream.of(workouts).anyMatch(ActivityProgramSetup::isLocalWorkout);
        if (hasLocalWorkouts) {
            binding.loader.showLoading();

            // The assignment inside the constructor call records the id before the request runs,
            // so the response can be matched to it.
            ApiSyncRequest req = new ApiSyncRequest(syncTaskId = ApiClient.nextRequestId());
            new ApiClient(this).execute(req);

        } else {
            refreshDateLabel();
            binding.firstWorkoutButton.setText(String.valueOf(workoutNumber));
            initCalendar();
        }
    }

    /**
     * Makes two passes over workouts. The forward pass starts at currentDate and marks workouts
     * with dayNumber >= workoutNumber as scheduled; the backward pass starts the day before
     * currentDate and marks earlier workouts as skipped. An empty workout uses up a day but gets
     * no entry. Example: dayNumbers 1 to 5 with 3 empty, workoutNumber 2, Mon/Wed/Fri set, start
     * Monday. Forward, 2 falls on Monday, 3 uses Tuesday, 4 falls on Wednesday, and 5 moves past
     * Thursday to Friday. Backward, 1 steps to Sunday, then past Saturday to the previous Friday,
     * where it is marked skipped.
     */
    private void refreshScheduleEntries() {
        // Returns early until initCalendar has created the fragment.
        if (calendarFragment == null)
            return;

        ((CaldroidFragment) calendarFragment).clearSelectedDates();
        calendarFragment.clearSchedules();

        Calendar today = Calendar.getInstance();
        calendarFragment.setSelectedDate(today.getTime());

        Calendar cal = Calendar.getInstance();
        cal.setTime(currentDate.getTime());
        // Each entry carries the chosen start time on its date.
        cal.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE));


        List<ScheduleDay> schedules = new ArrayList<ScheduleDay>();
        for (Workout w : workouts) {

            if (w.dayNumber >= workoutNumber) {

                if (w.isEmpty == false) {

                    // Moves forward to the next checked weekday; the toggle rule keeps at least
                    // two days checked, so this loop ends.
                    while (scheduledDays.get(cal.get(Calendar.DAY_OF_WEEK)) == false)
                        cal.add(Calendar.DAY_OF_MONTH, 1);


                    ScheduleDay d = new ScheduleDay();
                    d.date = cal.getTime();
                    d.status = ScheduleStatus.scheduled;
                    d.workoutId = w.id_external;
                    d.hasWorkout = true;
                    schedules.add(d);
                }
                // Advances for empty workouts as well, so a rest day takes up a calendar day.
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        calendarFragment.addSchedules(schedules);
        // The first and last entries bound the highlighted range, and the last becomes the
        // calendar's maximum date.
        Date d1 = schedules.get(0).date;
        Date d2 = schedules.get(schedules.size() - 1).date;
        calendarFragment.setSelectedDates(d1, d2);
        calendarFragment.setMaxDate(d2);

        // show incomplete days
        cal.setTime(currentDate.getTime());
        // Walks the list from its end, so the workout just before workoutNumber lands nearest the
        // start date.
        for (int i = workouts.size() - 1; i >= 0; i--) {
            Workout w = workouts.get(i);
            if (w.dayNumber < workoutNumber) {

                cal.add(Calendar.DAY_OF_MONTH, -1);

                if (w.isEmpty == false) {

                    while (scheduledDays.size() > 0 && scheduledDays.get(cal.get(Calendar.DAY_OF_WEEK)) == false)
                        cal.add(Calendar.DAY_OF_MONTH, -1);

                    ScheduleDay d = new ScheduleDay();
                    d.date = cal.getTime();
                    d.status = ScheduleStatus.skipped;
                    d.workoutId = w.id_external;
                    d.hasWorkout = true;
                    // Skipped entries are for display only; saveSchedule stores only scheduled
                    // ones.
                    calendarFragment.addSchedule(d);
                }
            }
        }
    }

    /**
     * Lists only the program's non-empty workouts in dayNumber order and preselects the one whose
     * dayNumber equals workoutNumber, or the first row if none matches. This local list shadows
     * the field, so OK picks from this query's results.
     */
    public void showWorkoutPicker() {
        List<Workout> workouts = ActiveRecord.selectAll(Workout.class,
                new Query(Workout.class)
                        .whereEquals("program_id_workout", programModel.entity.idExternal)
                        .whereInt("is_empty", 0)
                        .orderBy("day_number_workout")
        );

        List<HashMap<String, String>> workoutNames = new ArrayList<HashMap<String, String>>();
        int selectedItem = 0;
        for (int i = 0; i < workouts.size(); i++) {

            HashMap<String, String> o = new HashMap<String, String>();
            WorkoutModel m = new WorkoutModel(workouts.get(i));


            o.put("name", m.getName());
            // The id is stored as a string for the adapter and parsed back to a long in the
            // ViewBinder.
            o.put("view", String.valueOf(workouts.get(i).id_external));
            // Empty value; the key exists only so the adapter maps a column to the radio button.
            o.put("radio", "");

            workoutNames.add(o);

            if (m.entity.dayNumber == workoutNumber)
                selectedItem = i;
        }

        SimpleAdapter simpleAdp = new SimpleAdapter(this, workoutNames, R.layout.listitem_programday,
                new String[]{"name", "view", "radio"},
                new int[]{R.id.tvName, R.id.bView, R.id.rdBtn});

        simpleAdp.setViewBinder(new SimpleAdapter.ViewBinder() {

            public boolean setViewValue(View view, Object data, String textRepresentation) {

                if (view.getId() == R.id.bView) {
                    final long w_id = Long.valueOf((String) data);

                    Button button = (Button) view;
                    button.setText(TranslationStore.lookup("st_action_open"));
                    button.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View v) {

                            Intent intent = new Intent(activity, ActivityWorkout.class);
                            intent.putExtra("ID_EXTERNAL", w_id);
                            activity.startActivity(intent);
                        }
                    });
                    return true;
                }
                // Other views fall back to SimpleAdapter's default binding.
                return false;
            }
        });

        new AlertDialog.Builder(this)
                .setTitle(TranslationStore.lookup("prs_choose_workout_title"))
                .setSingleChoiceItems(simpleAdp, selectedItem, null)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                        // Reads the checked row from the dialog's list, which starts with
                        // selectedItem checked.
                        int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();

                        workoutNumber = workouts.get(selectedPosition).dayNumber;
                        binding.firstWorkoutButton.setText(String.valueOf(workoutNumber));

                        refreshScheduleCalendar();
                        getCalendarFragment().refreshView();
                    }

                }).show();
    }

    /**
     * Request id of the latest sync; responses carrying another id are ignored.
     */
    Long syncTaskId;

    @Override
    public void onTaskComplete(ApiResponse result) {

        // Only sync responses are handled here.
        if (result.method == ApiMethod.apiSync) {

            if (syncTaskId.equals(result.entityId) == false)
                return;

            // Either kind of failure shows the error in the loader, whose retry button calls
            // loadWorkouts again.
            if (result.success == false) {
                binding.loader.setError(app.api.ApiClient.localizeError(result.statusCode, result.errorText));

            } else {

                ContentSyncResult res = (ContentSyncResult) result;
                // A successful outer response still needs request2 to have succeeded before
                // workouts are reloaded.
                if (res.request2.success) {
                    binding.loader.showMainView();
                    loadWorkouts();
                } else {
                    binding.loader.setError(app.api.ApiClient.localizeError(res.statusCode, res.errorText));
                }
            }
        }
    }

    /**
     * Saves in this order: pending rows for this program and user go through
     * markPendingSchedulesDeleted, each forward entry is written as a Schedule, program settings
     * are saved, and notifications are handled before leaving the screen.
     */
    public void saveSchedule() {

        ActiveRecord user = UserSession.getCurrentUser();

        new ProgramRepository().markPendingSchedulesDeleted(programModel.entity.idExternal, user._id);

        for (ScheduleDay s : calendarFragment.getAllSchedules()) {

            // Only forward entries are stored; skipped ones from the backward pass are not.
            if (s.status != ScheduleStatus.scheduled) {
                continue;
            }

            // Reuses a row for this user and program that has scheduled status and is_deleted set.
            // Once it is saved with isDeleted false it no longer matches, so each such row is
            // reused at most once, and a new Schedule is created when none remain.
            Schedule sch = ActiveRecord.selectSingle(Schedule.class,
                    new Query(Schedule.class)
                            .whereEquals("id_user_schedule", user._id)
                            .whereEquals("id_program", programModel.entity.idExternal)
                            .whereInt("status_schedule", ScheduleStatus.scheduled.getIndex())
                            .whereBool("is_deleted", true));
            if (sch == null) {
                sch = new Schedule();
            }

            sch.date = s.date;
            sch.status = s.status.getIndex();
            sch.idUser = user._id;
            sch.idProgram = programModel.entity.idExternal;
            sch.idWorkout = s.workoutId;
            sch.modifiedTimestamp = DateUtils2.now();
            sch.isDeleted = false;
            sch.save();
        }

        // save settings
        new ProgramRepository().loadProgramSettings(programModel.entity.idExternal).save();

        // check if permission is granted to show notifications
        if (AppSettings.notifications.isEnabled()) {

            // schedule notifications
            new NotificationScheduler().scheduleNotifications();

            openNextScreen();

        } else {
            // When notifications are not enabled, asks for the POST_NOTIFICATIONS permission; the
            // launcher callback moves on to the next screen whatever the answer.
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }

    }

    /**
     * Opens at the current startTime in the device's 12 or 24 hour format; the chosen time updates
     * the button label and rebuilds the entries. The title is left out in landscape.
     */
    public void showTimePicker() {
        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                startTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                startTime.set(Calendar.MINUTE, minute);
                refreshDateLabel();
                refreshScheduleCalendar();
            }
        }, startTime.get(Calendar.HOUR_OF_DAY), startTime.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
            timePickerDialog.setTitle(TranslationStore.lookup("prs_choose_time_title"));

        timePickerDialog.show();

    }

    private void refreshScheduleCalendar() {
        refreshScheduleEntries();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the confirmation screen; passing its RESULT_OK on returns the whole flow to
        // this screen's caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ProgramSetupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(TranslationStore.lookup("prs_title"));
        binding.headerText.setText(TranslationStore.lookup("prs_choose_day"));
        binding.chooseTimeText.setText(TranslationStore.lookup("prs_choose_time"));
        binding.firstWorkoutText.setText(TranslationStore.lookup("prs_choose_workout"));
        binding.startButton.setText(TranslationStore.lookup("pr_start"));

        binding.timeButton.setOnClickListener(this::onTimeClick);
        binding.firstWorkoutButton.setOnClickListener(this::onWorkoutClick);
        binding.startButton.setOnClickListener(this::onSaveClick);
        binding.loader.setMainView(binding.scrollView);
        binding.loader.setOnTryAgainListener(this::onRetryClick);

        // Defaults: start time at the resource's default hour on the hour, start date today, first
        // workout 1.
        startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, getResources().getInteger(R.integer.default_workout_hour));
        startTime.set(Calendar.MINUTE, 0);
        currentDate = Calendar.getInstance();
        workoutNumber = 1;

        // The program is looked up by the id_external extra, which must be present.
        Program p = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", getIntent().getExtras().getLong("id_external"));

        programModel = new ProgramModel(p);

        Bundle bun = getIntent().getExtras();

        // In editing mode the first workout comes from the extra, and the time comes from this
        // program's earliest scheduled Schedule for the logged-in user, if there is one.
        if (bun.containsKey("workout_number")) {
            isEditing = true;
            workoutNumber = bun.getInt("workout_number");
            binding.startButton.setText(TranslationStore.lookup("st_action_save_cahnges"));

            // refresh time
            Schedule s = ActiveRecord.selectSingle(Schedule.class,
                    new Query(Schedule.class)
                            .whereEquals("id_program", programModel.entity.idExternal)
                            .whereEquals("id_user_schedule", Settings.getLoggedUserId())
                            .whereInt("status_schedule", ScheduleStatus.scheduled.getIndex())
                            .orderBy("date_schedule").limit(1));

            if (s != null) {
                Calendar temp = Calendar.getInstance();
                temp.setTime(s.date);
                startTime.set(Calendar.HOUR_OF_DAY, temp.get(Calendar.HOUR_OF_DAY));
                startTime.set(Calendar.MINUTE, temp.get(Calendar.MINUTE));
            }
        }

        // Toggles come first, since loadWorkouts may build the calendar at once and the layout
        // reads scheduledDays.
        initDayToggles();
        loadWorkouts();
        AdManager.showBannerAd(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen without setting a result.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
