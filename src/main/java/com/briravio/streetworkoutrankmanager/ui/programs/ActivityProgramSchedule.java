/*
 * Lists the logged-in user's non-deleted schedule entries for one program, in date order. onCreate
 * reads the program id from the "id_external" extra and calls loadSchedule once. loadSchedule
 * turns each entry into a row with its workout's full name, status and a date description, then
 * binds the rows to a recycler with dividers. Entries whose workout row cannot be found are left
 * out of the list.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.ScheduleModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import java.util.ArrayList;
import java.util.List;

import app.media.AdManager;
import app.config.Settings;
import app.ui.binding.ListItemTitleSubtitleCircleImgMenuBinding;
import app.ui.binding.ProgramScheduleBinding;
import app.i18n.TranslationStore;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.model.ScheduleModel2;
import app.billing.ScheduleRepository;

public class ActivityProgramSchedule extends AppCompatActivity {

    /**
     * Screen binding object
     **/
    ProgramScheduleBinding binding;

    /**
     * Program id for current schedule
     */
    long programId;

    /**
     * Context for this activity
     */
    Context context;

    private void loadSchedule() {
        // Uses the same user, program and not-deleted filters as the enrolled screen, ordered by
        // date.
        List<Schedule> schedules = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .where("id_user_schedule", Settings.getLoggedUserId())
                .where("id_program", programId).whereBool("is_deleted", false).orderBy("date_schedule"));

        List<ScheduleModel2> models = new ArrayList<>();

        //load whole schedule
        for (Schedule s : schedules) {
            ScheduleModel sch = new ScheduleModel(s);
            ScheduleModel2 m = new ScheduleModel2();

            // One workout query runs per schedule entry.
            Workout w = ActiveRecord.selectSingle(Workout.class, new Query(Workout.class).where
                    ("id_external_workout", sch.entity.idWorkout).first());

            if (w == null)
                continue; //skip if workout is missing
            WorkoutModel workoutModel = new WorkoutModel(w);

            m.name = workoutModel.getFullName();
            m.status = sch.getStatus();
            m.description = new ScheduleRepository().describeScheduleWithDate(sch);
            // scheduleId takes the entry's workout id, not the schedule row's own id.
            m.scheduleId = s.idWorkout;
            // isRepeat is set to true on every row built here.
            m.isRepeat = true;
            models.add(m);
        }

        // The adapter builds ListItemWorkoutSchedule rows on the title/subtitle/circle-image
        // binding.
        ModelListAdapter<ScheduleModel2, ListItemWorkoutSchedule> adapter = new
                ModelListAdapter<>(context, ListItemTitleSubtitleCircleImgMenuBinding.class,
                models, ListItemWorkoutSchedule.class);
        binding.recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new DividerItemDecoration(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProgramScheduleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("pr_workouts_list"));

        //load schedules
        programId = getIntent().getExtras().getLong("id_external");
        // Loaded once in onCreate; nothing reloads the list when the screen is shown again.
        loadSchedule();
        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
