package app.media;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    /**
     * Replaces whatever the user had on the clipboard with this text under a fixed label.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Create a ClipData object with the text you want to copy
        ClipData clip = ClipData.newPlainText("Copied Text", text);

        // Set the ClipData as the primary clip
        clipboard.setPrimaryClip(clip);
    }
}
