package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class FragmentTabSessionDetails_ViewBinding implements Unbinder {
    public FragmentTabSessionDetails_ViewBinding(FragmentTabSessionDetails fragmentTabSessionDetails, View view) {
        fragmentTabSessionDetails.recycler = ViewFinder.find(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
        fragmentTabSessionDetails.nsContent = ViewFinder.find(view, R.id.nsContent, "field 'nsContent'", NestedScrollView.class);
    }
}
