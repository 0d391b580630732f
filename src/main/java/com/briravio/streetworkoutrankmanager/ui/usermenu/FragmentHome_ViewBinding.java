/*
 * Binds FragmentHome to its inflated layout. The constructor assigns the eight view fields of the
 * target from the source view, then attaches the workout, measure, nutrition and note button
 * handlers through DebouncedClickListener. It keeps each button view so that unbind can later
 * remove those listeners and clear every field.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import viewbinding.DebouncedClickListener;
import viewbinding.ViewFinder;

public class FragmentHome_ViewBinding implements Unbinder {
    /**
     * Each lookup is required, so the layout must contain all these ids with matching view types.
     */
    public FragmentHome_ViewBinding(final FragmentHome target, View source) {
        this.target = target;
        target.tvAddEventTitle = (TextView) ViewFinder.findRequiredViewAs(source, R.id.tvAddEventTitle, "field 'tvAddEventTitle'", TextView.class);
        target.tvPrograms = (TextView) ViewFinder.findRequiredViewAs(source, R.id.tvPrograms, "field 'tvPrograms'", TextView.class);
        target.llPrograms = (LinearLayout) ViewFinder.findRequiredViewAs(source, R.id.llPrograms, "field 'llPrograms'", LinearLayout.class);
        target.hsPrograms = (HorizontalScrollView) ViewFinder.findRequiredViewAs(source, R.id.hsPrograms, "field 'hsPrograms'", HorizontalScrollView.class);
        target.tvRecentWorkouts = (TextView) ViewFinder.findRequiredViewAs(source, R.id.tvRecentWorkouts, "field 'tvRecentWorkouts'", TextView.class);
        target.llRecentWorkouts = (LinearLayout) ViewFinder.findRequiredViewAs(source, R.id.llRecentWorkouts, "field 'llRecentWorkouts'", LinearLayout.class);
        target.tvMyWorkouts = (TextView) ViewFinder.findRequiredViewAs(source, R.id.tvMyWorkouts, "field 'tvMyWorkouts'", TextView.class);
        target.llMyWorkouts = (LinearLayout) ViewFinder.findRequiredViewAs(source, R.id.llMyWorkouts, "field 'llMyWorkouts'", LinearLayout.class);
        View view;
        // The same local variable is reused for each button. The view is also stored in a field,
        // because unbind needs it to detach the listener.
        view = ViewFinder.findRequiredView(source, R.id.bWorkout, "method 'bWorkoutClick'");
        bWorkoutView = view;
        // Clicks go through DebouncedClickListener, which calls onDebouncedClick and from there
        // the target's handler.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.bWorkoutClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bMeasure, "method 'bMeasureClick'");
        bMeasureView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.bMeasureClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bNutrition, "method 'bNutritionClick'");
        bNutritionView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.bNutritionClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bNote, "method 'bNoteClick'");
        bNoteView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.bNoteClick();
            }
        });
    }

    private View bWorkoutView;

    private View bMeasureView;

    private View bNutritionView;

    private View bNoteView;

    /**
     * Set in the constructor and nulled in unbind; a null value marks bindings that are already
     * cleared.
     */
    private FragmentHome target;

    @Override
    public void unbind() {
        FragmentHome target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddEventTitle = null;
        target.tvPrograms = null;
        target.llPrograms = null;
        target.hsPrograms = null;
        target.tvRecentWorkouts = null;
        target.llRecentWorkouts = null;
        target.tvMyWorkouts = null;
        target.llMyWorkouts = null;

        // Removing the listeners drops their references to the fragment, whose handlers the
        // anonymous listeners call.
        bWorkoutView.setOnClickListener(null);
        bWorkoutView = null;
        bMeasureView.setOnClickListener(null);
        bMeasureView = null;
        bNutritionView.setOnClickListener(null);
        bNutritionView = null;
        bNoteView.setOnClickListener(null);
        bNoteView = null;
    }
}
