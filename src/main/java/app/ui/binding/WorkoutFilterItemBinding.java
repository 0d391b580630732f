/*
 * Wraps a listitem_workout_filter row, a RelativeLayout that contains an image and a name text.
 * inflate takes the parent the row will sit in, inflates without attaching and passes the result
 * to bind. bind fails with the missing resource name if ivImage or tvName cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class WorkoutFilterItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nameText;

  private WorkoutFilterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.image = image;
    this.nameText = nameText;
  }

  /**
   * Only this three-argument form is offered. Passing the parent lets the inflater derive the
   * row's layout parameters from it, while attachToParent decides whether the row is added right
   * away; true with a null parent throws at addView.
   */
  @NonNull
  public static WorkoutFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_workout_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivImage is searched before tvName, so when both are absent the message names ivImage.
      id = R.id.ivImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups have passed.
      return new WorkoutFilterItemBinding((RelativeLayout) rootView, image, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
