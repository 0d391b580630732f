/*
 * Shows one workout set as a RecyclerView row: a title with the set number, a rounds or duration
 * label, and one ListItemWorkoutNorm view per norm in the set's list. bind stores the model and
 * the editable flag that the click handlers later read, so it has to run before any click. In
 * read-only mode a norm tap opens the exercise screen. In editable mode, taps on norms, on the
 * rounds label and on the set menu open dialogs whose choices either change workoutSet in place or
 * hand the set to the WorkoutSetListener. Nothing here redraws the row after a change; only the
 * listener callbacks are told.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.lanlator.common.enums.CountUnit;
import com.lanlator.common.enums.SetType;
import com.lanlator.common.models.WorkoutNormModel;
import com.nau.streetworkoutrankmanager.R;

import formatters.UnitFormatter;

import workoutset.WorkoutSetListener;
import workoutset.WorkoutSetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import localization.Strings;

import timing.Clock;

public class ListItemWorkoutSet extends RecyclerView.ViewHolder {

    /**
     * Model currently shown; replaced on each bind and shared with the dialog callbacks, which
     * edit its norms and entity value directly.
     */
    WorkoutSetModel workoutSet;
    @BindView(R.id.tvSetTitle)
    TextView tvSetTitle;
    @BindView(R.id.tvRounds)
    TextView tvRounds;
    @BindView(R.id.ivSetMenu)
    ImageView ivSetMenu;
    @BindView(R.id.llNorms)
    LinearLayout llNorms;
    @BindView(R.id.bAddExercise)
    Button bAddExercise;
    Context context;
    /**
     * Set by bind; it decides whether a norm tap opens the exercise or the edit menu, and it gates
     * the rounds dialog and the add and menu buttons.
     */
    private boolean editable;

    /**
     * May be null. Each callback call is guarded, so without a listener the norm list is still
     * edited but nobody is notified.
     */
    WorkoutSetListener listener;

    public void setListener(WorkoutSetListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the annotated fields first, since bAddExercise stays null until ButterKnife.bind has
     * run.
     */
    public ListItemWorkoutSet(View itemView, Context context) {
        super(itemView);
        this.context = context;
        ButterKnife.bind(this, itemView);
        bAddExercise.setText(Strings.localize("wt_add_exercise"));
    }

    /**
     * Builds the label from setType and entity.value. Time-based values are seconds, shown in the
     * largest unit that divides them evenly: 7200 gives 2 hours, 120 gives 2 minutes, and 90 falls
     * through to Clock.formatDuration. Any other set type leaves text null, which empties the
     * label.
     */
    private void updateRoundsText() {
        String text = null;

        if (workoutSet.setType == SetType.fixed_rounds) {
            text = UnitFormatter.format(CountUnit.Round, workoutSet.entity.value, false);
        } else if (workoutSet.setType == SetType.drop) {
            text = SetType.drop.title();
        } else if (workoutSet.setType == SetType.time_based) {
            int value = workoutSet.entity.value;

            if (value >= 3600 && (value % 3600 == 0)) {
                value /= 3600;
                text = UnitFormatter.format(CountUnit.Hour, value, false);
            } else if (value % 60 == 0) {
                value /= 60;
                text = UnitFormatter.format(CountUnit.Minute, value, false);
            } else {
                text = Clock.formatDuration(value);
            }
        }

        tvRounds.setText(text);
    }



    public void bind(final WorkoutSetModel model, boolean editable) {
        workoutSet = model;
        this.editable = editable;

        tvSetTitle.setText(String.format("%s %d", Strings.localize("wt_set"), workoutSet.entity.number));

        updateRoundsText();

        // The holder is reused by RecyclerView, so norm views left from the previous set are
        // dropped before the new ones are added.
        llNorms.removeAllViews();

        for (WorkoutNormModel m : model.norms) {

            ListItemWorkoutNorm norm = new ListItemWorkoutNorm(context);

            norm.setModel(m);

            // Both handlers cast the view back to ListItemWorkoutNorm, so only these norm views
            // may be given them.
            norm.setOnClickListener(this::onNormClick);

            norm.setOnLongClickListener(this::onNormLongClick);

            llNorms.addView(norm);
        }

        if (!editable) {
            bAddExercise.setVisibility(View.GONE);
            ivSetMenu.setVisibility(View.GONE);
        } else {
            bAddExercise.setVisibility(View.VISIBLE);
            ivSetMenu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * A long press acts like a tap; returning true consumes it, so no plain click follows.
     */
    private boolean onNormLongClick(View v) {
        onNormClick(v);
        return true;
    }

    /**
     * Read-only rows open ActivityExercise for the norm's id_norm under the extra key externalId.
     * Editable rows get a menu whose first two items are fixed and whose move items appear only
     * when the norm can move that way.
     */
    private void onNormClick(View v) {
        ListItemWorkoutNorm norm = (ListItemWorkoutNorm) v;

        if (!editable) {
            Intent intent = new Intent(context, ActivityExercise.class);

            intent.putExtra("externalId", norm.getModel().entity.id_norm);

            context.startActivity(intent);
        } else {

            List<CharSequence> list = new ArrayList<>();

            list.add(Strings.localize("menu_edit_account"));
            list.add(Strings.localize("st_copy"));

            // Positions of the optional move items shift the delete item; -1 marks an absent item
            int moveUpIndex = -1, moveDownIndex = -1, deleteIndex;

            // Example: for the first of three norms the items are 0 edit, 1 copy, 2 move down and
            // 3 delete, and moveUpIndex stays -1, which no tapped position can equal. For a lone
            // norm, delete lands at 2.
            int index = 2;
            if (workoutSet.norms.indexOf(norm.getModel()) > 0) {
                list.add(Strings.localize("wt_move_up"));
                moveUpIndex = index++;
            }

            if (workoutSet.norms.indexOf(norm.getModel()) < workoutSet.norms.size() - 1) {
                list.add(Strings.localize("wt_move_down"));
                moveDownIndex = index++;
            }

            list.add(Strings.localize("menu_delete"));
            deleteIndex = index;

            CharSequence[] items = list.toArray(new CharSequence[list.size()]);
            // Copied into finals because the anonymous listener can only capture effectively final
            // locals.
            final int finalDeleteIndex = deleteIndex;
            final int finalMoveDownIndex = moveDownIndex;
            final int finalMoveUpIndex = moveUpIndex;

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.r(norm.getModel().name);
            builder.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Edit receives the norm's position so the listener can find it in the set.
                    if (which == 0) {
                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onNormEdit(workoutSet, workoutSet.norms.indexOf(norm.getModel()));
                        }
                    } else if (which == 1) {
                        // Adding at size appends the copy after the last norm.
                        workoutSet.norms.add(workoutSet.norms.size(), norm.getModel().copy());
                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onSetChanged(workoutSet);
                        }
                    } else if (which == finalMoveUpIndex) {
                        int index = workoutSet.norms.indexOf(norm.getModel());
                        // Swaps with the previous norm; move up is only offered when the index was
                        // above 0.
                        Collections.swap(workoutSet.norms, index, index - 1);
                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onSetChanged(workoutSet);
                        }
                    } else if (which == finalMoveDownIndex) {
                        int index = workoutSet.norms.indexOf(norm.getModel());
                        // index + 1 exists because move down is only offered when the norm was not
                        // last.
                        Collections.swap(workoutSet.norms, index, index + 1);
                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onSetChanged(workoutSet);
                        }
                    } else if (which == finalDeleteIndex) {
                        workoutSet.norms.remove(norm.getModel());
                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onSetChanged(workoutSet);
                        }
                    }

                }
            });

            builder.a().show();

        }
    }

    /**
     * Tapping the rounds label edits entity.value in a picker dialog, only in editable mode and
     * not for drop sets, whose label shows just the type title.
     */
    @OnClick(R.id.tvRounds)
    public void changeRoundsCount() {
        if (editable && workoutSet.setType != SetType.drop) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            if (workoutSet.setType == SetType.fixed_rounds) {

                final UcNumberPicker picker = new UcNumberPicker(context);
                picker.setValue(workoutSet.entity.value);
                // The round count cannot go below 1 and changes one at a time.
                picker.setMinValue(1);
                picker.setIncrement(1);
                picker.setText(Strings.localize("wt_number_of_rounds"));
                builder.s(picker);
                builder.o(Strings.localize("ok_string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        workoutSet.entity.value = picker.getValue();

                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onSetChanged(workoutSet);
                        }


                    }
                });

            } else if (workoutSet.setType == SetType.time_based) {
                builder.r(Strings.localize("st_duration"));
                final UcDurationPicker picker = new UcDurationPicker(context);
                // The duration picker is seeded with the same seconds value that updateRoundsText
                // formats.
                picker.setTime(workoutSet.entity.value);
                builder.s(picker);
                builder.o(Strings.localize("ok_string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        workoutSet.entity.value = picker.getTime();

                        // A zero duration falls back to 10
                        if (workoutSet.entity.value == 0) {
                            workoutSet.entity.value = 10;
                        }

                        if (ListItemWorkoutSet.this.listener != null) {
                            ListItemWorkoutSet.this.listener.onSetChanged(workoutSet);
                        }
                    }
                });
            }
            builder.a().show();

        }
    }

    @OnClick(R.id.bAddExercise)
    public void addExcercise(View v) {
        if (listener != null) {
            listener.onAddExercise(workoutSet);
        }
    }

    /**
     * Set-level menu: copy comes first and edit second, the reverse of the norm menu. Move items
     * appear only when a listener exists and its canMoveUp or canMoveDown agrees. Here editable is
     * not checked; bind hides the icon when the row is read-only.
     */
    @OnClick(R.id.ivSetMenu)
    public void ivSetMenuClick() {
        List<CharSequence> list = new ArrayList<>();
        list.add(Strings.localize("st_copy"));
        list.add(Strings.localize("menu_edit_account"));

        int moveUpIndex = -1, moveDownIndex = -1, deleteIndex;

        int index = 2;
        if (listener != null && listener.canMoveUp(workoutSet)) {
            list.add(Strings.localize("wt_move_up"));
            moveUpIndex = index++;
        }

        if (listener != null && listener.canMoveDown(workoutSet)) {
            list.add(Strings.localize("wt_move_down"));
            moveDownIndex = index++;
        }

        list.add(Strings.localize("menu_delete"));
        deleteIndex = index;


        CharSequence[] items = list.toArray(new CharSequence[list.size()]);
        final int finalDeleteIndex = deleteIndex;
        final int finalMoveDownIndex = moveDownIndex;
        final int finalMoveUpIndex = moveUpIndex;

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.r(tvSetTitle.getText());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each choice is delegated; unlike the norm menu, this one never edits workoutSet
                // itself.
                if (which == 0) {
                    if (ListItemWorkoutSet.this.listener != null) {
                        ListItemWorkoutSet.this.listener.onSetCopy(workoutSet);
                    }
                } else if (which == 1) {
                    if (ListItemWorkoutSet.this.listener != null) {
                        ListItemWorkoutSet.this.listener.onSetEdit(workoutSet);
                    }
                } else if (which == finalMoveUpIndex) {
                    if (ListItemWorkoutSet.this.listener != null) {
                        ListItemWorkoutSet.this.listener.onSetMoveUp(workoutSet);
                    }
                } else if (which == finalMoveDownIndex) {
                    if (ListItemWorkoutSet.this.listener != null) {
                        ListItemWorkoutSet.this.listener.onSetMoveDown(workoutSet);
                    }
                } else if (which == finalDeleteIndex) {
                    if (ListItemWorkoutSet.this.listener != null) {
                        ListItemWorkoutSet.this.listener.onSetDelete(workoutSet);
                    }
                }
            }
        });

        builder.a().show();
    }
}
