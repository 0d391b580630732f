/*
 * Parses an SVG once with load, then renders it to a new PictureDrawable on each toPictureDrawable
 * call, applying the colour filter if one is set. load must come first, since svg is null until
 * then; build returns the same loader.
 */
package svg;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/** Reads a raw SVG resource into a picture, through an optional colour filter. */
public class SvgLoader {
    private SVG svg;
    private ColorFilter colorFilter;

    public void load(Resources resources, int rawId) {
        try {
            svg = SVG.getFromResource(resources, rawId);
        } catch (SVGParseException e) {
            // A parse failure becomes an unchecked IllegalArgumentException that names the
            // resource id.
            throw new IllegalArgumentException("Bad svg resource " + rawId, e);
        }
    }

    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
    }

    public SvgLoader build() {
        return this;
    }

    public PictureDrawable toPictureDrawable() {
        Picture picture = svg.renderToPicture();
        if (colorFilter != null) {
            Picture filtered = new Picture();
            Canvas canvas = filtered.beginRecording(picture.getWidth(), picture.getHeight());
            Paint paint = new Paint();
            paint.setColorFilter(colorFilter);
            // The picture is drawn into a layer whose paint holds the filter, so the filter
            // recolours the whole picture as the layer is merged back on restore.
            canvas.saveLayer(null, paint);
            canvas.drawPicture(picture);
            canvas.restore();
            filtered.endRecording();
            picture = filtered;
        }
        return new PictureDrawable(picture);
    }
}
