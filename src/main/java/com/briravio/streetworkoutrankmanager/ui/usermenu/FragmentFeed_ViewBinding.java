/*
 * Binds FragmentFeed's tabLayout and viewPager from the given view and clears both fields on
 * unbind. Unlike the other bindings here, a second unbind returns quietly instead of throwing.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

public class FragmentFeed_ViewBinding implements Unbinder {
    private FragmentFeed target;

    public FragmentFeed_ViewBinding(FragmentFeed target, View view) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        FragmentFeed target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
