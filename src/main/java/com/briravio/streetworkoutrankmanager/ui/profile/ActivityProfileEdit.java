/*
 * Lets the user edit their account: email, name and password, which social logins are linked, and
 * removing the account. onCreate wires the views and calls loadProfile, whose profile reply comes
 * back through onTaskComplete and fills the form via populateForm. Each save, link, unlink or
 * removal sends a request tagged with a fresh editRequestId, and onTaskComplete drops any reply
 * whose id is not the latest. A successful edit reloads the profile so the form matches the
 * server. Sign-ins through Facebook, VK, Google and Apple turn their token into an attach request,
 * and any failure goes to onAuthFailed, which turns the switch back off.
 */
package com.briravio.streetworkoutrankmanager.ui.profile;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.ActivityAppleAuth;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleException;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleLogin;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.ProfileModel;
import com.lanlator.common.models.SocialLinkModel;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;

import java.util.Arrays;
import java.util.regex.Pattern;

import app.account.AccountEditParams;
import app.account.AccountRemoveParams;
import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.ProfileGetRequest;
import api.request.ProfileResponse;
import apple.AppleAuthListener;
import apple.AppleAuthResult;
import tasks.ApiClient;
import tasks.TaskCallback;
import app.ui.binding.ProfileEditBinding;
import app.enums.LoginProvider;
import app.i18n.TranslationStore;
import network.NetworkState;
import app.billing.UserSession;
import settings.AppSettings;
import app.auth.AttachParams;
import app.auth.DetachParams;
import text.util.StringUtils;

/**
 * Implements TaskCallback so every ApiClient request started here reports to onTaskComplete, which
 * dispatches on the response's method.
 */
public class ActivityProfileEdit extends AppCompatActivity implements TaskCallback<ApiResponse> {

    /**
     * Permission scope passed to VKSdk.login in startVkLogin.
     */
    private static final String[] VK_SCOPE = new String[]{
            "nohttps",
            "email"
    };

    /**
     * Accepts runs of word characters separated by single spaces, with at most one trailing space:
     * "John Smith" and "John " match, while "John  Smith" (two spaces), " John" and "John!" do
     * not. Without the UNICODE_CHARACTER_CLASS flag, \w covers only ASCII letters, digits and
     * underscore.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^\\w+( \\w+)* ?$");

    ProfileEditBinding binding;
    /**
     * Last profile received from the server; populateForm, updateEmailViews and validateEmail read
     * its email, verification flag and social links.
     */
    ProfileModel profile;
    /**
     * Id of the newest profile request; a profile reply carrying any other id is ignored, so an
     * older load cannot overwrite a newer one.
     */
    Long profileRequestId;
    /**
     * Shared by edit, attach, detach and remove requests, so only the reply to the most recent of
     * them is acted on.
     */
    Long editRequestId;
    Long authRequestId;
    /**
     * Receives Facebook login results, which onActivityResult forwards to it.
     */
    CallbackManager facebookCallbackManager;

