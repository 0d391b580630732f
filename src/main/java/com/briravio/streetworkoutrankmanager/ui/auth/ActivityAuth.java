/*
 * Entry screen that asks the user to sign in, sign up or skip, and reports the choice to whoever
 * started it. Each button sets a distinct result code (1 sign in, 2 sign up, 3 skip), logs an
 * analytics event and finishes. The caller acts on the code. Back navigation does nothing, so a
 * button press is the only way out.
 */
package com.briravio.streetworkoutrankmanager.ui.auth;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;

import app.i18n.TranslationStore;

import app.ui.binding.AuthBinding;

import links.LegalLinks;

import settings.AppSettings;

public class ActivityAuth extends AppCompatActivity {

    AuthBinding binding;

    /**
     * All button labels and the agreement text come from TranslationStore, not from layout
     * strings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppSettings.analytics.log(getLocalClassName() + " activity started");

        binding.signInButton.setOnClickListener(this::onLoginClick);
        binding.signUpButton.setOnClickListener(this::onRegisterClick);
        binding.skipButton.setOnClickListener(this::onSkipClick);

        binding.signInButton.setText(TranslationStore.lookup("action_login"));
        binding.signUpButton.setText(TranslationStore.lookup("action_register"));
        binding.skipButton.setText(TranslationStore.lookup("st_action_skip"));
        // The %terms% and %privacy% placeholders are replaced with the legal URLs before the HTML
        // is parsed, so they become link spans.
        Spannable span = HtmlTools.fromHtml(TranslationStore.lookup("auth_continue_agree_txt").replace("%terms%", LegalLinks.termsUrl()).replace("%privacy%", LegalLinks.privacyUrl()));

        binding.agreeText.setText(span);
        binding.agreeText.setClickable(true);
        // LinkMovementMethod is what makes those link spans respond to taps.
        binding.agreeText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onSkipClick(View view) {
        skip();
    }

    private void onRegisterClick(View view) {
        signUp();
    }

    private void onLoginClick(View view) {
        signIn();
    }

    /**
     * Result 1 tells the caller to open sign-in.
     */
    public void signIn() {
        setResult(1);
        AppSettings.analytics.logEvent("AuthEvent", "Name", "signInClicked");
        AppSettings.analytics.log("signInClicked");
        finish();
    }

    /**
     * Result 2 tells the caller to open sign-up.
     */
    public void signUp() {
        setResult(2);
        AppSettings.analytics.logEvent("AuthEvent", "Name", "signUpClicked");
        AppSettings.analytics.log("signUpClicked");
        finish();
    }

    /**
     * Result 3 means the user chose to continue without an account.
     */
    public void skip() {
        setResult(3);
        AppSettings.analytics.logEvent("AuthEvent", "Name", "skipClicked");
        AppSettings.analytics.log("skipClicked");
        finish();
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
