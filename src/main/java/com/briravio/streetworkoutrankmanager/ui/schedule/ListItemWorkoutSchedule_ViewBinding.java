/*
 * Fills a schedule row's title, image, subtitle and more-button fields on ListItemWorkoutSchedule.
 * Clicks on the row's main container are sent to the row's click method through a debounced
 * listener. The container is kept in a field so unbind can clear its listener and drop the
 * reference, while the other views stay set on the target.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.DebouncedClickListener;
import u1.ViewFinder;

public class ListItemWorkoutSchedule_ViewBinding implements Unbinder {
    private View rlMainView;

    public ListItemWorkoutSchedule_ViewBinding(final ListItemWorkoutSchedule target, View source) {
        target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.tvSubtitle = ViewFinder.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.bMore = ViewFinder.findRequiredViewAsType(source, R.id.bMore, "field 'bMore'", ImageButton.class);
        this.rlMainView = ViewFinder.findRequiredView(source, R.id.rlMain, "method 'click'");
        // DebouncedClickListener hands each click to doClick, and the view argument is not passed
        // on to click.
        this.rlMainView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the listener before dropping the field stops the detached view from calling
        // back into the row.
        rlMainView.setOnClickListener(null);
        rlMainView = null;
    }
}
