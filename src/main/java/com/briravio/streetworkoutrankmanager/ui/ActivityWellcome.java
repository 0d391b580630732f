/*
 * First-start welcome screen where the user picks an app language or skips ahead. Picking a
 * language saves it and loads translations on a background thread. Back on the main thread, the
 * wait dialog closes and a sync starts through AuthUtils. When the resource check in onCreate
 * fails, a non-cancelable warning disables skipping, and its button opens the app's store page.
 * Skipping clears the first-start setting and closes the screen.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nau.streetworkoutrankmanager.R;

import app.billing.AbTestRegistry;
import app.billing.LanguageManager;
import app.config.Settings;
import app.constants.ResourceType;
import settings.AppSettings;
import app.enums.FeatureFlag;
import app.i18n.TranslationStore;
import app.media.AuthUtils;
import app.model.IdNameArrays;

public class ActivityWellcome extends Activity {


    IdNameArrays languages;
    Context context;
    ActivityWellcome activity;

    private AdapterView.OnItemClickListener languageClickListener = new AdapterView.OnItemClickListener() {

        // Returns early when the activity is gone, so a destroyed screen gets neither the dialog
        // dismissal nor the sync.
        private void openNextScreen(ProgressDialog dialog) {
            if (activity == null || activity.isDestroyed()) {
                return;
            }

            dialog.dismiss();

            AuthUtils authUtils = new AuthUtils();
            authUtils.sync(activity, false);
        }

        private void applyLanguage(long languageId, ProgressDialog dialog) {
            LanguageManager.saveLanguage(languageId, null);
            TranslationStore.ensureLoaded();

            // The step that touches the dialog and the activity is posted back to the main thread.
            AppSettings.mainThread.post(() -> openNextScreen(dialog));
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows map to language IDs by position in languages.ids, in the same order as
            // languages.names in the adapter.
            long languageId = languages.ids[position];
            ProgressDialog dialog = ProgressDialog.show(context, TranslationStore.lookup("tr_wait"), "", true);
            // switching the language runs off the UI thread
            new Thread(() -> applyLanguage(languageId, dialog)).start();
        }

    };

    private View.OnClickListener skipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Storing false marks the first start as done, then the screen closes.
            Settings.putBoolean2("is_firrst_app_start", false);
            finish();
        }
    };

    private void openMarketPage(View view) {
        final String appPackageName = getPackageName();
        try {
            // The market: scheme needs a store app; when no app handles it, the https store page
            // is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Replacing the positive button's listener after the dialog is shown keeps the dialog open
     * after each tap; because cancelling is disabled, the dialog cannot be closed.
     */
    private void setupWarningButton(AlertDialog dialog, DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(this::openMarketPage);
    }

    private void setupLanguageList(ListView languageList) {
        languages = LanguageManager.getLanguageChoices();
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<String>(context,
                R.layout.dialog_preference_listitem_singlechoice,
                languages.names);
        languageList.setAdapter(languageAdapter);
        languageList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        languageList.setOnItemClickListener(languageClickListener);

        // Any previous choice is cleared, then the row at position languages.count is marked as
        // checked.
        languageList.clearChoices();
        languageList.setItemChecked(languages.count, true);
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcome);
        activity = this;
        context = this;

        final ListView lvLanguages = findViewById(R.id.list);
        final Button bSkip = findViewById(R.id.bSkip);
        final TextView tvLogo = findViewById(R.id.tvLogo);
        final TextView tvWellcome = findViewById(R.id.tvWellcome);
        final TextView tvChooseLang = findViewById(R.id.tvChooseLanguage);


        // missing bundled resources mean the app was not installed from the store
        if (!AppSettings.remoteConfig.matches("ic_vkontakte_32_white", ResourceType.drawable)
                || !AppSettings.remoteConfig.matches("wft_muscle_abs", ResourceType.drawable)) {

            // Skipping stays disabled while the warning applies.
            bSkip.setEnabled(false);

            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(TranslationStore.lookup("dg_warning"))
                    .setMessage(TranslationStore.lookup("wl_app_should_be_installed_from_market"))
                    .setPositiveButton(TranslationStore.lookup("wl_go_to_store"), null)
                    .create();
            // The dialog's buttons exist only once it is shown, so the listener is set in the show
            // callback.
            alertDialog.setOnShowListener(dialog ->
                    setupWarningButton(alertDialog, dialog));
            alertDialog.show();
        }

        setupLanguageList(lvLanguages);

        bSkip.setText(TranslationStore.lookup("st_forward"));
        bSkip.setOnClickListener(skipClickListener);

        tvLogo.setText(TranslationStore.lookup("gp_name_long"));
        String appName = TranslationStore.lookup("gp_name");
        tvWellcome.setText(TranslationStore.lookup("wlc_title").replace("%app%", appName));
        tvChooseLang.setText(TranslationStore.lookup("wlc_choose_short"));

        // In group 1 of this A/B test the short choose-language prompt is hidden.
        if (AbTestRegistry.isTestGroup(FeatureFlag.PercentsInSelectLanguage, 1)) {
            tvChooseLang.setVisibility(View.GONE);
        }
    }
}
