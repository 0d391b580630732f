/*
 * Holds the views of the activity_workout layout: a nested ExerciseDetailBinding for the content
 * view, a UcLoader and a Toolbar under a LinearLayout root. bind checks content, loader and
 * toolbar in that order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityWorkoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExerciseDetailBinding content;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull ExerciseDetailBinding content,
      @NonNull UcLoader loader,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.loader = loader;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout params, while false keeps the view
    // detached until the addView below.
    View root = inflater.inflate(R.layout.activity_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The content child is bound as a nested ExerciseDetailBinding right after it is found,
      // before loader and toolbar are looked up.
      ExerciseDetailBinding binding_content = ExerciseDetailBinding.bind(content);

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityWorkoutBinding((LinearLayout) rootView, binding_content, loader, toolbar);
    }
    // id holds the last id tried, so the message names the first missing view in check order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
