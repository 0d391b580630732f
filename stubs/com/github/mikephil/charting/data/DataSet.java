// Stand-in for MPAndroidChart's DataSet (library not served): entries, label, colours and value text style.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> values;
    protected String label;
    protected List<Integer> colors = new ArrayList<>(List.of(Color.rgb(140, 234, 255)));
    protected int valueTextColor = Color.BLACK;
    protected float valueTextSize = 17f;
    protected boolean drawIcons = true;

    public DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public void setValues(List<T> values) {
        // Nothing is recalculated here; MPAndroidChart recomputes the set's bounds after new
        // values.
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors = new ArrayList<>(List.of(color));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        // The size is kept as given; MPAndroidChart converts it from dp to pixels.
        valueTextSize = size;
    }

    /** Entries carry no icons here, so the flag changes nothing that is drawn. */
    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }
}
