/*
 * Binds the norm options layout to an ActivityWorkoutNormOptions, assigning its fields and routing
 * user input to the target's handlers. Clicks on the done button, the three duration and rest
 * inputs and the reps, distance and time unit labels go through click listeners, while four
 * SwitchCompat toggles report through checked-change listeners. Some handlers receive the tapped
 * label or the toggled switch, cast by ViewFinder.castParam, and the others take no argument.
 * Every view given a listener is also stored in a field here, in two groups matching the two
 * listener kinds, so unbind can remove exactly what the constructor set.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ActivityWorkoutNormOptions_ViewBinding implements Unbinder {
  /**
   * Views holding click listeners; unbind clears these with setOnClickListener(null).
   */
  private View bDoneView;
  private View etDurationView;
  private View etDurationMaxView;
  private View tvURepsView;
  private View tvUDistanceView;
  private View tvUTimeView;
  /**
   * Switches holding checked-change listeners; unbind clears these through a CompoundButton cast
   * instead.
   */
  private View svIsToFailureView;
  private View svSetMinimumView;
  private View svUseDefaultRestView;
  private View svNoRestView;
  private View etRestDurationView;
  /**
   * The source root has to contain every id looked up below, and each target field named here must
   * be assignable from this package.
   */
  public ActivityWorkoutNormOptions_ViewBinding(final ActivityWorkoutNormOptions target,
      View source) {
    View view;
    view = ViewFinder.findRequiredView(source, R.id.bDone, "field 'bDone' and method 'done'");
    target.bDone = ViewFinder.castView(view, R.id.bDone, "field 'bDone'", Button.class);
    bDoneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
    target.tvDuration = ViewFinder.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // Both duration inputs are EditTexts wired for clicks; their handlers durationDialog and
    // durationMaxDialog take no argument.
    view = ViewFinder.findRequiredView(source, R.id.etDuration, "field 'etDuration' and method 'durationDialog'");
    target.etDuration = ViewFinder.castView(view, R.id.etDuration, "field 'etDuration'", EditText.class);
    etDurationView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.durationDialog();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.etDurationMax, "field 'etDurationMax' and method 'durationMaxDialog'");
    target.etDurationMax = ViewFinder.castView(view, R.id.etDurationMax, "field 'etDurationMax'", EditText.class);
    etDurationMaxView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.durationMaxDialog();
      }
    });
    // Each unit label passes itself to its handler, cast to TextView by castParam, so the handler
    // gets the label that was tapped.
    view = ViewFinder.findRequiredView(source, R.id.tvUReps, "field 'tvUReps' and method 'svRepsChecked'");
    target.tvUReps = ViewFinder.castView(view, R.id.tvUReps, "field 'tvUReps'", TextView.class);
    tvURepsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.svRepsChecked(ViewFinder.castParam(v, "doClick", 0, "svRepsChecked", 0, TextView.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tvUDistance, "field 'tvUDistance' and method 'svDistanceChecked'");
    target.tvUDistance = ViewFinder.castView(view, R.id.tvUDistance, "field 'tvUDistance'", TextView.class);
    tvUDistanceView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.svDistanceChecked(ViewFinder.castParam(v, "doClick", 0, "svDistanceChecked", 0, TextView.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tvUTime, "field 'tvUTime' and method 'svTimeChecked'");
    target.tvUTime = ViewFinder.castView(view, R.id.tvUTime, "field 'tvUTime'", TextView.class);
    tvUTimeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.svTimeChecked(ViewFinder.castParam(v, "doClick", 0, "svTimeChecked", 0, TextView.class));
      }
    });
    // The weight label is looked up only; unlike the reps, distance and time labels it has no
    // click handler.
    target.tvUWeight = ViewFinder.findRequiredViewAsType(source, R.id.tvUWeight, "field 'tvUWeight'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.svIsToFailure, "field 'svIsToFailure' and method 'svIsTofailureChecked'");
    target.svIsToFailure = ViewFinder.castView(view, R.id.svIsToFailure, "field 'svIsToFailure'", SwitchCompat.class);
    // SwitchCompat is a CompoundButton, so the view is cast to attach a checked-change listener;
    // the handler gets no argument and isChecked is dropped, so the target must read the switch
    // state itself. Android also calls this listener when the checked state is changed from code,
    // for example through setChecked.
    svIsToFailureView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.svIsTofailureChecked();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.svSetMinimum, "field 'svSetMinimum' and method 'svSetMinimumChecked'");
    target.svSetMinimum = ViewFinder.castView(view, R.id.svSetMinimum, "field 'svSetMinimum'", SwitchCompat.class);
    // Same pattern as the failure switch: the handler receives nothing and reads svSetMinimum's
    // state on its own.
    svSetMinimumView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.svSetMinimumChecked();
      }
    });
    // Number pickers, the title and the duration row are plain lookups with no listeners.
    target.npReps = ViewFinder.findRequiredViewAsType(source, R.id.npReps, "field 'npReps'", UcNumberPicker.class);
    target.npRepsMax = ViewFinder.findRequiredViewAsType(source, R.id.npRepsMax, "field 'npRepsMax'", UcNumberPicker.class);
    target.npLoadValue = ViewFinder.findRequiredViewAsType(source, R.id.npLoadValue, "field 'npLoadValue'", UcNumberPicker.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlDuration = ViewFinder.findRequiredViewAsType(source, R.id.rlDuration, "field 'rlDuration'", RelativeLayout.class);
    target.tvRest = ViewFinder.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.svUseDefaultRest, "field 'svUseDefaultRest' and method 'svUseDefaultRestChecked'");
    target.svUseDefaultRest = ViewFinder.castView(view, R.id.svUseDefaultRest, "field 'svUseDefaultRest'", SwitchCompat.class);
    // The default-rest and no-rest handlers receive the switch itself, cast to SwitchCompat by
    // castParam from buttonView, but still not the isChecked value.
    svUseDefaultRestView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.svUseDefaultRestChecked(ViewFinder.castParam(buttonView, "onCheckedChanged", 0, "svUseDefaultRestChecked", 0, SwitchCompat.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.svNoRest, "field 'svNoRest' and method 'svNoRestChecked'");
    target.svNoRest = ViewFinder.castView(view, R.id.svNoRest, "field 'svNoRest'", SwitchCompat.class);
    svNoRestView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.svNoRestChecked(ViewFinder.castParam(buttonView, "onCheckedChanged", 0, "svNoRestChecked", 0, SwitchCompat.class));
      }
    });
    // The rest duration row and its label are only assigned; the EditText below is the one that
    // gets a click listener, calling restDurationDialog.
    target.rlRestDuration = ViewFinder.findRequiredViewAsType(source, R.id.rlRestDuration, "field 'rlRestDuration'", RelativeLayout.class);
    target.tvRestDuration = ViewFinder.findRequiredViewAsType(source, R.id.tvRestDuration, "field 'tvRestDuration'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.etRestDuration, "field 'etRestDuration' and method 'restDurationDialog'");
    target.etRestDuration = ViewFinder.castView(view, R.id.etRestDuration, "field 'etRestDuration'", EditText.class);
    etRestDurationView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.restDurationDialog();
      }
    });
  }

  @Override
  public void unbind() {
    // Removes each listener in the order it was set, click listeners directly and checked-change
    // listeners through the CompoundButton cast, then nulls the held view; unbind must run at most
    // once, since a repeat call would dereference null.
    bDoneView.setOnClickListener(null);
    bDoneView = null;
    etDurationView.setOnClickListener(null);
    etDurationView = null;
    etDurationMaxView.setOnClickListener(null);
    etDurationMaxView = null;
    tvURepsView.setOnClickListener(null);
    tvURepsView = null;
    tvUDistanceView.setOnClickListener(null);
    tvUDistanceView = null;
    tvUTimeView.setOnClickListener(null);
    tvUTimeView = null;
    ((CompoundButton) svIsToFailureView).setOnCheckedChangeListener(null);
    svIsToFailureView = null;
    ((CompoundButton) svSetMinimumView).setOnCheckedChangeListener(null);
    svSetMinimumView = null;
    ((CompoundButton) svUseDefaultRestView).setOnCheckedChangeListener(null);
    svUseDefaultRestView = null;
    ((CompoundButton) svNoRestView).setOnCheckedChangeListener(null);
    svNoRestView = null;
    etRestDurationView.setOnClickListener(null);
    etRestDurationView = null;
  }
}
