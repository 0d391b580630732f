/*
 * Shows all of a program's workouts as swipeable tabs, one WorkoutDetailFragment per workout, and
 * opens on the tab for the requested day. The program id and day number come from the intent
 * extras. When the workout editor returns success, that workout is reloaded from storage and its
 * page and tab title are refreshed.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkoutEditor;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.billing.ProgramRepository;

import app.ui.binding.ProgramDayEditorBinding;

import com.annimon.stream.Stream;

import settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class ActivityProgramDayEditor extends AppCompatActivity
{
    Context context;

    ProgramDayEditorBinding binding;

    Program program;
    List<WorkoutModel> workoutModels;

    /**
     * Reads workoutModels, which onCreate fills before setAdapter. Each page's fragment receives
     * the workout's local row id under "id".
     */
    FragmentStatePagerAdapter pagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager())
    {
        @Override
        public int getCount()
        {
            return workoutModels.size();
        }

        @Override
        public Fragment getItem(int i)
        {
            Fragment fragment = new WorkoutDetailFragment();
            Bundle args = new Bundle();
            args.putLong("id", workoutModels.get(i).entity._id);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return workoutModels.get(position).getNameForEditor();
        }
    };

    private static boolean isWorkoutOnDay(int dayNumber, WorkoutModel x)
    {
        return x.entity.dayNumber == dayNumber;
    }

    private static boolean isWorkoutWithId(long workoutId, WorkoutModel x)
    {
        return x.entity._id == workoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ProgramDayEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The "id_external" extra is passed to selectById to load the program.
        long programId = getIntent().getExtras().getLong("id_external");
        program = ActiveRecord.selectById(Program.class, programId);

        binding.toolbarLayout.setTitle(program.name);

        workoutModels = new ArrayList<>();

        ProgramRepository p = new ProgramRepository();
        List<Workout> workouts = p.loadProgramWorkouts(program.idExternal);
        for (Workout w : workouts)
        {
            workoutModels.add(new WorkoutModel(w));
        }

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);

        Bundle extras = getIntent().getExtras();
        int dayNumber = extras.getInt("day_number");

        // A missing or duplicated day is reported to the crash reporter, and the screen still
        // opens.
        List<WorkoutModel> dayWorkouts = Stream.of(workoutModels).filter(x -> isWorkoutOnDay(dayNumber, x)).toList();
        if (dayWorkouts == null || dayWorkouts.size() == 0)
            AppSettings.crashReporter.report(new IllegalArgumentException("No day for program: " + programId + " " + dayNumber));
        else if (dayWorkouts.size() > 1)
            AppSettings.crashReporter.report(new IllegalArgumentException("Program has duplicated days: " + programId + " " + dayNumber));


        // With no match the first tab opens; with duplicates the first match wins. For example,
        // day 3 matching the workout at index 2 opens tab 2.
        int idx = dayWorkouts == null || dayWorkouts.size() <= 0 ? 0 : workoutModels.indexOf(dayWorkouts.get(0));
        binding.viewPager.setCurrentItem(idx);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results from the workout editor are handled; the edited workout's id
        // comes from the "ID" extra, which defaults to -1.
        if (data != null && data.getComponent().getClassName().equals(ActivityWorkoutEditor.class.getName()) && resultCode == Activity.RESULT_OK)
        {
            long workoutId = data.getLongExtra("ID", -1);

            WorkoutModel o = Stream.of(workoutModels).filter(x -> isWorkoutWithId(workoutId, x)).findFirst().get();

            int idx = workoutModels.indexOf(o);
            // The edited workout is reloaded and replaces the old model at the same index, so that
            // tab keeps its position.
            workoutModels.set(idx, new WorkoutModel(ActiveRecord.selectById(Workout.class, workoutId)));
            pagerAdapter.notifyDataSetChanged();

            // Posted so the current tab is selected again after the pager has handled the data
            // change.
            binding.tabs.post(() -> refreshSelectedTab());
        }
    }

    private void refreshSelectedTab()
    {
        TabLayout.Tab selectedTab = binding.tabs.getTabAt(binding.tabs.getSelectedTabPosition());
        if (selectedTab != null)
            selectedTab.select();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
