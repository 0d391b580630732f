package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import attrs.ThemeAttributes;

/**
 * Resolves colors from theme attributes and blends colors.
 */
public class ThemeColors {

    // -------------------- Basic alpha blending --------------------

    public static int withAlpha(int color, int alpha) {
        // The existing alpha is scaled rather than replaced, with integer division truncating:
        // alpha 200 and 100 give 200*100/255 = 78. An alpha of 255 keeps the color's own alpha.
        int scaledAlpha = Color.alpha(color) * alpha / 255;
        return ColorUtils.setAlphaComponent(color, scaledAlpha);
    }

    // -------------------- Direct theme color fallbacks --------------------

    /**
     * Resolves a theme color directly by attribute id, returning the fallback
     * when the attribute is absent.
     */
    public static int getColorOrDefault(Context context, int attr, int fallbackColor) {
        // The fallback is used only when the attribute is missing from the theme. A resolved value
        // of 0 is still returned.
        Integer resolved = tryResolveColor(context, attr);
        return resolved != null ? resolved : fallbackColor;
    }

    /**
     * Resolves a theme color attribute through the given context; the name is
     * passed along to the attribute lookup.
     */
    public static int resolveColorAttr(Context context, int fieldId, String fieldName) {
        return resolveTypedColor(context, ThemeAttributes.resolveRequired(context, fieldId, fieldName));
    }

    // -------------------- View-based reads --------------------

    /**
     * Reads a theme color attribute from the view’s current context and theme.
     */
    public static int getViewColor(View view, int attr) {
        return resolveTypedColor(view.getContext(), ThemeAttributes.resolveRequiredForView(view, attr));
    }

    /**
     * Reads a theme color attribute from the view’s context, returning
     * a default value when the attribute is absent.
     */
    public static int getViewColorOrDefault(View view, int attr, int defaultValue) {
        Context context = view.getContext();
        return getColorOrDefault(context, attr, defaultValue);
    }

    // -------------------- Dynamic theme color resolution --------------------

    /**
     * Attempts to resolve a theme color attribute, returning {@code null} when the
     * attribute is not present in the active theme.
     */
    public static Integer tryResolveColor(Context context, int attr) {
        TypedValue value = ThemeAttributes.resolve(context, attr);
        return value != null ? resolveTypedColor(context, value) : null;
    }

    public static ColorStateList tryResolveColorStateList(Context context, int attr) {
        TypedValue value = ThemeAttributes.resolve(context, attr);
        if (value == null) return null;
        // A referenced resource may be a selector, so it is loaded as a full state list. An inline
        // value of 0 counts as unset here, so a fully transparent color gives null.
        if (value.resourceId != 0) return ContextCompat.getColorStateList(context, value.resourceId);
        if (value.data != 0) return ColorStateList.valueOf(value.data);
        return null;
    }

    public static ColorStateList resolveColorStateList(Context context, int attr, ColorStateList fallback) {
        TypedValue value = ThemeAttributes.resolve(context, attr);
        // Unlike tryResolveColorStateList, an inline 0 is wrapped as a state list and does not
        // fall back.
        ColorStateList resolved = value != null ? resolveTypedColorStateList(context, value) : null;
        return resolved != null ? resolved : fallback;
    }

    public static boolean isLightColor(int color) {
        // 0 (transparent black) is never light. Other colors are light only above half relative
        // luminance.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    private static int resolveTypedColor(Context context, TypedValue value) {
        // A non-zero resourceId means the attribute points to a color resource. Otherwise data
        // holds the inline ARGB value.
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    private static ColorStateList resolveTypedColorStateList(Context context, TypedValue value) {
        if (value.resourceId != 0) {
            return ContextCompat.getColorStateList(context, value.resourceId);
        }
        return ColorStateList.valueOf(value.data);
    }

    // -------------------- Blending helpers --------------------

    public static int blendColors(int base, int overlay) {
        // compositeColors takes the foreground first, so overlay is drawn on top of base.
        return ColorUtils.compositeColors(overlay, base);
    }

    public static int blendColorsByAlpha(int base, int overlay, float overlayAlphaFraction) {
        // The fraction scales the overlay's own alpha: 255 with 0.4 gives round(102.0) = 102. The
        // fraction must stay within 0..1, because setAlphaComponent throws for alpha outside
        // 0..255.
        int desiredAlpha = Math.round((Color.alpha(overlay) * overlayAlphaFraction));
        int overlayWithAlpha = ColorUtils.setAlphaComponent(overlay, desiredAlpha);
        return blendColors(base, overlayWithAlpha);
    }

    /**
     * Reads both colors from the view's theme attributes and blends them.
     */
    public static int blendViewColors(View view, int baseAttr, int overlayAttr, float alphaFrac) {
        int base = getViewColor(view, baseAttr);
        int overlay = getViewColor(view, overlayAttr);
        return blendColorsByAlpha(base, overlay, alphaFrac);
    }
}
