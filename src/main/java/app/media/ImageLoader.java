/*
 * Turns image requests into bitmaps by downloading a URL or by decoding a file in app-private
 * storage, and adds Base64, Picasso preload and view-sizing helpers. loadBitmap routes URL
 * requests to downloadBitmap. downloadBitmap saves the body to a private file, or to an in-memory
 * ExposedByteStream when there is no file name, then decodes through the same routines used for
 * local files. A nonzero request height selects bounds-first sampled decoding, and decodes retry
 * with larger sample sizes after OutOfMemoryError. Results return as ImageResult, with success
 * meaning a bitmap was produced.
 */
package app.media;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briravio.streetworkoutrankmanager.MyApplication;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.i18n.TranslationStore;
import app.images.ImageRequest;
import app.images.ImageResult;
import text.util.StringUtils;

public class ImageLoader {

    /**
     * Doubles the sample size while both halved dimensions still exceed the target, so the result
     * stays at least as large as requested. Example: 4000x3000 for 1000x750 gives halves
     * 2000x1500; 2000/1 > 1000 and 1500/1 > 750 gives 2; 2000/2 is not > 1000, so the method
     * returns 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Reuses the drawable's own bitmap when it has one. Otherwise it draws the drawable onto a new
     * ARGB_8888 bitmap of its intrinsic size, or 1x1 when that size is not positive. It returns
     * null if that allocation runs out of memory.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap = null;
        try {
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
        } catch (OutOfMemoryError e) {
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the canvas before drawing; otherwise the drawable paints with whatever
        // bounds it had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes at full size first; on OutOfMemoryError it retries with inSampleSize 2, 3 and so on
     * up to 19, returning null if all attempts fail.
     */
    private static Bitmap decodeStream(InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        for (int i = 1; i < 20; ++i) {
            options.inSampleSize = i;
            try {
                return BitmapFactory.decodeStream(is, null, options);
            } catch (OutOfMemoryError ignored) {
            }
        }
        return null;
    }

