/*
 * Wraps the activity_workout_norm_options layout, whose fields cover editors, number pickers,
 * switches, rows and labels. inflate creates the view tree, optionally adds it to a parent, and
 * then passes its root to bind. bind searches for twenty-two children in a fixed order and builds
 * the object only when all are found. A missing child ends the search with a NullPointerException
 * naming it, and a child of the wrong class fails its cast. The resulting fields are final and are
 * set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcNumberPicker;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

/**
 * Constructed only inside bind, since the constructor is private.
 */
public final class WorkoutNormOptionsBinding {
  /**
   * The inflated top view, cast to LinearLayout only after every child lookup has succeeded.
   */
  private final LinearLayout rootView;

  /**
   * None of the twenty-two public view fields is null on a built instance, because bind throws
   * before construction when a lookup returns null.
   */
  public final Button doneButton;

  public final EditText durationEdit;

  public final EditText durationMaxEdit;

  public final EditText restDurationEdit;

  public final LinearLayout durationLayout;

  public final UcNumberPicker loadValuePicker;

  public final UcNumberPicker repsPicker;

  public final UcNumberPicker repsMaxPicker;

  public final RelativeLayout durationRow;

  public final RelativeLayout restDurationRow;

  public final SwitchCompat isToFailureSwitch;

  public final SwitchCompat noRestSwitch;

  public final SwitchCompat setMinimumSwitch;

  public final SwitchCompat useDefaultRestSwitch;

  public final TextView durationLabel;

  public final TextView restLabel;

  public final TextView restDurationLabel;

  public final TextView titleText;

  public final TextView distanceUnitText;

  public final TextView repsUnitText;

  public final TextView timeUnitText;

  public final TextView weightUnitText;

  /**
   * Stores the arguments without checking them; bind has already rejected nulls.
   */
  private WorkoutNormOptionsBinding(LinearLayout rootView, Button doneButton,
      EditText durationEdit, EditText durationMaxEdit, EditText restDurationEdit,
      LinearLayout durationLayout, UcNumberPicker loadValuePicker, UcNumberPicker repsPicker,
      UcNumberPicker repsMaxPicker, RelativeLayout durationRow, RelativeLayout restDurationRow,
      SwitchCompat isToFailureSwitch, SwitchCompat noRestSwitch, SwitchCompat setMinimumSwitch,
      SwitchCompat useDefaultRestSwitch, TextView durationLabel, TextView restLabel,
      TextView restDurationLabel, TextView titleText, TextView distanceUnitText,
      TextView repsUnitText, TextView timeUnitText, TextView weightUnitText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.durationEdit = durationEdit;
    this.durationMaxEdit = durationMaxEdit;
    this.restDurationEdit = restDurationEdit;
    this.durationLayout = durationLayout;
    this.loadValuePicker = loadValuePicker;
    this.repsPicker = repsPicker;
    this.repsMaxPicker = repsMaxPicker;
    this.durationRow = durationRow;
    this.restDurationRow = restDurationRow;
    this.isToFailureSwitch = isToFailureSwitch;
    this.noRestSwitch = noRestSwitch;
    this.setMinimumSwitch = setMinimumSwitch;
    this.useDefaultRestSwitch = useDefaultRestSwitch;
    this.durationLabel = durationLabel;
    this.restLabel = restLabel;
    this.restDurationLabel = restDurationLabel;
    this.titleText = titleText;
    this.distanceUnitText = distanceUnitText;
    this.repsUnitText = repsUnitText;
    this.timeUnitText = timeUnitText;
    this.weightUnitText = weightUnitText;
  }

  /**
   * Returns the root given to bind, which for inflate is the freshly inflated layout.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout parameters for the root, so its layout
   * attributes from the XML are not applied.
   */
  public static WorkoutNormOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WorkoutNormOptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for building layout parameters, and attaching is done by hand
    // below. A null parent with attachToParent set to true makes addView throw.
    View root = inflater.inflate(R.layout.activity_workout_norm_options, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind checks the children, so it remains attached even if
      // bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching, and the first null result jumps past the
   * constructor call with id still set. For example, if npReps and tvUWeight are both missing, the
   * message names npReps, the seventh lookup, and the fifteen lookups after it never run.
   * Reordering the lookups changes which missing view gets reported.
   */
  public static WorkoutNormOptionsBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bDone;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.etDuration;
      EditText durationEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (durationEdit == null) {
        break missingId;
      }

      id = R.id.etDurationMax;
      EditText durationMaxEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (durationMaxEdit == null) {
        break missingId;
      }

      id = R.id.etRestDuration;
      EditText restDurationEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (restDurationEdit == null) {
        break missingId;
      }

      id = R.id.llDuration;
      LinearLayout durationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.npLoadValue;
      UcNumberPicker loadValuePicker = (UcNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (loadValuePicker == null) {
        break missingId;
      }

      id = R.id.npReps;
      UcNumberPicker repsPicker = (UcNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (repsPicker == null) {
        break missingId;
      }

      id = R.id.npRepsMax;
      UcNumberPicker repsMaxPicker = (UcNumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (repsMaxPicker == null) {
        break missingId;
      }

      id = R.id.rlDuration;
      RelativeLayout durationRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (durationRow == null) {
        break missingId;
      }

      id = R.id.rlRestDuration;
      RelativeLayout restDurationRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (restDurationRow == null) {
        break missingId;
      }

      id = R.id.svIsToFailure;
      SwitchCompat isToFailureSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (isToFailureSwitch == null) {
        break missingId;
      }

      id = R.id.svNoRest;
      SwitchCompat noRestSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (noRestSwitch == null) {
        break missingId;
      }

      id = R.id.svSetMinimum;
      SwitchCompat setMinimumSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (setMinimumSwitch == null) {
        break missingId;
      }

      id = R.id.svUseDefaultRest;
      SwitchCompat useDefaultRestSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (useDefaultRestSwitch == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView durationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      id = R.id.tvRest;
      TextView restLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restLabel == null) {
        break missingId;
      }

      id = R.id.tvRestDuration;
      TextView restDurationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (restDurationLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUDistance;
      TextView distanceUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distanceUnitText == null) {
        break missingId;
      }

      id = R.id.tvUReps;
      TextView repsUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repsUnitText == null) {
        break missingId;
      }

      id = R.id.tvUTime;
      TextView timeUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeUnitText == null) {
        break missingId;
      }

      id = R.id.tvUWeight;
      TextView weightUnitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weightUnitText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned views. A root that is not a LinearLayout
      // fails here with ClassCastException.
      return new WorkoutNormOptionsBinding((LinearLayout) rootView, doneButton, durationEdit,
          durationMaxEdit, restDurationEdit, durationLayout, loadValuePicker, repsPicker,
          repsMaxPicker, durationRow, restDurationRow, isToFailureSwitch, noRestSwitch,
          setMinimumSwitch, useDefaultRestSwitch, durationLabel, restLabel, restDurationLabel,
          titleText, distanceUnitText, repsUnitText, timeUnitText, weightUnitText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Bind either returns a complete object or throws, so callers never receive a binding with
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
