/*
 * Binds the forgot-password screen's header, send button and email field to the target, and routes
 * debounced clicks on the send button to submit.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityForgotPassword_ViewBinding implements Unbinder {
  private View sendView;

  /**
   * If tvHeader or bSend is missing from the layout, construction throws before etEmail is
   * assigned.
   */
  public ActivityForgotPassword_ViewBinding(ActivityForgotPassword target, View view) {
    target.tvHeader = Utils.findRequiredViewAsType(view, R.id.tvHeader, "field 'tvHeader'", TextView.class);
    View view1 = Utils.findRequiredView(view, R.id.bSend, "field 'bSend' and method 'submit'");
    target.bSend = Utils.castView(view1, R.id.bSend, "field 'bSend'", Button.class);
    sendView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        // Unlike the other click handlers bound in this package, submit receives the clicked view
        // itself as its argument.
        target.submit(view2);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail, "field 'etEmail'", EditText.class);
  }

  @Override
  public void unbind() {

  }
}
