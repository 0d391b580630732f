/*
 * Fills the day fragment's loader and recycler fields from its inflated layout, looking each one
 * up by id and requiring the given view type. unbind releases nothing.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class FragmentTabDay_ViewBinding implements Unbinder {
    public FragmentTabDay_ViewBinding(FragmentTabDay target, View source) {
        target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
        target.recycler = ViewFinder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
