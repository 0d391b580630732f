/*
 * Binds FragmentAchievements' tvSpinerLabel, imSpinnerButton, fab and ucFilter fields, and sends
 * clicks on fab and rlExpander to fabClick and spinnerClick through debouncing listeners. unbind
 * clears those fields and listeners. It uses target as a marker, so a second call throws.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.achievements.UcFilterAchievements;
import com.nau.streetworkoutrankmanager.R;

public class FragmentAchievements_ViewBinding implements Unbinder {
    public FragmentAchievements_ViewBinding(final FragmentAchievements target, View source) {
        // target is kept so that unbind can null its fields. Once target is null, the bindings
        // count as cleared.
        this.target = target;
        View view;
        target.tvSpinerLabel = Utils.findRequiredViewAsType(source, R.id.tvSpinerLabel, "field 'tvSpinerLabel'", TextView.class);
        target.imSpinnerButton = Utils.findRequiredViewAsType(source, R.id.imSpinnerButton, "field 'imSpinnerButton'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'fabClick'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        this.fabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fabClick();
            }
        });

        target.ucFilter = Utils.findRequiredViewAsType(source, R.id.ucFilter, "field 'ucFilter'", UcFilterAchievements.class);

        // rlExpander has no field on the fragment, so the description names only the method, and
        // the view is kept solely so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.rlExpander, "method 'spinnerClick'");
        this.expanderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.spinnerClick();
            }
        });
    }

    private FragmentAchievements target;
    private View fabView;
    private View expanderView;

    @Override
    public void unbind() {
        // this.target is cleared before the fields are reset, so any later call finds null and
        // throws "Bindings already cleared."
        FragmentAchievements target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSpinerLabel = null;
        target.imSpinnerButton = null;
        target.fab = null;
        target.ucFilter = null;

        fabView.setOnClickListener(null);
        fabView = null;
        expanderView.setOnClickListener(null);
        expanderView = null;
    }
}
