/*
 * Gives typed access to the views of the activity_session layout, including a nested
 * AdContainerBinding for the included ad container. inflate builds the tree and passes its root to
 * bind. bind checks adContainer, loader, tabLayout, toolbar, tvTitle and viewPager in that order
 * and builds the binding only if every one is present. The nested binding is created right after
 * its container view is found, so its own checks run before the later lookups. The first id not
 * found is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

public final class ActivitySessionBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for the view with id adContainer; its inner views are resolved by
     * AdContainerBinding.bind, not here.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    @NonNull
    public final UcLoader loader;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The title text bound from R.id.tvTitle.
     */
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final CustomViewPager viewPager;

    private ActivitySessionBinding(@NonNull RelativeLayout rootView,
            @NonNull AdContainerBinding adContainer, @NonNull UcLoader loader,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
            @NonNull CustomViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.loader = loader;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the root is added at most once, by the explicit addView;
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySessionBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.adContainer;
            // Kept as a plain View because it is only passed on to build the nested binding.
            View adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            // Binding the container here means an error inside AdContainerBinding.bind surfaces
            // before loader or any later view is checked.
            AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

            id = R.id.loader;
            UcLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // Example: if tabLayout is missing, adContainer and loader have already been found, id
            // now holds R.id.tabLayout, and the break reports that name; toolbar, tvTitle and
            // viewPager are never looked up.
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ActivitySessionBinding((RelativeLayout) rootView, binding_adContainer,
                    loader, tabLayout, toolbar, tvTitle, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
