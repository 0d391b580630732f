/*
 * Looks up twelve views under a NestedScrollView root and exposes them as final fields, built only
 * through bind. Most public fields carry names that differ from their layout ids. The constructor
 * maps each id to its field: bAppleSignIn becomes appleButton, etEmail becomes emailInput, and
 * tvOrSlash alone keeps its id name. A missing id ends bind with a NullPointerException that names
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

public final class SignInBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AppCompatButton appleButton;

  @NonNull
  public final AppCompatButton facebookButton;

  @NonNull
  public final Button forgotPasswordButton;

  /**
   * SignInButton is the Google Play services sign-in widget class. The view under bGoogleSignIn
   * must be that class or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SignInButton googleButton;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final AppCompatButton vkButton;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText passwordInput;

  /**
   * Held apart from passwordInput, which is found separately under etPassword.
   */
  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView orText;

  @NonNull
  public final TextView tvOrSlash;

  /**
   * Parameters keep the layout id names while the fields use new ones. These assignments are the
   * only link between the two, so each must keep pointing at the view of the matching id.
   */
  private SignInBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton bAppleSignIn, @NonNull AppCompatButton bFacebookSignIn,
      @NonNull Button bForgotPassword, @NonNull SignInButton bGoogleSignIn,
      @NonNull AppCompatButton bLogin, @NonNull Button bSignUp,
      @NonNull AppCompatButton bVkSignIn, @NonNull EditText etEmail,
      @NonNull EditText etPassword, @NonNull TextInputLayout tiPassword, @NonNull TextView tvOr,
      @NonNull TextView tvOrSlash) {
    this.root = rootView;
    this.appleButton = bAppleSignIn;
    this.facebookButton = bFacebookSignIn;
    this.forgotPasswordButton = bForgotPassword;
    this.googleButton = bGoogleSignIn;
    this.loginButton = bLogin;
    this.registerButton = bSignUp;
    this.vkButton = bVkSignIn;
    this.emailInput = etEmail;
    this.passwordInput = etPassword;
    this.passwordLayout = tiPassword;
    this.orText = tvOr;
    this.tvOrSlash = tvOrSlash;
  }

  /**
   * Searches in a fixed order and stops at the first absent id. For example, with both bLogin and
   * etEmail missing, only bLogin is reported.
   */
  public static SignInBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bAppleSignIn;
      AppCompatButton bAppleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bAppleSignIn == null) {
        break missingId;
      }

      id = R.id.bFacebookSignIn;
      AppCompatButton bFacebookSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bFacebookSignIn == null) {
        break missingId;
      }

      id = R.id.bForgotPassword;
      Button bForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (bForgotPassword == null) {
        break missingId;
      }

      id = R.id.bGoogleSignIn;
      SignInButton bGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.bLogin;
      AppCompatButton bLogin = ViewBindings.findChildViewById(rootView, id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.bSignUp;
      Button bSignUp = ViewBindings.findChildViewById(rootView, id);
      if (bSignUp == null) {
        break missingId;
      }

      id = R.id.bVkSignIn;
      AppCompatButton bVkSignIn = ViewBindings.findChildViewById(rootView, id);
      if (bVkSignIn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.tiPassword;
      TextInputLayout tiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvOrSlash;
      TextView tvOrSlash = ViewBindings.findChildViewById(rootView, id);
      if (tvOrSlash == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all twelve lookups pass. A root of another
      // type throws ClassCastException instead of the missing-view message.
      return new SignInBinding((NestedScrollView) rootView, bAppleSignIn, bFacebookSignIn,
          bForgotPassword, bGoogleSignIn, bLogin, bSignUp, bVkSignIn, etEmail, etPassword,
          tiPassword, tvOr, tvOrSlash);
    }
    // Because id is assigned before each search, it names the view that was not found.
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
