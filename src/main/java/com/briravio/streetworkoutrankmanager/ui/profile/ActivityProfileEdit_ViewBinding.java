/*
 * Binds the profile editing screen: the constructor looks up each view by resource id in source,
 * assigns most of them onto target, and routes input events to target's handlers. Edits to the
 * email field reach emailChanged through a TextWatcher. The change-email and confirm-email buttons
 * both call saveEmail, and other buttons call saveName, savePassword, removeProfile and
 * googleSignInClicked. The four social switches share socSwCheckedChanged and the four social rows
 * share socRlClick, each handler receiving the view that fired as its argument. unbind removes
 * only the email watcher, the one listener this class keeps by reference.
 */
package com.briravio.streetworkoutrankmanager.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ActivityProfileEdit_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the email EditText again to remove the watcher from it.
   */
  private View etEmailView;

  /**
   * The watcher added to etEmail. It must be kept, because removeTextChangedListener needs the
   * same instance that was added.
   */
  private TextWatcher etEmailViewTextWatcher;

  /**
   * Each remaining View field holds a view that had a listener attached in the constructor. Of all
   * the View fields, only etEmailView is read again, by unbind.
   */
  private View bChangeEmailView;

  private View bConfirmEmailView;

  private View bSaveUsernameView;

  private View bSavePasswordView;

  private View bRemoveProfileView;

  private View svGoogleView;

  private View svFacebookView;

  private View svVkView;

  private View svAppleView;

  private View rlGoogleView;

  private View rlFacebookView;

  private View rlVkView;

  private View rlAppleView;

  private View bGoogleSignInView;

  @Override
  @CallSuper
  public void unbind() {
    ((TextView) etEmailView).removeTextChangedListener(etEmailViewTextWatcher);
    // Dropping the reference means this binding no longer holds the watcher, which captures
    // target.
    etEmailViewTextWatcher = null;

  }

  /**
   * Each view is fetched, stored on target if it has a field, and wired to its handler before the
   * next lookup starts. Once the constructor returns, every listed field on target is set.
   */
  public ActivityProfileEdit_ViewBinding(final ActivityProfileEdit target, View source) {

    target.llMain = ViewFinder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.tvEmailNotVerified = ViewFinder.findRequiredViewAsType(source, R.id.tvEmailNotVerified, "field 'tvEmailNotVerified'", TextView.class);
    target.tvEmail = ViewFinder.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.etEmail, "field 'etEmail' and method 'emailChanged'");
    target.etEmail = ViewFinder.castView(view, R.id.etEmail, "field 'etEmail'", EditText.class);
    etEmailView = view;
    // Only onTextChanged forwards, so emailChanged runs on each text change, before
    // afterTextChanged; the other two callbacks do nothing. Text set from code also reaches the
    // watcher, so filling the field programmatically calls emailChanged too.
    etEmailViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.emailChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etEmailViewTextWatcher);
    target.tvUsername = ViewFinder.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvChangePassword = ViewFinder.findRequiredViewAsType(source, R.id.tvChangePassword, "field 'tvChangePassword'", TextView.class);
    // bChangeEmail and bConfirmEmail each get their own listener instance. Both call saveEmail,
    // which takes no argument, so it gets no indication of which button was pressed.
    view = ViewFinder.findRequiredView(source, R.id.bChangeEmail, "field 'bChangeEmail' and method 'saveEmail'");
    target.bChangeEmail = ViewFinder.castView(view, R.id.bChangeEmail, "field 'bChangeEmail'", Button.class);
    bChangeEmailView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.saveEmail();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bConfirmEmail, "field 'bConfirmEmail' and method 'saveEmail'");
    target.bConfirmEmail = ViewFinder.castView(view, R.id.bConfirmEmail, "field 'bConfirmEmail'", Button.class);
    bConfirmEmailView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.saveEmail();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bSaveUsername, "field 'bSaveUsername' and method 'saveName'");
    target.bSaveUsername = ViewFinder.castView(view, R.id.bSaveUsername, "field 'bSaveUsername'", Button.class);
    bSaveUsernameView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.saveName();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bSavePassword, "field 'bSavePassword' and method 'savePassword'");
    target.bSavePassword = ViewFinder.castView(view, R.id.bSavePassword, "field 'bSavePassword'", Button.class);
    bSavePasswordView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.savePassword();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bRemoveProfile, "field 'bRemoveProfile' and method 'removeProfile'");
    target.bRemoveProfile = ViewFinder.castView(view, R.id.bRemoveProfile, "field 'bRemoveProfile'", Button.class);
    bRemoveProfileView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.removeProfile();
      }
    });
    // The name and password inputs are only assigned. saveName and savePassword are reached
    // through the buttons above, not through listeners on these fields.
    target.etName = ViewFinder.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPassword = ViewFinder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = ViewFinder.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    target.tiPassword = ViewFinder.findRequiredViewAsType(source, R.id.tiPassword, "field 'tiPassword'", TextInputLayout.class);
    target.tiConfirmPassword = ViewFinder.findRequiredViewAsType(source, R.id.tiConfirmPassword, "field 'tiConfirmPassword'", TextInputLayout.class);
    target.tvSocialMedia = ViewFinder.findRequiredViewAsType(source, R.id.tvSocialMedia, "field 'tvSocialMedia'", TextView.class);
    // castParam types the CompoundButton given to onCheckedChanged as a SwitchCompat. Its
    // arguments record that the listener's parameter 0 feeds socSwCheckedChanged's parameter 0.
    // isChecked is not forwarded, so the handler receives only the switch. Changing a switch's
    // checked state from code also fires this listener.
    view = ViewFinder.findRequiredView(source, R.id.svGoogle, "field 'svGoogle' and method 'socSwCheckedChanged'");
    target.svGoogle = ViewFinder.castView(view, R.id.svGoogle, "field 'svGoogle'", SwitchCompat.class);
    svGoogleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.socSwCheckedChanged(ViewFinder.castParam(buttonView, "onCheckedChanged", 0, "socSwCheckedChanged", 0, SwitchCompat.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.svFacebook, "field 'svFacebook' and method 'socSwCheckedChanged'");
    target.svFacebook = ViewFinder.castView(view, R.id.svFacebook, "field 'svFacebook'", SwitchCompat.class);
    svFacebookView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.socSwCheckedChanged(ViewFinder.castParam(buttonView, "onCheckedChanged", 0, "socSwCheckedChanged", 0, SwitchCompat.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.svVk, "field 'svVk' and method 'socSwCheckedChanged'");
    target.svVk = ViewFinder.castView(view, R.id.svVk, "field 'svVk'", SwitchCompat.class);
    svVkView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.socSwCheckedChanged(ViewFinder.castParam(buttonView, "onCheckedChanged", 0, "socSwCheckedChanged", 0, SwitchCompat.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.svApple, "field 'svApple' and method 'socSwCheckedChanged'");
    target.svApple = ViewFinder.castView(view, R.id.svApple, "field 'svApple'", SwitchCompat.class);
    svAppleView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.socSwCheckedChanged(ViewFinder.castParam(buttonView, "onCheckedChanged", 0, "socSwCheckedChanged", 0, SwitchCompat.class));
      }
    });
    // The four social text views are only assigned and carry no listeners.
    target.tvGoogle = ViewFinder.findRequiredViewAsType(source, R.id.tvGoogle, "field 'tvGoogle'", TextView.class);
    target.tvFacebook = ViewFinder.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
    target.tvVk = ViewFinder.findRequiredViewAsType(source, R.id.tvVk, "field 'tvVk'", TextView.class);
    target.tvApple = ViewFinder.findRequiredViewAsType(source, R.id.tvApple, "field 'tvApple'", TextView.class);
    // The clicked row is cast to RelativeLayout and passed to socRlClick. For rlGoogle it is the
    // same object as target.rlGoogle, so the handler can compare it against its row fields.
    view = ViewFinder.findRequiredView(source, R.id.rlGoogle, "field 'rlGoogle' and method 'socRlClick'");
    target.rlGoogle = ViewFinder.castView(view, R.id.rlGoogle, "field 'rlGoogle'", RelativeLayout.class);
    rlGoogleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.socRlClick(ViewFinder.castParam(view, "doClick", 0, "socRlClick", 0, RelativeLayout.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlFacebook, "field 'rlFacebook' and method 'socRlClick'");
    target.rlFacebook = ViewFinder.castView(view, R.id.rlFacebook, "field 'rlFacebook'", RelativeLayout.class);
    rlFacebookView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.socRlClick(ViewFinder.castParam(view, "doClick", 0, "socRlClick", 0, RelativeLayout.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlVk, "field 'rlVk' and method 'socRlClick'");
    target.rlVk = ViewFinder.castView(view, R.id.rlVk, "field 'rlVk'", RelativeLayout.class);
    rlVkView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.socRlClick(ViewFinder.castParam(view, "doClick", 0, "socRlClick", 0, RelativeLayout.class));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rlApple, "field 'rlApple' and method 'socRlClick'");
    target.rlApple = ViewFinder.castView(view, R.id.rlApple, "field 'rlApple'", RelativeLayout.class);
    rlAppleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.socRlClick(ViewFinder.castParam(view, "doClick", 0, "socRlClick", 0, RelativeLayout.class));
      }
    });
    // Like bEdit in the nutrition binding, bGoogleSignIn has no field on target; only its click
    // listener is wired, and it is the last view bound here.
    view = ViewFinder.findRequiredView(source, R.id.bGoogleSignIn, "method 'googleSignInClicked'");
    bGoogleSignInView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.googleSignInClicked();
      }
    });
  }
}
