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
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.exercise.UcFilterExercises;
import com.nau.streetworkoutrankmanager.R;

/**
 * Typed references to the exercise selection screen. It includes a nested binding for the shared
 * ad container, and the top view must be a RelativeLayout.
 */
public final class ExerciseSelectBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AdContainerBinding adContainer;

    @NonNull
    public final ImageView bFilters;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final UcLoader loader;

    @NonNull
    public final ListView lvResults;

    @NonNull
    public final RelativeLayout rlFilterContainer;

    @NonNull
    public final RelativeLayout rlFilterExpander;

    @NonNull
    public final TextView tvFilters;

    @NonNull
    public final UcFilterExercises ucFilter;

    private ExerciseSelectBinding(@NonNull final RelativeLayout rootView, @NonNull final AdContainerBinding adContainer,
                                  @NonNull final ImageView bFilters, @NonNull final FloatingActionButton fab,
                                  @NonNull final LinearLayout llMain, @NonNull final UcLoader loader,
                                  @NonNull final ListView lvResults,
                                  @NonNull final RelativeLayout rlFilterContainer,
                                  @NonNull final RelativeLayout rlFilterExpander, @NonNull final TextView tvFilters,
                                  @NonNull final UcFilterExercises ucFilter) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bFilters = bFilters;
        this.fab = fab;
        this.llMain = llMain;
        this.loader = loader;
        this.lvResults = lvResults;
        this.rlFilterContainer = rlFilterContainer;
        this.rlFilterExpander = rlFilterExpander;
        this.tvFilters = tvFilters;
        this.ucFilter = ucFilter;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExerciseSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is added manually after inflating, so the returned binding always wraps the
        // layout's top view rather than the parent.
        View root = inflater.inflate(R.layout.activity_exercise_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExerciseSelectBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing view, and id then names it in the error.
        missingId: {
            id = R.ViewIds.adContainer;
            View adContainer = BindingUtils.ViewFinder.findView(rootView, R.ViewIds.adContainer);
            // A missing ad container skips every later check and is reported under the adContainer
            // id.
            if (adContainer != null) {
                // The nested binding is created before the other views are checked. If a later
                // view is missing, it is simply discarded with the thrown error.
                AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);
                id = R.ViewIds.bFilters;
                ImageView bFilters = (ImageView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.bFilters);
                if (bFilters == null) {
                    break missingId;
                }

                id = R.ViewIds.fab;
                FloatingActionButton fab = (FloatingActionButton) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.fab);
                if (fab == null) {
                    break missingId;
                }

                id = R.ViewIds.llMain;
                LinearLayout llMain = (LinearLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.llMain);
                if (llMain == null) {
                    break missingId;
                }

                id = R.ViewIds.loader;
                UcLoader loader = (UcLoader) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.loader);
                if (loader == null) {
                    break missingId;
                }

                id = R.ViewIds.lvResults;
                ListView lvResults = (ListView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.lvResults);
                if (lvResults == null) {
                    break missingId;
                }

                id = R.ViewIds.rlFilterContainer;
                RelativeLayout rlFilterContainer = (RelativeLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.rlFilterContainer);
                if (rlFilterContainer == null) {
                    break missingId;
                }

                id = R.ViewIds.rlFilterExpander;
                RelativeLayout rlFilterExpander = (RelativeLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.rlFilterExpander);
                if (rlFilterExpander == null) {
                    break missingId;
                }

                id = R.ViewIds.tvFilters;
                TextView tvFilters = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvFilters);
                if (tvFilters == null) {
                    break missingId;
                }

                id = R.ViewIds.ucFilter;
                // The same ucFilter id is used in other layouts. Here the view under it must be a
                // UcFilterExercises.
                UcFilterExercises ucFilter = (UcFilterExercises) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.ucFilter);
                if (ucFilter == null) {
                    break missingId;
                }

                // Argument order must match the constructor; several parameters share the
                // RelativeLayout type, so a swap would still compile.
                return new ExerciseSelectBinding((RelativeLayout) rootView, binding_adContainer, bFilters,
                        fab, llMain, loader, lvResults, rlFilterContainer,
                        rlFilterExpander, tvFilters, ucFilter);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
