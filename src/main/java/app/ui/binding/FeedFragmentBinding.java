/*
 * Gives typed access to the tab bar and view pager of the fragment_feed layout. The only inflate
 * overload builds the tree and passes its root to bind. bind resolves tabLayout and then
 * viewPager, and returns a binding only when both exist. The first missing id is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

public final class FeedFragmentBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Bound from R.id.tabLayout.
     */
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Bound from R.id.viewPager, typed as the app's CustomViewPager.
     */
    @NonNull
    public final CustomViewPager viewPager;

    private FeedFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabLayout,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that parent, if given, supplies layout params only; the
        // explicit addView then attaches it, and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedFragmentBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            // If both views are absent, only tabLayout is reported, because it is checked first.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FeedFragmentBinding((RelativeLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
