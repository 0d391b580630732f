/*
 * Formats dates and times for display with Android's DateUtils and DateFormat, measuring relative
 * phrases against the clock at the moment of each call.
 */
package app.platform

import android.text.format.DateFormat
import android.text.format.DateUtils
import com.briravio.streetworkoutrankmanager.MyApplication
import datetime.DateFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RelativeDateFormatter : DateFormatter {
    override fun formatRelativeDay(relativeDay: Calendar): String {
        val today = Calendar.getInstance(Locale.getDefault())
        // DAY_IN_MILLIS makes whole days the smallest unit reported, so differences under a day
        // are not shown as hours.
        return DateUtils.getRelativeTimeSpanString(
            relativeDay.timeInMillis,
            today.timeInMillis,
            DateUtils.DAY_IN_MILLIS,
            DateUtils.FORMAT_SHOW_WEEKDAY
        ).toString()
    }

    override fun formatRelativeTime(time: Long): String {
        // Minute resolution means spans shorter than a minute are reported in minutes, not
        // seconds.
        return DateUtils.getRelativeTimeSpanString(
            time,
            Date().time,
            DateUtils.MINUTE_IN_MILLIS
        ).toString()
    }

    override fun is24HourFormat(): Boolean {
        return DateFormat.is24HourFormat(MyApplication.context)
    }

    override fun formatWithPattern(format: String, calendar: Calendar): CharSequence {
        return DateFormat.format(format, calendar)
    }

    override fun formatDateTime2(time: Long): String {
        return DateUtils.formatDateTime(
            MyApplication.context, time,
            DateUtils.FORMAT_SHOW_DATE
        )
    }
}
