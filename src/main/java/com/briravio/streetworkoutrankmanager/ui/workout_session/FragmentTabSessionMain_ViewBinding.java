/*
 * Assigns each of the eight @BindView fields of FragmentTabSessionMain by looking up its id in the
 * given view and requesting its expected class through ViewFinder. These are the time and progress
 * containers, their value and title texts, the list and the scroll view. No reference to the
 * fragment is kept.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class FragmentTabSessionMain_ViewBinding implements Unbinder {
    public FragmentTabSessionMain_ViewBinding(FragmentTabSessionMain fragmentTabSessionMain, View view) {
        fragmentTabSessionMain.llTime = ViewFinder.find(view, R.id.llTime, "field 'llTime'", LinearLayout.class);
        fragmentTabSessionMain.llProgress = ViewFinder.find(view, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
        fragmentTabSessionMain.tvTime = ViewFinder.find(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        fragmentTabSessionMain.tvTimeTitle = ViewFinder.find(view, R.id.tvTimeTitle, "field 'tvTimeTitle'", TextView.class);
        fragmentTabSessionMain.tvProgress = ViewFinder.find(view, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        fragmentTabSessionMain.tvProgrssTitle = ViewFinder.find(view, R.id.tvProgrssTitle, "field 'tvProgrssTitle'", TextView.class);
        fragmentTabSessionMain.recycler = ViewFinder.find(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        fragmentTabSessionMain.nsContent = ViewFinder.find(view, R.id.nsContent, "field 'nsContent'", NestedScrollView.class);
    }

    /**
     * Empty: the fragment's eight fields keep their view references after this call.
     */
    @Override
    public void unbind() {
    }
}
