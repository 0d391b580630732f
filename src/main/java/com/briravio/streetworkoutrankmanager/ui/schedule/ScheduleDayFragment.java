/*
 * Shows the schedule entries of one day in a list and routes taps on them. onCreateView reads the
 * day from the "date" argument and wires the RecyclerView's touch handling once. refreshList then
 * rebuilds the adapter from ScheduleRepository.buildScheduleItems for that day, and most later
 * changes (editing a note, changing a time, returning from another screen) end in another
 * refreshList. A tap on a row's more button opens a popup menu whose items depend on the entry
 * type, while a tap elsewhere opens the matching editor, the note dialog or a workout screen;
 * onActivityResult and sessionResultLauncher decide which returns reload the list.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briravio.streetworkoutrankmanager.ui.measure.ActivityMeasurement;
import com.briravio.streetworkoutrankmanager.ui.measure.ActivityMeasurementHistory;
import com.briravio.streetworkoutrankmanager.ui.measure.ActivityMeasurementStatistic;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutrition;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutritionStatistic;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySession;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySessionEditor;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Measurement;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;

import app.ui.binding.CalendarDayBinding;
import app.ui.binding.ListItemTitleSubtitleCircleImgMenuBinding;

import app.billing.ScheduleRepository;
import app.billing.WorkoutSessionRepository;

import app.enums.EntryType;
import app.enums.ScheduleStatus;

import app.model.ScheduleModel2;

import app.i18n.TranslationStore;

import dialogs.NoteDialog;

import items.TaskListener;

import text.util.StringUtils;
import dates.DateUtils2;
import menus.MenuUtils;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleDayFragment extends Fragment {

    /**
     * Request codes matched in onActivityResult; each editor start passes one, so its return can
     * decide whether the list reloads.
     */
    public static int REQUEST_MEASUREMENT = 1;
    public static int REQUEST_NUTRITION = 2;
    public static int REQUEST_MEASUREMENT_HISTORY = 3;
    public static int REQUEST_SESSION_EDITOR = 4;
    public static int REQUEST_WORKOUT = 5;
    /**
     * Launcher for the workout session screen, registered at field initialization because
     * registerForActivityResult must be called before the fragment is created.
     */
    ActivityResultLauncher<Intent> sessionResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    // Only results that carry back the "sessionFromCalendarDay" request name set
                    // in the tap handler count, and only result code 1 reloads the list; a result
                    // without data, or with RESULT_OK (-1), is ignored.
                    if (data != null && "sessionFromCalendarDay".equals(data.getStringExtra("requestName"))) {
                        if (result.getResultCode() == 1) {
                            refreshFragment();
                        }
                    }
                }
            });
    /**
     * Set in onCreateView and cleared in onDestroyView; refreshList and the click handlers
     * dereference it, so they need the view to exist.
     */
    CalendarDayBinding binding;
    /**
     * Replaced by a new ModelListAdapter on every refreshList, so click handlers read it at tap
     * time and see the current list.
     */
    AbstractGenericAdapterWithFooter<TaskListener> adapter;
    Context context;
    /**
     * Set to this fragment in onCreateView; starting activities through it is the same as calling
     * startActivityForResult directly.
     */
    ScheduleDayFragment hostFragment;
    /**
     * The day being shown, built from the "date" argument in milliseconds; it drives both the list
     * query and the date passed to new entries.
     */
    Date selectedDate;
    View rootView;

    /**
     * Static bridge that lets the anonymous click listener reach showNoteDialog on the given
     * fragment.
     */
    private static void openNoteDialog(ScheduleDayFragment fragment, Schedule schedule) {
        fragment.showNoteDialog(schedule);
    }

    private void showNoteDialog(Schedule schedule) {

        // The dialog, the container and the edit field all use the alert theme through one
        // wrapper, so they share its style.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context,
                R.style.AppTheme_AlertDialog);
        final EditText itemEdit = new EditText(contextThemeWrapper);
        FrameLayout container = new FrameLayout(contextThemeWrapper);
        // The alert_margin dimension becomes left and right margins of the edit field, which fills
        // the dialog's width inside the FrameLayout.
        int dimen = getResources().getDimensionPixelSize(
                R.dimen.alert_margin);
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = dimen;
        params.rightMargin = dimen;
        itemEdit.setLayoutParams(params);
        container.addView(itemEdit);
        itemEdit.setText(schedule.note);

        // Both buttons get null listeners here; the positive one is replaced after showing, so a
        // tap on it does not dismiss the dialog on its own.
        final AlertDialog dialog = new AlertDialog.Builder(contextThemeWrapper)
                .setView(container)
                .setTitle(TranslationStore.lookup("sch_note"))
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .setPositiveButton(TranslationStore.lookup("ok_string"), null)
                .create();

        // getButton only returns the button once the dialog is shown, so binding waits for the
        // show callback.
        dialog.setOnShowListener(di -> bindSaveButton(dialog, itemEdit, schedule, di));

        dialog.show();
    }

    private void setupRecyclerView() {

        LinearLayoutManager llm = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(llm);

        binding.recycler.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider));

        //handle click on item
        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, MotionEvent event) {
                        ImageButton button = view.findViewById(R.id.bMore);
                        // The row model is captured by the popup menu and time picker callbacks
                        // below, so they act on the row that was tapped.
                        TaskListener listItem = adapter.getItem(position);

                        final ScheduleModel2 scheduleModel = listItem.getModel();

                        // The more button is found inside the tapped row and the touch point
                        // decides: inside it opens the popup, anywhere else runs the default
                        // action for the entry type.
                        if (RecyclerItemClickListener.isTouchInside(button, event)) {
                            final PopupMenu popupMenu = new PopupMenu(view.getContext(), button);
                            getActivity().getMenuInflater()
                                    .inflate(R.menu.listitem_schedule,
                                            popupMenu.getMenu());
                            MenuUtils.styleMenu(popupMenu.getMenu());

                            MenuItem menuItemDelete = popupMenu.getMenu().findItem(R.id.action_delete);
                            menuItemDelete.setTitle(TranslationStore.lookup("menu_delete"));
                            menuItemDelete.setVisible(true);

                            //change time
                            MenuItem menuItemChangeTime = popupMenu.getMenu().findItem(R.id.action_change_time);
                            menuItemChangeTime.setTitle(TranslationStore.lookup("st_action_change_time"));

                            // Change time is offered for nutrition entries and workouts, except a
                            // workout with idWorkout above 0 that is already completed; e.g.
                            // idWorkout 7 with status completed hides it, while idWorkout 0 with
                            // status completed shows it.
                            boolean canChangeTime = false;
                            if (scheduleModel.type == EntryType.nutrition) {
                                canChangeTime = true;
                            } else if (scheduleModel.type == EntryType.workout) {
                                canChangeTime = true;
                                if (scheduleModel.entity.idWorkout > 0) {
                                    if (scheduleModel.entity.status == ScheduleStatus.completed.ordinal()) {
                                        canChangeTime = false;
                                    }
                                }
                            }
                            menuItemChangeTime.setVisible(canChangeTime);

                            MenuItem menuItemEdit = popupMenu.getMenu().findItem(R.id.action_edit);
                            menuItemEdit.setTitle(TranslationStore.lookup("menu_edit_account"));

                            // Edit is hidden for workouts and notes; for any other type it stays
                            // visible.
                            boolean canEdit = true;
                            if (scheduleModel.type == EntryType.workout
                                    || scheduleModel.type == EntryType.note) {
                                canEdit = false;
                            }
                            menuItemEdit.setVisible(canEdit);

                            MenuItem menuItemStatistic = popupMenu.getMenu().findItem(R.id.action_statistic);
                            menuItemStatistic.setTitle(TranslationStore.lookup("st_action_statistic"));
                            // Statistic appears only for measurement and nutrition entries, the
                            // two types its click handler serves.
                            boolean statisticVisible = false;
                            if (scheduleModel.type == EntryType.measurement
                                    || scheduleModel.type == EntryType.nutrition) {
                                statisticVisible = true;
                            }
                            menuItemStatistic.setVisible(statisticVisible);

                            MenuItem menuHistory = popupMenu.getMenu().findItem(R.id.action_history);
                            menuHistory.setTitle(TranslationStore.lookup("st_action_history"));
                            // History is shown only for measurements, since its handler loads a
                            // Measurement by idTarget.
                            boolean visible = true;
                            if (!(scheduleModel.type == EntryType.measurement)) {
                                visible = false;
                            }
                            menuHistory.setVisible(visible);

                            MenuUtils.forceShowIcons(popupMenu);

                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem menuItem) {
                                    if (menuItem.getItemId() == R.id.action_delete) {
                                        // The schedule row is deleted in the repository and the
                                        // item is removed from the current adapter in place,
                                        // without rebuilding the list through refreshList.
                                        new ScheduleRepository().deleteSchedule(scheduleModel.entity);
                                        adapter.removeItem(listItem);
                                    } else if (menuItem.getItemId() == R.id.action_edit) {
                                        // Edit opens the same editors as a plain tap, passing the
                                        // linked record id (idTarget) as "id".
                                        if (scheduleModel.type == EntryType.measurement) {
                                            Intent intent = new Intent(context, ActivityMeasurement.class);
                                            intent.putExtra("id", scheduleModel.entity.idTarget);

                                            hostFragment.startActivityForResult(intent, REQUEST_MEASUREMENT);
                                        } else if (scheduleModel.type == EntryType.nutrition) {
                                            Intent intent = new Intent(context, ActivityNutrition.class);
                                            intent.putExtra("id", scheduleModel.entity.idTarget);

                                            hostFragment.startActivityForResult(intent, REQUEST_NUTRITION);
                                        }
                                    } else if (menuItem.getItemId() == R.id.action_change_time) {

                                        if (scheduleModel.type == EntryType.nutrition
                                                || scheduleModel.type == EntryType.workout) {
                                            //calendar object used on all steps
                                            final Calendar calendar = Calendar.getInstance();
                                            calendar.setTime(scheduleModel.entity.date);

                                            // The picker starts at the entry's current hour and
                                            // minute and follows the device's 24-hour setting.
                                            TimePickerDialog mTimePicker = new TimePickerDialog(context,
                                                    new TimePickerDialog.OnTimeSetListener() {
                                                        @Override
                                                        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                                            // Only hour and minute are replaced, so the day,
                                                            // seconds and milliseconds of the entry's date stay;
                                                            // e.g. an entry at 09:15:30 moved to 18:45 becomes
                                                            // 18:45:30 on the same day.
                                                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                            calendar.set(Calendar.MINUTE, minute);

                                                            scheduleModel.entity.date = calendar.getTime();
                                                            // The modified timestamp is updated before saving,
                                                            // then the list is rebuilt from the repository so
                                                            // the row shows the new time.
                                                            scheduleModel.entity.modifiedTimestamp = DateUtils2.now();
                                                            scheduleModel.entity.save();

                                                            refreshFragment();
                                                        }
                                                    }, calendar.get(Calendar.HOUR_OF_DAY),
                                                    calendar.get(Calendar.MINUTE),
                                                    DateFormat.is24HourFormat(context)
                                            );

                                            // The title is set only outside landscape orientation.
                                            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                                mTimePicker.setTitle(TranslationStore.lookup("prs_choose_time_title"));
                                            }

                                            mTimePicker.show();
                                        }
                                    } else if (menuItem.getItemId() == R.id.action_statistic) {

                                        if (scheduleModel.type == EntryType.nutrition) {
                                            Intent intent = new Intent(context, ActivityNutritionStatistic.class);
                                            startActivity(intent);
                                        } else if (scheduleModel.type == EntryType.measurement) {
                                            // Measurement statistics are keyed by measurement
                                            // type, so the Measurement row is loaded by idTarget
                                            // and its type is passed as "id_external".
                                            Measurement measurement = ActiveRecord.selectById(Measurement.class, scheduleModel.entity.idTarget);

                                            Intent intent = new Intent(context, ActivityMeasurementStatistic.class);
                                            intent.putExtra("id_external", measurement.type);
                                            startActivity(intent);
                                        }
                                    } else if (menuItem.getItemId() == R.id.action_history) {
                                        Measurement measurement = ActiveRecord.selectById(Measurement.class, scheduleModel.entity.idTarget);

                                        Intent intent = new Intent(context, ActivityMeasurementHistory.class);
                                        intent.putExtra("id_external", measurement.type);
                                        // Started with REQUEST_MEASUREMENT_HISTORY, which
                                        // onActivityResult answers with a reload whatever result
                                        // comes back.
                                        startActivityForResult(intent, REQUEST_MEASUREMENT_HISTORY);
                                    }

                                    // Every item click is reported as handled, including ids not
                                    // matched above.
                                    return true;
                                }
                            });
                            popupMenu.show();
                        } else {
                            // A plain tap opens the editor for measurements and nutrition and the
                            // note dialog for notes; workouts are handled separately below, and
                            // other types do nothing.
                            if (scheduleModel.type == EntryType.measurement) {
                                Intent intent = new Intent(context, ActivityMeasurement.class);
                                intent.putExtra("id", scheduleModel.entity.idTarget);

                                hostFragment.startActivityForResult(intent, REQUEST_MEASUREMENT);

                            } else if (scheduleModel.type == EntryType.nutrition) {
                                Intent intent = new Intent(context, ActivityNutrition.class);
                                intent.putExtra("id", scheduleModel.entity.idTarget);

                                hostFragment.startActivityForResult(intent, REQUEST_NUTRITION);

                            } else if (scheduleModel.type == EntryType.note) {
                                openNoteDialog(ScheduleDayFragment.this, scheduleModel.entity);
                            }

                            boolean workoutTap = scheduleModel.type == EntryType.workout;
                            if (workoutTap) {
                                // Session tracking is used only when the entry exists, links to a
                                // target (idTarget above 0) and WorkoutSessionRepository reports
                                // tracking enabled; otherwise the workout screen opens.
                                boolean shouldStartWorkoutSession = workoutTap && scheduleModel.entity != null
                                        && scheduleModel.entity.idTarget > 0
                                        && WorkoutSessionRepository.isTrackingEnabled();

                                if (shouldStartWorkoutSession) {
                                    Intent intent = new Intent(context, ActivitySession.class);
                                    // idTarget is looked up as a WorkoutSession id to tell whether
                                    // a session already exists.
                                    WorkoutSession session = ActiveRecord.selectById(WorkoutSession.class, scheduleModel.entity.idTarget);
                                    intent.putExtra("requestName", "sessionFromCalendarDay");
                                    // an existing session is opened by id, otherwise the schedule is passed along
                                    if (session != null) {
                                        intent.putExtra("id", scheduleModel.entity.idTarget);
                                    } else {
                                        intent.putExtra("id_external", scheduleModel.entity.idTarget);
                                        intent.putExtra("id_schedule", scheduleModel.entity._id);
                                    }
                                    // The return arrives in sessionResultLauncher, which checks
                                    // the requestName extra set above.
                                    sessionResultLauncher.launch(intent);
                                } else {
                                    Intent intent = new Intent(context, ActivityWorkout.class);
                                    // The workout screen receives the entry's scheduleId under
                                    // upper-case keys; ID_SCHEDULE is added only while the model's
                                    // status is not completed, so a completed workout opens
                                    // without a schedule link.
                                    intent.putExtra("ID_EXTERNAL", scheduleModel.scheduleId);
                                    final ActiveRecord entity = scheduleModel.entity;

                                    if (entity != null && scheduleModel.status != ScheduleStatus.completed) {
                                        intent.putExtra("ID_SCHEDULE", entity._id);
                                    }
                                    // Started for a result, so returning from the workout
                                    // screen refreshes this list.
                                    hostFragment.startActivityForResult(intent, REQUEST_WORKOUT);
                                }
                            }
                        }
                    }

                    // Long presses are ignored.
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                }));
    }

    /**
     * Used by addNote; compares the entity's stored int type with the note type's index, not the
     * model's enum type.
     */
    private static boolean isNoteItem(TaskListener listItem) {
        return listItem.getModel().entity.type == EntryType.note.getIndex();
    }

    /**
     * Empty input leaves the dialog open and saves nothing; a non-empty note is stored with a
     * fresh modified timestamp, then the dialog closes and the list reloads.
     */
    private void saveNote(EditText itemEdit, Schedule schedule, DialogInterface dialogInterface, View v) {
        String text = itemEdit.getText().toString();
        if (StringUtils.isNullOrEmpty(text)) {
            return;
        }

        schedule.note = text;
        schedule.modifiedTimestamp = DateUtils2.now();
        schedule.save();

        dialogInterface.dismiss();
        refreshList();
    }

    private void bindSaveButton(AlertDialog dialog, EditText itemEdit, Schedule schedule,
                                DialogInterface dialogInterface) {
        // Replacing the positive button's click listener keeps AlertDialog from dismissing by
        // itself, so saveNote controls when it closes.
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(view -> saveNote(itemEdit, schedule, dialogInterface, view));
    }

    /**
     * Rebuilds the whole list for selectedDate: each ScheduleModel2 is wrapped in a TaskListener,
     * and a fresh ModelListAdapter replaces the old one, so in-place removals on the previous
     * adapter are replaced by the repository's current rows.
     */
    private void refreshList() {
        final ScheduleRepository scheduleRepository = new ScheduleRepository();
        final List<ScheduleModel2> scheduleModels = scheduleRepository.buildScheduleItems(selectedDate);
        List<TaskListener> taskItems = new ArrayList<>();

        for (ScheduleModel2 item : scheduleModels) {
            taskItems.add(new TaskListener(item));
        }

        // With no entries the loader shows the empty-day message instead of the list; the adapter
        // is still set, just empty.
        if (scheduleModels.size() == 0) {
            binding.loader.setError(TranslationStore.lookup("th_empty_day"));
        } else {
            binding.loader.showMainView();
        }

        adapter = new ModelListAdapter<>(context, ListItemTitleSubtitleCircleImgMenuBinding.class, taskItems, ListItemWorkoutSchedule.class);

        binding.recycler.setAdapter(adapter);
    }


    /**
     * Reload used by the result handlers, the time picker and the note dialog callback; it only
     * calls refreshList.
     */
    private  void refreshFragment() {
        refreshList();
    }

    /**
     * Returns selectedDate's year, month and day combined with the current time of day, because
     * cal starts from now and set(year, month, day) leaves its hour, minute, second and
     * millisecond; e.g. a selected day of 3 March with the clock at 10:42 gives 3 March 10:42 in
     * the default time zone.
     */
    private long dayStartMillis() {
        Calendar tmp = Calendar.getInstance();
        tmp.setTime(selectedDate);

        final Calendar cal = Calendar.getInstance();
        cal.set(tmp.get(Calendar.YEAR), tmp.get(Calendar.MONTH), tmp.get(Calendar.DAY_OF_MONTH));

        return cal.getTime().getTime();
    }

    /**
     * Opens the measurement editor for a new entry on the shown day, passed as "date" in
     * milliseconds; a RESULT_OK return reloads the list.
     */
    public void addMeasurement() {
        Intent intent = new Intent(context, ActivityMeasurement.class);
        intent.putExtra("date", dayStartMillis());

        startActivityForResult(intent, REQUEST_MEASUREMENT);
    }

    /**
     * Allows one note per day: if any row's entity is a note, a toast is shown, otherwise
     * NoteDialog creates one and reloads through refreshFragment. It reads adapter, so refreshList
     * must have run first.
     */
    public void addNote() {
        final List<TaskListener> adapterItems = adapter.getItems();
        boolean exists = Stream.of(adapterItems)
                .anyMatch(ScheduleDayFragment::isNoteItem);

        if (exists) {
            Toast.makeText(context, TranslationStore.lookup("sch_already_noted_day"), Toast.LENGTH_SHORT).show();
        } else {
            new NoteDialog().show(context, selectedDate, this::refreshFragment);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Editors reload the list only when they return RESULT_OK, so a cancel leaves it as it is.
        if (requestCode == REQUEST_MEASUREMENT
                || requestCode == REQUEST_NUTRITION
                || requestCode == REQUEST_SESSION_EDITOR) {
            if (resultCode == Activity.RESULT_OK) {
                refreshFragment();
            }
        }

        // History and the workout screen always refresh, since entries can change there whatever
        // result they return (the workout screen sets none).
        if (requestCode == REQUEST_MEASUREMENT_HISTORY || requestCode == REQUEST_WORKOUT) {
            refreshFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context and hostFragment must be set before setupRecyclerView and refreshList, which
        // both use them.
        this.context = getContext();
        this.hostFragment = this;
        binding = CalendarDayBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        Bundle arg = getArguments();
        // A missing arguments bundle makes this line throw; a bundle without "date" yields 0,
        // which is the epoch.
        selectedDate = new Date(arg.getLong("date"));

        // Touch handling is attached once per view; refreshList only swaps the adapter, so it can
        // run repeatedly without stacking listeners.
        setupRecyclerView();

        refreshList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding so the fragment holds no view after destruction; code that
        // touches binding must not run afterwards.
        binding = null;
    }

    /**
     * Opens the nutrition editor for a new entry on the shown day; a RESULT_OK return with
     * REQUEST_NUTRITION reloads the list.
     */
    public void addNutrition() {
        Intent intent = new Intent(context, ActivityNutrition.class);
        intent.putExtra("date", dayStartMillis());

        startActivityForResult(intent, REQUEST_NUTRITION);
    }

    public void addSession() {
        // Opens the session editor for the shown day; onActivityResult reloads the list when it
        // returns RESULT_OK under REQUEST_SESSION_EDITOR.
        Intent intent = new Intent(context, ActivitySessionEditor.class);
        intent.putExtra("date", dayStartMillis());

        startActivityForResult(intent, REQUEST_SESSION_EDITOR);
    }
}
