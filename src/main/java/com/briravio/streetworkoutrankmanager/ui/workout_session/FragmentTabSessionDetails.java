/*
 * Shows one workout session's exercises as a list in which each row has a popup menu for opening
 * that exercise's statistics or history. onCreateView inflates the layout, binds the views with
 * ButterKnife and sets up the RecyclerView and its touch callback. It then reads the session id
 * from the arguments and calls setupExerciseList, which loads the session and installs the
 * adapter. The touch callback and the popup read the adapter field, so they depend on
 * setupExerciseList having assigned it. Both menu actions start an activity with the exercise's
 * externalId under the extra key "id_external".
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.queryorm.lib.EntityFinder;

import ha.SessionDataBuilder;

import hb.ExerciseDetailItem;

import java.util.List;

import n8.GenericAdapter;
import n8.RecyclerItemClickListener;
import n8.SpaceItemDecoration;

import y8.MenuHelper;

import na.Strings;

public class FragmentTabSessionDetails extends Fragment {
    private View rootView;

    /**
     * Assigned in setupExerciseList; the popup's click handler reads the touched row's item from
     * it by position.
     */
    AbstractGenericAdapterWithFooter<ExerciseDetailItem> adapter;

    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.nsContent) NestedScrollView nsContent;

    /**
     * Taken from the "ID" argument; getArguments() is dereferenced directly, so the fragment must
     * be created with a Bundle.
     */
    long sessionId;

    /**
     * Captured once in onCreateView and reused by the layout manager, touch listener, adapter and
     * the intents started from the popup.
     */
    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_wsession_details, container, false);

        // Fills the @BindView fields from rootView, so it must run before recycler is touched
        // below.
        ButterKnife.bind(this, rootView);

        context = getContext();

        // Turned off so the list moves with the enclosing NestedScrollView nsContent instead of
        // scrolling on its own.
        recycler.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);

        // getDimension returns pixels as a float and the cast truncates, so 16.8 becomes 16.
        int decorationSpacing = (int) getResources().getDimension(R.dimen.view_vertical_margin);

        recycler.h(new SpaceItemDecoration(decorationSpacing));
        recycler.k(new RecyclerItemClickListener(context, recycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemTouch(View view, final int position, MotionEvent event) {

                final ImageButton imageButton = (ImageButton) view.findViewById(R.id.bMore);

                // A touch on any other part of the row does nothing; only a touch inside that
                // row's bMore button opens the menu.
                if (RecyclerItemClickListener.isTouchInside(imageButton, event)) {
                    // Anchored to the touched row's own button, with Gravity.END aligning the
                    // popup to its end edge.
                    PopupMenu popup = new PopupMenu(view.getContext(), imageButton, Gravity.END);
                    getActivity().getMenuInflater().inflate(R.menu.listitem_exercise_details, popup.getMenu());

                    MenuHelper.setIconsVisible(popup.getMenu());
                    // The resource titles are replaced with text looked up through Strings, so the
                    // labels come from that lookup rather than from the menu file.
                    popup.getMenu().findItem(R.id.action_statistic).setTitle(Strings.get("st_action_statistic"));
                    popup.getMenu().findItem(R.id.action_history).setTitle(Strings.get("st_action_history"));
                    MenuHelper.applyStyle(popup);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // The position is the one captured when the row was touched, and the
                            // item is read only when a menu entry is chosen, so the adapter must
                            // still hold that index then.
                            final long exerciseId = adapter.getItem(position).externalId;

                            // The two actions differ only in the target activity. Any other id
                            // returns false, leaving the click unhandled.
                            switch (menuItem.getItemId()) {
                                case R.id.action_statistic: {
                                    Intent intent = new Intent(context, ActivityExerciseStatistic.class);
                                    intent.putExtra("id_external", exerciseId);
                                    context.startActivity(intent);
                                    return true;
                                }
                                case R.id.action_history: {
                                    Intent intent = new Intent(context, ActivityExerciseHistory.class);
                                    intent.putExtra("id_external", exerciseId);
                                    context.startActivity(intent);
                                    return true;
                                }
                                default: {
                                    return false;
                                }
                            }
                        }
                    });
                    popup.show();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Must be read before setupExerciseList, which looks the session up by this id.
        sessionId = getArguments().getLong("ID");

        setupExerciseList();

        return rootView;
    }

    private void setupExerciseList() {
        // The stored session is loaded by id; SessionDataBuilder then turns it into the
        // ExerciseDetailItem list shown as rows.
        WorkoutSession session = EntityFinder.selectById(WorkoutSession.class, sessionId);
        List<ExerciseDetailItem> exerciseDetailItems = new SessionDataBuilder().buildDetailItems(session);

        // Each item is shown as a ListItemExerciseDetails row, and this adapter replaces any
        // earlier one on the list.
        adapter = new GenericAdapter<>(context, exerciseDetailItems, ListItemExerciseDetails.class);

        recycler.setAdapter(adapter);
    }
}
