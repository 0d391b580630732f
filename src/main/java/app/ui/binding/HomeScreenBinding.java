/*
 * Binds an already-inflated home screen view. There is no inflate method here, so the caller
 * creates the view and passes its root to bind. bind checks twelve children by id: four floating
 * action buttons, the program scroller, three list containers and four section titles. It stores
 * them under field names that differ from their layout ids. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nau.streetworkoutrankmanager.R;

public final class HomeScreenBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FloatingActionButton measureButton;

  @NonNull
  public final FloatingActionButton noteButton;

  @NonNull
  public final FloatingActionButton nutritionButton;

  @NonNull
  public final FloatingActionButton addButton;

  /**
   * The horizontal scroller found under hsPrograms, kept apart from activeProgramsContainer, which
   * is the LinearLayout found under llPrograms.
   */
  @NonNull
  public final HorizontalScrollView activeProgramsSection;

  @NonNull
  public final LinearLayout myWorkoutsContainer;

  @NonNull
  public final LinearLayout activeProgramsContainer;

  @NonNull
  public final LinearLayout recentWorkoutsContainer;

  @NonNull
  public final TextView addEventTitle;

  @NonNull
  public final TextView myWorkoutsTitle;

  @NonNull
  public final TextView activeProgramsTitle;

  @NonNull
  public final TextView recentWorkoutsTitle;

  /**
   * Parameters carry the layout id names, and the constructor maps them to the public field names.
   * Keep this mapping in step when adding or reordering views.
   */
  private HomeScreenBinding(@NonNull LinearLayout root, @NonNull FloatingActionButton bMeasure,
      @NonNull FloatingActionButton bNote, @NonNull FloatingActionButton bNutrition,
      @NonNull FloatingActionButton bWorkout, @NonNull HorizontalScrollView hsPrograms,
      @NonNull LinearLayout llMyWorkouts, @NonNull LinearLayout llPrograms,
      @NonNull LinearLayout llRecentWorkouts, @NonNull TextView tvAddEventTitle,
      @NonNull TextView tvMyWorkouts, @NonNull TextView tvPrograms,
      @NonNull TextView tvRecentWorkouts) {
    this.root = root;
    this.measureButton = bMeasure;
    this.noteButton = bNote;
    this.nutritionButton = bNutrition;
    // The button found under bWorkout is exposed as addButton, not under a workout-based name.
    this.addButton = bWorkout;
    this.activeProgramsSection = hsPrograms;
    this.myWorkoutsContainer = llMyWorkouts;
    this.activeProgramsContainer = llPrograms;
    this.recentWorkoutsContainer = llRecentWorkouts;
    this.addEventTitle = tvAddEventTitle;
    this.myWorkoutsTitle = tvMyWorkouts;
    this.activeProgramsTitle = tvPrograms;
    this.recentWorkoutsTitle = tvRecentWorkouts;
  }

  @NonNull
  public static HomeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four buttons are checked first, so when several views are missing the error names the
      // earliest one in this sequence.
      id = R.id.bMeasure;
      FloatingActionButton bMeasure = ViewBindings.findChildViewById(rootView, id);
      if (bMeasure == null) {
        break missingId;
      }

      id = R.id.bNote;
      FloatingActionButton bNote = ViewBindings.findChildViewById(rootView, id);
      if (bNote == null) {
        break missingId;
      }

      id = R.id.bNutrition;
      FloatingActionButton bNutrition = ViewBindings.findChildViewById(rootView, id);
      if (bNutrition == null) {
        break missingId;
      }

      id = R.id.bWorkout;
      FloatingActionButton bWorkout = ViewBindings.findChildViewById(rootView, id);
      if (bWorkout == null) {
        break missingId;
      }

      id = R.id.hsPrograms;
      // A missing hsPrograms stops binding even if llPrograms is present, because every view in
      // this sequence is required.
      HorizontalScrollView hsPrograms = ViewBindings.findChildViewById(rootView, id);
      if (hsPrograms == null) {
        break missingId;
      }

      id = R.id.llMyWorkouts;
      LinearLayout llMyWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (llMyWorkouts == null) {
        break missingId;
      }

      id = R.id.llPrograms;
      LinearLayout llPrograms = ViewBindings.findChildViewById(rootView, id);
      if (llPrograms == null) {
        break missingId;
      }

      id = R.id.llRecentWorkouts;
      LinearLayout llRecentWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (llRecentWorkouts == null) {
        break missingId;
      }

      id = R.id.tvAddEventTitle;
      TextView tvAddEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEventTitle == null) {
        break missingId;
      }

      id = R.id.tvMyWorkouts;
      TextView tvMyWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWorkouts == null) {
        break missingId;
      }

      id = R.id.tvPrograms;
      TextView tvPrograms = ViewBindings.findChildViewById(rootView, id);
      if (tvPrograms == null) {
        break missingId;
      }

      id = R.id.tvRecentWorkouts;
      TextView tvRecentWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentWorkouts == null) {
        break missingId;
      }

      // The LinearLayout cast only happens after all twelve lookups succeed. A root of the wrong
      // type therefore throws ClassCastException only when every child was found.
      return new HomeScreenBinding((LinearLayout) rootView, bMeasure, bNote, bNutrition, bWorkout,
          hsPrograms, llMyWorkouts, llPrograms, llRecentWorkouts, tvAddEventTitle, tvMyWorkouts,
          tvPrograms, tvRecentWorkouts);
    }
    // Only one id is ever reported: the one being looked up when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
