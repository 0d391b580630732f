/*
 * Declares the app's date texts: relative day and time, pattern formatting, a combined date-time
 * text and the 24-hour clock setting.
 */
package datetime

import java.util.Calendar

/** Relative and pattern date texts. */
interface DateFormatter {
    fun formatRelativeDay(relativeDay: Calendar): String
    fun formatRelativeTime(time: Long): String
    fun is24HourFormat(): Boolean
    fun formatWithPattern(format: String, calendar: Calendar): CharSequence
    fun formatDateTime2(time: Long): String
}
