/*
 * Binds UcLoader's retry button, progress bar and message text from the source view. The retry
 * button gets a listener whose b override calls tryAgainClick. tryAgainView holds the button so
 * that unbind can clear that listener.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.b_2;
import u1.c_2;

public class UcLoader_ViewBinding implements Unbinder {
    public UcLoader_ViewBinding(final UcLoader target, View source) {
        View view;
        view = c_2.d(source, R.id.bTryAgain, "field 'bTryAgain' and method 'tryAgainClick'");
        target.bTryAgain = c_2.b(view, R.id.bTryAgain, "field 'bTryAgain'", Button.class);
        tryAgainView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                // The View handed to b is forwarded, so tryAgainClick receives an argument, unlike
                // the no-argument calls in the neighbouring bindings.
                target.tryAgainClick(v);
            }
        });
        target.pbLoader = c_2.e(source, R.id.pbLoader, "field 'pbLoader'", ProgressBar.class);
        target.tvMessage = c_2.e(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    }

    private View tryAgainView;

    @Override
    public void unbind() {
        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
