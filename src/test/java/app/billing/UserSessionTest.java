/*
 * Robolectric tests follow the signed-in account through UserSession and the screens AuthUtils
 * opens. The first test saves an account response, checks that the current user takes its id and
 * session and that saving again reuses the row, then logs out and loads a local user. The second
 * test checks which activity starts when the app is restricted, signed in and logged out, reading
 * the shadow application's queue of started intents. Each test opens the database before any
 * session call.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.DatabaseManager;
import com.lanlator.queryorm.lib.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.AccountResponse;
import app.media.AuthUtils;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void signInMakesTheAccountCurrentAndLogoutEndsIt() {
        DatabaseManager.getInstance().open();
        // A freshly opened database has no current user.
        assertNull(UserSession.getCurrentUser());

        AccountResponse account = new AccountResponse();
        account.id = 42;
        account.name = "Ann";
        account.email = "ann@example.org";
        UserSession.save(account, "session-1");
        User user = UserSession.getCurrentUser();
        assertEquals(42, user.ExternalId);
        assertEquals("session-1", user.Session);
        // Saving with a session leaves the user both authorized and online.
        assertTrue(user.Authorized && user.isOnline());

        // signing in again keeps one row per account
        UserSession.save(account, "session-2");
        assertEquals(user._id, UserSession.getCurrentUser()._id);
        // Both saves leave a single User row.
        assertEquals(1, ActiveRecord.selectAll(User.class, new Query(User.class)).size());

        UserSession.logout(UserSession.getCurrentUser());
        assertNull(UserSession.getCurrentUser());
        // Logout keeps the row but clears Authorized.
        assertFalse(ActiveRecord.selectById(User.class, user._id).Authorized);

        // skipping sign-in gives a local account
        User local = new UserSession().loadUser();
        // loadUser makes the new local user current, so the ids match.
        assertEquals(local._id, UserSession.getCurrentUser()._id);
        assertFalse(local.isOnline());
    }

    @Test
    public void signInStateLeadsToTheRightScreen() {
        DatabaseManager.getInstance().open();
        Application app = RuntimeEnvironment.getApplication();
        // With nobody signed in the app counts as restricted.
        assertTrue(AuthUtils.isRestricted(app));
        // "go to start" is for signed-in users only
        AppSettings.userSelection.showUserSelection();
        assertNull(shadowOf(app).getNextStartedActivity());
        AuthUtils.startMainScreen(app);
        // Without an account the main screen is the user selection.
        assertEquals(ActivitySelectUser.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AccountResponse account = new AccountResponse();
        account.id = 7;
        account.name = "Bo";
        UserSession.save(account, "s");
        assertTrue(AuthUtils.isAuthorized(app));
        AuthUtils.startMainScreen(app);
        Intent menu = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityUserMenu.class.getName(), menu.getComponent().getClassName());
        // The menu gets the current user's id under candidateID; 0 is only the fallback when the
        // extra is missing.
        assertEquals(UserSession.getCurrentUser()._id, menu.getLongExtra("candidateID", 0));
        AppSettings.userSelection.showUserSelection();
        assertEquals(ActivitySelectUser.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        AuthUtils.requireLogin(app);
        // requireLogin marks its intent with forceLogin set to true.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("forceLogin", false));
        AuthUtils.logout(app);
        assertNull(UserSession.getCurrentUser());
        // After logout the user selection screen opens again.
        assertEquals(ActivitySelectUser.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
