/*
 * Binds a linear-layout root that holds two vertical wheel views. inflate inflates the layout and
 * passes the root to bind. bind requires both children, checking npMajor first, and throws a
 * NullPointerException naming the first one that is absent. It then casts the root to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import antistatic.spinnerwheel.WheelVerticalView;

import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file uc_double_picker.xml
 */
public final class UcDoublePickerBinding {
    private final LinearLayout rootView;

    public final WheelVerticalView npMajor;

    public final WheelVerticalView npMinor;

    private UcDoublePickerBinding(final LinearLayout rootView, final WheelVerticalView npMajor,
            final WheelVerticalView npMinor) {
        this.rootView = rootView;
        this.npMajor = npMajor;
        this.npMinor = npMinor;
    }

    public static UcDoublePickerBinding bind(final View rootView) {
        // Holds the id being looked up, so the failure path can name the missing wheel.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            id = R.id.npMajor;

            final WheelVerticalView npMajor = ViewBindings.findChildViewById(rootView, R.id.npMajor);
            if (npMajor == null) {
                break missingId;
            }

            id = R.id.npMinor;

            final WheelVerticalView npMinor = ViewBindings.findChildViewById(rootView, R.id.npMinor);
            if (npMinor == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout, even when both wheels
            // are found.
            return new UcDoublePickerBinding((LinearLayout) rootView, npMajor, npMinor);
        }
        // Example: if npMajor is found but npMinor is not, id holds the npMinor id and the message
        // names npMinor.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UcDoublePickerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout params here; attaching goes through addView, which needs
        // a non-null parent.
        final View root = inflater.inflate(R.layout.uc_double_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
