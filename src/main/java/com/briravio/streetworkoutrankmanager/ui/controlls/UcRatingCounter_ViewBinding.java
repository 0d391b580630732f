/*
 * Binds UcRatingCounter's icon and counter text from the source view. It puts on source itself a
 * listener whose b override calls selfClick, so the control's root carries the listener rather
 * than a child.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcRatingCounter_ViewBinding implements Unbinder {
    public UcRatingCounter_ViewBinding(final UcRatingCounter target, View source) {
        target.ivIcon = c_2.e(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        target.tvCounter = c_2.e(source, R.id.tvCounter, "field 'tvCounter'", TextView.class);
        View view;
        view = source;
        rootView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.selfClick();
            }
        });
    }

    private View rootView;

    @Override
    public void unbind() {
        // rootView is source. Because unbind clears its listener and then the field, unbind can be
        // called only once without a NullPointerException.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
