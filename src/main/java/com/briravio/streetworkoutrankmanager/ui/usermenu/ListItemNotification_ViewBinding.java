/*
 * Assigns ListItemNotification's three text views and two image views through required lookups.
 * The ivImage lookup also attaches a debounced listener that calls imageClick. Only ivImage is
 * kept, so unbind detaches that single listener and leaves the fields set.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ListItemNotification_ViewBinding implements Unbinder {

    public ListItemNotification_ViewBinding(final ListItemNotification target, View source) {
        target.tvDesc = Utils.findRequiredViewAsType(
                source, R.id.tvDesc, "field 'tvDesc'", EmojiconTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(
                source, R.id.tvTime, "field 'tvTime'", EmojiconTextView.class);
        target.tvHead = Utils.findRequiredViewAsType(
                source, R.id.tvHead, "field 'tvHead'", EmojiconTextView.class);
        View view;
        // The message names both the field and the click method, so a missing id reports both
        // uses.
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'imageClick'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageClick();
            }
        });
        target.ivTarget = Utils.findRequiredViewAsType(source, R.id.ivTarget, "field 'ivTarget'", ImageView.class);
    }

    private View imageView;

    @Override
    public void unbind() {
        // A second unbind throws here because the first one nulls imageView.
        if (imageView == null) throw new IllegalStateException("Bindings already cleared.");
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
