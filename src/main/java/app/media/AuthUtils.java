package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.lanlator.common.dal.entities.User;

import app.billing.UserSession;
import app.config.Settings;
import settings.AppSettings;

/** Sign-in state checks and the screens they lead to. */
public class AuthUtils {

    /** Opens the account picker straight at sign-in, on a fresh task. */
    public static void requireLogin(Context context) {
        Intent intent = new Intent(context, ActivitySelectUser.class);
        intent.putExtra("forceLogin", true);
        intent.putExtra("IsManualStart", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Drops the current user and starts over at the account picker. */
    public static void logout(Context context) {
        Settings.clearLoggedUserId();
        Intent intent = new Intent(context, ActivitySelectUser.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Reloads the screen in place, with its intent, so that it shows what was just saved or loaded. */
    public void sync(Activity activity, boolean force) {
        activity.recreate();
    }

    public static boolean isAuthorized(Context context) {
        User user = UserSession.getCurrentUser();
        return user != null && user.Authorized;
    }

    /** Nothing runs for the user (reminders, notifications) while no one is signed in. */
    public static boolean isRestricted(Context context) {
        return !isAuthorized(context);
    }

    /** Signing in needs the server. */
    public static boolean canLogin(Context context) {
        return AppSettings.network.isOnline();
    }

    /** Opens the drawer screen of the current user. */
    public static void startMainScreen(Context context) {
        User user = UserSession.getCurrentUser();
        if (user == null) {
            logout(context);
            return;
        }
        Intent intent = new Intent(context, ActivityUserMenu.class);
        intent.putExtra("candidateName", user.name);
        intent.putExtra("candidateID", user._id);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
