/*
 * Shows the logged-in user's enrolled program. onCreate loads the program state for the
 * "id_external" extra. When that state has no current schedule, it shows a completion dialog that
 * closes the screen. Otherwise it loads the current workout and the program's non-deleted
 * schedules in date order, fills the header and builds a month calendar. The buttons lead to
 * starting the workout, program details and rescheduling. Child screens use request codes 1
 * (setup), 2 (workout play) and 3 (settings), and onActivityResult syncs with AuthUtils when each
 * returns RESULT_OK.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.briravio.streetworkoutrankmanager.ui.schedule.ScheduleCalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkoutPlay;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.ScheduleModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.media.AdManager;
import app.media.AuthUtils;
import com.roomorama.caldroid.CaldroidListener;
import app.config.Settings;
import app.constants.ResourceType;
import app.ui.binding.ProgramEnrolledBinding;
import app.enums.FeatureFlag;
import app.enums.ScheduleStatus;
import app.platform.ResourceHelper;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.model.ScheduleDay;
import app.model.ScheduleEntry;
import app.model.ScheduleModel2;
import app.net.url.ServerUrls;
import app.billing.AbTestRegistry;
import app.billing.ProgramRepository;
import app.billing.ScheduleRepository;
import settings.AppSettings;
import app.time.CalendarDate;
import dates.DateUtils2;

/**
 * Screen displayed when user has enrolled program
 */

public class ActivityProgramEnrolled extends AppCompatActivity {
    /**
     * Screen binding
     **/
    ProgramEnrolledBinding binding;

    /**
     * Context object
     **/
    Context context;

    /**
     * Calendar fragment
     */
    private ScheduleCalendarFragment calendarFragment;

    /**
     * Day number of the first missed workout, used for program re-schedule
     */
    int nextWorkoutDay = 0;

    /**
     * Current program state
     */
    ScheduleEntry programState;

    /**
     * List of schedules
     */
    List<Schedule> schedules;

    /**
     * Current workout model
     */
    WorkoutModel workoutModel;

    /**
     * Parent activity object - for later use in dialogs
     */
    ActivityProgramEnrolled activity;

    /**
     * Calendar tap handler: it asks the fragment for the schedule day on the tapped date. A hit
     * opens the workout details screen with that day's workout id, and an empty date only shows a
     * short toast.
     */
    final CaldroidListener dateClickListener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            ScheduleDay sch = calendarFragment.getScheduleOn(date);

