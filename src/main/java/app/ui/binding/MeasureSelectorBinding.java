/*
 * Binds an already-inflated view to typed references for three spinner-and-label pairs and a row
 * layout; this class offers only bind, with no inflate or getRoot. bind looks up the spinners, the
 * labels and the llMeasure row among the root's descendants, throwing with the resource name of
 * the first missing one. It reuses the root itself as contentLayout. The public fields carry
 * different names from the ids and the constructor parameters, so the constructor shows which view
 * each field holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class MeasureSelectorBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id llMeasure.
   */
  @NonNull
  public final LinearLayout unitRow;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Spinner unitSpinner;

  @NonNull
  public final Spinner periodSpinner;

  @NonNull
  public final Spinner aggregateSpinner;

  @NonNull
  public final TextView unitLabel;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView aggregateLabel;

  /**
   * Parameter names follow the ids while the fields use other names: measureLayout becomes
   * unitRow, measureSpinner becomes unitSpinner, typeSpinner becomes aggregateSpinner, measureText
   * becomes unitLabel and typeText becomes aggregateLabel.
   */
  private MeasureSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout measureLayout, @NonNull LinearLayout contentLayout,
      @NonNull Spinner measureSpinner, @NonNull Spinner periodSpinner,
      @NonNull Spinner typeSpinner, @NonNull TextView measureText, @NonNull TextView periodText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.unitRow = measureLayout;
    this.contentLayout = contentLayout;
    this.unitSpinner = measureSpinner;
    this.periodSpinner = periodSpinner;
    this.aggregateSpinner = typeSpinner;
    this.unitLabel = measureText;
    this.periodLabel = periodText;
    this.aggregateLabel = typeText;
  }

  @NonNull
  public static MeasureSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llMeasure;
      LinearLayout measureLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (measureLayout == null) {
        break missingId;
      }

      // contentLayout is the root itself, taken by cast rather than searched for, so it can never
      // be reported missing and is the same object as the private rootView. If the root is not a
      // LinearLayout, this cast throws ClassCastException before the remaining six lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.spMeasure;
      Spinner measureSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (measureSpinner == null) {
        break missingId;
      }

      id = R.id.spPeriod;
      Spinner periodSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.id.spType;
      Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.tvMeasure;
      TextView measureText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView periodText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView typeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new MeasureSelectorBinding((LinearLayout) rootView, measureLayout, contentLayout,
          measureSpinner, periodSpinner, typeSpinner, measureText, periodText, typeText);
    }
    // id holds whichever of the seven looked-up ids failed first; contentLayout is never among
    // them because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
