/*
 * Robolectric tests of training programs against a StubServer that is started once for the class.
 * Before each test, setUp points the domain at it, registers Picasso and loads the local user. The
 * tests follow program 1 from its page through setup, which writes one Schedule row per workout
 * day, to the enrolled screen, its schedule list and leaving, which marks pending rows deleted.
 * They also cover the Pro lock on program 2, the programs tab and its create dialog, the day
 * editor, the rule that start needs an online account and can run only once, and deleting a
 * program the user owns. Stored results are checked directly through ActiveRecord queries and
 * ProgramRepository.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.billing.UserSession;
import app.config.Settings;
import app.enums.ScheduleStatus;
import com.briravio.streetworkoutrankmanager.ui.exercise.ExercisesTest;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkoutPlay;
import com.lanlator.common.dal.entities.Program;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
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
        // Loads the local user before each test. Tests that need an online account call
        // ExercisesTest.signUp themselves.
        new UserSession().loadUser();
    }

    @Test
    public void setupSchedulesTheWorkoutDays() {
        // Builds setup for program 1 and idles so its data is loaded before start is pressed.
        ActivityProgramSetup setup = Robolectric.buildActivity(ActivityProgramSetup.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        setup.binding.startButton.performClick();

        // Program 1 has workouts on days 1, 3 and 5; every weekday is on, so they fall today, +2 and +4.
        List<Schedule> rows = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .whereEquals("id_program", 1L).orderBy("date_schedule"));
        // One Schedule row per workout day of program 1.
        assertEquals(3, rows.size());
        // Rows are ordered by date_schedule. The Calendar starts at today and moves 2 days after
        // each row, so the expected days are today, +2 and +4, compared by DAY_OF_YEAR only.
        Calendar day = Calendar.getInstance();
        for (Schedule row : rows) {
            Calendar at = Calendar.getInstance();
            at.setTime(row.date);
            assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            // Every new row carries the scheduled status index.
            assertEquals(ScheduleStatus.scheduled.getIndex(), row.status);
            day.add(Calendar.DATE, 2);
        }
        assertTrue(new app.billing.ProgramRepository().hasScheduledSessions(1L));
        // After scheduling, setup opens ActivityProgramStarted.
        assertEquals(ActivityProgramStarted.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftProgramHasNoScheduledSessions() {
        // Starts the program directly from setup, without going through the program page.
        Robolectric.buildActivity(ActivityProgramSetup.class, new Intent().putExtra("id_external", 1L))
                .setup().get().binding.startButton.performClick();
        app.billing.ProgramRepository programs = new app.billing.ProgramRepository();
        assertTrue(programs.hasScheduledSessions(1L));

        // Leaving marks the pending days deleted; they no longer count as scheduled.
        programs.markPendingSchedulesDeleted(1L, Settings.getLoggedUserId());
        assertFalse(programs.hasScheduledSessions(1L));
    }

    @Test
    public void proProgramStaysLockedForFreeUsers() {
        ActivityProgram free = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        // For free program 1 the buy card and the verify-purchases button stay hidden.
        assertFalse(free.binding.content.cvBuyThis.isShown());
        assertFalse(free.binding.content.bVerifyPurchases.isShown());
        // A tap on today's date opens the workout with ID_EXTERNAL 101.
        free.dateClickListener.onSelectDate(new Date(), null);
        assertEquals(101L, shadowOf(free).getNextStartedActivity().getLongExtra("ID_EXTERNAL", 0));

        // Program 2 is Pro: billing answers unpaid, so neither start nor its workouts open.
        ActivityProgram pro = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 2L)).setup().get();
        // Idles so the billing answer for program 2 arrives before the start button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pro.binding.content.bStart.getVisibility());
        pro.dateClickListener.onSelectDate(new Date(), null);
        assertNull(shadowOf(pro).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void programsTabListsAndCreatesPrograms() throws Exception {
        // Creates an online account. Its local _id then opens the user menu on the programs tab.
        ExercisesTest.signUp("Gil");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class)
                .putExtra("candidateID", UserSession.getCurrentUser()._id).putExtra("tab", "programs");
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, start).setup().get();
        ProgramsFragment tab = null;
        // Keeps the last ProgramsFragment among the attached fragments. tab stays null if there is
        // none, and the next line then throws.
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof ProgramsFragment) tab = (ProgramsFragment) f;
        // The programs tab lists two programs.
        assertEquals(2, ((RecyclerView) tab.getView().findViewById(R.id.recycler)).getAdapter().getItemCount());

        tab.showCreateDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Idles after the dialog is shown, before its name field is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.etName)).setText("My plan");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Creation may finish later, so the test polls with peek, which leaves the intent in place
        // for getNextStartedActivity.
        ExercisesTest.await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent editor = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityProgramEditor.class.getName(), editor.getComponent().getClassName());
        // The editor's id_external names the new Program row, whose name must be the one typed.
        Program created = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", editor.getLongExtra("id_external", 0));
        assertEquals("My plan", created.name);
    }

    @Test
    public void enrolledProgramStartsTodaysWorkoutListsItsScheduleAndCanBeLeft() {
        Robolectric.buildActivity(ActivityProgramSetup.class, new Intent().putExtra("id_external", 1L))
                .setup().get().binding.startButton.performClick();
        // Rows are ordered by date, so rows.get(0) is today's entry.
        List<Schedule> rows = ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class)
                .whereEquals("id_program", 1L).orderBy("date_schedule"));
        ActivityProgramEnrolled enrolled = Robolectric.buildActivity(ActivityProgramEnrolled.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Today's workout opens in the player without asking, carrying its schedule entry.
        enrolled.binding.startButton.performClick();
        ShadowActivity.IntentForResult play = shadowOf(enrolled).getNextStartedActivityForResult();
        assertEquals(ActivityWorkoutPlay.class.getName(), play.intent.getComponent().getClassName());
        // The player must receive today's Schedule row id under id_schedule.
        assertEquals(rows.get(0)._id, play.intent.getLongExtra("id_schedule", 0));

        enrolled.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_schedule));
        ActivityProgramSchedule list = Robolectric.buildActivity(ActivityProgramSchedule.class,
                shadowOf(enrolled).getNextStartedActivity()).setup().get();
        // The schedule list shows all three scheduled days.
        assertEquals(3, list.binding.recycler.getAdapter().getItemCount());

        // Leaving in the settings deletes the pending days and closes the enrolled screen.
        enrolled.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowActivity.IntentForResult settings = shadowOf(enrolled).getNextStartedActivityForResult();
        ActivityProgramSettings leave = Robolectric.buildActivity(ActivityProgramSettings.class, settings.intent).setup().get();
        // Leave asks for confirmation, and the positive button confirms it.
        leave.binding.leaveProgramButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The settings screen finishes with result code 3. The enrolled screen receives that code
        // below and must then be finishing.
        assertEquals(3, shadowOf(leave).getResultCode());
        // Every Schedule row of program 1 must now be flagged deleted.
        for (Schedule row : ActiveRecord.selectAll(Schedule.class, new Query(Schedule.class).whereEquals("id_program", 1L)))
            assertTrue(row.isDeleted);
        shadowOf(enrolled).receiveResult(settings.intent, 3, null);
        assertTrue(enrolled.isFinishing());
    }

    @Test
    public void editorAddsOpensAndRemovesDays() {
        // Saves program 900 locally with no days. Each fab press below adds a day.
        Program own = new Program();
        own.idExternal = 900;
        own.name = "Mine";
        own.save();
        ActivityController<ActivityProgramEditor> controller = Robolectric.buildActivity(ActivityProgramEditor.class,
                new Intent().putExtra("id_external", 900L)).setup();
        ActivityProgramEditor editor = controller.get();
        editor.binding.fab.performClick();
        editor.binding.fab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = editor.binding.recycler;
        assertEquals(2, list.getAdapter().getItemCount());
        // The stored program's daysCount follows the number of added days.
        assertEquals(2, ActiveRecord.selectByColumnVal(Program.class, "external_id_program", 900L).daysCount);

        // A tap on the second row opens the day editor on its tab.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, action, row.getLeft() + 5, row.getTop() + row.getHeight() / 2f, 0));
        ShadowActivity.IntentForResult day = shadowOf(editor).getNextStartedActivityForResult();
        ActivityProgramDayEditor days = Robolectric.buildActivity(ActivityProgramDayEditor.class, day.intent).setup().get();
        // The day editor has one tab per day, and the tapped second day's tab, index 1, is
        // current.
        assertEquals(2, days.binding.tabs.getTabCount());
        assertEquals(1, days.binding.viewPager.getCurrentItem());

        // A swipe removes day 1 (deleted on pause) and renumbers the rest.
        Workout removed = ActiveRecord.selectSingle(Workout.class, new Query(Workout.class)
                .whereLong("program_id_workout", 900L).whereInt("day_number_workout", 1));
        // Swiping row 0 towards START removes day 1.
        editor.touchCallback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.START);
        // Pausing the editor writes the deletion. Afterwards the workout is either gone or flagged
        // deleted.
        controller.pause();
        Workout gone = ActiveRecord.selectById(Workout.class, removed._id);
        assertTrue(gone == null || gone.IsDeleted);
        assertEquals(1, ActiveRecord.selectByColumnVal(Program.class, "external_id_program", 900L).daysCount);
        // Each workout still loaded is the removed one or has been renumbered to day 1.
        for (Workout left : new app.billing.ProgramRepository().loadProgramWorkouts(900L))
            assertTrue(left._id == removed._id || left.dayNumber == 1);
    }

    @Test
    public void startNeedsAnOnlineAccountAndHappensOnceAndOwnProgramsCanBeDeleted() throws Exception {
        ActivityProgram offline = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        // Before any sign-up the local user is offline, so start opens nothing and shows a dialog.
        // That dialog is kept to compare with later.
        offline.binding.content.bStart.performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());
        Dialog loginRequired = ShadowDialog.getLatestDialog();
        assertTrue(loginRequired.isShowing());

        ExercisesTest.signUp("Hal");
        ActivityProgram program = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 1L)).setup().get();
        program.binding.content.bStart.performClick();
        ShadowActivity.IntentForResult setup = shadowOf(program).getNextStartedActivityForResult();
        assertEquals(ActivityProgramSetup.class.getName(), setup.intent.getComponent().getClassName());
        // Setup is started for a result with request code 1.
        assertEquals(1, setup.requestCode);

        // Once days are scheduled, start only says so.
        Schedule day = new Schedule();
        // A scheduled row for program 1 and the logged user, dated 86,400,000 ms (one day) ahead.
        day.idUser = Settings.getLoggedUserId();
        day.idProgram = 1;
        day.status = ScheduleStatus.scheduled.getIndex();
        day.date = new Date(System.currentTimeMillis() + 86_400_000L);
        day.save();
        program.binding.content.bStart.performClick();
        assertNull(shadowOf(program).getNextStartedActivityForResult());
        // Start now opens nothing and shows a dialog other than the sign-in one.
        assertNotSame(loginRequired, ShadowDialog.getLatestDialog());

        Program own = new Program();
        own.idExternal = 901;
        // The program belongs to the current user's ExternalId, so the delete and edit menu items
        // are visible.
        own.userExternalId = UserSession.getCurrentUser().ExternalId;
        own.name = "Own";
        own.save();
        ActivityProgram mine = Robolectric.buildActivity(ActivityProgram.class,
                new Intent().putExtra("id_external", 901L)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.deleteMenuItem.isVisible() && mine.editMenuItem.isVisible());
        // Confirming the delete finishes the screen. Program 901 is then either gone or flagged
        // deleted.
        mine.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mine.isFinishing());
        Program gone = ActiveRecord.selectByColumnVal(Program.class, "external_id_program", 901L);
        assertTrue(gone == null || gone.IsDeleted);
    }
}
