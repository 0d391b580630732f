/*
 * Holds typed references into a listitem_workout row: three ImageViews (difficulty, pro ribbon and
 * ivTemp) plus author and name texts, under a RelativeLayout root. inflate creates a row against a
 * given parent and hands it to bind. bind resolves the five children in order and throws with the
 * resource name of the first missing id. getRoot returns the row itself.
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

public final class WorkoutListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView difficultyImage;

  @NonNull
  public final ImageView proRibbonImage;

  @NonNull
  public final ImageView tempImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView nameText;

  private WorkoutListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView difficultyImage, @NonNull ImageView proRibbonImage,
      @NonNull ImageView tempImage, @NonNull TextView authorText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.difficultyImage = difficultyImage;
    this.proRibbonImage = proRibbonImage;
    this.tempImage = tempImage;
    this.authorText = authorText;
    this.nameText = nameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups run in field order, so the first absent id in this sequence is the one
      // reported.
      id = R.id.ivDifficulty;
      ImageView difficultyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (difficultyImage == null) {
        break missingId;
      }

      id = R.id.ivProRibbon;
      ImageView proRibbonImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (proRibbonImage == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView tempImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tempImage == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      // The search is confined to this row's descendants, so the same id tvName used in other
      // layouts does not interfere.
      id = R.id.tvName;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // five lookups have passed.
      return new WorkoutListItemBinding((RelativeLayout) rootView, difficultyImage, proRibbonImage,
          tempImage, authorText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
