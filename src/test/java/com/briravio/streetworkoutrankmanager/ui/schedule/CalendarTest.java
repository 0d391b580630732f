/*
 * Robolectric tests for the schedule calendar. They cover four flows: the dashboard month calendar
 * opening the day pager, which lists the workout and takes one note per day; boot-time reminder
 * alarms that post a notification and can be cancelled; the update service that the boot alarm
 * starts, which reports a new follower fetched from a local stub server; and the day pager's row,
 * popup-menu and add buttons. Before each test the saved domain is pointed at loopback and the
 * user session is loaded. Each test then saves schedule entries through `workout`, drives the UI,
 * and idles the main looper explicitly so that posted work runs before it asserts. Intents that an
 * activity starts are replayed by hand into newly built activities.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.ui.notificationservice.ScheduleService;
import com.briravio.streetworkoutrankmanager.ui.exercise.ExercisesTest;
import com.briravio.streetworkoutrankmanager.ui.notificationservice.autostart;
import com.briravio.streetworkoutrankmanager.ui.notificationservice.service;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.lanlator.common.dal.entities.User;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import api.request.ApiResponse;
import app.tasks.AddFriendTask;
import server.StubServer;
import tasks.ApiClient;

import app.billing.UserSession;
import app.config.Settings;
import app.enums.EntryType;
import app.enums.ScheduleStatus;
import app.i18n.TranslationStore;
import app.schedule.ScheduleReminder;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    /**
     * Application context from Robolectric, used only to fetch the alarm and notification system
     * services.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        // Points the app's server domain at a loopback address, so that requests made while the
        // user loads or screens open stay on this machine; the follower test later moves it to the
        // stub server's port.
        Settings.setSavedDomain("127.0.0.1:9");
        new UserSession().loadUser();
    }

    /**
     * Saves a scheduled workout entry for the logged-in user on the given date and returns it, so
     * that tests can compare its `_id` with intent extras or reload it after deletion.
     */
    private static Schedule workout(Workout w, long idProgram, Date date) {
        Schedule s = new Schedule();
        s.idUser = Settings.getLoggedUserId();
        s.idWorkout = w.id_external;
        s.idProgram = idProgram;
        s.type = EntryType.workout.getIndex();
        s.status = ScheduleStatus.scheduled.getIndex();
        s.date = date;
        s.save();
        return s;
    }

    /**
     * The first built-in workout from the seeded data; if there is none this returns null and
     * `workout` fails on `w.id_external`.
     */
    private static Workout anyWorkout() {
        return ActiveRecord.selectSingle(Workout.class, new Query(Workout.class).whereBool("is_build_in", true).limit(1));
    }

    /**
     * Depth-first walk that appends the text of every visible TextView to `out` and returns the
     * same list. Recursion stops at any view that is not VISIBLE, so nothing inside a hidden group
     * is collected.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Pre-order search that returns the first view of the given type, `v` itself included, or null
     * when the subtree has none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Opens the user menu on its home tab for the logged-in user, then advances the main looper's
     * clock by one second so that the delayed month load has run before the caller looks for
     * cells.
     */
    private static ActivityUserMenu openHome() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class)
                .putExtra("candidateID", Settings.getLoggedUserId()).putExtra("tab", "home");
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the month loads after 900 ms
        return menu;
    }

    /** Today's cell of the month calendar on the dashboard. */
    private static View todayCell(ActivityUserMenu menu) {
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof ScheduleCalendarFragment) {
                List<View> cells = new ArrayList<>();
                collectCells(f.getView(), cells);
                // Cells are matched by the text of their day number, which is why today's day of
                // the month is taken as a string.
                String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                for (View cell : cells)
                    if (day.equals(((TextView) cell.findViewById(R.id.tvNumber)).getText().toString())
                            && ((GridView) cell.getParent()).getPositionForView(cell) >= 0 && cell.isShown())
                        return cell;
            }
        // Reached when no ScheduleCalendarFragment is attached or none of its cells pass the
        // checks.
        throw new AssertionError("no calendar cell for today");
    }

    /**
     * A cell is any view that holds a day-number TextView and sits directly in a GridView.
     * Recursion stops at a cell, so views nested inside a cell are never collected on their own.
     */
    private static void collectCells(View v, List<View> out) {
        if (v.findViewById(R.id.tvNumber) != null && v.getParent() instanceof GridView) out.add(v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectCells(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void dashboardCalendarOpensTheDayPagerWhichShowsTheWorkoutAndTakesOneNote() {
        // Registers Picasso's content provider so that image loading in the dashboard and day list
        // has a context under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        User user = UserSession.getCurrentUser();
        user.ExternalId = 500;
        user.save();
        Workout w = anyWorkout();
        workout(w, 0, new Date());

        ActivityUserMenu menu = openHome();
        View cell = todayCell(menu);
        // Today holds a scheduled workout, so its cell shows the icon; the note view is absent
        // until a note is saved.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.ivIcon).getVisibility());
        assertEquals(null, cell.findViewById(R.id.llNote));
        GridView grid = (GridView) cell.getParent();
        // A grid item click on the cell must start the day pager for a result under the menu's
        // calendar request code.
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(ActivityUserMenu.REQUEST_CALENDAR_DAYS, started.requestCode);

        // Robolectric records started activities without launching them, so the captured intent is
        // used to build the day pager here.
        ActivityCalendarDays activity = Robolectric.buildActivity(ActivityCalendarDays.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment on the pager's current page is the day that the calendar cell opened.
        ScheduleDayFragment day = activity.pagerAdapter.getFragment(activity.binding.viewPager.getCurrentItem());
        assertTrue(texts(day.binding.recycler, new ArrayList<>()).contains(new WorkoutModel(w).getFullName()));

        activity.binding.noteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Types a note into the first EditText of the note dialog and confirms it; after the
        // looper idles, the note must appear among the day's rows.
        find(dialog.getWindow().getDecorView(), EditText.class).setText("Stretch");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(day.binding.recycler, new ArrayList<>()).contains("Stretch"));

        activity.binding.noteButton.performClick();
        // A second note for the same day is refused with a toast, with no idling needed first.
        assertEquals(TranslationStore.lookup("sch_already_noted_day"), ShadowToast.getTextOfLatestToast());

        // the month calendar marks the noted day
        assertEquals(View.VISIBLE, todayCell(openHome()).findViewById(R.id.llNote).getVisibility());
    }

    @Test
    public void bootSchedulesAReminderThatPostsAndCanBeCancelled() {
        Workout w = anyWorkout();
        // The entry is three hours ahead; program id 7 is stored with it.
        workout(w, 7, new Date(System.currentTimeMillis() + 3 * 3600_000L));
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // Simulates a device boot by calling the receiver directly with the boot action, which
        // schedules the reminder alarms.
        new autostart().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));

        List<ShadowAlarmManager.ScheduledAlarm> reminders = new ArrayList<>();
        // Keeps only alarms whose PendingIntent targets ScheduleService; other alarms set at boot
        // are ignored.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
            if (ScheduleService.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                reminders.add(a);
        // no settings stored: every kind is on, and only the ones still ahead are set (now, 15 min, 1 h)
        assertEquals(3, reminders.size());

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // Fires each reminder's PendingIntent directly instead of advancing the alarm clock; a
        // cancelled intent turns into a test failure.
        for (ShadowAlarmManager.ScheduledAlarm a : reminders) {
            try {
                a.operation.send();
            } catch (PendingIntent.CanceledException e) {
                throw new AssertionError(e);
            }
        }
        // Lets the work started by the fired intents run, so that the first posted notification
        // can be checked for the workout's full name.
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(new WorkoutModel(w).getFullName(), shadowOf(posted).getContentText());

        // Cancelling every reminder kind through the settings must leave no alarm that targets
        // ScheduleService.
        for (ScheduleReminder r : ScheduleReminder.values()) AppSettings.notifications.cancelNotification(r);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms())
            assertTrue(!ScheduleService.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName()));
    }

    @Test
    public void updateServiceStartedByTheBootAlarmPostsTheNewFollower() throws Exception {
        // Starts the stub server on port 0 and reads back the port it reports, so that the saved
        // domain can point at it.
        StubServer server = StubServer.start(0);
        try {
            Settings.setSavedDomain("127.0.0.1:" + server.port());
            ExercisesTest.signUp("Kim");
            User kim = UserSession.getCurrentUser();
            String kimSession = kim.Session;
            // Signing up Lee makes Lee the current user, so the follow request below is sent as
            // Lee and targets Kim's external id.
            ExercisesTest.signUp("Lee");
            AddFriendTask follow = new AddFriendTask(ApiClient.nextRequestId());
            follow.targetUserId = kim.ExternalId;
            AtomicReference<ApiResponse> reply = new AtomicReference<>();
            new ApiClient(reply::set).execute(follow);
            ExercisesTest.await(() -> reply.get() != null);
            kim.Session = kimSession; // replies store their session on whoever is current at the time
            kim.save();
            // Switches the logged-in user back to Kim, so that the update service runs for the
            // user who gained the follower.
            Settings.putLong2(Settings.LOGGED_USER_ID, kim._id);

            new autostart().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowAlarmManager.ScheduledAlarm update = null;
            // Keeps the last alarm aimed at `service`; if there is none, `update` stays null and
            // the next assertion fails with an exception.
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms())
                if (service.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) update = a;
            // The repeat interval is the resource value in minutes converted to milliseconds; for
            // example, a value of 15 gives 900000 ms.
            assertEquals(context.getResources().getInteger(R.integer.updates_interval) * 60_000L, update.interval);

            // Creates the service with the alarm's saved intent and delivers one start command
            // with flags 0 and start id 1, as the alarm would.
            Robolectric.buildService(service.class, shadowOf(update.operation).getSavedIntent()).create().startCommand(0, 1);
            NotificationManager notifications = context.getSystemService(NotificationManager.class);
            ExercisesTest.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
            Notification posted = shadowOf(notifications).getAllNotifications().get(0);
            // The assertion message carries the actual notification text, so a failure shows what
            // was posted instead of Lee's name.
            assertTrue(String.valueOf(shadowOf(posted).getContentText()), shadowOf(posted).getContentText().toString().contains("Lee"));
        } finally {
            // Stops the server even when an assertion fails, so the port is freed for later tests.
            server.stop();
        }
    }

    /** A tap in the middle of v, delivered to its list with screen coordinates, as the row listener reads them. */
    private static void tap(View v) {
        // Advances the clock first, so that delayed layout or loading work is done before screen
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View list = v;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        int[] at = new int[2], origin = new int[2];
        v.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Aims at the centre of `v` in screen coordinates. For example, `v` at (100, 300) with
            // size 40×20 and the list at (0, 200) gives (120, 310), shifted to (120, 110) in the
            // list. Both events use the same down time, and the event time is 50 ms after it.
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            // The list interprets event coordinates relative to itself, so its screen origin is
            // subtracted.
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dayRowOpensItsWorkoutAndItsMenuDeletesIt() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Workout w = anyWorkout();
        Schedule s = workout(w, 0, new Date());
        // Opens the day pager for today directly from an intent that carries only the date,
        // without going through the calendar.
        ActivityCalendarDays activity = Robolectric.buildActivity(ActivityCalendarDays.class,
                new Intent().putExtra("date", System.currentTimeMillis())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScheduleDayFragment day = activity.pagerAdapter.getFragment(activity.binding.viewPager.getCurrentItem());
        // The first row of the day list is the single entry saved above.
        View row = day.binding.recycler.getChildAt(0);

        // Without tracking data the row opens the workout screen for this schedule entry.
        tap(row.findViewById(R.id.tvTitle));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWorkout.class.getName(), open.getComponent().getClassName());
        assertEquals(w.id_external, open.getLongExtra("ID_EXTERNAL", 0));
        assertEquals(s._id, open.getLongExtra("ID_SCHEDULE", 0));

        tap(row.findViewById(R.id.bMore));
        // The row's popup menu is attached as its own window; the most recently added window view
        // is taken and searched for its ListView.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView popup = find(windows.get(windows.size() - 1), ListView.class);
        // Clicks every popup row whose texts include the translated delete label.
        for (int i = 0; i < popup.getChildCount(); i++)
            if (texts(popup.getChildAt(i), new ArrayList<>()).contains(TranslationStore.lookup("menu_delete")))
                popup.performItemClick(popup.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(day.binding.recycler, new ArrayList<>()).isEmpty());
        Schedule gone = ActiveRecord.selectById(Schedule.class, s._id);
        // Deletion can either remove the row or keep it flagged as deleted; the test accepts both.
        assertTrue(gone == null || gone.isDeleted);
    }

    @Test
    public void dayPagerAddsToTheVisibleDayOrHandsBackAWorkoutFromTheList() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        ActivityCalendarDays days = Robolectric.buildActivity(ActivityCalendarDays.class,
                new Intent().putExtra("date", tomorrow.getTimeInMillis())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The measure button must start ActivityMeasurement for a result, with a date on the same
        // day of the year as the page shown. The year itself is not compared.
        days.binding.measureButton.performClick();
        Intent add = shadowOf(days).getNextStartedActivityForResult().intent;
        assertEquals(com.briravio.streetworkoutrankmanager.ui.measure.ActivityMeasurement.class.getName(), add.getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(add.getLongExtra("date", 0));
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));

        // The workout button opens a list dialog. Picking its first item hands the choice back to
        // the caller: the activity sets its result code and finishes instead of starting another
        // screen.
        days.binding.workoutButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityCalendarDays.resultCode, shadowOf(days).getResultCode());
        assertTrue(days.isFinishing());
    }
}
