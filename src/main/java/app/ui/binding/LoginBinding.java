package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.CustomEditText;
import com.nau.streetworkoutrankmanager.R;

import app.ui.binding.ViewFinder;

/**
 * A view binding class for a layout whose root is a {@link NestedScrollView}.
 */
public final class LoginBinding {

  /** The root view of this layout. */
  private final NestedScrollView root;

  /** The child view with ID {@code R.ViewIds.bAppleSignIn}. */
  public final AppCompatButton appleSignIn;

  /** The child view with ID {@code R.ViewIds.bFacebookSignIn}. */
  public final AppCompatButton facebookSignIn;

  /** The child view with ID {@code R.ViewIds.bGoogleSignIn}. */
  public final SignInButton googleSignIn;

  /** The child view with ID {@code R.ViewIds.bLogin}. */
  public final Button login;

  /** The child view with ID {@code R.ViewIds.bSignUp}. */
  public final AppCompatButton signUp;

  /** The child view with ID {@code R.ViewIds.bVkSignIn}. */
  public final AppCompatButton vkSignIn;

  /** The child view with ID {@code R.ViewIds.cbAgree}. */
  public final CheckBox agree;

  /** The child view with ID {@code R.ViewIds.etEmail}. */
  public final EditText email;

  /** The child view with ID {@code R.ViewIds.etName}. */
  public final CustomEditText name;

  /** The child view with ID {@code R.ViewIds.etPassword}. */
  public final EditText password;

  /** The child view with ID {@code R.ViewIds.linearLayout1}. */
  public final LinearLayout layout;

  /** The child view with ID {@code R.ViewIds.tiName}. */
  public final TextInputLayout nameLayout;

  /** The child view with ID {@code R.ViewIds.tiPassword}. */
  public final TextInputLayout passwordLayout;

  /** The child view with ID {@code R.ViewIds.tvAgree}. */
  public final TextView agreeText;

  /** The child view with ID {@code R.ViewIds.tvLogin}. */
  public final TextView loginText;

  /** The child view with ID {@code R.ViewIds.tvOr}. */
  public final TextView orText;

  /**
   * Only bind calls this, and only once all sixteen child lookups returned non-null, so every
   * public child field is non-null.
   */
  private LoginBinding(
      NestedScrollView root,
      AppCompatButton appleSignIn,
      AppCompatButton facebookSignIn,
      SignInButton googleSignIn,
      Button login,
      AppCompatButton signUp,
      AppCompatButton vkSignIn,
      CheckBox agree,
      EditText email,
      CustomEditText name,
      EditText password,
      LinearLayout layout,
      TextInputLayout nameLayout,
      TextInputLayout passwordLayout,
      TextView agreeText,
      TextView loginText,
      TextView orText) {
    this.root = root;
    this.appleSignIn = appleSignIn;
    this.facebookSignIn = facebookSignIn;
    this.googleSignIn = googleSignIn;
    this.login = login;
    this.signUp = signUp;
    this.vkSignIn = vkSignIn;
    this.agree = agree;
    this.email = email;
    this.name = name;
    this.password = password;
    this.layout = layout;
    this.nameLayout = nameLayout;
    this.passwordLayout = passwordLayout;
    this.agreeText = agreeText;
    this.loginText = loginText;
    this.orText = orText;
  }

  /**
   * Binds objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static LoginBinding bind(View view) {
    // Reassigned before each of the sixteen lookups. When one returns null, the nesting skips the
    // rest and id still holds that view's ID. The exception therefore names only the first missing
    // view in this order, from bAppleSignIn to tvOr, not every missing one.
    int id;
    id = R.ViewIds.bAppleSignIn;
    // Each sign-in button is required. A hierarchy without one of them makes bind throw instead of
    // leaving that field null.
    AppCompatButton appleSignIn = ViewFinder.findChildView(view, R.ViewIds.bAppleSignIn);
    if (appleSignIn != null) {
      id = R.ViewIds.bFacebookSignIn;
      AppCompatButton facebookSignIn = ViewFinder.findChildView(view, R.ViewIds.bFacebookSignIn);
      if (facebookSignIn != null) {
        id = R.ViewIds.bGoogleSignIn;
        SignInButton googleSignIn = ViewFinder.findChildView(view, R.ViewIds.bGoogleSignIn);
        if (googleSignIn != null) {
          id = R.ViewIds.bLogin;
          Button login = ViewFinder.findChildView(view, R.ViewIds.bLogin);
          if (login != null) {
            id = R.ViewIds.bSignUp;
            AppCompatButton signUp = ViewFinder.findChildView(view, R.ViewIds.bSignUp);
            if (signUp != null) {
              id = R.ViewIds.bVkSignIn;
              AppCompatButton vkSignIn = ViewFinder.findChildView(view, R.ViewIds.bVkSignIn);
              if (vkSignIn != null) {
                id = R.ViewIds.cbAgree;
                CheckBox agree = ViewFinder.findChildView(view, R.ViewIds.cbAgree);
                if (agree != null) {
                  id = R.ViewIds.etEmail;
                  EditText email = ViewFinder.findChildView(view, R.ViewIds.etEmail);
                  if (email != null) {
                    id = R.ViewIds.etName;
                    CustomEditText name = ViewFinder.findChildView(view, R.ViewIds.etName);
                    if (name != null) {
                      id = R.ViewIds.etPassword;
                      EditText password = ViewFinder.findChildView(view, R.ViewIds.etPassword);
                      if (password != null) {
                        id = R.ViewIds.linearLayout1;
                        LinearLayout layout = ViewFinder.findChildView(view, R.ViewIds.linearLayout1);
                        if (layout != null) {
                          id = R.ViewIds.tiName;
                          TextInputLayout nameLayout = ViewFinder.findChildView(view, R.ViewIds.tiName);
                          if (nameLayout != null) {
                            id = R.ViewIds.tiPassword;
                            TextInputLayout passwordLayout = ViewFinder.findChildView(view, R.ViewIds.tiPassword);
                            if (passwordLayout != null) {
                              id = R.ViewIds.tvAgree;
                              TextView agreeText = ViewFinder.findChildView(view, R.ViewIds.tvAgree);
                              if (agreeText != null) {
                                id = R.ViewIds.tvLogin;
                                TextView loginText = ViewFinder.findChildView(view, R.ViewIds.tvLogin);
                                if (loginText != null) {
                                  id = R.ViewIds.tvOr;
                                  TextView orText = ViewFinder.findChildView(view, R.ViewIds.tvOr);
                                  if (orText != null) {
                                    // The root cast comes after all lookups. A root that is not a
                                    // NestedScrollView throws ClassCastException only if every
                                    // child was found; otherwise the missing child is reported.
                                    return new LoginBinding((NestedScrollView) view, appleSignIn, facebookSignIn, googleSignIn, login, signUp, vkSignIn, agree, email, name, password, layout, nameLayout, passwordLayout, agreeText, loginText, orText);
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, with id naming that view. The view's Resources
    // turn the ID into a readable resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
