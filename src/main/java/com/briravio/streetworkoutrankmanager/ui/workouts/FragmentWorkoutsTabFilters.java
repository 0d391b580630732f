/*
 * Lists saved workout filters in a grid; tapping one hands that filter to the parent
 * FragmentWorkouts, which opens it through showTabWithFilter. onCreateView works out the column
 * count once from the screen width and orientation, then loadFilters installs a new adapter over
 * the repository's filter list.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nau.streetworkoutrankmanager.R;

import gb.TabType;

import ha.WorkoutRepository;

import hb.WorkoutFilter;

import java.util.List;

import n8.GenericAdapter;
import n8.RecyclerItemClickListener;

public class FragmentWorkoutsTabFilters extends Fragment implements FragmentWorkouts.BrowseTab {

    @BindView(R.id.rvResults)
    RecyclerView rvResults;
    private View rootView;
    GenericAdapter<WorkoutFilter, ListItemWorkoutFilter> adapter;
    Activity activity;

    public FragmentWorkoutsTabFilters() {
    }

    @Override
    public TabType getType() {
        return TabType.filters;
    }

    /**
     * Does nothing before the view exists. Each call re-reads the filters and replaces the
     * adapter, so calling it again refreshes the grid.
     */
    public void loadFilters() {
        if (rootView == null)
            return;
        final List<WorkoutFilter> filters = WorkoutRepository.getFilters();
        adapter = new GenericAdapter<>(activity, filters, ListItemWorkoutFilter.class);

        rvResults.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_workouts_tab_filter, container, false);
        ButterKnife.bind(this, rootView);

        // setup columns

        int cnt = 2;

        // The minimum column count is 2 in portrait and 3 otherwise; both branches overwrite the
        // initial value of 2.
        if (activity.getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT)
            cnt = 2;
        else
            cnt = 3;

        DisplayMetrics displayMetrics = this.getContext().getResources().getDisplayMetrics();

        // Converts the width to dp using the horizontal density: for example, 1080 px at an xdpi
        // of 420 gives 1080 / 2.625, about 411 dp.
        double dpWidth = displayMetrics.widthPixels / (displayMetrics.xdpi / 160);

        int widthDp = (int) Math.round(dpWidth);

        int w = 200;


        // One column per started 200 dp: 411 / 200 = 2.06 gives 3. The result is then
        // raised to the orientation minimum and capped at 8.
        double columns = (double) widthDp / w;

        int cols = (int) columns;

        if (columns > cols)
            cols++;

        if (cols < cnt)
            cols = cnt;

        if (cols > 8)
            cols = 8;

        GridLayoutManager layoutManager = new GridLayoutManager(activity, cols);

        rvResults.setLayoutManager(layoutManager);
        rvResults.setHasFixedSize(true);


        rvResults.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        activity,
                        rvResults,
                        new RecyclerItemClickListener.ItemClickCallback() {
                            @Override
                            public void onItemClick(View v, int position, MotionEvent e) {
                                // A tap is acted on only when this fragment sits inside a
                                // FragmentWorkouts; otherwise it is ignored.
                                Fragment f = getParentFragment();

                                if (f != null) {

                                    if (f instanceof FragmentWorkouts) {
                                        WorkoutFilter model = adapter.getItem(position);

                                        FragmentWorkouts fWorkouts = (FragmentWorkouts) f;

                                        fWorkouts.showTabWithFilter(model);
                                    }
                                }

                            }

                            // Long presses do nothing in this grid.
                            @Override
                            public void onItemLongClick(View v, int position) {


                            }
                        }
                )
        );


        loadFilters();

        return rootView;
    }


}