            if(sch != null) {
                Intent intent = new Intent(context, ActivityWorkout.class);
                intent.putExtra("ID_EXTERNAL", sch.workoutId);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, TranslationStore.lookup("th_empty_day"), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Initializes calendar view
     */
    private void setupCalendar() {
        //calendar
        calendarFragment = new ScheduleCalendarFragment();
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added. March reads as 2 and is stored as 3.
        args.putInt("month", cal.get(Calendar.MONTH) + 1);
        args.putInt("year", cal.get(Calendar.YEAR));
        args.putBoolean("enableSwipe", true);
        args.putBoolean("sixWeeksInCalendar", true);
        // The week start follows the device locale's first day of week.
        args.putInt("startDayOfWeek", cal.getFirstDayOfWeek());
        // The theme argument is set only for the dark theme; otherwise the fragment keeps its
        // default style.
        if (AppSettings.theme.isDarkTheme())
            args.putInt("themeResource", R.style.CaldroidDefaultDark);
        calendarFragment.setArguments(args);


        //load data
        refreshSchedule();

        //setup listeners
        calendarFragment.setCaldroidListener(dateClickListener);


        //commit calendar view
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already held by the calendar container.
        t.replace(R.id.calendar, calendarFragment);
        t.commit();
    }

    /**
     * Fills header data
     */
    private void populateHeader() {
        binding.programName.setText(programState.program.name);
        // programState.position is passed straight in as the progress value.
        binding.progressBar.setProgress(programState.position);

        // The remote image is used only for users in test group 1 of the ProgramImages flag, and
        // only for programs whose userExternalId is 0. Every other case loads a local drawable
        // resolved from the program's image resource name.
        if (AbTestRegistry.isTestGroup(FeatureFlag.ProgramImages, 1) && programState.program.entity.userExternalId == 0) {
            //load program image
            Picasso.get()
                    .load(ServerUrls.programPdfUrl(programState.program.entity.idExternal, false))
                    .placeholder(R.drawable.program_placeholder)
                    .into(binding.image);

        } else {
            //load local image
            Picasso.get()
                    .load(ResourceHelper.getResourceId(programState.program.getImgMinResName(),
                            ResourceType.drawable))
                    .into(binding.image);
        }

        // Builds the row for the next workout: the current workout's name, the program state's
        // title as description, and the current schedule's status and entity. scheduleId holds the
        // schedule's workout id.
        ScheduleModel2 model = new ScheduleModel2();
        model.name = workoutModel.getName();
        model.description = programState.title;
        model.status = programState.schedule.getStatus();
        model.scheduleId = programState.schedule.entity.idWorkout;
        model.entity = programState.schedule.entity;

        binding.workoutItem.setModel(model);
    }

    /**
     * Click handlers wired in onCreate by method reference; each one only forwards to the matching
     * action method.
     */
    private void onWorkoutClick(View v) {
        confirmWorkoutDay();
    }

    private void onProgramClick(View v) {
        openProgramDetails();
    }

    private void onRescheduleClick(View v) {
        showRescheduleDialog();
    }

    /**
     * Refreshes schedule from DB
     */
    private void refreshSchedule() {

        // Reset first so each refresh searches for the first missed workout again.
        nextWorkoutDay = 0; //reset re-schedule day

        //load whole schedule
        for (Schedule s : schedules) {

            //set to calendar
            ScheduleDay d = new ScheduleDay(new ScheduleModel(s));
            calendarFragment.addSchedule(d);

            //check if we can re-schedule it
            if (d.status == ScheduleStatus.missed && nextWorkoutDay == 0) {
                Workout w = ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", s.idWorkout);
                if (w != null) {
                    nextWorkoutDay = w.dayNumber;
                }
            }
        }
    }

    /**
     * Starts new workout
     */
    private void startWorkout() {

        // A deleted workout only gets an information dialog. The return skips both the date shift
        // and the player launch.
        if (workoutModel.entity.IsDeleted) {
            new AlertDialog.Builder(context)
                    .setTitle(TranslationStore.lookup("ps_workout_removed"))
                    .setMessage(TranslationStore.lookup("ps_workout_removed_desc"))
                    .setPositiveButton(TranslationStore.lookup("ok_string"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
            return;
        }

        //start workout with its schedule id
        new ScheduleRepository().shiftScheduleDates(workoutModel.entity.programId, programState.schedule.entity);
        Intent in = new Intent(context, ActivityWorkoutPlay.class);
        in.putExtra("ID", workoutModel.entity._id);
        in.putExtra("id_schedule", programState.schedule.entity._id);
        // Request code 2; on RESULT_OK, onActivityResult runs a sync.
        startActivityForResult(in, 2);
    }

    /**
     * Opens program screen
     */
    public void openProgramDetails() {
        // Started without a result, so returning from details triggers nothing here.
        Intent intent = new Intent(context, ActivityProgram.class);
        intent.putExtra("id_external", programState.program.entity.idExternal);
        context.startActivity(intent);
    }

    /**
     * Shows dialog for program re-schedule
     */
    public void showRescheduleDialog() {
        // A deleted program shows only a not-found dialog and never reaches the reschedule prompt.
        if (programState.program.entity.IsDeleted) {
            new AlertDialog.Builder(context)
                    .setTitle(TranslationStore.lookup("pr_not_found"))
                    .setPositiveButton(TranslationStore.lookup("ok_string"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .show();
            return;
        }

        new AlertDialog.Builder(context)
                .setTitle(TranslationStore.lookup("pe_reshcedule_ask_title"))
                .setMessage(TranslationStore.lookup("pe_reshcedule_ask_desc"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The target day is the first missed workout's day from refreshSchedule,
                        // or the current workout's day when nothing was missed. For example, with
                        // nextWorkoutDay 0 and a current workout on day 4, nextDay is 4.
                        int nextDay = nextWorkoutDay != 0 ? nextWorkoutDay : workoutModel.entity.dayNumber;

                        // Checks that this program still has a workout on the target day. A
                        // missing or deleted workout resets the target to day 1.
                        Workout workout = ActiveRecord.selectSingle(Workout.class, new Query(Workout.class).where
                                ("program_id_workout",
                                        programState.program.entity.idExternal)
                                .whereInt("day_number_workout", nextDay).first());

                        if (workout == null || workout.IsDeleted)
                            nextDay = 1; // fall back to the first day

                        Intent intent = new Intent(context, ActivityProgramSetup.class);
                        intent.putExtra("id_external", programState.program.entity.idExternal);
                        intent.putExtra("workout_number", nextDay);
                        // Request code 1; the setup screen returning RESULT_OK triggers a sync.
                        startActivityForResult(intent, 1);
                    }
                }).show();
    }

    /**
     * Starts the workout, asking for confirmation when it is not scheduled for today
     */
    public void confirmWorkoutDay() {
        Calendar todayCal = Calendar.getInstance();
        Calendar dayCal = Calendar.getInstance();
        // The scheduled date of the current entry is compared with today by calendar day, not by
        // exact time.
        dayCal.setTime(programState.schedule.entity.date);

        if (DateUtils2.isSameDay(dayCal, todayCal)) {
            //workout is on correct day
            startWorkout();
        } else {
            //confirmation required

            String dateOut = new CalendarDate(dayCal).toString();
            // The %date% placeholder in the translated title is replaced with the scheduled date.
            String title = TranslationStore.lookup("pe_different_day_title").replace("%date%",
                    dateOut);

            //create dialog
            AlertDialog.Builder db = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(TranslationStore.lookup("pe_different_day_ask"))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startWorkout();
                        }
                    });

            //add skip button
            if (dayCal.before(todayCal)) {
                // Skip is added only when the scheduled day is before today;
                // otherwise the user can only start or cancel.
                db.setNeutralButton(TranslationStore.lookup("st_action_skip"),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //skipping day (skip is offered only for past days)
                                programState.schedule.setStatus(ScheduleStatus.skipped);
                                // The status is set to skipped before the timestamp and save, so
                                // the saved row carries both changes.
                                programState.schedule.entity.modifiedTimestamp = DateUtils2.now();
                                programState.schedule.entity.save();

                                AuthUtils utils = new AuthUtils();
                                // Uses the activity field because inside this anonymous listener
                                // "this" is the listener, not the screen.
                                utils.sync(activity, true);
                            }
                        });
            }

            db.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 3 comes from ActivityProgramSettings after the user leaves the program, so
        // the screen finishes instead of syncing.
        if (requestCode == 3) { //program settings
            if (resultCode == 3) //program left
                finish();
            else if (resultCode == RESULT_OK) { //schedule changed
                AuthUtils utils = new AuthUtils();
                utils.sync(this, true);
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) { //schedule changed
                AuthUtils utils = new AuthUtils();
                utils.sync(this, true);
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK) { //workout complete
                AuthUtils utils = new AuthUtils();
                utils.sync(this, true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //setup UI
        binding = ProgramEnrolledBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //settings
        activity = this;
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("pr_title"));

        //set labels
        binding.header.setText(TranslationStore.lookup("pr_your_program"));
        binding.nextWorkout.setText(TranslationStore.lookup("pe_next_workout"));
        binding.startButton.setText(TranslationStore.lookup("pe_do_workout"));
        binding.scheduleTitle.setText(TranslationStore.lookup("pr_schedule"));

        binding.rescheduleDescription.setText(TranslationStore.lookup("pe_reshedule_desc"));
        binding.rescheduleButton.setText(TranslationStore.lookup("pe_action_reshedule"));

        //set button handlers
        binding.startButton.setOnClickListener(this::onWorkoutClick);
        binding.programLayout.setOnClickListener(this::onProgramClick);
        binding.rescheduleButton.setOnClickListener(this::onRescheduleClick);

        //get current program
        long programId = getIntent().getExtras().getLong("id_external");
        long currentUserId = Settings.getLoggedUserId();
        ProgramRepository r = new ProgramRepository();
        programState = r.loadProgramDetails(programId, currentUserId);

        // A null schedule means no current entry remains. The non-cancelable dialog finishes the
        // screen on OK, and the return leaves workoutModel, schedules, header and calendar unset.
        if(programState.schedule == null) {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(context)
                    .setTitle(TranslationStore.lookup("st_congratulations"))
                    .setMessage(TranslationStore.lookup("pr_completed"))
                    .setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false);

            AlertDialog alert11 = builder1.create();
            alert11.show();
            return;
        }

        //load workout details
        Workout w = ActiveRecord.selectSingle(Workout.class, new Query(Workout.class).where
                ("id_external_workout", programState.schedule.entity.idWorkout).first());
        workoutModel = new WorkoutModel(w);


        //load schedule
        schedules = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class).where
                ("id_user_schedule", currentUserId).where("id_program",
                programState.program.entity.idExternal).whereBool("is_deleted", false).orderBy("date_schedule"));

        // populateHeader needs workoutModel and setupCalendar needs schedules, so both must stay
        // after the loads above.
        populateHeader();
        setupCalendar();
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.program_enrolled, menu);

        // Menu item titles come from the translation store rather than the menu resource.
        menu.findItem(R.id.action_settings).setTitle(TranslationStore.lookup("prsett_title"));
        menu.findItem(R.id.action_view_schedule).setTitle(TranslationStore.lookup("pr_workouts_list"));

        MenuUtils.styleMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, ActivityProgramSettings.class);
            intent.putExtra("id_external", programState.program.entity.idExternal);
            // Request code 3, which onActivityResult reads as the settings screen.
            startActivityForResult(intent, 3);
            return true;
        }

        if (id == R.id.action_view_schedule) {
            Intent intent = new Intent(this, ActivityProgramSchedule.class);
            intent.putExtra("id_external", programState.program.entity.idExternal);
            // The workout list is opened without a result and triggers no sync.
            startActivity(intent);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }
}
