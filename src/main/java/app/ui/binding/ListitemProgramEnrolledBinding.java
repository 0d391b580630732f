/*
 * Holds the views of the listitem_program_enrolled layout under a LinearLayout root: an ImageView,
 * a LinearLayout container, a ProgressBar and two TextViews. Fields drop the id prefixes, so image
 * is ivImage, container is llContainer, nextTitle is tvNextTitle and time is tvTime. inflate
 * creates the view detached and adds it only when asked; bind looks up all five children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ListitemProgramEnrolledBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView nextTitle;

  @NonNull
  public final TextView time;

  private ListitemProgramEnrolledBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image,
      @NonNull LinearLayout container,
      @NonNull ProgressBar progress,
      @NonNull TextView nextTitle,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.progress = progress;
    this.nextTitle = nextTitle;
    this.time = time;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemProgramEnrolledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root its layout params from parent without attaching it;
    // the addView below attaches only on request.
    View root = inflater.inflate(R.layout.listitem_program_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemProgramEnrolledBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order; the first null breaks out with id naming it.
    missingId: {
      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvNextTitle;
      TextView nextTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextTitle == null) {
        break missingId;
      }

      // Example: if only tvTime is missing, four lookups succeed, id becomes R.id.tvTime and the
      // message names tvTime.
      id = R.id.tvTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Built only when every lookup succeeded, so no field is ever null.
      return new ListitemProgramEnrolledBinding((LinearLayout) rootView, image, container, progress, nextTitle, time);
    }
    // The NullPointerException raised here names the layout id, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
