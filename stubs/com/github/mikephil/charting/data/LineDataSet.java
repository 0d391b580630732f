// Stand-in for MPAndroidChart's LineDataSet (library not served): line, circle and fill style of one series.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    public int circleColor = Color.rgb(140, 234, 255);
    public int circleHoleColor = Color.WHITE;
    public float lineWidth = 2.5f;
    public float circleRadius = 4f;
    public boolean drawCircleHole = true;
    public boolean drawFilled;
    public float formLineWidth = 3f;
    public float formSize = 8f;
    public Drawable fillDrawable;
    public int fillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    public void setLineWidth(float width) {
        // The width is kept raw here; MPAndroidChart clamps it to 0.2–10 and converts it to
        // pixels.
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        // There is no check here; MPAndroidChart converts radii of 1 or more to pixels and logs an
        // error for smaller ones.
        circleRadius = radius;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }
}
