// Stand-in for MPAndroidChart's PieDataSet (library not served): slice colours, gap and selection shift.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public float sliceSpace;
    public float selectionShift = 18f;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    /** The slice a tap would highlight moves out by this much; the stand-in highlights nothing. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }
}
