package com.briravio.streetworkoutrankmanager.ui.uiextensions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button that only shows its row's state: touches pass through to the row.
 */
public class InertRadioButton extends AppCompatRadioButton {
    public InertRadioButton(Context context) {
        super(context);
    }

    public InertRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
