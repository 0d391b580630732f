/*
 * Tests the workout screens under Robolectric: the workouts tab and its list, search and filters,
 * the details screen and its menu, the editor, a user's workouts and deletion. One StubServer is
 * shared by the whole class, and a user is loaded before every test. Asynchronous loading is
 * awaited by polling the main looper. RecyclerViews are given a fixed frame by hand so their rows
 * exist to read and tap. Robolectric only records the activities a screen starts, so tests build
 * the target from the recorded intent, drive it and pass its result back to the caller. Tests that
 * need an account sign up on the stub server first, and some push local workouts to it with a sync
 * request before reading them back.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.lanlator.common.dal.entities.User;
import com.squareup.picasso.PicassoProvider;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.queryorm.lib.ActiveRecord;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import api.request.BaseRequest;
import app.billing.ExerciseCache;
import app.billing.UserSession;
import app.billing.WorkoutRepository;
import app.enums.LoginProvider;
import app.enums.Difficulty;
import app.enums.SetType;
import app.list.ModelListAdapter;
import app.model.FilterModel;
import app.net.url.ServerUrls;
import app.model.WorkoutModel2;
import app.sync.ApiSyncRequest;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.nau.streetworkoutrankmanager.R;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import tasks.ApiClient;
import java.util.concurrent.atomic.AtomicReference;
import app.config.Settings;
import server.StubServer;

/** The workouts tab, list, details and start, through their hosts, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutScreensTest {
    /**
     * One server for all tests, started before the first and stopped after the last.
     */
    private static StubServer server;
    User user;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Runs before each test and is called again mid-test to reload the user after a sign-up;
        // it points settings at the shared server's port and registers Picasso's provider.
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        user = new UserSession().loadUser();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * The row must exist: selectByColumnVal returns null for no match, and reading _id then throws
     * NullPointerException.
     */
    static long localId(long externalId) {
        return ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", externalId)._id;
    }

    /**
     * Collects text depth first in child order; isShown needs the view and all its ancestors
     * visible, so hidden pages add nothing.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * Same polling as the player test but capped at 1000 rounds of 5 ms, about 5 seconds, before
     * the assertion fails.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void workoutsTabListsSearchesAndFiltersTheSeededWorkouts() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class).putExtra("candidateID", user._id);
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WorkoutsFragment tab = null;
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof WorkoutsFragment) tab = (WorkoutsFragment) f;
        // an offline user gets categories, explore and recent, no created and no favourites
        assertEquals(3, tab.pagerAdapter.getCount());
        // Page 1 of the pager is the explore list.
        WorkoutListFragment explore = (WorkoutListFragment) tab.pagerAdapter.getItem(1);
        RecyclerView list = explore.getView().findViewById(R.id.rvResults);
        // Four workouts are shown before any search or filter narrows the list.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // layout gives the list a fixed frame so its rows are bound before their text is read.
        assertTrue(texts(layout(list)).contains("Street basics"));

        // search: the explore list is filtered after the typing pause
        SearchView search = (SearchView) tab.searchMenuItem.getActionView();
        // Passing false changes the text without submitting, so only the text-change path filters;
        // waitFor idles the looper across the pause.
        search.setQuery("basics", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(layout(list)).contains("Street basics"));
        // An empty query brings back all four workouts.
        search.setQuery("", false);
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        // a preset of the categories grid filters the explore list: easy ones
        RecyclerView grid = tab.pagerAdapter.getItem(0).getView().findViewById(R.id.rvResults);
        ModelListAdapter<?, ?> presets = (ModelListAdapter<?, ?>) grid.getAdapter();
        int easy = 0;
        while (((FilterModel) presets.getItem(easy)).kind != Difficulty.easy) easy++;
        // The grid is laid out before scrolling, and laid out again inside tap so the easy row has
        // a view findViewByPosition can return.
        layout(grid);
        grid.scrollToPosition(easy);
        tap(layout(grid), easy);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(layout(list)).containsAll(List.of("Street basics", "Easy run")));

        // a tap on a row opens its details
        tap(list, 0);
        Intent details = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivityWorkout.class.getName(), details.getComponent().getClassName());
        // a tap on the loading row at the end opens nothing
        ((AbstractGenericAdapterWithFooter<?>) list.getAdapter()).addFooter();
        shadowOf(Looper.getMainLooper()).idle();
        tap(layout(list), 2);
        assertNull(shadowOf(menu).getNextStartedActivity());

        // adding a workout needs a signed-in account
        shadowOf(menu).clickMenuItem(R.id.action_add);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Sends a down and, 20 ms later, an up at the row's centre so the list handles a click. The
     * row must be laid out, else findViewByPosition gives null and getLeft throws. A 480 wide, 100
     * high row at top 0 is tapped at 240, 50. The final idle runs whatever the click posted.
     */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailsShowTheSetsOfASeededWorkoutAndStartThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityWorkout.class).putExtra("ID", localId(1));
        ActivityWorkout screen = Robolectric.buildActivity(ActivityWorkout.class, intent).setup().get();
        List<String> shown = texts(screen.getWindow().getDecorView());
        // The seeded workout with external id 1 is expected to show two sets.
        assertEquals(2, screen.binding.content.setsContainer.getChildCount());
        assertTrue(shown.contains("Street basics"));
        assertTrue(shown.contains("Pull-ups"));
        assertTrue(shown.contains("3 rounds"));

        // social bar favourite, then the link copied from the menu
        screen.binding.content.ratingView.toggleFavorite();
        assertTrue(WorkoutRepository.isFavorite(localId(1), user._id));
        shadowOf(screen).clickMenuItem(R.id.action_copy_link);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the external id 1, not the local row id.
        assertEquals(ServerUrls.workoutUrl(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.binding.content.startButton.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityWorkoutPlay.class.getName(), play.getComponent().getClassName());
        // The player receives the local row id through "ID".
        assertEquals(localId(1), play.getLongExtra("ID", 0));
        // a web link to the workout opens the same screen
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/workout-2"));
        // Checks that the manifest routes such a view link to ActivityWorkout; the number after
        // "workout-" is the external id shown.
        assertEquals(ActivityWorkout.class.getName(), screen.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ActivityWorkout linked = Robolectric.buildActivity(ActivityWorkout.class, link).setup().get();
        assertTrue(texts(linked.getWindow().getDecorView()).contains("10 minute AMRAP"));
        // a link without a workout number closes the screen
        assertTrue(Robolectric.buildActivity(ActivityWorkout.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/workout-abc"))).setup().get().isFinishing());
    }

    /**
     * Builds and sets up the screen, then idles once so work posted during creation runs before
     * the test reads it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * ApiClient hands its response to the callback, and the AtomicReference carries it across
     * threads. A request that never answers leaves it null and fails the wait.
     */
    static ApiResponse run(BaseRequest request) throws InterruptedException {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new ApiClient(reply::set).execute(request);
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    static AccountResponse signUp(String name) throws InterruptedException {
        SignUpParams up = new SignUpParams(ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "token-" + name;
        up.email = name + "@mail.test";
        up.name = name;
        up.password = "secret";
        up.emailFromSocial = true;
        AccountResponse account = (AccountResponse) run(up);
        UserSession.save(account, account.message);
        return account;
    }

    /** Answers the request the screen started last with the result of the screen it opened. */
    static <T extends Activity> T answer(Activity caller, Class<T> type, java.util.function.Consumer<T> use) {
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // Fails early if the caller started some other screen than the one expected.
        assertEquals(type.getName(), request.intent.getComponent().getClassName());
        T screen = open(type, request.intent);
        // The callback runs before the result is read, so clicks that set the result and finish
        // take effect first.
        use.accept(screen);
        // Hands the screen's result code and intent back to the caller, which Robolectric does not
        // do on its own.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    @Test
    public void editorBuildsANewWorkoutAndSavesItThroughTheServer() throws Exception {
        AccountResponse me = signUp("Eda");
        ActivityWorkoutEditor editor = open(ActivityWorkoutEditor.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWorkoutEditor.class));
        editor.binding.etName.setText("Pull day");
        // The first set added becomes child 0 of llSets.
        editor.binding.btnAddSet.performClick();
        View set = editor.binding.llSets.getChildAt(0);

        // add exercise: the picker returns exercise 1, then its norm options return the norm
        set.findViewById(R.id.bAddExercise).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 10 is the exercise picker; its result is faked to carry external id 1,
        // which then starts the norm options.
        assertEquals(10, pick.requestCode);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("externalId", 1L));
        answer(editor, ActivityWorkoutNormOptions.class, norm -> norm.binding.doneButton.performClick());

        // set menu, options: time based
        editor.binding.llSets.getChildAt(0).findViewById(R.id.ivSetMenu).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 1 of the set menu opens the set options.
        menu.getListView().performItemClick(null, 1, 1);
        answer(editor, ActivityWorkoutSetOptions.class, options -> {
            options.binding.typeDurationLayout.performClick();
            // The chosen type's row shows a GradientDrawable as its current background state while
            // the rounds row does not.
            assertTrue(options.binding.typeDurationRow.getRoot().getBackground().getCurrent() instanceof android.graphics.drawable.GradientDrawable);
            assertFalse(options.binding.typeRoundsRow.getRoot().getBackground().getCurrent() instanceof android.graphics.drawable.GradientDrawable);
            options.binding.doneButton.performClick();
        });
        assertTrue(texts(editor.binding.llSets).contains(ExerciseCache.getName(1)));

        editor.binding.btnSave.performClick();
        // Saving finishes the editor once done, so the wait covers the server round trip.
        waitFor(editor::isFinishing);
        Workout saved = ActiveRecord.selectByColumnVal(Workout.class, "name_workout", "Pull day");
        // A positive external id and the signed-up account as author are expected after the save.
        assertTrue(saved.id_external > 0);
        assertEquals(me.id, saved.UserExternalId);
        WorkoutModel2 model = WorkoutRepository.loadWorkoutModel(saved);
        assertEquals(SetType.time_based, model.sets.get(0).setType);
        // The set keeps the time-based type and the norm of exercise 1 picked above.
        assertEquals(1, model.sets.get(0).norms.get(0).entity.id_norm);
    }

    @Test
    public void aUsersWorkoutsComeFromTheServer() throws Exception {
        AccountResponse author = signUp("Ola");
        // Builds a workout owned by the author and saves it locally, then the sync request pushes
        // it to the stub server.
        Workout workout = new WorkoutRepository().createWorkout();
        workout.name = "Ola's legs";
        workout.UserExternalId = author.id;
        WorkoutRepository.saveWorkout(new WorkoutModel2(workout), false);
        assertTrue(run(new ApiSyncRequest(ApiClient.nextRequestId())).success);

        // Loads the user again, as the sign-up changed the session.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserWorkouts.class)
                .putExtra("id", author.id).putExtra("user_name", "Ola");
        ActivityUserWorkouts screen = open(ActivityUserWorkouts.class, intent);
        RecyclerView list = screen.binding.recycler;
        // The screen lists exactly the one workout the server holds for that author.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(layout(list)).contains("Ola's legs"));
    }

    @Test
    public void filterPanelNarrowsTheExploreListWhenClosed() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class).putExtra("candidateID", user._id);
        ActivityUserMenu menu = open(ActivityUserMenu.class, start);
        WorkoutsFragment tab = null;
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof WorkoutsFragment) tab = (WorkoutsFragment) f;
        View explore = tab.pagerAdapter.getItem(1).getView();
        RecyclerView list = explore.findViewById(R.id.rvResults);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The first click opens the filter panel, the easy chip is found by its ordinal tag, and
        // the second click closes the panel, which applies the filter.
        explore.findViewById(R.id.rlFilterContainer).performClick();
        explore.findViewById(R.id.pDifficulty).findViewWithTag(Difficulty.easy.ordinal()).performClick();
        explore.findViewById(R.id.rlFilterContainer).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(layout(list)).containsAll(List.of("Street basics", "Easy run")));
    }

    @Test
    public void scheduleFromTheMenuTakesADayAndATimeNotInThePast() throws Exception {
        signUp("Sam");
        ActivityWorkout screen = open(ActivityWorkout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWorkout.class).putExtra("ID", localId(1)));
        // Schedules yesterday and then tomorrow, with 86400000 ms as one day; only the future date
        // may be stored.
        for (int days : new int[] {-1, 1}) {
            shadowOf(screen).clickMenuItem(R.id.action_schedule);
            shadowOf(Looper.getMainLooper()).idle();
            // The calendar dialog is found by the fragment tag it was shown with.
            com.roomorama.caldroid.CaldroidFragment calendar = (com.roomorama.caldroid.CaldroidFragment)
                    screen.getSupportFragmentManager().findFragmentByTag("CALDROID_DIALOG_FRAGMENT");
            calendar.getCaldroidListener().onSelectDate(new java.util.Date(System.currentTimeMillis() + days * 86400000L), null);
            ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(android.app.Dialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<com.lanlator.common.dal.entities.Schedule> rows = ActiveRecord.selectAll(com.lanlator.common.dal.entities.Schedule.class,
                new com.lanlator.queryorm.lib.Query<>(com.lanlator.common.dal.entities.Schedule.class).whereEquals("workout_number_schedule", 1));
        // The date in the past left no row, so exactly one schedule remains for workout 1.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).date.getTime() > System.currentTimeMillis());
    }

    @Test
    public void longPressDeletesAnOwnWorkoutFromTheCreatedTab() throws Exception {
        AccountResponse me = signUp("Lia");
        long id = ownWorkout(me.id, "Lia legs");
        assertTrue(run(new ApiSyncRequest(ApiClient.nextRequestId())).success);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class).putExtra("candidateID", UserSession.getCurrentUser()._id);
        ActivityUserMenu menu = open(ActivityUserMenu.class, start);
        menu.selectNavItem(app.enums.Screen.workouts);
        shadowOf(Looper.getMainLooper()).idle();
        WorkoutsFragment tab = null;
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (f instanceof WorkoutsFragment) tab = (WorkoutsFragment) f;
        ((androidx.viewpager.widget.ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.pagerAdapter.getItem(3).getView().findViewById(R.id.rvResults);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && texts(layout(list)).contains("Lia legs"));
        View row = list.getLayoutManager().findViewByPosition(0);
        long t = SystemClock.uptimeMillis();
        // A down, one second of looper time so the long-press timeout fires, then an up at the
        // same point 5 px inside the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 5, row.getTop() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Deletion marks the row IsDeleted rather than removing it, and the list then empties.
        assertTrue(ActiveRecord.selectById(Workout.class, id).IsDeleted);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aServerWorkoutIsShownAndDownloaded() throws Exception {
        AccountResponse me = signUp("Dan");
        ownWorkout(me.id, "Dan core");
        assertTrue(run(new ApiSyncRequest(ApiClient.nextRequestId())).success);
        // The local copy is deleted so the screen must fetch the workout from the server by
        // ID_EXTERNAL.
        Workout local = ActiveRecord.selectByColumnVal(Workout.class, "name_workout", "Dan core");
        long external = local.id_external;
        local.delete();
        assertEquals(null, ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", external));
        ActivityWorkout screen = open(ActivityWorkout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWorkout.class).putExtra("ID_EXTERNAL", external));
        waitFor(() -> texts(screen.getWindow().getDecorView()).contains("Dan core"));
        // Downloading stores the server's workout locally again under the same external id.
        shadowOf(screen).clickMenuItem(R.id.action_download);
        assertEquals("Dan core", ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", external).name);
    }

    /**
     * Creates and saves a local workout for the given author and returns its local id. Because the
     * lookup is by name, names must be unique within a test.
     */
    static long ownWorkout(long author, String name) {
        Workout workout = new WorkoutRepository().createWorkout();
        workout.name = name;
        workout.UserExternalId = author;
        WorkoutRepository.saveWorkout(new WorkoutModel2(workout), false);
        return ActiveRecord.selectByColumnVal(Workout.class, "name_workout", name)._id;
    }

    @Test
    public void ownWorkoutMenuEditsCopiesUpToTheFreeLimitAndDeletes() throws Exception {
        AccountResponse me = signUp("Wes");
        long id = ownWorkout(me.id, "Wes rows");
        ActivityWorkout screen = open(ActivityWorkout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWorkout.class).putExtra("ID", id));
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        ShadowActivity.IntentForResult edit = shadowOf(screen).getNextStartedActivityForResult();
        // Edit uses request code 3 with EDIT_EXISTING true; the copy's default of true checks that
        // the extra is present and false.
        assertEquals(3, edit.requestCode);
        assertTrue(edit.intent.getBooleanExtra("EDIT_EXISTING", false));
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        ShadowActivity.IntentForResult copy = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ActivityWorkoutEditor.class.getName(), copy.intent.getComponent().getClassName());
        assertTrue(!copy.intent.getBooleanExtra("EDIT_EXISTING", true));
        // Cleared so that the next started activity read later is the pro screen alone.
        shadowOf(screen).clearNextStartedActivities();

        // at the free limit of own workouts a copy asks for pro instead
        ownWorkout(me.id, "Wes two");
        ownWorkout(me.id, "Wes three");
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(com.briravio.streetworkoutrankmanager.ui.ActivityProBuy.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Confirming delete finishes the screen and marks the row IsDeleted.
        shadowOf(screen).clickMenuItem(R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertTrue(ActiveRecord.selectById(Workout.class, id).IsDeleted);
    }

    @Test
    public void aCopiedBuiltInWorkoutIsTheUsersOwn() throws Exception {
        AccountResponse me = signUp("Cy");
        // Copies the built-in workout with external id 1 through the editor opened from the menu.
        ActivityWorkout screen = open(ActivityWorkout.class, new Intent(RuntimeEnvironment.getApplication(), ActivityWorkout.class).putExtra("ID", localId(1)));
        shadowOf(screen).clickMenuItem(R.id.action_copy);
        ActivityWorkoutEditor editor = open(ActivityWorkoutEditor.class, shadowOf(screen).getNextStartedActivityForResult().intent);
        editor.binding.etName.setText("My basics");
        editor.binding.btnSave.performClick();
        waitFor(editor::isFinishing);
        Workout copy = ActiveRecord.selectByColumnVal(Workout.class, "name_workout", "My basics");
        // The saved copy is not built-in and belongs to the signed-up account.
        assertFalse(copy.IsBuildIn);
        assertEquals(me.id, copy.UserExternalId);
    }

    /**
     * A measure spec of 0 means UNSPECIFIED with size 0; a fixed 480 by 2000 frame then lets a
     * RecyclerView lay out rows. The view is returned for chaining.
     */
    static <V extends View> V layout(V view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 2000);
        return view;
    }
}
