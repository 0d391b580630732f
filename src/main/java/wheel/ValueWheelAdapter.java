package wheel;

import android.content.Context;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

/**
 * Wheel of the values min, min + step, ... up to max: with min 10, max 50 and step 10 it shows
 * 10, 20, 30, 40, 50.
 */
public class ValueWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final int step;
    private final String format;

    public ValueWheelAdapter(Context context, int minValue, int maxValue, int step, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = Math.max(step, 1);
        this.format = format;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /** The position of value on the wheel, or -1 when the wheel does not hold it. */
    public int indexOf(int value) {
        if (value < minValue || value > maxValue || (value - minValue) % step != 0) return -1;
        return (value - minValue) / step;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        return String.format(format, minValue + index * step);
    }

    @Override
    public int getItemsCount() {
        return maxValue < minValue ? 0 : (maxValue - minValue) / step + 1;
    }
}
