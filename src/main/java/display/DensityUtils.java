package display;

import android.util.DisplayMetrics;

import app.youtube.YoutubeUrls;

/** Video thumbnails from the server, sized to the screen width at 16:9. */
public class DensityUtils {
    public static String scaleUrl(String youtubeId, DisplayMetrics metrics) {
        int width = metrics.widthPixels;
        return YoutubeUrls.getCachedThumbnailPath(youtubeId, width, width * 9 / 16);
    }
}
