/*
 * Runs the account-creation screen, offering a native form plus Apple, Google and Facebook
 * sign-in. Each path builds a params object stamped with a fresh id from ApiClient.nextRequestId,
 * stores that id in requestId, and runs it through an ApiClient that reports back to
 * onTaskComplete. Responses whose entityId is not the latest requestId are dropped, so only the
 * newest attempt can finish the screen. Social providers send a sign-in request carrying a
 * provider token, while the form sends the shared signUpData after validateForm passes. One lazily
 * built progress dialog and the sign-up button's enabled state are shared by every path and reset
 * through showError or finishWithConfirmation.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.Task;
import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.ActivityAppleAuth;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleException;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleLogin;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Objects;
import java.util.regex.Pattern;

import account.AccountResponse;
import account.SignInParams;
import account.SignUpParams;

import api.request.ApiMethod;
import api.request.ApiResponse;

import apple.AppleAuthListener;
import apple.AppleAuthResult;

import app.ui.binding.SignUpBinding;

import app.enums.LoginProvider;


import app.i18n.TranslationStore;

import links.LegalLinks;

import app.media.AdManager;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.billing.UserSession;

import settings.AppSettings;

import text.util.StringUtils;

/**
 * Implementing TaskCallback lets this activity be handed to each ApiClient, so every sign-in or
 * sign-up result comes back through onTaskComplete on this instance.
 */
public class ActivitySignUp extends AppCompatActivity implements TaskCallback<ApiResponse> {
    // fields
    SignUpBinding binding;
    /**
     * Holds the id of the newest request and is replaced whenever a flow starts. onTaskComplete
     * compares response.entityId against it to discard late replies from older attempts.
     */
    Long requestId;
    /**
     * Created once in onCreate and reused across attempts, so provider, socialToken and
     * skipPassword set by prefillForm stay in place when attemptSignUp later fills in the typed
     * fields.
     */
    SignUpParams signUpData;
    CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    private ProgressDialog progressDialog;
    /**
     * Same object as this, assigned in onCreate. It lets the anonymous Facebook callback and the
     * dialog and toast calls reach the activity, and it is null until onCreate runs.
     */
    private ActivitySignUp activity;
    /**
     * Accepts word characters in groups separated by single spaces, with at most one trailing
     * space: "John Doe" and "John " match, while "John  Doe" (two spaces) and "a-b" do not.
     */
    private static final Pattern usernamePattern = Pattern.compile("^\\w+(?: \\w+)* ?$");
    /**
     * Request code that onActivityResult checks so Google results are handled here and not passed
     * to the Facebook callback manager.
     */
    private static final int RC_GOOGLE_SIGN_IN = 9001;

    //AppleID
    AppleAuthListener<AppleAuthResult> appleAuthCallback = new AppleAuthListener<AppleAuthResult>() {
        @Override
        public void onSuccess(AppleAuthResult result) {
            requestId = ApiClient.nextRequestId();
            SignInParams data = new SignInParams(requestId);
            data.provider = LoginProvider.apple;
            data.userName = result.getUserName();
            // The Apple authorization code travels in the accessToken field, alongside the user
            // name and email Apple returned.
            data.accessToken = result.getCode();
            data.email = result.getEmail();

            ApiClient client = new ApiClient(ActivitySignUp.this);
            client.execute(data);
        }

        @Override
        public void onError(AppleException error) {
            showError(error.getMessage());
        }

        @Override
        public void onCancel() {
            // Cancelling only hides the dialog; no error toast is shown.
            hideProgressDialog();
        }
    };

    private void initFacebookLogin() {
        // The manager must exist before onActivityResult forwards results to it, which holds
        // because onCreate calls this method.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        requestId = ApiClient.nextRequestId();
                        SignInParams data = new SignInParams(requestId);
                        // The Facebook token is sent as a sign-in request; the server's
                        // AccountResponse then decides whether the account is confirmed.
                        data.accessToken = loginResult.getAccessToken().getToken();
                        data.provider = LoginProvider.facebook;

                        ApiClient client = new ApiClient(activity);
                        client.execute(data);
                    }

                    @Override
                    public void onCancel() {
                        hideProgressDialog();
                    }

                    @Override
                    public void onError(FacebookException error) {
                        showError(error.getMessage());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // dismiss, unlike the hide used elsewhere, removes the dialog window so it is not left
        // attached to a destroyed activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initGoogleSignIn() {
        // Requesting an ID token with the web client id is what makes account.getIdToken() in
        // handleGoogleResult return the token sent to the server.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_web_client_id))
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, options);

