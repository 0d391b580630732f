/*
 * Inflates or wraps the activity_profile_edit layout and resolves 34 required views into final
 * public fields. These are six buttons (one a SignInButton), four EditTexts with two
 * TextInputLayout wrappers, a LinearLayout, a loader view, and four rows. Each row has a
 * RelativeLayout, a SwitchCompat and a TextView, and all rows except rlGoogle also have an
 * ImageView. bind looks each id up in a fixed order and stops at the first one absent, reporting
 * it by resource name. Only bind calls the private constructor, so an instance exists only when
 * all 34 views and the root were resolved.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * Instances are fixed holders: every field is final, and all are public except the root, which
 * getRootView exposes.
 */
public final class ProfileEditBinding {
  /**
   * Returned by getRootView. bind casts the passed view to this type, so the layout's top-level
   * element must be a NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button changeEmailButton;

  @NonNull
  public final Button confirmEmailButton;

  /**
   * Typed as SignInButton from Google Play services rather than Button. bind casts the
   * bGoogleSignIn view to it, so that element must be a SignInButton.
   */
  @NonNull
  public final SignInButton googleSignInButton;

  @NonNull
  public final Button removeProfileButton;

  @NonNull
  public final Button savePasswordButton;

  @NonNull
  public final Button saveUsernameButton;

  /**
   * Resolved by its own id, etConfirmPassword, separately from the confirmPasswordLayout field;
   * both must exist in the layout.
   */
  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final EditText passwordEdit;

  /**
   * Only three row images are bound; the rlGoogle row has no ImageView lookup.
   */
  @NonNull
  public final ImageView appleImage;

  @NonNull
  public final ImageView facebookImage;

  @NonNull
  public final ImageView vkImage;

  /**
   * Looked up by the id llMain, unlike rootView, which is the view passed to bind itself.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final UcLoader loader;

  /**
   * First of four row containers. Each row has a matching SwitchCompat and TextView field below,
   * each looked up separately by id.
   */
  @NonNull
  public final RelativeLayout appleLayout;

  @NonNull
  public final RelativeLayout facebookLayout;

  @NonNull
  public final RelativeLayout googleLayout;

  @NonNull
  public final RelativeLayout vkLayout;

  @NonNull
  public final SwitchCompat appleSwitch;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final SwitchCompat vkSwitch;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextView appleText;

  @NonNull
  public final TextView changePasswordText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView emailNotVerifiedText;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final TextView googleText;

  @NonNull
  public final TextView socialMediaText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView vkText;

  /**
   * Private and called only from bind after every lookup has succeeded. Arguments are stored
   * exactly in the order bind passes them.
   */
  private ProfileEditBinding(@NonNull NestedScrollView rootView, @NonNull Button changeEmailButton,
      @NonNull Button confirmEmailButton, @NonNull SignInButton googleSignInButton,
      @NonNull Button removeProfileButton, @NonNull Button savePasswordButton,
      @NonNull Button saveUsernameButton, @NonNull EditText confirmPasswordEdit,
      @NonNull EditText emailEdit, @NonNull EditText nameEdit, @NonNull EditText passwordEdit,
      @NonNull ImageView appleImage, @NonNull ImageView facebookImage, @NonNull ImageView vkImage,
      @NonNull LinearLayout mainLayout, @NonNull UcLoader loader,
      @NonNull RelativeLayout appleLayout, @NonNull RelativeLayout facebookLayout,
      @NonNull RelativeLayout googleLayout, @NonNull RelativeLayout vkLayout,
      @NonNull SwitchCompat appleSwitch, @NonNull SwitchCompat facebookSwitch,
      @NonNull SwitchCompat googleSwitch, @NonNull SwitchCompat vkSwitch,
      @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputLayout passwordLayout,
      @NonNull TextView appleText, @NonNull TextView changePasswordText,
      @NonNull TextView emailText, @NonNull TextView emailNotVerifiedText,
      @NonNull TextView facebookText, @NonNull TextView googleText,
      @NonNull TextView socialMediaText, @NonNull TextView usernameText,
      @NonNull TextView vkText) {
    this.rootView = rootView;
    this.changeEmailButton = changeEmailButton;
    this.confirmEmailButton = confirmEmailButton;
    this.googleSignInButton = googleSignInButton;
    this.removeProfileButton = removeProfileButton;
    this.savePasswordButton = savePasswordButton;
    this.saveUsernameButton = saveUsernameButton;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.emailEdit = emailEdit;
    this.nameEdit = nameEdit;
    this.passwordEdit = passwordEdit;
    this.appleImage = appleImage;
    this.facebookImage = facebookImage;
    this.vkImage = vkImage;
    this.mainLayout = mainLayout;
    this.loader = loader;
    this.appleLayout = appleLayout;
    this.facebookLayout = facebookLayout;
    this.googleLayout = googleLayout;
    this.vkLayout = vkLayout;
    this.appleSwitch = appleSwitch;
    this.facebookSwitch = facebookSwitch;
    this.googleSwitch = googleSwitch;
    this.vkSwitch = vkSwitch;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.passwordLayout = passwordLayout;
    this.appleText = appleText;
    this.changePasswordText = changePasswordText;
    this.emailText = emailText;
    this.emailNotVerifiedText = emailNotVerifiedText;
    this.facebookText = facebookText;
    this.googleText = googleText;
    this.socialMediaText = socialMediaText;
    this.usernameText = usernameText;
    this.vkText = vkText;
  }

