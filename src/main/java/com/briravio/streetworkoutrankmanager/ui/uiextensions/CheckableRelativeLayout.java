/*
 * Lets a whole row act as one Checkable. setChecked stores the flag and pushes it to each
 * Checkable descendant found by a recursive walk. It then refreshes the drawable state, which now
 * includes state_checked so selector backgrounds can show it.
 */
package com.briravio.streetworkoutrankmanager.ui.uiextensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.RelativeLayout;

/**
 * A list row that a ListView can check: the checked state is passed to its Checkable children.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public CheckableRelativeLayout(Context context) {
        super(context);
    }

    public CheckableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged value returns early, so children are not reset and no redraw is triggered.
        if (this.checked == checked) return;
        this.checked = checked;
        checkChildren(this, checked);
        // Makes Android call onCreateDrawableState again, which adds or drops state_checked.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    private static void checkChildren(ViewGroup group, boolean checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The walk stops at a Checkable without looking inside it; only non-checkable groups
            // are searched further.
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            } else if (child instanceof ViewGroup) {
                checkChildren((ViewGroup) child, checked);
            }
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
