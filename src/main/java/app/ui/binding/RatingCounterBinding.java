/*
 * Binds an icon and a counter text view that are inflated straight into a caller-supplied parent.
 * Unlike a binding with its own root, the parent itself serves as the root: inflate adds the
 * layout's views under it, and bind searches it for the two ids, throwing with the name of the
 * first one it does not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class RatingCounterBinding {
    /**
     * This is the parent given to inflate, or whatever view was passed to bind, not a view created
     * by this class.
     */
    private final View rootView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvCounter;
    private RatingCounterBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvCounter) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvCounter = tvCounter;
    }

    @NonNull
    public static RatingCounterBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with an exception naming it, because the parent is both
        // where the views are added and the view bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent. Its return value is not used;
        // bind is given parent, so the lookups search every child now under it.
        inflater.inflate(R.layout.uc_rating_counter, parent);
        return bind(parent);
    }

    @NonNull
    public static RatingCounterBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Looks up ivIcon first, so when both views are absent the error names ivIcon.
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvCounter;
            TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvCounter == null) {
                break missingId;
            }

            // Stores the searched view as the root, so for calls from inflate the binding's root
            // is the caller's parent.
            return new RatingCounterBinding(rootView, ivIcon, tvCounter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
