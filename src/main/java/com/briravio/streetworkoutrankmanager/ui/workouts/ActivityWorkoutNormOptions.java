/*
 * Lets the user edit one workout norm (its unit, target value, optional maximum, load, to-failure
 * flag and rest after) and hands it back to the caller under the "norm" extra with RESULT_OK.
 * onCreate either builds a fresh norm for an exercise id or reads a serialized norm from the
 * intent, wires the listeners, and then fills the screen through updateNormViews and
 * updateRestViews. Every listener edits the shared norm field and then redraws through one of
 * those two methods, directly or through the static notify helpers. The isUpdating flag is raised
 * while those methods set switches and pickers, so the listeners fired by these programmatic
 * changes return early instead of rewriting the norm.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.billing.ExerciseCache;
import app.billing.UserSession;
import app.i18n.TranslationStore;
import app.media.AdManager;
import app.model2.LoadType;
import app.model2.UnitType;
import app.model2.WeightUnit;
import app.ui.binding.WorkoutNormOptionsBinding;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutNorm;
import com.lanlator.common.models.ExerciseModel;

import dates.DateUtils2;

import menus.MenuUtils;

public class ActivityWorkoutNormOptions extends AppCompatActivity {
    /**
     * Holds this same instance and is assigned in onCreate. The dialogs, the result intent and the
     * keyboard check all use it, so it must be set before any of them run.
     */
    ActivityWorkoutNormOptions activity;

    ExerciseModel exercise;
    WorkoutNorm norm;
    /**
     * Converts between the integer shown on the load picker and the base load stored in the norm;
     * it is created once in onCreate, and its symbol labels the load picker.
     */
    WeightUnit loadConverter;
    // set while the views are being filled, so that the listeners ignore those changes
    boolean isUpdating = false;
    /**
     * Read once from the current user in onCreate. When true, the max value controls are shown and
     * the load picker allows values down to -4.
     */
    boolean isAdmin = false;

    WorkoutNormOptionsBinding binding;

    /**
     * Step size for the value pickers by unit: 10 for seconds, 100 for meters, and 1 for repeats,
     * null or any other unit. For example, a meter norm makes each picker step move the value by
     * 100.
     */
    private int getIncrementFor(UnitType unitType) {
        if (unitType == null) {
            return 1;
        }
        switch (unitType) {
            case second: return 10;
            case repeat: return 1;
            case meter: return 100;
            default: return 1;
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so visibility is checked first to make sure this
     * only hides a shown keyboard and never opens a closed one.
     */
    public static void toggleKeyboardIfVisible(Activity activity) {
        if (isKeyboardVisible(activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Guesses keyboard visibility from the gap between the root view's height and the bottom of
     * the visible window frame. For example, with a 2000 px root and a visible frame ending at
     * 1200, the gap is 800, above the 300 px threshold (15%), so it returns true; a 100 px gap
     * left by device buttons stays below the threshold.
     */
    public static boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();

        View contentView = activity.findViewById(android.R.id.content);

        contentView.getWindowVisibleDisplayFrame(r);

        int screenHeight = contentView.getRootView().getHeight();

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.bottom;
        if (keypadHeight > screenHeight * 0.15) {
            // keyboard is opened
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WorkoutNormOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ActivityWorkoutNormOptions.this.setTitle(TranslationStore.lookup("wno_playback_options"));
        activity = ActivityWorkoutNormOptions.this;

        // Only the is_admin flag of the current user is read; getCurrentUser must return a user
        // here.
        this.isAdmin = UserSession.getCurrentUser().is_admin;

        Bundle extras = getIntent().getExtras();
        // There are two launch modes. With "exerise_id" a new norm is created for that exercise;
        // otherwise the intent must carry a serialized "workout_norm". The extras themselves must
        // be non-null in both cases.
        if (extras.containsKey("exerise_id")) {
            long exerciseId = extras.getLong("exerise_id");
            exercise = ExerciseCache.getModel(exerciseId);

            norm = new WorkoutNorm();
            norm.id_norm = exercise.entity.id_external;
            norm.is_to_failure = false;
            // unit_type stores the enum ordinal, and the rest of the class converts it back with
            // UnitType.fromIndex, so ordinal and fromIndex must agree.
            norm.unit_type = exercise.getUnitType().ordinal();
            // The starting target is the unit's scale. The same default is restored whenever the
            // norm stops being to-failure, a minimum is switched on, or the unit changes on an
            // applicable norm.
            norm.norm_value = UnitType.fromIndex(norm.unit_type).getScale();
        } else {
            norm = (WorkoutNorm) extras.getSerializable("workout_norm");
            exercise = ExerciseCache.getModel(norm.id_norm);
        }

        binding.titleText.setText(exercise.getName());
        binding.repsUnitText.setText(UnitType.repeat.getQuantityLabel());
        binding.timeUnitText.setText(UnitType.second.getQuantityLabel());
        binding.weightUnitText.setText(LoadType.weight.getLabel());
        binding.distanceUnitText.setText(UnitType.meter.getQuantityLabel());

        binding.isToFailureSwitch.setText(TranslationStore.lookup("wno_is_to_failure"));
        binding.setMinimumSwitch.setText(TranslationStore.lookup("wno_set_minimal_val"));
        binding.durationLabel.setText(TranslationStore.lookup("st_duration"));
        binding.restLabel.setText(TranslationStore.lookup("wno_rest_after"));
        binding.useDefaultRestSwitch.setText(TranslationStore.lookup("wno_use_value_from_workout_settings"));
        binding.noRestSwitch.setText(TranslationStore.lookup("wno_no_rest"));
        binding.restDurationLabel.setText(TranslationStore.lookup("st_duration"));
        binding.doneButton.setText(TranslationStore.lookup("st_done"));

        binding.durationEdit.setOnClickListener(view -> onNormValueClicked(view));
        binding.durationMaxEdit.setOnClickListener(view -> onNormMaxClicked(view));
        binding.repsUnitText.setOnClickListener(view -> onRepeatUnitClicked(view));
        binding.distanceUnitText.setOnClickListener(view -> onMeterUnitClicked(view));
        binding.timeUnitText.setOnClickListener(view -> onSecondUnitClicked(view));
        binding.restDurationEdit.setOnClickListener(view -> onRestAfterClicked(view));
        binding.doneButton.setOnClickListener(view -> onDoneClicked(view));


        binding.durationMaxEdit.setOnClickListener(view -> onNormMaxTapped(view));

        binding.isToFailureSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onFailureToggled(compoundButton, checked));
        binding.setMinimumSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onMinimalValueToggled(compoundButton, checked));
        binding.useDefaultRestSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onWorkoutSettingsRestToggled(compoundButton, checked));
        binding.noRestSwitch.setOnCheckedChangeListener((compoundButton, checked) -> onNoRestToggled(compoundButton, checked));

        this.loadConverter = WeightUnit.forValue(1.0);
        binding.loadValuePicker.setText(loadConverter.getSymbol());

        // Raises isUpdating while the pickers' initial values and limits are set, so their
        // listeners do not write into the norm yet.
        isUpdating = true;
        // Hides the unit choices the exercise cannot switch to. A timed exercise shows only the
        // seconds label, bold and disabled; a repeat exercise can switch between repeats and
        // seconds; a meter exercise can switch between meters and seconds.
        if (exercise.getUnitType() == UnitType.second) {
            binding.repsUnitText.setVisibility(View.GONE);
            binding.distanceUnitText.setVisibility(View.GONE);
            binding.timeUnitText.setEnabled(false);
            binding.timeUnitText.setTypeface(null, Typeface.BOLD);
        } else if (exercise.getUnitType() == UnitType.repeat) {
            binding.distanceUnitText.setVisibility(View.GONE);
        } else if (exercise.getUnitType() == UnitType.meter) {
            binding.repsUnitText.setVisibility(View.GONE);
        }

        binding.repsPicker.setValue(1);
        binding.repsPicker.setMinValue(1);
        binding.repsPicker.setOnValueChangeListener(new UcNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                if (isUpdating) return;
                // Picker values go straight into norm_value. The picker minimum of 1 keeps the
                // target at one unit or more.
                norm.norm_value = value;
                notifyNormChanged(ActivityWorkoutNormOptions.this);
            }
        });

        binding.repsMaxPicker.setMinValue(0);
        binding.repsMaxPicker.setOnValueChangeListener(new UcNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChanged(int newValue) {
                if (isUpdating) return;
                norm.normValueMax = newValue;
                notifyNormChanged(ActivityWorkoutNormOptions.this);
            }
        });

        // Admins may pick negative loads down to -4; for everyone else the picker starts at 0.
        binding.loadValuePicker.setMinValue(isAdmin? -4 : 0);
        binding.loadValuePicker.setOnValueChangeListener(new UcNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChanged(int value) {
                if (isUpdating) return;

                // A value of 0 means no load. Any other value, negatives included, is stored as a
                // weight, converted to base units by loadConverter.
                LoadType loadType = value == 0 ? LoadType.none : LoadType.weight;
                norm.loadType = loadType.getIndex();
                norm.loadValue = loadConverter.convertToBase(value);

                notifyNormChanged(ActivityWorkoutNormOptions.this);
            }
        });

        binding.durationMaxEdit.setVisibility(isAdmin? View.VISIBLE : View.GONE);

        isUpdating = false;

        updateNormViews();
        updateRestViews();

        AdManager.showBannerAd(this);
    }

    /**
     * Redraws the norm section from norm: the unit highlight, the duration text or picker values,
     * the load, and both to-failure switches. It holds isUpdating so that the setChecked and
     * setValue calls here do not re-enter the listeners.
     */
    private void updateNormViews() {
        isUpdating = true;

        // A to-failure norm with norm_value 0 is not applicable, and its value controls are
        // hidden.
        boolean isApplicable = isNormApplicable(norm);

        // Timed norms show their value as formatted duration text in durationRow; the other units
        // use the number pickers.
        if (UnitType.fromIndex(norm.unit_type) == UnitType.second) {
            binding.repsUnitText.setTypeface(null, Typeface.NORMAL);
            binding.distanceUnitText.setTypeface(null, Typeface.NORMAL);
            binding.timeUnitText.setTypeface(null, Typeface.BOLD);


            binding.durationEdit.setText(DateUtils2.formatDuration(norm.norm_value));
            binding.durationMaxEdit.setText(DateUtils2.formatDuration(norm.normValueMax));

            binding.durationRow.setVisibility(isApplicable? View.VISIBLE : View.GONE);
            binding.repsPicker.setVisibility(View.GONE);
            binding.repsMaxPicker.setVisibility(View.GONE);
        } else {
            binding.repsPicker.setIncrement(getIncrementFor(UnitType.fromIndex(norm.unit_type)));
            binding.repsPicker.setVisibility(isApplicable? View.VISIBLE : View.GONE);
            binding.repsMaxPicker.setIncrement(getIncrementFor(UnitType.fromIndex(norm.unit_type)));
            binding.repsMaxPicker.setVisibility(isApplicable && this.isAdmin? View.VISIBLE : View.GONE);

            binding.durationRow.setVisibility(View.GONE);

            // When the norm is not applicable, the pickers are hidden and their values are left as
            // they were.
            if (binding.repsPicker.getVisibility() == View.VISIBLE) {
                binding.repsPicker.setValue(norm.norm_value);
                binding.repsMaxPicker.setValue(norm.normValueMax);
            }

            binding.timeUnitText.setTypeface(null, Typeface.NORMAL);
            if (UnitType.fromIndex(norm.unit_type) == UnitType.repeat) {
                binding.repsUnitText.setTypeface(null, Typeface.BOLD);
                binding.distanceUnitText.setTypeface(null, Typeface.NORMAL);

                String unit = UnitType.repeat.getUnitInstance().getSymbol();

                binding.repsPicker.setText(unit);
                binding.repsMaxPicker.setText(unit);
            } else if (UnitType.fromIndex(norm.unit_type) == UnitType.meter) {
                binding.repsUnitText.setTypeface(null, Typeface.NORMAL);
                binding.distanceUnitText.setTypeface(null, Typeface.BOLD);

                String unit = UnitType.meter.getUnitInstance().getSymbol();

                binding.repsPicker.setText(unit);
                binding.repsMaxPicker.setText(unit);
            }
        }

        // The load is shown as an integer in the display unit; the cast drops any fraction of the
        // converted value.
        binding.loadValuePicker.setValue((int) this.loadConverter.convertFromBase(norm.loadValue));

        binding.isToFailureSwitch.setChecked(norm.is_to_failure);
        binding.setMinimumSwitch.setVisibility(norm.is_to_failure? View.VISIBLE : View.GONE);
        // The minimum switch is on whenever norm_value is positive. It is only visible for
        // to-failure norms, where a zero target means no minimum.
        binding.setMinimumSwitch.setChecked(norm.norm_value > 0);

        isUpdating = false;
    }

    /**
     * rest_after is encoded as follows: -1 means use the rest from the workout settings, 0 means
     * no rest, and a positive value is a number of seconds shown as formatted duration. Each
     * branch sets both switches and the duration row to match.
     */
    private void updateRestViews() {
        isUpdating = true;
        if (norm.rest_after == -1) {
            binding.useDefaultRestSwitch.setChecked(true);
            binding.noRestSwitch.setVisibility(View.GONE);
            binding.restDurationRow.setVisibility(View.GONE);
        } else if (norm.rest_after == 0) {
            binding.useDefaultRestSwitch.setChecked(false);
            binding.noRestSwitch.setVisibility(View.VISIBLE);
            binding.noRestSwitch.setChecked(true);
            binding.restDurationRow.setVisibility(View.GONE);
        } else {
            binding.useDefaultRestSwitch.setChecked(false);
            binding.noRestSwitch.setVisibility(View.VISIBLE);
            binding.noRestSwitch.setChecked(false);
            binding.restDurationRow.setVisibility(View.VISIBLE);
            binding.restDurationEdit.setText(DateUtils2.formatDuration(norm.rest_after));
        }

        isUpdating = false;
    }

    /**
     * A norm applies unless it is to-failure with no minimum. For example, to-failure with
     * norm_value 0 gives false, to-failure with 5 gives true, and any norm that is not to-failure
     * gives true.
     */
    public boolean isNormApplicable(WorkoutNorm norm) {
        return !norm.is_to_failure || norm.norm_value != 0;
    }

    /**
     * The result intent carries the edited norm under "norm", and setResult hands it to the
     * caller. The keyboard is hidden before the activity finishes.
     */
    public void finishWithResult() {
        Intent intent = new Intent(activity, ActivityWorkoutEditor.class);
        intent.putExtra("norm", norm);
        setResult(RESULT_OK, intent);

        toggleKeyboardIfVisible(activity);
        finish();
    }

    /**
     * Pressing OK copies the picker's time into norm_value, raising anything below 1 to 1, and
     * then redraws. Dismissing the dialog leaves the norm unchanged.
     */
    public void showNormValuePicker() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        final UcDurationPicker picker = new UcDurationPicker(activity);

        picker.setTime(norm.norm_value);
        builder.setView(picker);

        builder.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (isUpdating) return;

                norm.norm_value = picker.getTime();
                if (norm.norm_value < 1) norm.norm_value = 1;
                notifyNormChanged(activity);
            }
        });

        builder.create().show();
    }

    /**
     * Unlike the target, the maximum is stored exactly as picked, with no lower clamp, so 0 is
     * accepted.
     */
    public void showNormMaxPicker() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        final UcDurationPicker picker = new UcDurationPicker(activity);

        picker.setTime(norm.normValueMax);
        builder.setView(picker);

        builder.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (isUpdating) return;

                norm.normValueMax = picker.getTime();
                notifyNormChanged(activity);
            }
        });

        builder.create().show();
    }



    /**
     * Reads the default rest in seconds from an integer resource. It is used when a rest switch is
     * turned off and the other switch does not decide the mode.
     */
    public int getDefaultRestSeconds() {
        return MyApplication.appContext.getResources().getInteger(R.integer.defSecondsBetweenNorm);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.workout_norm_options, menu);
        menu.findItem(R.id.action_done).setTitle(TranslationStore.lookup("st_done"));

        MenuUtils.forceShowIcons(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (up) finishes without setting a result, so the edits are dropped; Done returns the
        // norm through finishWithResult.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home: {
                this.finish();
                return true;
            }
            case R.id.action_done: {
                finishWithResult();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
    
    private void onNormValueClicked(View view) {
        showNormValuePicker();
    }

    private void onNormMaxClicked(View view) {
        showNormMaxPicker();
    }

    /**
     * These small handlers adapt the listener signatures to the named actions. Their casts assume
     * the bound views are SwitchCompat and TextView instances.
     */
    private void onWorkoutSettingsRestToggled(CompoundButton compoundButton, boolean checked) {
        onWorkoutSettingsRestChanged((SwitchCompat) compoundButton);
    }

    private void onNoRestToggled(CompoundButton compoundButton, boolean checked) {
        onNoRestChanged((SwitchCompat) compoundButton);
    }

    private void onRepeatUnitClicked(View view) {
        selectRepeatUnit((TextView) view);
    }

    private void onMeterUnitClicked(View view) {
        selectMeterUnit((TextView) view);
    }

    private void onSecondUnitClicked(View view) {
        selectSecondUnit((TextView) view);
    }

    private void onRestAfterClicked(View view) {
        showRestAfterPicker();
    }

    private void onDoneClicked(View view) {
        finishWithResult();
    }

    private void onNormMaxTapped(View view) {
        showNormMaxPicker();
    }

    private void onFailureToggled(CompoundButton compoundButton, boolean checked) {
        onFailureChanged();
    }

    private void onMinimalValueToggled(CompoundButton compoundButton, boolean checked) {
        onMinimalValueChanged();
    }

    /**
     * Only reachable from restDurationEdit, which is shown only when rest_after is positive, so
     * the picker starts from a real duration. The chosen time is stored as is.
     */
    public void showRestAfterPicker() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        final UcDurationPicker picker = new UcDurationPicker(activity);

        picker.setTime(norm.rest_after);
        builder.setView(picker);

        builder.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (isUpdating) return;

                norm.rest_after = picker.getTime();
                notifyRestChanged(activity);
            }
        });

        builder.create().show();
    }

    /**
     * A bold label marks the current unit, so tapping it does nothing. Otherwise the unit
     * switches, and on an applicable norm the target resets to the new unit's scale so that a
     * value entered for the old unit is not carried over. A to-failure norm with no minimum keeps
     * norm_value 0.
     */
    public void selectMeterUnit(TextView view) {
        if (isUpdating) return;

        if (view.getTypeface() != null && view.getTypeface().isBold()) {
            return;
        }

        norm.unit_type = UnitType.meter.ordinal();
        if (isNormApplicable(this.norm)) {
            norm.norm_value = UnitType.fromIndex(norm.unit_type).getScale();
        }

        updateNormViews();
    }

    /**
     * Turning to-failure on clears both the target and the maximum, which makes the norm not
     * applicable and leaves the minimum switch off. Turning it off restores the unit's scale as
     * the target but keeps normValueMax as it was.
     */
    public void onFailureChanged() {
        if (isUpdating) return;

        this.norm.is_to_failure = this.binding.isToFailureSwitch.isChecked();
        if (this.norm.is_to_failure == true) {
            norm.norm_value = 0;
            norm.normValueMax = 0;
        } else {
            norm.norm_value = UnitType.fromIndex(norm.unit_type).getScale();
        }

        updateNormViews();
    }

    /**
     * Turning no-rest on stores 0. Turning it off stores -1 if the workout-settings switch is on,
     * and otherwise stores the default seconds; for example, if the resource holds 90, rest
     * becomes 90 seconds and the duration row appears.
     */
    public void onNoRestChanged(SwitchCompat switchCompat) {
        if (isUpdating) return;

        boolean checked = switchCompat.isChecked();
        if (checked) {
            norm.rest_after = 0;
        } else {
            SwitchCompat useDefaultSwitch = (SwitchCompat) binding.useDefaultRestSwitch;
            if (useDefaultSwitch.isChecked()) {
                norm.rest_after = -1;
            } else {
                norm.rest_after = getDefaultRestSeconds();
            }
        }

        updateRestViews();
    }

    /**
     * Same steps as selectMeterUnit, with repeats as the target unit.
     */
    public void selectRepeatUnit(TextView view) {
        if (isUpdating) return;

        if (view.getTypeface() != null && view.getTypeface().isBold()) {
            return;
        }

        norm.unit_type = UnitType.repeat.ordinal();
        if (isNormApplicable(norm)) {
            norm.norm_value = UnitType.fromIndex(norm.unit_type).getScale();
        }

        updateNormViews();
    }

    /**
     * The minimum switch is only visible for to-failure norms. Switching it on sets the target to
     * the unit's scale; switching it off zeroes both the target and the maximum, so the value
     * controls are hidden again.
     */
    public void onMinimalValueChanged() {
        if (isUpdating) return;

         if (this.norm.is_to_failure == true && binding.setMinimumSwitch.isChecked() == true) {
             norm.norm_value = UnitType.fromIndex(norm.unit_type).getScale();
         } else {
             norm.norm_value = 0;
             norm.normValueMax = 0;
         }

        updateNormViews();
    }

    /**
     * Same steps as selectMeterUnit, with seconds as the target unit; the duration row then takes
     * over from the pickers.
     */
    public void selectSecondUnit(TextView view) {
        if (isUpdating) return;

        if (view.getTypeface() != null && view.getTypeface().isBold()) {
            return;
        }

        norm.unit_type = UnitType.second.ordinal();
        if (isNormApplicable(norm)) {
            norm.norm_value = UnitType.fromIndex(norm.unit_type).getScale();
        }

        updateNormViews();
    }

    /**
     * Mirrors onNoRestChanged. Turning the switch on stores -1. Turning it off stores 0 if no-rest
     * is checked, and otherwise stores the default seconds.
     */
    public void onWorkoutSettingsRestChanged(SwitchCompat switchCompat) {
        if (isUpdating) return;

        boolean checked = switchCompat.isChecked();
        if (checked) {
            norm.rest_after = -1;
        } else {
            SwitchCompat noRestSwitch = (SwitchCompat) binding.noRestSwitch;
            if (noRestSwitch.isChecked()) {
                norm.rest_after = 0;
            } else {
                norm.rest_after = getDefaultRestSeconds();
            }
        }

        updateRestViews();
    }

    /**
     * Static helpers used by the picker listeners and dialogs to redraw the given instance after
     * they change norm.
     */
    static void notifyNormChanged(ActivityWorkoutNormOptions activityWorkoutNormOptions) {
        ActivityWorkoutNormOptions options = activityWorkoutNormOptions;
        options.updateNormViews();
    }

    static void notifyRestChanged(ActivityWorkoutNormOptions activityWorkoutNormOptions) {
        ActivityWorkoutNormOptions options = activityWorkoutNormOptions;
        options.updateRestViews();
    }
}
