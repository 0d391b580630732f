/*
 * Binds ActivityProgramSettings to its layout, storing nine views in activity fields: the time and
 * notify texts, the time, save and leave buttons, and four checkboxes. The buttons get debounced
 * click listeners, and three of the checkboxes get checked-change listeners that call the activity
 * whatever the new state is. The activity itself is not kept, so unbind only detaches the six
 * listeners and leaves the activity's fields set.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramSettings_ViewBinding implements Unbinder {

    /**
     * These are the views that carry a listener, kept so unbind can detach it; cbOneDay is absent
     * because it has none.
     */
    private View cbOneHour;
    private View bTime;
    private View cbExact;
    private View cb15Minutes;
    private View bSave;
    private View bLeaveProgram;

    public ActivityProgramSettings_ViewBinding(ActivityProgramSettings target, View source) {
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bTime, "field 'bTime' and method 'timeClick'");
        target.bTime = Utils.castView(view, R.id.bTime, "field 'bTime'", Button.class);
        bTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeClick();
            }
        });
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tvNotify, "field 'tvNotify'", TextView.class);
        // The description names both methods called by the cbExact listener, so the error raised
        // for a missing id lists them.
        view = Utils.findRequiredView(source, R.id.cbExact, "field 'cbExact', method 'exactChecked', and method 'oneDayChecked'");
        target.cbExact = Utils.castView(view, R.id.cbExact, "field 'cbExact'", CheckBox.class);
        cbExact = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both handlers run on every cbExact change, exactChecked first and then
                // oneDayChecked. The new state is not passed in, so each handler has to read the
                // checkboxes itself.
                target.exactChecked();
                target.oneDayChecked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cb15Minutes, "field 'cb15Minutes' and method 'cb15MinChecked'");
        target.cb15Minutes = Utils.castView(view, R.id.cb15Minutes, "field 'cb15Minutes'", CheckBox.class);
        cb15Minutes = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.cb15MinChecked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cbOneHour, "field 'cbOneHour' and method 'oneHourChecked'");
        target.cbOneHour = Utils.castView(view, R.id.cbOneHour, "field 'cbOneHour'", CheckBox.class);
        cbOneHour = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.oneHourChecked();
            }
        });
        // cbOneDay is only stored, so toggling it calls nothing through this binding.
        target.cbOneDay = Utils.findRequiredViewAsType(source, R.id.cbOneDay, "field 'cbOneDay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.bSave, "field 'bSave' and method 'saveClick'");
        target.bSave = Utils.castView(view, R.id.bSave, "field 'bSave'", Button.class);
        bSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bLeaveProgram, "field 'bLeaveProgram' and method 'leaveProgramClick'");
        target.bLeaveProgram = Utils.castView(view, R.id.bLeaveProgram, "field 'bLeaveProgram'", Button.class);
        bLeaveProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.leaveProgramClick();
            }
        });
    }

    /**
     * No target is kept and nothing is guarded, so a second unbind fails with a
     * NullPointerException on bTime.
     */
    @Override
    public void unbind() {
        bTime.setOnClickListener(null);
        bTime = null;
        ((CompoundButton) cbExact).setOnCheckedChangeListener(null);
        cbExact = null;
        ((CompoundButton) cb15Minutes).setOnCheckedChangeListener(null);
        cb15Minutes = null;
        ((CompoundButton) cbOneHour).setOnCheckedChangeListener(null);
        cbOneHour = null;
        bSave.setOnClickListener(null);
        bSave = null;
        bLeaveProgram.setOnClickListener(null);
        bLeaveProgram = null;
    }

}
