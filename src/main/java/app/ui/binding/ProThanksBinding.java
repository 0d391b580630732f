/*
 * Binds the layout shown after a Pro purchase: a continue button and four text views, held as
 * typed fields. Both inflate overloads end in bind, which looks up the children in a fixed order
 * and stops at the first one that is not found. The root is cast to LinearLayout only when every
 * lookup has succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ProThanksBinding {
    /**
     * Root of the inflated tree, returned by getRoot.
     */
    private final LinearLayout rootView;
    @NonNull
    public final Button bContinue;
    @NonNull
    public final TextView tvFeatures;
    @NonNull
    public final TextView tvFeaturesHdr;
    @NonNull
    public final TextView tvRestartNotify;
    @NonNull
    public final TextView tvTitle;
    private ProThanksBinding(@NonNull LinearLayout rootView, @NonNull Button bContinue,
            @NonNull TextView tvFeatures, @NonNull TextView tvFeaturesHdr,
            @NonNull TextView tvRestartNotify, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bContinue = bContinue;
        this.tvFeatures = tvFeatures;
        this.tvFeaturesHdr = tvFeaturesHdr;
        this.tvRestartNotify = tvRestartNotify;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProThanksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProThanksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and attaches afterwards if asked, so bind always gets the
        // inflated view as its root. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_pro_thanks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProThanksBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups run in the order bContinue, tvFeatures, tvFeaturesHdr, tvRestartNotify, tvTitle.
        // Only the first id that is not found is reported, even if several are absent.
        missingId: {
            id = R.id.bContinue;
            // The generic result is cast by this assignment, so a child with this id but another
            // view type throws ClassCastException here, not the missing-id error.
            Button bContinue = ViewBindings.findChildViewById(rootView, id);
            if (bContinue == null) {
                break missingId;
            }

            id = R.id.tvFeatures;
            TextView tvFeatures = ViewBindings.findChildViewById(rootView, id);
            if (tvFeatures == null) {
                break missingId;
            }

            id = R.id.tvFeaturesHdr;
            TextView tvFeaturesHdr = ViewBindings.findChildViewById(rootView, id);
            if (tvFeaturesHdr == null) {
                break missingId;
            }

            id = R.id.tvRestartNotify;
            TextView tvRestartNotify = ViewBindings.findChildViewById(rootView, id);
            if (tvRestartNotify == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This cast runs only after all five views are found. A root that is not a
            // LinearLayout fails with ClassCastException at this point.
            return new ProThanksBinding((LinearLayout) rootView, bContinue, tvFeatures, tvFeaturesHdr,
                    tvRestartNotify, tvTitle);
        }
        // id still holds the failed lookup's id. For example, a tree lacking only tvTitle yields a
        // message ending in <package>:id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
