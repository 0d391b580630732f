/*
 * Binds the auth screen by finding each of its buttons by id, casting it to Button, storing it on
 * the target and giving it a debouncing click listener, and then looks up the agreement text. The
 * binding writes the target's fields directly, so those fields cannot be private.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Wires the three auth buttons to signIn, signUp and skip, and also stores each
 * button on the target.
 */
public class ActivityAuth_ViewBinding implements Unbinder {
  private View signInView;

  private View signUpView;

  private View skipView;

  /**
   * The lookups run in order. If an id is missing, the lookup throws, and any button bound before
   * that point keeps its field and listener.
   */
  public ActivityAuth_ViewBinding(ActivityAuth target, View view) {
    View view1 = Utils.findRequiredView(view, R.id.bSignIn, "field 'bSignIn' and method 'signIn'");
    target.bSignIn = Utils.castView(view1, R.id.bSignIn, "field 'bSignIn'", Button.class);
    signInView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view2) {
        target.signIn();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.bSignUp, "field 'bSignUp' and method 'signUp'");
    target.bSignUp = Utils.castView(view2, R.id.bSignUp, "field 'bSignUp'", Button.class);
    signUpView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view3) {
        target.signUp();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.bSkip, "field 'bSkip' and method 'skip'");
    target.bSkip = Utils.castView(view3, R.id.bSkip, "field 'bSkip'", Button.class);
    skipView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view4) {
        target.skip();
      }
    });
    // This lookup runs last, so tvAgree is left unset whenever any of the button lookups fails.
    target.tvAgree = Utils.findRequiredViewAsType(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
  }

  /**
   * Empty, so the buttons keep their listeners after this call.
   */
  @Override
  public void unbind() {

  }
}
