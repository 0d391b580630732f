/*
 * Hosts a single day checkbox inflated through CalendarDayCheckBoxBinding and lets a registered
 * listener veto changes to it. Each checked-state change calls checked, which passes the stored
 * day number and the new state to OnDayCheckListener. A false reply forces the box back to
 * checked.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.ui.binding.CalendarDayCheckBoxBinding;

public class UcCalendarDayCheck extends LinearLayout {
    public UcCalendarDayCheck(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs){
        // Passing true attaches the inflated layout as a child of this LinearLayout; cbDay is
        // taken from that binding.
        cbDay = CalendarDayCheckBoxBinding.inflate(LayoutInflater.from(context), this, true).dayCheckBox;
        cbDay.setOnCheckedChangeListener((button, isChecked) -> checked(cbDay));
    }

    CheckBox cbDay;

    OnDayCheckListener listener;
    /**
     * Stays 0 until setDay is called.
     */
    int day;

    public void setDay(int day){
        this.day = day;
    }

    public void setListener(OnDayCheckListener l){
        listener = l;
    }

    /**
     * With no listener set, the user's change stands. If the box was just unchecked and the
     * listener returns false, setChecked(true) changes the state again. The listener from init
     * then fires once more, and onDayCheck is called a second time with true.
     */
    public void checked(CheckBox cb){
        if(listener != null){
            boolean newValue = cb.isChecked();
            newValue = listener.onDayCheck(day, newValue);

            if(!newValue){
                cb.setChecked(true);
            }
        }
    }

    public interface OnDayCheckListener{
        /**@param value the checkbox value selected by the user.

         * @return false to have the checkbox checked again. */
        boolean onDayCheck(int day, boolean value);
    }
}