    /**
     * User id read from the "ID_EXTERNAL" intent extra and sent as targetUserId with each profile
     * request.
     */
    private long externalId;
    /**
     * Created on the first showProgress call and then reused; hideProgress only hides it, and
     * onDestroy dismisses it.
     */
    private ProgressDialog progressDialog;
    private GoogleSignInClient googleSignInClient;
    /**
     * True while the code sets switches itself, so onProviderSwitchChanged ignores those changes
     * instead of starting a login or showing the detach dialog.
     */
    boolean updatingChecks;
    /**
     * Same object as this, set in onCreate; used as the Context and ApiClient callback inside
     * anonymous listeners.
     */
    ActivityProfileEdit activity;

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED; the result goes to handleAppleResult.
     */
    ActivityResultLauncher<Intent> appleAuthLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> ActivityProfileEdit.this.handleAppleResult(result));

    /**
     * Handles the outcome that AppleLogin.handleResult extracts from the Apple auth activity
     * result.
     */
    AppleAuthListener<AppleAuthResult> appleCallback = new AppleAuthListener<AppleAuthResult>() {
        @Override
        public void onError(AppleException failure) {
            onAuthFailed(failure.getMessage(), LoginProvider.apple);
        }

        @Override
        public void onSuccess(AppleAuthResult result) {
            // A new editRequestId is taken before sending, so the attach reply passes the id check
            // in onTaskComplete.
            authRequestId = ApiClient.nextRequestId();
            editRequestId = ApiClient.nextRequestId();
            var attachParams = new AttachParams(editRequestId);
            attachParams.provider = LoginProvider.apple;
            // The authorization code from the Apple result is sent in the accessToken field of the
            // attach request.
            attachParams.accessToken = result.getCode();
            new ApiClient(ActivityProfileEdit.this).execute(attachParams);
        }

        @Override
        public void onCancel() {
            ActivityProfileEdit.this.hideProgress();
        }

    };

    /**
     * Passed to VKSdk.onActivityResult from onActivityResult, which calls one of these methods
     * when the VK login screen returns.
     */
    VKCallback<VKAccessToken> vkCallback = new VKCallback<VKAccessToken>() {
        @Override
        public void onResult(VKAccessToken res) {
            authRequestId = ApiClient.nextRequestId();
            editRequestId = ApiClient.nextRequestId();
            var attachParams = new AttachParams(editRequestId);
            attachParams.provider = LoginProvider.vk;
            attachParams.accessToken = res.accessToken;
            new ApiClient(activity).execute(attachParams);
        }

        @Override
        public void onError(VKError error) {
            // The error can be null; then onAuthFailed gets null text and shows no toast, but
            // still hides progress and unchecks the VK switch.
            onAuthFailed(error == null ? null : error.errorMessage, LoginProvider.vk);
        }
    };

    /**
     * Sets one provider's switch without triggering onProviderSwitchChanged, by raising
     * updatingChecks around the change. A provider with no matching branch changes nothing.
     */
    private void setProviderChecked(LoginProvider providerType, boolean checked) {
        updatingChecks = true;
        if (providerType == LoginProvider.facebook) {
            binding.facebookSwitch.setChecked(checked);
        } else if (providerType == LoginProvider.vk) {
            binding.vkSwitch.setChecked(checked);
        } else if (providerType == LoginProvider.google) {
            binding.googleSwitch.setChecked(checked);
        } else if (providerType == LoginProvider.apple) {
            binding.appleSwitch.setChecked(checked);
        }
        updatingChecks = false;
    }

    /**
     * Builds the dialog once, non-cancelable and indeterminate, so the user cannot dismiss it
     * while a request is running; later calls only show it again.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(TranslationStore.lookup("tr_wait"));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * Empty text, or text that fails Patterns.EMAIL_ADDRESS, puts an error on the field and
     * returns false; otherwise the error is cleared and the method returns true.
     */
    private boolean validateEmail() {
        String email = binding.emailEdit.getText().toString();

        boolean valid;
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailEdit.setError(TranslationStore.lookup("val_email_invalid"));
            valid = false;
        } else {
            binding.emailEdit.setError(null);
            valid = true;
        }

        if (profile.isEmailVerified && email.equals(profile.entity.email))
            throw new RuntimeException("Unexpected values");

        return valid;
    }

    /**
     * Checks length first, then characters: "Al" gets the length error, "Al!" gets the characters
     * error, and "Ali" passes and clears the error.
     */
    private boolean validateUsername() {
        String username = binding.nameEdit.getText().toString();
        boolean valid = false;

        if (username.isEmpty() || username.length() < 3) {
            binding.nameEdit.setError(TranslationStore.lookup("val_name_length"));
        } else {
            if (!USERNAME_PATTERN.matcher(username).matches()) {
                binding.nameEdit.setError(TranslationStore.lookup("val_username_chars"));
            } else {
                binding.nameEdit.setError(null);
                valid = true;
            }
        }

        return valid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated before any view below is touched.
        binding = ProfileEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        activity = this;

        // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("menu_edit_account_h1"));

        binding.emailNotVerifiedText.setText(TranslationStore.lookup("auth_email_not_confirmed"));
        binding.emailText.setText(TranslationStore.translateAlternate("st_email"));
        binding.usernameText.setText(TranslationStore.translateAlternate("login_username"));
        binding.changePasswordText.setText(TranslationStore.lookup("prof_change_password"));
        binding.passwordLayout.setHint(TranslationStore.translateAlternate("login_password"));
        binding.confirmPasswordLayout.setHint(TranslationStore.translateAlternate("login_password_again"));
        binding.changeEmailButton.setText(TranslationStore.lookup("st_action_change"));
        binding.confirmEmailButton.setText(TranslationStore.lookup("auth_email_action_confirm"));
        binding.saveUsernameButton.setText(TranslationStore.lookup("st_save"));
        binding.savePasswordButton.setText(TranslationStore.lookup("st_save"));
        binding.socialMediaText.setText(TranslationStore.lookup("prof_social"));
        binding.removeProfileButton.setText(TranslationStore.lookup("prof_action_remove"));

        // Recomputes the email notice and button visibility on every keystroke, so the buttons
        // follow whether the text differs from the stored email.
        binding.emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateEmailViews();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each button hands off to a private handler that calls the matching public action.
        binding.changeEmailButton.setOnClickListener((view) -> onChangeEmailClick(view));
        binding.confirmEmailButton.setOnClickListener((view) -> onConfirmEmailClick(view));
        binding.saveUsernameButton.setOnClickListener((view) -> onSaveUsernameClick(view));
        binding.savePasswordButton.setOnClickListener((view) -> onSavePasswordClick(view));
        binding.removeProfileButton.setOnClickListener((view) -> onRemoveAccountClick(view));
        binding.googleSignInButton.setOnClickListener((view) -> onGoogleToggleClick(view));

        binding.appleLayout.setOnClickListener((view) -> onAppleRowClick(view));
        binding.facebookLayout.setOnClickListener((view) -> onFacebookRowClick(view));
        binding.vkLayout.setOnClickListener((view) -> onVkRowClick(view));
        binding.googleLayout.setOnClickListener((view) -> onGoogleRowClick(view));

        // One listener serves all four switches; the provider comes from the tag set on each
        // switch below.
        var compoundListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onProviderSwitchChanged((SwitchCompat) buttonView);
            }
        };

        binding.facebookSwitch.setOnCheckedChangeListener(compoundListener);
        binding.appleSwitch.setOnCheckedChangeListener(compoundListener);
        binding.vkSwitch.setOnCheckedChangeListener(compoundListener);
        binding.googleSwitch.setOnCheckedChangeListener(compoundListener);

        // Switch and row tags carry the LoginProvider, which onProviderSwitchChanged and
        // toggleProviderRow read back.
        binding.facebookSwitch.setTag(LoginProvider.facebook);
        binding.googleSwitch.setTag(LoginProvider.google);
        binding.vkSwitch.setTag(LoginProvider.vk);
        binding.appleSwitch.setTag(LoginProvider.apple);

        binding.facebookLayout.setTag(LoginProvider.facebook);
        binding.googleLayout.setTag(LoginProvider.google);
        binding.vkLayout.setTag(LoginProvider.vk);
        binding.appleLayout.setTag(LoginProvider.apple);

        binding.facebookText.setText(LoginProvider.facebook.getDisplayName());
        binding.googleText.setText(LoginProvider.google.getDisplayName());
        binding.vkText.setText(LoginProvider.vk.getDisplayName());
        binding.appleText.setText(LoginProvider.apple.getDisplayName());

        // The loader swaps between the loading state, an error with a retry action, and the main
        // layout.
        binding.loader.setMainView(binding.mainLayout);
        binding.loader.setOnTryAgainListener((view) -> onRetryClick(view));

        // The Facebook callback and the Google client must exist before the user can flip a switch
        // that starts those logins.
        initFacebookLogin();
        initGoogleSignIn();

        // Read before loadProfile, because the profile request targets this id.
        externalId = getIntent().getExtras().getLong("ID_EXTERNAL");

        loadProfile();
    }

    @Override
    public void onDestroy() {
        // Dismissed so the dialog window does not outlive the activity.
        if (progressDialog != null) progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The action bar's up arrow closes the screen; other items go to the default handling.
        if (i == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Before the profile has loaded from the API, all email controls are hidden and the field is
     * disabled. After that there are three states. With the email unchanged and unverified, the
     * notice and the confirm button show and the change button hides. With the email edited, the
     * change button shows and is enabled while confirm hides. With the email unchanged and
     * verified, the change button shows but is disabled.
     */
    private void updateEmailViews() {
        if (!profile.isModelLoadedFromAPI) {
            binding.emailNotVerifiedText.setVisibility(View.GONE);
            binding.changeEmailButton.setVisibility(View.GONE);
            binding.confirmEmailButton.setVisibility(View.GONE);
            binding.emailEdit.setEnabled(false);
        } else {
            String email = binding.emailEdit.getText().toString();

            binding.emailNotVerifiedText.setVisibility(!profile.isEmailVerified && email.equals(profile.entity.email)
                    ? View.VISIBLE : View.GONE);
            binding.changeEmailButton.setEnabled(!email.equals(profile.entity.email));
            binding.changeEmailButton.setVisibility(!profile.isEmailVerified && email.equals(profile.entity.email)
                    ? View.GONE : View.VISIBLE);
            binding.confirmEmailButton.setVisibility(profile.isEmailVerified || !email.equals(profile.entity.email)
                    ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * On success the account's ID token is sent as an attach request; on failure a localized "no
     * account selected" message goes to onAuthFailed.
     */
    private void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Log.d("SignupActivity", "handleSignInResult:" + completedTask.isSuccessful());
        if (completedTask.isSuccessful()) {
            var account = completedTask.getResult();

            authRequestId = ApiClient.nextRequestId();
            editRequestId = ApiClient.nextRequestId();
            var attachParams = new AttachParams(editRequestId);
            attachParams.provider = LoginProvider.google;
            attachParams.accessToken = account.getIdToken();
            new ApiClient(this).execute(attachParams);
        } else {
            onAuthFailed(TranslationStore.lookup("au_no_google_account_selected"), LoginProvider.google);
        }
    }

    /**
     * Hides rather than dismisses, so showProgress can reuse the same dialog.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.hide();
    }

    /**
     * Creates the callback manager and registers the login callbacks. A successful login becomes
     * an attach request with the Facebook access token, an error goes to onAuthFailed, and a
     * cancel only hides progress.
     */
    private void initFacebookLogin() {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException e) {
                onAuthFailed(e.getMessage(), LoginProvider.facebook);
            }

            @Override
            public void onSuccess(LoginResult facebookLoginResult) {
                authRequestId = ApiClient.nextRequestId();
                editRequestId = ApiClient.nextRequestId();

                var attachParams = new AttachParams(editRequestId);
                attachParams.provider = LoginProvider.facebook;
                attachParams.accessToken = facebookLoginResult.getAccessToken().getToken();
                new ApiClient(activity).execute(attachParams);

                // Progress stays up until onTaskComplete gets the attach reply and hides it.
                showProgress();
            }

            @Override
            public void onCancel() {
                hideProgress();
            }
        });
    }

    /**
     * The ID token request with the web client id is what makes getIdToken return a token for the
     * attach request in handleGoogleSignInResult.
     */
    private void initGoogleSignIn() {
        var googleClient = GoogleSignIn.getClient(
                this,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestIdToken(getString(R.string.google_web_client_id))
                        .build()
        );
        googleSignInClient = googleClient;
    }

    private void handleAppleResult(ActivityResult result) {
        // AppleLogin reads the returned result and calls onSuccess, onError or onCancel on
        // appleCallback.
        AppleLogin.handleResult(result, appleCallback);
    }

    /**
     * Both the change and the confirm button send the same edit request with the field's current
     * text.
     */
    private void onChangeEmailClick(View view) {
        saveEmail();
    }

    private void onConfirmEmailClick(View view) {
        saveEmail();
    }

    private void onRetryClick(View view) {
        loadProfile();
    }

    private void onSaveUsernameClick(View view) {
        saveUsername();
    }

    private void onSavePasswordClick(View view) {
        savePassword();
    }

    private void onRemoveAccountClick(View view) {
        confirmAccountRemoval();
    }

    private void onGoogleToggleClick(View view) {
        toggleGoogleSwitch();
    }

    /**
     * Tapping a provider row flips its switch, which in turn triggers onProviderSwitchChanged
     * through the shared listener.
     */
    private void onAppleRowClick(View view) {
        toggleProviderRow((RelativeLayout) view);
    }

    private void onFacebookRowClick(View view) {
        toggleProviderRow((RelativeLayout) view);
    }

    private void onVkRowClick(View view) {
        toggleProviderRow((RelativeLayout) view);
    }

    private void onGoogleRowClick(View view) {
        toggleProviderRow((RelativeLayout) view);
    }

    /**
     * Shared failure path for every provider: it shows the message only when there is one, hides
     * progress, and turns the switch off without triggering the listener.
     */
    public void onAuthFailed(String errorText, LoginProvider providerType) {
        if (!StringUtils.isNullOrEmpty(errorText))
            Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();

        hideProgress();
        setProviderChecked(providerType, false);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Profile replies use profileRequestId, while edit, attach, detach and remove replies use
        // editRequestId, so stale replies of each kind are dropped.
        if (response.method == ApiMethod.apiProfileGet) {
            if (!profileRequestId.equals(response.entityId)) return;

            if (response.success) {
                // A successful profile reply is a ProfileResponse; it is stored before
                // populateForm, which reads it.
                var responseTyped = (ProfileResponse) response;
                binding.loader.showMainView();
                profile = responseTyped.profile;
                populateForm();
            } else {
                // Failures are shown through the loader as a localized error built from the status
                // code and error text.
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }
        } else if (response.method == ApiMethod.apiAccountEdit || response.method == ApiMethod.apiAuthAttach || response.method == ApiMethod.apiAuthDetach) {
            if (!editRequestId.equals(response.entityId)) return;

            hideProgress();
            if (response.success) {
                if (response.method == ApiMethod.apiAccountEdit) {
                    // The original request is read back: a non-empty email means an email change,
                    // so the toast says a message was sent instead of a plain success.
                    var request = (AccountEditParams) response.request;
                    if (!StringUtils.isNullOrEmpty(request.email))
                        Toast.makeText(activity, TranslationStore.lookup("auth_email_send"), Toast.LENGTH_LONG).show();
                    else Toast.makeText(activity, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();
                }
                // Reloading refreshes the email state and switches from the server after any
                // successful edit, attach or detach.
                loadProfile();
            } else {
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }
        } else if (response.method == ApiMethod.apiAccountRemove) {
            if (!editRequestId.equals(response.entityId)) return;

            hideProgress();
            if (response.success) {
                // A successful removal logs out the current user.
                UserSession.logout(UserSession.getCurrentUser());
            } else {
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }
        }
    }

    /**
     * Starts a profile fetch for externalId under a new request id and shows the loader's loading
     * state until the reply arrives.
     */
    public void loadProfile() {
        profileRequestId = ApiClient.nextRequestId();
        var profileGetRequest = new ProfileGetRequest(profileRequestId);
        profileGetRequest.targetUserId = externalId;
        new ApiClient(this).execute(profileGetRequest);

        binding.loader.showLoading();
    }

    /**
     * Static wrappers that call the private progress and email-view methods on the given instance.
     */
    static void hideProgressStatic(ActivityProfileEdit edit) {
        edit.hideProgress();
    }

    static void updateEmailViewsStatic(ActivityProfileEdit edit) {
        edit.updateEmailViews();
    }

    static void showProgressStatic(ActivityProfileEdit edit) {
        edit.showProgress();
    }

    /**
     * Removal is sent only after the positive button is pressed; the negative button just closes
     * the dialog.
     */
    public void confirmAccountRemoval() {
        new AlertDialog.Builder(activity)
                .setTitle(TranslationStore.lookup("wt_are_you_sure"))
                .setPositiveButton(TranslationStore.lookup("ok_string"), (dialog, which) -> onAccountRemovalConfirmed(dialog, which))
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .create()
                .show();
    }

    /**
     * Stops when validation fails; otherwise it sends the field text as the new email and shows
     * progress until the reply.
     */
    public void saveEmail() {
        if (!validateEmail()) return;

        editRequestId = ApiClient.nextRequestId();
        var editParams = new AccountEditParams(editRequestId);
        editParams.email = binding.emailEdit.getText().toString();
        new ApiClient(this).execute(editParams);

        showProgress();
    }

    /**
     * Sends only the name field in the edit request, after validateUsername passes.
     */
    public void saveUsername() {
        if (!validateUsername()) return;

        editRequestId = ApiClient.nextRequestId();
        var editParams = new AccountEditParams(editRequestId);
        editParams.name = binding.nameEdit.getText().toString();
        new ApiClient(this).execute(editParams);

        showProgress();
    }

    /**
     * Sends the password only after validatePassword accepts both fields; the confirmation is
     * never sent.
     */
    public void savePassword() {
        if (!validatePassword()) return;

        String password = binding.passwordEdit.getText().toString();

        editRequestId = ApiClient.nextRequestId();
        var editParams = new AccountEditParams(editRequestId);
        editParams.password = password;
        new ApiClient(this).execute(editParams);

        showProgress();
    }

    /**
     * Flips the switch that matches the row's tag, which fires onProviderSwitchChanged just as a
     * direct tap would.
     */
    public void toggleProviderRow(RelativeLayout layout) {
        var tag = (LoginProvider) layout.getTag();
        if (tag == LoginProvider.google) {
            binding.googleSwitch.setChecked(!binding.googleSwitch.isChecked());
        } else if (tag == LoginProvider.vk) {
            binding.vkSwitch.setChecked(!binding.vkSwitch.isChecked());
        } else if (tag == LoginProvider.facebook) {
            binding.facebookSwitch.setChecked(!binding.facebookSwitch.isChecked());
        } else if (tag == LoginProvider.apple) {
            binding.appleSwitch.setChecked(!binding.appleSwitch.isChecked());
        }
    }

    /**
     * Unchecking asks for confirmation before a detach; the dialog cannot be dismissed, and
     * cancelling re-checks the switch silently. Checking starts that provider's login, and the
     * login's callback later sends the attach request.
     */
    public void onProviderSwitchChanged(SwitchCompat switchCompat) {
        if (updatingChecks) return;

        var tag = (LoginProvider) switchCompat.getTag();
        if (!switchCompat.isChecked()) {
            new AlertDialog.Builder(activity)
                    .setTitle(TranslationStore.lookup("wt_are_you_sure"))
                    .setPositiveButton(TranslationStore.lookup("ok_string"), (dialog, which) -> onProviderDetachConfirmed(tag, dialog, which))
                    .setNegativeButton(TranslationStore.lookup("sg_cancel"), (dialog, which) -> onProviderDetachCancelled(tag, dialog, which))
                    .setCancelable(false)
                    .create().show();
        } else {
            if (tag == LoginProvider.google) {
                startGoogleLogin();
            } else if (tag == LoginProvider.facebook) {
                startFacebookLogin();
            } else if (tag == LoginProvider.vk) {
                startVkLogin();
            } else if (tag == LoginProvider.apple) {
                startAppleLogin();
            }
        }
    }

    /**
     * Requires at least 6 characters and a matching confirmation. "abc12"/"abc12" fails on length,
     * "abcdef"/"abcdeg" fails on mismatch, and "abcdef"/"abcdef" passes. Both checks run, so both
     * fields can show errors at once.
     */
    public boolean validatePassword() {
        String password = binding.passwordEdit.getText().toString();
        String confirmPassword = binding.confirmPasswordEdit.getText().toString();

        boolean valid = false;
        boolean lengthValid;
        if (password.isEmpty() || password.length() < 6) {
            binding.passwordEdit.setError(TranslationStore.lookup("val_pass_length"));
            lengthValid = false;
        } else {
            binding.passwordEdit.setError(null);
            lengthValid = true;
        }

        if (!password.equals(confirmPassword)) {
            binding.confirmPasswordEdit.setError(TranslationStore.lookup("val_pass_not_equal"));
        } else {
            valid = lengthValid;
        }

        return valid;
    }

    /**
     * Offline, it shows a toast and unchecks the switch silently; otherwise it shows progress and
     * opens VK login, whose result comes back through onActivityResult into vkCallback.
     */
    public void startVkLogin() {
        if (!NetworkState.isOnline()) {
            Toast.makeText(activity, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT).show();
            setProviderChecked(LoginProvider.vk, false);
            return;
        }

        authRequestId = ApiClient.nextRequestId();
        showProgress();
        VKSdk.login(activity, VK_SCOPE);
    }

    /**
     * Uses the same offline handling as VK; online, it launches the Apple auth activity through
     * appleAuthLauncher.
     */
    public void startAppleLogin() {
        if (!NetworkState.isOnline()) {
            Toast.makeText(activity, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT).show();
            setProviderChecked(LoginProvider.apple, false);
            return;
        }

        var intent = new Intent(ActivityProfileEdit.this, ActivityAppleAuth.class);
        this.appleAuthLauncher.launch(intent);
    }

    /**
     * Logging out first clears any current Facebook session, so the login flow runs again and
     * yields a fresh token for the attach request.
     */
    public void startFacebookLogin() {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    /**
     * Request code 9001 is the one onActivityResult checks to route the sign-in result to
     * handleGoogleSignInResult.
     */
    public void startGoogleLogin() {
        if (!NetworkState.isOnline()) {
            Toast.makeText(activity, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT).show();
            setProviderChecked(LoginProvider.google, false);
            return;
        }

        authRequestId = ApiClient.nextRequestId();
        showProgress();

        startActivityForResult(googleSignInClient.getSignInIntent(), 9001);
    }

    public void toggleGoogleSwitch() {
        binding.googleSwitch.setChecked(!binding.googleSwitch.isChecked());
    }

    private void onAccountRemovalConfirmed(DialogInterface dc, int which) {
        // Removal is tracked under editRequestId, so onTaskComplete matches its reply like the
        // other edits.
        editRequestId = ApiClient.nextRequestId();
        var removeParams = new AccountRemoveParams(editRequestId);
        new ApiClient(activity).execute(removeParams);
        showProgress();
    }

    private void onProviderDetachConfirmed(LoginProvider tag, DialogInterface dc, int which) {
        // Detaches the provider taken from the switch's tag and shows progress until
        // onTaskComplete hides it.
        editRequestId = ApiClient.nextRequestId();
        var attachParams = new DetachParams(editRequestId);
        attachParams.provider = tag;
        new ApiClient(activity).execute(attachParams);
        showProgress();
    }

    private void onProviderDetachCancelled(LoginProvider tag, DialogInterface dc, int which) {
        // Cancelling the detach re-checks the switch through setProviderChecked, so no login
        // starts.
        setProviderChecked(tag, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9001 is the Google sign-in request code
        if (requestCode == 9001) {
            if (data != null) {
                var task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleSignInResult(task);
            } else {
                // With null data there is no result to read, so progress is hidden and the switch
                // unchecked.
                onAuthFailed(null, LoginProvider.google);
            }
        } else if (VKSdk.onActivityResult(requestCode, resultCode, data, vkCallback)) {
        } else {
            try {
                super.onActivityResult(requestCode, resultCode, data);
                facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                AppSettings.crashReporter.report(e);
                onAuthFailed(app.api.ApiClient.localizeError(0, null), LoginProvider.facebook);
            }
        }
    }

    /**
     * Refills the form from profile. Every switch is first turned off, then turned on for each
     * social link named "vk.com", "google plus", "facebook" or the apple enum name. All of this
     * runs under updatingChecks, so no dialog or login starts.
     */
    private void populateForm() {
        updatingChecks = true;

        binding.emailEdit.setText(profile.entity.email);
        // Called after the email text is set, so the button state compares against the loaded
        // email.
        updateEmailViews();

        binding.nameEdit.setText(profile.entity.name);

        // Password fields are cleared on every load, including the reload after a successful
        // password change.
        binding.passwordEdit.setText("");
        binding.confirmPasswordEdit.setText("");

        binding.facebookSwitch.setChecked(false);
        binding.googleSwitch.setChecked(false);
        binding.vkSwitch.setChecked(false);
        binding.appleSwitch.setChecked(false);

        for (SocialLinkModel link : profile.socialLinks) {
            if (link.name.equals("vk.com")) {
                binding.vkSwitch.setChecked(true);
            } else if (link.name.equals("google plus")) {
                binding.googleSwitch.setChecked(true);
            } else if (link.name.equals("facebook")) {
                binding.facebookSwitch.setChecked(true);
            } else if (link.name.equals(LoginProvider.apple.name())) {
                binding.appleSwitch.setChecked(true);
            }
        }

        // The VK row is hidden when no VK link exists, so this screen offers VK only for detaching
        // an existing link.
        if (!binding.vkSwitch.isChecked()) {
            binding.vkLayout.setVisibility(View.GONE);
        }

        updatingChecks = false;
    }

}
