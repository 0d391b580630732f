package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.nau.streetworkoutrankmanager.R;

/**
 * A day checkbox whose listener can refuse to let it be unchecked.
 */
public class UcCalendarDayCheck extends LinearLayout {
    public UcCalendarDayCheck(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs){
        String infService = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li;
        li = (LayoutInflater) context.getSystemService(infService);
        // Passing this as the root attaches the layout and returns this, so the cast holds and
        // binding runs against this view.
        LinearLayout layout = (LinearLayout) li.inflate(R.layout.calendar_day_check_box, this);

        ButterKnife.bind(this, layout );
    }

    @BindView
    CheckBox cbDay;

    OnDayCheckListener listener;
    int day;

    /**
     * The day number handed back to the listener. It stays 0 until set.
     */
    public void setDay(int day){
        this.day = day;
    }

    public void setListener(OnDayCheckListener l){
        listener = l;
    }

    /**
     * With no listener, the box toggles freely. If the listener returns false after the user
     * unchecked, setChecked(true) fires this method again with value true, so the listener sees a
     * second call. A false return after a check changes nothing.
     */
    @OnCheckedChanged
    public void checked(CheckBox cb){
        if(listener != null){
            boolean newValue = cb.isChecked();
            newValue = listener.onDayCheck(day, newValue);

            if(!newValue){
                cb.setChecked(true);
            }
        }
    }

    /**
     * The return value decides whether an unchecked box is forced back on.
     */
    public interface OnDayCheckListener{
        /**@param value the checkbox value selected by the user.

         * @return false to have the checkbox checked again. */
        boolean onDayCheck(int day, boolean value);
    }
}
