/*
 * Assigns FragmentTabFeed's recycler, loader and swipe container from the inflated view through
 * required lookups that throw if an id is missing or mistyped. unbind clears the stored target and
 * nulls those three fields.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public class FragmentTabFeed_ViewBinding implements Unbinder {
    private FragmentTabFeed target;

    public FragmentTabFeed_ViewBinding(FragmentTabFeed target, View source) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
        target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FragmentTabFeed target = this.target;
        // With no guard, unbind may run only once. On a second call target is already null and the
        // next line throws NullPointerException.
        this.target = null;
        target.recycler = null;
        target.loader = null;
        target.swipeContainer = null;
    }

}
