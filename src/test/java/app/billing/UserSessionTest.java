package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.DatabaseManager;
import com.lanlator.queryorm.lib.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import account.AccountResponse;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void signInMakesTheAccountCurrentAndLogoutEndsIt() {
        DatabaseManager.getInstance().open();
        assertNull(UserSession.getCurrentUser());

        AccountResponse account = new AccountResponse();
        account.id = 42;
        account.name = "Ann";
        account.email = "ann@example.org";
        UserSession.save(account, "session-1");
        User user = UserSession.getCurrentUser();
        assertEquals(42, user.ExternalId);
        assertEquals("session-1", user.Session);
        assertTrue(user.Authorized && user.isOnline());

        // signing in again keeps one row per account
        UserSession.save(account, "session-2");
        assertEquals(user._id, UserSession.getCurrentUser()._id);
        assertEquals(1, ActiveRecord.selectAll(User.class, new Query(User.class)).size());

        UserSession.logout(UserSession.getCurrentUser());
        assertNull(UserSession.getCurrentUser());
        assertFalse(ActiveRecord.selectById(User.class, user._id).Authorized);

        // skipping sign-in gives a local account
        User local = new UserSession().loadUser();
        assertEquals(local._id, UserSession.getCurrentUser()._id);
        assertFalse(local.isOnline());
    }
}
