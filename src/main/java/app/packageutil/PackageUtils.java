/*
 * Static helpers for parsing a query string, reading the app's label, checking installed packages
 * and activity handlers, and hashing text to MD5 hex. None keeps state between calls.
 */
package app.packageutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageUtils {
    /**
     * Null input gives null. A pair without '=' maps to ""; a later duplicate key overwrites an
     * earlier one. Values are not URL-decoded, and "a=b=c" keeps only "b".
     */
    public static Map<String, String> parseQuery(String query) {
        if (query == null)
            return null;

        // String.split drops trailing empty pieces, so "a=1&" yields one pair. An empty query
        // still yields one empty piece, which ends up as the key "" mapped to "".
        String[] args = query.split("&");

        Map<String, String> dict = new HashMap<String, String>(args.length);

        for (String arg : args) {
            // A limit of -1 keeps trailing empty pieces, so "k=" splits into "k" and "", and its
            // value is "".
            String[] dct = arg.split("=", -1);
            dict.put(dct[0], dct.length > 1 ? dct[1] : "");
        }

        return dict;
    }

    public static String getAppLabel(Context context) {
        if (context != null) {
            // Any exception during lookup, including the cast of the label to String, ends up at
            // the final return null.
            try {
                PackageManager pm = context.getApplicationContext().getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
                String label = ai != null ? (String) pm.getApplicationLabel(ai) : "(unknown)";
                return label;
            } catch (Exception e) {
            }
        }
        return null;
    }

    public static boolean isPackageInstalled(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        try {
            // Only whether the lookup throws matters; the returned info is discarded, and
            // NameNotFoundException means the package is not installed.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasActivityHandler(Context ctx, String action) {
        PackageManager pm = ctx.getPackageManager();
        Intent intent = new Intent(action);
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category for this
        // action, so the method is true when at least one such activity exists.
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) return true;
        return false;
    }

    public static String md5Hex(String message) {
        try {
            // The text is encoded with the platform default charset before hashing, and the result
            // is 16 bytes, which become 32 hex characters.
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] bytes = md.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte aByte : bytes) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff". The
                // loop below pads single digits, so 10 becomes "0a".
                String hex = Integer.toHexString(0xFF & aByte);
                while (hex.length() < 2) hex = "0" + hex;
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        // This is reached only when no MD5 provider exists.
        return "";
    }
}
