/*
 * An integer input with minus and plus buttons, a text field and an optional title, holding a
 * value kept between minValue and maxValue. Button clicks step by increment, and typed text is
 * filtered and parsed in a TextWatcher. Both paths end in setValueInternal, which clamps the
 * value, stores it, rewrites the field when its text differs, and notifies the listener. setValue
 * takes the same path but keeps the listener silent through settingValue.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


import app.ui.binding.UcNumberPickerBinding;
import com.nau.streetworkoutrankmanager.R;

import settings.AppSettings;

import text.util.StringUtils;

public class UcNumberPicker extends LinearLayout {

    UcNumberPickerBinding binding;
    Context context;
    @SuppressWarnings("FieldCanBeLocal")
    UcNumberPicker self;
    private int maxValue = 10000;
    private int minValue = 0;
    private int value;
    /**
     * setIncrement rejects zero and negative amounts, so the plus button always steps up and the
     * minus button always steps down.
     */
    private int increment = 5;  // must be positive

    /**
     * True only while setValue runs, so values set from code do not reach onValueChangeListener,
     * while typed input and button steps do.
     */
    boolean settingValue = false;
    OnValueChangeListener onValueChangeListener;

    public UcNumberPicker(Context context) {
        super(context);
        init(context, null);
    }

    public UcNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.self = this;

        String title = null;

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.UcNumberPicker);
            //noinspection UnusedDeclaration
            int resId = attributes.getInteger(0, 0);
            title = attributes.getString(1);
            attributes.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = UcNumberPickerBinding.inflate(inflater, this, true);

        binding.minusButton.setOnClickListener(this::onMinusClicked);
        binding.plusButton.setOnClickListener(this::onPlusClicked);
        setText(title);

        binding.valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Reads the field rather than s and strips every non-digit before parsing, so
                // "12a" becomes 12 and "-5" becomes 5.
                String oldText = binding.valueInput.getText().toString();
                String newText = oldText;

                if (!StringUtils.isBlank(newText)) {
                    newText = newText.replaceAll("[^0-9]","");
                }

                int newValue = 0;
                // Blank text, for example after everything is deleted, falls through as 0;
                // setValueInternal then clamps it to minValue and writes that number back into the
                // field.
                if (!StringUtils.isBlank(newText)) {
                    try {
                        newValue = Integer.parseInt(newText);
                    } catch (NumberFormatException ex) {
                        AppSettings.crashReporter.report(ex);
                    }

                    // An out-of-range number restores the current value's text instead of being
                    // clamped. That setText fires this watcher again with an in-range value, which
                    // setValueInternal accepts without any change.
                    if (newValue > maxValue || newValue < minValue) {
                        binding.valueInput.setText(String.valueOf(getValue()));
                        return;
                    }
                }

                setValueInternal(newValue);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void onMinusClicked(View v) {
        decrement();
    }

    private void onPlusClicked(View v) {
        increment();
    }

    private void setValueInternal(int value) {
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }

        // Comparing before storing means repeated calls with the same value, including the
        // watcher's second pass, do not notify the listener.
        boolean valueChanged = (this.value != value);
        this.value = value;

        String newText = String.valueOf(value);
        // The field is rewritten only when its text differs, which keeps the setText inside the
        // watcher from calling itself without end.
        if (!StringUtils.areEqual(binding.valueInput.getText().toString(), newText)) {
            binding.valueInput.setText(newText);
        }

        if (valueChanged && onValueChangeListener != null && !settingValue) {
            onValueChangeListener.onValueChanged(this.value);
        }
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getValue() {
        return value;
    }

    /**
     * Steps past a bound are clamped. For example, with a value of 3, an increment of 5 and a
     * minValue of 0, decrement gives 0, not -2.
     */
    public void decrement() {
        int value = this.value - increment;
        setValueInternal(value);
    }

    public void increment() {
        int value = this.value + increment;
        setValueInternal(value);
    }

    public void setIncrement(int amount) {
        if (amount <= 0) {
            throw new IllegalArgumentException();
        }
        increment = amount;
    }

    /**
     * A new bound may not cross the other bound or leave out the current value, and the value is
     * never adjusted here, so lower the value before lowering maxValue.
     */
    public void setMaxValue(int maxValue) {
        if (maxValue < minValue) {
            throw new IllegalArgumentException("max value");
        }
        if (maxValue < value) {
            throw new IllegalArgumentException("max value");
        }
        this.maxValue = maxValue;
    }

    /**
     * Mirrors setMaxValue: raise the value first before raising minValue above it.
     */
    public void setMinValue(int minValue) {
        if (minValue > maxValue) {
            throw new IllegalArgumentException("min value");
        }
        if (minValue > value) {
            throw new IllegalArgumentException("min value");
        }
        this.minValue = minValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    public void setText(String text) {
        int visibility = StringUtils.isNullOrEmpty(text) ? GONE : VISIBLE;
        binding.titleView.setVisibility(visibility);
        binding.titleView.setText(text);
    }

    /**
     * Unlike typed input, an out-of-range value here throws instead of being clamped.
     */
    public synchronized void setValue(int value) {
        if (value < minValue || value > maxValue) {
            throw new IllegalArgumentException("value");
        }
        settingValue = true;
        setValueInternal(value);
        settingValue = false;
    }

    public interface OnValueChangeListener {
        void onValueChanged(int newValue);
    }
}
