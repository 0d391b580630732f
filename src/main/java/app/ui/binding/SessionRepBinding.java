/*
 * Binds the activity_session_rep form, whose root is a NestedScrollView. inflate hands the
 * inflated root to bind. bind resolves ten required views in a fixed order: cancel and OK buttons,
 * two edit texts, two horizontal wheels, two spinners, a duration picker and a weight picker. The
 * first missing id stops binding with a NullPointerException, and getRoot returns the scroll view
 * for the activity.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import antistatic.spinnerwheel.WheelHorizontalView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDoublePicker;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcDurationPicker;
import com.nau.streetworkoutrankmanager.R;

public final class SessionRepBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final EditText durationEdit;

  @NonNull
  public final EditText loadValueEdit;

  /**
   * The wheel found under npLoadDistance. It shares the WheelHorizontalView type with repsPicker
   * but is looked up by a different id.
   */
  @NonNull
  public final WheelHorizontalView loadDistancePicker;

  @NonNull
  public final WheelHorizontalView repsPicker;

  @NonNull
  public final Spinner loadSpinner;

  @NonNull
  public final Spinner valueSpinner;

  @NonNull
  public final UcDurationPicker durationPicker;

  /**
   * The picker found under weightPicker, whose id, unlike the others, carries no type prefix.
   */
  @NonNull
  public final UcDoublePicker weightPicker;

  private SessionRepBinding(@NonNull NestedScrollView root, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull EditText durationEdit, @NonNull EditText loadValueEdit,
      @NonNull WheelHorizontalView loadDistancePicker, @NonNull WheelHorizontalView repsPicker,
      @NonNull Spinner loadSpinner, @NonNull Spinner valueSpinner,
      @NonNull UcDurationPicker durationPicker, @NonNull UcDoublePicker weightPicker) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.durationEdit = durationEdit;
    this.loadValueEdit = loadValueEdit;
    this.loadDistancePicker = loadDistancePicker;
    this.repsPicker = repsPicker;
    this.loadSpinner = loadSpinner;
    this.valueSpinner = valueSpinner;
    this.durationPicker = durationPicker;
    this.weightPicker = weightPicker;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the caller decides where the root goes.
   */
  @NonNull
  public static SessionRepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SessionRepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached first so that bind always receives the layout root itself. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_session_rep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionRepBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor call to the reporting code, leaving id on the first
    // absent view.
    missingId: {
      id = R.id.bCancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.bOk;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.etDuration;
      EditText durationEdit = ViewBindings.findChildViewById(rootView, id);
      if (durationEdit == null) {
        break missingId;
      }

      id = R.id.etLoadValue;
      EditText loadValueEdit = ViewBindings.findChildViewById(rootView, id);
      if (loadValueEdit == null) {
        break missingId;
      }

      id = R.id.npLoadDistance;
      // The two wheels come from a different library than the platform widgets but go through the
      // same generic lookup. A view of the wrong type under this id would throw ClassCastException
      // instead.
      WheelHorizontalView loadDistancePicker = ViewBindings.findChildViewById(rootView, id);
      if (loadDistancePicker == null) {
        break missingId;
      }

      id = R.id.npReps;
      WheelHorizontalView repsPicker = ViewBindings.findChildViewById(rootView, id);
      if (repsPicker == null) {
        break missingId;
      }

      id = R.id.spLoad;
      Spinner loadSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadSpinner == null) {
        break missingId;
      }

      id = R.id.spValue;
      Spinner valueSpinner = ViewBindings.findChildViewById(rootView, id);
      if (valueSpinner == null) {
        break missingId;
      }

      id = R.id.ucDuration;
      // The duration picker and the weight picker are custom controls, checked after both
      // spinners.
      UcDurationPicker durationPicker = ViewBindings.findChildViewById(rootView, id);
      if (durationPicker == null) {
        break missingId;
      }

      id = R.id.weightPicker;
      UcDoublePicker weightPicker = ViewBindings.findChildViewById(rootView, id);
      if (weightPicker == null) {
        break missingId;
      }

      // All ten lookups succeeded; the NestedScrollView cast is the last step that can still fail.
      return new SessionRepBinding((NestedScrollView) rootView, cancelButton, okButton, durationEdit,
          loadValueEdit, loadDistancePicker, repsPicker, loadSpinner, valueSpinner, durationPicker,
          weightPicker);
    }
    // For example, if etLoadValue is missing, the buttons and etDuration resolve, and the message
    // names etLoadValue, not any later id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
