// Stand-in for MPAndroidChart's chart description (library not served); the stand-in charts draw no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
