/*
 * Lets the user edit a session's exercise list and pick one exercise from it. The intent supplies
 * entries as id.order strings plus a default exercise id, which become list rows with one marked
 * selected. Rows can be reordered by long-press drag, removed by swipe with an undo snackbar, or
 * added through the exercise picker started for a result. Tapping a row closes the screen and
 * returns the tapped id and all ids in their current order. exerciseEntries keeps the parsed pairs
 * so an added exercise can recover its original order value.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExerciseSelect;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

import app.media.AdManager;
import app.ui.binding.SessionExercisesListBinding;
import app.billing.ExerciseCache;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;
import app.i18n.TranslationStore;
import app.model.ExerciseSummaryModel;

public class ActivityExercisesList extends AppCompatActivity {

    SessionExercisesListBinding binding;

    /**
     * Set to this in onCreate; openExercisePicker and setupList use it, so they must run after
     * that assignment.
     */
    ActivityExercisesList activity;
    ModelListAdapter<ExerciseSummaryModel, ListItemSessionExerciseChoose> adapter;
    List<androidx.core.util.Pair<Long, Integer>> exerciseEntries;
    /**
     * Items swiped away during this visit. Undo takes an item back out, and onPause clears the
     * list.
     */
    List<ExerciseSummaryModel> removedItems = new ArrayList<>();

    private void onAddClick(View view) {
        openExercisePicker();
    }

    /**
     * Puts the swiped item back at the index captured in removeExercise, scrolls to it and
     * refreshes the empty-state view.
     */
    private void undoRemove(ExerciseSummaryModel removedItem, int index, View v) {
        removedItems.remove(removedItem);

        adapter.insertItem(index, removedItem);

        binding.recycler.scrollToPosition(index);

        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    private static boolean isSameExerciseId(long exerciseId, androidx.core.util.Pair<Long, Integer> p) {
        return p.first == exerciseId;
    }

    private static long getExerciseId(androidx.core.util.Pair<Long, Integer> p) {
        return p.first;
    }

    /**
     * Builds a row model from an (id, order) pair. The name comes from the exercise cache, and
     * only the row whose id equals defSel is marked selected.
     */
    private static ExerciseSummaryModel toListItem(long defSel, androidx.core.util.Pair<Long, Integer> p) {
        ExerciseSummaryModel res = new ExerciseSummaryModel();

        res.id = p.first;
        res.selected = defSel == res.id;
        res.name = ExerciseCache.getName(res.id);
        res.sortOrder = p.second;
        return res;
    }

    /**
     * Shows the list when it has rows; otherwise the loader shows the no-exercises message.
     */
    private void updateEmptyState() {

        if (adapter.getItemCount() > 0)
            binding.loader.showMainView();
        else
            binding.loader.setError(TranslationStore.lookup("se_no_exercises_yet"));
    }

    /**
     * Captures the item and its index first, because the undo action still needs both after
     * adapter.removeAt drops the row.
     */
    private void removeExercise(int index) {

        // copy item before adapter removes it
        ExerciseSummaryModel removedItem = adapter.getItem(index);

        // show undo dialog
        ActivityExercisesList activity = this;

        Snackbar.make(binding.recycler, TranslationStore.lookup("se_exercise_removed"), Snackbar.LENGTH_LONG)
                .setAction(TranslationStore.lookup("st_action_undo"), v -> activity.undoRemove(removedItem, index, v))
                .show();

        removedItems.add(removedItem);
        adapter.removeAt(index);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    /**
     * Swipe removes a row, and drag reorders rows live through adapter.moveItem. dragFrom and
     * dragTo record the start and the last target of the current gesture, and both are -1 between
     * gestures.
     */
    ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {

        int
                dragFrom = -1, dragTo = -1;

        private void refreshAfterMove (int from, int to) {
            adapter.notifyDataSetChanged();
        }

        // 3 is UP|DOWN (1+2) and 48 is START|END (16+32) in ItemTouchHelper flag values.
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // drag: up | down, swipe: start | end
            return ItemTouchHelper.Callback.makeMovementFlags(3, 48);
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView,
                              RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // Positions are read at each step of the drag. dragFrom keeps only the first source,
            // so a drag across several rows still records where it began.
            int from = viewHolder.getAdapterPosition(), to = target.getAdapterPosition();

            if (dragFrom == -1)
                dragFrom = from;
            dragTo = to;

            adapter.moveItem(from, to);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
            removeExercise(viewHolder.getAdapterPosition()); // remove swiped item
        }

        // Runs when a gesture ends. It does one full refresh only if the row ended at a new
        // position, then resets both trackers for the next drag.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            if (!(dragFrom == -1) && !(dragTo == -1))
                if (!(dragFrom == dragTo))
                    refreshAfterMove(dragFrom, dragTo);

            dragTo = -1;
            dragFrom = -1;
        }
    };

    /**
     * Picks the selected id: defSelection when it appears in the entries, else the first entry's
     * id, else 0 for an empty list. For example, ids 5 and 9 with defSelection 7 select 5.
     */
    private void setupList (List<androidx.core.util.Pair<Long, Integer>> entries, long defSelection) {

        long sel = Stream.of(entries)
                .filter(atom -> isSameExerciseId(defSelection, atom))
                .mapToLong(ActivityExercisesList::getExerciseId)
                .findFirst()
                .orElse(entries.size() > 0?
                        entries.get(0).first : 0L);

        // set up recycler view
        List<ExerciseSummaryModel> adapterItems = Stream.of(entries)
                .map(atom -> toListItem(sel, atom))
                .toList();

        adapter = new ModelListAdapter<>(activity, adapterItems, ListItemSessionExerciseChoose.class);
        binding.recycler.setAdapter(adapter);

        updateEmptyState();
    }

    /**
     * Request code 1 is the value onActivityResult checks for.
     */
    public void openExercisePicker() {
        Intent intent = new Intent(activity, ActivityExerciseSelect.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {

                // get response data
                long addedId = data.getLongExtra ("externalId", -1);

                // A missing externalId yields -1. The new row is unselected and appended at the
                // end. It takes its order value from the original entries when the exercise was
                // already there, else 0.
                ExerciseSummaryModel model = new ExerciseSummaryModel();
                model.name = ExerciseCache.getName(addedId);
                model.id = addedId;
                model.selected = false;
                model.sortOrder = Stream.of(exerciseEntries)
                        .filter(atom -> atom.first == addedId)
                        .mapToInt(atom -> atom.second)
                        .findFirst().orElse(0);

                adapter.appendItem(model);
                updateEmptyState();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SessionExercisesListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        // toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("wtp_execrcises_list"));

        ActivityExercisesList activity = this;

        // fab button
        binding.fab.setOnClickListener(activity::onAddClick);

        // loader settings
        binding.loader.setMainView(binding.recycler);

        // touch helper for swipe and drag
        new ItemTouchHelper(touchCallback).attachToRecyclerView(binding.recycler);

        // layout manager
        LinearLayoutManager moveLayoutManager = new LinearLayoutManager(activity);

        binding.recycler.setLayoutManager(moveLayoutManager);

        // decoration
        binding.recycler.addItemDecoration(new DividerItemDecoration(activity));

        // listener
        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, MotionEvent e) {
                        // The result carries the tapped id and every row id in current order as
                        // plain id strings without the order part, so removals, moves and
                        // additions are all reflected.
                        long id = adapter.getItem(position).id;

                        Intent i = new Intent();
                        i.putExtra ("exercise_id", id);
                        ArrayList<String> result = new ArrayList<>();

                        for (ExerciseSummaryModel model: adapter.getItems()) {
                            result.add(String.valueOf(model.id));
                        }

                        i.putStringArrayListExtra("exercise_list", result);
                        setResult(RESULT_OK, i);
                        finish();
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {  }
                }));

        // map input from intent into list of IDs.
        Bundle b = getIntent().getExtras();
        long defSelection = b.getLong("exercise_id");
        ArrayList<String> entries = b.getStringArrayList("exercise_list");
        exerciseEntries = new ArrayList<>();

        // entry format: "exercise_id.exercise_order"
        List<androidx.core.util.Pair<Long, Integer>> ids = new ArrayList<>();

        // Each entry is split on a literal dot, escaped because split takes a regex, so "12.3"
        // gives id 12 and order 3. An entry without a dot or with non-numeric parts throws.
        for (String s: entries) {
            String[] parts =  s.split("\\.");
            long exerciseId = Long.parseLong(parts[0]);
            int exerciseOrder = Integer.parseInt(parts[1]);

            ids.add(new androidx.core.util.Pair<>(exerciseId, exerciseOrder));
            // The same pairs are kept in exerciseEntries for the order lookup in onActivityResult,
            // while ids feeds the adapter.
            exerciseEntries.add(new androidx.core.util.Pair<>(exerciseId, exerciseOrder));
        }

        setupList (ids, defSelection);
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // home button in the action bar closes the screen
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Swiped items are forgotten once the screen pauses.
        removedItems.clear();
    }
}
