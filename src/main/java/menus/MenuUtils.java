/*
 * Tints menu icons with one colour and makes icons appear in overflow and popup menus.
 */
package menus;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.nau.streetworkoutrankmanager.R;

/**
 * Menu styling shared by the screens: icon tint, and icons shown in overflow and popup menus.
 */
public class MenuUtils {

    public static void styleMenu(Menu menu) {
        styleMenu(menu, R.color.onSurface);
    }

    /**
     * The colour resource is resolved against the application context. Each icon is mutated before
     * tinting, so the tint does not reach other users of the same drawable. Items without an icon
     * are left as they are.
     */
    public static void styleMenu(Menu menu, int colorRes) {
        int color = ContextCompat.getColor(MyApplication.appContext, colorRes);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = DrawableCompat.wrap(icon.mutate());
                DrawableCompat.setTint(icon, color);
                item.setIcon(icon);
            }
        }
    }

    @SuppressWarnings("RestrictedApi")
    public static void forceShowIcons(Menu menu) {
        // Only a MenuBuilder can be told to show optional icons; any other menu is left unchanged.
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
    }

    public static void forceShowIcons(PopupMenu popup) {
        popup.setForceShowIcon(true);
    }
}
