package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkoutPlay;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutNorm;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.dal.entities.WorkoutSet;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.common.models.WorkoutNormModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import app.exercise.WorkoutSessionLoad;
import app.exercise.WorkoutSessionResult;
import app.exercise.api.ExerciseGetByIdsRequest;
import app.exercise.api.ExerciseListResponse;
import app.ui.binding.ActivitySessionBinding;
import app.billing.ExerciseCache;
import app.billing.ScheduleRepository;
import app.billing.WorkoutRepository;
import app.media.AdManager;
import app.media.AuthUtils;
import app.enums.EntryType;
import app.enums.SetType;
import app.model.WorkoutModel2;
import app.model.WorkoutSetModel2;
import app.i18n.TranslationStore;
import api.request.ApiMethod;
import api.request.ApiResponse;
import pager.TitledFragmentPagerAdapter;
import tasks.ApiClient;
import tasks.TaskCallback;
import dates.DateUtils2;
import com.annimon.stream.Stream;
import menus.MenuUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/******
 Fetches a workout session (by local id or external id) from API if needed,
 builds the "Summary" and "Details" tabs, and lets the user edit, save-as-workout,
 start the associated workout, or delete the linked schedule from the menu.
 ******/

public class ActivitySession extends AppCompatActivity implements TaskCallback<ApiResponse> {

    ActivitySessionBinding binding; // View binding
    ActivitySession activity; // Self reference for navigation
    TitledFragmentPagerAdapter fragmentAdapter; // Adapter for tabs (Summary/Details)
    long externalId; // External session id from the intent
    long scheduleId; // Related schedule id (optional)
    private Long pendingSessionTaskId; // ApiClient task id for session load
    private Long pendingExercisesTaskId; // ApiClient task id for exercises load
    private WorkoutSession pendingLocalSession; // Local session waiting for its exercises
    WorkoutModel workoutModel; // Workout model related to session
    WorkoutSession session; // Loaded session
    Schedule schedule; // Schedule linked to the session
    MenuItem editItem, saveAsWorkoutItem, startItem, deleteItem; // Menu items for edit/save/start/delete
    String requestName = null; // Extra to distinguish launch point (e.g., "sessionFromCalendarDay")

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = ActivitySessionBinding.inflate(getLayoutInflater()); // Prepare view binding
        setContentView(binding.getRoot()); // Set root view

        activity = this; // Self-ref for fragments/adapters to use context

        Toolbar toolbar = binding.toolbar; // Action bar host
        setSupportActionBar(toolbar); // Set as ActionBar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // Enable up navigation

        binding.tvTitle.setText(""); // Start empty, will be set in showSession()
        setTitle(TranslationStore.lookup("ws_session_short")); // Localized title
        binding.tvTitle.setOnClickListener(this::onWorkoutTitleClick); // Tap title -> open workout

        // Must precede loadSession, which may call showLoading on this loader.
        binding.loader.setMainView(binding.viewPager); // Main content view of the loader
        binding.loader.setOnTryAgainListener(this::onRetryClick); // "Try again" -> reload session

