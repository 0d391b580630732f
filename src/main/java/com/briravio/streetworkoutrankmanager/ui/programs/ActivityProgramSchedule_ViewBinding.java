/*
 * Stores the recycler view from the layout in ActivityProgramSchedule and clears it again on
 * unbind.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramSchedule_ViewBinding implements Unbinder {
    private ActivityProgramSchedule target;

    public ActivityProgramSchedule_ViewBinding(ActivityProgramSchedule target, View source) {
        this.target = target;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Here a repeated unbind does nothing instead of throwing, since target is null after the
        // first call.
        if (target != null) {
            target.recycler = null;
            target = null;
        }
    }

}
