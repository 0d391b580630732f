/*
 * Creates or edits one measurement value for the logged-in user and links it to a schedule entry,
 * in a window that spans the screen width and wraps its content height. onCreate loads every
 * measurement type into a spinner and then reads the intent extras. A "date" extra starts a new
 * Measurement and Schedule; otherwise an "id" extra loads the stored measurement and the
 * measurement-type schedule that points at it. An optional "type_id" fixes the type. updateView
 * copies the measurement into the spinner, title and value picker, and save converts the picker
 * value back, stores both records and closes with RESULT_OK.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import app.config.Settings;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlator.common.dal.entities.Measurement;
import com.lanlator.common.dal.entities.MeasurementType;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.models.MeasurementTypeModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.binding.MeasurementBinding;

import app.enums.EntryType;
import app.enums.ScheduleStatus;

import app.i18n.TranslationStore;

import dates.DateUtils2;

public class ActivityMeasurement extends AppCompatActivity {

    /**
     * While true, onTypeSelected returns at once, so spinner changes made by code are not treated
     * as user choices.
     */
    boolean ignoreSelection;
    /**
     * Kept in the same order as the spinner's entries, so a spinner position is also an index into
     * this list.
     */
    List<MeasurementTypeModel> measurementTypes;
    public Date date;
    /**
     * External id of the type passed as "type_id", or 0 when that extra is absent; when above 0
     * the spinner is hidden and a new measurement starts with that type.
     */
    public long typeId;
    MeasurementBinding binding;
    Measurement measurement;
    Schedule schedule;
    Context context;
    /**
     * Counts onTypeSelected calls that get past ignoreSelection; only the second and later calls
     * change the type.
     */
    int selectionCount = 0;

    private void onOkClick(View view) {
        save();
    }

    private void onCancelClick(View view) {
        cancel();
    }

    /**
     * Used as the stream filter in onCreate to pick the type whose idExternal equals typeId.
     */
    private boolean matchesTypeId(MeasurementTypeModel model) {
        return model.entity.idExternal == ActivityMeasurement.this.typeId;
    }

    /**
     * Selects the spinner entry whose idExternal equals measurement.type, then uses that entry for
     * the title and the picker.
     */
    private void updateView() {
        ignoreSelection = true;

        MeasurementTypeModel type = null;
        for (int i = 0; i < measurementTypes.size(); i++) {
            type = measurementTypes.get(i);
            if (type.entity.idExternal == measurement.type) {
                binding.measurementSpinner.setSelection(i);
                break;
            }
        }

        // A stored record (_id above 0) or a fixed type cannot switch type, so the spinner is
        // hidden and the title shows the name and unit symbol instead.
        if (measurement._id > 0 || typeId > 0) {
            binding.measurementSpinner.setVisibility(View.GONE);
            binding.measurementTitle.setText(type.getName() + " (" + type.unit.getSymbol() + ")");
        }

        // The type's maxValue and the current value are both converted from stored units to
        // display units before they reach the picker.
        binding.valuePicker.setRange(type.unit.toDisplay(type.entity.maxValue), 0.01);
        binding.valuePicker.setValue(type.unit.toDisplay(measurement.value));
        ignoreSelection = false;
    }

    // сохранение
    public void save() {
        // The type is read from the spinner position, which only works because measurementTypes
        // and the adapter share one order; fromDisplay turns the picker value back into stored
        // units.
        MeasurementTypeModel type = measurementTypes.get(binding.measurementSpinner.getSelectedItemPosition());
        measurement.value = type.unit.fromDisplay(binding.valuePicker.getValue());
        // The measurement is saved first so that a new record has its _id before that id is copied
        // into schedule.idTarget.
        measurement.save();

        schedule.idTarget = measurement._id;
        schedule.modifiedTimestamp = DateUtils2.now();
        schedule.save();

        // The history screen reloads its list only on RESULT_OK, so a cancel leaves that list
        // unchanged.
        ActivityMeasurement.this.setResult(RESULT_OK);
        cancel();
    }

    // закрытие
    public void cancel() {
        finish();
    }

    /**
     * Returns the value of the newest other measurement of the same type and user, by highest _id
     * excluding this one, or defaultValue if there is none. For example, editing record 7 when
     * records 3 and 5 share its type returns the value of record 5.
     */
    public double findExistingValue(double defaultValue) {
        final Measurement existingMeasurement = ActiveRecord.selectSingle(Measurement.class, new Query(Measurement.class)
                .whereLong("id_measurement_type", measurement.type)
                .whereLong("id_user", measurement.idUser)
                .where("_id", measurement._id, ComparisonOperator.IsNotEqualTo)
                .orderByDesc("_id")
                .limit(1));
        return existingMeasurement != null ? existingMeasurement.value : defaultValue;
    }

    public void onTypeSelected() {
        if (ignoreSelection) return;
        // The first call that passes the guard is skipped; a later one switches the type, seeds
        // the value from the latest earlier entry or the type default, and refreshes the view.
        if (++selectionCount > 1) {
            MeasurementTypeModel type = measurementTypes.get(binding.measurementSpinner.getSelectedItemPosition());
            measurement.type = type.entity.idExternal;
            measurement.value = findExistingValue(type.entity.defaultValue);
            updateView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = MeasurementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        context = this;

        ActivityMeasurement uiActivity = this;
        binding.okButton.setOnClickListener(v -> onOkClick(v));
        binding.cancelButton.setOnClickListener(v -> onCancelClick(v));

        binding.measurementSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                uiActivity.onTypeSelected();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        binding.measurementTitle.setText(TranslationStore.lookup("ms_body_measurement") + ":");
        binding.okButton.setText(TranslationStore.lookup("ok_string"));
        binding.cancelButton.setText(TranslationStore.lookup("sg_cancel"));

        // The guard is raised while the adapter is installed and the record is prepared, and
        // lowered just before updateView.
        ignoreSelection = true;
        // Types are ordered by id_external, so index 0, the fallback for a new record, is the type
        // with the lowest external id.
        final Query customQuery = new Query(MeasurementType.class)
                .orderBy("id_external");

        measurementTypes = new ArrayList<>();

        List<String> spinnerArray = new ArrayList<>();
        for(MeasurementType type: ActiveRecord.selectAll(MeasurementType.class, customQuery)) {
            MeasurementTypeModel typeModel = new MeasurementTypeModel(type);
            measurementTypes.add(typeModel);
            spinnerArray.add(typeModel.getName() + " (" + typeModel.unit.getSymbol() + ")");
        }

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.measurementSpinner.setAdapter(spinnerArrayAdapter);

        Bundle b = getIntent().getExtras();
        // The extras bundle must exist; a "date" extra, in milliseconds, selects the create path.
        if (b.containsKey("date") ) {
            this.date = new Date(b.getLong("date"));
            setTitle(TranslationStore.lookup("st_new_value"));
            measurement = new Measurement();
            measurement.idUser = Settings.getLoggedUserId();

            schedule = new Schedule();
            schedule.modifiedTimestamp = DateUtils2.now();
            schedule.date = this.date;
            schedule.idUser = measurement.idUser;
            // A new schedule gets status none and type measurement; its idTarget is filled in only
            // by save.
            schedule.status = ScheduleStatus.none.getIndex();
            schedule.type = EntryType.measurement.getIndex();
        } else {
            long id = b.getLong("id");
            setTitle(TranslationStore.lookup("st_edit_value"));
            measurement = ActiveRecord.selectById(Measurement.class, id);
            // In the edit path the schedule is found by the measurement type index and a
            // workout_session_external_id equal to the measurement id.
            schedule = ActiveRecord.selectSingle(Schedule.class, new Query(Schedule.class)
                    .whereInt("type", EntryType.measurement.getIndex())
                    .whereLong("workout_session_external_id", id)
                    .limit(1));
        }

        if (b.containsKey("type_id") ) {
            this.typeId = b.getLong("type_id");
        }

        // Only an unsaved record gets a type here: the one matching typeId, which must exist for
        // get() to succeed, or else the first type.
        if (measurement._id <= 0) {
            MeasurementTypeModel type = this.typeId > 0
                    ? com.annimon.stream.Stream.of(measurementTypes).filter(uiActivity::matchesTypeId).findFirst().get()
                    : measurementTypes.get(0);

            measurement.type = type.entity.idExternal;
            measurement.value = findExistingValue(type.entity.defaultValue);
        }

        ignoreSelection = false;
        updateView();
    }

    //--------------------------------------------------------------------------------------------
    // Handle click on menu buttons
    //-------------------------------------------------------------------------------------------
    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // The Up button closes the screen through cancel without setting a result.
        switch (mi.getItemId()) {
            case android.R.id.home:
                cancel();
                return true;
        }

        return super.onOptionsItemSelected(mi);
    }

}
