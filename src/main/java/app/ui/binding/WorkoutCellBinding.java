/*
 * Binds the workout_cell layout: a LinearLayout holding an icon (ivIcon) and a number text
 * (tvNumber). inflate creates it, adds it to the parent only on request and hands the root to
 * bind. bind looks up both children and throws a NullPointerException named after the first
 * missing id.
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

public final class WorkoutCellBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike most fields in these bindings, these keep the ids' own names, ivIcon and tvNumber.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNumber;

  private WorkoutCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.workout_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutCellBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still names the child that failed. The
    // tvNumber lookup is reached only when ivIcon was found.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new WorkoutCellBinding((LinearLayout) rootView, ivIcon, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
