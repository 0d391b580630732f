/*
 * Lets the user edit one WorkoutSet taken from the launching intent's "workout_set" extra: its
 * type (fixed rounds, time based or drop), its value, and the rest after it. Every click, switch,
 * picker and dialog handler first writes to the workoutSet fields, then calls updateTypeSection or
 * updateRestSection to redraw its card from those fields. While those methods push values into
 * widgets the updating flag is true, and the listeners return early, so their own redraw cannot
 * write back into the set. returnResult hands the edited set back under "set" with RESULT_OK and
 * finishes.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSet;

import app.media.AdManager;
import app.ui.binding.WorkoutSetOptionsBinding;
import dates.DateUtils2;
import app.enums.SetType;
import app.i18n.TranslationStore;
import menus.MenuUtils;

import static app.i18n.TranslationStore.lookup;

public class ActivityWorkoutSetOptions extends AppCompatActivity {
    /**
     * Lower bound for the rounds picker, applied once in onCreate.
     */
    public final int minRounds = 1;

    /**
     * Round count given to the set when the user switches to fixed rounds from another type.
     */
    public final int defaultRounds = 1;

    /**
     * 1200 seconds (20 minutes), the value given to the set when the user switches to time based.
     */
    public final int defaultTimeSeconds = 20 * 60;

    /**
     * Floor for a time-based value chosen in the value dialog: a pick of 4 seconds is stored as
     * 10.
     */
    public final int minDurationSeconds = 10;

    /**
     * Inflated in onCreate; every widget access goes through it, so no sync or handler method can
     * run before onCreate.
     */
    WorkoutSetOptionsBinding binding;

    /**
     * The set being edited. value holds a round count or a number of seconds depending on type;
     * restAfter is -1 for the workout's default rest, 0 for no rest, and seconds otherwise.
     */
    WorkoutSet workoutSet;

    /**
     * Assigned this in onCreate; used as the context for dialogs, the result intent and keyboard
     * hiding.
     */
    ActivityWorkoutSetOptions activity;

    /**
     * True while widgets are being set from code. For example, setChecked on useDefaultRestSwitch
     * inside updateRestSection fires handleWorkoutRestSwitch, which sees the flag and returns
     * without touching restAfter.
     */
    boolean updating = false;


    /**
     * Syncs all type-section radio rows + edit-row visibility + picker values from {@link #workoutSet}.
     */
    static void refreshTypeUi(ActivityWorkoutSetOptions a) {
        // Static entry point used by onCreate and the value dialog callback; it only delegates to
        // the instance method.
        a.updateTypeSection();
    }

    /**
     * Syncs the two rest switches + duration row from {@link #workoutSet}.
     */
    static void refreshRestUi(ActivityWorkoutSetOptions a) {
        // Static entry point used by onCreate and the rest dialog callback; it only delegates to
        // the instance method.
        a.updateRestSection();
    }

    //----------------------------------------------------
    // Hide Keyboard
    //----------------------------------------------------
    public static void hideKeyboard(Activity activity) {
        // toggleSoftInput flips the keyboard state, so it is called only when the keyboard looks
        // visible; calling it while hidden would open the keyboard instead.
        if (isKeyboardVisible(activity)) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                    0);
        }
    }

    public static boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        View contentView = activity.findViewById(android.R.id.content);
        contentView.getWindowVisibleDisplayFrame(r);
        // The root view's height stands for the full window height, against which the visible
        // frame's bottom is compared.
        int screenHeight = contentView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // If keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        // With screenHeight 2000 and r.bottom 1400, keypadHeight is 600, above 300, so the
        // keyboard counts as visible; with r.bottom 1950 the 50-pixel gap (e.g. system buttons)
        // stays under the threshold.
        return keypadHeight > screenHeight * 0.15; // 0.15 ratio is perhaps enough to determine keypad height.
    }

    //----------------------------------------------------
    // UI event handlers, wired in onCreate.
    //----------------------------------------------------

    private void onFixedRoundsClick(View v) {
        selectFixedRounds();
    }

    private void onTimeBasedClick(View v) {
        selectTimeBased();
    }

    private void onDropClick(View v) {
        selectDrop();
    }

    private void onValueClick(View v) {
        showValueDurationDialog();
    }

    private void onRestClick(View v) {
        showRestDurationDialog();
    }

    private void onDoneClick(View v) {
        returnResult();
    }

    /**
     * Use-default-rest switch flipped.
     */
    private void onWorkoutRestCheckedChanged(CompoundButton button, boolean isChecked) {
        handleWorkoutRestSwitch((SwitchCompat) button);
    }

    /**
     * No-rest switch flipped. See {@link #onWorkoutRestCheckedChanged(android.widget.CompoundButton, boolean)}.
     */
    private void onNoRestCheckedChanged(CompoundButton button, boolean isChecked) {
        handleNoRestSwitch((SwitchCompat) button);
    }

    /**
     * Number-of-rounds picker value changed.
     */
    private void onRoundsChanged(int newVal) {
        // The picker also fires this for values set from code in onCreate and updateTypeSection;
        // the guard keeps those from writing back.
        if (updating) return;
        // For fixed rounds, value is the round count.
        workoutSet.value = newVal;
        updateTypeSection();
    }

    //----------------------------------------------------
    // Sync the whole "Workout Type" card (radio rows + edit row + number
    // picker) from the current workoutSet state.
    //----------------------------------------------------
    private void updateTypeSection() {
        updating = true;
        // The type is stored as an int index and mapped back to the enum here.
        SetType t = SetType.fromIndex(workoutSet.type);

        // Exactly one of the three rows ends up checked, the one matching the stored type; the
        // select methods read this checked state to tell whether the type changes.
        binding.typeRoundsRow.getRoot().setChecked(t == SetType.fixed_rounds);
        binding.typeDurationRow.getRoot().setChecked(t == SetType.time_based);
        binding.typeDropRow.getRoot().setChecked(t == SetType.drop);

        // Drop has no value — hide the entire Value card.
        binding.valueCard.setVisibility(t == SetType.drop ? android.view.View.GONE : android.view.View.VISIBLE);
        // Both editors are hidden first and one is shown again, so after a type switch the
        // previous type's editor never stays visible.
        binding.roundsPicker.setVisibility(android.view.View.GONE);
        binding.durationRow.setVisibility(android.view.View.GONE);

        // The else branch runs for every type other than fixed rounds, drop included; for drop the
        // value card was already set to GONE above.
        if (t == SetType.fixed_rounds) {
            binding.roundsPicker.setIncrement(1);
            binding.roundsPicker.setVisibility(android.view.View.VISIBLE);
            // Runs under the updating flag, so onRoundsChanged ignores this setValue.
            binding.roundsPicker.setValue(workoutSet.value);
        } else {
            // time_based — show edit-row with formatted duration
            binding.durationEdit.setText(DateUtils2.formatDuration(workoutSet.value));
            binding.durationRow.setVisibility(android.view.View.VISIBLE);
        }
        updating = false;
    }

    //----------------------------------------------------
    // Sync rest switches + rest edit-row from workoutSet.restAfter.
    //----------------------------------------------------
    private void updateRestSection() {
        updating = true;
        // -1 means take the rest from the workout settings, so only the default switch is shown
        // and checked.
        if (workoutSet.restAfter == -1) {
            binding.useDefaultRestSwitch.setChecked(true);
            binding.noRestSwitch.setVisibility(android.view.View.GONE);
            binding.restDurationRow.setVisibility(android.view.View.GONE);
        } else if (workoutSet.restAfter == 0) {
            binding.useDefaultRestSwitch.setChecked(false);
            binding.noRestSwitch.setVisibility(android.view.View.VISIBLE);
            binding.noRestSwitch.setChecked(true);
            binding.restDurationRow.setVisibility(android.view.View.GONE);
        } else {
            binding.useDefaultRestSwitch.setChecked(false);
            binding.noRestSwitch.setVisibility(android.view.View.VISIBLE);
            binding.noRestSwitch.setChecked(false);
            binding.restDurationRow.setVisibility(android.view.View.VISIBLE);
            binding.restDurationEdit.setText(DateUtils2.formatDuration(workoutSet.restAfter));
        }
        updating = false;
    }

    //----------------------------------------------------
    // Finish activity and return result via intent
    //----------------------------------------------------
    public void returnResult() {

        // The edited set goes back under "set", a different key from the "workout_set" key it was
        // read from.
        Intent intent = new Intent(activity, ActivityWorkoutEditor.class);
        intent.putExtra("set", workoutSet);
        setResult(RESULT_OK, intent);
        // Keyboard is closed before the activity finishes.
        hideKeyboard(activity);

        finish();
    }

    //----------------------------------------------------
    // init duration for value selection for current set type
    //----------------------------------------------------
    public void showValueDurationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final UcDurationPicker picker = new UcDurationPicker(activity);
        // The picker opens on the current value in seconds.
        picker.setTime(workoutSet.value);
        builder.setView(picker);

        builder.setTitle(lookup("st_duration"));
        // Set up the buttons
        builder.setPositiveButton(lookup("ok_string"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same guard as the switch and picker listeners; the value is only taken while no
                // sync is in progress.
                if (updating) return;
                workoutSet.value = picker.getTime();
                // Clamp: a pick below 10 seconds becomes 10.
                if (workoutSet.value < minDurationSeconds) workoutSet.value = minDurationSeconds;
                // Redraws the type card so the edit row shows the newly formatted duration.
                refreshTypeUi(ActivityWorkoutSetOptions.this);
            }
        });

        // Only a positive button is set; dismissing the dialog in any other way leaves the set
        // unchanged.
        AlertDialog alert = builder.create();
        alert.show();
    }

    //----------------------------------------------------
    // def rest seconds
    //----------------------------------------------------
    public int getDefaultRestSeconds() {
        // Integer resource read through the application instance; it becomes the custom rest when
        // both rest switches end up off.
        return MyApplication.instance.getResources().getInteger(R.integer.defSecondsBetweenSets);
    }

    //----------------------------------------------------
    // init duration for rest selection for current set type
    //----------------------------------------------------
    public void showRestDurationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final UcDurationPicker picker = new UcDurationPicker(activity);
        // The picker opens on the current restAfter in seconds.
        picker.setTime(workoutSet.restAfter);
        builder.setView(picker);

        // Set up the buttons
        builder.setPositiveButton(lookup("ok_string"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (updating) return;

                // No floor is applied here, unlike the value dialog: picking 0 stores 0, which
                // updateRestSection then shows as the no-rest state.
                workoutSet.restAfter = picker.getTime();
                refreshRestUi(ActivityWorkoutSetOptions.this);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    //----------------------------------------------------
    // handle Rest switch ON/OFF
    //----------------------------------------------------
    public void handleNoRestSwitch(SwitchCompat sct) {
        if (updating) return;

        // Turning no rest on always stores 0.
        if (sct.isChecked()) {
            workoutSet.restAfter = 0;
        } else {
            // Turning no rest off falls back to the default marker if that switch is on;
            // otherwise, for example, restAfter becomes the defSecondsBetweenSets resource value
            // and the duration row appears.
            if (binding.useDefaultRestSwitch.isChecked()) {
                workoutSet.restAfter = -1;
            } else {
                //default rest not selected
                workoutSet.restAfter = getDefaultRestSeconds();
            }
        }
        // Redraws both switches and the duration row from the new restAfter under the updating
        // flag.
        updateRestSection();
    }

    //----------------------------------------------------
    // handle Rest switch ON/OFF
    //----------------------------------------------------
    public void handleWorkoutRestSwitch(SwitchCompat sct) {
        if (updating) return;

        if (sct.isChecked()) {
            // Turning the default switch on stores -1 whatever the no-rest switch shows.
            workoutSet.restAfter = -1;
        } else {
            // The no-rest switch keeps its checked state while hidden, so turning the default off
            // restores 0 if no rest was checked before, else a custom default duration.
            if (binding.noRestSwitch.isChecked()) {
                workoutSet.restAfter = 0;
            } else {
                workoutSet.restAfter = getDefaultRestSeconds();
            }
        }
        updateRestSection();
    }

    //----------------------------------------------------
    // set workoutSet TYPE drop
    //----------------------------------------------------
    public void selectDrop() {
        // The value is reset only when the type actually changes; tapping the row that is already
        // checked keeps the value and just redraws.
        if (!binding.typeDropRow.getRoot().isChecked()) {
            // A drop set carries no value, stored as 0.
            workoutSet.value = 0;
            workoutSet.type = SetType.drop.getIndex();
        }
        updateTypeSection();
    }

    //----------------------------------------------------
    // set workoutSet TYPE duration
    //----------------------------------------------------
    public void selectTimeBased() {
        if (!binding.typeDurationRow.getRoot().isChecked()) {
            // Switching to time based starts at 1200 seconds.
            workoutSet.value = defaultTimeSeconds;
            workoutSet.type = SetType.time_based.getIndex();
        }
        updateTypeSection();
    }

    //----------------------------------------------------
    // set workoutSet TYPE rounds
    //----------------------------------------------------
    public void selectFixedRounds() {
        if (!binding.typeRoundsRow.getRoot().isChecked()) {
            // Switching to fixed rounds starts at one round.
            workoutSet.value = defaultRounds;
            workoutSet.type = SetType.fixed_rounds.getIndex();
        }
        updateTypeSection();
    }

    //region AppCompatActivity overrides

    //----------------------------------------------------
    // CREATE ACTIVITY
    //----------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any label, listener or sync call below.
        binding = WorkoutSetOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The Up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(lookup("wno_set_options"));

        activity = this;

        // The launcher must supply the WorkoutSet under "workout_set"; all edits are made on this
        // object.
        workoutSet = (WorkoutSet) getIntent().getExtras().getSerializable("workout_set");

        // Translated labels; the radio-row labels are set further below.
        binding.typeLabel.setText(lookup("rt_type"));
        binding.valueLabel.setText(lookup("rt_value_n"));
        binding.roundsPicker.setText(lookup("wt_number_of_rounds"));
        binding.durationLabel.setText(lookup("st_duration"));
        binding.restLabel.setText(lookup("wno_rest_after"));
        binding.useDefaultRestSwitch.setText(TranslationStore.lookup("wno_use_value_from_workout_settings"));
        binding.noRestSwitch.setText(TranslationStore.lookup("wno_no_rest"));
        binding.restDurationLabel.setText(TranslationStore.lookup("st_duration"));
        binding.doneButton.setText(TranslationStore.lookup("st_done"));

        // Click handlers
        binding.typeRoundsLayout.setOnClickListener(v -> onFixedRoundsClick(v));
        binding.typeDurationLayout.setOnClickListener(v -> onTimeBasedClick(v));
        binding.typeDropLayout.setOnClickListener(v -> onDropClick(v));
        binding.durationEdit.setOnClickListener(v -> onValueClick(v));
        binding.restDurationEdit.setOnClickListener(v -> onRestClick(v));
        binding.doneButton.setOnClickListener(v -> onDoneClick(v));

        // Rest switch handlers
        binding.useDefaultRestSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onWorkoutRestCheckedChanged(buttonView, isChecked));
        binding.noRestSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onNoRestCheckedChanged(buttonView, isChecked));

        // Radio-row titles and subtitles.
        TextView roundsTitle = binding.typeRoundsRow.getRoot().findViewById(R.id.tvTitle);
        TextView roundsSubtitle = binding.typeRoundsRow.getRoot().findViewById(R.id.tvSubtitle);
        SetType r = SetType.fixed_rounds;
        roundsTitle.setText(r.getTitle());
        roundsSubtitle.setText(r.getDescription());

        TextView durationTitle = binding.typeDurationRow.getRoot().findViewById(R.id.tvTitle);
        TextView durationSubtitle = binding.typeDurationRow.getRoot().findViewById(R.id.tvSubtitle);
        SetType d = SetType.time_based;
        durationTitle.setText(d.getTitle());
        durationSubtitle.setText(d.getDescription());

        TextView dropTitle = binding.typeDropRow.getRoot().findViewById(R.id.tvTitle);
        TextView dropSubtitle = binding.typeDropRow.getRoot().findViewById(R.id.tvSubtitle);
        SetType x = SetType.drop;
        dropTitle.setText(x.getTitle());
        dropSubtitle.setText(x.getDescription());

        // Picker floor and listener are set under the guard, so any callback these calls trigger
        // cannot change the set.
        updating = true;
        binding.roundsPicker.setValue(minRounds);
        binding.roundsPicker.setMinValue(minRounds);
        binding.roundsPicker.setOnValueChangeListener((newVal) -> onRoundsChanged(newVal));
        updating = false;

        // init workoutSet TYPE selection
        refreshTypeUi(ActivityWorkoutSetOptions.this);

        // init rest switches
        refreshRestUi(ActivityWorkoutSetOptions.this);

        AdManager.showBannerAd(this);
    }
    //endregion

    //region Menu

    //----------------------------------------------------
    // CREATE OPTIONS MENU
    //----------------------------------------------------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.workout_norm_options, menu);

        MenuItem item = menu.findItem(R.id.action_done);
        // The action bar done item gets the same translated label as the done button.
        item.setTitle(lookup("st_done"));

        MenuUtils.forceShowIcons(menu);

        return true;
    }

    //----------------------------------------------------
    // OPTIONS MENU SELECTED
    //----------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroiManifest.xml.
        switch (item.getItemId()) {
            case R.id.action_done:
                // Same path as the done button: the edited set is returned.
                returnResult();
                return true;
            case android.R.id.home:
                // Up finishes without setResult, so the caller gets RESULT_CANCELED and the edits
                // are dropped.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

//endregion
}
