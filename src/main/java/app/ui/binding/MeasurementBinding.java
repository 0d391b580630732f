/*
 * Binds the activity_measurement screen, whose root is a NestedScrollView. Callers can inflate it
 * with or without a parent, and both inflate overloads end in bind. bind resolves the cancel and
 * OK buttons, the value picker, the measurement spinner and the title. getRoot returns the scroll
 * view, for example to pass to an activity as its content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcDoublePicker;
import com.nau.streetworkoutrankmanager.R;

public final class MeasurementBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final UcDoublePicker valuePicker;

  @NonNull
  public final Spinner measurementSpinner;

  @NonNull
  public final TextView measurementTitle;

  private MeasurementBinding(@NonNull NestedScrollView root, @NonNull Button cancelButton,
      @NonNull Button okButton, @NonNull UcDoublePicker valuePicker,
      @NonNull Spinner measurementSpinner, @NonNull TextView measurementTitle) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.valuePicker = valuePicker;
    this.measurementSpinner = measurementSpinner;
    this.measurementTitle = measurementTitle;
  }

  /**
   * Returns the root view that bind cast from the inflated layout; it is the same instance on
   * every call.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root has no parent until the caller
   * adds it.
   */
  @NonNull
  public static MeasurementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, so the manual addView below is the only
    // path that attaches it.
    View root = inflater.inflate(R.layout.activity_measurement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.npValue;
      // The value picker is the custom UcDoublePicker type, found under the npValue id.
      UcDoublePicker valuePicker = ViewBindings.findChildViewById(rootView, id);
      if (valuePicker == null) {
        break missingId;
      }

      id = R.id.spMeasurement;
      Spinner measurementSpinner = ViewBindings.findChildViewById(rootView, id);
      if (measurementSpinner == null) {
        break missingId;
      }

      id = R.id.tvMeasurementTitle;
      TextView measurementTitle = ViewBindings.findChildViewById(rootView, id);
      if (measurementTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last. If the layout root had another type, the child
      // lookups would still run before ClassCastException is thrown.
      return new MeasurementBinding((NestedScrollView) rootView, cancelButton, okButton,
          valuePicker, measurementSpinner, measurementTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
