/*
 * Binds UcCalendarDayCheck.cbDay from the source view and forwards each checked-state change to
 * target.checked, passing the button after c_2.a turns it into a CheckBox. unbind removes that
 * listener and drops the kept view reference.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.c_2;

public class UcCalendarDayCheck_ViewBinding implements Unbinder {
    public UcCalendarDayCheck_ViewBinding(final UcCalendarDayCheck target, View source) {
        View view;
        // The same View serves as the field value and as the CompoundButton the listener is set
        // on. The casts assume the view under R.id.cbDay is a CompoundButton; otherwise they throw
        // ClassCastException.
        view = c_2.d(source, R.id.cbDay, "field 'cbDay' and method 'checked'");
        target.cbDay = c_2.b(view, R.id.cbDay, "field 'cbDay'", CheckBox.class);
        cbDayView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                target.checked(c_2.a(button, "onCheckedChanged", 0, "checked", 0, CheckBox.class));
            }
        });
    }

    @Override
    public void unbind() {
        ((CompoundButton) cbDayView).setOnCheckedChangeListener(null);
        cbDayView = null;
    }

    private View cbDayView;
}
