/*
 * Shows the preset workout filters as a grid of cards inside a parent workouts screen and hands a
 * tapped preset to that parent. onCreateView inflates the layout, sizes the grid from the screen
 * width, wires the tap handler and then calls loadFilters, which fills a new adapter with the
 * presets from WorkoutRepository. The tap handler reads from whichever adapter loadFilters last
 * installed, so loadFilters must have run once the view exists.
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

import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;

import java.util.List;

import app.ui.binding.WorkoutsTabFilterBinding;

import app.billing.WorkoutRepository;

import app.filter2.FilterTab;

import app.model.FilterModel;

public class WorkoutFilterFragment extends androidx.fragment.app.Fragment implements WorkoutsFragment.TabPage {

    /**
     * Replaced on every loadFilters call; the click handler reads items from whichever instance is
     * current.
     */
    ModelListAdapter<FilterModel, ListItemWorkoutFilter> filtersAdapter;

    private WorkoutsTabFilterBinding binding;
    Activity activity;
    private View rootView;

    @Override
    public FilterTab getTabType() {
        return FilterTab.filters;
    }

    public void loadFilters() {
        // Before onCreateView has run there is no list to fill, so the call does nothing.
        if (rootView == null) return;

        List<FilterModel> itemAdapter = WorkoutRepository.getFilterPresets();
        filtersAdapter = new ModelListAdapter<>(activity, itemAdapter, ListItemWorkoutFilter.class);

        binding.rvResults.setAdapter(filtersAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        activity = getActivity();

        binding = WorkoutsTabFilterBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Target card width in density-independent pixels, used to work out how many columns fit.
        final int cardWidth = 200;

        int currentOrientation = activity.getResources().getConfiguration().orientation;
        // Minimum column count: 2 in portrait, 3 in any other orientation.
        int columns = 2;

        if (currentOrientation != Configuration.ORIENTATION_PORTRAIT) {
            columns = 3;
        }

        //screen density calculation
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // Converts pixel width to dp, with 160 dpi as the baseline; for example 1080 px at 420 dpi
        // gives 1080 / 2.625 = 411 dp.
        int dpWidth = (int) Math.round((double) displayMetrics.widthPixels / (displayMetrics.densityDpi / 160.0));

        double cardsFit = ((double)dpWidth / cardWidth);
        int cardsToSpan = (int)cardsFit;

        // Rounds the fit up, so 411 / 200 = 2.055 becomes 3 columns; the result is then raised to
        // the orientation minimum if needed and capped at 8.
        if (cardsFit > cardsToSpan) {
            cardsToSpan++;
        }

        if (cardsToSpan < columns) {
            cardsToSpan = columns;
        }

        if (cardsToSpan > 8) {
            cardsToSpan = 8;
        }

        GridLayoutManager listManager = new GridLayoutManager(activity, cardsToSpan);
        binding.rvResults.setLayoutManager(listManager);
        binding.rvResults.setHasFixedSize(true);

        binding.rvResults.addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.rvResults, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent ev) {
                // Only a parent WorkoutsFragment receives the chosen preset; hosted anywhere else,
                // a tap does nothing.
                Fragment fragment = getParentFragment();

                if (fragment instanceof WorkoutsFragment) {
                    ((WorkoutsFragment)fragment).showCreatedWorkout(filtersAdapter.getItem(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        loadFilters();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
