/*
 * Fills FragmentRanks' recycler, expandable view, description panel and description text from the
 * inflated view. Each lookup is required and throws if the id is missing or has the wrong type.
 * unbind clears the stored target and nulls those four fields.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcExpandableView;
import com.nau.streetworkoutrankmanager.R;

public class FragmentRanks_ViewBinding implements Unbinder {
    private FragmentRanks target;
    public FragmentRanks_ViewBinding(FragmentRanks target, View source) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.uevRanksInfo = Utils.findRequiredViewAsType(source, R.id.uevRanksInfo, "field 'uevRanksInfo'", UcExpandableView.class);
        target.llRanksDesc = Utils.findRequiredViewAsType(source, R.id.llRanksDesc, "field 'llRanksDesc'", LinearLayout.class);
        target.tvRanksDesc = Utils.findRequiredViewAsType(source, R.id.tvRanksDesc, "field 'tvRanksDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentRanks target = this.target;
        // Guards against a second unbind. Clearing target on the next line is what makes this
        // check fire on any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.uevRanksInfo = null;
        target.llRanksDesc = null;
        target.tvRanksDesc = null;
    }

}
