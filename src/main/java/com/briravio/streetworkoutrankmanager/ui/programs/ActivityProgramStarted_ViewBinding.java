/*
 * Stores five views of ActivityProgramStarted, the header, name, image, continue button and social
 * content, in its fields. The continue button also gets a debounced click listener that calls
 * continueClick.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProgramStarted_ViewBinding implements Unbinder {

    /**
     * This is the only view kept, because it is the only one with a listener.
     */
    private View bContinue;

    public ActivityProgramStarted_ViewBinding(ActivityProgramStarted target, View source) {
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bContinue, "field 'bContinue' and method 'continueClick'");
        target.bContinue = Utils.castView(view, R.id.bContinue, "field 'bContinue'", Button.class);
        bContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueClick();
            }
        });
        target.ucContentSocial = Utils.findRequiredViewAsType(source, R.id.ucContentSocial, "field 'ucContentSocial'", UcContentSocial.class);
    }

    /**
     * unbind detaches the continue listener and leaves the activity's fields set. There is no
     * guard, so a second call throws NullPointerException because bContinue is already null.
     */
    @Override
    public void unbind() {
        bContinue.setOnClickListener(null);
        bContinue = null;
    }

}