    /**
     * Resolves the name inside the app's private files directory; a missing file returns null
     * before any decode is tried.
     */
    private static Bitmap decodeFile(String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        File file = MyApplication.appContext.getFileStreamPath(fileName);
        if (!file.exists()) {
            return null;
        }
        for (int i = 1; i < 20; ++i) {
            options.inSampleSize = i;
            try {
                return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (OutOfMemoryError ignored) {
            }
        }
        return null;
    }

    /**
     * The bounds-only pass fills outWidth and outHeight for calculateInSampleSize. Retries after
     * OutOfMemoryError start from that computed size and step up by one.
     */
    private static Bitmap decodeSampledFile(ImageRequest request) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        File file = MyApplication.appContext.getFileStreamPath(request.fileName);
        if (!file.exists()) {
            return null;
        }
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options, request.width, request.height);
        options.inJustDecodeBounds = false;
        for (int i = options.inSampleSize; i < 20; ++i) {
            options.inSampleSize = i;
            try {
                return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            } catch (OutOfMemoryError ignored) {
            }
        }
        return null;
    }

    private static Bitmap decodeSampledStream(InputStream is, ImageRequest request) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        // Rewinds after the bounds pass so the real decode starts at the first byte. The stream
        // from downloadBitmap is a ByteArrayInputStream, which resets to its start.
        is.reset();
        options.inSampleSize = calculateInSampleSize(options, request.width, request.height);
        options.inJustDecodeBounds = false;
        for (int i = options.inSampleSize; i < 20; ++i) {
            options.inSampleSize = i;
            try {
                return BitmapFactory.decodeStream(is, null, options);
            } catch (OutOfMemoryError ignored) {
            }
        }
        return null;
    }

    /**
     * A height of 0 means no target size, so the file is decoded at full size. Exceptions end up
     * in errorText with success left false.
     */
    private static ImageResult decodeRequest(ImageRequest request) {
        ImageResult result = new ImageResult();
        try {
            if (request.height != 0) {
                result.bitmap = decodeSampledFile(request);
            } else {
                result.bitmap = decodeFile(request.fileName);
            }
            // A missing file yields a null bitmap, so success is false with no errorText.
            result.success = (result.bitmap != null);
        } catch (Exception e) {
            result.errorText = e.getMessage();
        }
        return result;
    }

    /**
     * Stream counterpart of decodeRequest with the same height rule; a nonzero height requires a
     * stream that supports reset.
     */
    private static ImageResult decodeStreamRequest(InputStream is, ImageRequest request) {
        ImageResult result = new ImageResult();
        try {
            if (request.height != 0) {
                result.bitmap = decodeSampledStream(is, request);
            } else {
                result.bitmap = decodeStream(is);
            }
            result.success = (result.bitmap != null);
        } catch (Exception e) {
            result.errorText = e.getMessage();
        }
        return result;
    }

    public static ImageResult downloadBitmap(ImageRequest request) {
        ImageResult result = new ImageResult();
        // When AdManager reports no network, the result carries the translated no-network text and
        // no request is made.
        if (!AdManager.areAdsEnabled()) {
            result.errorText = TranslationStore.lookup("au_no_network");
            return result;
        }
        try {
            URL url = new URL(request.url);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            InputStream is;
            // For status 400 and above the error body is read instead and goes through the same
            // save-and-decode path, so success depends on whether that body decodes.
            if (connection.getResponseCode() >= 400) {
                is = connection.getErrorStream();
            } else {
                is = connection.getInputStream();
            }
            if (is != null) {
                // Without a file name the image is kept in memory only
                OutputStream os;
                if (!StringUtils.isEmpty(request.fileName)) {
                    os = MyApplication.appContext.openFileOutput(request.fileName, Context.MODE_PRIVATE);
                } else {
                    os = new ExposedByteStream();
                }
                // Copies in 1 KB chunks until read stops returning data. Both streams are closed
                // before decoding so that a saved file is complete.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0){
                    os.write(buffer, 0, count);
                }
                is.close();
                os.close();
                if (!StringUtils.isEmpty(request.fileName)) {
                    ImageResult r = decodeRequest(request);
                    result.bitmap = r.bitmap;
                } else {
                    // detachInputStream passes the buffer on without copying and clears it, so os
                    // must not be used afterwards.
                    InputStream memStream = ((ExposedByteStream) os).detachInputStream();
                    ImageResult r = decodeStreamRequest(memStream, request);
                    result.bitmap = r.bitmap;
                }
                result.success = (result.bitmap != null);
            }
        } catch (Exception e) {
            result.errorText = e.getMessage();
        }
        return result;
    }

    /**
     * A nonempty URL means download, with an optional save; otherwise the request must name an
     * existing private file.
     */
    public static ImageResult loadBitmap(ImageRequest request) {
        if (!StringUtils.isEmpty(request.url)) {
            return downloadBitmap(request);
        } else {
            return decodeRequest(request);
        }
    }

    /**
     * Encodes as JPEG with DEFAULT Base64, which includes line breaks. On OutOfMemoryError it
     * requests GC and retries 10 lower, so 85 runs through 75 … 5, then stops at -5 and returns
     * null.
     */
    public static String bitmapToBase64(Bitmap source, int quality) {
        String bitmapData = null;
        do {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                source.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                byte[] imageBytes = baos.toByteArray();
                bitmapData = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            } catch (OutOfMemoryError e) {
                System.gc();
                quality -= 10;
            }
        } while (bitmapData == null && quality > 0);
        return bitmapData;
    }

    /**
     * Drops Picasso's cached entry, then refetches while skipping the disk cache; the throwaway
     * ImageView only serves as the load target.
     */
    public static void preloadImage(Context context, String imageUrl) {
        ImageView tmpIv = new ImageView(context);
        Picasso.get().invalidate(imageUrl);
        Picasso.get().load(imageUrl)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .into(tmpIv);
    }

    /**
     * Width becomes the shorter screen side minus both margins, in pixels, and height keeps the
     * source ratio in integer math, so the width argument must be nonzero. Example: 1080x1920
     * screen, margins 16, 400x300 source gives 1048 by 300*1048/400 = 786.
     */
    public static void setViewAspectSize(ImageView view, int width, int height, int margins) {

        Resources resources = MyApplication.appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int minScreenSize = Math.min(screenWidth, screenHeight);
        int newWidth = minScreenSize - margins*2;
        int newHeight = height * newWidth / width;

        ViewGroup.LayoutParams vLayParams = view.getLayoutParams();
        vLayParams.width = newWidth;
        vLayParams.height = newHeight;
        view.setLayoutParams(vLayParams);
    }

    /**
     * Uses the same width rule with a fixed 16:9 ratio: 1048 wide gives 1048*9/16 = 589 after
     * truncation.
     */
    public static void setFullWidth16x9(ImageView view, int margins) {
        Resources resources = MyApplication.appContext.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int minScreenSize = Math.min(screenWidth, screenHeight);
        int newWidth = minScreenSize - margins*2;
        int newHeight = newWidth * 9 / 16;

        ViewGroup.LayoutParams vLayParams = view.getLayoutParams();
        vLayParams.width = newWidth;
        vLayParams.height = newHeight;
        view.setLayoutParams(vLayParams);
    }

    /**
     * Keeps the given width; for example, 720 gives a height of 405.
     */
    public static void setHeightFor16x9(ImageView view, int viewWidth) {
        int newHeight = viewWidth * 9 / 16;
        ViewGroup.LayoutParams vLayParams = view.getLayoutParams();
        vLayParams.width = viewWidth;
        vLayParams.height = newHeight;
        view.setLayoutParams(vLayParams);
    }
}
