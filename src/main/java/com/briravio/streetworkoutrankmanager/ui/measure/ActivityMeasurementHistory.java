/*
 * Lists the recorded values of one measurement type, chosen by the "id_external" extra, as
 * schedule rows loaded in pages of 20 from MeasurementRepository. Each returned row is turned into
 * a ScheduleModel2 by loading its Schedule, and bindItem labels it with the date, the time and the
 * formatted value. Tapping a row, or Edit in its popup menu, opens ActivityMeasurement with the
 * measurement id. Delete removes the schedule through ScheduleRepository. A delete, a
 * pull-to-refresh or a RESULT_OK from the editor clears the list and loads it again from the first
 * page.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.dbview.MeasurementValueView;
import com.lanlator.common.dal.entities.Measurement;
import com.lanlator.common.dal.entities.MeasurementType;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.models.MeasurementTypeModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.text.DecimalFormatter;

import app.ui.binding.ActivityListBinding;

import app.billing.MeasurementRepository;
import app.billing.ScheduleRepository;

import app.enums.EntryType;
import app.enums.ScheduleStatus;

import app.model.ScheduleModel2;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;

import app.scroll.EndlessRecyclerViewScrollListener;

import app.media.AdManager;

import app.i18n.TranslationStore;

import app.time.CalendarDate;
import dates.DateUtils2;

import menus.MenuUtils;

public class ActivityMeasurementHistory extends AppCompatActivity {
    ModelListAdapter<ScheduleModel2, ListItemWorkoutSchedule> adapter;
    ActivityListBinding binding;
    Context context;
    /**
     * Set when a page comes back empty; after that the endless scroll listener stops requesting
     * pages until resetList clears it.
     */
    boolean endReached;
    /**
     * Holds the last page number requested, not a row count; resetList sets it back to 0.
     */
    int offset = 0;
    /**
     * Request codes checked in onActivityResult; the editor is started with requestEdit.
     */
    public static int requestCreate = 1;
    public static int requestEdit = 2;
    private MeasurementTypeModel measurementType;

    /**
     * Only "id" is passed, with no "date", so ActivityMeasurement takes its edit path for this
     * measurement.
     */
    private void startEditor(long id) {
        Intent intent = new Intent(context, ActivityMeasurement.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, requestEdit);
    }

    /**
     * The name is the schedule's calendar date, a comma and its time. The description is the
     * linked measurement value in display units followed by the unit symbol, and it is left unset
     * if no measurement has that id.
     */
    private void bindItem(ScheduleModel2 model) {
        final Calendar c = Calendar.getInstance();
        c.setTime(model.entity.date);

        model.name = new CalendarDate(c).toString() + ", " + DateUtils2.formatTime(model.entity.date);
        Measurement measure = ActiveRecord.selectById(Measurement.class, model.entity.idTarget);
        if (measure != null) {
            model.description = new DecimalFormatter().format(measurementType.unit.toDisplay(measure.value)) + " " + (measurementType.unit.getSymbol());
        }
    }

    /**
     * The offset goes back to 0 so that the loadPage(offset) calls that follow start again at the
     * first page.
     */
    public void resetList() {
        adapter.clear();
        endReached = false;
        offset = 0;
    }

    /**
     * The page number is kept in offset and passed to the query as its page, together with 20; the
     * query skips page * 20 rows. Pull-to-refresh is turned off while a page loads.
     */
    public void loadPage(int page) {
        binding.swipeRefreshLayout.setEnabled(false);
        offset = page;

        // This is the same repository call the statistic screen makes with a date range; here both
        // date bounds are null and the page size is 20.
        List<MeasurementValueView> groups = new MeasurementRepository().queryMeasurementValues(measurementType.entity.idExternal, 20, offset, null, null);

        // An empty page only marks the end; rows already in the adapter stay.
        if (groups.size() == 0) {
            endReached = true;
        } else {
            List<ScheduleModel2> portion = new ArrayList<>();
            for (MeasurementValueView view : groups) {
                ScheduleModel2 model = new ScheduleModel2();
                model.type = EntryType.measurement;
                // Each row's Schedule is loaded by its scheduleId, since bindItem reads that
                // entity's date and idTarget.
                model.entity = ActiveRecord.selectById(Schedule.class, view.scheduleId);
                this.bindItem(model);
                // Every row is marked active, repeating and with status none before it goes to the
                // shared schedule list item.
                model.isActive = true;
                model.isRepeat = true;
                model.status = ScheduleStatus.none;

                portion.add(model);
            }
            adapter.appendAll(portion);
        }
        // The page is read and appended synchronously, so pull-to-refresh is enabled again as soon
        // as the rows are in the adapter.
        binding.swipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both request codes reload only on RESULT_OK, so a cancelled edit leaves the list and
        // scroll position as they are.
        if ((requestCode == requestCreate || requestCode == requestEdit) && resultCode == RESULT_OK) {
            resetList();
            // The offset is 0 after resetList, so this reloads the first page.
            loadPage(offset);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;
        // The "id_external" extra is required; the MeasurementType whose id_external column
        // matches it supplies the unit and name for every row.
        long measureTypeId = getIntent().getExtras().getLong("id_external");
        measurementType = new MeasurementTypeModel(ActiveRecord.selectByColumnVal(MeasurementType.class, "id_external", measureTypeId));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("st_action_history"));
        getSupportActionBar().setSubtitle(measurementType.getName());

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared and the refresh indicator is hidden straight away, because
                // the reload below runs on this thread and finishes before returning.
                resetList();
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.loader.showMainView();
                loadPage(offset);
            }
        });
        // Try again shows the main view and reloads the page number kept in offset.
        binding.loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loader.showMainView();
                loadPage(offset);
            }
        });

        binding.loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loader.showMainView();
                loadPage(offset);
            }
        });

        List<ScheduleModel2> items = new ArrayList<>();
        // The adapter starts empty and shows each ScheduleModel2 in a ListItemWorkoutSchedule
        // view.
        adapter = new ModelListAdapter<>(context, items, ListItemWorkoutSchedule.class);
        binding.recyclerView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setBackgroundResource(R.color.surface);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context));
        binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, MotionEvent event) {
                final ImageButton menuBtn = view.findViewById(R.id.bMore);
                final ScheduleModel2 model = adapter.getItem(position);
                // A touch inside the row's more button opens the Edit and Delete menu; a touch
                // anywhere else opens the editor directly.
                if (RecyclerItemClickListener.isTouchInside(menuBtn, event)) {
                    final PopupMenu popup = new PopupMenu(view.getContext(), menuBtn, Gravity.END);
                    getMenuInflater().inflate(R.menu.listitem_schedule, popup.getMenu());
                    MenuUtils.styleMenu(popup.getMenu());
                    MenuItem miDelete = popup.getMenu().findItem(R.id.action_delete);
                    miDelete.setTitle(TranslationStore.lookup("menu_delete"));
                    miDelete.setVisible(true);

                    MenuItem miEdit = popup.getMenu().findItem(R.id.action_edit);
                    miEdit.setTitle(TranslationStore.lookup("menu_edit_account"));
                    miEdit.setVisible(true);

                    MenuUtils.forceShowIcons(popup);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem mi) {
                            if (mi.getItemId() == R.id.action_delete) {
                                // After the schedule is deleted the popup is closed and the list
                                // is rebuilt from page 0, since the offsets of later rows have
                                // changed.
                                new ScheduleRepository().deleteSchedule(model.entity);
                                popup.dismiss();
                                resetList();
                                loadPage(offset);
                            } else if (mi.getItemId() == R.id.action_edit) {
                                // The measurement id is taken from the schedule's idTarget; the
                                // result comes back to onActivityResult under requestEdit.
                                startEditor(model.entity.idTarget);
                            }

                            return true;
                        }
                    });

                    popup.show();
                } else {
                    startEditor(model.entity.idTarget);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        EndlessRecyclerViewScrollListener endless = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItems) {
                // The listener passes its own page number, which loadPage stores in offset; no
                // more pages are requested once an empty page has been seen.
                if (!endReached) {
                    loadPage(page);
                }
            }
        };

        endless.setWrappedAdapter(adapter);
        binding.recyclerView.addOnScrollListener(endless);
        // Page 0 is loaded directly at startup, and the scroll listener loads the pages after it.
        loadPage(0);
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