  /**
   * Named getRootView, unlike the getRoot method of several other bindings in this package, so
   * callers must use this name here.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with a null parent the inflater cannot build
    // layout params for the root element.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the layout root, which bind expects to be
    // the NestedScrollView.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException, after inflation
    // but before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for every failed lookup. Each step writes id first, so
    // a break leaves id naming the view that was missing.
    missingId: {
      // Lookups run in alphabetical order of the id names, from bChangeEmail to tvVk, and only the
      // first missing one is reported. For example, if etName and tvVk are both absent, the eight
      // checks before etName pass, etName breaks out on the ninth, and tvVk is never reached.
      id = R.id.bChangeEmail;
      // Each cast is applied before the null check. A null passes the cast, but a view of a
      // different class throws ClassCastException instead of the missing-id error.
      Button changeEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }

      id = R.id.bConfirmEmail;
      Button confirmEmailButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmEmailButton == null) {
        break missingId;
      }

      id = R.id.bGoogleSignIn;
      SignInButton googleSignInButton = (SignInButton) ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.bRemoveProfile;
      Button removeProfileButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (removeProfileButton == null) {
        break missingId;
      }

      id = R.id.bSavePassword;
      Button savePasswordButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (savePasswordButton == null) {
        break missingId;
      }

      id = R.id.bSaveUsername;
      Button saveUsernameButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveUsernameButton == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      EditText confirmPasswordEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText emailEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText nameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText passwordEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.ivApple;
      ImageView appleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appleImage == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView facebookImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (facebookImage == null) {
        break missingId;
      }

      id = R.id.ivVk;
      ImageView vkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vkImage == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Casts to the only project-defined view type bound here, so the element with id loader must
      // be of that class or a subclass.
      id = R.id.loader;
      UcLoader loader = (UcLoader) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rlApple;
      RelativeLayout appleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (appleLayout == null) {
        break missingId;
      }

      id = R.id.rlFacebook;
      RelativeLayout facebookLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (facebookLayout == null) {
        break missingId;
      }

      id = R.id.rlGoogle;
      RelativeLayout googleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (googleLayout == null) {
        break missingId;
      }

      id = R.id.rlVk;
      RelativeLayout vkLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vkLayout == null) {
        break missingId;
      }

      // Switch lookups follow the same apple, facebook, google, vk order as the row containers
      // above, and the text lookups later do the same.
      id = R.id.svApple;
      SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (appleSwitch == null) {
        break missingId;
      }

      id = R.id.svFacebook;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.svGoogle;
      SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.svVk;
      SwitchCompat vkSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (vkSwitch == null) {
        break missingId;
      }

      // This wrapper is a separate lookup from etConfirmPassword, so removing either element from
      // the layout breaks bind, each with its own id in the message.
      id = R.id.tiConfirmPassword;
      TextInputLayout confirmPasswordLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tiPassword;
      TextInputLayout passwordLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tvApple;
      TextView appleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleText == null) {
        break missingId;
      }

      id = R.id.tvChangePassword;
      TextView changePasswordText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (changePasswordText == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tvEmailNotVerified;
      TextView emailNotVerifiedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailNotVerifiedText == null) {
        break missingId;
      }

      id = R.id.tvFacebook;
      TextView facebookText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookText == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      TextView googleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleText == null) {
        break missingId;
      }

      id = R.id.tvSocialMedia;
      TextView socialMediaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaText == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextView usernameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      // Last check; reaching the constructor call below means all 34 views were found.
      id = R.id.tvVk;
      TextView vkText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vkText == null) {
        break missingId;
      }

      // The root cast is done last, so a root that is not a NestedScrollView throws
      // ClassCastException only after all 34 lookups pass. The argument order must match the
      // constructor's parameters, since many neighbouring parameters share a type and a swap would
      // still compile.
      return new ProfileEditBinding((NestedScrollView) rootView, changeEmailButton,
          confirmEmailButton, googleSignInButton, removeProfileButton, savePasswordButton,
          saveUsernameButton, confirmPasswordEdit, emailEdit, nameEdit, passwordEdit, appleImage,
          facebookImage, vkImage, mainLayout, loader, appleLayout, facebookLayout, googleLayout,
          vkLayout, appleSwitch, facebookSwitch, googleSwitch, vkSwitch, confirmPasswordLayout,
          passwordLayout, appleText, changePasswordText, emailText, emailNotVerifiedText,
          facebookText, googleText, socialMediaText, usernameText, vkText);
    }
    // Only reached through a break. getResourceName turns the stored int id into its
    // package:id/name string, ending in id/etName for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this must expect NullPointerException, not an exception type specific to
    // layouts.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
