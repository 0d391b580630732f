/*
 * Shows one workout, chosen by the "id" argument, with its description rendered as HTML and each
 * of its sets as an inflated row. A long description gets a button that expands it in full. The
 * edit button opens ActivityWorkoutEditor for result with request code 1, and an OK result re-runs
 * loadWorkout. loadWorkout needs both binding and workoutId, which is why onCreateView reads the
 * argument before calling it.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.billing.WorkoutRepository;
import app.i18n.TranslationStore;
import app.model.WorkoutModel2;
import app.model.WorkoutSetModel2;
import app.ui.binding.FragmentProgramWorkoutBinding;
import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkoutEditor;
import com.briravio.streetworkoutrankmanager.ui.workouts.WorkoutSetHolder;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import text.util.StringUtils;
import links.LegalLinks;

public class WorkoutDetailFragment extends Fragment {

    View rootView;

    WorkoutModel workout;
    /**
     * Loaded separately from the same entity to supply the sets list.
     */
    WorkoutModel2 workoutModel;

    Context context;

    long workoutId;
    private FragmentProgramWorkoutBinding binding;

    private void onEditClick(View view) {
        openEditor();
    }

    private void onReadMoreClick(View view) {
        collapseDescription();
    }

    /**
     * Safe to call again after an edit: the read-more button is hidden again and llSets is cleared
     * before rows are added, so a reload neither duplicates rows nor keeps a stale button.
     */
    private void loadWorkout()
    {
        workout = new WorkoutModel(ActiveRecord.selectById(Workout.class, workoutId));
        workoutModel = WorkoutRepository.loadWorkoutModel(workout.entity);

        binding.readMoreButton.setVisibility(View.GONE);
        String description = workout.getDescription();
        if (StringUtils.isEmpty(description)) {
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            binding.tvDesc.setVisibility(View.VISIBLE);
            // Links inside the description open through LegalLinks.openUrl.
            HtmlTools.setHtml(binding.tvDesc, description, url -> LegalLinks.openUrl(url, context));
            // Offer "read more" only once the text is laid out and turns out longer than six lines
            binding.tvDesc.post(() -> {
                Layout layout = binding.tvDesc.getLayout();
                // A null layout leaves the button hidden. For example, eight laid-out lines show
                // it, and exactly six do not.
                if (layout != null && layout.getLineCount() > 6) {
                    binding.readMoreButton.setVisibility(View.VISIBLE);
                }
            });
        }

        binding.llSets.removeAllViews();
        for (WorkoutSetModel2 set : workoutModel.sets) {
            // Inflated with llSets as parent but not attached, so the row gets that container's
            // layout params before addView.
            View view = LayoutInflater.from(context).inflate(R.layout.listitem_workout_set, binding.llSets, false);
            new WorkoutSetHolder(view, context).bind(set, false);
            binding.llSets.addView(view);
        }

    }

    public void openEditor() {
        Intent intent = new Intent(context, ActivityWorkoutEditor.class);
        // Passes the local _id, not the external id, and EDIT_EXISTING asks the editor to open
        // this workout rather than a new one.
        intent.putExtra("ID", workout.entity._id);
        intent.putExtra("EDIT_EXISTING", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Clearing the ellipsis and lifting the line cap shows the full text. The button is then
     * hidden, and nothing restores the short form.
     */
    public void collapseDescription() {
        binding.tvDesc.setEllipsize(null);
        binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
        binding.readMoreButton.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit, or a result with another request code, leaves the view as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loadWorkout();
        }
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        context = getContext();
        binding = FragmentProgramWorkoutBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        binding.editButton.setText(TranslationStore.lookup("menu_edit_account"));
        binding.readMoreButton.setText(TranslationStore.lookup("st_read_more"));

        binding.editButton.setOnClickListener(this::onEditClick);
        binding.readMoreButton.setOnClickListener(this::onReadMoreClick);

        // Arguments must be set. A missing "id" key makes getLong return 0.
        workoutId = getArguments().getLong("id");

        loadWorkout();

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment does not hold the old views. loadWorkout must not run after this
        // point.
        binding = null;
    }

}
