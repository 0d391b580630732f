/*
 * Edits one workout program: its workout days are listed in a RecyclerView, and the screen can
 * add, copy, reorder (by drag or by menu) and remove days, and edit the program's name and
 * description. The program is looked up in onCreate from the intent, and loadWorkouts then builds
 * the adapter, so every handler that touches the adapter relies on that call having run. Each
 * change to the order rewrites dayNumber on the affected workout entities and saves them at once.
 * Removed days wait in removedModels until onPause deletes them from storage, which is what lets
 * the Snackbar undo bring them back.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.CustomEditText;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.i18n.TranslationStore;
import app.model.WorkoutModel2;
import app.billing.ProgramRepository;
import app.billing.WorkoutRepository;
import app.ui.binding.ProgramEditorBinding;

import dates.DateUtils2;
import text.util.StringUtils;
import menus.MenuUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityProgramEditor extends AppCompatActivity  {
    Context context;
    Program program;
    /**
     * Workouts already taken out of the list but not yet deleted from storage. Undo takes a model
     * out of this list, and onPause deletes whatever is left and then clears it.
     */
    List<WorkoutModel> removedModels = new ArrayList<>();
    private AbstractGenericAdapterWithFooter<WorkoutModel> adapter;
    ProgramEditorBinding binding;

    /**
     * Long-press drag moves rows up or down, and a swipe toward either side removes a row.
     * dragFrom keeps the first source position of a drag and dragTo the latest target, and both go
     * back to -1 when clearView ends the gesture.
     */
    ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        int dragFrom = -1;
        int dragTo = -1;


        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // onMove fires again each time the dragged row crosses a neighbour, so a long drag
            // reaches storage as a series of moves to the next position, each saved right away.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            if (dragFrom == -1) {
                dragFrom = fromPosition;
            }
            dragTo = toPosition;

            moveWorkout(fromPosition, toPosition);
            return true;
        }


        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            //remove from adapter
            removeWorkout(viewHolder.getAdapterPosition());
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only vertical drags and horizontal swipes are allowed, which keeps reordering apart
            // from deletion.
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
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
            int fp = dragFrom;
            dragTo = -1;
            dragFrom = -1;
        }
    };




    /**
     * The copy's day number is one more than the last row's dayNumber, or 1 when the list is
     * empty. With days 1..3, for example, the copy gets day 4. The source workout is read by its
     * _id, and its model is loaded through the repository before the loaded object is changed.
     */
    private void copyWorkout(int position) {
        int last_day = 0;
        if (adapter.getItemCount() > 0)
            last_day = adapter.getItem(adapter.getItemCount() - 1).entity.dayNumber;

        Workout workout = ActiveRecord.selectById(Workout.class, adapter.getItem(position).entity._id);

        WorkoutModel2 workoutModel = WorkoutRepository.loadWorkoutModel(workout);

        // The loaded workout's id, external id, name and description are reset, and dayNumber is
        // set to the next free day, before the repository save and before the row is appended.
        workout._id = -1;
        workout.id_external=0;
        workout.name = null;
        workout.Description = null;
        workout.dayNumber = ++last_day;

        WorkoutRepository.saveWorkout(workoutModel, false);

        binding.appBar.setExpanded(false);
        adapter.appendItem(new WorkoutModel(workout));
        // daysCount must grow to match the new row count. Then the list scrolls to the new last
        // row.
        saveProgram();
        binding.recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
    }



    //нажали на фабку
    private void onAddClick(View view) {
        addDay();
    }

    private void onEditClick(View view) {
        showEditDialog();
    }


    /**
     * Moves row n to position m. First the moving row's dayNumber is swapped with each row between
     * them, in turn. Only then is the adapter row moved. Trace for n=1, m=3 with days 1,2,3,4:
     * swapDays(1,2) gives rows 1 and 2 days 3 and 2, and swapDays(1,3) gives rows 1 and 3 days 4
     * and 3. The move then leaves the order 1,2,3,4. Each step saves two entities. When n equals m
     * no swaps run.
     */
    private void moveWorkout(int n, int m) {
        if (n<m){
            for (int i=n;i<m;i++){
                swapDays(n,i+1);
            }
        }else {
            for (int i=n;i>m;i--){
                swapDays(n,i-1);
            }
        }
        // Swaps address rows by their position before the move, so the adapter is moved only after
        // every swap is done.
        adapter.moveItem(n,m);
        adapter.refreshItem(n);
        adapter.refreshItem(m);
    }

    /**
     * The popup hides this action on the last row, so position+1 always names an existing row.
     */
    private void moveDown(int position) {
        moveWorkout(position, position+1);
    }


    /**
     * Exchanges the dayNumber of two rows and stamps both with the current device time. Both
     * entities are saved at once rather than in a batch.
     */
    private void swapDays(int n, int m) {
        WorkoutModel first, second;
        //swap dayNumber fields

        first = adapter.getItem(n);
        second = adapter.getItem(m);

        int firstDay = first.entity.dayNumber;
        first.entity.dayNumber = second.entity.dayNumber;
        second.entity.dayNumber = firstDay;

        first.entity.DeviceTime = DateUtils2.now();
        first.entity.save();
        second.entity.DeviceTime = DateUtils2.now();
        second.entity.save();
    }

    /**
     * The popup hides this action on the first row, so position-1 is never negative.
     */
    private void moveUp(int position) {
        moveWorkout(position, position-1);
    }

    /**
     * Queries the program's workouts by its external id, wraps each one, and installs a new
     * adapter that shows ListItemProgramDay rows. This runs at the end of onCreate and again when
     * the day editor returns, so changes made there show up here.
     */
    private void loadWorkouts() {
        List<WorkoutModel> dayModelList = new ArrayList<>();
        ProgramRepository programRepository = new ProgramRepository();
        List<Workout> workouts = programRepository.loadProgramWorkouts(program.idExternal);
        for (Workout workout: workouts){
            dayModelList.add(new WorkoutModel(workout));
        }
        adapter = new ModelListAdapter(context, dayModelList, ListItemProgramDay.class);
        binding.recycler.setAdapter(adapter);
    }
    /**
     * Called on create and after a save in the edit dialog, so the collapsing title and the
     * description stay in line with program.
     */
    private void updateHeader(){
        // set the extended title
        binding.collapsingToolbar.setTitle(program.name);
        binding.description.setText(program.description);
    }

    /**
     * The model is captured before the row is removed, so the undo action can put back the same
     * object at the same position.
     */
    private void removeWorkout(int position) {
        WorkoutModel removedModel = adapter.getItem(position);
        Snackbar.make(binding.recycler, TranslationStore.lookup("wte_workout_removed"), Snackbar.LENGTH_LONG)
                .setAction(TranslationStore.lookup("st_action_undo"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // remove returns false once onPause has already deleted and cleared the
                        // pending models. The undo then does nothing, because the workout is gone
                        // from storage.
                        if (!removedModels.remove(removedModel)) return;

                        binding.appBar.setExpanded(false);
                        // The restored row keeps its own dayNumber, and only the rows after it are
                        // renumbered to index+1. Restoring at index 1 keeps day 2 and moves the
                        // later rows to 3, 4 and so on.
                        adapter.insertItem(position, removedModel);
                        for (int i = position + 1; i < adapter.getItemCount(); i++) {
                            adapter.getItem(i).entity.dayNumber = i + 1;
                            adapter.getItem(i).entity.DeviceTime = DateUtils2.now();
                            adapter.getItem(i).entity.save();
                        }
                        adapter.notifyDataSetChanged();

                        binding.recycler.smoothScrollToPosition(position);
                        saveProgram();
                    }
                })
                .show();

