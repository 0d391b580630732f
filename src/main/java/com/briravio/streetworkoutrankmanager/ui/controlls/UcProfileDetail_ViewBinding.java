/*
 * Stores into UcProfileDetail's tvNumber and tvTitle the TextViews that c_2.e returns for
 * R.id.tvNumber and R.id.tvTitle under source.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.c_2;

public class UcProfileDetail_ViewBinding implements Unbinder {
    public UcProfileDetail_ViewBinding(UcProfileDetail target, View source) {
        target.tvNumber = c_2.e(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvTitle = c_2.e(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    /**
     * Empty since no listener or reference is kept.
     */
    @Override
    public void unbind() {
    }
}
