/*
 * Applies the hour and minute picked in the change-time dialog to a calendar that already holds
 * the entry's date, so the day is kept. It stores the new date and a modification stamp on the
 * schedule entity, saves it, then rebuilds that row's text and redraws the list.
 */
package ui.nutrition.schedule;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import dates.DateUtils2;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final Calendar calendar;
    final ItemMenuClickListener menuListener;

    TimeSetListener(ItemMenuClickListener menuListener, Calendar calendar) {
        this.menuListener = menuListener;
        this.calendar = calendar;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Seconds and milliseconds keep the values from the entity's original date.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        menuListener.model.entity.date = calendar.getTime();
        menuListener.model.entity.modifiedTimestamp = DateUtils2.now();
        menuListener.model.entity.save();
        // The row text is rebuilt from the new date, then the rows are redrawn.
        NutritionFragment.formatItem(menuListener.listener.fragment, menuListener.model);
        menuListener.listener.fragment.adapter.notifyDataSetChanged();
    }
}
