/*
 * Lists measurement types in a recycler view, each paired with values fetched through
 * MeasurementValueLoader and sorted so types with more values come first. Tapping a row opens
 * ActivityMeasurement to add a value dated now; tapping the row's more button opens a popup that
 * leads to the statistic or history screen. onCreateView binds views, sets up the recycler and
 * then loads the list. The list reloads when a measurement returns RESULT_OK or when history
 * returns.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.dbview.MeasurementValueView;
import com.lanlator.common.dal.entities.MeasurementType;
import com.lanlator.queryorm.lib.QueryRunner;
import com.lanlator.queryorm.lib.SelectQuery;

import data.MeasurementValueLoader;

import listitems.MeasurementTypeItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import recycler.DividerItemDecoration;
import recycler.GenericAdapter;
import recycler.RecyclerItemClickListener;

import localization.Strings;

import streams.ListStream;

import uihelpers.ToolbarHelper;

import menus.MenuHelper;

public class FragmentMeasurements extends Fragment{
    /**
     * Request codes for the two activities started for a result. onActivityResult tells the
     * returns apart by these values, so they must stay different.
     */
    public static int requestMeasurement = 1;
    public static int requestHistory = 2;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Null until loadMeasurementTypes runs; each load replaces it. The touch callback reads tapped
     * items from it.
     */
    AbstractGenericAdapterWithFooter<MeasurementTypeItem> adapter;
    Activity activity;
    View rootView;

    /**
     * Must run after ButterKnife.bind, because it uses the recycler field, and after activity is
     * set, because the layout manager, divider and touch listener are all built from it.
     */
    private void setupRecycler(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);

        // adding inter item decoration
        recycler.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider));

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, recycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, final int position, MotionEvent event) {
                ImageButton bMore = (ImageButton) view.findViewById(R.id.bMore);
                MeasurementTypeItem typeItem = adapter.getItem(position);
                // A tap inside the row's bMore bounds opens the popup; a tap anywhere else in the
                // row opens the entry screen for that type.
                if(RecyclerItemClickListener.isTouchInside(bMore, event)){
                    final PopupMenu popup = new PopupMenu(view.getContext(), bMore);
                    activity.getMenuInflater().inflate(R.menu.listitem_measurement, popup.getMenu());
                    MenuHelper.prepareMenu(popup.getMenu());

                    MenuItem mStatistic = popup.getMenu().findItem(R.id.action_statistic);
                    mStatistic.setTitle(Strings.get("st_action_statistic"));
                    mStatistic.setVisible(true);

                    MenuItem mHistory = popup.getMenu().findItem(R.id.action_history);
                    mHistory.setTitle(Strings.get("st_action_history"));
                    mHistory.setVisible(true);

                    MenuHelper.preparePopup(popup);

                    final MeasurementTypeItem typeItemArg = typeItem;
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The statistic screen is not started for a result, so returning from
                            // it does not reload the list. History is started with requestHistory,
                            // so the list reloads afterwards.
                            if (item.getItemId() == R.id.action_statistic) {
                                Intent i = new Intent(activity, ActivityMeasurementStatistic.class);
                                i.putExtra("id_external", typeItemArg.type.entity.idExternal);
                                startActivity(i);

                            } else
                            if (item.getItemId() == R.id.action_history) {
                                Intent i = new Intent(activity, ActivityMeasurementHistory.class);
                                i.putExtra("id_external", typeItemArg.type.entity.idExternal);
                                startActivityForResult(i, requestHistory);
                            }
                            return true;
                        }
                    });

                    popup.show();

                } else {
                    // Puts the current time in milliseconds under "date" and the type's idExternal
                    // under "type_id"; the popup screens get the same id under "id_external".
                    Intent i = new Intent(activity, ActivityMeasurement.class);
                    i.putExtra("date", Calendar.getInstance().getTime().getTime());
                    i.putExtra("type_id", typeItem.type.entity.idExternal);
                    startActivityForResult(i, requestMeasurement);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Sorts in descending order by value count, because the second item's count is compared to the
     * first's. Example: counts 2 and 5 give Integer 5 compareTo 2 = 1, so the item with 5 values
     * sorts first.
     */
    private static int compareByValueCount(MeasurementTypeItem o1, MeasurementTypeItem o2) {
        return Integer.valueOf(o2.values.size()).compareTo(o1.values.size());
    }

    private static double getValue(MeasurementValueView mv){return mv.value;}
    /**
     * Rebuilds the whole list on each call: queries every MeasurementType ordered by id_external,
     * loads values for each type, sorts the items and sets a new adapter. All of this runs on the
     * calling thread.
     */
    private void loadMeasurementTypes(){
         SelectQuery query = new SelectQuery(MeasurementType.class);
        query = query.orderBy("id_external");

        List<MeasurementType> list = QueryRunner.selectAll(MeasurementType.class, query);
         List<MeasurementTypeItem> items = new ArrayList<>();
        for (MeasurementType mt: list) {
            MeasurementValueLoader mVals = new MeasurementValueLoader();
            List<MeasurementValueView> rawList = mVals.load(mt.idExternal, 5, 0, null, null);
            // Keeps only each loaded view's numeric value, in load order, boxed into the
            // List<Double> for the item.
            List<Double> vals = ListStream.of(rawList).mapToDouble(mv -> getValue(mv)).boxed().toList();
            items.add(new MeasurementTypeItem(mt, vals));
        }

        // Collections.sort is stable, so types with equal counts keep their id_external order.
        // Example: ids 1, 2, 3 with counts 3, 5, 3 come out as 2, 1, 3.
        Collections.sort(items, (o1, o2) -> compareByValueCount(o1, o2));

        adapter = new GenericAdapter(activity, items, ListItemMeasurementType.class);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // After a measurement, the list reloads only on RESULT_OK. After history, it reloads
        // whatever the result code. Other request codes do nothing.
        if(requestCode == requestMeasurement && resultCode == Activity.RESULT_OK) {
            loadMeasurementTypes();
        }else
        if(requestCode == requestHistory) {
            loadMeasurementTypes();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_measurements,
                container, false);
        ButterKnife.bind(this, rootView);

        // The recycler is set up before the first load, so the adapter lands on a recycler that
        // already has its layout manager and touch handling.
        setupRecycler();
        loadMeasurementTypes();

        ToolbarHelper.setup(getActivity(), rootView);
        return rootView;
    }
}
