/*
 * Turns HTML strings into styled text and puts it on a TextView so that tapping a link calls back
 * the caller instead of opening the URL. setHtml builds on fromHtml and swaps each URL span for a
 * clickable one over the same range.
 */
package com.briravio.streetworkoutrankmanager.tools.Str;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/** HTML text for text views; links go to the caller's listener. */
public class HtmlTools {
    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }

    public static Spannable fromHtml(String html) {
        // A null input is treated as empty text rather than throwing. Wrapping the result in a
        // SpannableString gives a mutable Spannable, so setHtml can remove and add spans on it.
        return new SpannableString(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setHtml(TextView textView, String html, final OnLinkClickListener listener) {
        Spannable text = fromHtml(html);
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span), flags = text.getSpanFlags(span);
            // Start, end and flags are read before removal because they can no longer be queried
            // afterwards; the replacement reuses them so the link covers the same text.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The listener must be non-null by the time a link is tapped. The URL comes
                    // from the original span that the loop captured.
                    listener.onLinkClick(span.getURL());
                }
            }, start, end, flags);
        }
        textView.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
