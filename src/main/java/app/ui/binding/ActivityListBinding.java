/*
 * Gives typed access to the four required views of the activity_list layout. Both inflate
 * overloads build the tree and hand its root to bind. bind looks up llMain, loader, recycler and
 * swipeContainer in that order, and the first one not found ends the search and is named in the
 * thrown exception. The binding is constructed only when all four exist, and its final references
 * never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityListBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound from R.id.llMain and found among the root's descendants, so it is a different view
     * from the root LinearLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final UcLoader loader;

    /**
     * Bound from R.id.recycler.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Bound from R.id.swipeContainer.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private ActivityListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
            @NonNull UcLoader loader, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.mainLayout = mainLayout;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit addView below, so a null parent works only while
        // attachToParent is false.
        View root = inflater.inflate(R.layout.activity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityListBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        // Order matters for error reporting: if loader and recycler are both absent, the search
        // stops at loader, and only loader's name appears in the message.
        missingId: {
            id = R.id.llMain;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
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

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a layout whose root is another type throws
            // ClassCastException after all the lookups succeed.
            return new ActivityListBinding((LinearLayout) rootView, mainLayout, loader, recyclerView,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
