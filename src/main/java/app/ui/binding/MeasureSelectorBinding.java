package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.binding.ViewFinder;

import com.nau.streetworkoutrankmanager.R;

/**
 * Binding for the measure selector: three spinners with labels for measure, period and type. It
 * has only bind, with no inflate or getRoot, so the caller supplies an already inflated view.
 */
public final class MeasureSelectorBinding {
  /**
   * Reachable only through contentLayout, which holds the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout measureLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Spinner measureSpinner;

  @NonNull
  public final Spinner periodSpinner;

  @NonNull
  public final Spinner typeSpinner;

  @NonNull
  public final TextView measureText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView typeText;

  private MeasureSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout measureLayout, @NonNull LinearLayout contentLayout,
      @NonNull Spinner measureSpinner, @NonNull Spinner periodSpinner,
      @NonNull Spinner typeSpinner, @NonNull TextView measureText, @NonNull TextView periodText,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.measureLayout = measureLayout;
    this.contentLayout = contentLayout;
    this.measureSpinner = measureSpinner;
    this.periodSpinner = periodSpinner;
    this.typeSpinner = typeSpinner;
    this.measureText = measureText;
    this.periodText = periodText;
    this.typeText = typeText;
  }

  @NonNull
  public static MeasureSelectorBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup; the exception after the block reports whichever id was
    // assigned last.
    int id;
    missingId: {
      id = R.ViewIds.llMeasure;
      LinearLayout measureLayout = (LinearLayout) ViewFinder.find(rootView, id);
      if (measureLayout == null) {
        break missingId;
      }

      // The content layout is the root itself, so it is cast rather than looked up and cannot be
      // missing; the root must be a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.ViewIds.spMeasure;
      Spinner measureSpinner = (Spinner) ViewFinder.find(rootView, id);
      if (measureSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.spPeriod;
      Spinner periodSpinner = (Spinner) ViewFinder.find(rootView, id);
      if (periodSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.spType;
      Spinner typeSpinner = (Spinner) ViewFinder.find(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.ViewIds.tvMeasure;
      TextView measureText = (TextView) ViewFinder.find(rootView, id);
      if (measureText == null) {
        break missingId;
      }

      id = R.ViewIds.tvPeriod;
      TextView periodText = (TextView) ViewFinder.find(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.ViewIds.tvType;
      TextView typeText = (TextView) ViewFinder.find(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      return new MeasureSelectorBinding((LinearLayout) rootView, measureLayout, contentLayout,
          measureSpinner, periodSpinner, typeSpinner, measureText, periodText, typeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
