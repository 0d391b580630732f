/*
 * Gives typed access to the activity_program_settings layout: three buttons, four check boxes, a
 * NestedScrollView and two text views under a LinearLayout root. inflate inflates the layout and
 * calls bind. bind looks up all ten children in a fixed order and builds the object only when
 * every one exists. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent id. The class sets no listeners or values; it only exposes the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ProgramSettingsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leaveProgramButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button timeButton;

  /**
   * Holds the view with id cb15Minutes.
   */
  @NonNull
  public final CheckBox fifteenMinutesBox;

  @NonNull
  public final CheckBox exactBox;

  @NonNull
  public final CheckBox oneDayBox;

  @NonNull
  public final CheckBox oneHourBox;

  /**
   * Looked up by id nsMain as a descendant, unlike WorkoutSessionTabBinding, where the scroll view
   * field is the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final TextView timeText;

  private ProgramSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button leaveProgramButton, @NonNull Button saveButton, @NonNull Button timeButton,
      @NonNull CheckBox fifteenMinutesBox, @NonNull CheckBox exactBox, @NonNull CheckBox oneDayBox,
      @NonNull CheckBox oneHourBox, @NonNull NestedScrollView scrollView,
      @NonNull TextView notifyText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.leaveProgramButton = leaveProgramButton;
    this.saveButton = saveButton;
    this.timeButton = timeButton;
    this.fifteenMinutesBox = fifteenMinutesBox;
    this.exactBox = exactBox;
    this.oneDayBox = oneDayBox;
    this.oneHourBox = oneHourBox;
    this.scrollView = scrollView;
    this.notifyText = notifyText;
    this.timeText = timeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that the inflater returns the root; attaching, when asked, is
    // done separately below with addView.
    View root = inflater.inflate(R.layout.activity_program_settings, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Every assignment to id comes before its lookup, so a break leaves id naming the failed view.
    // For instance, if only tvNotify is missing, the first eight lookups succeed, tvNotify returns
    // null, id is R.id.tvNotify, and tvTime is never searched.
    missingId: {
      id = R.id.bLeaveProgram;
      // The cast throws ClassCastException if bLeaveProgram exists but is not a Button; the null
      // check below covers only absence.
      Button leaveProgramButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (leaveProgramButton == null) {
        break missingId;
      }

      id = R.id.bSave;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.bTime;
      Button timeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (timeButton == null) {
        break missingId;
      }

      id = R.id.cb15Minutes;
      CheckBox fifteenMinutesBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (fifteenMinutesBox == null) {
        break missingId;
      }

      id = R.id.cbExact;
      CheckBox exactBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (exactBox == null) {
        break missingId;
      }

      id = R.id.cbOneDay;
      CheckBox oneDayBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (oneDayBox == null) {
        break missingId;
      }

      id = R.id.cbOneHour;
      CheckBox oneHourBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (oneHourBox == null) {
        break missingId;
      }

      id = R.id.nsMain;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvNotify;
      TextView notifyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found views; rootView must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ProgramSettingsBinding((LinearLayout) rootView, leaveProgramButton, saveButton,
          timeButton, fifteenMinutesBox, exactBox, oneDayBox, oneHourBox, scrollView, notifyText,
          timeText);
    }
    // Converts the failing id to its resource name for the message, so the report shows the name,
    // such as tvNotify, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
