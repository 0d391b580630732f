/*
 * Binds UcExpandableViewCompactInverse's arrow image and title by id. It sets a listener on the
 * source view itself, whose b override calls click. rootView keeps source so that unbind can
 * remove that listener.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcExpandableViewCompactInverse_ViewBinding implements Unbinder {
    public UcExpandableViewCompactInverse_ViewBinding(final UcExpandableViewCompactInverse target, View source) {
        target.imExpander = c_2.e(source, R.id.imExpander, "field 'imExpander'", ImageView.class);
        target.tvTitle = c_2.e(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        view = source;
        rootView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.click();
            }
        });
    }

    private View rootView;

    @Override
    public void unbind() {
        // A second unbind call throws NullPointerException, since rootView is null by then.
        rootView.setOnClickListener(null);
        rootView = null;
    }
}
