/*
 * Shows the summary of one stored workout session: its duration, an overall progress percentage
 * and a per-exercise list of measurement changes. onCreateView prepares the list and reads the
 * session id from the fragment arguments, then calls loadSummary. loadSummary loads the session,
 * asks the repository for a comparison summary and fills the layout from it. The id must be set
 * before loadSummary runs, and the binding is only valid between onCreateView and onDestroyView.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.ui.binding.WorkoutSessionTabBinding;
import app.i18n.TranslationStore;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.model.MeasurementModel;
import app.billing.WorkoutSessionRepository;
import com.annimon.stream.Stream;
import dates.DateUtils2;

import java.util.List;

public class SessionSummaryFragment extends Fragment {

    WorkoutSessionTabBinding binding;
    private View rootView;

    long workoutId;
    Context context;
    SessionSummaryFragment fragment;
    AbstractGenericAdapterWithFooter<MeasurementModel> adapter;

    /**
     * Reads the measurement's ratio, which the progress average treats as a percentage change.
     */
    private static double getChange(final MeasurementModel model) {
        return model.ratio;
    }

    private void loadSummary() {
        var session = ActiveRecord.selectById(WorkoutSession.class, workoutId);
        var comparison = new WorkoutSessionRepository().buildComparisonSummary(session);

        // The summary pair carries an optional overall change first and the per-exercise models
        // second; a null first value hides the whole progress block.
        var progressChange = (Long) comparison.first;
        var changes = (List<MeasurementModel>) comparison.second;

        binding.progressLayout.setVisibility(progressChange == null ? View.GONE : View.VISIBLE);

        // a session without a start or end time has no meaningful duration
        var machine = (session.start_time == 0 | session.end_time == 0);
        if (machine)
            binding.timeLayout.setVisibility(View.GONE);

        adapter = new ModelListAdapter<>(context, changes, ListItemExerciseSummary.class);
        binding.recycler.setAdapter((ModelListAdapter) adapter);

        // The duration text is still set while the row is hidden; a missing timestamp then gives a
        // meaningless difference, which is why the row is hidden.
        binding.timeText.setText(DateUtils2.formatDuration((int) (session.end_time - session.start_time)));
        // Averages the ratios and truncates toward zero with the int cast, so 2.7 shows as 2 and
        // -0.4 shows as the neutral 0. An empty list averages to 0 through orElse.
        var progress = (int) Stream.of(changes).mapToDouble(x -> getChange(x)).average().orElse(0d);

        if (progress > 0) {
            binding.progressText.setText("+ " + progress + "%");
            binding.progressText.setTextColor(ContextCompat.getColor(context, R.color.accent));
        } else if (progress < 0) {
            // Uses the Unicode minus sign with the absolute value, so -5 is shown as "− 5%" in the
            // negative colour.
            binding.progressText.setText("\u2212 " + Math.abs(progress) + "%");
            binding.progressText.setTextColor(ContextCompat.getColor(context, R.color.redDark));
        } else {
            binding.progressText.setText(progress + "%");
            binding.progressText.setTextColor(ContextCompat.getColor(context, R.color.onSurface));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = WorkoutSessionTabBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        context = getContext();
        fragment = this;

        binding.timeTitle.setText(TranslationStore.lookup("st_quantity_time"));
        binding.progressTitle.setText(TranslationStore.lookup("ws_progress"));

        // The list sits inside the tab's own scrolling layout, so the list does not scroll by
        // itself.
        binding.recycler.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new DividerItemDecoration(context));
        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                // Positions the adapter does not report as items are ignored, so only real
                // measurement rows open the exercise screen.
                if (adapter.hasItem(position)) {
                    var item = adapter.getItem(position);
                    var activity = new Intent(context, ActivityExercise.class);
                    // The measurement's timestamp field is what the exercise screen receives as
                    // its "externalId" extra.
                    activity.putExtra("externalId", item.timestamp);
                    startActivity(activity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // The arguments must carry the session id under "ID"; getArguments() is null if the
        // fragment was created without arguments, and this call would then throw.
        workoutId = getArguments().getLong("ID");
        loadSummary();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding, because the fragment can outlive its view; loadSummary must
        // not run after this point.
        binding = null;
    }
}
