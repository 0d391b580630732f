package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;
import antistatic.spinnerwheel.WheelVerticalView;

import com.nau.streetworkoutrankmanager.R;

import app.ui.binding.ViewFinder;

/**
 * A view binding class for a layout whose root is a {@link LinearLayout}.
 */
public final class LoadPickerBinding {

  /** The root view of this layout. */
  private final LinearLayout root;

  /** The child view with ID {@code R.ViewIds.ivAddLoad}. */
  public final ImageView loadIcon;

  /** The root view of this layout, exposed publicly. */
  public final LinearLayout content;

  /** The child view with ID {@code R.ViewIds.llWeight}. */
  public final LinearLayout weight;

  /** The child view with ID {@code R.ViewIds.npReps}. */
  public final WheelHorizontalView reps;

  /** The child view with ID {@code R.ViewIds.npWeightMajor}. */
  public final WheelVerticalView weightMajor;

  /** The child view with ID {@code R.ViewIds.npWeightMinor}. */
  public final WheelVerticalView weightMinor;

  /** The child view with ID {@code R.ViewIds.tvLoadUnit}. */
  public final TextView loadUnit;

  /** The child view with ID {@code R.ViewIds.tvReps}. */
  public final TextView repsText;

  /** The child view with ID {@code R.ViewIds.tvResultTitle}. */
  public final TextView resultTitle;

  /**
   * Both content and root hold the same LinearLayout, the layout's root, which bind passes twice.
   * Only bind calls this, after every child lookup returned non-null.
   */
  private LoadPickerBinding(
      LinearLayout root,
      ImageView loadIcon,
      LinearLayout content,
      LinearLayout weight,
      WheelHorizontalView reps,
      WheelVerticalView weightMajor,
      WheelVerticalView weightMinor,
      TextView loadUnit,
      TextView repsText,
      TextView resultTitle) {
    this.root = root;
    this.loadIcon = loadIcon;
    this.content = content;
    this.weight = weight;
    this.reps = reps;
    this.weightMajor = weightMajor;
    this.weightMinor = weightMinor;
    this.loadUnit = loadUnit;
    this.repsText = repsText;
    this.resultTitle = resultTitle;
  }

  /**
   * Binds Objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static LoadPickerBinding bind(View view) {
    int id;
    // Set before each lookup, so the exception below names the first view in this order whose
    // lookup returned null.
    id = R.ViewIds.ivAddLoad;
    ImageView loadIcon = ViewFinder.findChildView(view, R.ViewIds.ivAddLoad);
    if (loadIcon != null) {
      // The root is cast after ivAddLoad is found but before the other lookups. With a root that
      // is not a LinearLayout, a missing ivAddLoad still gives NullPointerException. In every
      // other case this gives ClassCastException before any later lookup runs.
      LinearLayout content = (LinearLayout) view;
      id = R.ViewIds.llWeight;
      LinearLayout weight = ViewFinder.findChildView(view, R.ViewIds.llWeight);
      if (weight != null) {
        id = R.ViewIds.npReps;
        WheelHorizontalView reps = ViewFinder.findChildView(view, R.ViewIds.npReps);
        if (reps != null) {
          id = R.ViewIds.npWeightMajor;
          WheelVerticalView weightMajor = ViewFinder.findChildView(view, R.ViewIds.npWeightMajor);
          if (weightMajor != null) {
            id = R.ViewIds.npWeightMinor;
            WheelVerticalView weightMinor = ViewFinder.findChildView(view, R.ViewIds.npWeightMinor);
            if (weightMinor != null) {
              id = R.ViewIds.tvLoadUnit;
              TextView loadUnit = ViewFinder.findChildView(view, R.ViewIds.tvLoadUnit);
              if (loadUnit != null) {
                id = R.ViewIds.tvReps;
                TextView repsText = ViewFinder.findChildView(view, R.ViewIds.tvReps);
                if (repsText != null) {
                  id = R.ViewIds.tvResultTitle;
                  TextView resultTitle = ViewFinder.findChildView(view, R.ViewIds.tvResultTitle);
                  if (resultTitle != null) {
                    return new LoadPickerBinding(content, loadIcon, content, weight, reps, weightMajor, weightMinor, loadUnit, repsText, resultTitle);
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
