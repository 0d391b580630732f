/*
 * Screen for building or changing a workout made of ordered sets, each holding exercise norms.
 * onCreate picks the source (a stored workout by ID, a serialized JSON model, or a fresh workout),
 * then setupViews builds the editable model and refreshSets redraws every set row after each
 * change to the set list. Row actions from setListener either reorder the list in place or open
 * other screens whose results return through onActivityResult, keyed by request codes 10 to 13
 * together with currentSelectedSet and selectedNormIndex. Saving validates the form, copies it
 * into the model, and then either stores the workout locally and finishes, or sends an add request
 * and finishes once onTaskComplete receives the response.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExerciseSelect;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutNorm;
import com.lanlator.common.dal.entities.WorkoutSet;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.common.models.WorkoutNormModel;
import com.lanlator.common.support.json.JSONException;
import com.lanlator.queryorm.lib.ActiveRecord;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

import android.widget.ArrayAdapter;
import api.request.ApiMethod;
import api.request.ApiResponse;
import app.billing.ExerciseCache;
import app.billing.UserSession;
import app.billing.WorkoutRepository;
import app.ui.binding.ActivityWorkoutEditorBinding;
import app.enums.Difficulty;
import app.enums.Temperature;
import app.i18n.TranslationStore;
import app.json.JsonObject;
import settings.AppSettings;
import menus.MenuUtils;
import app.model.WorkoutModel2;
import app.model.WorkoutSetListener;
import app.model.WorkoutSetModel2;
import app.api2.WorkoutResponseParser;
import workouts.WorkoutIdResult;
import workouts.WorkoutAddParam;
import tasks.ApiClient;
import tasks.TaskCallback;

public class ActivityWorkoutEditor extends AppCompatActivity implements TaskCallback<ApiResponse>
{

	/**
	 * Self reference assigned in onCreate and used as the Context inside the anonymous listeners
	 * and adapters.
	 */
	private ActivityWorkoutEditor activity;

	ActivityWorkoutEditorBinding binding;
	private long userId;
	/**
	 * Wraps the workout entity and supplies the spinner defaults, the rest seconds and the name
	 * and description in edit mode; workoutVm holds the editable set list that gets saved.
	 */
	WorkoutModel  workoutModel;
	WorkoutModel2 workoutVm;
	MenuItem      saveButton;

	/**
	 * Set whose child screen result is awaited; every onActivityResult branch ignores the result
	 * while this is null.
	 */
	WorkoutSetModel2 currentSelectedSet;
	/**
	 * Position of the norm being replaced when request 12 returns.
	 */
	int              selectedNormIndex;
	/**
	 * Becomes true only when the ID extra arrives with EDIT_EXISTING true; the serialized and new
	 * paths keep it false, so saving goes through the add request.
	 */
	boolean          editMode = false;

	/**
	 * Id of the pending add request, compared in onTaskComplete so that responses to other
	 * requests are ignored.
	 */
	long saveRequestId;

	private ProgressDialog progressDialog;

	private void hideProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			// Hides the dialog instead of dismissing it, so showProgress can show the same
			// instance again.
			progressDialog.hide();
		}
	}

	/**
	 * Initialize Spinners with Enum values
	 */
	private void setupSpinners()
	{
		// Difficulty Spinner
		ArrayAdapter<Difficulty> aadDif = new ArrayAdapter<>(
				activity,
				android.R.layout.simple_spinner_item,
				Arrays.asList(Difficulty.none, Difficulty.easy, Difficulty.normal, Difficulty.hard, Difficulty.monster));
		binding.spDifficulty.setAdapter(aadDif);
		// The selection uses the enum ordinal as the list position, which holds because each list
		// above is written in the order none, easy, normal, hard, monster.
		binding.spDifficulty.setSelection(workoutModel.difficulty.ordinal());

		// Temperature Spinner
		ArrayAdapter<Temperature> aadTemp = new ArrayAdapter<>(
				activity,
				android.R.layout.simple_spinner_item,
				Arrays.asList(Temperature.none, Temperature.light, Temperature.moderate, Temperature.intense, Temperature.extremly_hard));
		binding.spTemp.setAdapter(aadTemp);
		binding.spTemp.setSelection(workoutModel.temp.ordinal());
	}

	private void setupViews()
	{
		// Convert workoutModel entity to the editable model (workoutVm)
		if (workoutVm == null)
		{
			// The serialized-model path has already filled workoutVm in onCreate, so a stored
			// entity is converted only when nothing was parsed.
			workoutVm = WorkoutRepository.loadWorkoutModel(workoutModel.entity);
		}
		setupSpinners();

		// The settings block starts collapsed, and the expander toggles it.
		binding.llSettings.setVisibility(View.GONE);
		binding.expSettings.setViewToExpand(binding.llSettings);

		binding.npSecBetweenNorm.setValue(workoutModel.entity.seconds_between_norm);
		binding.npSecBetweenSet.setValue(workoutModel.entity.seconds_between_set);

		// Recalculate rest labels when the pickers change
		binding.npSecBetweenNorm.setOnValueChangeListener(new UcNumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChanged(int sec)
			{
				// Writes straight into the entity so that updateRestLabels reads the new seconds,
				// then redraws so the rows show them.
				workoutModel.entity.seconds_between_norm = sec;
				for (WorkoutSetModel2 set : workoutVm.sets)
				{
					set.updateRestLabels(workoutModel.entity);
				}
				refreshSets();
			}
		});
		binding.npSecBetweenSet.setOnValueChangeListener(new UcNumberPicker.OnValueChangeListener()
		{
			@Override
			public void onValueChanged(int sec)
			{
				workoutModel.entity.seconds_between_set = sec;
				for (WorkoutSetModel2 set : workoutVm.sets)
				{
					set.updateRestLabels(workoutModel.entity);
				}
				refreshSets();
			}
		});

		// Only an existing workout fills in its name and description; the description is stored as
		// HTML and shown as formatted text.
		if (editMode)
		{
			binding.etName.setText(workoutModel.entity.name);
			String s = workoutModel.getDescription();

			if (s != null)
			{
				binding.etDescription.setText(HtmlTools.fromHtml(s));
			}
		}

		refreshSets();
	}

	private void onSaveClicked(View v)
	{
		saveWorkout();
	}

	private void onAddSetClick(View v)
	{
		addSet();
	}

	/**
	 * Core function to render the list of sets and norms
	 */
	private void refreshSets()
	{
		// Every row is rebuilt from workoutVm.sets on each call, so any change to the list or its
		// norms must be followed by this call to be seen.
		binding.llSets.removeAllViews();

		boolean canDeleteFirst = false;
		int     setsCount      = workoutVm.sets.size();

		for (int i = 0; i < setsCount; i++)
		{
			WorkoutSetModel2 set = workoutVm.sets.get(i);
			// Numbering follows list position, so after the second of three sets is removed, the
			// former third set becomes number 2.
			set.entity.number = i + 1; // Fix numbering

			View             view = LayoutInflater.from(activity).inflate(R.layout.listitem_workout_set, binding.llSets, false);
			WorkoutSetHolder vh   = new WorkoutSetHolder(view, activity);

			vh.bind(set, true);
			vh.setListener(setListener);

			binding.llSets.addView(view);

			// Set only by the last set, and only when it has at least one norm.
			if (i == setsCount - 1 && set.norms.size() > 0)
				canDeleteFirst = true;
		}

		// "Add set" stays visible while there are no sets or the last set has exercises; saving needs the latter
		binding.btnAddSet.setVisibility(canDeleteFirst ? View.VISIBLE : setsCount == 0 ? View.VISIBLE : View.GONE);
		// Save is shown only when the last set has exercises, so an empty list or an empty
		// trailing set hides it.
		binding.btnSave.setVisibility(!canDeleteFirst ? View.GONE : View.VISIBLE);
	}

	private void finishWithResult()
	{
		// A standalone workout (programId 0) also opens the workout screen for its id before this
		// editor returns its result.
		if (workoutModel.entity.programId == 0)
		{
			Intent intent = new Intent(activity, ActivityWorkout.class);
			intent.putExtra("ID", workoutModel.entity._id);
			startActivity(intent);
		}

		Intent intent = new Intent(activity, ActivityWorkoutEditor.class);
		intent.putExtra("ID", workoutModel.entity._id);
		// The caller receives the workout id under "ID" with RESULT_OK.
		setResult(RESULT_OK, intent);
		finish();
	}

	private boolean collectAndPrepareSave()
	{
		// Basic Info
		if (!editMode)
		{
			// A new workout loses any ids it arrived with and is marked as user-made before it is
			// sent.
			workoutModel.entity._id = -1;
			workoutModel.entity.id_external = -1;
			workoutModel.entity.IsBuildIn = false;
		}
		// The author fields come from the stored user row for the id captured in onCreate.
		User user = ActiveRecord.selectById(User.class, userId);

		// Save Basic Info to entity
		workoutVm.entity.UserExternalId = user.ExternalId;
		workoutVm.entity.author = user.name;
		workoutVm.entity.name = binding.etName.getText().toString().trim();
		workoutVm.entity.Description = binding.etDescription.getText().toString().trim();
		workoutVm.entity.difficulty = getDifficulty().ordinal();
		workoutVm.entity.temp = getTemp().ordinal();
		// Muscle flags are cleared on every save.
		workoutVm.entity.muscle_part_flags = 0;

		workoutVm.entity.seconds_between_norm = binding.npSecBetweenNorm.getValue();
		workoutVm.entity.seconds_between_set = binding.npSecBetweenSet.getValue();

		// Calculate isEmpty flag
		workoutVm.entity.isEmpty = workoutVm.sets.isEmpty();

		if (!editMode)
		{
			// Records the request id before the call so that onTaskComplete can match the
			// response. Returning false stops saveWorkout from finishing; onTaskComplete finishes
			// instead.
			WorkoutAddParam param = new WorkoutAddParam(saveRequestId = ApiClient.nextRequestId());
			param.workoutModel = workoutVm;
			new ApiClient(activity).execute(param);
			showProgress(); // Only for Add
			return false;
		}
		else
		{
			// An edit is stored locally at once, and the true result lets saveWorkout finish right
			// away.
			WorkoutRepository.saveWorkout(workoutVm, false);
		}
		return true;
	}

	private void showProgress()
	{
		if (progressDialog == null)
		{
			// Built once, with no cancel, so the user has to wait for the add response; later
			// calls reuse the same dialog.
			progressDialog = new ProgressDialog(this);
			progressDialog.setTitle(TranslationStore.lookup("tr_wait"));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
	}

	private boolean validateInput()
	{
		boolean valid = true;
		// The name is required only for a standalone workout; workouts with a programId may be
		// saved without one.
		if (binding.etName.getText().toString().isEmpty() && workoutModel.entity.programId == 0)
		{
			binding.etName.setError(TranslationStore.lookup("val_required"));
			binding.etName.requestFocus();
			valid = false;
		}
		else
		{
			binding.etName.setError(null);
		}

		// Check if any set is empty
		if (workoutVm.sets.size() == 0 && workoutModel.entity.programId == 0)
		{
			Toast.makeText(activity, TranslationStore.lookup("wt_val_add_exercises"), Toast.LENGTH_LONG).show();
			valid = false;
		}
		else
		{
			boolean result = false;
			for (WorkoutSetModel2 set : workoutVm.sets)
			{
				if (set.norms.size() == 0)
				{
					result = true;
					break;
				}
			}
			if (result)
			{
				Toast.makeText(activity, TranslationStore.lookup("wt_val_empty_set"), Toast.LENGTH_LONG).show();
				valid = false;
			}
		}

		return valid;
	}

	public void addSet()
	{
		// Appends a blank set with no norms; refreshSets then hides Add set and Save until the set
		// gets an exercise.
		WorkoutSet             s  = new WorkoutSet();
		WorkoutSetModel2 vm = new WorkoutSetModel2(s);
		workoutVm.sets.add(vm);
		refreshSets();
	}

	public Difficulty getDifficulty()
	{
		// The spinner position maps back to the enum through fromIndex, mirroring the ordinal used
		// in setupSpinners.
		return Difficulty.fromIndex(binding.spDifficulty.getSelectedItemPosition());
	}

	public Temperature getTemp()
	{
		return Temperature.fromIndex(binding.spTemp.getSelectedItemPosition());
	}

	@Override
	public void onTaskComplete(ApiResponse result)
	{
		if (result.method == ApiMethod.apiWorkoutAdd)
		{
			// Any add response carrying another request id is skipped, and the progress dialog
			// stays up.
			if (!Objects.equals(saveRequestId, result.entityId))
			{
				return; // Not for us
			}

			hideProgress();
			if (result.success)
			{
				// A success response is treated as a WorkoutIdResult, and its id becomes the
				// external id.
				WorkoutIdResult workoutAddResult = (WorkoutIdResult) result;
				workoutVm.entity.id_external = workoutAddResult.workoutId;
			}
			// The workout is stored locally and the screen finishes even when the request fails,
			// in which case the external id keeps its earlier value.
			WorkoutRepository.saveWorkout(workoutVm, false);
			finishWithResult();
		}
	}

	public void saveWorkout()
	{
		if (!validateInput()) return;
		if (!collectAndPrepareSave()) return;
		finishWithResult();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Request 10 returns the chosen exercise and chains into the norm options screen (request
		// 11) with that exercise's externalId, defaulting to -1.
		if (requestCode == 10)
		{
			if (resultCode == RESULT_OK && currentSelectedSet != null)
			{
				Intent intent = new Intent(activity, ActivityWorkoutNormOptions.class);
				long   id     = data.getLongExtra("externalId", -1);
				intent.putExtra("exerise_id", id);

				startActivityForResult(intent, 11);
			}
		}
		else if (requestCode == 11)
		{
			if (resultCode == RESULT_OK && currentSelectedSet != null)
			{
				WorkoutNorm workoutNorm = (WorkoutNorm) data.getSerializableExtra("norm");
				WorkoutNormModel 		newModel    = new WorkoutNormModel(workoutNorm, ExerciseCache.getModel(workoutNorm.id_norm).getName());
				// A new norm is appended to the end of the selected set, then its rest labels are
				// rebuilt.
				currentSelectedSet.norms.add(newModel);
				currentSelectedSet.updateRestLabels(workoutModel.entity);
				refreshSets();
			}
		}
		else if (requestCode == 12)
		{
			if (resultCode == RESULT_OK && currentSelectedSet != null)
			{
				WorkoutNorm workoutNorm = (WorkoutNorm) data.getSerializableExtra("norm");
				WorkoutNormModel 		newModel    = new WorkoutNormModel(workoutNorm, ExerciseCache.getModel(workoutNorm.id_norm).getName());
				// Replaces the norm at the index saved by onSetMoved rather than appending.
				currentSelectedSet.norms.set(selectedNormIndex, newModel);
				currentSelectedSet.updateRestLabels(workoutModel.entity);
				refreshSets();
			}
		}
		else if (requestCode == 13)
		{
			if (resultCode == RESULT_OK && currentSelectedSet != null)
			{
				WorkoutSet workoutSet = (WorkoutSet) data.getSerializableExtra("set");
				// Request 13 returns the edited set entity, which replaces the selected set's
				// settings.
				currentSelectedSet.updateEntity(workoutSet);
				currentSelectedSet.updateRestLabels(workoutModel.entity);
				refreshSets();
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// Leaving asks for confirmation; Cancel has no listener and only closes the dialog,
			// while OK finishes without saving.
			new AlertDialog.Builder(activity)
					.setTitle(TranslationStore.lookup("wt_are_you_sure"))
					.setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
					.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							activity.finish();
						}
					}).create().show();

		}
		catch (Exception c)
		{
			// A failure while building or showing the dialog is reported rather than crashing, and
			// the screen stays open.
			AppSettings.crashReporter.report(c);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		setTitle(TranslationStore.lookup("wt_editor"));

		activity = this;
		binding = ActivityWorkoutEditorBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());


		User user = UserSession.getCurrentUser();
		userId = user._id;

		Bundle data = getIntent().getExtras();
		// A workout id loads the stored row, and EDIT_EXISTING decides whether it is edited in
		// place or saved as a new copy.
		if (data != null && data.containsKey("ID"))
		{
			workoutModel = new WorkoutModel(ActiveRecord.selectById(Workout.class, data.getLong("ID")));
			editMode = data.getBoolean("EDIT_EXISTING");
		}
		else if (data != null && data.containsKey("SERIALIZED_MODEL"))
		{
			try
			{
				// Builds both models from the JSON, so setupViews keeps these sets instead of
				// loading them again.
				WorkoutModel2 model = WorkoutResponseParser.parseRowWithSets(new JsonObject(data.getString("SERIALIZED_MODEL")));
				workoutVm = model;
				workoutModel = new WorkoutModel(model.entity);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				AppSettings.crashReporter.report(e);
			}
		}
		else
		{
			// With no extras, the editor starts from a freshly created workout.
			workoutModel = new WorkoutModel(new WorkoutRepository().createWorkout());
		}

		binding.etName.setHint(TranslationStore.lookup("wt_name"));
		binding.etDescription.setHint(TranslationStore.lookup("st_description"));
		binding.btnSave.setText(TranslationStore.lookup("st_save"));
		binding.btnAddSet.setText(TranslationStore.lookup("wt_add_set"));
		binding.tvDifficulty.setText(TranslationStore.lookup("wt_difficulty"));
		binding.tvTemp.setText(TranslationStore.lookup("wt_temp"));
		binding.npSecBetweenSet.setText(TranslationStore.lookup("wt_sec_between_set"));
		binding.npSecBetweenNorm.setText(TranslationStore.lookup("wt_sec_between_excercise"));
		binding.expSettings.setTitle(TranslationStore.lookup("action_settings"));

		binding.etName.requestFocus();

		binding.btnSave.setOnClickListener(this::onSaveClicked);
		binding.btnAddSet.setOnClickListener(this::onAddSetClick);

		// Both rest pickers get the same lower bound of -2.
		binding.npSecBetweenNorm.setMinValue(-2);
		binding.npSecBetweenSet.setMinValue(-2);

		// The admin block is hidden from users without the admin flag.
		if (!user.is_admin)
		{
			binding.llAdmin.setVisibility(View.GONE);
		}

		// Runs last, because it needs the binding, workoutModel and workoutVm that the steps above
		// set up.
		setupViews();
	}

	@Override

	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.workout_editor, menu);

		// The toolbar save item calls saveWorkout, the same as the Save button.
		saveButton = menu.findItem(R.id.action_save);
		saveButton.setTitle(TranslationStore.lookup("st_save"));

		MenuUtils.styleMenu(menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		if (progressDialog != null)
		{
			// Closes the dialog so it is not left attached to the destroyed activity.
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.action_save:
				saveWorkout();
				return true;
			case android.R.id.home:
				// The toolbar up arrow goes through the same confirmation as the back key.
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	WorkoutSetListener setListener = new WorkoutSetListener()
	{
		@Override
		public void onSetAdded(WorkoutSetModel2 set)
		{
			// Copies the value, the type and every norm into a new set and inserts it at the
			// source's index, so the copy lands just before the original.
			WorkoutSet             e = new WorkoutSet();
			e.value = set.entity.value;
			e.type = set.entity.type;
			WorkoutSetModel2 s = new WorkoutSetModel2(e);

			for (WorkoutNormModel norm : set.norms)
			{
				WorkoutNormModel n = norm.copy();
				s.norms.add(n);
			}

			int indexOf = workoutVm.sets.indexOf(set);
			workoutVm.sets.add(indexOf, s);
			refreshSets();
		}

		@Override
		public void onSetRemoved(WorkoutSetModel2 set)
		{
			// Opens the set options screen; its result returns under request 13 and updates this
			// set.
			currentSelectedSet = set;
			Intent intent = new Intent(activity, ActivityWorkoutSetOptions.class);
			intent.putExtra("workout_set", set.entity);

			activity.startActivityForResult(intent, 13);
		}


		@Override
		public boolean canMoveSet(WorkoutSetModel2 set)
		{
			// True for every set except the first, the only one with no earlier set to swap with.
			int indexOf = workoutVm.sets.indexOf(set);
			return indexOf > 0;
		}

		@Override
		public void onSetMoved(WorkoutSetModel2 set, int normIndex)
		{
			// Opens the options for one norm of the set; request 12 later replaces that norm.
			currentSelectedSet = set;
			selectedNormIndex = normIndex;
			Intent intent = new Intent(activity, ActivityWorkoutNormOptions.class);
			intent.putExtra("workout_norm", set.norms.get(normIndex).entity);

			activity.startActivityForResult(intent, 12);
		}

		@Override
		public void onSetUpdated(WorkoutSetModel2 set)
		{
			int indexOf = workoutVm.sets.indexOf(set);
			// Swaps the set with the next one, so the set must not be last, or indexOf + 1 runs
			// past the end.
			Collections.swap(workoutVm.sets, indexOf, indexOf + 1);
			refreshSets();
		}

		@Override
		public void onSetCopied(WorkoutSetModel2 set)
		{
			int indexOf = workoutVm.sets.indexOf(set);
			// Swaps the set with the previous one, which needs an index above 0 as checked by
			// canMoveSet.
			Collections.swap(workoutVm.sets, indexOf, indexOf - 1);
			refreshSets();
		}

		@Override
		public boolean canDeleteSet(WorkoutSetModel2 set)
		{
			// True for every set except the last, the only one with no later set to swap with.
			int indexOf = workoutVm.sets.indexOf(set);
			return indexOf < workoutVm.sets.size() - 1;
		}

		@Override
		public void onSetDeleted(WorkoutSetModel2 set)
		{
			// Only recomputes the rest labels for the set's current norms and redraws; the list
			// itself is unchanged.
			set.updateRestLabels(workoutModel.entity);
			refreshSets();
		}


		@Override
		public void onSetClicked(WorkoutSetModel2 set)
		{
			// Removes the set from the list, and refreshSets renumbers the rest.
			workoutVm.sets.remove(set);
			refreshSets();
		}

		@Override
		public void onSetSelected(WorkoutSetModel2 set)
		{
			currentSelectedSet = set;

			// Opens exercise selection (request 10); its result chains into request 11, which
			// appends the norm to this set.
			Intent intent = new Intent(activity, ActivityExerciseSelect.class);
			activity.startActivityForResult(intent, 10);
		}
	};
}
