package views;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One rule of a list of instructions: a bold title over its text. */
public class InstructionView extends LinearLayout {
    public InstructionView(Context context, String title, String text) {
        super(context);
        setOrientation(VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(null, Typeface.BOLD);
        TextView textView = new TextView(context);
        textView.setText(text);
        addView(titleView);
        addView(textView);
    }
}
