/*
 * Binds ActivityProgramEnrolled to its layout, storing ten views in activity fields. Three views,
 * the start button, the reschedule button and the program container, get debounced click listeners
 * that call startWorkoutClick, rescheduleClick and programClick. Field lookups and listener setup
 * are interleaved, so a missing view aborts the constructor with the earlier fields already set.
 * unbind clears the fields, detaches all three listeners and throws on a second call.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramEnrolled_ViewBinding implements Unbinder {

    private ActivityProgramEnrolled target;
    /**
     * Raw views are kept for unbind to detach their listeners; bReschedule holds the view whose id
     * is R.id.bReshedule.
     */
    private View bStart;
    private View bReschedule;
    private View llProgram;

    public ActivityProgramEnrolled_ViewBinding(ActivityProgramEnrolled target, View source) {
        this.target = target;
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.tvProgramName = Utils.findRequiredViewAsType(source, R.id.tvProgramName, "field 'tvProgramName'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.tvNextWorkout = Utils.findRequiredViewAsType(source, R.id.tvNextWorkout, "field 'tvNextWorkout'", TextView.class);
        target.ucWorkout = Utils.findRequiredViewAsType(source, R.id.ucWorkout, "field 'ucWorkout'", ListItemWorkoutSchedule.class);
        View view;
        // One lookup serves both the field and the listener: findRequiredView fetches the view,
        // and castView checks that it is a Button before it is stored.
        view = Utils.findRequiredView(source, R.id.bStart, "field 'bStart' and method 'startWorkoutClick'");
        target.bStart = Utils.castView(view, R.id.bStart, "field 'bStart'", Button.class);
        bStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startWorkoutClick();
            }
        });
        target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tvScheduleTitle, "field 'tvScheduleTitle'", TextView.class);
        target.tvResheduleDesc = Utils.findRequiredViewAsType(source, R.id.tvResheduleDesc, "field 'tvResheduleDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bReshedule, "field 'bReshedule' and method 'rescheduleClick'");
        target.bReshedule = Utils.castView(view, R.id.bReshedule, "field 'bReshedule'", Button.class);
        bReschedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rescheduleClick();
            }
        });
        // llProgram is bound only for its click handler, so there is no matching activity field to
        // clear.
        view = Utils.findRequiredView(source, R.id.llProgram, "method 'programClick'");
        llProgram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.programClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityProgramEnrolled target = this.target;
        // Reading target into a local first lets the null check act as the once-only guard while
        // the fields are still cleared through the local.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
        target.tvProgramName = null;
        target.ivImage = null;
        target.progress = null;
        target.tvNextWorkout = null;
        target.ucWorkout = null;
        target.bStart = null;
        target.tvScheduleTitle = null;
        target.tvResheduleDesc = null;
        target.bReshedule = null;

        // The private copies still point to the views after the fields are cleared, so detaching
        // the listeners here works in either order.
        bStart.setOnClickListener(null);
        bStart = null;
        bReschedule.setOnClickListener(null);
        bReschedule = null;
        llProgram.setOnClickListener(null);
        llProgram = null;
    }

}
