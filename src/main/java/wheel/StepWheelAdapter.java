/*
 * Maps each wheel index to min + index × step, formatted with the given pattern.
 */
package wheel;

import android.content.Context;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

/** Wheel of min, min + step, ... up to max (0 to 9950 in steps of 50 gives 200 items). */
public class StepWheelAdapter extends AbstractWheelTextAdapter {
    private final int minValue;
    private final int maxValue;
    private final int step;
    private final String format;

    public StepWheelAdapter(Context context, int minValue, int maxValue, int step, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the item count gives null.
        if (index < 0 || index >= getItemsCount()) return null;
        return String.format(format, minValue + index * step);
    }

    @Override
    public int getItemsCount() {
        // Integer division drops a last partial step: min 0, max 95 and step 10 give 9 + 1 = 10
        // items, the last being 90.
        return (maxValue - minValue) / step + 1;
    }
}
