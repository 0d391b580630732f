/*
 * Gives typed access to the two number pickers in the uc_duration_picker layout. The inflate
 * method builds the tree and passes its root to bind. bind resolves npMinutes and then npSeconds,
 * and constructs the binding only when both exist. Otherwise the first missing id is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import com.nau.streetworkoutrankmanager.R;

public final class UcDurationPickerBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The number picker bound from R.id.npMinutes.
     */
    @NonNull
    public final UcNumberPicker minutesPicker;

    /**
     * The number picker bound from R.id.npSeconds.
     */
    @NonNull
    public final UcNumberPicker secondsPicker;

    private UcDurationPickerBinding(@NonNull LinearLayout rootView,
            @NonNull UcNumberPicker minutesPicker, @NonNull UcNumberPicker secondsPicker) {
        this.rootView = rootView;
        this.minutesPicker = minutesPicker;
        this.secondsPicker = secondsPicker;
    }

    @NonNull
    public static UcDurationPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; if attachToParent is true, the explicit addView attaches it and
        // throws NullPointerException for a null parent.
        View root = inflater.inflate(R.layout.uc_duration_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UcDurationPickerBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            // npMinutes is checked first, so when both pickers are absent only npMinutes is
            // reported.
            id = R.id.npMinutes;
            UcNumberPicker minutesPicker = ViewBindings.findChildViewById(rootView, id);
            if (minutesPicker == null) {
                break missingId;
            }

            id = R.id.npSeconds;
            UcNumberPicker secondsPicker = ViewBindings.findChildViewById(rootView, id);
            if (secondsPicker == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new UcDurationPickerBinding((LinearLayout) rootView, minutesPicker, secondsPicker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
