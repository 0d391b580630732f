package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

/**
 * Binds only the schedule list; a layout without R.id.recycler makes construction throw.
 */
public class ActivityProgramSchedule_ViewBinding implements Unbinder {

    public ActivityProgramSchedule_ViewBinding(ActivityProgramSchedule target, View source) {
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

}
