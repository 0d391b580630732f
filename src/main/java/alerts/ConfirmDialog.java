/*
 * Builds a two-button AlertDialog, shows it and returns it while it is showing, so the caller can
 * dismiss it later. A null listener leaves the button with only the dialog's own dismissal. The
 * texts are looked up in TranslationStore only when the caller passes none.
 */
package alerts;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.i18n.TranslationStore;

/** Yes / no question; null texts fall back to the translated OK and Cancel. */
public class ConfirmDialog {
    public static AlertDialog show(Context context, String title, String message, String okText, String cancelText,
                                   DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText != null ? okText : TranslationStore.lookup("ok_string"), onOk)
                .setNegativeButton(cancelText != null ? cancelText : TranslationStore.lookup("sg_cancel"), onCancel)
                .create();
        dialog.show();
        return dialog;
    }
}
