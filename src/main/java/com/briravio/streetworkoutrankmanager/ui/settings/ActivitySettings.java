/*
 * Binds the settings screen's widgets directly to Settings. Each switch shows its stored boolean
 * and writes it back on every change. The two unit radio buttons write the chosen system's name.
 * Nothing is saved on leaving, because each change is stored as it happens. The edit-account
 * button opens the profile editor for the current user, or a login prompt.
 */
package com.briravio.streetworkoutrankmanager.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.briravio.streetworkoutrankmanager.ui.profile.ActivityProfileEdit;
import com.lanlator.common.dal.entities.User;
import com.nau.streetworkoutrankmanager.R;

import app.billing.UserSession;
import app.config.Settings;
import app.enums.UnitSystem;
import app.i18n.TranslationStore;
import dialogs.LoginDialogs;

/**
 * The user's settings that no other screen changes: workout tracking, smart reps and the unit
 * system; and the way to the account edit screen.
 */
public class ActivitySettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TranslationStore.lookup("action_settings"));

        // Defaults as the player reads them.
        bindSwitch(findViewById(R.id.swTracking), "workout_enable_tracking", "sett_workout_enable_tracking", false);
        // With nothing stored, smart reps starts on and tracking starts off.
        bindSwitch(findViewById(R.id.swSmartReps), "workout_use_smart_reps", "sett_workout_smart_reps", true);

        RadioButton metric = findViewById(R.id.rbMetric);
        RadioButton imperial = findViewById(R.id.rbImperial);
        // Labels come from the enum, so they match the names the app shows for each system
        // elsewhere.
        metric.setText(UnitSystem.metric.getLocalizedName());
        imperial.setText(UnitSystem.imperial.getLocalizedName());
        (Settings.isMetric() ? metric : imperial).setChecked(true);
        // Listeners are added after the initial check, so opening the screen writes nothing. A
        // change to unchecked stores nothing either.
        metric.setOnCheckedChangeListener((b, checked) -> { if (checked) setUnitSystem(UnitSystem.metric); });
        imperial.setOnCheckedChangeListener((b, checked) -> { if (checked) setUnitSystem(UnitSystem.imperial); });

        Button editAccount = findViewById(R.id.bEditAccount);
        editAccount.setText(TranslationStore.lookup("menu_edit_account_h1"));
        editAccount.setOnClickListener(v -> openAccountEdit());
    }

    /**
     * The stored value is shown before the listener is set, so displaying it does not write it
     * back.
     */
    private static void bindSwitch(SwitchCompat view, String key, String textKey, boolean defaultValue) {
        view.setText(TranslationStore.lookup(textKey));
        view.setChecked(Settings.getBoolean2(key, defaultValue));
        view.setOnCheckedChangeListener((b, checked) -> Settings.putBoolean2(key, checked));
    }

    private static void setUnitSystem(UnitSystem system) {
        // Stores the enum constant's name, such as "metric", under MEASUREMENT_SYSTEM.
        Settings.putString2(Settings.MEASUREMENT_SYSTEM, system.name());
    }

    /** The account lives on the server, so only an online user can edit it. */
    private void openAccountEdit() {
        // Null when no one is signed in.
        User user = UserSession.getCurrentUser();
        if (user == null || !user.isOnline()) {
            LoginDialogs.showLoginRequired(this);
            return;
        }
        Intent intent = new Intent(this, ActivityProfileEdit.class);
        // The profile editor is given the user's ExternalId under the ID_EXTERNAL key.
        intent.putExtra("ID_EXTERNAL", user.ExternalId);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
