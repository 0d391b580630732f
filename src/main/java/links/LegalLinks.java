package links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.net.url.ServerUrls;

/** Opens links found in texts (the app's own pages open in the app) and names the legal pages. */
public class LegalLinks {

    public static void openUrl(String url, Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String termsUrl() {
        return ServerUrls.termsUrl();
    }

    public static String privacyUrl() {
        return ServerUrls.privacyUrl();
    }
}
