/*
 * Lets the user edit the sets of one workout session, grouped by exercise, and save them all at
 * once. onCreate loads the session's stored sets, groups them by exercise in first-seen order and
 * renumbers each group from 1; showCurrentExercise then binds one group to the list. Sets are
 * added and edited in ActivitySessionRep, and the exercise group is changed in
 * ActivityExercisesList; results come back through onActivityResult. Swipes, drags and the popup
 * menu change the shown group and its set numbers. The save action validates every group and hands
 * the flattened sets to the repository.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.SessionRepModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import app.media.AdManager;
import app.ui.binding.ActivitySessionEditorBinding;
import settings.AppSettings;
import app.billing.ExerciseCache;
import app.billing.WorkoutSessionRepository;
import app.i18n.TranslationStore;
import app.config.Settings;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;

import com.annimon.stream.Stream;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import menus.MenuUtils;

public class ActivitySessionEditor extends AppCompatActivity {
    /**
     * Loaded by "_id" when the intent carries "id", otherwise a new, unsaved session for the
     * logged-in user.
     */
    WorkoutSession session;
    ActivitySessionEditorBinding binding;
    /**
     * One entry per exercise: the key is the exercise id and the value is that exercise's sets in
     * display order. List order is the order in which exercises are shown and saved.
     */
    List<Map.Entry<Long, List<SessionRepModel>>> exerciseEntries;
    /**
     * Rebuilt by showCurrentExercise each time the shown exercise changes, so it only holds the
     * sets of exerciseId.
     */
    ModelListAdapter<SessionRepModel, ListItemSessionRep> repAdapter;
    /**
     * Zero until showCurrentExercise picks the first group. Any positive value must have a
     * matching entry in exerciseEntries, or showCurrentExercise fails on get().
     */
    long exerciseId;
    /**
     * Set only for a new session, from the "date" extra; stays null when an existing session is
     * edited, and is passed to the repository as is.
     */
    public Date sessionDate = null;
    /**
     * Holds swiped or deleted sets while their undo snackbar may still restore them.
     */
    List<SessionRepModel> removedReps = new ArrayList();
    ActivitySessionEditor activity;

    /**
     * Returns true only when saving can go ahead at once. An empty exerciseEntries also fails the
     * first check, because anyMatch on no entries is false.
     */
    private boolean isSessionValid(boolean forceSave) {
        boolean isCorrect = true;
        if (Stream.of(exerciseEntries).anyMatch(e -> hasSets(e)) == false) {
            Toast.makeText(activity, TranslationStore.lookup("se_empty_session"), Toast.LENGTH_LONG).show();
            isCorrect = false;
        }
        // When some exercise has no sets, the method returns false and the save is left to the
        // dialog: "yes" calls saveSession(true), which skips this check. Cancel leaves the editor
        // open.
        if (isCorrect && !forceSave && Stream.of(exerciseEntries).anyMatch(e -> hasNoSets(e))) {
            isCorrect = false;
            new AlertDialog.Builder(activity)
                    .setTitle(TranslationStore.lookup("dg_warning"))
                    .setMessage(TranslationStore.lookup("se_empty_exercises"))
                    .setCancelable(false)
                    .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                    .setPositiveButton(TranslationStore.lookup("dg_yes"), (DialogInterface.OnClickListener) (dialog, which) -> onSaveConfirmed(dialog, which))
                    .create()
                    .show();
        }
        return isCorrect;
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        activity.finish();
    }

    /**
     * The floating add button is hidden by showCurrentExercise when there are no exercise groups,
     * so this runs only with a current exercise.
     */
    private void onAddClick(View view) {
        openNewRepEditor();
    }

    /**
     * The copy keeps the values of the set at index but is numbered after the last set. With sets
     * numbered 1 to 3, copying the first one appends a set numbered 4.
     */
    private void duplicateRep(int index) {
        int repNum = 0;
        if (repAdapter.getItemCount() > 0) {
            repNum = repAdapter.getItem(repAdapter.getItemCount() - 1).entity.number;
        }
        WorkoutSessionRep newRep = repAdapter.getItem(index).entity.copy();
        newRep.number = repNum + 1;
        repAdapter.appendItem(new SessionRepModel(newRep));
    }

    /**
     * The edited set is matched back by its number in onActivityResult, so the number must not
     * change while the editor is open.
     */
    private void openRepEditor(int index) {
        Intent intent = new Intent(activity, ActivitySessionRep.class);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("entity", repAdapter.getItem(index).entity);
        // "values_only" is sent only when the exercise has more than one set.
        if (repAdapter.getItemCount() > 1) {
            intent.putExtra("values_only", true);
        }
        activity.startActivityForResult(intent, 3);
    }

    // request codes: 1 = exercise picker, 2 = new set, 3 = edited set
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // repNum is only used by request 2. It stays 0 when the list is empty, so the first new
        // set gets number 1.
        super.onActivityResult(requestCode, resultCode, data);
        int repNum = 0;

        // Request 1 replaces the groups with the picker's list. Ids already present keep their
        // sets, new ids start empty, and groups for ids missing from the list are dropped along
        // with their sets.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data.hasExtra("exercise_id")) {
                exerciseId = data.getLongExtra("exercise_id", exerciseId);
            }
            if (data.hasExtra("exercise_list")) {
                exerciseEntries = Stream.of(data.getStringArrayListExtra("exercise_list"))
                        .map(id -> buildEntryForId(id))
                        .toList();
            }
            showCurrentExercise();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (repAdapter.getItemCount() > 0) {
                repNum = repAdapter.getItem(repAdapter.getItemCount() - 1).entity.number;
            }
            WorkoutSessionRep workoutSessionRep = (WorkoutSessionRep) data.getSerializableExtra("entity");
            workoutSessionRep.number = repNum + 1;
            // The new set is tied to this session and to the exercise now on screen, whatever the
            // editor returned for these fields.
            workoutSessionRep.sessionId = session._id;
            workoutSessionRep.ExerciseId = exerciseId;

            repAdapter.appendItem(new SessionRepModel(workoutSessionRep));
            updateEmptyState();
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            WorkoutSessionRep workoutSessionRep = (WorkoutSessionRep) data.getSerializableExtra("entity");
            // single() needs exactly one set with this number. That holds because numbers in a
            // group are kept at 1..n by onCreate, removeRep, undoRemove and the drag swaps.
            SessionRepModel model = Stream.of(repAdapter.getItems()).filter(m -> m.entity.number == workoutSessionRep.number).single();
            WorkoutSessionRep entity = model.entity;
            // Only the unit, value and load fields are copied. The existing entity keeps its
            // number, session and exercise, and init refreshes the model from it.
            entity.UnitType = workoutSessionRep.UnitType;
            entity.Value = workoutSessionRep.Value;
            entity.LoadType = workoutSessionRep.LoadType;
            entity.LoadValue = workoutSessionRep.LoadValue;
            model.init(entity);
            repAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the model back at its old index. Every later set is renumbered to its position plus
     * one. The restored model keeps its old number, which matches index + 1 if the list has not
     * changed since the removal.
     */
    private void undoRemove(SessionRepModel model, int index, View v) {
        removedReps.remove(model);
        repAdapter.insertItem(index, model);
        binding.recyclerView.scrollToPosition(index);
        for (int i = index + 1; i < repAdapter.getItemCount(); i++) {
            repAdapter.getItem(i).entity.number = i + 1;
        }
        repAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * The loader shows the list when there are sets and the "no sets yet" message otherwise.
     */
    private void updateEmptyState() {
        if (repAdapter.getItemCount() > 0) {
            binding.loader.showMainView();
        } else {
            binding.loader.setError(TranslationStore.lookup("se_no_sets_yet"));
        }
    }

    /**
     * The undo action captures the model and its index, so undo restores it at the same position.
     * After removal, sets from index on are renumbered: removing the second of four sets numbered
     * 1 to 4 leaves 1, 3, 4, which become 1, 2, 3.
     */
    private void removeRep(int index) {
        SessionRepModel model = repAdapter.getItem(index);
        Snackbar.make(binding.recyclerView, TranslationStore.lookup("se_set_removed"), Snackbar.LENGTH_LONG)
                .setAction(TranslationStore.lookup("st_action_undo"), v -> undoRemove(model, index, v)).show();
        removedReps.add(model);
        repAdapter.removeAt(index);
        for (int i = repAdapter.getItemCount() - 1; i >= index; i--) {
            repAdapter.getItem(i).entity.number = i + 1;
        }
        repAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private void showCurrentExercise() {
        // On first display exerciseId is 0, so the first group becomes current. With no groups the
        // screen shows the empty message, a generic title and no add button, and no adapter is
        // created.
        if (exerciseId <= 0) {
            if (exerciseEntries.size() > 0) {
                exerciseId = exerciseEntries.get(0).getKey();
            } else {
                binding.loader.setError(TranslationStore.lookup("se_no_sets_yet"));
                binding.exerciseNameText.setText(TranslationStore.lookup("se_title"));
                binding.floatingActionButton.setVisibility(View.GONE);
                return;
            }
        }

        binding.floatingActionButton.setVisibility(View.VISIBLE);
        ExerciseModel exercise = ExerciseCache.getModel(exerciseId);
        binding.exerciseNameText.setText(exercise.getName());
        // get() throws if no group has exerciseId as its key, so the picker result must include
        // the current exercise.
        List<SessionRepModel> currentReps = Stream.of(exerciseEntries)
                .filter(entry -> matchesCurrentExercise(entry))
                .findFirst()
                .get()
                .getValue();

        repAdapter = new ModelListAdapter<>(activity, currentReps, ListItemSessionRep.class);

        binding.recyclerView.setAdapter(repAdapter);

        updateEmptyState();
    }

    /**
     * Back, and the home arrow through onOptionsItemSelected, ask for confirmation and then finish
     * without saving. A failure while building the dialog is reported instead of crashing.
     */
    @Override
    public void onBackPressed() {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(TranslationStore.lookup("wt_are_you_sure"))
                    .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                    .setPositiveButton(TranslationStore.lookup("ok_string"), (DialogInterface.OnClickListener) (dialog, which) -> onExitConfirmed(dialog, which))
                    .create()
                    .show();
        } catch (Exception e) {
            AppSettings.crashReporter.report(e);
        }
    }

    /**
     * Long-press drag moves sets up or down and swaps their numbers. A swipe either way removes
     * the set through removeRep.
     */
    ItemTouchHelper.Callback swipeCallback = new ItemTouchHelper.Callback() {
        // dragStart is the position where the current drag began and dragEnd its latest target.
        // Both are -1 between drags.
        int dragStart = -1;
        int dragEnd = -1;

        // Both positions are ignored; the whole list is redrawn once the drag ends.
        private void refreshAfterMove(int fromPos, int toPos) {
            repAdapter.notifyDataSetChanged();
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            int fromPos = source.getAdapterPosition();
            int toPos = target.getAdapterPosition();
            if (dragStart == -1) {
                dragStart = fromPos;
            }
            dragEnd = toPos;
            // After the move, numbers are swapped pairwise back along the range so they follow
            // list order again. Moving position 0 to 1 with numbers 1, 2 gives the order 2, 1
            // before the swap and 1, 2 after it.
            repAdapter.moveItem(fromPos, toPos);
            if (fromPos < toPos) {
                for (int i = toPos - 1; i >= fromPos; i--) {
                    swapRepNumbers(i, i + 1);
                }
            } else {
                for (int i = toPos + 1; i <= fromPos; i++) {
                    swapRepNumbers(i, i - 1);
                }
            }
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The list is refreshed only when the drag ended somewhere other than where it began.
            // The fields are then reset for the next drag.
            if (dragStart != -1 && dragEnd != -1 && dragStart != dragEnd) {
                refreshAfterMove(dragStart, dragEnd);
            }
            dragStart = -1;
            dragEnd = -1;
        }

        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {

            removeRep(viewHolder.getAdapterPosition());
        }
    };

    private static Long getRepExerciseId(SessionRepModel m) {
        return m.entity.ExerciseId;
    }

    /**
     * Finishes with RESULT_OK only after validation passes and the session has been handed to the
     * repository.
     */
    private void saveSession(boolean forceSave) {

        if (isSessionValid(forceSave)) {
            if (persistSession()) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * All groups' sets are flattened into one list in group order, so every exercise is saved, not
     * only the one shown. It always returns true.
     */
    private boolean persistSession() {
        List<WorkoutSessionRep> newReps = new ArrayList<>();

        for (Map.Entry<Long, List<SessionRepModel>> entry : exerciseEntries) {
            List<SessionRepModel> models = entry.getValue();
            newReps.addAll(Stream.of(models)
                    .map(m -> extractEntity(m))
                    .toList());
        }

        WorkoutSessionRepository repository = new WorkoutSessionRepository();
        repository.saveSessionWithReps(session, newReps, sessionDate);
        return true;
    }

    private static WorkoutSessionRep extractEntity(SessionRepModel m) {
        return m.entity;
    }

    private static Long getExerciseId(WorkoutSessionRep m) {
        return m.ExerciseId;
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        saveSession(true);
    }

    private void onPickFirstClick(View v) {
        openExercisePicker();
    }

    private void onPickSecondClick(View v) {
        openExercisePicker();
    }

    private static boolean hasSets(Map.Entry<Long, List<SessionRepModel>> entry) {
        return entry.getValue().size() > 0;
    }

    /**
     * The Long key is unboxed, so the values are compared as numbers, not as object references.
     */
    private static boolean matchesExerciseId(String id, Map.Entry<Long, List<SessionRepModel>> entry) {
        return entry.getKey() == Long.parseLong(id);
    }

    /**
     * Reuses the existing set list for an id already in exerciseEntries, so sets survive a new
     * pick; an unknown id gets an empty list.
     */
    private Map.Entry<Long, List<SessionRepModel>> buildEntryForId(String id) {
        List<SessionRepModel> reps = Stream.of(exerciseEntries)
                .filter(e -> matchesExerciseId(id, e))
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse(new ArrayList<>());
        return new AbstractMap.SimpleEntry<>(Long.parseLong(id), reps);
    }

    private static boolean hasNoSets(Map.Entry<Long, List<SessionRepModel>> entry) {
        return entry.getValue().size() == 0;
    }

    /**
     * Exchanges only the number fields; the list order is left to the adapter.
     */
    private void swapRepNumbers(int index1, int index2) {
        SessionRepModel model1 = repAdapter.getItem(index1);
        SessionRepModel model2 = repAdapter.getItem(index2);
        int tmp = model1.entity.number;
        model1.entity.number = model2.entity.number;
        model2.entity.number = tmp;
    }

    private boolean matchesCurrentExercise(Map.Entry<Long, List<SessionRepModel>> entry) {
        return entry.getKey() == exerciseId;
    }

    /**
     * Orders groups by where their exercise id first appears in sourceList. The ids are list
     * indexes, so the subtraction cannot overflow.
     */
    private static int compareByIndex(List<Long> sourceList, Map.Entry<Long, List<SessionRepModel>> e1, Map.Entry<Long, List<SessionRepModel>> e2) {
        return sourceList.indexOf(e1.getKey()) - sourceList.indexOf(e2.getKey());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // activity must be set before any handler below runs, because they all use it instead of
        // this.
        binding = ActivitySessionEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        binding.loader.setMainView(binding.recyclerView);

        binding.floatingActionButton.setOnClickListener(v -> onAddClick(v));

        binding.spinnerLayout.setOnClickListener(v -> onPickFirstClick(v));
        binding.spinnerButton.setOnClickListener(v -> onPickSecondClick(v));


        ItemTouchHelper itemTouchHelperCallback = new ItemTouchHelper(swipeCallback);
        itemTouchHelperCallback.attachToRecyclerView(binding.recyclerView);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                ImageButton bMore = view.findViewById(R.id.bMore);
                if (RecyclerItemClickListener.isTouchInside(bMore, e)) {
                    PopupMenu popupMenu = new PopupMenu(view.getContext(), bMore, Gravity.END);
                    MenuInflater inflater = getMenuInflater();
                    inflater.inflate(R.menu.listitem_session_rep, popupMenu.getMenu());
                    MenuUtils.styleMenu(popupMenu.getMenu());
                    popupMenu.getMenu().findItem(R.id.action_edit)
                            .setTitle(TranslationStore.lookup("menu_edit_account"));
                    popupMenu.getMenu().findItem(R.id.action_copy)
                            .setTitle(TranslationStore.lookup("st_copy"));
                    popupMenu.getMenu().findItem(R.id.action_delete)
                            .setTitle(TranslationStore.lookup("menu_delete"));
                    MenuUtils.forceShowIcons(popupMenu);
                    popupMenu.setOnMenuItemClickListener(item -> {
                        switch (item.getItemId()) {
                            case R.id.action_edit:
                                openRepEditor(position);
                                return true;
                            case R.id.action_delete:
                                removeRep(position);
                                return true;
                            case R.id.action_copy:
                                duplicateRep(position);
                                return true;
                        }
                        return false;
                    });
                    popupMenu.show();
                } else {
                    openRepEditor(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

        }));

        // The intent must carry extras: "id" for an existing session, or "date" for a new one.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("id")) {
            session = ActiveRecord.selectByColumnVal(WorkoutSession.class, "_id", extras.getLong("id"));
        } else {
            sessionDate = new Date(extras.getLong("date"));
            session = new WorkoutSession();
            session.id_user = (int) Settings.getLoggedUserId();
        }

        getSupportActionBar().setTitle(TranslationStore.lookup("session_editor"));
        // The workout's full name is shown as the subtitle only when the session is linked to a
        // workout.
        if (session.id_workout > 0L) {
            Workout currentWorkout = ActiveRecord.selectById(Workout.class, session.id_workout);
            WorkoutModel workout = new WorkoutModel(currentWorkout);
            getSupportActionBar().setSubtitle(workout.getFullName());
        }

        // Sets come back ordered by their stored number across the whole session. That order
        // decides which exercise appears first.
        List<WorkoutSessionRep> allReps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                new Query(WorkoutSessionRep.class)
                        .where("session_id", session._id)
                        .orderBy("number")
        );

        // groupBy keeps each group's sets in stream order but gives no order between groups. The
        // LinkedHashSet of ids keeps first-appearance order, and the sort below restores it.
        exerciseEntries = Stream
                .of(allReps)
                .map(SessionRepModel::new)
                .groupBy(m -> getRepExerciseId(m))
                .toList();
        List<Long> exerciseIds = Stream
                .of(new LinkedHashSet<>(Stream.of(allReps)
                        .map(r -> getExerciseId(r))
                        .toList()))
                .toList();

        Collections.sort(exerciseEntries, (e1, e2) -> compareByIndex(exerciseIds, e1, e2));

        // Numbers restart at 1 in each exercise. For stored sets 1, 2, 3 of exercises A, B, A,
        // group A gets 1, 2 and group B gets 1.
        for (Map.Entry<Long, List<SessionRepModel>> entry : exerciseEntries) {
            List<SessionRepModel> reps = entry.getValue();
            for (int i = 0; i < reps.size(); i++) {
                reps.get(i).entity.number = i + 1;
            }
        }

        showCurrentExercise();

        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.session_editor, menu);
        menu.findItem(R.id.action_save)
                .setTitle(TranslationStore.lookup("st_save"));
        MenuUtils.styleMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_save:
                // A normal save (false) asks first when some exercise has no sets.
                saveSession(false);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Once the activity is paused, no removed set is kept for undo any more.
     */
    @Override
    public void onPause() {
        super.onPause();
        removedReps.clear();
    }

    /**
     * With existing sets, the last one is sent as a template with "values_only". With no sets, the
     * editor gets only the exercise id and "is_new".
     */
    public void openNewRepEditor() {
        Intent intent = new Intent(activity, ActivitySessionRep.class);
        intent.putExtra("exercise_id", exerciseId);
        intent.putExtra("is_new", true);
        if (repAdapter.getItemCount() > 0) {
            intent.putExtra("entity", repAdapter.getItem(repAdapter.getItemCount() - 1).entity);
            intent.putExtra("values_only", true);
        }
        activity.startActivityForResult(intent, 2);
    }

    /**
     * The picker gets the current exercise and every group with its set count. Its result arrives
     * in onActivityResult under request code 1.
     */
    public void openExercisePicker() {
        // each item is "<exerciseId>.<number of sets>"
        List<String> selectedExercises = new ArrayList<>();
        for (Map.Entry<Long, List<SessionRepModel>> e : exerciseEntries) {
            selectedExercises.add(e.getKey() + "." + e.getValue().size());
        }

        Intent intent = new Intent(activity, ActivityExercisesList.class);
        intent.putExtra("exercise_id", exerciseId);
        intent.putStringArrayListExtra("exercise_list", new ArrayList<String>(selectedExercises));
        activity.startActivityForResult(intent, 1);
    }
}
