/*
 * Binds ActivityProgramSetup to its layout, storing nine views in activity fields. The time,
 * first-workout and start buttons get debounced click listeners that call timeClick,
 * firstWorkoutClick and startClick. Field lookups and listener wiring are interleaved, so a
 * missing view stops the constructor with an exception and leaves only the earlier fields set.
 * unbind clears all nine fields and the three listeners, and throws if called twice.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramSetup_ViewBinding implements Unbinder {

    private View bTime;
    private View bFirstWorkout;
    private View bStart;
    /**
     * Kept only for unbind, which sets it to null to mark the binding as used up.
     */
    private ActivityProgramSetup target;

    public ActivityProgramSetup_ViewBinding(ActivityProgramSetup target, View source) {
        this.target = target;
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.nsMain = Utils.findRequiredViewAsType(source, R.id.nsMain, "field 'nsMain'", NestedScrollView.class);
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tvChooseTime, "field 'tvChooseTime'", TextView.class);
        target.tvFirtsWorkout = Utils.findRequiredViewAsType(source, R.id.tvFirtsWorkout, "field 'tvFirtsWorkout'", TextView.class);
        // calendarDayCheckers is bound as a plain LinearLayout; none of its children are looked up
        // here.
        target.calendarDayCheckers = Utils.findRequiredViewAsType(source, R.id.calendarDayCheckers, "field 'calendarDayCheckers'", LinearLayout.class);
        View view;
        // The same view goes both into the activity's bTime field, after a type check, and into
        // the private copy used later to detach the listener.
        view = Utils.findRequiredView(source, R.id.bTime, "field 'bTime' and method 'timeClick'");
        target.bTime = Utils.castView(view, R.id.bTime, "field 'bTime'", Button.class);
        bTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bFirstWorkout, "field 'bFirstWorkout' and method 'firstWorkoutClick'");
        target.bFirstWorkout = Utils.castView(view, R.id.bFirstWorkout, "field 'bFirstWorkout'", Button.class);
        bFirstWorkout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.firstWorkoutClick();
            }
        });
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
        view = Utils.findRequiredView(source, R.id.bStart, "field 'bStart' and method 'startClick'");
        target.bStart = Utils.castView(view, R.id.bStart, "field 'bStart'", Button.class);
        bStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.startClick();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityProgramSetup target = this.target;
        // Taking target into a local lets one null check guard the call; a second unbind throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeader = null;
        target.nsMain = null;
        target.tvChooseTime = null;
        target.tvFirtsWorkout = null;
        target.calendarDayCheckers = null;
        target.bTime = null;
        target.bFirstWorkout = null;
        target.loader = null;
        target.bStart = null;

        // Detaching the listeners releases the anonymous listener objects, each of which captured
        // target.
        bTime.setOnClickListener(null);
        bTime = null;
        bFirstWorkout.setOnClickListener(null);
        bFirstWorkout = null;
        bStart.setOnClickListener(null);
        bStart = null;
    }

}
