/*
 * Saves the time chosen in the change-time dialog. The schedule's hour and minute change while its
 * day and seconds stay the same. It then sets modifiedTimestamp, saves the schedule, rebuilds the
 * row text and redraws the list without querying it again.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

import datetime.Clock;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final PopupItemClickListener popupListener;
    final Calendar calendar;
	
	TimeSetListener(PopupItemClickListener r, Calendar calendar)
	{
        popupListener = r;
		this.calendar = calendar;
	}


    @Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
	{
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
		popupListener.item.schedule.date = calendar.getTime();
		popupListener.item.schedule.modifiedTimestamp = Clock.now();
		popupListener.item.schedule.save();
        FragmentNutrition.refreshItem(popupListener.rowListener.fragment, popupListener.item);
        // The list isn't re-sorted, so the row keeps its position until the next reload.
        popupListener.rowListener.fragment.adapter.notifyDataSetChanged();
	}
}
