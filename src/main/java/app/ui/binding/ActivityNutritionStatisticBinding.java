/*
 * Gives typed access to the views of the activity_nutrition_statistic layout: a line chart, a
 * period spinner and its label, a loader and two LinearLayouts under a LinearLayout root. Both
 * inflate overloads build the view tree and hand its root to bind. bind resolves every required
 * child by id and either returns a binding that holds all of them or throws. Callers then reach
 * the views through the public fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityNutritionStatisticBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final Spinner spPeriod;

  @NonNull
  public final TextView tvPeriod;

  private ActivityNutritionStatisticBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
      @NonNull LinearLayout llMain, @NonNull LinearLayout llSettings, @NonNull UcLoader loader,
      @NonNull Spinner spPeriod, @NonNull TextView tvPeriod) {
    this.rootView = rootView;
    this.chart = chart;
    this.llMain = llMain;
    this.llSettings = llSettings;
    this.loader = loader;
    this.spPeriod = spPeriod;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNutritionStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root is inflated without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNutritionStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is done by hand
    // below so one path serves both cases, and a true attachToParent then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_nutrition_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNutritionStatisticBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first absent view;
    // with chart and llMain present but llSettings absent, id is R.id.llSettings when the block
    // exits.
    missingId: {
      id = R.id.chart;
      LineChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.spPeriod;
      Spinner spPeriod = ViewBindings.findChildViewById(rootView, id);
      if (spPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top view is not a LinearLayout fails
      // here with ClassCastException.
      return new ActivityNutritionStatisticBinding((LinearLayout) rootView, chart, llMain,
          llSettings, loader, spPeriod, tvPeriod);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/llSettings
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
