/*
 * Confirmation screen shown once the user is Pro. It fills its texts from TranslationStore, and
 * both the Continue button and the back button open the main screen through AuthUtils.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.ProThanksBinding;

import app.i18n.TranslationStore;

import app.media.AuthUtils;

public class ActivityProThanks extends AppCompatActivity
{
    ProThanksBinding binding;
    Context context;

    private void onContinueClick(View v)
    {
        goToMain();
    }

    public void goToMain()
    {
        AuthUtils.startMainScreen(context);
    }

    @Override
    public void onBackPressed()
    {
        // Back does not call super, so instead of just closing this screen it opens the main
        // screen.
        goToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ProThanksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        getSupportActionBar().setTitle(TranslationStore.lookup("pro_thanks_title"));

        binding.bContinue.setOnClickListener(p0 -> onContinueClick(p0));

        binding.tvTitle.setText(TranslationStore.lookup("pro_thanks_desc"));
        binding.tvFeaturesHdr.setText(TranslationStore.lookup("pro_features_are_available"));
        binding.tvFeatures.setText(TranslationStore.lookup("pro_features"));

        binding.bContinue.setText(TranslationStore.lookup("sg_continue"));
        binding.tvRestartNotify.setText(TranslationStore.lookup("pro_restart_notify"));
    }
}
