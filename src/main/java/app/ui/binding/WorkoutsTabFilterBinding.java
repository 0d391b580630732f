package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

/**
 * A ViewBinding implementation for R.layout.fragment_workouts_tab_filter.
 */
public final class WorkoutsTabFilterBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvResults;

  private WorkoutsTabFilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvResults) {
    this.root = rootView;
    this.rvResults = rvResults;
  }

  /**
   * Binds the single required RecyclerView. A root that is not a LinearLayout throws
   * ClassCastException at the cast below.
   */
  public static WorkoutsTabFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.rvResults;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      return new WorkoutsTabFilterBinding((LinearLayout) rootView, rvResults);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.fragment_workouts_tab_filter and binds it.
   * @param inflater The inflater used to inflate the layout
   * @param parent Supplies the layout params of the root view, and is its parent if
   *     <code>attachToParent</code> is true
   * @param attachToParent Whether the inflated view is added to <code>parent</code>
   */
  @NonNull
  public static WorkoutsTabFilterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply the root's layout params without
    // adding the view. Whether it is attached then depends only on attachToParent.
    View view = inflater.inflate(R.layout.fragment_workouts_tab_filter, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return WorkoutsTabFilterBinding.bind(view);
  }

  /**
   * Returns the same LinearLayout that was passed to bind.
   */
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
