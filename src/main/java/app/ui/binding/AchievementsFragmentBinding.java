/*
 * Holds references to the views of an achievements layout rooted in a RelativeLayout: a floating
 * action button, a spinner image and label, a list, a loader, an expander area and a
 * UcFilterAchievements control. inflate builds the layout and calls bind, and bind can also wrap a
 * root inflated elsewhere. bind looks up the eight children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID. getRoot returns the layout's top view so the caller can attach it or use it as
 * content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.achievements.UcFilterAchievements;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class AchievementsFragmentBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final ImageView spinnerButton;

    @NonNull
    public final ListView itemsList;

    @NonNull
    public final UcLoader loader;

    @NonNull
    public final LinearLayout mycandidateView;

    @NonNull
    public final RelativeLayout expanderLayout;

    /**
     * Holds the TextView with ID tvSpinerLabel. Field names here differ from their IDs, as
     * expanderLayout does from rlExpander and filterView from ucFilter.
     */
    @NonNull
    public final TextView spinnerLabelText;

    @NonNull
    public final UcFilterAchievements filterView;

    private AchievementsFragmentBinding(@NonNull final RelativeLayout rootView,
                                        @NonNull final FloatingActionButton fab,
                                        @NonNull final ImageView imSpinnerButton,
                                        @NonNull final ListView itemsList, @NonNull final UcLoader loader,
                                        @NonNull final LinearLayout mycandidateView,
                                        @NonNull final RelativeLayout rlExpander,
                                        @NonNull final TextView tvSpinerLabel,
                                        @NonNull final UcFilterAchievements ucFilter) {
        this.rootView = rootView;
        this.floatingActionButton = fab;
        this.spinnerButton = imSpinnerButton;
        this.itemsList = itemsList;
        this.loader = loader;
        this.mycandidateView = mycandidateView;
        this.expanderLayout = rlExpander;
        this.spinnerLabelText = tvSpinerLabel;
        this.filterView = ucFilter;
    }

    /**
     * Returns the same root that bind received, already cast to RelativeLayout there.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root, while passing parent still
        // lets it supply layout parameters. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AchievementsFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after a break out of the labeled block, it
        // names the view that was missing. Lookups run in declaration order, so when both loader
        // and ucFilter are missing, the message names loader.
        int id;
        missingId: {
            id = R.id.fab;
            // Each cast assumes the view under that ID has the stated class. A view of another
            // class raises ClassCastException rather than the missing-ID error.
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
            if (fab == null) {
                break missingId;
            }

            id = R.id.imSpinnerButton;
            ImageView imSpinnerButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imSpinnerButton);
            if (imSpinnerButton == null) {
                break missingId;
            }

            id = R.id.itemsList;
            ListView itemsList = (ListView) ViewBindings.findChildViewById(rootView, R.id.itemsList);
            if (itemsList == null) {
                break missingId;
            }

            id = R.id.loader;
            UcLoader loader = (UcLoader) ViewBindings.findChildViewById(rootView, R.id.loader);
            if (loader == null) {
                break missingId;
            }

            id = R.id.mycandidateView;
            LinearLayout mycandidateView = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.mycandidateView);
            if (mycandidateView == null) {
                break missingId;
            }

            id = R.id.rlExpander;
            RelativeLayout rlExpander = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlExpander);
            if (rlExpander == null) {
                break missingId;
            }

            id = R.id.tvSpinerLabel;
            TextView tvSpinerLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSpinerLabel);
            if (tvSpinerLabel == null) {
                break missingId;
            }

            id = R.id.ucFilter;
            UcFilterAchievements ucFilter = (UcFilterAchievements) ViewBindings.findChildViewById(rootView, R.id.ucFilter);
            if (ucFilter == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a RelativeLayout, which getRoot
            // relies on.
            return new AchievementsFragmentBinding((RelativeLayout) rootView, fab, imSpinnerButton,
                    itemsList, loader, mycandidateView, rlExpander, tvSpinerLabel,
                    ucFilter);
        }
        // Reached only through a break. getResourceName turns the int ID into its full resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
