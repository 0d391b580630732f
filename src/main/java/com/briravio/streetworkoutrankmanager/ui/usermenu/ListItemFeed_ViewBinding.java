/*
 * Binds ListItemFeed's views and wires four click areas to handlers through
 * DebouncingOnClickListener: rlMedia to mediaClick, llContent to contentClick, rlImage to
 * thumbClick and rlHeader to headerClick. The four clickable views are also kept in private fields
 * so unbind can detach their listeners. All other bound views stay assigned on the target after
 * unbind.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.nau.streetworkoutrankmanager.R;

public class ListItemFeed_ViewBinding implements Unbinder {

    public ListItemFeed_ViewBinding(final ListItemFeed target, View source) {
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.ivProfileImage, "field 'ivProfileImage'", ImageView.class);
        target.tvWorkoutName = Utils.findRequiredViewAsType(source, R.id.tvWorkoutName, "field 'tvWorkoutName'", TextView.class);
        target.tvMesage = Utils.findRequiredViewAsType(source, R.id.tvMesage, "field 'tvMesage'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.ivFeedIcon = Utils.findRequiredViewAsType(source, R.id.ivFeedIcon, "field 'ivFeedIcon'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivProRibbon = Utils.findRequiredViewAsType(source, R.id.ivProRibbon, "field 'ivProRibbon'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, and the message names both uses
        // for the error thrown if the id is missing. castView then checks the type separately.
        view = Utils.findRequiredView(source, R.id.rlMedia, "field 'rlMedia' and method 'mediaClick'");
        target.rlMedia = Utils.castView(view, R.id.rlMedia, "field 'rlMedia'", RelativeLayout.class);
        // These private fields are declared later without initializers, so the assignments made in
        // the constructor persist.
        mediaView = view;
        // The debouncing listener ignores further clicks until its re-enable runs on the main
        // thread, so a rapid double tap calls mediaClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mediaClick();
            }
        });
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
        View view2;
        view2 = Utils.findRequiredView(source, R.id.llContent, "field 'llContent' and method 'contentClick'");
        target.llContent = Utils.castView(view2, R.id.llContent, "field 'llContent'", LinearLayout.class);
        contentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contentClick();
            }
        });
        target.ucContentSocial = Utils.findRequiredViewAsType(source, R.id.ucContentSocial, "field 'ucContentSocial'", UcContentSocial.class);
        View view3;
        // rlImage is bound only for its click handler; no field on the target receives it.
        view3 = Utils.findRequiredView(source, R.id.rlImage, "method 'thumbClick'");
        imageView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.thumbClick();
            }
        });
        View view4;
        view4 = Utils.findRequiredView(source, R.id.rlHeader, "method 'headerClick'");
        headerView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // headerClick is the only handler that receives the clicked view.
                target.headerClick(v);
            }
        });
    }

    /**
     * These four fields are kept only so unbind can remove the listeners. Other views are not
     * tracked here.
     */
    private View mediaView;
    private View contentView;
    private View imageView;
    private View headerView;

    @Override
    public void unbind() {
        // No guard here, so a second unbind throws NullPointerException because mediaView is
        // already null.
        mediaView.setOnClickListener(null);
        mediaView = null;
        contentView.setOnClickListener(null);
        contentView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        headerView.setOnClickListener(null);
        headerView = null;
    }
}
