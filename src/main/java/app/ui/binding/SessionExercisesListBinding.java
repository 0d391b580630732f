/*
 * Binds the activity_session_exercises_list screen: an included ad container, a floating action
 * button, a loader, a recycler and a content layout, all under a RelativeLayout root. inflate,
 * with or without a parent, hands the root to bind. bind first nests an AdContainerBinding for the
 * ad view and then resolves the other views in order. getRoot provides the root to the activity.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class SessionExercisesListBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AdContainerBinding adContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final RecyclerView recycler;

  /**
   * A child RelativeLayout found under rlContent, separate from the root even though both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlContent;

  private SessionExercisesListBinding(@NonNull RelativeLayout root,
      @NonNull AdContainerBinding adContainer, @NonNull FloatingActionButton fab,
      @NonNull UcLoader loader, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout rlContent) {
    this.root = root;
    this.adContainer = adContainer;
    this.fab = fab;
    this.loader = loader;
    this.recycler = recycler;
    this.rlContent = rlContent;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Convenience overload for activities: there is no parent, so the root is returned unattached.
   */
  @NonNull
  public static SessionExercisesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionExercisesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A null parent with attachToParent true would
    // fail at addView.
    View root = inflater.inflate(R.layout.activity_session_exercises_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionExercisesListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The ad view is bound into its own binding object before fab, loader, recycler and
      // rlContent are checked.
      AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.loader;
      // The loader is the custom UcLoader type, resolved by id like the platform views.
      UcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed.
      return new SessionExercisesListBinding((RelativeLayout) rootView, binding_adContainer, fab,
          loader, recycler, rlContent);
    }
    // id names the lookup that failed. For example, if fab is absent, the message names fab, and
    // the ad container binding already built is discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
