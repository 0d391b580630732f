/*
 * Schedules reminder notifications for a planned workout with AlarmManager. scheduleNotification
 * builds the notification first, wraps it in a broadcast to ScheduleService and sets a wakeup
 * alarm at an offset before the schedule date. cancelNotification rebuilds a matching broadcast
 * PendingIntent to remove that alarm. Every PendingIntent uses the reminder's ordinal as its
 * request code, so each reminder kind has one slot and scheduling the same kind again replaces the
 * earlier alarm.
 */
package app.platform;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.notificationservice.ScheduleService;
import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgramEnrolled;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySession;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import java.util.Calendar;

import app.i18n.TranslationStore;
import app.schedule.ScheduleReminder;
import app.services.ScheduleNotificationService;

public class ScheduleNotifier implements ScheduleNotificationService {
    private Notification buildNotification(Context context, Schedule schedule, ScheduleReminder scheduleReminder) {
        Intent intent;
        // The target screen is chosen in this order: program, then workout, then session by
        // idTarget. Each screen gets the extra key it reads, so the keys differ.
        if (schedule.idProgram > 0) {
            intent = new Intent(context, ActivityProgramEnrolled.class);
            intent.putExtra("id_external", schedule.idProgram);
        } else if (schedule.idWorkout > 0) {
            intent = new Intent(context, ActivityWorkout.class);
            intent.putExtra("ID_EXTERNAL", schedule.idWorkout);
        } else {
            intent = new Intent(context, ActivitySession.class);
            intent.putExtra("id", schedule.idTarget);
        }

        // FLAG_IMMUTABLE exists only from API 23, hence the version check; UPDATE_CURRENT replaces
        // the extras of an existing matching intent.
        int pendingFlags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT

                : PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pending = PendingIntent.getActivity(context, scheduleReminder.ordinal(), intent, pendingFlags);

        // Any reminder value outside these four leaves the title null.
        String title = scheduleReminder == ScheduleReminder.now ? TranslationStore.lookup("ntf_wt_starts_now") :
                scheduleReminder == ScheduleReminder.minutes15 ? TranslationStore.lookup("ntf_wt_starts_15min") :
                scheduleReminder == ScheduleReminder.oneHour ? TranslationStore.lookup("ntf_wt_starts_one_hour") :
                scheduleReminder == ScheduleReminder.oneDay ? TranslationStore.lookup("ntf_wt_starts_one_day") : null;

        Workout w = ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", schedule.idWorkout);
        // Without a matching workout, which includes program schedules with idWorkout 0, the text
        // falls back to the generic workout label.
        String text = w != null ? new WorkoutModel(w).getFullName() : TranslationStore.lookup("wt_workout");

        // On Android 8 and later, a notification is shown only if the "schedule_channel" channel
        // has been created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "schedule_channel")
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_dumbbell_white)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131755214"))
                .setPriority(NotificationCompat.PRIORITY_MAX);

        return builder.build();
    }

    @Override
    public boolean isEnabled() {
        // Before Android 13 there is no runtime notification permission, so this reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(MyApplication.appContext);
            return notificationManagerCompat.areNotificationsEnabled();
        } else {
            return true;
        }
    }

    @Override
    public void scheduleNotification(Schedule schedule, ScheduleReminder scheduleReminder) {
        Context context = MyApplication.appContext;
        Notification notification = buildNotification(context, schedule, scheduleReminder);

        int pendingFlags = Build.VERSION.SDK_INT >= 23
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                : PendingIntent.FLAG_UPDATE_CURRENT;

        Intent alarmIntent = new Intent(context, ScheduleService.class);
        // Every reminder carries the same notification ID, 3.
        alarmIntent.putExtra(ScheduleService.NOTIFICATION_ID_EXTRA, 3);
        alarmIntent.putExtra(ScheduleService.NOTIFICATION_EXTRA, notification);

        PendingIntent pending = PendingIntent.getBroadcast(context, scheduleReminder.ordinal(), alarmIntent, pendingFlags);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(schedule.date);

        // The now reminder keeps the schedule date unchanged. For an 18:00 schedule, oneHour gives
        // 17:00 and oneDay gives 18:00 on the day before.
        if (scheduleReminder == ScheduleReminder.minutes15) {
            calendar.add(Calendar.MINUTE, -15);
        } else if (scheduleReminder == ScheduleReminder.oneHour) {
            calendar.add(Calendar.HOUR, -1);
        } else if (scheduleReminder == ScheduleReminder.oneDay) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // current time
        Calendar now = Calendar.getInstance();

        // The gap is measured on the wall clock and added to elapsedRealtime, so the alarm no
        // longer depends on later clock changes. A 17:00 trigger computed at 16:30 gives 1,800,000
        // ms.
        long diff = calendar.getTimeInMillis() - now.getTimeInMillis();

        // Trigger times already in the past set no alarm, and nothing reports this.
        if (diff > 0) {
            long triggerTime = SystemClock.elapsedRealtime() + diff;
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerTime, pending);
        }
    }

    @Override
    public void cancelNotification(ScheduleReminder scheduleReminder) {
        Context context = MyApplication.appContext;

        int pendingFlags;
        if (Build.VERSION.SDK_INT >= 23)
            pendingFlags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        else
            pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT;

        Intent intent1 = new Intent(context, ScheduleService.class);
        // Intent matching ignores extras, so the same component and ordinal request code find the
        // alarm set for this reminder kind.
        PendingIntent pending1 = PendingIntent.getBroadcast(context, scheduleReminder.ordinal(), intent1, pendingFlags);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pending1);
        pending1.cancel();
    }
}
