/*
 * Gives typed access to the views of the activity_session_editor layout, with the included ad
 * container wrapped in its own AdContainerBinding. inflate builds the tree and passes its root to
 * bind. bind looks up ten ids in a fixed order and constructs the binding only when all are found.
 * A missing view stops the search at once, and its resource name goes into a NullPointerException.
 * Once built, the binding's fields stay fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivitySessionEditorBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding created from the view with id adContainer.
     */
    @NonNull
    public final AdContainerBinding adContainer;

    /**
     * The image button bound from R.id.bMore.
     */
    @NonNull
    public final ImageButton moreButton;

    /**
     * The image button bound from R.id.bSpinner.
     */
    @NonNull
    public final ImageButton spinnerButton;

    /**
     * Bound from R.id.fab.
     */
    @NonNull
    public final FloatingActionButton floatingActionButton;

    /**
     * The linear layout bound from R.id.llContent.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final UcLoader loader;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The relative layout bound from R.id.rlContent; the field name differs from the id.
     */
    @NonNull
    public final RelativeLayout contentContainer;

    /**
     * The relative layout bound from R.id.rlSpinner.
     */
    @NonNull
    public final RelativeLayout spinnerLayout;

    /**
     * The text view bound from R.id.tvExerciseName.
     */
    @NonNull
    public final TextView exerciseNameText;

    private ActivitySessionEditorBinding(@NonNull RelativeLayout rootView,
            @NonNull AdContainerBinding adContainer, @NonNull ImageButton moreButton,
            @NonNull ImageButton spinnerButton, @NonNull FloatingActionButton floatingActionButton,
            @NonNull LinearLayout contentLayout, @NonNull UcLoader loader,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout contentContainer,
            @NonNull RelativeLayout spinnerLayout, @NonNull TextView exerciseNameText) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.moreButton = moreButton;
        this.spinnerButton = spinnerButton;
        this.floatingActionButton = floatingActionButton;
        this.contentLayout = contentLayout;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.contentContainer = contentContainer;
        this.spinnerLayout = spinnerLayout;
        this.exerciseNameText = exerciseNameText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySessionEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySessionEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the root is added at most once, by the addView
        // below.
        View root = inflater.inflate(R.layout.activity_session_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySessionEditorBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.adContainer;
            // Found as a plain View and passed straight to the nested bind, so the ad container's
            // inner views are checked before bMore.
            View adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

            id = R.id.bMore;
            ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.bSpinner;
            ImageButton spinnerButton = ViewBindings.findChildViewById(rootView, id);
            if (spinnerButton == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            // Example: if llContent is absent, adContainer, bMore, bSpinner and fab have already
            // succeeded, id now holds R.id.llContent, and the break reports it; loader, recycler
            // and the rest are never looked up.
            id = R.id.llContent;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.loader;
            UcLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.rlSpinner;
            RelativeLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayout == null) {
                break missingId;
            }

            id = R.id.tvExerciseName;
            TextView exerciseNameText = ViewBindings.findChildViewById(rootView, id);
            if (exerciseNameText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order; the root is cast to
            // RelativeLayout and throws ClassCastException if the layout root is another type.
            return new ActivitySessionEditorBinding((RelativeLayout) rootView, binding_adContainer,
                    moreButton, spinnerButton, floatingActionButton, contentLayout, loader, recyclerView,
                    contentContainer, spinnerLayout, exerciseNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
