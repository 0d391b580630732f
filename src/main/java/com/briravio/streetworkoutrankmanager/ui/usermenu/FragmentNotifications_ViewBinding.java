/*
 * Assigns FragmentNotifications' swipe container from the inflated view. unbind does nothing, so
 * that field keeps its reference.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import viewbinding.ViewFinder;

public class FragmentNotifications_ViewBinding implements Unbinder {
    public FragmentNotifications_ViewBinding(FragmentNotifications target, View source) {
        target.swipeContainer = (SwipeRefreshLayout) ViewFinder.findRequiredViewAs(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
