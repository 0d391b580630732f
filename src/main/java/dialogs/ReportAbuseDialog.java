/*
 * Shows a dialog with one text field for reporting abuse on a feed item and sends the typed
 * message as a ReportAbuseParam through ApiClient. The given callback is handed to the client. As
 * in the note dialog, the positive button is wired only after showing, so empty text keeps the
 * dialog open.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.nau.streetworkoutrankmanager.R;

import api.request.ApiResponse;

import app.enums.FeedItemType;

import app.i18n.TranslationStore;

import app.params.ReportAbuseParam;

import tasks.ApiClient;
import tasks.TaskCallback;

import text.util.StringUtils;

public class ReportAbuseDialog
{
	/**
	 * Runs on each positive-button click and builds the request from the ids and type captured by
	 * show.
	 */
	private static void onConfirm(final EditText input, final long itemId, final long userId,
			final FeedItemType feedItemType, final DialogInterface dialog, final TaskCallback readyHandler, View v)
	{
		String message = input.getText().toString();

		// Empty text returns without dismissing or sending anything.
		if (StringUtils.isEmpty(message))
		{
			return;
		}

		// The param is built from the item id, while userId is stored as its content id.
		ReportAbuseParam rap = new ReportAbuseParam(itemId);
		rap.contentId = userId;
		rap.contentType = feedItemType;
		rap.message = message;
		// The dialog closes before the request starts, so it does not wait for the response.
		dialog.dismiss();

		// A new client is created for each confirmed report.
		ApiClient client = new ApiClient(readyHandler);
		client.execute(rap);
	}

	/**
	 * Must run after the dialog is shown, because getButton returns null before that. This is why
	 * it is called from the OnShowListener.
	 */
	private static void attachConfirmListener(final AlertDialog alertD, final EditText input,
			final long itemId, final long userId, final FeedItemType feedItemType, final TaskCallback readyHandler,
			final DialogInterface dialog)
	{
		alertD.getButton(AlertDialog.BUTTON_POSITIVE)
				.setOnClickListener(v -> onConfirm(input, itemId, userId, feedItemType, dialog, readyHandler, v));
	}

	public void show(final Context context, final TaskCallback<ApiResponse> readyHandler, final long userId,
			final FeedItemType feedItemType, final long itemId)
	{
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(context,
				R.style.AppTheme_AlertDialog);

		final EditText input = new EditText(themedContext);
		final ViewGroup containerFrameLayout = new FrameLayout(themedContext);
		final int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.alert_margin);
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lps.leftMargin = horizontalPadding;
		lps.rightMargin = horizontalPadding;
		input.setLayoutParams(lps);
		containerFrameLayout.addView(input);

		// The positive button starts with a null listener; its click is handled only by the
		// listener attached on show.
		final AlertDialog alertD = new AlertDialog.Builder(themedContext)
				.setView(containerFrameLayout).setTitle(TranslationStore.lookup("st_report_abuse"))
				.setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
				.setPositiveButton(TranslationStore.lookup("ok_string"), null).create();

		alertD.setOnShowListener(
				dlg -> attachConfirmListener(alertD, input, itemId, userId, feedItemType, readyHandler, dlg));
		alertD.show();
	}

}
