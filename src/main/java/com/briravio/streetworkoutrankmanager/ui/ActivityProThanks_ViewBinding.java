/*
 * Binds ActivityProThanks' feature list, features header, restart notice and title texts. It also
 * binds the continue button, whose debounced click calls clickContinue. Only the button view is
 * held here; unbind detaches its listener, and later calls do nothing.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import bindingsupport.DebouncedClickListener;
import bindingsupport.ViewFinder;

public class ActivityProThanks_ViewBinding implements Unbinder {
  private View bContinueView;

  /**
   * No target reference is stored, so unbind does not clear the text fields set here.
   */
  public ActivityProThanks_ViewBinding(final ActivityProThanks target, View source) {
    View view;
    target.tvFeatures = ViewFinder.findRequiredViewAsType(source, R.id.tvFeatures, "field 'tvFeatures'", TextView.class);
    target.tvFeaturesHdr = ViewFinder.findRequiredViewAsType(source, R.id.tvFeaturesHdr, "field 'tvFeaturesHdr'", TextView.class);
    target.tvRestartNotify = ViewFinder.findRequiredViewAsType(source, R.id.tvRestartNotify, "field 'tvRestartNotify'", TextView.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'clickContinue'");
    target.bContinue = ViewFinder.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
    bContinueView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.clickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    // The null check turns repeat calls into no-ops.
    if (bContinueView != null) {
      bContinueView.setOnClickListener(null);
      bContinueView = null;
    }
  }
}
