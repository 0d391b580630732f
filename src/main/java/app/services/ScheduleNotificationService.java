/*
 * Contract for Schedule reminders: isEnabled reports whether they are on, scheduleNotification
 * pairs a schedule with a ScheduleReminder, and cancelNotification takes only the reminder.
 */
package app.services;

import com.lanlator.common.dal.entities.Schedule;

import app.schedule.ScheduleReminder;

/** Reminder notifications for scheduled workouts. */
public interface ScheduleNotificationService {
    boolean isEnabled();

    void scheduleNotification(Schedule schedule, ScheduleReminder scheduleReminder);

    void cancelNotification(ScheduleReminder scheduleReminder);
}
