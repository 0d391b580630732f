/*
 * Holds the eight child views of the calendar_workout_cell2 layout under a LinearLayout root: an
 * icon, a number text, and three LinearLayout and View pairs for measure, note and nutrition.
 * inflate creates the layout and hands it to bind, which looks up every child in a fixed order and
 * throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class CalendarWorkoutCell2Binding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llMeasure;

  @NonNull
  public final LinearLayout llNote;

  @NonNull
  public final LinearLayout llNutrition;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vMeasure;

  @NonNull
  public final View vNote;

  @NonNull
  public final View vNutrition;

  private CalendarWorkoutCell2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull LinearLayout llMeasure,
      @NonNull LinearLayout llNote,
      @NonNull LinearLayout llNutrition,
      @NonNull TextView tvNumber,
      @NonNull View vMeasure,
      @NonNull View vNote,
      @NonNull View vNutrition) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llMeasure = llMeasure;
    this.llNote = llNote;
    this.llNutrition = llNutrition;
    this.tvNumber = tvNumber;
    this.vMeasure = vMeasure;
    this.vNote = vNote;
    this.vNutrition = vNutrition;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here, so callers always state the parent and whether
   * to attach.
   */
  @NonNull
  public static CalendarWorkoutCell2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_workout_cell2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWorkoutCell2Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set, skipping the constructor
    // call.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llMeasure;
      LinearLayout llMeasure = ViewBindings.findChildViewById(rootView, id);
      if (llMeasure == null) {
        break missingId;
      }

      id = R.id.llNote;
      LinearLayout llNote = ViewBindings.findChildViewById(rootView, id);
      if (llNote == null) {
        break missingId;
      }

      id = R.id.llNutrition;
      LinearLayout llNutrition = ViewBindings.findChildViewById(rootView, id);
      if (llNutrition == null) {
        break missingId;
      }

      // Example: if tvNumber is missing, the four earlier lookups pass, id stays R.id.tvNumber,
      // and the throw below names that view.
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.vMeasure;
      View vMeasure = ViewBindings.findChildViewById(rootView, id);
      if (vMeasure == null) {
        break missingId;
      }

      id = R.id.vNote;
      View vNote = ViewBindings.findChildViewById(rootView, id);
      if (vNote == null) {
        break missingId;
      }

      id = R.id.vNutrition;
      View vNutrition = ViewBindings.findChildViewById(rootView, id);
      if (vNutrition == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast needs the root to be a LinearLayout,
      // or it throws ClassCastException.
      return new CalendarWorkoutCell2Binding((LinearLayout) rootView, ivIcon, llMeasure, llNote, llNutrition, tvNumber, vMeasure, vNote, vNutrition);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/tvNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
