/*
 * Assigns a FragmentTabSessionDetails' recycler and nsContent fields by looking up each id in the
 * given view and requesting its expected class through ViewFinder. The fragment is kept as target
 * so that unbind can later clear those same two fields.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class FragmentTabSessionDetails_ViewBinding implements Unbinder {
    private FragmentTabSessionDetails target;

    public FragmentTabSessionDetails_ViewBinding(FragmentTabSessionDetails fragmentTabSessionDetails, View view) {
        this.target = fragmentTabSessionDetails;
        fragmentTabSessionDetails.recycler = ViewFinder.find(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        fragmentTabSessionDetails.nsContent = ViewFinder.find(view, R.id.nsContent, "field 'nsContent'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        FragmentTabSessionDetails fragmentTabSessionDetails = this.target;
        // A repeated unbind finds target already null and returns at once, so the fields are
        // cleared a single time.
        if (fragmentTabSessionDetails == null) {
            return;
        }
        this.target = null;
        fragmentTabSessionDetails.recycler = null;
        fragmentTabSessionDetails.nsContent = null;
    }
}
