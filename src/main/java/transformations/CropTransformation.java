/*
 * Cuts a rectangle, given in source pixels, out of a bitmap. The rectangle is clamped to the
 * bitmap's bounds, and the source comes back unchanged when nothing is left.
 */
package transformations;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** Cuts the rectangle left..right, top..bottom (source pixels, kept inside the picture) out of a picture. */
public class CropTransformation implements Transformation {
    private final int left, top, right, bottom;

    public CropTransformation(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // For a 100×80 source with left -5, top 10, right 150 and bottom 50: x is 0, y is 10, w is
        // 100 and h is 40.
        int x = Math.max(0, Math.min(left, source.getWidth() - 1));
        int y = Math.max(0, Math.min(top, source.getHeight() - 1));
        int w = Math.min(right, source.getWidth()) - x;
        int h = Math.min(bottom, source.getHeight()) - y;
        if (w <= 0 || h <= 0)
            return source;
        Bitmap result = Bitmap.createBitmap(source, x, y, w, h);
        if (result != source) source.recycle();
        return result;
    }

    @Override
    public String key() {
        // The key includes all four bounds, so Picasso caches crops of different rectangles apart.
        return "crop(" + left + "," + top + "," + right + "," + bottom + ")";
    }
}
