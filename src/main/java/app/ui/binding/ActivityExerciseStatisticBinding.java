/*
 * Wraps the statistics screen layout and exposes its required child views as final fields, each
 * found once by id. Both inflate overloads lead into bind, which checks the children in a fixed
 * order, stops at the first absent one and turns its id into a resource name for the exception.
 * The content child gets its own nested binding during the same pass. The root is kept as a plain
 * View, so no layout type is enforced on it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file activity_exercise_statistic.xml
 */
public final class ActivityExerciseStatisticBinding {
    private final View rootView;

    public final LineChart chart;

    /**
     * Nested binding for the content child; that layout's views are reached through this object.
     */
    public final MeasureSelectorBinding content;

    /**
     * Null when the layout lacks this child, so callers must check before use.
     */
    public final FrameLayout iFooter;

    public final LinearLayout llMain;

    public final UcLoader loader;

    private ActivityExerciseStatisticBinding(final View rootView, final LineChart chart,
            final MeasureSelectorBinding content, final FrameLayout iFooter,
            final LinearLayout llMain, final UcLoader loader) {
        this.rootView = rootView;
        this.chart = chart;
        this.content = content;
        this.iFooter = iFooter;
        this.llMain = llMain;
        this.loader = loader;
    }


    public static ActivityExerciseStatisticBinding bind(final View rootView) {
        // Holds the id of the lookup in progress; after a break it still names the view that was
        // not found.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            id = R.id.chart;

            final LineChart chart = ViewBindings.findChildViewById(rootView, R.id.chart);
            if (chart == null) {
                break missingId;
            }

            id = R.id.content;

            final View content = ViewBindings.findChildViewById(rootView, R.id.content);
            if (content == null) {
                break missingId;
            }

            // Runs before the llMain and loader checks, so a view missing inside the nested layout
            // fails in that binding's own bind first.
            final MeasureSelectorBinding binding_content = MeasureSelectorBinding.bind(content);

            // Not required; may be null.
            final FrameLayout iFooter = ViewBindings.findChildViewById(rootView, R.id.iFooter);

            id = R.id.llMain;

            final LinearLayout llMain = ViewBindings.findChildViewById(rootView, R.id.llMain);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.loader;

            final UcLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
            if (loader == null) {
                break missingId;
            }

            return new ActivityExerciseStatisticBinding(rootView, chart, binding_content, iFooter,
                    llMain, loader);
        }
        // Example: if chart is found but content is not, id still equals the content id here, so
        // the message names content.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityExerciseStatisticBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExerciseStatisticBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent with attachToParent false lets the parent supply layout params while
        // attachment is left to the step below.
        final View root = inflater.inflate(R.layout.activity_exercise_statistic, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    public View getRoot() {
        return rootView;
    }
}
