/*
 * Binds the activity_user_workouts layout, a LinearLayout root with a loader and a RecyclerView.
 * inflate builds the tree and passes its root to bind, which requires both children and throws a
 * NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityUserWorkoutsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final RecyclerView recycler;

  private ActivityUserWorkoutsBinding(@NonNull LinearLayout rootView, @NonNull UcLoader loader,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.loader = loader;
    this.recycler = recycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here because the parent only supplies layout params; addView below
    // attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWorkoutsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // loader is checked before recycler, so if both are absent the message names loader.
      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityUserWorkoutsBinding((LinearLayout) rootView, loader, recycler);
    }
    // id is whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
