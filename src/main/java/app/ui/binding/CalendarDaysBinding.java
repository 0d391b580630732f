/*
 * Holds ready references to the root and ten child views of the activity_calendar_days layout, so
 * callers reach them without repeated lookups. inflate builds the view tree and passes its root to
 * bind, and bind can also be called on a root that already exists. bind finds each child by id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find. It builds
 * the binding only when every lookup succeeds, so a binding never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.RecyclerTabLayout;
import com.nau.streetworkoutrankmanager.R;

public final class CalendarDaysBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; every other field was found beneath it, so
   * all of them belong to this one tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton measureButton;

  @NonNull
  public final FloatingActionButton noteButton;

  @NonNull
  public final FloatingActionButton nutritionButton;

  @NonNull
  public final FloatingActionButton workoutButton;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerTabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager viewPager;

  private CalendarDaysBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton measureButton, @NonNull FloatingActionButton noteButton,
      @NonNull FloatingActionButton nutritionButton, @NonNull FloatingActionButton workoutButton,
      @NonNull LinearLayout footer, @NonNull RecyclerTabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull TextView title, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.measureButton = measureButton;
    this.noteButton = noteButton;
    this.nutritionButton = nutritionButton;
    this.workoutButton = workoutButton;
    this.footer = footer;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.title = title;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent from which to create layout params for the new
   * root, and the root is not attached to anything.
   */
  @NonNull
  public static CalendarDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with false, so it returns the inflated root itself and not the
   * parent; the root is then added by hand if asked. Passing parent still lets the inflater size
   * the root for that parent. When attachToParent is true, parent must not be null.
   */
  @NonNull
  public static CalendarDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_calendar_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order of the fields, and the first miss ends the search: if both bNote
   * and tabs were absent, id holds bNote when the break happens, so only bNote is named in the
   * exception.
   */
  @NonNull
  public static CalendarDaysBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block, skips the constructor call, and falls through to
    // the code below that turns id into a name.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below rootView. The result is cast to the declared local type,
      // so a view with this id but of another class throws ClassCastException here rather than
      // being treated as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bMeasure;
      FloatingActionButton measureButton = ViewBindings.findChildViewById(rootView, R.id.bMeasure);
      if (measureButton == null) {
        break missingId;
      }

      id = R.id.bNote;
      FloatingActionButton noteButton = ViewBindings.findChildViewById(rootView, R.id.bNote);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.bNutrition;
      FloatingActionButton nutritionButton = ViewBindings.findChildViewById(rootView, R.id.bNutrition);
      if (nutritionButton == null) {
        break missingId;
      }

      id = R.id.bWorkout;
      FloatingActionButton workoutButton = ViewBindings.findChildViewById(rootView, R.id.bWorkout);
      if (workoutButton == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.llFooter);
      if (footer == null) {
        break missingId;
      }

      id = R.id.tabs;
      RecyclerTabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAddEventTitle;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tvAddEventTitle);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root is cast last, so a root that is not a
      // RelativeLayout fails with ClassCastException and not with the missing-view message.
      return new CalendarDaysBinding((RelativeLayout) rootView, appBar, measureButton, noteButton,
          nutritionButton, workoutButton, footer, tabs, toolbar, title, viewPager);
    }
    // id still holds the lookup that failed, because each step sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
