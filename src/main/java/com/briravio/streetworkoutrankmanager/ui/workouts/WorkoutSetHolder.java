/*
 * Binds one workout set to a RecyclerView row: a title, a value label worded by set type, one
 * child view per exercise norm, and the add and menu controls. The constructor wires the fixed
 * buttons once, while bind stores the set and rebuilds the norm views each time the row is reused.
 * Every click handler reads workoutSet, so bind must run before any of them. Dialog choices change
 * the bound model's norms list or entity value in place and then report through the optional
 * listener; with no listener set, the change is made but nobody is notified.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.lanlator.common.models.WorkoutNormModel;

import app.ui.binding.SetItemBinding;
import app.enums.CounterLabel;
import app.enums.SetType;
import app.i18n.TranslationStore;
import app.model.WorkoutSetListener;
import app.model.WorkoutSetModel2;
import app.billing.DeclensionFormatter;
import dates.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSetHolder extends RecyclerView.ViewHolder {
    Context context;
    SetItemBinding binding;
    WorkoutSetModel2 workoutSet;
    WorkoutSetListener listener;
    /**
     * Set by bind; when false the value editor returns at once, norm taps open the exercise screen
     * instead of a menu, and the add and menu controls are hidden.
     */
    private boolean editable;

    public WorkoutSetHolder(View itemView, Context context)
    {
        super(itemView);
        this.context = context;
        // Binding is taken from the already inflated row view, so its child views resolve against
        // this row.
        this.binding = SetItemBinding.bind(itemView);
        binding.addExerciseButton.setText(TranslationStore.lookup("wt_add_exercise"));
        binding.addExerciseButton.setOnClickListener(v -> onAddButtonClick(v));
        binding.menuIcon.setOnClickListener(v -> onMenuButtonClick(v));
        binding.rounds.setOnClickListener(v -> onValueButtonClick(v));

    }

    /**
     * For time_based sets, value is read as seconds: whole hours use the hour word, other whole
     * minutes use the minute word, and anything else gets a formatted duration. Traced: 7200 gives
     * 2 hours; 5400 leaves 1800 after %3600 but 0 after %60, so 90 minutes; 95 fails both tests
     * and goes to formatDuration. A value of 0 skips the hour branch and takes the minute branch
     * with 0.
     */
    private void updateValueText() {
        // Set types other than the three handled leave text null, and that null is what the label
        // receives.
        String text = null;
        if (workoutSet.setType == SetType.fixed_rounds) {
            text = DeclensionFormatter.getDeclension(CounterLabel.Round, workoutSet.entity.value, false);
            binding.rounds.setText(text);

        } else if (workoutSet.setType == SetType.drop) {
            text = SetType.drop.getTitle();
        } else if (workoutSet.setType == SetType.time_based) {
            int value = workoutSet.entity.value;
            if(value >= 3600 && value%3600==0) {
                text = DeclensionFormatter.getDeclension(CounterLabel.Hour, value/3600, false);
            } else if(value%60 == 0) {
                text = DeclensionFormatter.getDeclension(CounterLabel.Minute, value/60, false);
            } else {
                text = DateUtils2.formatDuration(value);
            }
        }
        binding.rounds.setText(text);
    }

    private void onAddButtonClick(View v) {
        onAddExercise(v);
    }
    private void onMenuButtonClick(View v) {
        showSetMenu();
    }
    private void onValueButtonClick(View v) {
        showValueEditor();
    }
    /**
     * Returning true consumes the long press, so the same menu or screen opens without a following
     * click.
     */
    private boolean onItemLongClick(View v){
        onItemClick(v);
        return true;
    }
    private void onItemClick(View v) {
        // The cast holds because bind attaches this listener only to WorkoutNormView items.
        WorkoutNormView normView = (WorkoutNormView) v;
        if (!editable) {
            Intent intent = new Intent(context, ActivityExercise.class);
            intent.putExtra("externalId", normView.getModel().entity.id_norm);
            context.startActivity(intent);

        } else {
            List<CharSequence> listItems = new ArrayList<>();
            listItems.add(TranslationStore.lookup("menu_edit_account"));
            listItems.add(TranslationStore.lookup("st_copy"));

            // the first two entries are fixed, optional entries follow from index 2
            int position = 1;
            // Stays -1 when the entry is absent; dialog positions are never negative, so that
            // branch then cannot match. For the first of three norms, the positions are 0 and 1
            // for the fixed entries, 2 for move down, and 3 for delete.
            int moveUp = -1;
            if(workoutSet.norms.indexOf(normView.getModel()) > 0) {
                listItems.add(TranslationStore.lookup("wt_move_up"));
                moveUp = ++position;
            }

            int moveDown = -1;
            // A single-norm list gets neither move entry, so delete lands at position 2.
            if(workoutSet.norms.indexOf(normView.getModel()) < workoutSet.norms.size()-1) {
                listItems.add(TranslationStore.lookup("wt_move_down"));
                moveDown = ++position;
            }

            listItems.add(TranslationStore.lookup("menu_delete"));
            int deleteContact = ++position;

            CharSequence[] items = listItems.toArray(new CharSequence[listItems.size()]);

            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setTitle(normView.getModel().name);
            // Copies are needed because the anonymous listener can only capture effectively final
            // locals, and moveUp and moveDown are reassigned above.
            final int finalMoveUp = moveUp;
            final int finalMoveDown = moveDown;
            adb.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // item is the clicked position in the items array built above.
                    if (item == 0) {
                        if (listener != null)
                            listener.onSetMoved(workoutSet, workoutSet.norms.indexOf(normView.getModel()));

                    } else if (item == 1) {
                        // Appends the copy at the end of the list, using size as the insert index.
                        workoutSet.norms.add(workoutSet.norms.size(), normView.getModel().copy());
                        if (listener != null)
                            listener.onSetDeleted(workoutSet);

                    } else if (item == finalMoveUp) {
                        // The index is looked up again at click time; index - 1 is in range
                        // because move up is offered only when the norm was not first when the
                        // menu was built.
                        int index = workoutSet.norms.indexOf(normView.getModel());
                        java.util.Collections.swap(workoutSet.norms, index, index - 1);
                        if (listener != null)
                            listener.onSetDeleted(workoutSet);

                    } else if (item == finalMoveDown) {
                        int index = workoutSet.norms.indexOf(normView.getModel());
                        java.util.Collections.swap(workoutSet.norms, index, index + 1);
                        if (listener != null)
                            listener.onSetDeleted(workoutSet);
                    } else if(item == deleteContact) {
                        // remove(Object) takes out the first element equal to the model.
                        workoutSet.norms.remove(normView.getModel());
                        if (listener != null)
                            listener.onSetDeleted(workoutSet);
                    }
                }
            });
            AlertDialog alertDialog = adb.create();
            alertDialog.show();
        }
    }

    public void onAddExercise(View view) {
        if(listener!=null)
            listener.onSetSelected(workoutSet);
    }

    public void showValueEditor() {
        // Drop sets carry no editable value, so no dialog is shown for them.
        if(!editable || workoutSet.setType == SetType.drop)
            return;

        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        if (workoutSet.setType == SetType.fixed_rounds) {

            final UcNumberPicker picker = new UcNumberPicker(context);
            picker.setValue(workoutSet.entity.value);
            // A minimum of 1 keeps the round count positive.
            picker.setMinValue(1);
            picker.setIncrement(1);
            picker.setText(TranslationStore.lookup("wt_number_of_rounds"));
            adb.setView(picker);

            adb.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    workoutSet.entity.value = picker.getValue();
                    if (listener != null)
                        listener.onSetDeleted(workoutSet);
                }
            });
        } else  if (workoutSet.setType == SetType.time_based) {

            adb.setTitle(TranslationStore.lookup("st_duration"));

            final UcDurationPicker durationPicker = new UcDurationPicker(context);
            durationPicker.setTime(workoutSet.entity.value);
            adb.setView(durationPicker);

            adb.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    workoutSet.entity.value = durationPicker.getTime();
                    // A zero duration is replaced by 10, so a time-based set is never stored with
                    // length zero.
                    if (workoutSet.entity.value == 0){
                        workoutSet.entity.value = 10;
                    }

                    if (listener != null)
                        listener.onSetDeleted(workoutSet);
                }
            });
        }

        AlertDialog alertDialog = adb.create();
        alertDialog.show();

    }

    /**
     * Builds its entries like the norm menu: two fixed entries, then up to two entries from
     * position 2 that depend on listener checks, then delete last. With a null listener only three
     * entries appear and delete sits at position 2. Each position forwards to one listener
     * callback.
     */
    public void showSetMenu()
    {
        java.util.List<CharSequence> listItems = new ArrayList<>();

        listItems.add(TranslationStore.lookup("st_copy"));
        listItems.add(TranslationStore.lookup("menu_edit_account"));

        int position = 1;
        int moveUp = -1;
        if(listener!=null && listener.canMoveSet(workoutSet)) {
            listItems.add(TranslationStore.lookup("wt_move_up"));
            moveUp = ++position;
        }

        int moveDown = -1;
        if(listener!=null && listener.canDeleteSet(workoutSet)) {
            listItems.add(TranslationStore.lookup("wt_move_down"));
            moveDown = ++position;
        }

        listItems.add(TranslationStore.lookup("menu_delete"));
        int deleteContact = ++position;

        CharSequence[] items = listItems.toArray(new CharSequence[listItems.size()]);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);

        // Uses the title text already rendered by bind as the dialog title.
        adb.setTitle(binding.setTitle.getText());
        final int finalMoveUp = moveUp;
        final int finalMoveDown = moveDown;
        adb.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    if(listener!=null)
                        listener.onSetAdded(workoutSet);

                } else if (item == 1) {
                    if (listener != null)
                        listener.onSetRemoved(workoutSet);

                } else if (item == finalMoveUp) {
                    if (listener != null)
                        listener.onSetCopied(workoutSet);

                }  else if (item == finalMoveDown) {
                    if (listener != null)
                        listener.onSetUpdated(workoutSet);

                } else if (item == deleteContact) {
                    if(listener != null)
                        listener.onSetClicked(workoutSet);
                }
            }
        });

        AlertDialog alertDialog = adb.create();
        alertDialog.show();
    }


    public void setListener(WorkoutSetListener listener) {
        this.listener = listener;
    }


    /**
     * Rows are recycled, so the previous set's norm views are cleared before new ones are added,
     * and visibility is set in both branches.
     */
    public void bind(WorkoutSetModel2 workoutSet, boolean editable)
    {
        this.workoutSet = workoutSet;
        this.editable = editable;

        // Produces the translated set word followed by the set number, for example the word then 3
        // for set number 3.
        binding.setTitle.setText(String.format("%s %d",TranslationStore.lookup("wt_set"),this.workoutSet.entity.number));
        updateValueText();

        binding.norms.removeAllViews();
        for(WorkoutNormModel exerciseModel : this.workoutSet.norms) {
            WorkoutNormView item = new WorkoutNormView(context);
            item.setModel(exerciseModel);
            // Click and long-click listeners are attached per norm view, since these views are
            // created anew on every bind.
            item.setOnClickListener(v -> onItemClick(v));
            item.setOnLongClickListener(v -> onItemLongClick(v));
            binding.norms.addView(item);
        }

        if(!editable) {
            binding.addExerciseButton.setVisibility(View.GONE);
            binding.menuIcon.setVisibility(View.GONE);
        } else {
            binding.addExerciseButton.setVisibility(View.VISIBLE);
            binding.menuIcon.setVisibility(View.VISIBLE);
        }
    }


}