//удалили его из контрола, из БД удаляем в onPause
        removedModels.add(removedModel);
        adapter.removeAt(position);

        // Renumbers every row from the removed position to the end so that dayNumber equals
        // index+1. Removing index 1 from days 1..4 leaves rows numbered 1, 2, 3.
        for (int i = adapter.getItemCount() - 1; i >= position; i--) {
            adapter.getItem(i).entity.dayNumber = i + 1;
            adapter.getItem(i).entity.DeviceTime = DateUtils2.now();
            adapter.getItem(i).entity.save();
        }
        adapter.notifyDataSetChanged();
        saveProgram();
    }

    /**
     * daysCount is taken from the adapter's item count, so this must run after each add, copy,
     * removal or undo to keep the count right.
     */
    private void saveProgram(){
            program.daysCount=adapter.getItemCount();
            program.deviceTime = DateUtils2.now();
            program.save();
    }

    /**
     * The day number comes from the last row's dayNumber plus one, and 1 when the list is empty.
     * The repository returns an existing workout for that program and day number or creates one.
     * The app bar is collapsed so the new row appended at the bottom can be seen.
     */
    public void addDay(){
//получаем последний день
        int last_day = 0;
        if (adapter.getItemCount() > 0)
            last_day = adapter.getItem(adapter.getItemCount() - 1).entity.dayNumber;

        Workout workout = WorkoutRepository.getOrCreateProgramWorkout(program.idExternal, ++last_day);

        binding.appBar.setExpanded(false);

        adapter.appendItem(new WorkoutModel(workout));
        saveProgram();
        binding.recycler.smoothScrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * The positive button gets a null listener at build time and its real handler in onShow. That
     * stops the dialog from closing by itself, so an empty name leaves it open.
     */
    public void showEditDialog(){
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context);
        View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_program_add, null);
        builder.setView(dialogView);
        TextInputLayout tiName;
        CustomEditText etName,etDesc;
        tiName = dialogView.findViewById(R.id.tiName);
        etName = dialogView.findViewById(R.id.etName);
        etDesc = dialogView.findViewById(R.id.etDesc);
        etDesc.setHint(TranslationStore.lookup("st_description"));
        tiName.setHint(TranslationStore.lookup("enterName"));
        tiName.setCounterMaxLength(80);

        etName.setText(program.name);
        etDesc.setText(program.description);

        AlertDialog dialog = builder.setTitle(TranslationStore.lookup("menu_edit_account"))
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .setPositiveButton(TranslationStore.lookup("ok_string"), null)
                .create();

        //To avoid close dialog!
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                // The dialog's buttons can be fetched once it is shown, which is why the handler
                // is attached here and not on the builder.
                Button b = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        String name;
                        String desc;
                        name = etName.getText().toString();
                        desc = etDesc.getText().toString();
                        // An empty name returns without saving or dismissing. An empty description
                        // is accepted.
                        if (StringUtils.isEmpty(name)) return;

                        program.name = name;
                        program.description = desc;
                        saveProgram();
                        updateHeader();
                        dialogInterface.dismiss();
                    }
                });
            }
        });

        dialog.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 belongs to the day editor started from a row click, and the reload picks
        // up its changes.
        if (requestCode==1){
            //Обновить упражнения
            loadWorkouts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        binding = ProgramEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;


        // Setting ToolBar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.fab.setOnClickListener(this::onAddClick);
        binding.editIcon.setOnClickListener(this::onEditClick);

        // The intent must carry extras with a long "id_external", or getExtras() returns null and
        // this line throws. The value is matched against the external_id_program column.
        program = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", getIntent().getExtras().getLong("id_external"));



        updateHeader();



        // The touch helper and the click listener are attached before loadWorkouts sets the
        // adapter, at the end of onCreate.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(binding.recycler);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(llm);



        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(
                context, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent event) {
                final ImageButton b = view.findViewById(R.id.bMore);
                // A touch on the row's bMore button opens the action popup. A touch anywhere else
                // opens the day editor.
                if (RecyclerItemClickListener.isTouchInside(b, event)) {
                    PopupMenu popup = new PopupMenu(view.getContext(), b, Gravity.END);
                    getMenuInflater().inflate(R.menu.listitem_programday, popup.getMenu());
                    popup.getMenu().findItem(R.id.action_copy).setTitle(TranslationStore.lookup("st_copy"));
                    MenuItem mi_up = popup.getMenu().findItem(R.id.action_move_up);
                    mi_up.setTitle(TranslationStore.lookup("wt_move_up"));
                    // Move up is hidden on the first row, and move down is hidden on the last row
                    // that countNonNull reports.
                    mi_up.setVisible(position > 0);

                    MenuItem mi_down = popup.getMenu().findItem(R.id.action_move_down);
                    mi_down.setTitle(TranslationStore.lookup("wt_move_down"));
                    mi_down.setVisible(position < adapter.countNonNull()-1);

                    popup.getMenu().findItem(R.id.action_delete).setTitle(TranslationStore.lookup("menu_delete"));
                    MenuUtils.forceShowIcons(popup);


                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            switch (menuItem.getItemId()) {
                                case R.id.action_delete:
                                    removeWorkout(position);
                                    return true;
                                case R.id.action_move_down:
                                    moveDown(position);
                                    return true;
                                case R.id.action_move_up:
                                    moveUp(position);
                                    return true;
                                case R.id.action_copy:
                                    copyWorkout(position);
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });
                    popup.show();
                } else {
                    // full-item click logic
//Start programDayEditor for position

                    Intent intent = new Intent(context, ActivityProgramDayEditor.class);
                    // The program's _id goes under the "id_external" key, and the 1-based day
                    // number is position+1.
                    intent.putExtra("id_external", program._id);
                    intent.putExtra("day_number", position + 1);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        })
        );
        loadWorkouts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){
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
        // This is the only place the workouts removed in this session are deleted from storage.
        // After the clear, any Snackbar undo that is still showing finds nothing to restore.
        for (WorkoutModel wm : removedModels) {
            WorkoutRepository.deleteWorkout(wm.entity);
        }
        removedModels.clear();
    }
}
