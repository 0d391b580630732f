/*
 * Binds the enrolled-program screen of the activity_program_enrolled layout. The layout has a
 * NestedScrollView root holding reschedule and start buttons, an image, the program LinearLayout,
 * a progress bar, five text views and a ListItemWorkoutSchedule. inflate builds the layout and
 * passes its root to bind. bind finds the eleven views under that root in a fixed order and builds
 * the binding only when every one is present; otherwise it throws a NullPointerException naming
 * the first missing id. Callers read the views through public final fields, and the root is
 * private behind getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.briravio.streetworkoutrankmanager.ui.schedule.ListItemWorkoutSchedule;
import com.nau.streetworkoutrankmanager.R;

public final class ProgramEnrolledBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button rescheduleButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout programLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView nextWorkout;

  @NonNull
  public final TextView programName;

  @NonNull
  public final TextView rescheduleDescription;

  @NonNull
  public final TextView scheduleTitle;

  /**
   * Typed as the custom ListItemWorkoutSchedule, so callers reach that class's own methods without
   * a cast.
   */
  @NonNull
  public final ListItemWorkoutSchedule workoutItem;

  private ProgramEnrolledBinding(@NonNull NestedScrollView rootView,
      @NonNull Button rescheduleButton,
      @NonNull Button startButton,
      @NonNull ImageView image,
      @NonNull LinearLayout programLayout,
      @NonNull ProgressBar progressBar,
      @NonNull TextView header,
      @NonNull TextView nextWorkout,
      @NonNull TextView programName,
      @NonNull TextView rescheduleDescription,
      @NonNull TextView scheduleTitle,
      @NonNull ListItemWorkoutSchedule workoutItem) {
    this.rootView = rootView;
    this.rescheduleButton = rescheduleButton;
    this.startButton = startButton;
    this.image = image;
    this.programLayout = programLayout;
    this.progressBar = progressBar;
    this.header = header;
    this.nextWorkout = nextWorkout;
    this.programName = programName;
    this.rescheduleDescription = rescheduleDescription;
    this.scheduleTitle = scheduleTitle;
    this.workoutItem = workoutItem;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramEnrolledBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root is neither attached nor given a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramEnrolledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_program_enrolled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramEnrolledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids keep their own spelling, bReshedule and later tvResheduleDesc, while the fields
      // are rescheduleButton and rescheduleDescription; search by id when changing the layout.
      id = R.id.bReshedule;
      Button rescheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      id = R.id.bStart;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llProgram;
      LinearLayout programLayout = ViewBindings.findChildViewById(rootView, id);
      if (programLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tvNextWorkout;
      TextView nextWorkout = ViewBindings.findChildViewById(rootView, id);
      if (nextWorkout == null) {
        break missingId;
      }

      id = R.id.tvProgramName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      id = R.id.tvResheduleDesc;
      TextView rescheduleDescription = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleDescription == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView scheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitle == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type casts the result. A view of another
      // class under ucWorkout raises ClassCastException here rather than the missing-view error.
      id = R.id.ucWorkout;
      ListItemWorkoutSchedule workoutItem = ViewBindings.findChildViewById(rootView, id);
      if (workoutItem == null) {
        break missingId;
      }

      // The root cast needs the layout to start with a NestedScrollView; any other root throws
      // ClassCastException.
      return new ProgramEnrolledBinding((NestedScrollView) rootView, rescheduleButton, startButton, image, programLayout, progressBar, header, nextWorkout, programName, rescheduleDescription, scheduleTitle, workoutItem);
    }
    // getResourceName turns the numeric id left by the break into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
