/*
 * Binds a linear-layout root that holds three buttons, two auto-complete text fields with their
 * input layouts, and a switch. The root fills two roles: it is stored as rootView and again as
 * llRoot, so both fields point to the same object. Only the three-argument inflate exists; it
 * inflates the layout and passes the root to bind. bind checks the eight child views in order and
 * reports the first missing one by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file fragment_admin.xml
 */
public final class FragmentAdminBinding {
    private final LinearLayout rootView;

    public final Button bAbTests;

    public final Button bConsume;

    public final Button bSaveHost;

    public final AutoCompleteTextView etHost;

    public final AutoCompleteTextView etOrderId;

    /**
     * Same object as rootView; it is taken from the root itself, not found as a child by id.
     */
    public final LinearLayout llRoot;

    public final SwitchCompat svOriginalErrors;

    public final TextInputLayout tiHost;

    public final TextInputLayout tiOrderId;

    private FragmentAdminBinding(final LinearLayout rootView, final Button bAbTests,
            final Button bConsume, final Button bSaveHost, final AutoCompleteTextView etHost,
            final AutoCompleteTextView etOrderId, final LinearLayout llRoot,
            final SwitchCompat svOriginalErrors, final TextInputLayout tiHost,
            final TextInputLayout tiOrderId) {
        this.rootView = rootView;
        this.bAbTests = bAbTests;
        this.bConsume = bConsume;
        this.bSaveHost = bSaveHost;
        this.etHost = etHost;
        this.etOrderId = etOrderId;
        this.llRoot = llRoot;
        this.svOriginalErrors = svOriginalErrors;
        this.tiHost = tiHost;
        this.tiOrderId = tiOrderId;
    }

    public static FragmentAdminBinding bind(final View rootView) {
        // Tracks the id of the current lookup so that the failure path can name it.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            id = R.id.bAbTests;

            final Button bAbTests = ViewBindings.findChildViewById(rootView, R.id.bAbTests);
            if (bAbTests == null) {
                break missingId;
            }

            id = R.id.bConsume;

            final Button bConsume = ViewBindings.findChildViewById(rootView, R.id.bConsume);
            if (bConsume == null) {
                break missingId;
            }

            id = R.id.bSaveHost;

            final Button bSaveHost = ViewBindings.findChildViewById(rootView, R.id.bSaveHost);
            if (bSaveHost == null) {
                break missingId;
            }

            id = R.id.etHost;

            final AutoCompleteTextView etHost = ViewBindings.findChildViewById(rootView, R.id.etHost);
            if (etHost == null) {
                break missingId;
            }

            id = R.id.etOrderId;

            final AutoCompleteTextView etOrderId = ViewBindings.findChildViewById(rootView, R.id.etOrderId);
            if (etOrderId == null) {
                break missingId;
            }

            // The root is cast midway through the lookups, so a root of the wrong type throws
            // ClassCastException before svOriginalErrors, tiHost and tiOrderId are checked. id is
            // left unchanged because no lookup happens here.
            final LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.svOriginalErrors;

            // A view with this id but not a SwitchCompat fails with ClassCastException at this
            // assignment.
            final SwitchCompat svOriginalErrors = ViewBindings.findChildViewById(rootView, R.id.svOriginalErrors);
            if (svOriginalErrors == null) {
                break missingId;
            }

            id = R.id.tiHost;

            final TextInputLayout tiHost = ViewBindings.findChildViewById(rootView, R.id.tiHost);
            if (tiHost == null) {
                break missingId;
            }

            id = R.id.tiOrderId;

            final TextInputLayout tiOrderId = ViewBindings.findChildViewById(rootView, R.id.tiOrderId);
            if (tiOrderId == null) {
                break missingId;
            }

            // llRoot is passed twice, once as the root and once for its own field.
            return new FragmentAdminBinding(llRoot, bAbTests, bConsume, bSaveHost, etHost, etOrderId,
                    llRoot, svOriginalErrors, tiHost, tiOrderId);
        }
        // Example: if etOrderId is missing, id still holds the etOrderId id and the message names
        // it. The root cast is never reached.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentAdminBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is forced to false so that the parent only supplies layout params; any
        // attachment is done below.
        final View root = inflater.inflate(R.layout.fragment_admin, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
