/*
 * Binds a HeaderView's title, subtitle and status icon from the source view by id. It sets a
 * listener on the status icon whose b override calls statusIconClick on the target. The icon view
 * is kept in statusIconView so that unbind can detach that listener afterwards.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class HeaderView_ViewBinding implements Unbinder {
    public HeaderView_ViewBinding(final HeaderView target, View source) {
        target.title = c_2.e(source, R.id.header_view_title, "field 'title'", TextView.class);
        target.subTitle = c_2.e(source, R.id.header_view_sub_title, "field 'subTitle'", TextView.class);
        View view;
        // The icon is looked up once as a plain View. That same reference fills ivStatusIcon
        // through c_2.b with ImageView.class, is kept for unbind and receives the listener.
        view = c_2.d(source, R.id.header_view_status_icon, "field 'ivStatusIcon' and method 'statusIconClick'");
        target.ivStatusIcon = c_2.b(view, R.id.header_view_status_icon, "field 'ivStatusIcon'", ImageView.class);
        statusIconView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.statusIconClick();
            }
        });
    }

    private View statusIconView;

    @Override
    public void unbind() {
        // Clearing the listener drops the anonymous object's hold on target. Because the field is
        // then nulled, a second unbind call throws NullPointerException.
        statusIconView.setOnClickListener(null);
        statusIconView = null;
    }
}
