/*
 * Looks up the edit field and label of a list-item layout by resource ID and holds them in final
 * fields. inflate builds the layout and passes its root to bind. bind either returns a binding
 * with every view found or throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class AbTestItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText groupEdit;

    @NonNull
    public final TextView nameText;

    private AbTestItemBinding(@NonNull final RelativeLayout rootView, @NonNull final EditText etGroup,
                              @NonNull final TextView tvName) {
        this.rootView = rootView;
        this.groupEdit = etGroup;
        this.nameText = tvName;
    }

    @NonNull
    public static AbTestItemBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent. The
        // addView below attaches it, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_abtest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AbTestItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break reports that lookup: with etGroup present
        // and tvName absent, the message names tvName.
        missingId: {
            id = R.id.etGroup;
            EditText etGroup = (EditText) ViewBindings.findChildViewById(rootView, R.id.etGroup);
            if (etGroup == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            return new AbTestItemBinding((RelativeLayout) rootView, etGroup, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
