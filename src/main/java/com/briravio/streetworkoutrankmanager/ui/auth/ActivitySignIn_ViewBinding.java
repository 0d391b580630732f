/*
 * Binds the sign-in screen for its target. It stores the toolbar parts, the email and password
 * fields and the sign-in buttons by looking each up by id and casting it to the declared type. The
 * password field's editor actions go to the target's onEditorAction. Each button's clicks go
 * through a debouncing listener to a separate target method, one for email login and one for each
 * external provider. All binding happens in the constructor, and unbind leaves everything as it
 * is.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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

public class ActivitySignIn_ViewBinding implements Unbinder {
  private View passwordEditorView;

  private View loginView;

  private View signUpView;

  private View forgotPasswordView;

  private View googleSignInView;

  private View vkSignInView;

  private View facebookSignInView;

  private View appleSignInView;

  /**
   * Lookups run top to bottom, and the first missing or mistyped id throws, so any field after it
   * stays unassigned.
   */
  public ActivitySignIn_ViewBinding(ActivitySignIn target, View view) {
    target.toolbarLayout = Utils.findRequiredViewAsType(view, R.id.main_collapsing, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ivBackDrop = Utils.findRequiredViewAsType(view, R.id.ivBackDrop, "field 'ivBackDrop'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAppName = Utils.findRequiredViewAsType(view, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(view, R.id.etEmail, "field 'etEmail'", EditText.class);
    // The password field is found once and serves both as the etPassword field and as the source
    // of editor actions, which is why its description names a field and a method.
    View view1 = Utils.findRequiredView(view, R.id.etPassword, "field 'etPassword' and method 'onEditorAction'");
    target.etPassword = Utils.castView(view1, R.id.etPassword, "field 'etPassword'", EditText.class);
    passwordEditorView = view1;
    ((TextView) view1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      // The target's boolean result is returned to the TextView. By Android's contract, true marks
      // the action as handled, which stops the default IME behaviour.
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.bLogin, "field 'bLogin' and method 'loginEmail'");
    target.bLogin = Utils.castView(view2, R.id.bLogin, "field 'bLogin'", Button.class);
    loginView = view2;
    // Debouncing drops a click that arrives before the previous click's reset has run on the main
    // thread, so a quick double tap does not start two logins.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginEmail();
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.bSignUp, "field 'bSignUp' and method 'signUp'");
    target.bSignUp = Utils.castView(view3, R.id.bSignUp, "field 'bSignUp'", Button.class);
    signUpView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signUp();
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.bForgotPassword, "field 'bForgotPassword' and method 'forgotPassword'");
    target.bForgotPassword = Utils.castView(view4, R.id.bForgotPassword, "field 'bForgotPassword'", Button.class);
    forgotPasswordView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgotPassword();
      }
    });
    // This button is cast to the Play services SignInButton rather than to Button, so the layout
    // must use that widget type or castView throws.
    View view5 = Utils.findRequiredView(view, R.id.bGoogleSignIn, "field 'bGoogleSignIn' and method 'googleSignIn'");
    target.bGoogleSignIn = Utils.castView(view5, R.id.bGoogleSignIn, "field 'bGoogleSignIn'", SignInButton.class);
    googleSignInView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.googleSignIn();
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.bVkSignIn, "field 'bVkSignIn' and method 'vkSignIn'");
    target.bVkSignIn = Utils.castView(view6, R.id.bVkSignIn, "field 'bVkSignIn'", Button.class);
    vkSignInView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.vkSignIn();
      }
    });
    // The bound method is fbSignInClick, not a name built from the field the way the other
    // handlers are, so renaming it on the target requires the same change here.
    View view7 = Utils.findRequiredView(view, R.id.bFacebookSignIn, "field 'bFacebookSignIn' and method 'fbSignInClick'");
    target.bFacebookSignIn = Utils.castView(view7, R.id.bFacebookSignIn, "field 'bFacebookSignIn'", Button.class);
    facebookSignInView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fbSignInClick();
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.bAppleSignIn, "field 'bAppleSignIn' and method 'appleSignIn'");
    target.bAppleSignIn = Utils.castView(view8, R.id.bAppleSignIn, "field 'bAppleSignIn'", Button.class);
    appleSignInView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appleSignIn();
      }
    });
    // tvOr and tiPassword are bound only after every button is wired, so they are set only when
    // all the earlier lookups succeed.
    target.tvOr = Utils.findRequiredViewAsType(view, R.id.tvOr, "field 'tvOr'", TextView.class);
    target.tiPassword = Utils.findRequiredViewAsType(view, R.id.tiPassword, "field 'tiPassword'", TextInputLayout.class);
  }

  /**
   * Empty, so the target's fields and all the listeners remain attached after this call.
   */
  @Override
  public void unbind() {

  }
}