        loadSession(); // Initial load; may trigger API if needed
        AdManager.showBannerAd(activity); // Show banner ad
    }

    private Schedule loadSchedule() { // Loads Schedule linked to this workout session

        // Only a found schedule is kept; a null result is queried again on every call, so a
        // schedule linked later (e.g. by onTaskComplete) is still picked up.
        if (schedule == null) { // Lazy-load once
            // The column is matched against the session's local _id, the same value onTaskComplete
            // writes into schedule.idTarget.
            schedule = ActiveRecord.selectSingle(Schedule.class, new Query(Schedule.class) // Query by target session id
                    .whereEquals("workout_session_external_id", session._id)
                    .whereInt("type", EntryType.workout.getIndex())); // Only workout schedules
        }
        return schedule;
    }

    private void onWorkoutTitleClick(View view) { // Title click handler

        openWorkout(); // Open the linked workout
    }

    private void onRetryClick(View view) { // Retry click handler

        loadSession(); // Retry fetching/building UI
    }

    private static Long getExerciseId(WorkoutSessionRep r) { // Extract exercise id (nullable)

        return r.ExerciseId; // Raw exercise id field
    }

    private void loadSession() { // Fetch session by id or external id; may call API; or show UI directly


        Bundle bundle = getIntent().getExtras(); // Extras may contain local id or external id + schedule id

        WorkoutSession workoutSession = null;

        // A local id takes priority; in this branch no API request is made, and if no row matches,
        // nothing is rendered.
        if (bundle.containsKey("id")) { // Local session id present

            workoutSession = ActiveRecord.selectByColumnVal(WorkoutSession.class, "_id", bundle.getLong("id")); // Load by local id
        } else {

            externalId = bundle.getLong("id_external"); // External session id
            // These fields are only set in this branch; scheduleId is read later in onTaskComplete
            // when the fetched session arrives.
            scheduleId = bundle.getLong("id_schedule"); // Related schedule id (optional/0)

            workoutSession = ActiveRecord.selectByColumnVal(WorkoutSession.class, "id_external", externalId); // Try load by external id

            if (workoutSession == null) { // If not present locally, fetch from API

                // The id is stored before the request runs, so the callback can compare it with
                // response.entityId.
                WorkoutSessionLoad request = new WorkoutSessionLoad(pendingSessionTaskId = ApiClient.nextRequestId()); // new task id
                request.sessionId = externalId; // External id filter
                new ApiClient(ActivitySession.this).execute(request); // Launch request
                binding.loader.showLoading(); // Show loader for async call
            }
        }

        requestName = bundle.getString("requestName"); // Extra nav context (e.g., open from calendar)

        // When the API was called above, workoutSession is still null here, and rendering happens
        // later in onTaskComplete.
        if (workoutSession != null) { // If session loaded locally, prepare UI

            // distinct() keeps each exercise id once, so a repeated exercise is looked up and
            // requested only once.
            var exerciseIds = Stream.of(ActiveRecord.selectAll(WorkoutSessionRep.class, new Query(WorkoutSessionRep.class) // Get reps for session
                    .whereEquals("session_id", workoutSession._id)
                    .orderBy("number")))  // Order by number
                    .map(ActivitySession::getExerciseId) // Map to exercise ids
                    .distinct()
                    .toList();

            List<Long> missingExerciseIds = new ArrayList<>(); // Collect ids not found in local cache

            for (long exerciseId : exerciseIds) { // Check cache for each

                if (ExerciseCache.findByExternalId(exerciseId) == null) {

                    missingExerciseIds.add(exerciseId); // Mark for fetching
                }
            }

            // Rendering waits until every exercise used by the reps is in ExerciseCache;
            // showSession is not called on this path.
            if (missingExerciseIds.size() > 0) { // Some exercises missing -> fetch

                binding.loader.showLoading(); // Show loader during exercises fetch
                pendingLocalSession = workoutSession; // Rendered once the exercises arrive

                ExerciseGetByIdsRequest exerciseGetByIdsRequest = new ExerciseGetByIdsRequest(pendingExercisesTaskId = ApiClient.nextRequestId()); // New task for exercises
                exerciseGetByIdsRequest.ids = missingExerciseIds; // Ids to fetch
                new ApiClient(ActivitySession.this).execute(exerciseGetByIdsRequest); // Launch request
            } else {

                showSession(workoutSession); // All data available -> render UI
            }
        }
    }

    private void updateMenuItems() { // Refresh menu visibilities based on session state

        // This runs from both showSession and onCreateOptionsMenu, and either may come first;
        // whichever runs second sets visibility, so both null checks are needed.
        if (session != null && editItem != null) {

            editItem.setVisible(true); // Always allow editor
            saveAsWorkoutItem.setVisible(true); // Allow save as workout
            startItem.setVisible(session.id_workout > 0); // Only if workout linked
            Schedule schedule = loadSchedule(); // Schedule linked to this session
            // Both conditions must hold: a schedule row linked to this session, and a launch from
            // the calendar day. Otherwise the delete action stays hidden.
            deleteItem.setVisible(schedule != null && "sessionFromCalendarDay".equals(requestName)); // Only calendar-origin sessions can delete schedule
        }
    }

    private void saveSessionAsWorkout() { // Build and save a local workout from current session

        WorkoutModel2 workoutModel = new WorkoutModel2(new WorkoutRepository().createWorkout()); // New workout
        // The workout is named after the current date, e.g. two saves on one day get the same
        // name.
        workoutModel.entity.name = DateUtils2.formatDate(DateUtils2.now()); // Default name from current date string

        var sessionReps = ActiveRecord.selectAll(WorkoutSessionRep.class, new Query(WorkoutSessionRep.class) // Reps belonging to this session
                .whereEquals("session_id", session._id)
                .orderBy("number")); // Sorted

        // A single fixed_rounds set with value 1 keeps the reps as consecutive norms. For example,
        // 3 reps become 3 norms in one set played once.
        WorkoutSet workoutSet = new WorkoutSet(); { // Single set holding reps as norms
            workoutSet.number = 1;
            workoutSet.type = SetType.fixed_rounds.getIndex();
            workoutSet.value = 1;
        }
        WorkoutSetModel2 newWorkoutSetModel = new WorkoutSetModel2(workoutSet); // Wrap set

        // Reps arrive ordered by number, so the norms keep the session's order.
        for (WorkoutSessionRep sessionRep : sessionReps) { // Map each rep to a WorkoutNorm

            WorkoutNorm workoutNorm = new WorkoutNorm(); {
                workoutNorm.id_norm = sessionRep.ExerciseId; // Exercise id
                workoutNorm.unit_type = sessionRep.UnitType; // Unit type
                workoutNorm.norm_value = sessionRep.Value; // Value
                workoutNorm.loadType = sessionRep.LoadType; // Load type
                workoutNorm.loadValue = sessionRep.LoadValue; // Load value
            }

            // The display name comes from ExerciseCache, which loadSession filled for every
            // exercise in this session before the screen was shown.
            WorkoutNormModel norm = new WorkoutNormModel(workoutNorm, ExerciseCache.getName(workoutNorm.id_norm)); // Wrap norm
            newWorkoutSetModel.norms.add(norm); // Add to set
        }
        workoutModel.sets.add(newWorkoutSetModel); // Add set to workout

        WorkoutRepository.saveWorkout(workoutModel, false); // Persist workout

        Intent intent = new Intent(activity, ActivityWorkout.class); // Open created workout
        intent.putExtra("ID", workoutModel.entity._id); // Pass local id
        activity.startActivity(intent);
    }

    private void showSession(WorkoutSession result) { // Bind loaded session to UI (tabs, title, menu)

        session = result; // Keep reference

        Workout workout = null;
        if (session.id_workout > 0)
            workout = ActiveRecord.selectById(Workout.class, session.id_workout); // Try load linked workout

        // The title is shown only when the linked workout row exists locally; a positive id with
        // no row also hides it.
        if (session.id_workout > 0 && workout != null) {

            workoutModel = new WorkoutModel(workout); // Build view model for title

            SpannableString content = new SpannableString(workoutModel.getFullName()); // Underlined title
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0); // Apply underline

            binding.tvTitle.setVisibility(View.VISIBLE); // Show title
            binding.tvTitle.setText(content); // Set underlined title text
        } else {

            binding.tvTitle.setVisibility(View.GONE); // Hide title when no workout is linked
        }

        fragmentAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager()); // Build pager adapter

        // Both tabs receive the same bundle, so each fragment reads the local session id under
        // "ID".
        Bundle bundle = new Bundle(); {
            bundle.putLong("ID", session._id); // Local session id for fragments
        }

        SessionSummaryFragment fragment = (SessionSummaryFragment) Fragment.instantiate(activity, SessionSummaryFragment.class.getName(), bundle);
        fragmentAdapter.addFragment(fragment, TranslationStore.lookup("ws_summary")); // Add Summary tab

        ExerciseDetailsFragment detailsFragment = (ExerciseDetailsFragment) Fragment.instantiate(activity, ExerciseDetailsFragment.class.getName(), bundle);
        fragmentAdapter.addFragment(detailsFragment, TranslationStore.lookup("st_details")); // Add Details tab

        binding.viewPager.setAdapter(fragmentAdapter); // Attach adapter
        fragmentAdapter.notifyDataSetChanged(); // Notify data change

        binding.tabLayout.setupWithViewPager(binding.viewPager); // Bind tabs to pager

        updateMenuItems(); // Enable/disable menu actions per state
    }

    public void openEditor() { // Navigate to editor to modify session

        Intent editorIntent = new Intent(activity, ActivitySessionEditor.class);
        editorIntent.putExtra("id", session._id); // Pass session id
        // Request code 1 must match the check in onActivityResult that reloads the session.
        activity.startActivityForResult(editorIntent, 1); // Expect result to reload
    }

    @Override
    public void onTaskComplete(ApiResponse response) { // Unified callback for ApiClient tasks

        if (response.method == ApiMethod.apiWorkoutSessionGet) { // Session fetch completed

            // Each loadSession call issues a fresh task id, so responses to an earlier or foreign
            // session request are ignored and only the latest one renders.
            if (Objects.equals(pendingSessionTaskId, response.entityId)) { // Ensure it's this screen's request

                if (response.success) { // Session fetched successfully

                    WorkoutSessionResult result = (WorkoutSessionResult) response; // Typed result
                    binding.loader.showMainView(); // Hide loader
                    // showMainView comes first, so the pager becomes visible once the tabs are
                    // built.
                    showSession(result.session); // Render with fetched session

                    // This only applies to the external-id launch; the schedule now points at the
                    // newly stored local session id.
                    if (scheduleId > 0) { // Link schedule target to local session id

                        Schedule schedule = ActiveRecord.selectById(Schedule.class, scheduleId);
                        schedule.idTarget = result.session._id; // Map schedule -> session
                        schedule.save(); // Persist
                    }
                } else { // Error path -> display error in loader

                    binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
                }
            }
        } else if (response.method == ApiMethod.apiExerciseGetByIds) { // Exercises fetch completed

            // Same id check as for sessions; a retry replaces pendingExercisesTaskId, so an older
            // exercise response is dropped even if it succeeds.
            if (Objects.equals(pendingExercisesTaskId, response.entityId)) { // Ensure this screen's request

                if (response.success) { // Exercises fetched

                    ExerciseListResponse result = (ExerciseListResponse) response; // Typed result
                    for (ExerciseModel exercise : result.exercises) { // Cache each exercise locally

                        exercise.entity.save(); // Persist entity
                        ExerciseCache.putInCache(exercise); // Update in-memory cache
                    }
                    // The exercises are already saved to the database and cache before this check
                    // runs.
                    new AuthUtils().sync(ActivitySession.this, false);
                    binding.loader.showMainView(); // Hide loader
                    // Rendered directly: an id the server does not know would make loadSession fetch again and again.
                    showSession(pendingLocalSession); // Exercises now cached -> render session
                } else { // Error path -> display error in loader

                    binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
                }
            }
        }
    }

    public void openWorkout() { // Open linked workout

        // Tapping the title opens nothing when the workout has no external id or none is linked.
        if (workoutModel != null && workoutModel.entity.id_external > 0) { // Only for workouts with an external id

            Intent workoutIntent = new Intent(activity, ActivityWorkout.class);
            workoutIntent.putExtra("ID_EXTERNAL", workoutModel.entity.id_external); // Pass external id
            activity.startActivity(workoutIntent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // Handle editor result

        super.onActivityResult(requestCode, resultCode, data);

        // A reload rebuilds the adapter and tabs from the database, so edits from the editor show
        // up.
        if (requestCode == 1) { // Came back from editor -> reload session

            loadSession();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) { // Inflate menu & set titles/visibility

        var inflater = this.getMenuInflater();
        inflater.inflate(R.menu.session, menu);

        editItem = menu.findItem(R.id.action_edit);
        editItem.setTitle(TranslationStore.lookup("menu_edit_account")); // Localized "Edit"

        saveAsWorkoutItem = menu.findItem(R.id.action_save_as_workout);
        saveAsWorkoutItem.setTitle(TranslationStore.lookup("ws_save_as_workout")); // Localized "Save as workout"

        startItem = menu.findItem(R.id.action_start);
        startItem.setTitle(TranslationStore.lookup("tr_start")); // Localized "Start"

        deleteItem = menu.findItem(R.id.action_delete);
        deleteItem.setTitle(TranslationStore.lookup("menu_delete")); // Localized "Delete"

        MenuUtils.styleMenu(menu); // Apply menu styling

        updateMenuItems(); // Set visibility based on current state
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // Handle toolbar menu clicks

        switch (item.getItemId()) {

            case R.id.action_start: // Start linked workout session

                Intent workoutPlayIntent = new Intent(activity, ActivityWorkoutPlay.class);
                workoutPlayIntent.putExtra("ID", session.id_workout); // Pass workout id
                // This reads the cached schedule or queries again; a session of a local workout
                // has none, and then 0 is passed.
                Schedule playSchedule = loadSchedule();
                workoutPlayIntent.putExtra("id_schedule", playSchedule != null ? playSchedule._id : 0L); // Pass local schedule id
                startActivity(workoutPlayIntent);
                // This screen closes so that Back from the player does not return to this session.
                finish(); // Close this screen
                return true;

            case R.id.action_edit: // Go to editor

                openEditor();
                return true;

            case R.id.action_save_as_workout: // Save session as new workout

                saveSessionAsWorkout();
                return true;

            case android.R.id.home: // Up/back

                finish();
                return true;

            case R.id.action_delete: // Delete schedule (calendar origin)

                // The delete action is only visible when loadSchedule found a row and the screen
                // was opened from the calendar day.
                new ScheduleRepository().deleteSchedule(loadSchedule());
                if ("sessionFromCalendarDay".equals(requestName)) { // Report change back to calendar

                    // Result code 1 together with requestName lets the calendar caller tell this
                    // screen's result apart and refresh.
                    setResult(1, new Intent().putExtra("requestName", requestName)); // Signal deletion/refresh
                }
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item); // Fallback for unhandled
    }
}
