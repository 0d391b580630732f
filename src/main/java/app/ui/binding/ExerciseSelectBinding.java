/*
 * Binds an exercise selection layout rooted in a RelativeLayout: a nested ad-container binding,
 * several filter-related views including a UcFilterExercises control, a results list, a main
 * LinearLayout, a loader and a floating action button. The one-argument inflate uses no parent and
 * delegates to the three-argument form, which inflates the layout, optionally attaches it and
 * calls bind. bind builds the binding only when the ad container and all nine other views exist.
 * Otherwise it throws a NullPointerException naming the first missing ID.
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
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.exercise.UcFilterExercises;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ExerciseSelectBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Wraps the adContainer view in its own binding rather than exposing the raw view.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    /**
     * Holds the ImageView with ID bFilters.
     */
    @NonNull
    public final ImageView filterExpander;

    @NonNull
    public final FloatingActionButton floatingActionButton;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final UcLoader loader;

    /**
     * Holds the ListView with ID lvResults.
     */
    @NonNull
    public final ListView resultsList;

    @NonNull
    public final RelativeLayout filterContainer;

    /**
     * Holds the RelativeLayout with ID rlFilterExpander. The expander-related IDs and field names
     * are crossed, so check the constructor before renaming.
     */
    @NonNull
    public final RelativeLayout filterHeader;

    @NonNull
    public final TextView filtersText;

    @NonNull
    public final UcFilterExercises filterView;

    private ExerciseSelectBinding(@NonNull final RelativeLayout rootView, @NonNull final AdContainerBinding adContainer,
                                  @NonNull final ImageView bFilters, @NonNull final FloatingActionButton fab,
                                  @NonNull final LinearLayout llMain, @NonNull final UcLoader loader,
                                  @NonNull final ListView lvResults,
                                  @NonNull final RelativeLayout rlFilterContainer,
                                  @NonNull final RelativeLayout rlFilterExpander, @NonNull final TextView tvFilters,
                                  @NonNull final UcFilterExercises ucFilter) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.filterExpander = bFilters;
        this.floatingActionButton = fab;
        this.llMain = llMain;
        this.loader = loader;
        this.resultsList = lvResults;
        this.filterContainer = rlFilterContainer;
        this.filterHeader = rlFilterExpander;
        this.filtersText = tvFilters;
        this.filterView = ucFilter;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExerciseSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so layout parameters declared on the layout's root are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExerciseSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_exercise_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExerciseSelectBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adContainer;
            View adContainer = ViewBindings.findChildViewById(rootView, R.id.adContainer);
            // A missing adContainer skips the whole block, leaving id at R.id.adContainer, so the
            // exception below names it.
            if (adContainer != null) {
                // Runs on the adContainer view itself, before the remaining lookups.
                AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);
                // From here each lookup first sets id, so a break reports it: with bFilters
                // through loader found and lvResults missing, the message names lvResults.
                id = R.id.bFilters;
                ImageView bFilters = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bFilters);
                if (bFilters == null) {
                    break missingId;
                }

                id = R.id.fab;
                FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, R.id.fab);
                if (fab == null) {
                    break missingId;
                }

                id = R.id.llMain;
                LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llMain);
                if (llMain == null) {
                    break missingId;
                }

                id = R.id.loader;
                UcLoader loader = (UcLoader) ViewBindings.findChildViewById(rootView, R.id.loader);
                if (loader == null) {
                    break missingId;
                }

                id = R.id.lvResults;
                ListView lvResults = (ListView) ViewBindings.findChildViewById(rootView, R.id.lvResults);
                if (lvResults == null) {
                    break missingId;
                }

                id = R.id.rlFilterContainer;
                RelativeLayout rlFilterContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlFilterContainer);
                if (rlFilterContainer == null) {
                    break missingId;
                }

                id = R.id.rlFilterExpander;
                RelativeLayout rlFilterExpander = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rlFilterExpander);
                if (rlFilterExpander == null) {
                    break missingId;
                }

                id = R.id.tvFilters;
                TextView tvFilters = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvFilters);
                if (tvFilters == null) {
                    break missingId;
                }

                id = R.id.ucFilter;
                UcFilterExercises ucFilter = (UcFilterExercises) ViewBindings.findChildViewById(rootView, R.id.ucFilter);
                if (ucFilter == null) {
                    break missingId;
                }

                // The root cast requires a RelativeLayout, and getRoot returns that cast view.
                return new ExerciseSelectBinding((RelativeLayout) rootView, binding_adContainer, bFilters,
                        fab, llMain, loader, lvResults, rlFilterContainer,
                        rlFilterExpander, tvFilters, ucFilter);
            }
        }
        // Reached after a break or when adContainer is absent. getResourceName gives the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
