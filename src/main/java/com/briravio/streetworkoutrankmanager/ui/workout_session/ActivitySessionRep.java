/*
 * Edits one workout set (a WorkoutSessionRep) in a window-sized activity and returns it to the
 * caller as the "entity" extra with RESULT_OK. onCreate builds the unit and load option lists for
 * the exercise given by "exercise_id", then loads or creates the entity and calls refreshUi.
 * refreshUi pushes the entity's fields into the spinners and pickers. Spinner callbacks and the
 * duration dialog write changes back into the entity and call refreshUi again. saveResult reads
 * the pickers, converts them to base units and finishes. The suppressListeners flag and the two
 * selection counters keep selections made in code from resetting the entity.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSessionRep;

import app.billing.ExerciseCache;
import app.ui.binding.SessionRepBinding;
import app.i18n.TranslationStore;
import app.model2.LoadType;
import app.model2.LoadUnit;
import app.model2.MeasureUnit;
import app.model2.ScalableUnit;
import app.model2.UnitType;
import androidx.core.util.Pair;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActivitySessionRep extends AppCompatActivity {

	SessionRepBinding binding;
	Context context;
	WorkoutSessionRep sessionRep;
	/**
	 * Each pair holds a unit type and its unit instance. A list index equals the valueSpinner
	 * position because both lists are filled in the same loop in onCreate.
	 */
	List<Pair<UnitType, ScalableUnit>> unitOptions;
	/**
	 * Uses the same index rule as unitOptions, matched against loadSpinner positions.
	 */
	List<Pair<LoadType, LoadUnit>> loadOptions;
	/**
	 * Counts spinner callbacks so that the first callback of each spinner is ignored and only
	 * later ones change the entity.
	 */
	int unitSelectCount = 0;
	int loadSelectCount = 0;
	/**
	 * True while onCreate or refreshUi sets widgets from the entity; the listener methods return
	 * early while it is set.
	 */
	boolean suppressListeners;

	/**
	 * Shows the entity. It selects the spinner entries matching its unit and load types, and shows
	 * either the duration picker (unit second) or the reps wheel. Stored base values are converted
	 * into the selected unit for display. If the stored unit type matches no option, nothing in
	 * the value section changes.
	 */
	private void refreshUi() {
		suppressListeners = true;

		// select value entry by unit
		for (int idx = 0; idx < unitOptions.size(); idx++) {
			UnitType ut = unitOptions.get(idx).first;
			if (ut == UnitType.fromIndex(sessionRep.UnitType)) {
				binding.valueSpinner.setSelection(idx);
				if (ut == UnitType.second) {
					binding.repsPicker.setVisibility(View.GONE);
					binding.durationPicker.setVisibility(View.VISIBLE);
					binding.durationPicker.setTime(sessionRep.Value);
				} else {
					binding.repsPicker.setVisibility(View.VISIBLE);
					binding.durationPicker.setVisibility(View.GONE);
					// The wheel takes an int, so a converted value is truncated; for example 2.7
					// shows as 2.
					binding.repsPicker.setCurrentItem((int) unitOptions.get(idx).second.convertFromBase(sessionRep.Value));
				}
				break;
			}
		}

		// select load
		LoadType lt = LoadType.fromIndex(sessionRep.LoadType);
		// Visibility is set before the loop, so both pickers are hidden when the load type is
		// none.
		binding.weightPicker.setVisibility(lt == LoadType.weight ? View.VISIBLE : View.GONE);
		binding.loadDistancePicker.setVisibility(lt == LoadType.distance ? View.VISIBLE : View.GONE);
		if (lt != LoadType.none) {
			for (int idx = 0; idx < loadOptions.size(); idx++) {
				if (loadOptions.get(idx).first == lt) {
					binding.loadSpinner.setSelection(idx);
					if (lt == LoadType.weight) {
						binding.weightPicker.setValue(loadOptions.get(idx).second.convertFromBase(sessionRep.LoadValue));
					} else if (lt == LoadType.distance) {
						binding.loadDistancePicker.setCurrentItem((int) loadOptions.get(idx).second.convertFromBase(sessionRep.LoadValue));
					}
					break;
				}
			}
		} else {
			// With no load, position 0, the first supported load type, is shown in the spinner.
			binding.loadSpinner.setSelection(0);
		}

		suppressListeners = false;
	}

	public void close() {
		finish();
	}

	/**
	 * Reads the visible picker for the entity's unit type, converts it to base units and stores
	 * it. A value of zero or less returns without setting a result, so the activity stays open. A
	 * non-positive load clears the load type to none when the load spinner is enabled; when the
	 * spinner is disabled, saving is refused in the same way. Only a successful save sets
	 * RESULT_OK and finishes.
	 */
	public void saveResult() {

		// value
		if (sessionRep.UnitType != UnitType.second.ordinal()) {
			int reps = binding.repsPicker.getCurrentItem();
			Pair<UnitType, ScalableUnit> item = unitOptions.get(binding.valueSpinner.getSelectedItemPosition());
			// For example, 12 on the wheel is converted with the selected unit's convertToBase and
			// then truncated to int.
			sessionRep.Value = (int) item.second.convertToBase(reps);
		} else {
			// duration
			sessionRep.Value = binding.durationPicker.getTime();
		}

		// validate value
		if (sessionRep.Value <= 0) return;

		// load
		if (sessionRep.LoadType != LoadType.none.getIndex()) {
			Pair<LoadType, LoadUnit> item = loadOptions.get(binding.loadSpinner.getSelectedItemPosition());
			// Stays 0 for any load type other than weight or distance, which then leads into the
			// non-positive branch below.
			double selectedUnitValue = 0;
			if (sessionRep.LoadType == LoadType.weight.getIndex()) {
				selectedUnitValue = binding.weightPicker.getValue();
			} else if (sessionRep.LoadType == LoadType.distance.getIndex()) {
				selectedUnitValue = binding.loadDistancePicker.getCurrentItem();
			}

			sessionRep.LoadValue = item.second.convertToBase(selectedUnitValue);
			boolean isLoadEnabled = binding.loadSpinner.isEnabled(); // disabled in values-only mode
			if (sessionRep.LoadValue <= 0) {
				if (!isLoadEnabled) return; // in values-only mode the load type can't be reset
				sessionRep.LoadType = LoadType.none.getIndex();
				sessionRep.LoadValue = 0;
			}
		}

		// pass result back
		Intent pass = new Intent();
		// The caller reads the edited entity back from this extra.
		pass.putExtra("entity", sessionRep);
		setResult(RESULT_OK, pass);

		finish();
	}

	/**
	 * Opens a separate duration picker in an AlertDialog, seeded with the current Value. Only the
	 * OK button applies it, so dismissing the dialog keeps the old value.
	 */
	public void showDurationPicker() {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final UcDurationPicker picker = new UcDurationPicker(context);
		picker.setTime(sessionRep.Value);
		builder.setView(picker);
		builder.setPositiveButton(TranslationStore.lookup("ok_string"), (dialog, which) -> onDurationPicked(picker, dialog, which));
		builder.create().show();
	}

	private void onDurationPicked(final UcDurationPicker picker, DialogInterface dialog, int which) {
		if (suppressListeners) return;
		sessionRep.Value = picker.getTime();
		// Clamps the value to at least 1; a picked 0 becomes 1. refreshUi then copies it into the
		// inline duration picker that saveResult reads.
		if (sessionRep.Value < 1) sessionRep.Value = 1;
		refreshUi();
	}

	/**
	 * Skips the first callback. On later callbacks it takes the load type at the spinner position,
	 * resets LoadValue to 0 and redraws.
	 */
	public void onLoadSelected() {
		if (suppressListeners) return;
		if (++loadSelectCount > 1) {
			Pair<LoadType, LoadUnit> item = loadOptions.get(binding.loadSpinner.getSelectedItemPosition());
			sessionRep.LoadType = item.first.ordinal();
			sessionRep.LoadValue = 0;

			refreshUi();
		}
	}

	public void onUnitSelected() {
		if (suppressListeners) return;
		if (++unitSelectCount > 1) {
			Pair<UnitType, ScalableUnit> item = unitOptions.get(binding.valueSpinner.getSelectedItemPosition());
			sessionRep.UnitType = item.first.ordinal();
			// A new unit starts at its type's scale value instead of converting the old value.
			sessionRep.Value = item.first.getScale();

			refreshUi();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SessionRepBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		// Stretches the window to full width and to the height of its content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		context = this;

		binding.okButton.setText(TranslationStore.lookup("ok_string"));
		binding.cancelButton.setText(TranslationStore.lookup("sg_cancel"));
		binding.durationEdit.setOnClickListener(this::onEditClick);
		binding.okButton.setOnClickListener(this::onSaveClick);
		binding.cancelButton.setOnClickListener(this::onCancelClick);
		binding.valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				onUnitSelected();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		binding.loadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				onLoadSelected();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Blocks the listener methods while the widgets and the entity are set up; the flag is
		// cleared just before the first refreshUi.
		suppressListeners = true;

		// get input data
		Bundle bundle = getIntent().getExtras();

		// get exercise
		long exerciseId = bundle.getLong("exercise_id");

		unitOptions = new ArrayList<>();
		List<String> unitLabels = new ArrayList<>();
		// Options follow the units compatible with the exercise's own unit type, each labelled as
		// the quantity label followed by the symbol in parentheses.
		for (UnitType ut : ExerciseCache.getModel(exerciseId).getUnitType().getCompatibleUnits()) {
			MeasureUnit lu = ut.getUnitInstance();
			unitOptions.add(new Pair(ut, lu));
			unitLabels.add(ut.getQuantityLabel() + " (" + lu.getSymbol() + ")");
		}

		ArrayAdapter<String> unitSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, unitLabels);
		unitSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.valueSpinner.setAdapter(unitSpinnerAdapter);

		loadOptions = new ArrayList<>();
		List<String> loadLabels = new ArrayList<>();
		for (LoadType lt : LoadType.supportedTypes()) {
			MeasureUnit lu = lt.getUnit();
			loadOptions.add(new Pair(lt, lu));
			// Load types without a unit get a label with no symbol suffix.
			loadLabels.add(lt.getLabel() + (lu != null ? " (" + lu.getSymbol() + ")" : ""));
		}

		ArrayAdapter<String> loadSpinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, loadLabels);
		loadSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.loadSpinner.setAdapter(loadSpinnerAdapter);

		// The reps and distance wheels both cover 0 to 999 and show at least two digits, so 7
		// appears as "07".
		AbstractWheelTextAdapter repsAdapter = new NumericWheelAdapter(this, 0, 999, "%02d");
		repsAdapter.setItemResource(R.layout.wheel_text_centered);
		repsAdapter.setItemTextResource(R.id.text);
		binding.repsPicker.setViewAdapter(repsAdapter);

		AbstractWheelTextAdapter loadDistancePickerAdapter = new NumericWheelAdapter(this, 0, 999, "%02d");
		loadDistancePickerAdapter.setItemResource(R.layout.wheel_text_centered);
		loadDistancePickerAdapter.setItemTextResource(R.id.text);
		binding.loadDistancePicker.setViewAdapter(loadDistancePickerAdapter);

		binding.weightPicker.setRange(500, .5);

		// An existing entity arrives as a Serializable. Otherwise a new one takes the first unit
		// option, that option's scale as its value, and the first load option's type.
		if (bundle.containsKey("entity")) {
			sessionRep = (WorkoutSessionRep) bundle.getSerializable("entity");
		} else {
			// create new
			sessionRep = new WorkoutSessionRep();
			sessionRep.UnitType = unitOptions.get(0).first.ordinal();
			sessionRep.Value = unitOptions.get(0).first.getScale();
			sessionRep.LoadType = loadOptions.get(0).first.ordinal();
		}
		// ExerciseId is overwritten from the extra in both cases.
		sessionRep.ExerciseId = exerciseId;

		// Values-only mode disables both spinners and hides the load spinner when there is no
		// load.
		if (bundle.containsKey("values_only")) { // show spinners without possibility to use them
			binding.valueSpinner.setEnabled(false);
			binding.loadSpinner.setEnabled(false);
			if (sessionRep.LoadType == LoadType.none.getIndex()) {
				binding.loadSpinner.setVisibility(View.GONE);
			}
		} else {
			// In editable mode, a load type of none is replaced with the first supported load
			// type.
			if (sessionRep.LoadType == LoadType.none.getIndex()) {
				sessionRep.LoadType = loadOptions.get(0).first.ordinal();
			}
		}

		if (bundle.containsKey("is_new")) {
			setTitle(TranslationStore.lookup("se_new_set"));
		} else {
			setTitle(TranslationStore.lookup("se_edit_set"));
		}

		suppressListeners = false;
		refreshUi();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			// The toolbar home button finishes without setting a result, just as cancel does.
			case android.R.id.home: {
				finish();
				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void onSaveClick(View v) {
		saveResult();
	}

	private void onCancelClick(View v) {
		close();
	}

	private void onEditClick(View v) {
		showDurationPicker();
	}
}
