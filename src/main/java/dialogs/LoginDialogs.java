/*
 * Holds static helpers for the default profile drawables and two alert dialogs. One dialog asks a
 * missing or offline user to log in and can restart the app into the user-selection screen. The
 * other only reports that there is no network. All dialog texts come from TranslationStore keys.
 */
package dialogs;

import app.config.Settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import app.i18n.TranslationStore;

import app.media.AuthUtils;

import app.billing.UserSession;

import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;

import settings.AppSettings;

public class LoginDialogs
{
	public static int getProfileDefaultRoundedRes()
	{
		return R.drawable.profile_default_rounded;
	}

	public static int getProfileDefaultSquareRes()
	{
		return R.drawable.profile_default_square;
	}

	public static void showLoginRequired(final Context context)
	{
		User user = UserSession.getCurrentUser();
		// A null current user is logged with the stored logged-in id and reported as an exception.
		// It still gets the login dialog below.
		if (user == null)
		{
			AppSettings.crashReporter.log("Empty user detected. Current user id is " + Settings.getLoggedUserId());
			AppSettings.crashReporter.report(new Exception("Empty user"));
		}

		if (user == null || !user.isOnline())
		{
			new AlertDialog.Builder(context).setMessage(
					TranslationStore.lookup("auth_err_login_required")).
					setPositiveButton(TranslationStore.lookup("action_login"),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
									// The login screen opens only when AuthUtils allows it;
									// otherwise the click does nothing beyond closing the dialog.
									if (AuthUtils.canLogin(context))
									{
										AppSettings.crashReporter.log(
														"clicked login on NeedOnlineAccountDialog");
										Intent intent = new Intent(
												context,
												ActivitySelectUser.class);
										intent.putExtra(
												"forceLogin",
												true);
										intent.putExtra(
												"IsManualStart",
												1);
										// NEW_TASK together with CLEAR_TASK starts the selection
										// screen in a fresh task and drops the current activity
										// stack.
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
										context.startActivity(intent);
									}
								}
							}).setNegativeButton(
							TranslationStore.lookup("sg_cancel"),
							null).create().show();
		}
		else
		{
			// Reaching here means an online user was asked to log in. No dialog is shown; only a
			// report is sent.
			AppSettings.crashReporter.report(new Exception("Show online called from online user"));
		}
	}

	public static void showNoConnection(Context context)
	{
		new AlertDialog.Builder(context)
				.setMessage(TranslationStore.lookup("au_no_network"))
				.setPositiveButton(TranslationStore.lookup("ok_string"), null)
				.create().show();
	}
}
