/*
 * Binds FragmentAdmin's views by id from a root view and routes their events to the fragment's
 * handlers: a check change on the switch goes to svOriginalErrorsChecked, and clicks on the three
 * buttons go through DebouncedClickListener to consume, abTestsClick and saveHost. unbind reverses
 * this once, nulling the fragment's view fields and removing each listener this class set.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu.admin;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class FragmentAdmin_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind call returns at once.
   */
  private FragmentAdmin target;

  /**
   * References are kept for the views that carry listeners, so unbind can clear them.
   */
  private View svOriginalErrorsView;

  private View bConsumeView;

  private View bAbTestsView;

  private View bSaveHostView;

  /**
   * The text passed with each lookup names the field and the handler tied to that id. bAbTests and
   * bSaveHost have only a handler, so the fragment gets no field for them and only this class
   * keeps a reference.
   */
  public FragmentAdmin_ViewBinding(final FragmentAdmin target, View source) {
    this.target = target;
    target.etHost = ViewFinder.findRequiredViewAsType(source, R.id.etHost, "field 'etHost'", AutoCompleteTextView.class);
    target.tiHost = ViewFinder.findRequiredViewAsType(source, R.id.tiHost, "field 'tiHost'", TextInputLayout.class);
    View view;
    // Views that carry a listener are found as plain Views first, so the same reference can be
    // kept for unbind and cast separately for the fragment's field.
    view = ViewFinder.findRequiredView(source, R.id.svOriginalErrors, "field 'svOriginalErrors' and method 'svOriginalErrorsChecked'");
    target.svOriginalErrors = ViewFinder.castView(view, R.id.svOriginalErrors, "field 'svOriginalErrors'", SwitchCompat.class);
    svOriginalErrorsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.svOriginalErrorsChecked();
      }
    });
    target.etOrderId = ViewFinder.findRequiredViewAsType(source, R.id.etOrderId, "field 'etOrderId'", AutoCompleteTextView.class);
    target.tiOrderId = ViewFinder.findRequiredViewAsType(source, R.id.tiOrderId, "field 'tiOrderId'", TextInputLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.bConsume, "field 'bConsume' and method 'consume'");
    target.bConsume = ViewFinder.castView(view, R.id.bConsume, "field 'bConsume'", Button.class);
    bConsumeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.consume();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bAbTests, "method 'abTestsClick'");
    bAbTestsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.abTestsClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bSaveHost, "method 'saveHost'");
    bSaveHostView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.saveHost();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentAdmin target = this.target;
    if (target == null) return;
    this.target = null;

    target.etHost = null;
    target.tiHost = null;
    target.svOriginalErrors = null;
    target.etOrderId = null;
    target.tiOrderId = null;
    target.bConsume = null;

    ((CompoundButton) svOriginalErrorsView).setOnCheckedChangeListener(null);
    svOriginalErrorsView = null;
    bConsumeView.setOnClickListener(null);
    bConsumeView = null;
    bAbTestsView.setOnClickListener(null);
    bAbTestsView = null;
    bSaveHostView.setOnClickListener(null);
    bSaveHostView = null;
  }
}
