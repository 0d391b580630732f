/*
 * Gives typed access to the fragment_home layout, whose ad container and content area are each
 * wrapped in their own nested binding. inflate builds the tree and passes its root to bind. bind
 * resolves adContainer, calendar and content in that order, binding each nested part as soon as
 * its view is found. Construction happens only when all three are present; otherwise the first
 * missing id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class FragmentHomeBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding built from the view with id adContainer.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    /**
     * The linear layout bound from R.id.calendar; the field name differs from the id.
     */
    @NonNull
    public final LinearLayout calendarLayout;

    /**
     * Nested HomeScreenBinding built from the view with id content; its inner views are resolved
     * by HomeScreenBinding.bind.
     */
    @NonNull
    public final HomeScreenBinding content;

    private FragmentHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull AdContainerBinding adContainer, @NonNull LinearLayout calendarLayout,
            @NonNull HomeScreenBinding content) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.calendarLayout = calendarLayout;
        this.content = content;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the single addView below is the only attachment;
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.adContainer;
            View adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // Binding the container here means an error inside AdContainerBinding.bind surfaces
            // before calendar is looked up.
            AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

            id = R.id.calendar;
            LinearLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
            if (calendarLayout == null) {
                break missingId;
            }

            id = R.id.content;
            // Looked up as a plain View because it only serves as the root for the nested content
            // binding.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            HomeScreenBinding binding_content = HomeScreenBinding.bind(content);

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentHomeBinding((RelativeLayout) rootView, binding_adContainer, calendarLayout,
                    binding_content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
