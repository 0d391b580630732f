/*
 * Binds the sign-up screen for its target. It finds each toolbar part, text field, input layout,
 * checkbox and button by id, casts it and writes it into the target's field. The password field's
 * editor actions go to the target's onEditorAction. Each button gets a debouncing click listener
 * that calls its own target method: one for email sign-up, one for switching to login and one for
 * each external provider. Nothing is released by unbind.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivitySignUp_ViewBinding implements Unbinder {
  private View passwordEditorView;

  private View signUpView;

  private View loginView;

  private View googleSignInView;

  private View vkSignUpView;

  private View facebookSignInView;

  private View appleSignInView;

  /**
   * Any missing or mistyped id throws at its lookup, leaving later fields such as cbAgree and
   * tiName unassigned on the target.
   */
  public ActivitySignUp_ViewBinding(ActivitySignUp target, View view) {
    target.toolbarLayout = Utils.findRequiredViewAsType(view, R.id.main_collapsing, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ivBackDrop = Utils.findRequiredViewAsType(view, R.id.ivBackDrop, "field 'ivBackDrop'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAppName = Utils.findRequiredViewAsType(view, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail, "field 'etEmail'", EditText.class);
    // The view is cast to EditText for the field, and then to TextView below because
    // setOnEditorActionListener is declared on TextView.
    View view1 = Utils.findRequiredView(view, R.id.etPassword, "field 'etPassword' and method 'onEditorAction'");
    target.etPassword = Utils.castView(view1, R.id.etPassword, "field 'etPassword'", EditText.class);
    passwordEditorView = view1;
    ((TextView) view1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The boolean from the target decides whether the editor action counts as consumed. When
        // it returns false, the keyboard's default action still runs.
        return target.onEditorAction(v, actionId, event);
      }
    });
    // The bSignUp button calls signupEmail here, whereas the sign-in screen's bSignUp calls
    // signUp, so the same id leads to different target methods in the two bindings.
    View view2 = Utils.findRequiredView(view, R.id.bSignUp, "field 'bSignUp' and method 'signupEmail'");
    target.bSignUp = Utils.castView(view2, R.id.bSignUp, "field 'bSignUp'", Button.class);
    signUpView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signupEmail();
      }
    });
    // The bLogin button calls clickLogin on this screen, not loginEmail as in the sign-in binding.
    View view3 = Utils.findRequiredView(view, R.id.bLogin, "field 'bLogin' and method 'clickLogin'");
    target.bLogin = Utils.castView(view3, R.id.bLogin, "field 'bLogin'", Button.class);
    loginView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLogin();
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.bGoogleSignIn, "field 'bGoogleSignIn' and method 'googleSignIn'");
    target.bGoogleSignIn = Utils.castView(view4, R.id.bGoogleSignIn, "field 'bGoogleSignIn'", SignInButton.class);
    googleSignInView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignIn();
      }
    });
    // The field keeps the name bVkSignIn, but the bound method is vkSignUp, and the held view is
    // stored as vkSignUpView.
    View view5 = Utils.findRequiredView(view, R.id.bVkSignIn, "field 'bVkSignIn' and method 'vkSignUp'");
    target.bVkSignIn = Utils.castView(view5, R.id.bVkSignIn, "field 'bVkSignIn'", Button.class);
    vkSignUpView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vkSignUp();
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.bFacebookSignIn, "field 'bFacebookSignIn' and method 'fbSignInClick'");
    target.bFacebookSignIn = Utils.castView(view6, R.id.bFacebookSignIn, "field 'bFacebookSignIn'", Button.class);
    facebookSignInView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fbSignInClick();
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.bAppleSignIn, "field 'bAppleSignIn' and method 'appleSignIn'");
    target.bAppleSignIn = Utils.castView(view7, R.id.bAppleSignIn, "field 'bAppleSignIn'", Button.class);
    appleSignInView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appleSignIn();
      }
    });
    // These remaining views are only looked up, with no listeners attached. Any reaction to the
    // cbAgree checkbox must therefore be set up by the target itself.
    target.tvLogin = Utils.findRequiredViewAsType(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(view, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvOr = Utils.findRequiredViewAsType(view, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tiPassword = Utils.findRequiredViewAsType(view, R.id.tiPassword, "field 'tiPassword'", TextInputLayout.class);
    target.tiName = Utils.findRequiredViewAsType(view, R.id.tiName, "field 'tiName'", TextInputLayout.class);
  }

  /**
   * Empty, so every listener set in the constructor stays on its view after unbinding.
   */
  @Override
  public void unbind() {

  }
}
