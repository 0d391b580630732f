/*
 * Gives typed access to the expander icon and two text views of the uc_expandable_text layout. The
 * inflate method builds the tree and passes its root to bind. bind looks up imExpander, tvText and
 * tvTitle in that order, and constructs the binding only when all three exist. A missing one stops
 * the search, and its name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class UcExpandableTextBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The image view bound from R.id.imExpander.
     */
    @NonNull
    public final ImageView expanderImage;

    /**
     * The text view bound from R.id.tvText; the field name differs from the id.
     */
    @NonNull
    public final TextView bodyText;

    /**
     * The text view bound from R.id.tvTitle.
     */
    @NonNull
    public final TextView titleText;

    private UcExpandableTextBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView expanderImage, @NonNull TextView bodyText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.expanderImage = expanderImage;
        this.bodyText = bodyText;
        this.titleText = titleText;
    }

    @NonNull
    public static UcExpandableTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the single addView below is the only attachment,
        // and it needs a non-null parent.
        View root = inflater.inflate(R.layout.uc_expandable_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcExpandableTextBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.imExpander;
            ImageView expanderImage = ViewBindings.findChildViewById(rootView, id);
            if (expanderImage == null) {
                break missingId;
            }

            // Example: if tvText is missing, imExpander has already been found, id holds
            // R.id.tvText at the break, and tvTitle is never looked up.
            id = R.id.tvText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new UcExpandableTextBinding((LinearLayout) rootView, expanderImage, bodyText,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
