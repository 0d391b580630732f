/*
 * Lets the user pick a decimal number on two wheels, one for the whole part and one for the
 * fraction, with the fraction moving in fixed steps. setRange builds both wheels and derives
 * precision and fractionScale. getValue and setValue use those two values to convert between wheel
 * positions and the number. The default range is 0 to 500 in steps of 0.02.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding.UcDoublePickerBinding;

import wheel.FractionWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

public class UcDoublePicker extends LinearLayout {

    Context context;
    UcDoublePickerBinding binding;

    UcDoublePicker selfView;

    double maxValue;
    double step;

    //calculated
    int decimalDigits;
    /**
     * Step size counted in 1/precision units, for example 2 for step 0.02 with precision 100.
     */
    int fractionScale;
    private int precision;
    FractionWheelAdapter fractionAdapter;


    public UcDoublePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        selfView = this;
        binding = UcDoublePickerBinding.inflate(LayoutInflater.from(context), this, true);

        setRange(500.0, 0.02);
    }


    public void setRange(double max, double step) {

        if (max <= 1) {
            throw new IllegalArgumentException("Such max value is not supported " + max);
        }
        if (step >= 1 || step <= 0) {
            throw new IllegalArgumentException("Such step is not supported " + step);
        }

        // Only steps that divide 1 exactly are accepted: 0.25 passes because 1/0.25 = 4, while 0.3
        // fails.
        if ((1 / step) % 1 != 0) {
            throw new IllegalArgumentException("Such step is not supported " + step);
        }

        maxValue = max;
        this.step = step;

        NumericWheelAdapter majorValues = new NumericWheelAdapter(context, 0, (int) max, "%02d");
        binding.npMajor.setViewAdapter(majorValues);

        // Traced for 0.02: 1/step is 50, which has two digits, so precision is 100. Then 0.02 ×
        // 100 = 2, so fractionScale is 2 and the labels use ".%02d".
        double inversed = 1 / this.step;
        decimalDigits = String.valueOf((int) inversed).length();
        precision = (int) (Math.pow(10, decimalDigits));
        // For 0.1, 1/step is 10, which has two digits and gives precision 100. Since step × 100 =
        // 10, precision drops to 10 and one digit.
        if (this.step * precision == 10) {
            precision = (int) (Math.pow(10, decimalDigits - 1));
            decimalDigits -= 1;
        }

        // Raises precision until step is a whole number of units. For 0.25, precision 10 gives
        // 2.5, so precision grows to 100 and fractionScale becomes 25.
        while (Math.abs(this.step * precision - Math.round(this.step * precision)) > 1e-9) {
            precision *= 10;
            decimalDigits += 1;
        }

        fractionScale = (int) Math.round(this.step * precision);

        fractionAdapter = new FractionWheelAdapter(context, 0, precision - 1, fractionScale, ".%0" + decimalDigits + "d");
        binding.npMinor.setViewAdapter(fractionAdapter);
    }


    public double getValue() {
        // For example, major 12 and minor position 25, with scale 2 and precision 100, give 12 +
        // 50/100 = 12.5.
        return binding.npMajor.getCurrentItem() + ((double) (binding.npMinor.getCurrentItem() * fractionScale)) / precision;
    }

    public void setValue(double value) {
        double fraction = value % 1;
        // The 1e-9 absorbs float error: 0.29 × 100 is 28.999999999999996, which would otherwise
        // truncate to 28. The integer division below rounds a value between steps down to the
        // lower step.
        int index = (int) (fraction * precision + 1e-9);

        binding.npMajor.setCurrentItem((int) (value - fraction));
        binding.npMinor.setCurrentItem(index / fractionScale);
    }
}
