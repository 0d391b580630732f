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
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for a layout whose root is a {@link NestedScrollView}.
 */
public final class LoginBinding {

  /** The root view of this layout. */
  private final NestedScrollView root;

  /** The child view with ID {@code R.id.bAppleSignIn}. */
  public final AppCompatButton appleButton;

  /** The child view with ID {@code R.id.bFacebookSignIn}. */
  public final AppCompatButton facebookButton;

  /** The child view with ID {@code R.id.bGoogleSignIn}. */
  public final SignInButton googleButton;

  /** The child view with ID {@code R.id.bLogin}. */
  public final Button loginButton;

  /** The child view with ID {@code R.id.bSignUp}. */
  public final AppCompatButton signUpButton;

  /** The child view with ID {@code R.id.bVkSignIn}. */
  public final AppCompatButton vkontakteButton;

  /** The child view with ID {@code R.id.cbAgree}. */
  public final CheckBox termsCheckbox;

  /** The child view with ID {@code R.id.etEmail}. */
  public final EditText emailInput;

  /** The child view with ID {@code R.id.etName}. */
  public final CustomEditText usernameInput;

  /** The child view with ID {@code R.id.etPassword}. */
  public final EditText passwordInput;

  /** The child view with ID {@code R.id.linearLayout1}. */
  public final LinearLayout layout;

  /** The child view with ID {@code R.id.tiName}. */
  public final TextInputLayout usernameLayout;

  /** The child view with ID {@code R.id.tiPassword}. */
  public final TextInputLayout passwordLayout;

  /** The child view with ID {@code R.id.tvAgree}. */
  public final TextView termsText;

  /** The child view with ID {@code R.id.tvLogin}. */
  public final TextView alreadyHaveText;

  /** The child view with ID {@code R.id.tvOr}. */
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
    this.appleButton = appleSignIn;
    this.facebookButton = facebookSignIn;
    this.googleButton = googleSignIn;
    this.loginButton = login;
    this.signUpButton = signUp;
    this.vkontakteButton = vkSignIn;
    this.termsCheckbox = agree;
    this.emailInput = email;
    this.usernameInput = name;
    this.passwordInput = password;
    this.layout = layout;
    this.usernameLayout = nameLayout;
    this.passwordLayout = passwordLayout;
    this.termsText = agreeText;
    this.alreadyHaveText = loginText;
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
    id = R.id.bAppleSignIn;
    // Each sign-in button is required. A hierarchy without one of them makes bind throw instead of
    // leaving that field null.
    AppCompatButton appleSignIn = ViewBindings.findChildViewById(view, R.id.bAppleSignIn);
    if (appleSignIn != null) {
      id = R.id.bFacebookSignIn;
      AppCompatButton facebookSignIn = ViewBindings.findChildViewById(view, R.id.bFacebookSignIn);
      if (facebookSignIn != null) {
        id = R.id.bGoogleSignIn;
        SignInButton googleSignIn = ViewBindings.findChildViewById(view, R.id.bGoogleSignIn);
        if (googleSignIn != null) {
          id = R.id.bLogin;
          Button login = ViewBindings.findChildViewById(view, R.id.bLogin);
          if (login != null) {
            id = R.id.bSignUp;
            AppCompatButton signUp = ViewBindings.findChildViewById(view, R.id.bSignUp);
            if (signUp != null) {
              id = R.id.bVkSignIn;
              AppCompatButton vkSignIn = ViewBindings.findChildViewById(view, R.id.bVkSignIn);
              if (vkSignIn != null) {
                id = R.id.cbAgree;
                CheckBox agree = ViewBindings.findChildViewById(view, R.id.cbAgree);
                if (agree != null) {
                  id = R.id.etEmail;
                  EditText email = ViewBindings.findChildViewById(view, R.id.etEmail);
                  if (email != null) {
                    id = R.id.etName;
                    CustomEditText name = ViewBindings.findChildViewById(view, R.id.etName);
                    if (name != null) {
                      id = R.id.etPassword;
                      EditText password = ViewBindings.findChildViewById(view, R.id.etPassword);
                      if (password != null) {
                        id = R.id.linearLayout1;
                        LinearLayout layout = ViewBindings.findChildViewById(view, R.id.linearLayout1);
                        if (layout != null) {
                          id = R.id.tiName;
                          TextInputLayout nameLayout = ViewBindings.findChildViewById(view, R.id.tiName);
                          if (nameLayout != null) {
                            id = R.id.tiPassword;
                            TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, R.id.tiPassword);
                            if (passwordLayout != null) {
                              id = R.id.tvAgree;
                              TextView agreeText = ViewBindings.findChildViewById(view, R.id.tvAgree);
                              if (agreeText != null) {
                                id = R.id.tvLogin;
                                TextView loginText = ViewBindings.findChildViewById(view, R.id.tvLogin);
                                if (loginText != null) {
                                  id = R.id.tvOr;
                                  TextView orText = ViewBindings.findChildViewById(view, R.id.tvOr);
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
