// Stand-in for MPAndroidChart's line data set interface (library not served); LineDataSet is its one kind.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
