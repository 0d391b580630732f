// Stand-in for MPAndroidChart's Highlight (library not served): a highlighted value; the stand-in charts draw none.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
