package app.text;

import java.text.DecimalFormat;

/** A number as short text: up to two decimals, none when whole. */
public class DecimalFormatter {
    public String format(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
