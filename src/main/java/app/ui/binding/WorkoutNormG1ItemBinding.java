package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

/**
 * A ViewBinding implementation for R.layout.listitem_workout_norm_g1.
 */
public final class WorkoutNormG1ItemBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRest;

  private WorkoutNormG1ItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull LinearLayout llName, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvRest) {
    this.root = rootView;
    this.ivImage = ivImage;
    this.llName = llName;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvRest = tvRest;
  }

  /**
   * Looks up five required children and throws on the first missing one, in the order checked
   * below. For example, if both tvCount and tvRest are absent, the message names tvCount.
   */
  public static WorkoutNormG1ItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivImage;
      // The ImageView type comes from the assignment, so a view with this id but of another class
      // fails here with ClassCastException.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRest;
      TextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws even after every lookup has passed.
      return new WorkoutNormG1ItemBinding((LinearLayout) rootView, ivImage, llName, tvCount, tvName,
          tvRest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.listitem_workout_norm_g1 and binds it.
   * @param inflater The inflater used to inflate the layout
   * @param parent Supplies the layout params of the root view, and is its parent if
   *     <code>attachToParent</code> is true
   * @param attachToParent Whether the inflated view is added to <code>parent</code>
   */
  @NonNull
  public static WorkoutNormG1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterward keeps parent's layout params on the root while
    // leaving attachment to attachToParent.
    View view = inflater.inflate(R.layout.listitem_workout_norm_g1, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return WorkoutNormG1ItemBinding.bind(view);
  }
}
