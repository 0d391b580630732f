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
import com.nau.streetworkoutrankmanager.R;

/**
 * Typed references to the achievements fragment layout. All eight views are required, and the top
 * view must be a RelativeLayout.
 */
public final class AchievementsFragmentBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageView imSpinnerButton;

    @NonNull
    public final ListView itemsList;

    @NonNull
    public final UcLoader loader;

    @NonNull
    public final LinearLayout mycandidateView;

    @NonNull
    public final RelativeLayout rlExpander;

    @NonNull
    public final TextView tvSpinerLabel;

    @NonNull
    public final UcFilterAchievements ucFilter;

    private AchievementsFragmentBinding(@NonNull final RelativeLayout rootView,
                                        @NonNull final FloatingActionButton fab,
                                        @NonNull final ImageView imSpinnerButton,
                                        @NonNull final ListView itemsList, @NonNull final UcLoader loader,
                                        @NonNull final LinearLayout mycandidateView,
                                        @NonNull final RelativeLayout rlExpander,
                                        @NonNull final TextView tvSpinerLabel,
                                        @NonNull final UcFilterAchievements ucFilter) {
        this.rootView = rootView;
        this.fab = fab;
        this.imSpinnerButton = imSpinnerButton;
        this.itemsList = itemsList;
        this.loader = loader;
        this.mycandidateView = mycandidateView;
        this.rlExpander = rlExpander;
        this.tvSpinerLabel = tvSpinerLabel;
        this.ucFilter = ucFilter;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AchievementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand so that root stays the layout's own top view. When it
        // is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_achievements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AchievementsFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so the error names the first absent view in the
        // order below.
        missingId: {
            id = R.ViewIds.fab;
            FloatingActionButton fab = (FloatingActionButton) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.fab);
            if (fab == null) {
                break missingId;
            }

            id = R.ViewIds.imSpinnerButton;
            ImageView imSpinnerButton = (ImageView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.imSpinnerButton);
            if (imSpinnerButton == null) {
                break missingId;
            }

            id = R.ViewIds.itemsList;
            ListView itemsList = (ListView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.itemsList);
            if (itemsList == null) {
                break missingId;
            }

            id = R.ViewIds.loader;
            UcLoader loader = (UcLoader) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.loader);
            if (loader == null) {
                break missingId;
            }

            // Field names follow the layout ids exactly, including mycandidateView and
            // tvSpinerLabel. Renaming one side alone makes bind throw.
            id = R.ViewIds.mycandidateView;
            LinearLayout mycandidateView = (LinearLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.mycandidateView);
            if (mycandidateView == null) {
                break missingId;
            }

            id = R.ViewIds.rlExpander;
            RelativeLayout rlExpander = (RelativeLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.rlExpander);
            if (rlExpander == null) {
                break missingId;
            }

            id = R.ViewIds.tvSpinerLabel;
            TextView tvSpinerLabel = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvSpinerLabel);
            if (tvSpinerLabel == null) {
                break missingId;
            }

            id = R.ViewIds.ucFilter;
            // This ucFilter view must be a UcFilterAchievements. Other layouts use the same id for
            // a different filter class.
            UcFilterAchievements ucFilter = (UcFilterAchievements) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.ucFilter);
            if (ucFilter == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so the fields hold non-null views.
            return new AchievementsFragmentBinding((RelativeLayout) rootView, fab, imSpinnerButton,
                    itemsList, loader, mycandidateView, rlExpander, tvSpinerLabel,
                    ucFilter);
        }
        // The message carries the resource name of the first missing id, e.g. <package>:id/loader
        // when only the loader is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
