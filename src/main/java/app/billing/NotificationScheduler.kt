/*
 * Queries the logged-in user's undeleted workouts that are still scheduled after the current time,
 * ordered earliest first, and then rebuilds each reminder kind's alarm from that one list. The
 * settings lookup runs inside the search, so a program's settings may be loaded once per reminder
 * kind.
 */
package app.billing

import app.config.Settings
import app.enums.EntryType
import app.enums.ScheduleStatus
import app.schedule.ScheduleReminder
import com.lanlator.common.dal.entities.Schedule
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import settings.AppSettings
import java.util.Date

/**
 * Sets one reminder alarm per kind: for the logged-in user's next scheduled workout whose program
 * settings ask for that kind.
 */
class NotificationScheduler {

    fun scheduleNotifications() {
        val schedules = ActiveRecord.selectAll(
            Schedule::class.java,
            Query(Schedule::class.java)
                .whereLong("id_user_schedule", Settings.getLoggedUserId())
                .whereInt("type", EntryType.workout.index)
                .whereInt("status_schedule", ScheduleStatus.scheduled.index)
                .whereBool("is_deleted", false)
                .where("date_schedule", Date(), ComparisonOperator.IsGreaterThan)
                .orderBy("date_schedule")
        )
        val programs = ProgramRepository()
        for (reminder in ScheduleReminder.values()) {
            // Cancelling before searching means a kind with no matching workout ends with no
            // alarm, instead of keeping one for a workout that has passed or been changed.
            AppSettings.notifications.cancelNotification(reminder)
            // Because the list is ordered by date_schedule, this picks the soonest match. For
            // example, if the soonest workout's program sets only notifyOneDay, the one-hour alarm
            // goes to a later workout whose program enables it.
            val next = schedules.firstOrNull {
                val settings = programs.loadProgramSettings(it.idProgram)
                // This when is the lambda's Boolean result and has no else, so it must cover every
                // ScheduleReminder value; adding a value needs a branch here.
                when (reminder) {
                    ScheduleReminder.now -> settings.notifyExact
                    ScheduleReminder.minutes15 -> settings.notify15min
                    ScheduleReminder.oneHour -> settings.notifyOneHour
                    ScheduleReminder.oneDay -> settings.notifyOneDay
                }
            }
            if (next != null) AppSettings.notifications.scheduleNotification(next, reminder)
        }
    }
}
