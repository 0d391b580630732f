/*
 * Walks the app's screens under Robolectric, with StubServer on a loopback port standing in as the
 * backend through the saved domain. Screens are chained by hand. Each test reads the next started
 * intent from the activity's shadow and builds the next activity from it, and results go back to
 * the caller through receiveResult. The settle helper runs the main looper long enough for
 * background replies to post back before each check. The tests cover the first start with language
 * choice and skipped sign-in, a saved account's dashboard, the account menu and account deletion,
 * web-page links, and the translation offer for a community language.
 */
package com.briravio.streetworkoutrankmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextMenu;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.briravio.streetworkoutrankmanager.ui.ActivityWellcome;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivityAuth;
import com.briravio.streetworkoutrankmanager.ui.common.ActivityWeb;
import com.briravio.streetworkoutrankmanager.ui.lang.LangEditorPretextActivity;
import com.briravio.streetworkoutrankmanager.ui.profile.ActivityProfileEdit;
import com.briravio.streetworkoutrankmanager.ui.settings.ActivitySettings;
import com.briravio.streetworkoutrankmanager.ui.schedule.ScheduleCalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.usermenu.UserMenuDashboardFragment;
import com.briravio.streetworkoutrankmanager.ui.usermenu.CandidateRanksFragment;
import com.briravio.streetworkoutrankmanager.ui.workouts.WorkoutsFragment;
import com.lanlator.common.models.menu.NavDrawerItemModel;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import app.billing.UserSession;
import app.enums.LoginProvider;
import tasks.ApiClient;

