/*
 * Robolectric tests for the screens around a recorded workout session: the session view with its
 * tabs, the session editor with its rep and exercise pickers, the session's menu actions, and the
 * exercise history and statistic screens that load their data from a stub server. Before each
 * test, `record` creates a finished session for the loaded user, links it to a schedule entry and
 * saves reps entered through WorkoutPlayer; the session is kept in a shared field. Tests open
 * activities through `open`. They follow intents started for a result by building the target
 * activity and feeding its result back with `receiveResult`. `waitFor` polls between main-looper
 * idles for work that finishes on other threads.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.billing.ExerciseCache;
import app.billing.ScheduleRepository;
import app.billing.UserSession;
import app.billing.WorkoutSessionRepository;
import app.config.Settings;
import app.workout.WorkoutPlayer;
import dates.DateUtils2;
import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import app.enums.LoginProvider;
import app.sync.ApiSyncRequest;
import server.StubServer;
import tasks.ApiClient;

/** A recorded session: its screen and tabs, the session editor with its set and exercise pickers. */
@RunWith(RobolectricTestRunner.class)
public class SessionScreensTest {
    /**
     * The session created by the latest `record` call; the history test calls `record` again,
     * which replaces it.
     */
    WorkoutSession session;

    @Before
    public void recordSession() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.setSavedDomain("127.0.0.1:1"); // syncs the screens start stay on loopback
        Settings.putBoolean2("workout_enable_tracking", true);
        record(new UserSession().loadUser()._id);
    }

    /**
     * Creates a session of the workout whose external id is 1, links a schedule entry to it
     * through `idTarget`, then saves reps of 6 and 12 entered through the player at norm positions
     * 0 and 2. The tests below expect three saved reps from this, with 12 as the middle one.
     */
    void record(long user) {
        long workoutId = ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", 1L)._id;
        session = WorkoutSessionRepository.Companion.createSession((int) user, (int) workoutId, true);
        // linked to its schedule entry as the player links it
        Schedule schedule = ActiveRecord.selectById(Schedule.class, new ScheduleRepository().saveWorkoutSchedule(0, 0, 1));
        schedule.idTarget = session._id;
        schedule.save();
        WorkoutPlayer player = new WorkoutPlayer(workoutId, session, true);
        player.moveToNorm(0, false);
        player.setRepValue(6);
        player.moveToNorm(2, true);
        player.setRepValue(12);
        player.moveToNorm(4, true);
        player.saveReps();
        // An end time marks the session as finished before the screens open it.
        session.end_time = DateUtils2.now();
        session.save();
    }

    /**
     * Up to 1000 rounds of idling the main looper and sleeping 5 ms, about five seconds of real
     * time, then asserts the condition. This gives background threads real time while their posted
     * callbacks run on the main looper.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Unlike the calendar test's helper, this returns a new list per call and uses `isShown`,
     * which checks the ancestors too. It still recurses into hidden groups, but their texts are
     * not added.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Returns the first ListView found depth-first, `view` itself included, or null when there is
     * none.
     */
    static android.widget.ListView listIn(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (listIn(((ViewGroup) view).getChildAt(i)) != null) return listIn(((ViewGroup) view).getChildAt(i));
        return null;
    }

    /**
     * Builds the activity through its full setup, which creates, starts, resumes and shows it,
     * then idles the main looper so that work posted during setup has run.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sessionScreenShowsItsTabsAndTheEditorAddsASet() {
        ActivitySession screen = open(ActivitySession.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySession.class).putExtra("id", session._id));
        // The session screen has two tabs; its window shows the workout name, the three exercises
        // and the rep count of 12.
        assertEquals(2, screen.binding.viewPager.getAdapter().getCount());
        List<String> shown = texts(screen.getWindow().getDecorView());
        assertTrue(shown.contains("Street basics"));
        assertTrue(shown.containsAll(List.of("Pull-ups", "Dips", "Push-ups", "12")));

        // The edit menu item must start the editor for a result with request code 1.
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, edit.requestCode);
        ActivitySessionEditor editor = open(ActivitySessionEditor.class, edit.intent);

        editor.binding.floatingActionButton.performClick();
        ShadowActivity.IntentForResult add = shadowOf(editor).getNextStartedActivityForResult();
        ActivitySessionRep rep = open(ActivitySessionRep.class, add.intent);
        // Picker item 8 comes back as a rep value of 8, which is checked after saving.
        rep.binding.repsPicker.setCurrentItem(8);
        rep.binding.okButton.performClick();
        // Robolectric does not deliver results between activities, so the rep screen's result
        // intent is passed to the editor by hand.
        shadowOf(editor).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(rep).getResultIntent());

        // the exercise list: picking Dips makes it the exercise in edit
        editor.binding.spinnerLayout.performClick();
        ShadowActivity.IntentForResult choose = shadowOf(editor).getNextStartedActivityForResult();
        ActivityExercisesList exercises = open(ActivityExercisesList.class, choose.intent);
        RecyclerView list = exercises.binding.recycler;
        // Measuring and laying out the list makes it create its row views; without this
        // `findViewByPosition` would have no view to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1000);
        assertEquals(3, list.getAdapter().getItemCount());
        View dips = list.getLayoutManager().findViewByPosition(1);
        long t = SystemClock.uptimeMillis();
        // Row left and top are already relative to the list, so the touch goes 5 px inside the
        // row's top-left corner with no screen offset.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, dips.getLeft() + 5, dips.getTop() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, dips.getLeft() + 5, dips.getTop() + 5, 0));
        shadowOf(editor).receiveResult(choose.intent, shadowOf(exercises).getResultCode(), shadowOf(exercises).getResultIntent());
        assertEquals(ExerciseCache.getName(2), editor.binding.exerciseNameText.getText().toString());

        shadowOf(editor).clickMenuItem(R.id.action_save);
        // Reps are read in order of their number: three recorded plus the one added, with the new
        // rep second, holding exercise id 1 and value 8.
        List<WorkoutSessionRep> reps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                new Query<>(WorkoutSessionRep.class).whereEquals("session_id", session._id).orderBy("number"));
        assertEquals(4, reps.size());
        assertEquals(1, reps.get(1).ExerciseId);
        assertEquals(8, reps.get(1).Value);
    }

    @Test
    public void summaryComparesTheCompoundExerciseOfASeededWorkout() {
        long workoutId = ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", 2L)._id;
        WorkoutSession amrap = WorkoutSessionRepository.Companion.createSession((int) UserSession.getCurrentUser()._id, (int) workoutId, true);
        WorkoutPlayer player = new WorkoutPlayer(workoutId, amrap, true);
        int squats = 0;
        while (player.getNormModel(squats).entity.id_norm != 34) squats++;
        player.moveToNorm(squats, false);
        player.setRepValue(15);
        player.moveToNorm(squats + 1, true);
        player.saveReps();
        ActivitySession screen = open(ActivitySession.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySession.class).putExtra("id", amrap._id));
        int compared = -1;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof SessionSummaryFragment) compared = ((SessionSummaryFragment) f).binding.recycler.getAdapter().getItemCount();
        // The summary tab must list exactly one compared row for that norm.
        assertEquals(1, compared);
    }

    @Test
    public void sessionMenuSavesAsWorkoutStartsAndDeletesItsSchedule() {
        Settings.setSavedDomain("127.0.0.1:1"); // the syncs it starts stay on loopback
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySession.class).putExtra("id", session._id);
        ActivitySession screen = open(ActivitySession.class, intent);
        // details tab: a row's more menu opens the exercise's statistic
        ExerciseDetailsFragment details = null;
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof ExerciseDetailsFragment) details = (ExerciseDetailsFragment) f;
        RecyclerView rows = details.binding.recyclerView;
        View more = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.bMore);
        // Same centred tap as in the calendar test: screen coordinates of the more button minus
        // the list's screen origin. Here the event time equals the down time.
        int[] at = new int[2], list = new int[2];
        more.getLocationOnScreen(at);
        rows.getLocationOnScreen(list);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, at[0] + more.getWidth() / 2f, at[1] + more.getHeight() / 2f, 0);
            e.offsetLocation(-list[0], -list[1]);
            rows.dispatchTouchEvent(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The row menu appears as a popup window; its content list's item 1 must open the exercise
        // statistic for exercise 1.
        android.widget.ListView popup = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        popup.performItemClick(null, 1, 1);
        Intent stats = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityExerciseStatistic.class.getName(), stats.getComponent().getClassName());
        assertEquals(1L, stats.getLongExtra("id_external", 0));
        screen.binding.tvTitle.performClick();
        assertEquals(1L, shadowOf(screen).getNextStartedActivity().getLongExtra("ID_EXTERNAL", 0));

        // save as workout: one set played once, its norms the session's reps in order
        shadowOf(screen).clickMenuItem(R.id.action_save_as_workout);
        // The save-as-workout action starts the new workout's screen; its `ID` extra is used to
        // load the stored workout and check its sets and norms.
        Workout saved = ActiveRecord.selectById(Workout.class, shadowOf(screen).getNextStartedActivity().getLongExtra("ID", 0));
        app.model.WorkoutModel2 model = app.billing.WorkoutRepository.loadWorkoutModel(saved);
        assertEquals(1, model.sets.size());
        assertEquals(3, model.sets.get(0).norms.size());
        assertEquals(12, model.sets.get(0).norms.get(1).entity.norm_value);

        // The schedule entry linked in `record` is looked up by the session's id so that the start
        // intent and the deletion can be checked against it.
        Schedule schedule = ActiveRecord.selectSingle(Schedule.class, new Query<>(Schedule.class).whereEquals("workout_session_external_id", session._id));
        shadowOf(screen).clickMenuItem(R.id.action_start);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(session.id_workout, play.getLongExtra("ID", 0));
        assertEquals(schedule._id, play.getLongExtra("id_schedule", 0));
        // Starting the workout passes the session's workout id and the schedule id, then closes
        // the session screen.
        assertTrue(screen.isFinishing());

        // opened from a calendar day, delete drops the schedule with its session and tells the caller
        ActivitySession fromDay = open(ActivitySession.class, intent.putExtra("requestName", "sessionFromCalendarDay"));
        shadowOf(fromDay).clickMenuItem(R.id.action_delete);
        assertEquals(1, shadowOf(fromDay).getResultCode());
        // Deleting from a calendar day sets result code 1, flags the schedule entry as deleted and
        // removes the session row.
        assertTrue(ActiveRecord.selectById(Schedule.class, schedule._id).isDeleted);
        assertEquals(null, ActiveRecord.selectById(WorkoutSession.class, session._id));
    }

    @Test
    public void historyAndStatisticOfAnExerciseComeFromTheServer() throws Exception {
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // Signs up a new user against the stub server with a social login and saves the reply as
        // the current session, so that the session recorded next belongs to an account the server
        // knows.
        SignUpParams up = new SignUpParams(ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "token-history";
        up.email = "history@mail.test";
        up.name = "Hal";
        up.password = "secret";
        up.emailFromSocial = true;
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new ApiClient(reply::set).execute(up);
        waitFor(() -> reply.get() != null);
        AccountResponse account = (AccountResponse) reply.getAndSet(null);
        UserSession.save(account, account.message);
        record(UserSession.getCurrentUser()._id);
        // A sync request uploads the newly recorded session; the screens below read it back from
        // the server.
        new ApiClient(reply::set).execute(new ApiSyncRequest(ApiClient.nextRequestId()));
        waitFor(() -> reply.get() != null);
        assertTrue(reply.get().success);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseHistory.class).putExtra("id_external", 1L);
        ActivityExerciseHistory history = open(ActivityExerciseHistory.class, intent);
        // History is treated as loaded once swipe-to-refresh is enabled; the list is then laid out
        // so that its rows exist before their texts are read.
        waitFor(() -> history.binding.swipeRefreshLayout.isEnabled());
        history.binding.recyclerView.measure(0, 0);
        history.binding.recyclerView.layout(0, 0, 480, 1000);
        assertTrue(texts(history.binding.recyclerView).containsAll(List.of("Reps (reps)", "6")));

        ActivityExerciseStatistic statistic = open(ActivityExerciseStatistic.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityExerciseStatistic.class).putExtra("id_external", 1L));
        // The chart has data once the statistic has loaded; its first data set must hold exactly
        // one point, at the 6 reps recorded.
        waitFor(() -> statistic.binding.chart.getData() != null);
        List<? extends Entry> points = ((DataSet<?>) statistic.binding.chart.getData().getDataSets().get(0)).getValues();
        assertEquals(1, points.size());
        assertEquals(6f, points.get(0).getY(), 0.01);
        server.stop();
    }
}
