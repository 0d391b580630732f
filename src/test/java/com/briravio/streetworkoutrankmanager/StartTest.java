package com.briravio.streetworkoutrankmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.briravio.streetworkoutrankmanager.ui.ActivityWellcome;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivityAuth;
import com.briravio.streetworkoutrankmanager.ui.schedule.ScheduleCalendarFragment;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.usermenu.UserMenuDashboardFragment;
import com.lanlator.common.models.menu.NavDrawerItemModel;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySelectUser.class.getName(), launch.getComponent().getClassName());
        ActivityController<ActivitySelectUser> launcher = Robolectric.buildActivity(ActivitySelectUser.class, launch).setup();
        settle();

        // first start: the language choice
        IntentForResult welcome = shadowOf(launcher.get()).getNextStartedActivityForResult();
        assertEquals(ActivityWellcome.class.getName(), welcome.intent.getComponent().getClassName());
        ActivityController<ActivityWellcome> wc = Robolectric.buildActivity(ActivityWellcome.class, welcome.intent).setup();
        ListView languages = wc.get().findViewById(R.id.list);
        int ru = 1;
        languages.performItemClick(languages.getChildAt(ru), ru, ru);
        settle();
        assertEquals("ru", LanguageManager.getCurrentLanguageCode());
        assertTrue(wc.get().findViewById(R.id.bSkip).performClick());
        assertTrue(wc.get().isFinishing());
        assertFalse(Settings.getBoolean2("is_firrst_app_start", true));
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
        shadowOf(launcher.get()).receiveResult(auth.intent, shadowOf(authScreen).getResultCode(), null);

        // leads to the main menu of a local account, with its drawer
        Intent menuIntent = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(ActivityUserMenu.class.getName(), menuIntent.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class, menuIntent).setup().get();
        settle();
        ListView drawer = menu.findViewById(R.id.left_drawer);
        List<Screen> items = new ArrayList<>();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++)
            items.add(((NavDrawerItemModel) drawer.getAdapter().getItem(i)).navItemType);
        assertTrue(items.toString(), items.containsAll(List.of(Screen.profile, Screen.home, Screen.feed, Screen.workouts,
                Screen.programs, Screen.exercises, Screen.ranks, Screen.achievements, Screen.body_measurements,
                Screen.nutrition, Screen.rating, Screen.pro, Screen.fb)));
        assertFalse(items.contains(Screen.admin));
        server.stop();
    }

    @Test
    public void savedAccountOpensItsDashboardAndLeavesCleanly() throws Exception {
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.putBoolean2("is_firrst_app_start", false);
        SignUpParams up = new SignUpParams(ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "token-ann";
        up.email = "ann@mail.test";
        up.name = "Ann";
        up.password = "secret";
        up.emailFromSocial = true;
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new ApiClient(reply::set).execute(up);
        settle();
        UserSession.save((AccountResponse) reply.get(), reply.get().message);

        // the launcher opens the saved account straight away
        ActivitySelectUser launcher = Robolectric.buildActivity(ActivitySelectUser.class).setup().get();
        settle();
        Intent menuIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ActivityUserMenu.class.getName(), menuIntent.getComponent().getClassName());
        ActivityController<ActivityUserMenu> menu = Robolectric.buildActivity(ActivityUserMenu.class, menuIntent).setup();
        settle();
        assertTrue(menu.get().getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof UserMenuDashboardFragment);
        assertTrue(menu.get().getSupportFragmentManager().findFragmentById(R.id.calendar) instanceof ScheduleCalendarFragment);
        // leaving detaches the month calendar
        menu.pause().stop().destroy();
        settle();
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }
}
