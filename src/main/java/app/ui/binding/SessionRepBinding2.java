/*
 * Binds one session-rep list row: a more button, a load section, and text views for number, value,
 * load and their units. inflate builds the row and passes it to bind, which looks up each child in
 * order and throws, naming the first one it does not find. The root appears twice, as the private
 * rootView and as the public rootLayout, and both refer to the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class SessionRepBinding2 {
    /**
     * Private root of the row; there is no getter, so callers reach the root through rootLayout.
     */
    private final RelativeLayout rootView;
    @NonNull
    public final ImageButton bMore;
    @NonNull
    public final RelativeLayout rlLoad;
    /**
     * Not a looked-up child: bind fills it with the root view cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvLoadUnit;
    @NonNull
    public final TextView tvLoadValue;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvValue;
    @NonNull
    public final TextView tvValueUnit;
    /**
     * Called only from bind, after every lookup has succeeded; rootView and rootLayout receive the
     * same object.
     */
    private SessionRepBinding2(@NonNull RelativeLayout rootView, @NonNull ImageButton bMore,
            @NonNull RelativeLayout rlLoad, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvLoadUnit, @NonNull TextView tvLoadValue, @NonNull TextView tvNumber,
            @NonNull TextView tvValue, @NonNull TextView tvValueUnit) {
        this.rootView = rootView;
        this.bMore = bMore;
        this.rlLoad = rlLoad;
        this.rootLayout = rootLayout;
        this.tvLoadUnit = tvLoadUnit;
        this.tvLoadValue = tvLoadValue;
        this.tvNumber = tvNumber;
        this.tvValue = tvValue;
        this.tvValueUnit = tvValueUnit;
    }

    @NonNull
    public static SessionRepBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches only on request. A true attachToParent needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.listitem_session_rep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SessionRepBinding2 bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id tracks the lookup in progress, so breaking out lets the code after the block report
        // the exact missing view.
        missingId: {
            id = R.id.bMore;
            // The assignment casts the found view, so a child with the right id but a different
            // type throws ClassCastException, bypassing the missing-id message.
            ImageButton bMore = ViewBindings.findChildViewById(rootView, id);
            if (bMore == null) {
                break missingId;
            }

            id = R.id.rlLoad;
            RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
            if (rlLoad == null) {
                break missingId;
            }

            // Cast, not looked up, so it can never take the missing-id path. It runs after the
            // bMore and rlLoad checks, so one of those missing is reported before a root of the
            // wrong type is detected.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.tvLoadUnit;
            TextView tvLoadUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadUnit == null) {
                break missingId;
            }

            id = R.id.tvLoadValue;
            TextView tvLoadValue = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadValue == null) {
                break missingId;
            }

            id = R.id.tvNumber;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            // Final lookup; reaching the return means all seven required children exist.
            id = R.id.tvValueUnit;
            TextView tvValueUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvValueUnit == null) {
                break missingId;
            }

            // The root is cast a second time here, but rootLayout already holds the same object.
            return new SessionRepBinding2((RelativeLayout) rootView, bMore, rlLoad, rootLayout,
                    tvLoadUnit, tvLoadValue, tvNumber, tvValue, tvValueUnit);
        }
        // For example, a row lacking only tvValueUnit produces a message ending in
        // <package>:id/tvValueUnit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
