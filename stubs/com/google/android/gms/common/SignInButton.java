// Stand-in for Google's sign-in button (Play services are not rebuilt): a framed "Sign in with Google" label.
package com.google.android.gms.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int COLOR_DARK = 0;
    public static final int COLOR_LIGHT = 1;

    private final TextView label;

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("Sign in with Google");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setStyle(SIZE_STANDARD, COLOR_DARK);
    }

    /**
     * Only the standard and wide sizes and the dark and light schemes are handled here, while Play
     * services also offers icon-only and auto.
     */
    public void setStyle(int buttonSize, int colorScheme) {
        boolean light = colorScheme == COLOR_LIGHT;
        setBackgroundColor(light ? Color.WHITE : Color.rgb(66, 133, 244));
        label.setTextColor(light ? Color.DKGRAY : Color.WHITE);
        label.setText(buttonSize == SIZE_WIDE ? "Sign in with Google" : "Sign in");
    }
}
