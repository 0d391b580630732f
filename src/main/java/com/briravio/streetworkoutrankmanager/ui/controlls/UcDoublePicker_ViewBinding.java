/*
 * Stores into UcDoublePicker's npMajor and npMinor the views that c_2.e returns for R.id.npMajor
 * and R.id.npMinor, both requested as antistatic.spinnerwheel.a_2.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.c_2;

public class UcDoublePicker_ViewBinding implements Unbinder {
    public UcDoublePicker_ViewBinding(UcDoublePicker target, View source) {
        target.npMajor = c_2.e(source, R.id.npMajor, "field 'npMajor'", antistatic.spinnerwheel.a_2.class);
        target.npMinor = c_2.e(source, R.id.npMinor, "field 'npMinor'", antistatic.spinnerwheel.a_2.class);
    }

    /**
     * Nothing to release, since no listeners are set.
     */
    @Override
    public void unbind() {
    }
}