        binding.content.googleButton.setStyle(SignInButton.SIZE_WIDE, SignInButton.COLOR_LIGHT);
        // SignInButton exposes no text setter, so setButtonText swaps the label of its inner
        // TextView to the translated string.
        setButtonText(binding.content.googleButton, TranslationStore.lookup("au_signup_google"));
    }

    private void prefillForm(SignUpParams data) {
        hideProgressDialog();

        binding.content.usernameInput.setText(data.name);
        binding.content.emailInput.setText(data.email);
        // A provider-supplied email is locked; the field stays editable only when no email came
        // with the data.
        binding.content.emailInput.setEnabled(StringUtils.isNullOrEmpty(data.email));
        binding.content.passwordInput.setText("");
        binding.content.passwordLayout.setHint(TranslationStore.lookup("auth_create_password"));
        binding.content.usernameInput.requestFocus();

        // onCreate passes an entityId of 0 here; attemptSignUp overwrites it with a fresh request
        // id before anything is sent.
        signUpData.entityId = data.entityId;
        // For example, a Google prefill with an email gives skipPassword true, while a native
        // prefill or one without an email gives false.
        signUpData.skipPassword = !StringUtils.isNullOrEmpty(data.email) && data.provider != LoginProvider.native_;
        signUpData.provider = data.provider;
        signUpData.socialToken = data.socialToken;
    }

    private void handleGoogleResult(Task<GoogleSignInAccount> completedTask) {
        Log.d("SignupActivity", "handleSignInResult:" + completedTask.isSuccessful());
        if (completedTask.isSuccessful()) {
            // Calling getResult is only reached after isSuccessful returned true, so it yields the
            // signed-in account.
            GoogleSignInAccount account = completedTask.getResult();
            requestId = ApiClient.nextRequestId();
            SignInParams data = new SignInParams(requestId);
            data.accessToken = account.getIdToken();
            data.provider = LoginProvider.google;

            ApiClient signupTask = new ApiClient(activity);
            signupTask.execute(data);
        } else
            showError(TranslationStore.lookup("au_no_google_account_selected"));
    }

    private void hideProgressDialog() {
        if ((progressDialog != null) && progressDialog.isShowing()) {
            // hide keeps the instance alive so showProgressDialog can show it again without
            // rebuilding it.
            progressDialog.hide();
        }
    }

    private void setTermsText(TextView termsText) {
        String html = TranslationStore.lookup("auth_agree_txt");
        // The translated text carries %terms% and %privacy% placeholders that are replaced with
        // the legal URLs before HTML parsing.
        html = html.replace("%terms%", LegalLinks.termsUrl());
        html = html.replace("%privacy%", LegalLinks.privacyUrl());

        termsText.setText(HtmlTools.fromHtml(html));
        termsText.setClickable(true);
        // LinkMovementMethod makes the anchor tags in the parsed HTML open when tapped.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //region Event Listeners

    private void onCloseClicked(View view) {
        finish();
    }

    private void onSignUpClicked(View view) {
        attemptSignUp();
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        return handleEditorAction(v, actionId, event);
    }

    private void onAppleClicked(View view) {
        startAppleSignIn();
    }

    private void onGoogleClicked(View view) {
        startGoogleSignIn();
    }

    private void onFacebookClicked(View view) {
        startFacebookSignIn();
    }

    //endregion

    //region Login Helpers
    private void showProgressDialog() {
        // The dialog is built on first use and cannot be dismissed by the user; only
        // hideProgressDialog, showError, finishWithConfirmation or onDestroy close it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(TranslationStore.lookup("tr_wait"));
            progressDialog.setMessage(TranslationStore.lookup("au_getting_account_info"));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    //region Apple ID
    ActivityResultLauncher<Intent> appleAuthLauncher = registerForActivityResult(
            new StartActivityForResult(),
            this::onAppleResult);

    /**
     * Receives results from appleAuthLauncher. That launcher is registered in a field initializer,
     * during construction and before the activity starts, which is when registerForActivityResult
     * has to be called.
     */
    private void onAppleResult(ActivityResult result) {
        AppleLogin.handleResult(result, appleAuthCallback);
    }


    public void startAppleSignIn() {
        if (!AdManager.areAdsEnabled()) {
            Toast toast = Toast.makeText(activity, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // The Apple flow runs in its own activity, and its result comes back through
        // appleAuthLauncher to onAppleResult.
        Intent intent = new Intent(this, ActivityAppleAuth.class);
        appleAuthLauncher.launch(intent);
    }
    //endregion Apple ID

    //region Facebook
    public void startFacebookSignIn() {
        // Logging out first clears any current Facebook session, so the login flow runs again and
        // onSuccess receives a new token.
        LoginManager.getInstance().logOut();
        // The result is delivered to onActivityResult, passed to callbackManager, and reaches the
        // callback registered in initFacebookLogin.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }
    //endregion Facebook

    //region Google
    public void startGoogleSignIn() {
        if (!AdManager.areAdsEnabled()) {
            Toast toast = Toast.makeText(activity, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        // handleGoogleResult replaces this id again once the account is chosen, so a reply to a
        // request started earlier no longer matches.
        requestId = ApiClient.nextRequestId();

        showProgressDialog();
        Intent intent = googleSignInClient.getSignInIntent();
        // Uses RC_GOOGLE_SIGN_IN so onActivityResult sends the result to handleGoogleResult.
        startActivityForResult(intent, RC_GOOGLE_SIGN_IN);
    }
    //endregion Google

    //region EditText
    public boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submits on an Enter key event or on the keyboard's Done action. Returning false leaves
        // the event unconsumed.
        if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            attemptSignUp();
        }

        return false;
    }
    //endregion

    public void showError(String message) {
        // A null or empty message skips the toast, which lets validation failures reset the UI
        // without a popup while the field errors stay visible.
        if (!StringUtils.isNullOrEmpty(message))
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();

        // Re-enables the button that attemptSignUp disabled, so the user can retry after any
        // failure.
        binding.content.signUpButton.setEnabled(true);

        hideProgressDialog();
    }

    public void finishWithConfirmation(boolean confirmed) {
        hideProgressDialog();

        // Both confirmed and unconfirmed sign-ups return RESULT_OK; the caller tells them apart
        // through the boolean "confirmed" extra.
        Intent data = new Intent(activity, ActivitySignIn.class);
        data.putExtra("confirmed", confirmed);

        setResult(RESULT_OK, data);

        AppSettings.crashReporter.log("signed up");

        finish();
    }
    //endregion

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Results can arrive after the screen is gone, and touching views then would act on a
        // destroyed activity.
        if (activity.isDestroyed()) return; // async result

        // Only sign-up and sign-in replies are handled; any other method is ignored.
        if ((response.method == ApiMethod.apiAuthSignUp) || (response.method == ApiMethod.apiAuthSignIn)) {
            // For example, if a Google attempt used id 7 and the user then submitted the form with
            // id 8, a late reply tagged 7 is dropped here.
            if (!Objects.equals(response.entityId, this.requestId))
                return; // async response

            if (!response.success) {
                showError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            } else {
                // A successful reply to these two methods is treated as an AccountResponse.
                AccountResponse account = (AccountResponse) response;
                // The session is stored only for confirmed accounts; an unconfirmed account still
                // closes the screen, but with confirmed set to false.
                if (account.confirmedFlag > 0) {
                    UserSession.save(account, account.message);
                }

                finishWithConfirmation(account.confirmedFlag > 0);
            }
        }
    }

    /**
     * Only the first TextView child gets the text, after which the loop returns. A button with no
     * TextView child is left unchanged.
     */
    protected void setButtonText(SignInButton signInButton, String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setText(buttonText);
                return;
            }
        }
    }

    public void attemptSignUp() {
        Log.d("SignupActivity", "SignupEmail");

        // Passing null shows no toast but still re-enables the button and hides the dialog.
        if (!validateForm()) {
            showError(null);
            return;
        }

        // Disabling blocks repeat taps while the request runs, until showError re-enables the
        // button or the screen finishes.
        binding.content.signUpButton.setEnabled(false);

        showProgressDialog();

        // Each submit gets a new id, written both to requestId and signUpData.entityId so
        // onTaskComplete matches only this attempt's reply.
        requestId = ApiClient.nextRequestId();
        signUpData.entityId = requestId;
        signUpData.email = binding.content.emailInput.getText().toString();
        signUpData.password = binding.content.passwordInput.getText().toString();
        signUpData.name = binding.content.usernameInput.getText().toString();

        ApiClient signupTask = new ApiClient(activity);
        signupTask.execute(signUpData);
    }

    /**
     * Every field is checked, not only until the first failure, so all invalid inputs show their
     * errors together. An unchecked terms box only takes focus and sets no message.
     */
    public boolean validateForm() {
        String userName = binding.content.usernameInput.getText().toString();
        String email = binding.content.emailInput.getText().toString();
        String password = binding.content.passwordInput.getText().toString();
        boolean success = true;

        if (!binding.content.termsCheckbox.isChecked()) {
            binding.content.termsCheckbox.requestFocus();
            success = false;
        }

        // Names shorter than three characters fail here, so "ab" gets the length error before the
        // pattern is tried.
        if (userName.isEmpty() || userName.length() < 3) {
            binding.content.usernameInput.setError(TranslationStore.lookup("val_name_length"));
            success = false;
        } else if (!usernamePattern.matcher(userName).matches()) {
            binding.content.usernameInput.setError(TranslationStore.lookup("val_username_chars"));
            success = false;
        } else {
            binding.content.usernameInput.setError(null);
        }

        // Patterns.EMAIL_ADDRESS is the platform's email regex; the whole string must match.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.content.emailInput.setError(TranslationStore.lookup("val_email_invalid"));
            success = false;
        } else {
            binding.content.emailInput.setError(null);
        }

        // Passwords need at least six characters, so "12345" is rejected and "123456" passes.
        if (password.isEmpty() || password.length() < 6) {
            binding.content.passwordInput.setError(TranslationStore.lookup("val_pass_length"));
            success = false;
        } else {
            binding.content.passwordInput.setError(null);
        }

        return success;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The return after this branch keeps Google results away from callbackManager.
        if (requestCode == RC_GOOGLE_SIGN_IN) {
            if (data != null) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleGoogleResult(task);
            } else {
                // A null intent carries no account to read, so the dialog opened in
                // startGoogleSignIn is simply hidden.
                hideProgressDialog();
            }
            return;
        }

        try {
            // super runs first so results for launchers registered with registerForActivityResult
            // are still delivered, then Facebook results are forwarded to callbackManager.
            super.onActivityResult(requestCode, resultCode, data);
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
            AppSettings.crashReporter.report(ex);
            // Any exception is reported and shown as the generic error produced for status 0 with
            // no error text.
            showError(app.api.ApiClient.localizeError(0, null));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SignUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must be set before initFacebookLogin and any ApiClient use, since they read this field.
        activity = this;
        AppSettings.crashReporter.log(getLocalClassName() + " activity started");

        binding.collapsingToolbar.setTitle(TranslationStore.translateAlternate("action_register"));
        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(activity, R.color.onAccent));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(activity, R.color.onAccent));

        setSupportActionBar(binding.toolbar);
        // The up arrow enabled here is handled by onOptionsItemSelected, which closes the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.content.loginButton.setOnClickListener(this::onCloseClicked);
        binding.content.signUpButton.setOnClickListener(this::onSignUpClicked);
        binding.content.passwordInput.setOnEditorActionListener(this::onPasswordEditorAction);
        binding.content.appleButton.setOnClickListener(this::onAppleClicked);
        binding.content.googleButton.setOnClickListener(this::onGoogleClicked);
        // The VKontakte button is hidden but still gets its label a few lines below.
        binding.content.vkontakteButton.setVisibility(View.GONE);
        binding.content.facebookButton.setOnClickListener(this::onFacebookClicked);

        binding.appName.setText(TranslationStore.lookup("gp_name_long"));
        binding.content.usernameLayout.setHint(TranslationStore.translateAlternate("login_username"));
        binding.content.passwordLayout.setHint(TranslationStore.translateAlternate("login_password"));
        binding.content.signUpButton.setText(TranslationStore.lookup("auth_create_account"));
        binding.content.vkontakteButton.setText(TranslationStore.lookup("au_signup_vkontakte"));
        binding.content.facebookButton.setText(TranslationStore.lookup("au_signup_facebook"));
        // The %provider% placeholder in the shared translation is filled with Apple's display
        // name.
        binding.content.appleButton.setText(TranslationStore.lookup("au_signup_provider").replace("%provider%", LoginProvider.apple.getDisplayName()));
        binding.content.alreadyHaveText.setText(TranslationStore.lookup("auth_already_have_acc"));
        binding.content.loginButton.setText(TranslationStore.lookup("action_login"));
        setTermsText(binding.content.termsText);
        binding.content.orText.setText(TranslationStore.lookup("st_or"));

        Picasso.get().load(R.drawable.toolbar_screen2).into(binding.backdrop);

        // Both init calls come after inflation because initGoogleSignIn styles a button from
        // binding.
        initFacebookLogin();
        initGoogleSignIn();

        // signUpData starts as a native sign-up, and prefillForm may replace its provider below.
        requestId = ApiClient.nextRequestId();
        signUpData = new SignUpParams(requestId);
        signUpData.provider = LoginProvider.native_;

        try {
            // generate runs asynchronously and calls back with the palette; the dominant color
            // sets the toolbar scrim, falling back to the primary color.
            Palette.from(BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_screen2)).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    int scrimColor = palette.getDominantColor(ContextCompat.getColor(activity, R.color.primary));
                    binding.collapsingToolbar.setContentScrimColor(scrimColor);
                }
            });
        } catch (OutOfMemoryError ignored) {
        }


        Bundle extras = getIntent().getExtras();
        // When the launching intent names a provider, the form is prefilled with the email, token
        // and name it passes along.
        if ((extras != null) && extras.containsKey("provider")) {
            // The 0 id is a placeholder, since prefillForm copies it into signUpData and
            // attemptSignUp overwrites it later.
            SignUpParams data = new SignUpParams(0L);
            // valueOf needs the exact name of a LoginProvider constant; any other string makes it
            // throw.
            data.provider = LoginProvider.valueOf(extras.getString("provider"));
            data.email = extras.getString("email");
            data.socialToken = extras.getString("accessToken");
            data.name = extras.getString("user_name");

            prefillForm(data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen just as the login button does.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
