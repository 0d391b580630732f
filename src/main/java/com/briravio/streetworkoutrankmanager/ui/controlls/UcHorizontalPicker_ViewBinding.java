/*
 * Stores into UcHorizontalPicker the LinearLayout llContainer and the HorizontalScrollView hsv
 * that c_2.e returns for their ids under source.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.c_2;

public class UcHorizontalPicker_ViewBinding implements Unbinder {
    public UcHorizontalPicker_ViewBinding(UcHorizontalPicker target, View source) {
        target.llContainer = c_2.e(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        target.hsv = c_2.e(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    }

    /**
     * No listeners are installed, so unbinding has nothing to undo.
     */
    @Override
    public void unbind() {
    }
}
