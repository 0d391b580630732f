/*
 * Binds the measurement statistic layout: a line chart, a period spinner with its label, a main
 * and a settings LinearLayout, and a loader. Either inflate overload builds
 * R.layout.activity_measurement_statistic and passes the root to bind. bind resolves the six
 * children by ID and throws with the name of the first one missing. The root must be a
 * LinearLayout and is exposed through getRoot.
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

import com.github.mikephil.charting.charts.LineChart;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class MeasurementStatisticBinding {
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

  private MeasurementStatisticBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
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
  public static MeasurementStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment, so the inflated root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the root is added by hand below, so bind always gets the
    // layout root. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_measurement_statistic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementStatisticBinding bind(@NonNull View rootView) {
    // On a break this still holds the ID whose lookup failed, which the message after the block
    // resolves.
    int id;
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

      // The search is scoped to this rootView's children, so only a loader inside this hierarchy
      // satisfies it.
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

      // All six child lookups have succeeded by now; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MeasurementStatisticBinding((LinearLayout) rootView, chart, llMain, llSettings,
          loader, spPeriod, tvPeriod);
    }
    // Reached only by break; the int ID is resolved to its resource name so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
