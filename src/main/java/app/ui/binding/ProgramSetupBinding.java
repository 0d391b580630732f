/*
 * Gives typed access to the root and ten child views of the activity_program_setup layout, with a
 * LinearLayout as the root. Both inflate methods lead to bind, which finds each child by id, stops
 * at the first one that is absent and reports it by its resource name. The constructor is private,
 * so a binding exists only after every lookup has found its view. The fields are final, so a
 * binding always refers to the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ProgramSetupBinding {
  /**
   * The root given to bind, held as a LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstWorkoutButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button timeButton;

  @NonNull
  public final LinearLayout calendar;

  @NonNull
  public final LinearLayout calendarDayCheckers;

  /**
   * Looked up under the id loader. Lookups only search inside this root, so other layouts that use
   * the same id do not interfere.
   */
  @NonNull
  public final UcLoader loader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView chooseTimeText;

  @NonNull
  public final TextView firstWorkoutText;

  @NonNull
  public final TextView headerText;

  private ProgramSetupBinding(@NonNull LinearLayout rootView, @NonNull Button firstWorkoutButton,
      @NonNull Button startButton, @NonNull Button timeButton, @NonNull LinearLayout calendar,
      @NonNull LinearLayout calendarDayCheckers, @NonNull UcLoader loader,
      @NonNull NestedScrollView scrollView, @NonNull TextView chooseTimeText,
      @NonNull TextView firstWorkoutText, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.firstWorkoutButton = firstWorkoutButton;
    this.startButton = startButton;
    this.timeButton = timeButton;
    this.calendar = calendar;
    this.calendarDayCheckers = calendarDayCheckers;
    this.loader = loader;
    this.scrollView = scrollView;
    this.chooseTimeText = chooseTimeText;
    this.firstWorkoutText = firstWorkoutText;
    this.headerText = headerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the inflater returns the root view itself, then calls addView
   * only when attachToParent is set. A true flag with a null parent is not allowed.
   */
  @NonNull
  public static ProgramSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_program_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the field order. For example, if tvChooseTime were absent, the seven lookups
   * before it succeed, id is left at tvChooseTime, and the exception message ends with that
   * resource name. No later view is searched for.
   */
  @NonNull
  public static ProgramSetupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every null result breaks out of this labelled block. Code after the block runs only on
    // failure, because the success path returns from inside the block.
    missingId: {
      id = R.id.bFirstWorkout;
      // The found view is cast to Button by the assignment, so a view with this id of an unrelated
      // class throws ClassCastException instead of returning null.
      Button firstWorkoutButton = ViewBindings.findChildViewById(rootView, R.id.bFirstWorkout);
      if (firstWorkoutButton == null) {
        break missingId;
      }

      id = R.id.bStart;
      Button startButton = ViewBindings.findChildViewById(rootView, R.id.bStart);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.bTime;
      Button timeButton = ViewBindings.findChildViewById(rootView, R.id.bTime);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, R.id.calendar);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.calendarDayCheckers;
      LinearLayout calendarDayCheckers = ViewBindings.findChildViewById(rootView, R.id.calendarDayCheckers);
      if (calendarDayCheckers == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nsMain;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.nsMain);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvChooseTime;
      TextView chooseTimeText = ViewBindings.findChildViewById(rootView, R.id.tvChooseTime);
      if (chooseTimeText == null) {
        break missingId;
      }

      // The id is spelled tvFirtsWorkout in the layout, and the lookup must use that exact id.
      id = R.id.tvFirtsWorkout;
      TextView firstWorkoutText = ViewBindings.findChildViewById(rootView, R.id.tvFirtsWorkout);
      if (firstWorkoutText == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.tvHeader);
      if (headerText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all ten children are found; a root of
      // another type throws ClassCastException at this point.
      return new ProgramSetupBinding((LinearLayout) rootView, firstWorkoutButton, startButton,
          timeButton, calendar, calendarDayCheckers, loader, scrollView, chooseTimeText,
          firstWorkoutText, headerText);
    }
    // Resources.getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
