/*
 * Runs a dialog-sized screen for entering or editing one nutrition entry: energy in kcal, protein
 * and a comment. The intent decides the mode. A "date" extra creates a new Nutrition with a linked
 * Schedule, while otherwise an "id" extra loads an existing Nutrition and its schedule. Two wheel
 * pickers hold the values. Saving stores the Nutrition first, then the Schedule that points to it,
 * and returns RESULT_OK.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import app.config.Settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlator.common.dal.entities.Nutrition;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import java.util.Date;

import app.ui.binding.NutritionActivityBinding;

import app.enums.ScheduleStatus;
import app.enums.EntryType;

import app.i18n.TranslationStore;
import app.model2.MeasureUnit;
import app.model2.WeightUnit;

import dates.DateUtils2;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;
import wheel.StepWheelAdapter;

public class ActivityNutrition extends AppCompatActivity {

  Context context;
  NutritionActivityBinding binding;
  /**
   * Protein is shown in grams and converted to and from the base unit stored on Nutrition.
   */
  MeasureUnit proteinUnit = WeightUnit.gramm;
  Nutrition nutrition;
  Schedule schedule;
  StepWheelAdapter energyAdapter;

  public Date selectedDate;

  private void onSaveClicked(View v) {
    saveNutrition();
  }

  private void onCancelClicked(View v) {
    close();
  }

  public void close() {
    finish();
  }

  public void saveNutrition() {
    // Parses the text shown at the energy wheel's current position, so the saved value is what the
    // wheel displays.
    nutrition.energy = Integer.parseInt(energyAdapter.getItemText(binding.majorPicker.getCurrentItem()).toString());

    // The protein wheel position is the gram value itself, because its adapter starts at 0 with
    // step 1.
    nutrition.protein = proteinUnit.convertToBase(binding.minorPicker.getCurrentItem());

    nutrition.save();

    schedule.note = binding.comment.getText().toString();

    // Read after nutrition.save(), so the schedule links to the Nutrition as stored.
    schedule.idTarget = nutrition._id;
    schedule.modifiedTimestamp = DateUtils2.now();
    schedule.save();



    setResult(RESULT_OK, null);
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = NutritionActivityBinding.inflate(getLayoutInflater());

    View root = binding.getRoot();
    setContentView(root);

    // Full width, with height wrapped to the content.
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    context = this;

    binding.ok.setOnClickListener(view -> onSaveClicked(view));
    binding.cancel.setOnClickListener(view -> onCancelClicked(view));

    binding.kcal.setText(TranslationStore.lookup("ms_kcal") + ":");
    binding.protein.setText(TranslationStore.lookup("ms_protein") + ":");

    binding.commentLayout.setHint(TranslationStore.translateAlternate("st_comment"));
    binding.ok.setText(TranslationStore.lookup("ok_string"));
    binding.cancel.setText(TranslationStore.lookup("sg_cancel"));



    Bundle extras = this.getIntent().getExtras();
    // With "date" this is a new entry for that day; without it, an "id" extra names the Nutrition
    // to edit.
    if (extras.containsKey("date")) {
      long date = extras.getLong("date");
      selectedDate = new Date(date);
      this.setTitle(TranslationStore.lookup("st_new_value"));

      nutrition = new Nutrition();
      nutrition.idUser = Settings.getLoggedUserId();

      schedule = new Schedule();
      schedule.modifiedTimestamp = DateUtils2.now();
      schedule.date = selectedDate;
      schedule.idUser = nutrition.idUser;
      // New entries get status none and the nutrition entry type, which the edit branch filters on
      // when it looks the schedule up.
      schedule.status = ScheduleStatus.none.getIndex();
      schedule.type = EntryType.nutrition.getIndex();

    } else {
      long id = extras.getLong("id");
      this.setTitle(TranslationStore.lookup("st_edit_value"));

      nutrition = ActiveRecord.selectById(Nutrition.class, id);

      // Finds a nutrition-type schedule whose workout_session_external_id equals the id, taking at
      // most one row.
      Query<Schedule> query = new Query<Schedule>(Schedule.class).whereInt("type", EntryType.nutrition.getIndex()).whereLong("workout_session_external_id", id).limit(1);
      schedule = ActiveRecord.selectSingle(Schedule.class, query);
    }

    // The energy wheel runs from 0 to 9950 kcal in steps of 50.
    energyAdapter = new StepWheelAdapter(this, 0, 9950, 50, "%02d");
    binding.majorPicker.setViewAdapter(energyAdapter);

    NumericWheelAdapter proteinAdapter = new NumericWheelAdapter(this, 0, 500, "%02d");

    binding.minorPicker.setViewAdapter(proteinAdapter);

    // Integer division maps the stored energy to a wheel position: 1230 kcal gives position 24.
    int pos = nutrition.energy / 50;
    binding.majorPicker.setCurrentItem(pos);

    // The cast drops any fraction, so a protein of 42.7 g lands on position 42.
    int protein = (int) proteinUnit.convertFromBase(nutrition.protein);
    binding.minorPicker.setCurrentItem(protein);

    binding.comment
        .setText(schedule.note);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The Up button closes without saving, like cancel.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
