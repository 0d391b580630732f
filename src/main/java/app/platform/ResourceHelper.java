/*
 * Resolves app resources by name at runtime through MyApplication.appContext. Named UI tokens and
 * drawables become resource IDs and colors, and the app key used by billing is assembled here.
 */
package app.platform;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import app.constants.NamedDrawable;
import app.constants.NamedUiToken;
import app.constants.ResourceType;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.nau.streetworkoutrankmanager.R;

public class ResourceHelper {
    // The key is split across four string resources.
    public static String getAppKey() {
        Resources res = MyApplication.appContext.getResources();
        // The parts are joined in P1 to P4 order; any other order gives a different key.
        return res.getString(R.string.appKeyP1) + res.getString(R.string.appKeyP2) + res.getString(R.string.appKeyP3) + res.getString(R.string.appKeyP4);
    }

    public static int getColor(NamedUiToken namedUiToken) {
        int id = getColorId(namedUiToken);
        return ContextCompat.getColor(MyApplication.appContext, id);
    }

    public static int getResourceId(String name, ResourceType resourceType) {
        // The ResourceType constant's name is the type string, e.g. color gives "color".
        // getIdentifier returns 0 when no resource matches, and getColor then cannot resolve id 0.
        return MyApplication.appContext.getResources().getIdentifier(name, resourceType.name(), MyApplication.appContext.getPackageName());
    }

    public static int getColorId(NamedUiToken namedUiToken) {
        return getResourceId(namedUiToken.getName(), ResourceType.color);
    }

    public static int getDrawableId(NamedDrawable namedDrawable) {
        return getResourceId(namedDrawable.getName(), ResourceType.drawable);
    }
}
