/*
 * Edits one program's reminder time and notification flags. loadSettings takes the time of day
 * from the earliest still-scheduled workout, or uses a default hour at minute 0, and fills four
 * checkboxes from the program settings object. The checkboxes and the time picker change only
 * in-memory values. Saving writes that hour and minute into every scheduled workout, saves the
 * settings, and schedules notifications, first asking for the notification permission when
 * notifications are disabled; both paths end with RESULT_OK. Leaving marks pending schedules
 * deleted and returns result code 3.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.ProgramSettings;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import java.util.Calendar;

import app.media.AdManager;
import app.config.Settings;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.binding.ProgramSettingsBinding;
import app.enums.ScheduleStatus;
import app.i18n.TranslationStore;
import app.billing.NotificationScheduler;
import app.billing.ProgramRepository;
import app.billing.UserSession;
import settings.AppSettings;
import dates.DateUtils2;

/**
 * Program settings screen
 */

public class ActivityProgramSettings extends AppCompatActivity {

    /**
     * Context object
     */
    Context context;

    /**
     * Binding object
     **/
    ProgramSettingsBinding binding;

    /**
     * Id of program for current screen
     */
    long programId;

    /**
     * Object related to program settings
     */
    ProgramSettings settings;

    /**
     * Current reminder time
     */
    Calendar reminderTime;

    /**
     * Registered as a field initializer, so it exists before the activity is created, as
     * registerForActivityResult requires. Notifications are scheduled only if permission is
     * granted, but the screen finishes with OK either way.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean granted) {
                    if (granted) {
                        new NotificationScheduler().scheduleNotifications();
                    }
                    finishWithOk();
                }
            });

    private void loadSettings() {
        //init calendar
        reminderTime = Calendar.getInstance();
        // The default is today at the resource's default hour, minute 0.
        reminderTime.set(Calendar.HOUR_OF_DAY, getResources().getInteger(R.integer
                .default_workout_hour));
        reminderTime.set(Calendar.MINUTE, 0);

        //load time
        Schedule s = ActiveRecord.selectSingle(Schedule.class, new Query(Schedule.class)
                .where("id_program", programId).where("id_user_schedule", Settings.getLoggedUserId())
                .whereInt("status_schedule", ScheduleStatus.scheduled.getIndex()).orderBy("date_schedule").limit(1));
        if (s != null) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(s.date);
            reminderTime.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
            reminderTime.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
        }
        updateTimeLabel();

        //load settings
        settings = new ProgramRepository().loadProgramSettings(programId);
        binding.exactBox.setChecked(settings.notifyExact);
        binding.fifteenMinutesBox.setChecked(settings.notify15min);
        binding.oneHourBox.setChecked(settings.notifyOneHour);
        binding.oneDayBox.setChecked(settings.notifyOneDay);
    }

    private void onPickTimeClick(View v) {
        showTimePicker();
    }

    private void onLeaveClick(View v) {
        confirmLeaveProgram();
    }

    private void onSaveClick(View v) {
        saveReminderTime();
    }

    /**
     * The four checkbox handlers only copy the box state into settings; nothing is stored until
     * saveReminderTime calls settings.save().
     */
    private void onExactChecked(CompoundButton buttonView, boolean isChecked) {
        saveNotifyExact();
    }

    private void on15minChecked(CompoundButton buttonView, boolean isChecked) {
        saveNotify15min();
    }

    private void onOneDayChecked(CompoundButton buttonView, boolean isChecked) {
        saveNotifyOneDay();
    }

    private void onOneHourChecked(CompoundButton buttonView, boolean isChecked) {
        saveNotifyOneHour();
    }

    /**
     * Exits with OK result
     */
    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Updates time label
     */
    private void updateTimeLabel() {
        // The button label shows the reminder time formatted by DateUtils2.
        binding.timeButton.setText(DateUtils2.formatTime(reminderTime));
    }

    /**
     * Stores the 15 minutes notification flag
     */
    public void saveNotify15min() {
        settings.notify15min = binding.fifteenMinutesBox.isChecked();
    }

    /**
     * Stores the exact time notification flag
     */
    public void saveNotifyExact() {
        settings.notifyExact = binding.exactBox.isChecked();
    }

