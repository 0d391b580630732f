// Stand-in for MPAndroidChart's ChartData (library not served): the data sets and the value label style.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> dataSets;
    ValueFormatter valueFormatter;
    Float valueTextSize;
    Integer valueTextColor;

    protected ChartData(List<T> dataSets) {
        this.dataSets = dataSets;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** Label of one value: the formatter's, else the value with one decimal. */
    public String formatValue(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value) : String.format("%.1f", value);
    }

    public float getValueTextSize(DataSet<?> set) {
        return valueTextSize != null ? valueTextSize : set.valueTextSize;
    }

    public int getValueTextColor(DataSet<?> set) {
        return valueTextColor != null ? valueTextColor : set.valueTextColor;
    }
}
