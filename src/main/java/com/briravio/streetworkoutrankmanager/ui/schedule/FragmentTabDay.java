/*
 * Shows the schedule entries of one day in a list and lets the user open, edit, retime, delete or
 * inspect each one. onCreateView binds the views, reads the day from the "date" argument, sets up
 * the list and loads it. loadItems rebuilds the whole adapter from ScheduleRepository.getByDate,
 * and most changes end in such a reload, but a delete removes its row directly. Screens started
 * from here report back through onActivityResult or the session launcher, which decide whether to
 * reload. The public click methods open creation screens for this day and are not called within
 * this class.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import c9.ScheduleNoteDialog;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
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
import com.lanlator.common.enums.ScheduleType;
import com.lanlator.common.enums.WorkoutStatus;
import com.lanlator.queryorm.lib.Query;

import d9.ScheduleListItem;

import ha.FeatureFlags;
import ha.ScheduleRepository;

import hb.ScheduleItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import n8.DividerItemDecoration;
import n8.GenericAdapter;
import n8.RecyclerItemClickListener;

import na.Strings;

import text.util.StringUtils;

import xa.Clock;

import x1.Enumerable;

import y8.MenuHelper;

public class FragmentTabDay extends Fragment {
    /**
     * Request codes tell onActivityResult which screen returned, and so whether to reload. They
     * are public and not final, so each value must stay distinct from the others.
     */
    public static int REQ_CODE_MEASUREMENT = 1;
    public static int REQ_CODE_NUTRITION = 2;
    public static int REQ_CODE_MEASUREMENT_HISTORY = 3;
    public static int REQ_CODE_SESSION_EDITOR = 4;
    public static int REQUEST_WORKOUT = 5;

    /**
     * Context captured in onCreateView and used for intents, dialogs and the layout manager, so it
     * is null until the view is created.
     */
    Context c;
    View rootView;
    /**
     * The day this tab shows, built from the "date" argument. loadItems and getDayStartMillis both
     * read it.
     */
    Date date;
    /**
     * Replaced by a new adapter on each loadItems, so a position taken from an older adapter does
     * not index the current one.
     */
    AbstractGenericAdapterWithFooter<d9.ScheduleListItem> adapter;
    /**
     * Set to this in onCreateView. Edit and open actions start their screens through it.
     */
    FragmentTabDay host;

    /**
     * Both views are filled by ButterKnife.bind in onCreateView, before setupRecycler uses them.
     */
    @BindView(R.id.loader) UcLoader loader;
    @BindView(R.id.recycler) RecyclerView recycler;

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. The list reloads only when the returned intent carries
     * requestName "sessionFromCalendarDay", which the workout tap sets, and the result code is 1.
     * A result without a data intent is ignored.
     */
    ActivityResultLauncher<Intent> sessionLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (data == null) return;

                    if ("sessionFromCalendarDay".equals(data.getStringExtra("requestName"))
                            && result.getResultCode() == 1) {

                        FragmentTabDay.this.loadItems();
                    }
                }
            }
    );

    /**
     * Sets a vertical layout with dividers and routes taps. A tap on the more button shows a menu
     * whose entries depend on the item type, and a tap anywhere else opens the item.
     */
    private void setupRecycler() {
        LinearLayoutManager llm = new LinearLayoutManager(c);
        recycler.setLayoutManager(llm);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(c, R.drawable.divider);
        recycler.addItemDecoration(itemDecoration);

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(c, recycler, new RecyclerItemClickListener.ItemClickCallback() {
            // Long presses do nothing.
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                ImageButton bMore = view.findViewById(R.id.bMore);
                // The position indexes the adapter installed by the latest loadItems.
                final ScheduleListItem scheduleListItem = adapter.getItem(position);
                final ScheduleItem item = scheduleListItem.getScheduleItem();

                // a touch on the "more" button opens the item menu, any other touch opens the item
                if (RecyclerItemClickListener.isTouchOnView(bMore, e)) {
                    PopupMenu popup = new PopupMenu(view.getContext(), bMore);

                    // Titles come from Strings at runtime instead of the menu resource, and each
                    // item's visibility is set below per type.
                    getActivity().getMenuInflater().inflate(R.menu.listitem_schedule, popup.getMenu());
                    MenuHelper.prepare(popup.getMenu());

                    MenuItem mDelete = popup.getMenu().findItem(R.id.action_delete);
                    mDelete.setTitle(Strings.get("menu_delete"));
                    mDelete.setVisible(true);

                    MenuItem mTime = popup.getMenu().findItem(R.id.action_change_time);
                    mTime.setTitle(Strings.get("st_action_change_time"));
                    // Change time is shown for nutrition. For workouts it is shown unless the
                    // entry has a workout id and completed status, and it stays hidden for every
                    // other type. Example: a workout with idWorkout 3 and completed status hides
                    // it, while the same workout in any other status shows it.
                    boolean mTimeVisibility = false;

                    if(item.type == ScheduleType.nutrition)
                        mTimeVisibility = true;
                    else if(item.type == ScheduleType.workout) {
                        if(item.schedule.idWorkout > 0 && item.schedule.status == WorkoutStatus.completed.ordinal())
                            mTimeVisibility = false;
                        else
                            mTimeVisibility = true;
                    }

                    mTime.setVisible(mTimeVisibility);

                    MenuItem mEdit = popup.getMenu().findItem(R.id.action_edit);
                    mEdit.setTitle(Strings.get("menu_edit_account"));
                    // Edit is hidden for workouts and notes. The edit handler below acts only on
                    // measurement and nutrition, so any other visible type does nothing when edit
                    // is picked.
                    mEdit.setVisible(item.type != ScheduleType.workout && item.type != ScheduleType.note);

                    MenuItem mStatistic = popup.getMenu().findItem(R.id.action_statistic);
                    mStatistic.setTitle(Strings.get("st_action_statistic"));
                    mStatistic.setVisible(item.type == ScheduleType.measurement || item.type == ScheduleType.nutrition);

                    MenuItem mHistory = popup.getMenu().findItem(R.id.action_history);
                    mHistory.setTitle(Strings.get("st_action_history"));
                    mHistory.setVisible(item.type == ScheduleType.measurement);

                    MenuHelper.finish(popup);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Deletes the stored schedule and removes only this row from the
                            // adapter, with no reload.
                            if (menuItem.getItemId() == R.id.action_delete) {
                                ScheduleRepository repository = new ScheduleRepository();
                                repository.delete(item.schedule);
                                adapter.removeItem(scheduleListItem);

                            } else if (menuItem.getItemId() == R.id.action_edit) {
                                if (item.type == ScheduleType.measurement) {
                                    Intent intent = new Intent(FragmentTabDay.this.c, ActivityMeasurement.class);
                                    intent.putExtra("id", item.schedule.idTarget);
                                    host.startActivityForResult(intent, REQ_CODE_MEASUREMENT);

                                } else if (item.type == ScheduleType.nutrition) {
                                    Intent intent = new Intent(FragmentTabDay.this.c, ActivityNutrition.class);
                                    intent.putExtra("id", item.schedule.idTarget);
                                    host.startActivityForResult(intent, REQ_CODE_NUTRITION);
                                }

                            } else if (menuItem.getItemId() == R.id.action_change_time) {
                                // Only nutrition and workout entries reach the time picker. Other
                                // types consume the click and do nothing.
                                if (item.type != ScheduleType.nutrition
                                    && item.type != ScheduleType.workout) {
                                    return true;
                                }

                                // Starts from the stored date so only hour and minute change,
                                // while the day and seconds keep their values. Example: an entry
                                // at 18:30 set to 7:05 stays on the same day at 7:05.
                                Calendar cal = Calendar.getInstance();
                                cal.setTime(item.schedule.date);

                                // The picker opens at the entry's current hour and minute and
                                // follows the device 12- or 24-hour setting.
                                TimePickerDialog timePickerDialog = new TimePickerDialog(c, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        cal.set(Calendar.MINUTE, minute);

                                        // Stores the new time with a fresh modified timestamp,
                                        // then reloads so the list shows the saved entry.
                                        item.schedule.date = cal.getTime();
                                        item.schedule.modifiedTimestamp = Clock.now();
                                        item.schedule.save();

                                        FragmentTabDay.this.loadItems();
                                    }
                                }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(c));

                                // The picker gets a title only outside landscape.
                                if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                                    timePickerDialog.setTitle(Strings.get("prs_choose_time_title"));
                                }
                                timePickerDialog.show();

                            } else if (menuItem.getItemId() == R.id.action_statistic) {
                                if (item.type == ScheduleType.nutrition) {
                                    Intent intent = new Intent(c, ActivityNutritionStatistic.class);
                                    startActivity(intent);

                                } else if (item.type == ScheduleType.measurement) {
                                    // The statistic and history screens take the measurement's
                                    // type as id_external, not the schedule's target id, so the
                                    // measurement row is loaded first.
                                    Measurement measurement = Query.selectById(Measurement.class, item.schedule.idTarget);
                                    Intent intent = new Intent(c, ActivityMeasurementStatistic.class);
                                    intent.putExtra("id_external", measurement.type);
                                    startActivity(intent);
                                }

                            } else if (menuItem.getItemId() == R.id.action_history) {
                                Measurement measurement = Query.selectById(Measurement.class, item.schedule.idTarget);
                                Intent intent = new Intent(c, ActivityMeasurementHistory.class);
                                intent.putExtra("id_external", measurement.type);
                                // This result reloads the list whatever its result code, as
                                // onActivityResult shows.
                                startActivityForResult(intent, REQ_CODE_MEASUREMENT_HISTORY);
                            }
                            // Returns true for every item, so each menu click is consumed.
                            return true;
                        }
                    });

                    popup.show();

                } else {
                    // A plain tap opens measurements and nutrition for editing, notes in the note
                    // dialog, and workouts as below.
                    if (item.type == ScheduleType.measurement) {
                        Intent intent = new Intent(FragmentTabDay.this.c, ActivityMeasurement.class);
                        intent.putExtra("id", item.schedule.idTarget);
                        host.startActivityForResult(intent, REQ_CODE_MEASUREMENT);

                    } else if (item.type == ScheduleType.nutrition) {
                        Intent intent = new Intent(FragmentTabDay.this.c, ActivityNutrition.class);
                        intent.putExtra("id", item.schedule.idTarget);
                        host.startActivityForResult(intent, REQ_CODE_NUTRITION);

                    } else if(item.type == ScheduleType.note){
                        openNoteDialog(item.schedule);
                    }

                    if (item.type == ScheduleType.workout) {

                        // Workouts open the session screen only when a target id exists and
                        // sessions are enabled. Otherwise they open the workout screen.
                        if (item.schedule != null
                                && item.schedule.idTarget > 0
                                && ha.FeatureFlags.isSessionEnabled()) {

                            Intent intent = new Intent(c, ActivitySession.class);
                            // If a stored session has this target id, it is passed as id.
                            // Otherwise the target id goes as id_external together with the
                            // schedule row id as id_schedule.
                            WorkoutSession session = Query.selectById(WorkoutSession.class, item.schedule.idTarget);

                            // This marker is what the launcher callback checks before it reloads.
                            intent.putExtra("requestName", "sessionFromCalendarDay");

                            if(session != null) {
                                intent.putExtra("id", item.schedule.idTarget);
                            } else {
                                intent.putExtra("id_external", item.schedule.idTarget);
                                intent.putExtra("id_schedule", item.schedule._id);
                            }

                            sessionLauncher.launch(intent);

                        } else {
                            Intent intent = new Intent(c, ActivityWorkout.class);
                            // The schedule id is passed only while the workout is not completed,
                            // so a completed workout opens without its schedule entry.
                            intent.putExtra("ID_EXTERNAL", item.externalId);

                            if(item.schedule != null && item.status != WorkoutStatus.completed)
                                intent.putExtra("ID_SCHEDULE", item.schedule._id);
                            startActivityForResult(intent, REQUEST_WORKOUT);
                        }
                    }
                }
            }
        }));
    }

    /**
     * Edits an existing note entry in a themed dialog whose text field is prefilled with the
     * current note.
     */
    private void openNoteDialog(Schedule schedule) {
        ContextThemeWrapper ctw = new ContextThemeWrapper(c, R.style.AppTheme_AlertDialog);
        final EditText input = new EditText(ctw);
        // The FrameLayout wrapper lets the input keep side margins inside the dialog view.
        FrameLayout container = new FrameLayout(ctw);

        int padding = getResources().getDimensionPixelSize(R.dimen.alert_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        params.rightMargin = padding;
        input.setLayoutParams(params);
        container.addView(input);

        input.setText(schedule.note);

        final AlertDialog dialog = new AlertDialog.Builder(ctw)
                .setView(container)
                .setTitle(Strings.get("sch_note"))
                .setNegativeButton(Strings.get("sg_cancel"), null)
                .setPositiveButton(Strings.get("ok_string"), null)
                .create();

        // the positive button is rebound on show so an empty note keeps the dialog open
        dialog.setOnShowListener(dialogInterface -> bindSaveButton(dialog, input, schedule, dialogInterface));

        dialog.show();
    }

    /**
     * Empty input returns early, so nothing is saved and the dialog stays open. Otherwise the
     * method stores the text and a modified timestamp, dismisses the dialog and reloads the list.
     */
    private void saveNote(EditText input, Schedule schedule, DialogInterface dialogInterface, View v) {
        String res = input.getText().toString();

        if(StringUtils.isEmpty(res)) {
            return;
        }

        schedule.note = res;
        schedule.modifiedTimestamp = Clock.now();
        schedule.save();

        dialogInterface.dismiss();

        loadItems();
    }

    /**
     * AlertDialog.getButton returns the button only after the dialog is shown, which is why this
     * runs from the show listener.
     */
    private void bindSaveButton(AlertDialog dialog, EditText input, Schedule schedule, DialogInterface dialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> saveNote(input, schedule, dialogInterface, v));
    }

    /**
     * Reads the day's entries from storage on the calling thread, wraps each one in a
     * ScheduleListItem and installs a fresh adapter. An empty day shows the empty-day message in
     * the loader, and otherwise the loader is hidden.
     */
    private void loadItems() {
        ScheduleRepository scheduleRepository = new ScheduleRepository();

        List<ScheduleItem> loadedItems = scheduleRepository.getByDate(date);
        List<ScheduleListItem> items = new ArrayList<ScheduleListItem>();

        for(ScheduleItem item : loadedItems)
            items.add(new ScheduleListItem(item));

        if (loadedItems.size() == 0)
            loader.setError(Strings.get("th_empty_day"));
        else
            loader.hide();

        // Each row uses this layout with ListItemWorkoutSchedule as its row type.
        adapter = new GenericAdapter(c, R.layout.listitem_title_subtitle_circleimg_menu, items, ListItemWorkoutSchedule.class);
        recycler.setAdapter(adapter);
    }

    /**
     * Copies the year, month and day of date onto a Calendar set to now. Hour, minute, second and
     * milliseconds therefore stay those of the current moment. The result is epoch milliseconds.
     */
    private long getDayStartMillis() {
        Calendar calendarDate = Calendar.getInstance();
        calendarDate.setTime(date);
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendarDate.get(Calendar.YEAR), calendarDate.get(Calendar.MONTH), calendarDate.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime().getTime();
    }

    /**
     * Opens a new measurement for this day. Only RESULT_OK reloads the list.
     */
    public void bMeasureClick() {
        Intent intent = new Intent(c, ActivityMeasurement.class);
        intent.putExtra("date", getDayStartMillis());
        startActivityForResult(intent, REQ_CODE_MEASUREMENT);
    }

    /**
     * This path allows one note per day. If the list already holds a note, a toast is shown and no
     * dialog opens. Otherwise ScheduleNoteDialog gets the context, the day and loadItems as the
     * callback to run.
     */
    public void bNoteClick() {
        if (Enumerable.from(adapter.getItems())
                .any(FragmentTabDay::isNoteItem)) {
            Toast.makeText(c, Strings.get("sch_already_noted_day"), Toast.LENGTH_SHORT).show();
            return;
        }

        new ScheduleNoteDialog().show(c, date, this::loadItems);
    }

    /**
     * Compares the stored schedule type code with the note type's value, not the ScheduleItem type
     * field that the click handlers use.
     */
    private static boolean isNoteItem(ScheduleListItem item) {
        return item.getScheduleItem().schedule.type == ScheduleType.note.getValue();
    }

    /**
     * Opens a new nutrition entry for this day. Only RESULT_OK reloads the list.
     */
    public void bNutritionClick() {
        Intent intent = new Intent(c, ActivityNutrition.class);
        intent.putExtra("date", getDayStartMillis());
        startActivityForResult(intent, REQ_CODE_NUTRITION);
    }

    /**
     * Opens the session editor for this day. Only RESULT_OK reloads the list.
     */
    public void openSessionEditor() {
        Intent intent = new Intent(c, ActivitySessionEditor.class);
        intent.putExtra("date", getDayStartMillis());
        startActivityForResult(intent, REQ_CODE_SESSION_EDITOR);
    }

    /**
     * Measurement, nutrition and session editor requests reload only on RESULT_OK. Measurement
     * history and the workout screen always reload. Calls through host reach this method because
     * host is this fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_MEASUREMENT
                || requestCode == REQ_CODE_NUTRITION
                || requestCode == REQ_CODE_SESSION_EDITOR)
            if (resultCode == Activity.RESULT_OK)
                loadItems();

        if (requestCode == REQ_CODE_MEASUREMENT_HISTORY
                || requestCode == REQUEST_WORKOUT)
            loadItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: context and host first, then view binding, then the date, because
        // setupRecycler and loadItems use all of them.
        c = getContext();
        host = this;

        rootView = inflater.inflate(R.layout.fragment_tab_calendar_day, container, false);
        ButterKnife.bind(this, rootView);

        Bundle bundle = getArguments();

        // The arguments must be present and carry "date" as epoch milliseconds. A missing key
        // reads as 0, as Bundle.getLong returns that by default.
        date = new Date(bundle.getLong("date"));

        setupRecycler();
        loadItems();

        return rootView;
    }
}
