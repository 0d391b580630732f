package com.briravio.streetworkoutrankmanager.ui.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.billing.UserSession;
import app.config.Settings;
import app.enums.ScheduleStatus;
import com.briravio.streetworkoutrankmanager.ui.exercise.ExercisesTest;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.dal.entities.Schedule;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;
import com.squareup.picasso.PicassoProvider;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
        new UserSession().loadUser();
    }

    @Test
    public void setupSchedulesTheWorkoutDays() {
        ActivityProgramSetup setup = Robolectric.buildActivity(ActivityProgramSetup.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        setup.binding.startButton.performClick();

        // Program 1 has workouts on days 1, 3 and 5; every weekday is on, so they fall today, +2 and +4.
        List<Schedule> rows = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .whereEquals("id_program", 1L).orderBy("date_schedule"));
        assertEquals(3, rows.size());
        Calendar day = Calendar.getInstance();
        for (Schedule row : rows) {
            Calendar at = Calendar.getInstance();
            at.setTime(row.date);
            assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            assertEquals(ScheduleStatus.scheduled.getIndex(), row.status);
            day.add(Calendar.DATE, 2);
        }
        assertTrue(new app.billing.ProgramRepository().hasScheduledSessions(1L));
        assertEquals(ActivityProgramStarted.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void proProgramStaysLockedForFreeUsers() {
        ActivityProgram free = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        free.dateClickListener.onSelectDate(new Date(), null);
        assertEquals(101L, shadowOf(free).getNextStartedActivity().getLongExtra("ID_EXTERNAL", 0));

        // Program 2 is Pro: billing answers unpaid, so neither start nor its workouts open.
        ActivityProgram pro = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 2L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pro.binding.content.bStart.getVisibility());
        pro.dateClickListener.onSelectDate(new Date(), null);
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void programsTabListsAndCreatesPrograms() throws Exception {
        ExercisesTest.signUp("Gil");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class)
                .putExtra("candidateID", UserSession.getCurrentUser()._id).putExtra("tab", "programs");
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, start).setup().get();
        ProgramsFragment tab = null;
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof ProgramsFragment) tab = (ProgramsFragment) f;
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.recycler)).getAdapter().getItemCount());

        tab.showCreateDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.etName)).setText("My plan");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ExercisesTest.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityProgramEditor.class.getName(), editor.getComponent().getClassName());
        Program created = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", editor.getLongExtra("id_external", 0));
        assertEquals("My plan", created.name);
    }
}
