// Stand-in for MPAndroidChart's LineChart (library not served): draws each series as a line over a left and a right axis.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
    /**
     * Five labels on each y axis and up to five on the x axis, fixed, whereas the library's axes
     * default to six labels.
     */
    private static final int LABELS = 5;
    private float xMin, xMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context) {
        this(context, null);
    }

    private boolean hasEntries() {
        if (data == null) return false;
        for (ILineDataSet s : data.getDataSets()) if (!((LineDataSet) s).getValues().isEmpty()) return true;
        return false;
    }

    @Override
    public float getVisibleXRange() {
        updateXRange();
        return xMax - xMin;
    }

    private void updateXRange() {
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        if (data != null) for (ILineDataSet s : data.getDataSets())
            for (Entry e : ((LineDataSet) s).getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
            }
        if (xMin > xMax) xMin = xMax = 0f;
    }

    /** Lowest and highest y of an axis: its series, its limit lines and a set minimum. */
    private float[] yRange(YAxis axis, YAxis.AxisDependency side) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            if (set.axisDependency != side) continue;
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getY());
                max = Math.max(max, e.getY());
            }
        }
        for (LimitLine l : axis.getLimitLines()) {
            min = Math.min(min, l.getLimit());
            max = Math.max(max, l.getLimit());
        }
        // Data and limit lines give the exact extent with no padding, whereas the library by
        // default pads the axis range by ten percent at each end; a flat range gets one unit above
        // here, while the library widens it by one on both sides.
        if (min > max) min = max = 0f;
        if (axis.getAxisMinimum() != null) min = axis.getAxisMinimum();
        if (max <= min) max = min + 1f;
        return new float[]{min, max};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        updateXRange();
        float left = dp(40), right = getWidth() - dp(40), top = dp(16), bottom = getHeight() - dp(36);
        float xSpan = xMax > xMin ? xMax - xMin : 1f;
        float[][] ranges = {yRange(axisLeft, YAxis.AxisDependency.LEFT), yRange(axisRight, YAxis.AxisDependency.RIGHT)};
        YAxis[] axes = {axisLeft, axisRight};
        paint.setTextSize(dp(10));

        for (int a = 0; a < 2; a++) {
            YAxis axis = axes[a];
            if (!axis.isEnabled()) continue;
            float[] r = ranges[a];
            for (int i = 0; i < LABELS; i++) {
                float value = r[0] + (r[1] - r[0]) * i / (LABELS - 1);
                float y = bottom - (bottom - top) * i / (LABELS - 1);
                if (axis.isDrawGridLinesEnabled()) line(canvas, left, y, right, y, 0xFFCCCCCC, dp(1), axis.getGridDash());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axis.getTextColor());
                paint.setTextAlign(a == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(axis.getFormattedLabel(value), a == 0 ? left - dp(4) : right + dp(4), y, paint);
            }
            for (LimitLine l : axis.getLimitLines()) {
                float y = bottom - (bottom - top) * (l.getLimit() - r[0]) / (r[1] - r[0]);
                line(canvas, left, y, right, y, l.getLineColor(), dp(l.getLineWidth()), l.getDash());
                if (l.getLabel() == null) continue;
                boolean atLeft = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP || l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
                boolean onTop = l.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP || l.getLabelPosition() == LimitLine.LimitLabelPosition.RIGHT_TOP;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(l.getLineColor());
                paint.setTextSize(dp(l.getTextSize()));
                paint.setTypeface(l.getTypeface());
                paint.setTextAlign(atLeft ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(l.getLabel(), atLeft ? left + dp(4) : right - dp(4), onTop ? y - dp(4) : y + paint.getTextSize(), paint);
                paint.setTypeface(null);
                paint.setTextSize(dp(10));
            }
        }

        if (xAxis.isEnabled()) {
            int count = xMax > xMin ? LABELS : 1;
            float step = count > 1 ? Math.max(xSpan / (count - 1), xAxis.getGranularity()) : 0f;
            for (float value = xMin; value <= xMax + step / 2f; value += step) {
                float x = left + (right - left) * (value - xMin) / xSpan;
                if (xAxis.isDrawGridLinesEnabled()) line(canvas, x, top, x, bottom, 0xFFCCCCCC, dp(1), xAxis.getGridDash());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(xAxis.getTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(xAxis.getFormattedLabel(value), x, xAxis.getPosition() == XAxis.XAxisPosition.TOP ? top - dp(4) : bottom + dp(14), paint);
                if (step == 0f) break;
            }
        }

        for (ILineDataSet s : data.getDataSets()) {
            LineDataSet set = (LineDataSet) s;
            float[] r = ranges[set.axisDependency == YAxis.AxisDependency.LEFT ? 0 : 1];
            int shown = (int) Math.ceil(set.getValues().size() * phaseX);
            Path path = new Path();
            float firstX = 0, lastX = 0;
            for (int i = 0; i < shown; i++) {
                Entry e = set.getValues().get(i);
                float x = left + (right - left) * (e.getX() - xMin) / xSpan;
                // phaseY scales the height above the axis minimum, so lines grow up from the
                // bottom edge, whereas the library multiplies the y value itself by the phase, so
                // lines grow from zero.
                float y = bottom - (bottom - top) * (e.getY() - r[0]) * phaseY / (r[1] - r[0]);
                if (i == 0) {
                    path.moveTo(x, y);
                    firstX = x;
                } else path.lineTo(x, y);
                lastX = x;
            }
            if (shown == 0) continue;
            if (set.drawFilled) {
                Path fill = new Path(path);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                canvas.save();
                canvas.clipPath(fill);
                if (set.fillDrawable != null) {
                    set.fillDrawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                    set.fillDrawable.draw(canvas);
                } else canvas.drawColor((set.fillColor & 0x00FFFFFF) | 0x55000000);
                canvas.restore();
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.lineWidth));
            paint.setColor(set.getColor(0));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                Entry e = set.getValues().get(i);
                float x = left + (right - left) * (e.getX() - xMin) / xSpan;
                float y = bottom - (bottom - top) * (e.getY() - r[0]) * phaseY / (r[1] - r[0]);
                paint.setColor(set.circleColor);
                canvas.drawCircle(x, y, dp(set.circleRadius), paint);
                if (set.drawCircleHole) {
                    paint.setColor(set.circleHoleColor);
                    canvas.drawCircle(x, y, dp(set.circleRadius) / 2f, paint);
                }
            }
        }

        if (legend.isEnabled()) {
            float x = left;
            paint.setTextAlign(Paint.Align.LEFT);
            for (ILineDataSet s : data.getDataSets()) {
                LineDataSet set = (LineDataSet) s;
                if (set.getLabel() == null) continue;
                float size = dp(set.formSize), y = getHeight() - dp(8);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(0));
                if (legend.getForm() == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + size / 2f, y - size / 2f, size / 2f, paint);
                else canvas.drawRect(x, y - size, x + size, y, paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), x + size + dp(4), y, paint);
                x += size + dp(16) + paint.measureText(set.getLabel());
            }
        }
    }

    private void line(Canvas canvas, float x1, float y1, float x2, float y2, int color, float width, float[] dash) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, 0));
        canvas.drawLine(x1, y1, x2, y2, paint);
        paint.setPathEffect(null);
    }
}
