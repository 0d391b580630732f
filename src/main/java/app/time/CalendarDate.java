/*
 * Medium-style date text for a held Calendar.
 */
package app.time;

import java.text.DateFormat;
import java.util.Calendar;

/** A day as localized date text. */
public class CalendarDate {
    private final Calendar calendar;

    public CalendarDate(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public String toString() {
        // Uses the default locale and time zone, not the Calendar's own zone, and reads the
        // Calendar anew on each call.
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime());
    }
}
