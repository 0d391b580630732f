/*
 * Connects an ActivityMeasurement to its layout by storing the measurement title, measurement
 * spinner, double picker, and ok and cancel buttons in the target's fields. Selecting a spinner
 * item calls refresh, and the two buttons forward their clicks to bOkClick and bCancelClick.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDoublePicker;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivityMeasurement_ViewBinding implements Unbinder {
  private View okButtonView;

  private View measurementSpinnerView;

  private View cancelButtonView;

  public ActivityMeasurement_ViewBinding(final ActivityMeasurement target, View source) {
    View view;
    target.tvMeasurementTitle = ViewFinder.findViewAsType(source, R.id.tvMeasurementTitle, "field 'tvMeasurementTitle'", TextView.class);
    // The spinner view is cast to AdapterView below because setOnItemSelectedListener is declared
    // on AdapterView, not on View. The cast to Spinner for the field applies to the same object.
    view = ViewFinder.findView(source, R.id.spMeasurement, "field 'spMeasurement' and method 'refresh'");
    target.spMeasurement = ViewFinder.castView(view, R.id.spMeasurement, "field 'spMeasurement'", Spinner.class);
    measurementSpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      // Every selection, including the spinner's first automatic one, runs refresh no matter which
      // item was picked.
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.refresh();
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    target.npValue = ViewFinder.findViewAsType(source, R.id.npValue, "field 'npValue'", UcDoublePicker.class);
    view = ViewFinder.findView(source, R.id.bOk, "field 'bOk' and method 'bOkClick'");
    target.bOk = ViewFinder.castView(view, R.id.bOk, "field 'bOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bOkClick();
      }
    });
    // bCancel reuses the local view after bOk. bOk's listener was already set, so it stays on the
    // ok button.
    view = ViewFinder.findView(source, R.id.bCancel, "field 'bCancel' and method 'bCancelClick'");
    target.bCancel = ViewFinder.castView(view, R.id.bCancel, "field 'bCancel'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
