/*
 * Picks a duration under one hour as minutes and seconds, and converts to and from a total in
 * seconds.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ui.binding.UcDurationPickerBinding;

import app.i18n.TranslationStore;

public class UcDurationPicker extends LinearLayout {

    Context context;
    UcDurationPickerBinding binding;
    UcDurationPicker selfView;


    public UcDurationPicker(Context context) {
        super(context);
        init(context, null);
    }

    public UcDurationPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        selfView = this;
        binding = UcDurationPickerBinding.inflate(LayoutInflater.from(context), this, true);

        // Labels come from translations, which are skipped in the layout editor.
        if (!isInEditMode()) {
            binding.minutesPicker.setText(TranslationStore.lookup("st_minutes"));
            binding.secondsPicker.setText(TranslationStore.lookup("st_seconds"));
        }

        binding.minutesPicker.setMaxValue(59);
        binding.minutesPicker.setIncrement(1);

        binding.secondsPicker.setMaxValue(59);
        // Seconds move in steps of 10 and minutes in steps of 1, and both stop at 59.
        binding.secondsPicker.setIncrement(10);

    }

    /**
     * Get set time in sec
     */
    public int getTime() {
        // For example, 12 minutes and 30 seconds give 750.
        return 60 * binding.minutesPicker.getValue() + binding.secondsPicker.getValue();
    }


    /**
     * Set time in sec
     */
    public void setTime(int value) {
        // For example, 754 splits into 0 hours, 12 minutes and 34 seconds. A value of 3600 or more
        // has a non-zero hour and throws before either picker changes.
        int hour = value / 3600;
        int minutes = (value % 3600) / 60;
        int seconds = value % 60;
        if (hour > 0) {
            throw new IllegalArgumentException("Time overflow");
        }
        binding.minutesPicker.setValue(minutes);
        binding.secondsPicker.setValue(seconds);

    }
}
