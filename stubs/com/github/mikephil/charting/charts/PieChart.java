// Stand-in for MPAndroidChart's PieChart (library not served): draws the values as slices around a hole with centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private CharSequence centerText;
    private boolean drawHole = true, drawCenterText = true;
    private int holeColor = Color.WHITE, centerTextColor = Color.BLACK, transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f, transparentCircleRadius = 55f, rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context) {
        this(context, null);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    // No rotation or tap highlighting in the stand-in.
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /** Style of slice labels, drawn for entries that carry one; PieEntry(value) carries none. */
    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    /**
     * Unlike MPAndroidChart's PieChart, which also renders its legend and description, this stub
     * draws only the slices, the hole, the value labels and the centre text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        PieDataSet set = data == null ? null : data.getDataSets().get(0);
        float total = 0f;
        if (set != null) for (PieEntry e : set.getValues()) total += e.getValue();
        if (total <= 0f) {
            drawNoData(canvas);
            return;
        }
        float l = dp(extraOffsets[0]), t = dp(extraOffsets[1]);
        float w = getWidth() - l - dp(extraOffsets[2]), h = getHeight() - t - dp(extraOffsets[3]);
        float radius = Math.min(w, h) / 2f, cx = l + w / 2f, cy = t + h / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = (float) Math.toDegrees(dp(set.sliceSpace) / radius);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getValues().size(); i++) {
            float sweep = set.getValues().get(i).getValue() / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, Math.max(0f, sweep - gap), true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor((transparentCircleColor & 0x00FFFFFF) | (transparentCircleAlpha << 24));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        float labelRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(data.getValueTextSize(set)));
        paint.setColor(data.getValueTextColor(set));
        for (PieEntry e : set.getValues()) {
            float sweep = e.getValue() / total * 360f * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            canvas.drawText(data.formatValue(e.getValue()), cx + labelRadius * (float) Math.cos(mid), cy + labelRadius * (float) Math.sin(mid), paint);
            angle += sweep;
        }
        if (drawCenterText && centerText != null && drawHole) {
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(dp(12));
            int width = (int) (radius * holeRadius / 100f * 2f * 0.9f);
            StaticLayout layout = StaticLayout.Builder.obtain(centerText, 0, centerText.length(), textPaint, Math.max(width, 1))
                    .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
