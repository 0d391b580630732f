/*
 * Binds a ranks layout: an app bar with toolbar and tabs, a view pager, and an ad container whose
 * own views are bound through AdContainerBinding. The one-argument inflate builds the layout
 * without a parent, and the three-argument form optionally attaches it; both end in bind. bind
 * returns a binding only when every required view is found and otherwise throws naming the missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityRanksBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding built from the adContainer view rather than the raw view itself.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    private ActivityRanksBinding(@NonNull final RelativeLayout rootView,
                                 @NonNull final AdContainerBinding adContainer, @NonNull final AppBarLayout appBar,
                                 @NonNull final TabLayout tabs, @NonNull final Toolbar toolbar,
                                 @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRanksBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout parameters declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRanksBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root, not parent, because attachToRoot is false. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_ranks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRanksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adContainer;
            View adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            // Unlike the other checks, this one tests for presence. If adContainer is absent, the
            // block ends with id still equal to R.id.adContainer, so the exception below names it.
            if (adContainer != null) {
                // The nested bind runs on the adContainer view as its root, before the remaining
                // lookups.
                AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);
                id = R.id.app_bar;
                AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
                if (appBar == null) {
                    break missingId;
                }

                id = R.id.tabs;
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
                if (tabs == null) {
                    break missingId;
                }

                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar == null) {
                    break missingId;
                }

                id = R.id.viewPager;
                ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                if (viewPager == null) {
                    break missingId;
                }

                // The root must be a RelativeLayout or this cast throws ClassCastException even
                // though every child was found.
                return new ActivityRanksBinding((RelativeLayout) rootView, binding_adContainer, appBar,
                        tabs, toolbar, viewPager);
            }
        }
        // Reached after a break or when adContainer is absent. getResourceName gives the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
