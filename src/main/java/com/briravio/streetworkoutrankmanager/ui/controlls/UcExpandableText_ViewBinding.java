/*
 * Binds UcExpandableText's arrow image, title and body text from the source view by id. The arrow
 * and the title each get their own listener, and each listener's b override calls expanderClick.
 * unbind clears both listeners and drops the two kept views.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcExpandableText_ViewBinding implements Unbinder {
    public UcExpandableText_ViewBinding(final UcExpandableText target, View source) {
        View view;
        view = c_2.d(source, R.id.imExpander, "field 'imExpander' and method 'expanderClick'");
        target.imExpander = c_2.b(view, R.id.imExpander, "field 'imExpander'", ImageView.class);
        expanderView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.expanderClick();
            }
        });
        View view2;
        // The title gets a second listener object with the same target call rather than sharing
        // the first. Its view is kept separately so that unbind can detach it too.
        view2 = c_2.d(source, R.id.tvTitle, "field 'tvTitle' and method 'expanderClick'");
        target.tvTitle = c_2.b(view2, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        titleView = view2;
        view2.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.expanderClick();
            }
        });
        target.tvText = c_2.e(source, R.id.tvText, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
        expanderView.setOnClickListener(null);
        expanderView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }

    private View expanderView;
    private View titleView;
}
