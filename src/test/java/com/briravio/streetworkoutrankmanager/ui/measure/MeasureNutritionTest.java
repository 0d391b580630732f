/*
 * Robolectric tests for body measurements and nutrition entries, reached through the
 * ActivityUserMenu drawer or built directly. Before each test, signIn points the domain at port 9
 * of localhost, loads the local user and saves it with ExternalId 500. The helpers do the UI work.
 * open builds the menu on a Screen tab, fragment finds an attached fragment, and tap sends a
 * down/up pair to the RecyclerView holding a view. edit runs the editor the host started for a
 * result and returns RESULT_OK to the host, and chooseFromPopup clicks an item in the last window
 * added. texts flattens the visible TextView texts, so rows can be searched for values.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import antistatic.spinnerwheel.AbstractWheel;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutritionStatistic;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.lanlator.common.dal.entities.User;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.billing.UserSession;
import app.config.Settings;
import app.enums.Screen;
import app.i18n.TranslationStore;

@RunWith(RobolectricTestRunner.class)
public class MeasureNutritionTest {
    private User user;

    @Before
    public void signIn() {
        // No stub server runs in this class, so requests go to port 9 of localhost.
        Settings.setSavedDomain("127.0.0.1:9");
        Robolectric.setupContentProvider(PicassoProvider.class);
        user = new UserSession().loadUser();
        user.ExternalId = 500; // an online account: the drawer opens these screens only for one
        // Saving stores ExternalId 500, so any later load of this user sees the online id.
        user.save();
    }

    private ActivityUserMenu open(Screen screen) {
        // candidateID selects the user by local _id, and tab gives the Screen by its enum name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserMenu.class)
                .putExtra("candidateID", user._id).putExtra("tab", screen.name());
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, intent).setup().get();
        // Idles the main looper so fragments added during setup are attached before callers search
        // for them.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    /**
     * Returns the first attached fragment of the given type. If none is attached it throws
     * AssertionError, which fails the test.
     */
    private static <F extends Fragment> F fragment(ActivityUserMenu menu, Class<F> type) {
        for (Fragment f : menu.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap on v, delivered to the list holding it (raw coordinates on screen, as the row listeners read them). */
    private static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // no double tap
        View list = v;
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        int[] at = new int[2], origin = new int[2];
        v.getLocationOnScreen(at);
        list.getLocationOnScreen(origin);
        // Aims at the centre of v in screen coordinates. For example, a 100x40 view at (10, 200)
        // is hit at (60, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share down time t and event time t+50, with meta state 0.
            MotionEvent e = MotionEvent.obtain(t, t + 50, action, x, y, 0);
            // offsetLocation makes x and y local to the list for dispatchTouchEvent. The raw
            // coordinates stay at the screen point, which is what the row listeners read.
            e.offsetLocation(-origin[0], -origin[1]);
            list.dispatchTouchEvent(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first. It returns v itself if it matches, else the first match among its
     * descendants, else null.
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
     * Joins the text of every visible TextView in tree order, each followed by '|'. A hidden view
     * hides its whole subtree, and an empty list gives "". For example, a row showing "Body
     * weight" and "82.5" gives "Body weight|82.5|".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** Runs the editor the host started for a result and hands its result back. */
    private static <A extends Activity> A edit(Activity host, Class<A> type, java.util.function.Consumer<A> fill) {
        // Takes the next intent started for a result, which must target type.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        A editor = Robolectric.buildActivity(type, started.intent).setup().get();
        fill.accept(editor);
        // fill must make the editor set RESULT_OK. The host then gets RESULT_OK with null data,
        // and 100 ms of looper time let it refresh before the caller checks its views.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return editor;
    }

    /** Picks the item with this title from the popup menu last shown over the host. */
    private static void chooseFromPopup(Activity host, String title) {
        // The view added last to the window manager is taken as the popup, and find locates its
        // ListView.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(host.getWindowManager())).getViews();
        ListView popup = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < popup.getChildCount(); i++)
            if (texts(popup.getChildAt(i)).contains(title)) popup.performItemClick(popup.getChildAt(i), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedMeasurementShowsInTheListAndItsHistory() {
        ActivityUserMenu menu = open(Screen.body_measurements);
        // The recycler is fetched once and re-read after each change, because rows can be rebound
        // with new views.
        View list = fragment(menu, MeasurementListFragment.class).getView().findViewById(R.id.recycler);
        View firstRow = ((ViewGroup) list).getChildAt(0);
        // The first row must be Body weight. Tapping its title starts ActivityMeasurement for a
        // result.
        assertTrue(texts(firstRow), texts(firstRow).contains("Body weight"));
        tap(firstRow.findViewById(R.id.tvTitle));
        edit(menu, ActivityMeasurement.class, m -> {
            // Saves 82.5 through the picker. After the result the first row must show it.
            m.binding.valuePicker.setValue(82.5);
            m.binding.okButton.performClick();
        });
        firstRow = ((ViewGroup) list).getChildAt(0);
        assertTrue(texts(firstRow), texts(firstRow).contains("82.5"));

        // The more button opens the row's popup. History starts ActivityMeasurementHistory for a
        // result.
        tap(firstRow.findViewById(R.id.bMore));
        chooseFromPopup(menu, TranslationStore.lookup("st_action_history"));
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        ActivityMeasurementHistory screen = Robolectric.buildActivity(ActivityMeasurementHistory.class, started.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The history list must contain the value just saved.
        assertTrue(texts(screen.binding.recyclerView), texts(screen.binding.recyclerView).contains("82.5"));

        tap(firstRow.findViewById(R.id.bMore));
        chooseFromPopup(menu, TranslationStore.lookup("st_action_statistic"));
        // Statistic is started without a request code, so getNextStartedActivity is used here.
        ActivityMeasurementStatistic chart = Robolectric.buildActivity(ActivityMeasurementStatistic.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first point of the chart's first data set must equal the saved 82.5, within 0.01.
        assertEquals(82.5f, ((LineDataSet) chart.binding.chart.getData().getDataSets().get(0)).getValues().get(0).getY(), 0.01f);
    }

    @Test
    public void nutritionEntryAddedThroughTheFab() {
        ActivityUserMenu menu = open(Screen.nutrition);
        View root = fragment(menu, ui.nutrition.schedule.NutritionFragment.class).getView();
        // The fab of the nutrition tab starts ActivityNutrition for a result.
        root.findViewById(R.id.fab).performClick();
        edit(menu, com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutrition.class, n -> {
            ((AbstractWheel) n.findViewById(R.id.npMajor)).setCurrentItem(30);
            ((AbstractWheel) n.findViewById(R.id.npMinor)).setCurrentItem(80);
            ((EditText) n.findViewById(R.id.etComment)).setText("Lunch");
            // These wheel positions and the comment are saved. The new row must then show "Lunch"
            // and 1500.
            n.findViewById(R.id.bOk).performClick();
        });
        String rows = texts(root.findViewById(R.id.recycler));
        assertTrue(rows, rows.contains("Lunch") && rows.contains("1500"));
        // The energy pie shows the entry as a percentage of the default daily goal from resources,
        // computed as 1500 * 100 / goal. For example, a goal of 2000 gives 75.
        float goal = menu.getResources().getInteger(R.integer.nutrition_energy_per_day_default);
        PieChart energy = root.findViewById(R.id.chartEnergy);
        assertEquals(1500 * 100f / goal, energy.getData().getDataSets().get(0).getValues().get(0).getValue(), 0.01f);

        fragment(menu, ui.nutrition.schedule.NutritionFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.action_statistic));
        // The controller is kept so that the statistic activity can be paused, stopped and
        // destroyed after its first point is checked against 1500.
        ActivityController<ActivityNutritionStatistic> chart = Robolectric.buildActivity(ActivityNutritionStatistic.class, shadowOf(menu).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500f, ((LineDataSet) ((LineChart) chart.get().findViewById(R.id.chart)).getData().getDataSets().get(0)).getValues().get(0).getY(), 0.01f);
        chart.pause().stop().destroy();

        tap(((ViewGroup) root.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.bMore));
        // Deleting the only row empties the list and drops the energy slice to 0.
        chooseFromPopup(menu, TranslationStore.lookup("menu_delete"));
        assertEquals("", texts(root.findViewById(R.id.recycler)));
        assertEquals(0f, energy.getData().getDataSets().get(0).getValues().get(0).getValue(), 0.01f);
    }

    @Test
    public void pickedValueIsSavedAsPickedNotOneStepLower() {
        // Uses the external id of the first MeasurementType row as type_id.
        long type = com.lanlator.queryorm.lib.ActiveRecord.selectSingle(com.lanlator.common.dal.entities.MeasurementType.class,
                new com.lanlator.queryorm.lib.Query(com.lanlator.common.dal.entities.MeasurementType.class).limit(1)).idExternal;
        ActivityMeasurement add = Robolectric.buildActivity(ActivityMeasurement.class, new Intent()
                .putExtra("date", System.currentTimeMillis()).putExtra("type_id", type)).setup().get();
        // 82.58 has two decimals, and the history row must show exactly 82.58 as picked.
        add.binding.valuePicker.setValue(82.58);
        add.binding.okButton.performClick();
        ActivityMeasurementHistory history = Robolectric.buildActivity(ActivityMeasurementHistory.class,
                new Intent().putExtra("id_external", type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ViewGroup) history.binding.recyclerView).getChildAt(0);
        assertTrue(texts(row), texts(row).contains("82.58"));
    }

    @Test
    public void historyEditsAndDeletesAValue() {
        // Uses the same type lookup as the test above, then adds 70.5 directly through
        // ActivityMeasurement.
        long type = com.lanlator.queryorm.lib.ActiveRecord.selectSingle(com.lanlator.common.dal.entities.MeasurementType.class,
                new com.lanlator.queryorm.lib.Query(com.lanlator.common.dal.entities.MeasurementType.class).limit(1)).idExternal;
        ActivityMeasurement add = Robolectric.buildActivity(ActivityMeasurement.class, new Intent()
                .putExtra("date", System.currentTimeMillis()).putExtra("type_id", type)).setup().get();
        add.binding.valuePicker.setValue(70.5);
        add.binding.okButton.performClick();
        ActivityMeasurementHistory history = Robolectric.buildActivity(ActivityMeasurementHistory.class,
                new Intent().putExtra("id_external", type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ViewGroup) history.binding.recyclerView).getChildAt(0);
        assertTrue(texts(row), texts(row).contains("70.5"));

        tap(row.findViewById(R.id.bMore));
        // The history screen itself is the host here, so edit returns the result to it and its
        // list must then show 71.5.
        chooseFromPopup(history, TranslationStore.lookup("menu_edit_account"));
        edit(history, ActivityMeasurement.class, m -> {
            m.binding.valuePicker.setValue(71.5);
            m.binding.okButton.performClick();
        });
        row = ((ViewGroup) history.binding.recyclerView).getChildAt(0);
        assertTrue(texts(row), texts(row).contains("71.5"));

        tap(row.findViewById(R.id.bMore));
        // Deleting the only value leaves no visible text in the history list.
        chooseFromPopup(history, TranslationStore.lookup("menu_delete"));
        assertEquals("", texts(history.binding.recyclerView));
    }
}
