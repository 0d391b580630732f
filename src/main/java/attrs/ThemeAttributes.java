package attrs;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Reads attributes of the current theme. */
public class ThemeAttributes {
    /** Null when the theme does not define the attribute. */
    public static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** Throws when the theme does not define the attribute; the name goes into the message. */
    public static TypedValue resolveRequired(Context context, int attr, String name) {
        TypedValue value = resolve(context, attr);
        if (value == null) throw new IllegalArgumentException("Theme attribute missing: " + name);
        return value;
    }

    public static TypedValue resolveRequiredForView(View view, int attr) {
        return resolveRequired(view.getContext(), attr, view.getResources().getResourceName(attr));
    }
}
