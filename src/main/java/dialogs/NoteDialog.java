/*
 * Shows a dialog with one text field and saves its text as a note-type Schedule entry for the
 * given date and the logged-in user. The positive button's listener is replaced once the dialog is
 * shown. Because of this, a click with empty text leaves the dialog open instead of closing it. A
 * non-empty note is saved, the dialog is dismissed, and then the handler's onComplete runs.
 */
package dialogs;

import app.config.Settings;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import listeners.TaskListener;

import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Schedule;

import app.enums.EntryType;
import app.enums.ScheduleStatus;

import app.i18n.TranslationStore;

import dates.DateUtils2;

import text.util.StringUtils;

import java.util.Date;

public class NoteDialog
{
	/**
	 * Runs on each positive-button click and reads the current field text at click time.
	 */
	private static void saveNote(final EditText input, final Date date,
			final DialogInterface dialog, final TaskListener readyHandler, View v)
	{
		String note = input.getText().toString();

		// Empty text returns without dismissing, so the user stays in the dialog and the handler
		// is not called.
		if (StringUtils.isEmpty(note))
		{
			return;
		}

		final Schedule e = new Schedule();
		e.note = note;
		e.modifiedTimestamp = DateUtils2.now();
		e.date = date;
		e.idUser = Settings.getLoggedUserId();
		e.status = ScheduleStatus.none.getIndex();
		e.type = EntryType.note.getIndex();
		// onComplete runs only after save has returned and the dialog is dismissed.
		e.save();
		dialog.dismiss();

		readyHandler.onComplete();
	}

	/**
	 * Must run after the dialog is shown, because AlertDialog.getButton returns null before that.
	 * This is why show calls it from the OnShowListener.
	 */
	private static void attachSaveListener(final AlertDialog alertD, final EditText input, final Date date,
			final TaskListener readyHandler, final DialogInterface dialog)
	{
		alertD.getButton(AlertDialog.BUTTON_POSITIVE)
				.setOnClickListener(v -> saveNote(input, date, dialog, readyHandler, v));
	}

	public void show(final Context context, Date date, final TaskListener readyHandler)
	{
		// The themed context gives both the input field and the dialog the alert dialog style.
		final ContextThemeWrapper themedContext = new ContextThemeWrapper(context,
				R.style.AppTheme_AlertDialog);

		final EditText input = new EditText(themedContext);
		final ViewGroup containerFrameLayout = new FrameLayout(themedContext);
		// The same margin is applied on both sides, so the field is inset inside the dialog's
		// frame.
		final int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.alert_margin);
		FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		lps.leftMargin = horizontalPadding;
		lps.rightMargin = horizontalPadding;
		input.setLayoutParams(lps);
		containerFrameLayout.addView(input);

		// The positive button gets a null listener here. Its real listener is set on show, which
		// bypasses the builder's dismiss-on-click.
		final AlertDialog alertD = new AlertDialog.Builder(themedContext)
				.setView(containerFrameLayout).setTitle(TranslationStore.lookup("sch_new_note"))
				.setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
				.setPositiveButton(TranslationStore.lookup("ok_string"), null).create();

		// dlg is the shown dialog; saveNote dismisses it.
		alertD.setOnShowListener(dlg -> attachSaveListener(alertD, input, date, readyHandler, dlg));
		alertD.show();
	}

}
