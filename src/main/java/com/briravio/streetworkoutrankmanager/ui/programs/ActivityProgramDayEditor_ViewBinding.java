/*
 * Looks up the toolbar, collapsing toolbar layout, view pager and tab layout in an inflated layout
 * and stores them in the fields of ActivityProgramDayEditor, then clears those fields again on
 * unbind. The constructor needs the layout to be in place already, because each lookup throws when
 * its id is absent or the view has another type.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.RetainableTabLayout;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramDayEditor_ViewBinding implements Unbinder {

    /**
     * Held only so unbind can reach the activity, and set to null once the bindings are cleared.
     */
    private ActivityProgramDayEditor target;

    public ActivityProgramDayEditor_ViewBinding(ActivityProgramDayEditor target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", RetainableTabLayout.class);
    }

    @Override
    public void unbind() {
        ActivityProgramDayEditor target = this.target;
        // Because target is set to null on the first call, a second unbind throws rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarLayout = null;
        target.viewPager = null;
        target.tabLayout = null;
    }

}
