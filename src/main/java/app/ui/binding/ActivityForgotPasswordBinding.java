/*
 * Binds the three required children of the forgot-password layout: a button, an email field and a
 * header text. The inflate overloads inflate the layout and hand the root to bind. bind looks up
 * each child in order and throws a NullPointerException naming the first one missing. Only once
 * all three are found does it cast the root to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file activity_forgot_password.xml
 */
public final class ActivityForgotPasswordBinding {
    private final LinearLayout rootView;

    public final AppCompatButton bSend;

    public final EditText etEmail;

    public final TextView tvHeader;

    private ActivityForgotPasswordBinding(final LinearLayout rootView,
            final AppCompatButton bSend, final EditText etEmail, final TextView tvHeader) {
        this.rootView = rootView;
        this.bSend = bSend;
        this.etEmail = etEmail;
        this.tvHeader = tvHeader;
    }

    public static ActivityForgotPasswordBinding bind(final View rootView) {
        // Last id tried; when a lookup fails it identifies the missing view for the message below.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            id = R.id.bSend;

            final AppCompatButton bSend = ViewBindings.findChildViewById(rootView, R.id.bSend);
            if (bSend == null) {
                break missingId;
            }

            id = R.id.etEmail;

            final EditText etEmail = ViewBindings.findChildViewById(rootView, R.id.etEmail);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.tvHeader;

            final TextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
            if (tvHeader == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a LinearLayout, even when
            // all children are present.
            return new ActivityForgotPasswordBinding((LinearLayout) rootView, bSend, etEmail, tvHeader);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityForgotPasswordBinding inflate(final LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActivityForgotPasswordBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is forced to false so that any attachment happens through addView below;
        // parent must then be non-null.
        final View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
