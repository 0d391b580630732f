/*
 * Opens the user-selection screen from the application context, but only when AuthUtils reports
 * the app as authorized; otherwise it does nothing.
 */
package app.platform;

import android.content.Intent;

import app.media.AuthUtils;
import app.services.UserSelectionHandler;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;

public class UserSelectLauncher implements UserSelectionHandler {
    @Override
    public void showUserSelection() {
        if (AuthUtils.isAuthorized(MyApplication.appContext)) {
            Intent i = new Intent(MyApplication.appContext, ActivitySelectUser.class);
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TOP
            // removes activities above an existing instance.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            MyApplication.appContext.startActivity(i);
        }
    }
}
