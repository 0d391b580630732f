/*
 * Shows the main tab of a workout session: its duration, an average progress percentage and a list
 * of per-exercise summaries whose rows open the exercise screen. onCreateView binds the views,
 * sets the two section titles through Strings and configures the list and its touch callback. It
 * then reads the session id from the arguments and calls populateSummary. populateSummary loads
 * the session, builds a SessionSummary through SessionDataBuilder, installs the adapter and then
 * fills the time and progress views.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.queryorm.lib.EntityFinder;

import ha.SessionDataBuilder;

import hb.ExerciseSummaryItem;

import java.util.List;

import n8.DividerItemDecoration;
import n8.GenericAdapter;
import n8.RecyclerItemClickListener;

import sa.SessionSummary;

import x1.Query;

import xa.Clock;

import na.Strings;

public class FragmentTabSessionMain extends Fragment {
    private View rootView;
    /**
     * Set in populateSummary; the touch callback reads summary items from it.
     */
    AbstractGenericAdapterWithFooter<ExerciseSummaryItem> adapter;

    @BindView(R.id.llTime) LinearLayout llTime;
    @BindView(R.id.llProgress) LinearLayout llProgress;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.tvProgress) TextView tvProgress;
    @BindView(R.id.tvProgrssTitle) TextView tvProgrssTitle;
    @BindView(R.id.tvTime) TextView tvTime;
    @BindView(R.id.tvTimeTitle) TextView tvTimeTitle;
    @BindView(R.id.nsContent) NestedScrollView nsContent;

    /**
     * Taken from the "ID" argument; the fragment must be created with a Bundle, since
     * getArguments() is used without a check.
     */
    long sessionId;

    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_wsession_main, container, false);

        ButterKnife.bind(this, rootView);

        context = getContext();

        tvTimeTitle.setText(Strings.get("st_quantity_time"));

        tvProgrssTitle.setText(Strings.get("ws_progress"));

        recycler.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.h(new DividerItemDecoration(context));
        recycler.k(new RecyclerItemClickListener(context, recycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemTouch(View view, int position, MotionEvent event) {
                // Positions with no item are ignored. Each real item starts ActivityExercise with
                // its externalId under the key "externalId".
                if (adapter.hasItem(position)) {
                    ExerciseSummaryItem summaryItem = adapter.getItem(position);

                    Intent intent = new Intent(context, ActivityExercise.class);
                    intent.putExtra("externalId", summaryItem.externalId);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        sessionId = getArguments().getLong("ID");

        populateSummary();

        return rootView;
    }

    private void populateSummary() {
        WorkoutSession session = EntityFinder.selectById(WorkoutSession.class, sessionId);

        SessionSummary sessionSummary = new SessionDataBuilder().buildSummary(session);
        // SessionSummary hands progress and items over as untyped values that are cast here. A
        // null progress hides the whole progress block.
        Long progress = (Long) sessionSummary.progress;
        List<ExerciseSummaryItem> items = (List<ExerciseSummaryItem>) sessionSummary.items;

        llProgress.setVisibility(progress == null ? View.GONE : View.VISIBLE);

        // A session whose start or end time is 0 counts as having no time, and its time row is
        // hidden.
        boolean timeMissing = session.start_time == 0 | session.end_time == 0;

        if (timeMissing) {
            llTime.setVisibility(View.GONE);
        }

        adapter = new GenericAdapter<>(context, items, ListItemExerciseSummary.class);

        recycler.setAdapter(adapter);


        // The duration is end minus start, cast to int before formatting; with start 1000 and end
        // 4600 the value passed is 3600.
        tvTime.setText(Clock.formatDuration((int) (session.end_time - session.start_time)));

        // Averages progressPercent over all items. An empty list falls back to 0.0, and the cast
        // truncates toward zero, so 12.7 becomes 12 and -0.4 becomes 0.
        int average = (int) Query.from(items)
                .map(item -> item.progressPercent)
                .average()
                .orElse(0.0);

        // The sign picks the text and its colour: 12 shows "+ 12%" in accent, -5 shows a minus
        // sign followed by "5%" in redDark, and 0 shows "0%" in onSurface.
        if (average > 0) {
            tvProgress.setText("+ " + average + "%");
            tvProgress.setTextColor(ContextCompat.getColor(context, R.color.accent));
        } else if (average < 0) {
            tvProgress.setText("\u2212 " + Math.abs(average) + "%");
            tvProgress.setTextColor(ContextCompat.getColor(context, R.color.redDark));
        } else {
            tvProgress.setText(average + "%");
            tvProgress.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
        }
    }
}
