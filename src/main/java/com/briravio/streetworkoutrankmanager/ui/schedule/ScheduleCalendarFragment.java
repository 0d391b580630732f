/*
 * A Caldroid calendar fragment that keeps one ScheduleDay per date, keyed by DateTime. It shares
 * its schedule map and its set of loaded months with every grid adapter it creates by putting them
 * in extraData under "SCHEDULE_DATES" and "LOADED_MONTHS". When an adapter draws a day from a
 * month not yet in the set, it calls loadMonth. The fragment's override tells the
 * MonthLoadListener and records the month as year*100+month. Month loading starts only after
 * setMonthListener has published the set.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.model.ScheduleDay;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

public class ScheduleCalendarFragment extends CaldroidFragment {

    public interface MonthLoadListener {
        void onMonthLoad(int year, int month);
    }

    private MonthLoadListener monthListener;

    protected Map<DateTime, ScheduleDay> scheduleDates = new HashMap<>();
    protected HashSet<Integer> loadedMonths;

    /**
     * Only the day map is emptied; months already recorded as loaded are not requested again.
     */
    public void clearSchedules()
    {
        scheduleDates.clear();
    }

    public Collection<ScheduleDay> getAllSchedules()
    {
        // This is HashMap's live values view, so later adds and clears show through it.
        return scheduleDates.values();
    }

    /**
     * Returns null for a date with no entry.
     */
    public ScheduleDay getScheduleOn( Date date) {
        DateTime dateTime = CalendarHelper.convertDateToDateTime(date);
        if( scheduleDates.containsKey(dateTime))
            return scheduleDates.get(dateTime);
        return null;
    }

    /**
     * Creates the loaded-month set and publishes it only if extraData has no such key yet; before
     * this call adapters skip the load check entirely.
     */
    public void setMonthListener( MonthLoadListener monthListener)
    {
        this.monthListener = monthListener;
        loadedMonths = new HashSet<>();
        if( !extraData.containsKey("LOADED_MONTHS"))
        {
            extraData.put("LOADED_MONTHS", loadedMonths);
        }
    }


    /**
     * A second entry for the same date is merged into the stored day rather than replacing it.
     */
    public void addSchedule( ScheduleDay day)
    {
        DateTime dateTime = CalendarHelper.convertDateToDateTime(day.date);

        ScheduleDay existingDay = scheduleDates.get(dateTime);

        if( existingDay == null)
            scheduleDates.put( dateTime, day);
        else
            existingDay.mergeDay( day );

        // The same map instance is published once, so later additions reach the adapters without
        // being published again.
        if( !extraData.containsKey("SCHEDULE_DATES"))
        {
            extraData.put("SCHEDULE_DATES", scheduleDates);
        }
    }

    /**
     * Unlike addSchedule, this overwrites any day already stored for the same date.
     */
    public void addSchedules( List<ScheduleDay> days)
    {
        for( ScheduleDay day : days) {
            DateTime dateTime = CalendarHelper.convertDateToDateTime(day.date);
            scheduleDates.put(dateTime, day);
        }

        if( !extraData.containsKey("SCHEDULE_DATES"))
        {
            extraData.put("SCHEDULE_DATES", scheduleDates);
        }
    }

    @Override
    public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year) {

        return new CalendarGridAdapter(getActivity(), month, year,
                getCaldroidData(), extraData){
            @Override
            public void loadMonth( Integer year, Integer month)
            {
                // With no listener the month is not recorded, so each redraw of its cells asks
                // again. With a listener, year 2024 and month 5 are recorded as 202405 after the
                // notification.
                if( monthListener != null) {
                    monthListener.onMonthLoad(year, month);
                    loadedMonths.add( year * 100 + month);
                }
            }
        };
    }

}
