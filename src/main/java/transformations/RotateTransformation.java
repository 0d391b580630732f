/*
 * Rotates a bitmap by a fixed number of degrees through a matrix, with filtering, and returns the
 * rotated copy.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

/** Turns a picture clockwise by the given degrees. */
public class RotateTransformation implements Transformation {
    private final int degrees;

    public RotateTransformation(int degrees) {
        this.degrees = degrees;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // Recycled only when a new bitmap was made; a zero rotation may hand back the source
        // itself.
        if (result != source) source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "rotate(" + degrees + ")";
    }
}
