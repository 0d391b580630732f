/*
 * Binds a user-selection layout rooted in a CoordinatorLayout: an app bar, a toolbar, a list and a
 * loader. Both inflate forms end in bind. bind returns a binding only after all four lookups
 * succeed and otherwise throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class SelectUserBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Holds the ListView with ID list.
     */
    @NonNull
    public final ListView listView;

    @NonNull
    public final UcLoader loader;

    @NonNull
    public final Toolbar toolbar;

    private SelectUserBinding(@NonNull final CoordinatorLayout rootView, @NonNull final AppBarLayout appBar,
                              @NonNull final ListView list, @NonNull final UcLoader loader,
                              @NonNull final Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.listView = list;
        this.loader = loader;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root cast in bind, a CoordinatorLayout rather than the RelativeLayout roots used
     * by most of the other bindings.
     */
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so layout parameters declared on the
        // root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectUserBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. addView then needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_select_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectUserBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup: with app_bar and list found and loader missing, the
        // message names loader.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.list;
            ListView list = (ListView) ViewBindings.findChildViewById(rootView, R.id.list);
            if (list == null) {
                break missingId;
            }

            id = R.id.loader;
            UcLoader loader = (UcLoader) ViewBindings.findChildViewById(rootView, R.id.loader);
            if (loader == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // Casting requires the root to be a CoordinatorLayout; any other root throws
            // ClassCastException after the lookups succeed.
            return new SelectUserBinding((CoordinatorLayout) rootView, appBar, list, loader,
                    toolbar);
        }
        // Reached only through a break, with id naming the first view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
