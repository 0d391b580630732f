/*
 * Binds UcNumberPicker's minus and plus buttons, title and value field. The two buttons get
 * listeners whose b overrides call setValueDown and setValueUp. The buttons are stored in the
 * target as plain Views straight from c_2.d, with no typed second step, and are also kept here so
 * that unbind can remove both listeners.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcNumberPicker_ViewBinding implements Unbinder {
    public UcNumberPicker_ViewBinding(final UcNumberPicker target, View source) {
        View view;
        target.fabMinus = c_2.d(source, R.id.fabMinus, "field 'fabMinus' and method 'setValueDown'");
        // The chained assignment makes fabMinusView and the local view point to the same object
        // already stored in target.fabMinus.
        fabMinusView = view = target.fabMinus;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.setValueDown();
            }
        });
        view = target.fabPlus = c_2.d(source, R.id.fabPlus, "field 'fabPlus' and method 'setValueUp'");
        fabPlusView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.setValueUp();
            }
        });
        target.tvTitle = c_2.e(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etValue = c_2.e(source, R.id.etValue, "field 'etValue'", EditText.class);
    }

    private View fabMinusView;
    private View fabPlusView;

    @Override
    public void unbind() {
        // The minus listener is cleared first, then the plus listener; both fields end up null, so
        // a second unbind throws NullPointerException.
        fabMinusView.setOnClickListener(null);
        fabMinusView = null;
        fabPlusView.setOnClickListener(null);
        fabPlusView = null;
    }
}
