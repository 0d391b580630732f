/*
 * Sign-in screen offering email/password, Google, Facebook and Apple sign-in. Every path builds a
 * SignInParams tagged with a fresh request id kept in pendingUserId and runs it through ApiClient
 * with this activity as the callback. onTaskComplete accepts only apiAuthSignIn responses whose
 * entityId matches that id. A success saves the session and finishes with RESULT_OK. Selected
 * error codes open a registration offer or an account-activation notice. Google, Facebook and
 * sign-up results arrive through onActivityResult, while the Apple result arrives through the
 * launcher registered in the constructor.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.Task;
import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.ActivityAppleAuth;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleException;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleLogin;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Objects;

import app.ui.binding.SignInBinding2;

import app.billing.UserSession;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import api.request.ApiResponse;
import api.request.ApiMethod;

import tasks.ApiClient;
import tasks.TaskCallback;


import app.enums.LoginProvider;

import app.media.AdManager;

import app.i18n.TranslationStore;

import account.AccountResponse;
import account.SignInParams;
import account.SignUpParams;

import text.util.StringUtils;

import apple.AppleAuthListener;
import apple.AppleAuthResult;

import androidx.palette.graphics.Palette;

import settings.AppSettings;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

public class ActivitySignIn extends AppCompatActivity implements TaskCallback<ApiResponse> {

    /**
     * Set in onCreate and used as the context for dialogs, toasts and callbacks.
     */
    private ActivitySignIn self;
    private ProgressDialog progressDialog;
    private GoogleSignInClient googleSignInClient;
    SignInBinding2 binding;
    /**
     * Filled only by the Google and email paths, with the details needed to prefill the
     * registration screen.
     */
    SignUpParams pendingSocialAccount;

    /**
     * registerForActivityResult is called in the constructor because AndroidX requires
     * registration before the activity reaches the started state.
     */
    public ActivitySignIn() {
        activityLauncher = registerForActivityResult(
                new StartActivityForResult(),
                result -> onAppleResult(result)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SignInBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        self = this;

        AppSettings.analytics.log(getLocalClassName() + " activity started");

        binding.content.loginButton.setOnClickListener(this::onLoginButtonClick);



        binding.content.registerButton.setOnClickListener(this::onRegisterButtonClick);

        binding.content.passwordInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));

        binding.content.forgotPasswordButton.setOnClickListener(this::onForgotPasswordClick);

        binding.content.appleButton.setOnClickListener(this::onAppleButtonClick);

        binding.content.googleButton.setOnClickListener(this::onGoogleButtonClick);
        // The VK button stays hidden and has no click listener.
        binding.content.vkButton.setVisibility(View.GONE);
        binding.content.facebookButton.setOnClickListener(this::onFacebookButtonClick);

        binding.collapsingToolbar.setTitle(TranslationStore.translateAlternate("au_login"));

        binding.collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(self, R.color.onAccent));
        binding.collapsingToolbar.setExpandedTitleColor(ContextCompat.getColor(self, R.color.onAccent));
        this.setSupportActionBar(binding.toolbar);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The Facebook callback manager must exist before onActivityResult forwards results to it.
        // Google setup needs the binding, which is inflated above.
        startFacebookCallbacks();
        initGoogleSignIn();

        binding.appName.setText(TranslationStore.lookup("gp_name_long"));
        binding.content.passwordLayout.setHint(TranslationStore.translateAlternate("login_password"));
        binding.content.loginButton.setText(TranslationStore.lookup("action_login"));
        binding.content.vkButton.setText(TranslationStore.lookup("au_signin_vkontakte"));
        binding.content.facebookButton.setText(TranslationStore.lookup("au_signin_facebook"));
        binding.content.appleButton.setText(TranslationStore.lookup("au_signin_provider").replace("%provider%", LoginProvider.apple.getDisplayName()));
        binding.content.forgotPasswordButton.setText(TranslationStore.lookup("auth_forgot_password"));
        binding.content.registerButton.setText(TranslationStore.lookup("action_register"));
        binding.content.orText.setText(TranslationStore.lookup("st_or"));

        Picasso.get().load(R.drawable.toolbar_screen1).into((binding.backdrop));


        // The backdrop is decoded a second time so Palette can derive a scrim colour
        // asynchronously. The dominant colour is used, falling back to the primary colour when the
        // palette finds none.
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.toolbar_screen1);
            Palette.from(bitmap)
                    .generate(new Palette.PaletteAsyncListener() {
                        @Override
                        public void onGenerated(Palette palette) {
                            int mutedColor = palette.getDominantColor(ContextCompat.getColor(self, R.color.primary));
                            binding.collapsingToolbar.setContentScrimColor(mutedColor);
                        }
                    });
        }catch (OutOfMemoryError err)
        {
            // the scrim keeps its default colour
        }
        // Only the presence of the force_signup key matters; its value is ignored.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null && bundle.containsKey("force_signup"))
            openRegister();
    }

    private static final String[] loginScopes = new String[]{"nohttps", "email"};

    /**
     * Holds the id of the latest sign-in request, so responses to older requests are dropped in
     * onTaskComplete.
     */
    Long pendingUserId;
    CallbackManager facebookCallbackManager;

    /**
     * On success the Facebook access token is sent with provider facebook. Cancel only closes the
     * progress dialog and restores the login button state.
     */
    private void startFacebookCallbacks()
    {
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onError(final FacebookException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(final LoginResult result) {
                        pendingUserId = ApiClient.nextRequestId();
                        SignInParams p = new SignInParams(pendingUserId);
                        p.accessToken = result.getAccessToken().getToken();
                        p.provider = LoginProvider.facebook;
                        ApiClient apiService = new ApiClient(getSelf(ActivitySignIn.this));
                        apiService.execute(p);
                    }

                    @Override
                    public void onCancel() {
                        cancelSocialSignIn(ActivitySignIn.this);
                    }
                }
        );
    }

    /**
     * Request code matched in onActivityResult to recognise the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;

    private void initGoogleSignIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.google_web_client_id))
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        SignInButton googleButton = binding.content.googleButton;
        googleButton.setStyle(SignInButton.SIZE_WIDE, SignInButton.COLOR_LIGHT);
    }

    /**
     * A successful task sends the Google ID token as the access token. The token, provider, email
     * and display name are then kept in pendingSocialAccount so a registration offer can forward
     * them. A failed task shows an error and resets the screen.
     */
    private void handleGoogleResult(Task<GoogleSignInAccount> completedTask) {
        Log.d("SignInActivity", "handleSignInResult:" + completedTask.isSuccessful());

        if (completedTask.isSuccessful()) {
            GoogleSignInAccount account = completedTask.getResult();
            pendingUserId = ApiClient.nextRequestId();
            SignInParams p = new SignInParams(pendingUserId);
            p.accessToken = account.getIdToken();
            p.provider = LoginProvider.google;
            ApiClient apiService = new ApiClient(self);
            apiService.execute(p);

            pendingSocialAccount = new SignUpParams(0L);
            pendingSocialAccount.socialToken = p.accessToken;
            pendingSocialAccount.provider = p.provider;
            pendingSocialAccount.email = account.getEmail();
            pendingSocialAccount.name = account.getDisplayName();
        } else {
            showError(TranslationStore.lookup("au_no_google_account_selected"));
        }
    }

    /**
     * Hides rather than dismisses, so showProgress can show the same dialog again. onDestroy does
     * the final dismiss.
     */
    private void hideProgress()
    {
        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.hide();
    }

     ActivityResultLauncher<Intent> activityLauncher;

    /**
     * AppleLogin.handleResult decodes the returned ActivityResult and reports through
     * appleCallback.
     */
    private void onAppleResult(ActivityResult result) {
        AppleLogin.handleResult(result, appleCallback);
    }

    AppleAuthListener<AppleAuthResult> appleCallback = new AppleAuthListener<AppleAuthResult>() {
        @Override
        public void onError(AppleException err) {
            showError(err.getMessage());
        }

        @Override
        public void onSuccess(AppleAuthResult res) {
            pendingUserId = ApiClient.nextRequestId();
            SignInParams p = new SignInParams(pendingUserId);
            p.provider = LoginProvider.apple;
            p.accessToken = res.getCode();
            p.firstName = res.getFirstName();
            p.secondName = res.getLastName();
            p.email = res.getEmail();
            ApiClient service = new ApiClient(ActivitySignIn.this);
            service.execute(p);
        }

        @Override
        public void onCancel() {
            cancelSocialSignIn(ActivitySignIn.this);
        }
    };

    private void onLoginButtonClick(View view) {
        signInWithEmail();
    }

    private void onRegisterButtonClick(View view) {
        openRegister();
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return handleEditorAction(v, actionId, event);
    }

    private void onForgotPasswordClick(View view) {
        openForgotPassword();
    }

    private void onAppleButtonClick(View view) {
        startAppleSignIn();
    }

    private void onGoogleButtonClick(View view) {
        startGoogleSignIn();
    }

    private void onFacebookButtonClick(View view) {
        startFacebookSignIn();
    }

    /**
     * Cancelling only closes the progress dialog; no request is sent.
     */
    static void cancelSocialSignIn(ActivitySignIn myAct)
    {
        myAct.hideProgress();
    }

    /**
     * The dialog is created once and reused, and it cannot be cancelled by the user.
     */
    private void showProgress()
    {
        if(progressDialog == null)
        {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(TranslationStore.lookup("tr_wait"));
            progressDialog.setMessage(TranslationStore.lookup("au_getting_account_info"));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * The Intent naming ActivitySelectUser is not started here. It is only passed back to the
     * caller as result data.
     */
    public void onSignInSuccess()
    {
        hideProgress();
        AppSettings.analytics.log("signed in");
        Intent intent = new Intent(self, ActivitySelectUser.class);
        self.setResult(RESULT_OK, intent);
        self.finish();
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if (response.method == ApiMethod.apiAuthSignIn) {
            // Objects.equals also covers a null pendingUserId: a response then matches only when
            // its entityId is null too.
            if(!Objects.equals(response.entityId, pendingUserId))
            {
                return;
            }
            if(self.isDestroyed())
                return;
            if (!response.success) {
                // For this status the progress dialog is reset, and OK on the dialog opens
                // registration with the kept account details.
                if(response.statusCode == 101006)
                {
                    // With a null message showError shows no toast. It only hides progress and
                    // re-enables the login button.
                    showError(null);
                    String msg = TranslationStore.lookup("auth_ask_to_register") + " " + TranslationStore.lookup("auth_ask_to_register_simple");
                    AlertDialog alertDialog;
                    alertDialog = new AlertDialog.Builder(self)
                            .setMessage(msg)
                            .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                            .setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    openRegisterWithAccount(true);
                                }
                            })
                            .create();
                    alertDialog.show();
                }
                else if(response.statusCode == 101105)
                {
                    showError(null);
                    String message = app.api.ApiClient.localizeError(response.statusCode, response.errorText);
                    // When no email is known, the %email% placeholder is replaced with an empty
                    // string.
                    String email = pendingSocialAccount!= null && !StringUtils.isNullOrEmpty(pendingSocialAccount.email)?pendingSocialAccount.email:"";
                    message = message.replace("%email%", email);
                    String appCapt = TranslationStore.lookup("gp_name");
                    String middlePart = TranslationStore.lookup("auth_acc_no_letter").replace("%app_name%", appCapt);
                    new AlertDialog.Builder(self)
                            .setTitle(TranslationStore.lookup("auth_acc_not_activated_title"))
                            .setMessage(message + "\n\n" + middlePart)
                            .setPositiveButton(android.R.string.yes, null)
                            .show();
                }
                else {
                    showError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
                }

                return;
            }
            // Only a successful sign-in response is cast, and the session is saved before the
            // screen closes.
            AccountResponse r = (AccountResponse) response;
            UserSession.save(r, r.message);

            onSignInSuccess();
        }
    }

    public void startFacebookSignIn()
    {
        // Clears any current Facebook login first, so each attempt goes through the Facebook login
        // flow. Its result reaches the callback registered in startFacebookCallbacks.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    public void startGoogleSignIn()
    {
        // Google sign-in starts only when AdManager.areAdsEnabled() returns true. Otherwise a
        // toast shows the au_no_network text.
        if(!AdManager.areAdsEnabled())
        {
            Toast.makeText(self, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT).show();
            return;
        }
        // This id is replaced by a new one in handleGoogleResult before the request is actually
        // sent.
        pendingUserId = ApiClient.nextRequestId();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void startAppleSignIn()
    {
        // Gated by the same AdManager.areAdsEnabled() check as Google sign-in.
        if(!AdManager.areAdsEnabled())
        {
            Toast.makeText(self, TranslationStore.lookup("au_no_network"), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent in = new Intent(this, ActivityAppleAuth.class);
        activityLauncher.launch(in);
    }

    public void signInWithEmail()
    {
        Log.d("SignInActivity", "Login");

        // Invalid input already has its inline errors set. showError(null) only resets progress
        // and the button.
        if (!validateInput()) {
            showError(null);
            return;
        }
        // The button stays disabled until showError re-enables it or the screen finishes, which
        // blocks repeated submits.
        binding.content.loginButton.setEnabled(false);

        showProgress();
        pendingUserId = ApiClient.nextRequestId();

        SignInParams p = new SignInParams(pendingUserId);
        p.email = binding.content.emailInput.getText().toString();
        p.password = binding.content.passwordInput.getText().toString();
        p.provider = LoginProvider.native_;
        ApiClient apiService = new ApiClient(self);
        apiService.execute(p);

        // The email path keeps only the provider and email, with no token or name.
        pendingSocialAccount = new SignUpParams(0L);
        pendingSocialAccount.provider = p.provider;
        pendingSocialAccount.email = p.email;
    }

    public boolean handleEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // Reacts to an Enter key event or the IME Done action. Returning false leaves the event to
        // default handling as well.
        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
            signInWithEmail();
        }

        return false;
    }

    /**
     * An empty or null message skips the toast, but the progress reset and button re-enable always
     * happen.
     */
    public void showError(String message) {
        if(!StringUtils.isNullOrEmpty(message))
            Toast.makeText(self, message, Toast.LENGTH_LONG).show();
        hideProgress();
        binding.content.loginButton.setEnabled(true);
    }

    @Override
    public void onDestroy()
    {
        // Dismisses unconditionally, because hideProgress only hides the reused dialog.
        if(progressDialog!=null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    static ActivitySignIn getSelf(ActivitySignIn myAct)
    {
        return myAct.self;
    }

    public void openRegister()
    {
        openRegisterWithAccount(false);
    }

    /**
     * With withAccount true and kept details, the email, token, provider name and user name go to
     * the sign-up screen as extras. Request code 0 routes its result back to onActivityResult.
     */
    public void openRegisterWithAccount(boolean withAccount)
    {
        Intent intent = new Intent(getApplicationContext(), ActivitySignUp.class);
        if(withAccount && pendingSocialAccount!=null)
        {
            intent.putExtra("email", pendingSocialAccount.email);
            intent.putExtra("accessToken", pendingSocialAccount.socialToken);
            intent.putExtra("provider", pendingSocialAccount.provider.name());
            intent.putExtra("user_name", pendingSocialAccount.name);
        }
        startActivityForResult(intent, 0);
    }

    public void openForgotPassword()
    {
        Intent intent = new Intent(getApplicationContext(), ActivityForgotPassword.class);
        startActivity(intent);
    }

    /**
     * Both fields are checked even after one fails, so both errors can show at once. A password
     * shorter than 6 characters, such as "abc12", is rejected.
     */
    public boolean validateInput()
    {
        boolean valid = true;
        String email = binding.content.emailInput.getText().toString();
        String password = binding.content.passwordInput.getText().toString();

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.content.emailInput.setError(TranslationStore.lookup("val_email_invalid"));
            valid = false;
        } else {
            binding.content.emailInput.setError(null);
        }

        if (password.isEmpty() || password.length() < 6) {
            binding.content.passwordInput.setError(TranslationStore.lookup("val_pass_length"));
            valid = false;
        } else {
            binding.content.passwordInput.setError(null);
        }

        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A sign-up result with confirmed true counts as signed in. Otherwise the user is told a
        // confirmation email was sent and must log in after confirming.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if(data!=null)
            {
                if(data.getBooleanExtra("confirmed", false))
                    onSignInSuccess();
                else
                {
                    new AlertDialog.Builder(self)
                            .setTitle(TranslationStore.lookup("st_almost_ready"))
                            .setMessage(TranslationStore.lookup("auth_email_send") + " " + TranslationStore.lookup("auth_login_after_confirm"))
                            .setPositiveButton(android.R.string.yes, null)
                            .show();
                }
            }
        }


        // Any result code with data goes to Google parsing. A cancelled picker then surfaces as an
        // unsuccessful task in handleGoogleResult.
        if (requestCode == RC_SIGN_IN && data!=null) {
            showProgress();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleResult(task);
        }

        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the Facebook callback manager, which is how the
        // Facebook login result reaches its callback.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);

    }
}
