/*
 * Holds the root and ten child views of the fragment_workouts_tab_browse layout, with a
 * CoordinatorLayout as the root. inflate builds the tree and passes the root to bind, which finds
 * each required child by id in a set order. bind throws a NullPointerException naming the first id
 * it cannot find, and constructs the binding only after all ten are found. The fields are final
 * and public, so callers read the views directly, and the binding stays tied to the one tree it
 * was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.workouts.UcFilterWorkouts;
import com.nau.streetworkoutrankmanager.R;

public final class WorkoutsTabBrowseBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns it, and every other field
   * was found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The ImageView found under bFilters. It is a different view from filter, which is the
   * UcFilterWorkouts found under ucFilter.
   */
  @NonNull
  public final ImageView filters;

  @NonNull
  public final FloatingActionButton fabRandom;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final RelativeLayout filterContainer;

  @NonNull
  public final RelativeLayout filterExpander;

  @NonNull
  public final RecyclerView results;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView filtersTitle;

  @NonNull
  public final UcFilterWorkouts filter;

  private WorkoutsTabBrowseBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView filters,
      @NonNull FloatingActionButton fabRandom, @NonNull LinearLayout mainLayout,
      @NonNull UcLoader loader, @NonNull RelativeLayout filterContainer,
      @NonNull RelativeLayout filterExpander, @NonNull RecyclerView results,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView filtersTitle,
      @NonNull UcFilterWorkouts filter) {
    this.rootView = rootView;
    this.filters = filters;
    this.fabRandom = fabRandom;
    this.mainLayout = mainLayout;
    this.loader = loader;
    this.filterContainer = filterContainer;
    this.filterExpander = filterExpander;
    this.results = results;
    this.swipeContainer = swipeContainer;
    this.filtersTitle = filtersTitle;
    this.filter = filter;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with false so the root itself is returned, then attaches it by hand only when
   * attachToParent is true, which requires a non-null parent. Passing parent lets the inflater
   * create layout params for the root even when the root is not attached.
   */
  @NonNull
  public static WorkoutsTabBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workouts_tab_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported. For example, if rvResults were missing, the six
   * lookups before it succeed, id becomes rvResults, the break fires, and swipeContainer and the
   * later ids are never searched.
   */
  @NonNull
  public static WorkoutsTabBrowseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Breaking from this block skips the constructor and jumps to the message code after it;
    // success leaves through the return inside.
    missingId: {
      id = R.id.bFilters;
      // The assignment casts the found view to ImageView, so a view of a different class under
      // bFilters throws ClassCastException here rather than being reported as missing.
      ImageView filters = ViewBindings.findChildViewById(rootView, R.id.bFilters);
      if (filters == null) {
        break missingId;
      }

      id = R.id.fabRandom;
      FloatingActionButton fabRandom = ViewBindings.findChildViewById(rootView, R.id.fabRandom);
      if (fabRandom == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.llMain);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rlFilterContainer;
      RelativeLayout filterContainer = ViewBindings.findChildViewById(rootView, R.id.rlFilterContainer);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.rlFilterExpander;
      RelativeLayout filterExpander = ViewBindings.findChildViewById(rootView, R.id.rlFilterExpander);
      if (filterExpander == null) {
        break missingId;
      }

      id = R.id.rvResults;
      RecyclerView results = ViewBindings.findChildViewById(rootView, R.id.rvResults);
      if (results == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, R.id.swipeContainer);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tvFilters;
      TextView filtersTitle = ViewBindings.findChildViewById(rootView, R.id.tvFilters);
      if (filtersTitle == null) {
        break missingId;
      }

      id = R.id.ucFilter;
      UcFilterWorkouts filter = ViewBindings.findChildViewById(rootView, R.id.ucFilter);
      if (filter == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new WorkoutsTabBrowseBinding((CoordinatorLayout) rootView, filters, fabRandom,
          mainLayout, loader, filterContainer, filterExpander, results, swipeContainer, filtersTitle,
          filter);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
