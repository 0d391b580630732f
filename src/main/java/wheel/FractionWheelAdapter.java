package wheel;

import android.content.Context;

import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

/**
 * Wheel of the values min..max, each shown multiplied by scale: with scale 2 and ".%02d" item 7
 * reads ".14".
 */
public class FractionWheelAdapter extends NumericWheelAdapter {
    private final int minValue;
    private final int scale;
    private final String format;

    public FractionWheelAdapter(Context context, int minValue, int maxValue, int scale, String format) {
        super(context, minValue, maxValue, format);
        this.minValue = minValue;
        this.scale = scale;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        return String.format(format, (minValue + index) * scale);
    }
}
