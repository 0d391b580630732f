/*
 * Wires an ActivityWorkoutSetOptions to its inflated layout. The constructor looks up each
 * required view under source, stores it in the activity's fields, and attaches listeners that
 * forward clicks and switch changes to the activity's handler methods. Every view that gets a
 * listener is also kept in a private field, so unbind can later detach that listener and drop the
 * reference. Build it once the layout holding every referenced id is in place, and call unbind
 * once, when the activity's views are being torn down.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CheckableRelativeLayout;
import com.nau.streetworkoutrankmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityWorkoutSetOptions_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can remove the click listener; the activity's own bDone field holds the
   * same view.
   */
  private View viewBDone;

  private View viewEtDuration;

  private View viewSvUseDefaultRest;

  private View viewSvNoRest;

  private View viewEtRestDuration;

  /**
   * The three type rows are bound for clicks only and have no matching field on the activity; the
   * rlType views stored in the constructor are separate ids.
   */
  private View viewLlTypeRounds;

  private View viewLlTypeDuration;

  private View viewLlTypeDrop;

  public ActivityWorkoutSetOptions_ViewBinding(final ActivityWorkoutSetOptions target, View source) {
    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Button, so a layout missing bDone fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.bDone, "field 'bDone' and method 'done'");
    target.bDone = Utils.castView(view, R.id.bDone, "field 'bDone'", Button.class);
    viewBDone = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a fast double tap reaches done once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.done();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.rlTypeRounds = Utils.findRequiredViewAsType(source, R.id.rlTypeRounds, "field 'rlTypeRounds'", CheckableRelativeLayout.class);
    target.rlTypeDuration = Utils.findRequiredViewAsType(source, R.id.rlTypeDuration, "field 'rlTypeDuration'", CheckableRelativeLayout.class);
    target.rlTypeDrop = Utils.findRequiredViewAsType(source, R.id.rlTypeDrop, "field 'rlTypeDrop'", CheckableRelativeLayout.class);
    target.cvValue = Utils.findRequiredViewAsType(source, R.id.cvValue, "field 'cvValue'", CardView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.npRounds = Utils.findRequiredViewAsType(source, R.id.npRounds, "field 'npRounds'", UcNumberPicker.class);
    target.rlDuration = Utils.findRequiredViewAsType(source, R.id.rlDuration, "field 'rlDuration'", RelativeLayout.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etDuration, "field 'etDuration' and method 'durationDialog'");
    target.etDuration = Utils.castView(view, R.id.etDuration, "field 'etDuration'", EditText.class);
    viewEtDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.durationDialog();
      }
    });
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    // For the switches, only the switch itself reaches the handler. The new checked value p1 is
    // not forwarded, so svUseDefaultRestChecked has to read the state from the switch.
    view = Utils.findRequiredView(source, R.id.svUseDefaultRest, "field 'svUseDefaultRest' and method 'svUseDefaultRestChecked'");
    target.svUseDefaultRest = Utils.castView(view, R.id.svUseDefaultRest, "field 'svUseDefaultRest'", SwitchCompat.class);
    viewSvUseDefaultRest = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam throws if the listener's first argument is not a SwitchCompat, naming both
        // methods in its message.
        target.svUseDefaultRestChecked(Utils.castParam(p0, "onCheckedChanged", 0, "svUseDefaultRestChecked", 0, SwitchCompat.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.svNoRest, "field 'svNoRest' and method 'svNoRestChecked'");
    target.svNoRest = Utils.castView(view, R.id.svNoRest, "field 'svNoRest'", SwitchCompat.class);
    viewSvNoRest = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.svNoRestChecked(Utils.castParam(p0, "onCheckedChanged", 0, "svNoRestChecked", 0, SwitchCompat.class));
      }
    });
    target.rlRestDuration = Utils.findRequiredViewAsType(source, R.id.rlRestDuration, "field 'rlRestDuration'", RelativeLayout.class);
    target.tvRestDuration = Utils.findRequiredViewAsType(source, R.id.tvRestDuration, "field 'tvRestDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etRestDuration, "field 'etRestDuration' and method 'restDurationDialog'");
    target.etRestDuration = Utils.castView(view, R.id.etRestDuration, "field 'etRestDuration'", EditText.class);
    viewEtRestDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restDurationDialog();
      }
    });
    // Bound by method only, so the activity never receives a reference to this row; only the click
    // is routed to typeRoundsClick.
    view = Utils.findRequiredView(source, R.id.llTypeRounds, "method 'typeRoundsClick'");
    viewLlTypeRounds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeRoundsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTypeDuration, "method 'typeDurationClick'");
    viewLlTypeDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeDurationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTypeDrop, "method 'typeDropClick'");
    viewLlTypeDrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeDropClick();
      }
    });
  }

  @Override
  public void unbind() {
    viewBDone.setOnClickListener(null);
    viewBDone = null;
    viewEtDuration.setOnClickListener(null);
    viewEtDuration = null;
    ((CompoundButton) viewSvUseDefaultRest).setOnCheckedChangeListener(null);
    viewSvUseDefaultRest = null;
    ((CompoundButton) viewSvNoRest).setOnCheckedChangeListener(null);
    viewSvNoRest = null;
    viewEtRestDuration.setOnClickListener(null);
    viewEtRestDuration = null;
    viewLlTypeRounds.setOnClickListener(null);
    viewLlTypeRounds = null;
    viewLlTypeDuration.setOnClickListener(null);
    viewLlTypeDuration = null;
    viewLlTypeDrop.setOnClickListener(null);
    viewLlTypeDrop = null;
  }
}
