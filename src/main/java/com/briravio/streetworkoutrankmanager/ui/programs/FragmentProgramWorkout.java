/*
 * Shows one workout inside a program screen. onCreateView binds the views, reads the workout id
 * from the fragment arguments and calls loadWorkout, which loads the workout entity by id, fetches
 * its sets through WorkoutRepository, renders the description as HTML and inflates one row per
 * set. The edit button opens ActivityWorkoutEditor with request code 1, and a RESULT_OK reply
 * reloads the workout.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import text.util.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkoutEditor;
import com.briravio.streetworkoutrankmanager.ui.workouts.ListItemWorkoutSet;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.QueryHelper;

import repositories.WorkoutRepository;

import workoutsets.WorkoutSetModel;
import workoutsets.WorkoutSetList;

import localization.Strings;

import links.LinkOpener;

public class FragmentProgramWorkout extends Fragment {
    @BindView(R.id.bEdit)
    Button bEdit;
    @BindView(R.id.bReadMore)
    Button bReadMore;
    @BindView(R.id.llSets)
    LinearLayout llSets;
    @BindView(R.id.tvDesc)
    TextView tvDesc;
    /**
     * Set in onCreateView and used later for inflation, intents and opening links, so loadWorkout
     * must not run before it is set.
     */
    Context context;
    WorkoutModel workout;
    /**
     * This id stays fixed for the fragment's life, and loadWorkout reloads by it after each edit.
     */
    long id;
    View vv;
    WorkoutSetList setsModel;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one used by edit; any other result code, such as a cancel,
        // leaves the shown workout unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                loadWorkout();
            }
        }
    }

    @OnClick(R.id.bEdit)
    public void edit() {
        Intent i = new Intent(context, ActivityWorkoutEditor.class);
        i.putExtra("ID", workout.entity._id);
        i.putExtra("EDIT_EXISTING", true);
        // Calling startActivityForResult on the fragment routes the result back to this fragment's
        // onActivityResult.
        startActivityForResult(i, 1);
    }

    private void loadWorkout() {
        // workout and setsModel are replaced on every call, so after an edit they hold the new
        // data.
        workout = new WorkoutModel(QueryHelper.selectById(Workout.class, id));

        setsModel = WorkoutRepository.loadSets(workout.entity);

        // The button is hidden first so a reload does not keep it from an earlier, longer
        // description; the posted check below may show it again.
        bReadMore.setVisibility(View.GONE);
        final String desc = workout.getDescription();
        if (StringUtils.isEmpty(desc)) {

            tvDesc.setVisibility(View.GONE);

        } else {

            tvDesc.setVisibility(View.VISIBLE);
            HtmlTools.setHtml(tvDesc, desc, new HtmlTools.OnLinkClickListener() {
                @Override
                public void onLinkClick(String text) {
                    LinkOpener.openLink(text, context);
                }
            });
            // Show "read more" only once the laid-out description is longer than six lines
            tvDesc.post(new Runnable() {
                @Override
                public void run() {

                    // getLayout is null until the text has been laid out, and in that case the
                    // button simply stays hidden.
                    Layout l = tvDesc.getLayout();
                    if (l != null) {

                        int lines = l.getLineCount();
                        if (lines > 6) {
                            bReadMore.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        // Clearing first keeps a reload from appending a second copy of every set row.
        llSets.removeAllViews();

        for (WorkoutSetModel set : setsModel.sets) {

            // Inflating with llSets as parent but attachToRoot false gives the row LinearLayout
            // layout params, while addView below attaches it; three sets add exactly three rows.
            View v = LayoutInflater.from(context).inflate(R.layout.listitem_workout_set, llSets, false);

            ListItemWorkoutSet lis = new ListItemWorkoutSet(v, context);
            lis.bind(set, false);

            llSets.addView(v);
        }

    }

    @OnClick(R.id.bReadMore)
    public void readMoreClick() {

        // Removing the ellipsis and setting maxLines to Integer.MAX_VALUE lifts any line cap, and
        // the button hides because there is nothing more to reveal.
        tvDesc.setEllipsize(null);
        tvDesc.setMaxLines(Integer.MAX_VALUE);
        bReadMore.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        vv = inflater.inflate(R.layout.fragment_program_workout, container, false);

        // Binding has to happen before the setText calls and loadWorkout, which use the bound
        // views.
        ButterKnife.bind(this, vv);

        bEdit.setText(Strings.getString("menu_edit_account"));
        bReadMore.setText(Strings.getString("st_read_more"));

        // getArguments must return non-null here, and a missing "id" key yields 0 from getLong.
        id = getArguments().getLong("id");

        loadWorkout();

        return vv;
    }
}
