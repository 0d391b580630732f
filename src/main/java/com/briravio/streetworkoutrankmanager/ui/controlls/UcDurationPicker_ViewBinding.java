/*
 * Stores into UcDurationPicker's npMinutes and npSeconds the UcNumberPicker views that c_2.e
 * returns for their ids under source.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.c_2;

public class UcDurationPicker_ViewBinding implements Unbinder {
    public UcDurationPicker_ViewBinding(UcDurationPicker target, View source) {
        target.npMinutes = c_2.e(source, R.id.npMinutes, "field 'npMinutes'", UcNumberPicker.class);
        target.npSeconds = c_2.e(source, R.id.npSeconds, "field 'npSeconds'", UcNumberPicker.class);
    }

    /**
     * Empty because no listener or view reference is held.
     */
    @Override
    public void unbind() {
    }
}
