package app.schedule;

/** When a reminder goes off before a scheduled workout. */
public enum ScheduleReminder {
    now,
    minutes15,
    oneHour,
    oneDay
}
