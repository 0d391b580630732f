package crypto;

import app.packageutil.PackageUtils;

/** The app's row and path hash: MD5 as 32 hex digits. */
public class HashUtils {
    public static String hash(String text) {
        return PackageUtils.md5Hex(text);
    }
}
