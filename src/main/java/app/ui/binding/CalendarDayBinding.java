/*
 * Binds the calendar-day tab layout and exposes its loader and recycler views as typed fields.
 * inflate builds the view tree and passes it to bind, which looks up each required child and
 * throws, naming the first absent id, if one is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class CalendarDayBinding {
    /**
     * The inflated root, returned by getRoot; bind casts it to LinearLayout only after both child
     * lookups succeed.
     */
    private final LinearLayout rootView;
    @NonNull
    public final UcLoader loader;
    @NonNull
    public final RecyclerView recycler;
    private CalendarDayBinding(@NonNull LinearLayout rootView, @NonNull UcLoader loader,
            @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.loader = loader;
        this.recycler = recycler;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so parent only supplies layout params; the view is attached below instead.
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_tab_calendar_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarDayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id keeps the last id tried, so a break names the view that was not found. For example, a
        // tree with a loader but no recycler exits here with id equal to R.id.recycler.
        missingId: {
            id = R.id.loader;
            UcLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            return new CalendarDayBinding((LinearLayout) rootView, loader, recycler);
        }
        // getResourceName gives package:type/entry form, so the message ends in something like
        // <package>:id/recycler.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
