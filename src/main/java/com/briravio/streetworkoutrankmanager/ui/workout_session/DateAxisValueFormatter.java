/*
 * Formats chart x-axis values, counted in days since the epoch, as date labels whose detail
 * depends on how much of the chart is visible.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateAxisValueFormatter extends ValueFormatter {

    private SimpleDateFormat dayFormat;
    private SimpleDateFormat monthFormat;
    private BarLineChartBase<?> chart;

    public DateAxisValueFormatter(BarLineChartBase<?> c) {
        chart = c;
        monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        dayFormat = new SimpleDateFormat("dd MMM", Locale.getDefault());
    }

    // the value is a day count since the epoch
    @Override
    public String getAxisLabel(float value, AxisBase axis) {

        // More than 180 visible days switches to month-and-year labels; otherwise labels show the
        // day and short month.
        SimpleDateFormat usedFormat = chart.getVisibleXRange() > 180 ? monthFormat : dayFormat;
        // The float is cast to long before multiplying, so fractional days are dropped; for
        // example, 2.9 gives 2 × 86400000 = 172800000 ms.
        long millis = (long) value * 86400000;
        return usedFormat.format(new Date(millis));
    }
}
