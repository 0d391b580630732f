package com.briravio.streetworkoutrankmanager.ui.uiextensions;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab strip of the program day editor; its tabs follow the pager's adapter, and the selected
 * tab follows the pager's current item when the adapter changes.
 */
public class RetainableTabLayout extends TabLayout {
    public RetainableTabLayout(Context context) {
        super(context);
    }

    public RetainableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