import app.billing.LanguageManager;
import app.config.Settings;
import app.enums.Screen;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstStartChoosesLanguageSkipsSignInAndOpensTheMenu() throws Exception {
        // Port 0 lets the server pick a free port; the saved domain then points the app's requests
        // at it.
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // Creates Picasso's content provider, which on a device would exist from process start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher activity must be ActivitySelectUser.
        assertEquals(ActivitySelectUser.class.getName(), launch.getComponent().getClassName());
        ActivityController<ActivitySelectUser> launcher = Robolectric.buildActivity(ActivitySelectUser.class, launch).setup();
        settle();

        // first start: the language choice
        IntentForResult welcome = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(ActivityWellcome.class.getName(), welcome.intent.getComponent().getClassName());
        ActivityController<ActivityWellcome> wc = Robolectric.buildActivity(ActivityWellcome.class, welcome.intent).setup();
        ListView languages = wc.get().findViewById(R.id.list);
        int ru = row(languages, "Русский");
        // getChildAt uses the row index as a child index. That only matches while the list is
        // unscrolled and the row is laid out, so the language must be among the visible rows.
        languages.performItemClick(languages.getChildAt(ru), ru, ru);
        settle();
        assertEquals("ru", LanguageManager.getCurrentLanguageCode());
        assertTrue(wc.get().findViewById(R.id.bSkip).performClick());
        assertTrue(wc.get().isFinishing());
        // Skipping clears the first-start flag, read with true as its default.
        assertFalse(Settings.getBoolean2("is_firrst_app_start", true));
        // Stopping the launcher, delivering the welcome's result code and restarting it reproduces
        // a return from the welcome screen. The resume is what makes the launcher start the next
        // step.
        launcher.pause().stop();
        shadowOf(launcher.get()).receiveResult(welcome.intent, shadowOf(wc.get()).getResultCode(), null);
        launcher.restart().start().resume();
        settle();

        // then the sign-in choice, skipped
        IntentForResult auth = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(ActivityAuth.class.getName(), auth.intent.getComponent().getClassName());
        Activity authScreen = Robolectric.buildActivity(ActivityAuth.class, auth.intent).setup().get();
        assertTrue(authScreen.findViewById(R.id.bSkip).performClick());
        launcher.pause().stop();
        // Delivering the sign-in result to the stopped launcher is enough: it starts the menu and
        // finishes, with no restart.
        shadowOf(launcher.get()).receiveResult(auth.intent, shadowOf(authScreen).getResultCode(), null);

        // leads to the main menu of a local account, with its drawer
        Intent menuIntent = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(ActivityUserMenu.class.getName(), menuIntent.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, menuIntent).setup().get();
        settle();
        ListView drawer = menu.findViewById(R.id.left_drawer);
        List<Screen> items = new ArrayList<>();
        // Collects the navItemType of every drawer entry so that membership can be checked
        // regardless of order.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++)
            items.add(((NavDrawerItemModel) drawer.getAdapter().getItem(i)).navItemType);
        assertTrue(items.toString(), items.containsAll(List.of(Screen.profile, Screen.home, Screen.feed, Screen.workouts,
                Screen.programs, Screen.exercises, Screen.ranks, Screen.achievements, Screen.body_measurements,
                Screen.nutrition, Screen.rating, Screen.pro, Screen.fb)));
        // A local account gets no admin entry.
        assertFalse(items.contains(Screen.admin));

        // a local account starts on workouts, is asked to sign in for measurements, opens ranks; links leave the app
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WorkoutsFragment);
        menu.selectNavItem(Screen.body_measurements);
        settle();
        // A local account gets a dialog for body measurements, and the content stays on
        // WorkoutsFragment.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof WorkoutsFragment);
        menu.selectNavItem(Screen.ranks);
        settle();
        assertTrue(menu.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CandidateRanksFragment);
        // The ranks description starts hidden; clicking the info view shows it.
        assertFalse(menu.findViewById(R.id.tvRanksDesc).isShown());
        menu.findViewById(R.id.uevRanksInfo).performClick();
        assertTrue(menu.findViewById(R.id.tvRanksDesc).isShown());
        menu.selectNavItem(Screen.fb);
        // The fb entry starts an ACTION_VIEW intent, which leaves the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        server.stop();
    }

    /** Starts the server replacement, signs an account up on it through Google and makes it the saved account. */
    private static StubServer signedUpAccount(String login, String name) throws Exception {
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Marking the first start done makes the launcher skip the welcome screen.
        Settings.putBoolean2("is_firrst_app_start", false);
        SignUpParams up = new SignUpParams(ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "token-" + login;
        up.email = login + "@mail.test";
        up.name = name;
        up.password = "secret";
        up.emailFromSocial = true;
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        // The client hands its reply to the AtomicReference. The settle call below must give the
        // server enough time to answer, because the reply is then cast to AccountResponse and
        // saved with its message as the current account. The caller owns the returned server and
        // must stop it.
        new ApiClient(reply::set).execute(up);
        settle();
        UserSession.save((AccountResponse) reply.get(), reply.get().message);
        return server;
    }

    @Test
    public void savedAccountOpensItsDashboardAndLeavesCleanly() throws Exception {
        StubServer server = signedUpAccount("ann", "Ann");

        // the launcher opens the saved account straight away
        ActivitySelectUser launcher = Robolectric.buildActivity(ActivitySelectUser.class).setup().get();
        settle();
        Intent menuIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivityUserMenu.class.getName(), menuIntent.getComponent().getClassName());
        ActivityController<ActivityUserMenu> menu = Robolectric.buildActivity(ActivityUserMenu.class, menuIntent).setup();
        settle();
        assertTrue(menu.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof UserMenuDashboardFragment);
        // The dashboard fills content_frame and the schedule calendar fills R.id.calendar.
        assertTrue(menu.get().getSupportFragmentManager().findFragmentById(R.id.calendar) instanceof ScheduleCalendarFragment);
        // leaving detaches the month calendar
        menu.pause().stop().destroy();
        settle();
        server.stop();
    }

    @Test
    public void accountMenuOpensSettingsAndTheAccountListDeletesAccounts() throws Exception {
        StubServer server = signedUpAccount("bea", "Bea");
        // The external id is kept so it can be compared with the profile editor's extra below.
        long externalId = UserSession.getCurrentUser().ExternalId;
        ActivitySelectUser launcher = Robolectric.buildActivity(ActivitySelectUser.class).setup().get();
        settle();
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        settle();

        // the drawer gear's account menu: Settings
        menu.showAccountMenu();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent settingsIntent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ActivitySettings.class.getName(), settingsIntent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(ActivitySettings.class, settingsIntent).setup().get();
        // Clicking turns tracking on and picks imperial units. Both are read back from Settings,
        // with defaults opposite to the expected values.
        settings.findViewById(R.id.swTracking).performClick();
        settings.findViewById(R.id.rbImperial).performClick();
        assertTrue(Settings.getBoolean2("workout_enable_tracking", false));
        assertFalse(Settings.isMetric());
        settings.findViewById(R.id.bEditAccount).performClick();
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivityProfileEdit.class.getName(), edit.getComponent().getClassName());
        // The profile editor is opened for the current account, whose external id is passed as
        // ID_EXTERNAL.
        assertEquals(externalId, edit.getLongExtra("ID_EXTERNAL", 0));

        // Accounts: the list without auto-opening; deleting the only account clears it and asks to sign in
        menu.showAccountMenu();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertTrue(menu.isFinishing());
        Intent accountsIntent = shadowOf(menu).getNextStartedActivity();
        assertTrue(accountsIntent.hasExtra("IsManualStart"));
        ActivitySelectUser accounts = Robolectric.buildActivity(ActivitySelectUser.class, accountsIntent).setup().get();
        settle();
        ListView list = accounts.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // Simulates context-menu item 101 on row 0 of the list, which deletes that account. True
        // means the selection was handled.
        assertTrue(accounts.onContextItemSelected(new RoboMenuItem(101) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(list, 0, 0);
            }
        }));
        assertEquals(null, UserSession.getCurrentUser());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(ActivityAuth.class.getName(), shadowOf(accounts).getNextStartedActivity().getComponent().getClassName());

        // with no online account, editing it asks to sign in first, through the account picker
        settings.findViewById(R.id.bEditAccount).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(ActivitySelectUser.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("forceLogin", false));
        server.stop();
    }

    @Test
    public void webPageTakesTitleAndUrlFromItsLink() {
        // The title and the percent-encoded url come from the link's query. The assertions expect
        // them decoded into the action-bar title and the WebView's loaded URL.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://web?title=Street%20rules&url=http%3A%2F%2F127.0.0.1%2Frules"));
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, link).setup().get();
        assertEquals("Street rules", web.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1/rules", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void webPageWithAnEmptyTitleStillLoadsItsUrl() {
        // An empty title must not stop the URL from loading.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://web?title=&url=http%3A%2F%2F127.0.0.1%2Frules"));
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, link).setup().get();
        assertEquals("http://127.0.0.1/rules", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aCommunityLanguageOffersImprovingTheTranslation() throws Exception {
        StubServer server = signedUpAccount("cid", "Cid");
        // The welcome screen is built without an intent, only to switch the language to de before
        // the menu opens.
        ActivityWellcome wc = Robolectric.buildActivity(ActivityWellcome.class).setup().get();
        ListView languages = wc.findViewById(R.id.list);
        int de = row(languages, "Deutsch");
        languages.performItemClick(languages.getChildAt(de), de, de);
        settle();
        assertEquals("de", LanguageManager.getCurrentLanguageCode());
        ActivitySelectUser launcher = Robolectric.buildActivity(ActivitySelectUser.class).setup().get();
        settle();
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        settle();
        // A PopupMenu supplies an empty Menu, which is passed to onCreateOptionsMenu by hand to
        // inspect the inflated items.
        android.view.Menu options = new android.widget.PopupMenu(menu, null).getMenu();
        menu.onCreateOptionsMenu(options);
        assertTrue(options.findItem(R.id.action_improve_translation).isVisible());
        shadowOf(menu).clickMenuItem(R.id.action_improve_translation);
        assertEquals(LangEditorPretextActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        server.stop();
    }

    /** The row of the language list that shows the language's native name. */
    private static int row(ListView languages, String nameNative) {
        for (int i = 0; i < languages.getAdapter().getCount(); i++)
            if (languages.getAdapter().getItem(i).toString().startsWith(nameNative)) return i;
        return -1;
    }

    /**
     * Runs the main looper 20 times with 100 ms sleeps, about 2 s in all. This lets work from
     * other threads, such as server replies, post back and run before the next assertion.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