    /**
     * Asks for confirmation and leaves the program
     */
    public void confirmLeaveProgram() {
        new AlertDialog.Builder(context)
                .setTitle(TranslationStore.lookup("prsett_leave_title"))
                .setMessage(TranslationStore.lookup("prsett_leave_title_desc"))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(TranslationStore.lookup("prsett_action_leave"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Pending schedules are marked deleted for this program and the current
                        // session user's id.
                        ActiveRecord user = UserSession.getCurrentUser();
                        new ProgramRepository().markPendingSchedulesDeleted(programId, user._id);
                        // Result code 3 tells the enrolled screen that the program was left, and
                        // it closes itself.
                        setResult(3);
                        finish();
                    }
                }).show();
    }

    /**
     * Stores the one day notification flag
     */
    public void saveNotifyOneDay() {
        settings.notifyOneDay = binding.oneDayBox.isChecked();
    }

    /**
     * Stores the one hour notification flag
     */
    public void saveNotifyOneHour() {
        settings.notifyOneHour = binding.oneHourBox.isChecked();
    }

    /**
     * Applies the reminder time to scheduled workouts and saves settings
     */
    public void saveReminderTime() {
        // Only entries still in scheduled status are updated; entries in any other status keep
        // their times.
        Query q = new Query(Schedule.class)
                .where("id_program", programId).where("id_user_schedule", Settings.getLoggedUserId())
                .whereInt("status_schedule", ScheduleStatus.scheduled.getIndex());

        Calendar cal = Calendar.getInstance();

        // Each entry keeps its day and takes the reminder's hour and minute. An entry at 18:00
        // with a 07:15 reminder becomes 07:15 on the same day, and its seconds are left unchanged.
        for (Schedule s : ActiveRecord.selectAll(Schedule.class, q)) {
            cal.setTime(s.date);
            cal.set(Calendar.HOUR_OF_DAY, reminderTime.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, reminderTime.get(Calendar.MINUTE));
            s.date = cal.getTime();
            s.modifiedTimestamp = DateUtils2.now();
            s.save();
        }

        // Settings are saved after the schedule rows, so both are stored before notifications are
        // scheduled.
        settings.save();

        // With notifications enabled, scheduling and finishing happen immediately. Otherwise the
        // permission request is launched, and its callback handles scheduling and finishing.
        if (AppSettings.notifications.isEnabled()) {
            NotificationScheduler ns = new NotificationScheduler();
            ns.scheduleNotifications();
            finishWithOk();
        } else {
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Shows time picker for the reminder time
     */
    public void showTimePicker() {
        // The picker opens at the current reminder time and follows the system 24-hour setting. A
        // chosen time updates only reminderTime and the label.
        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog
                .OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                reminderTime.set(Calendar.HOUR_OF_DAY, hour);
                reminderTime.set(Calendar.MINUTE, minute);
                updateTimeLabel();
            }
        }, reminderTime.get(Calendar.HOUR_OF_DAY), reminderTime.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(context));

        // The title is set only outside landscape orientation.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mTimePicker.setTitle(TranslationStore.lookup("prs_choose_time_title"));
        }

        mTimePicker.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ProgramSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //settings
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("prsett_title"));


        binding.timeText.setText(TranslationStore.lookup("prs_choose_time"));
        binding.notifyText.setText(TranslationStore.lookup("prsett_notify_header"));
        binding.exactBox.setText(TranslationStore.lookup("prsett_notif_exact"));
        binding.fifteenMinutesBox.setText(TranslationStore.lookup("prsett_notif_15min"));
        binding.oneHourBox.setText(TranslationStore.lookup("prsett_notif_1hour"));
        binding.oneDayBox.setText(TranslationStore.lookup("prsett_notif_1day"));
        binding.saveButton.setText(TranslationStore.lookup("st_action_save_cahnges"));
        binding.leaveProgramButton.setText(TranslationStore.lookup("prsett_action_leave_program"));

        //button handlers
        binding.timeButton.setOnClickListener(this::onPickTimeClick);
        binding.leaveProgramButton.setOnClickListener(this::onLeaveClick);
        binding.saveButton.setOnClickListener(this::onSaveClick);

        // These lambdas forward each checked change to the matching handler.
        binding.exactBox.setOnCheckedChangeListener((buttonView, isChecked) -> onExactChecked(buttonView, isChecked));
        binding.fifteenMinutesBox.setOnCheckedChangeListener((buttonView, isChecked) -> on15minChecked(buttonView, isChecked));
        binding.oneDayBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOneDayChecked(buttonView, isChecked));
        binding.oneHourBox.setOnCheckedChangeListener((buttonView, isChecked) -> onOneHourChecked(buttonView, isChecked));

        //get data
        programId = getIntent().getExtras().getLong("id_external");
        // Runs after the listeners are registered, so the setChecked calls inside it also go
        // through those handlers.
        loadSettings();
        AdManager.showBannerAd(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
