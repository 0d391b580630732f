/*
 * Wires ActivityProgramEditor to its layout. Five views are stored in the activity's fields, and
 * the fab and ivEdit views get click listeners that call addDay and edit on the activity. unbind
 * reverses both halves, clearing the fields and removing the two listeners, and may be called only
 * once.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramEditor_ViewBinding implements Unbinder {

    /**
     * These views are kept so unbind can detach their click listeners; they are not exposed as
     * activity fields.
     */
    private View fabAddDay;
    private View ivEdit;
    private ActivityProgramEditor target;

    public ActivityProgramEditor_ViewBinding(ActivityProgramEditor target, View source) {
        this.target = target;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
        View view;
        // The fab is looked up only for its click handler, and its description names the method so
        // the error raised for a missing id says what needed it.
        view = Utils.findRequiredView(source, R.id.fab, "method 'addDay'");
        fabAddDay = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does
        // not call addDay twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDay();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEdit, "method 'edit'");
        ivEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.edit();
            }
        });
    }

    @Override
    public void unbind() {
        ActivityProgramEditor target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.toolbar = null;
        target.toolbarLayout = null;
        target.recycler = null;
        target.tvDesc = null;

        // Removing the listeners drops their references to the captured target, so the views no
        // longer call into the activity after unbind.
        fabAddDay.setOnClickListener(null);
        fabAddDay = null;
        ivEdit.setOnClickListener(null);
        ivEdit = null;
    }

}
