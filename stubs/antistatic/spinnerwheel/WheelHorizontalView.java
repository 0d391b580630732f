// Stand-in for android-spinnerwheel's horizontal wheel (library not served): taps left/right of the centre step.
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

public class WheelHorizontalView extends AbstractWheel {
    public WheelHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    boolean isVertical() {
        return false;
    }
}
