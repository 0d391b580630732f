/*
 * Gives typed access to the two required views of the activity_interstitial layout, so callers
 * read fields instead of repeating id lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind resolves adView and then bClose, and constructs the binding only when
 * both are found; otherwise it throws, naming the missing id. The binding keeps no other state,
 * and its final fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityInterstitialBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The image view bound from R.id.adView; the field name differs from the id.
     */
    @NonNull
    public final ImageView adImage;

    /**
     * The floating button bound from R.id.bClose.
     */
    @NonNull
    public final FloatingActionButton closeButton;

    private ActivityInterstitialBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView adImage, @NonNull FloatingActionButton closeButton) {
        this.rootView = rootView;
        this.adImage = adImage;
        this.closeButton = closeButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent layout params and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInterstitialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so attachment happens in exactly one place below;
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_interstitial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInterstitialBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.adView;
            ImageView adImage = ViewBindings.findChildViewById(rootView, id);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.bClose;
            FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, even though every child was found.
            return new ActivityInterstitialBinding((ConstraintLayout) rootView, adImage, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
