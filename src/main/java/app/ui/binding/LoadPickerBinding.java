package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.WheelHorizontalView;
import antistatic.spinnerwheel.WheelVerticalView;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for a layout whose root is a {@link LinearLayout}.
 */
public final class LoadPickerBinding {

  /** The root view of this layout. */
  private final LinearLayout root;

  /** The child view with ID {@code R.id.ivAddLoad}. */
  public final ImageView bAddLoad;

  /** The root view of this layout, exposed publicly. */
  public final LinearLayout llResult;

  /** The child view with ID {@code R.id.llWeight}. */
  public final LinearLayout llLoad;

  /** The child view with ID {@code R.id.npReps}. */
  public final WheelHorizontalView wheelReps;

  /** The child view with ID {@code R.id.npWeightMajor}. */
  public final WheelVerticalView wheelLoad;

  /** The child view with ID {@code R.id.npWeightMinor}. */
  public final WheelVerticalView wheelLoadFraction;

  /** The child view with ID {@code R.id.tvLoadUnit}. */
  public final TextView tvLoadUnit;

  /** The child view with ID {@code R.id.tvReps}. */
  public final TextView tvRepsUnit;

  /** The child view with ID {@code R.id.tvResultTitle}. */
  public final TextView tvResult;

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
    this.bAddLoad = loadIcon;
    this.llResult = content;
    this.llLoad = weight;
    this.wheelReps = reps;
    this.wheelLoad = weightMajor;
    this.wheelLoadFraction = weightMinor;
    this.tvLoadUnit = loadUnit;
    this.tvRepsUnit = repsText;
    this.tvResult = resultTitle;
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
    id = R.id.ivAddLoad;
    ImageView loadIcon = ViewBindings.findChildViewById(view, R.id.ivAddLoad);
    if (loadIcon != null) {
      // The root is cast after ivAddLoad is found but before the other lookups. With a root that
      // is not a LinearLayout, a missing ivAddLoad still gives NullPointerException. In every
      // other case this gives ClassCastException before any later lookup runs.
      LinearLayout content = (LinearLayout) view;
      id = R.id.llWeight;
      LinearLayout weight = ViewBindings.findChildViewById(view, R.id.llWeight);
      if (weight != null) {
        id = R.id.npReps;
        WheelHorizontalView reps = ViewBindings.findChildViewById(view, R.id.npReps);
        if (reps != null) {
          id = R.id.npWeightMajor;
          WheelVerticalView weightMajor = ViewBindings.findChildViewById(view, R.id.npWeightMajor);
          if (weightMajor != null) {
            id = R.id.npWeightMinor;
            WheelVerticalView weightMinor = ViewBindings.findChildViewById(view, R.id.npWeightMinor);
            if (weightMinor != null) {
              id = R.id.tvLoadUnit;
              TextView loadUnit = ViewBindings.findChildViewById(view, R.id.tvLoadUnit);
              if (loadUnit != null) {
                id = R.id.tvReps;
                TextView repsText = ViewBindings.findChildViewById(view, R.id.tvReps);
                if (repsText != null) {
                  id = R.id.tvResultTitle;
                  TextView resultTitle = ViewBindings.findChildViewById(view, R.id.tvResultTitle);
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
