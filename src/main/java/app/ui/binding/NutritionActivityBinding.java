/*
 * Binds the nutrition entry layout rooted in a NestedScrollView: two wheel pickers, kcal and
 * protein texts, a comment EditText with a TextInputLayout, and OK and Cancel buttons. Both
 * inflate overloads build R.layout.activity_nutrition and hand the root to bind. bind finds the
 * eight children by ID in a fixed order and throws naming the first one missing. The private
 * constructor leaves inflate and bind as the only ways to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import antistatic.spinnerwheel.WheelVerticalView;

import com.google.android.material.textfield.TextInputLayout;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class NutritionActivityBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancel;

  /**
   * Found by its own ID, separately from commentLayout, so both views must exist in the layout.
   */
  @NonNull
  public final EditText comment;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final TextView kcal;

  @NonNull
  public final WheelVerticalView majorPicker;

  @NonNull
  public final WheelVerticalView minorPicker;

  @NonNull
  public final Button ok;

  @NonNull
  public final TextView protein;

  /**
   * The arguments follow bind's lookup order, which differs from the field declaration order; both
   * buttons come first.
   */
  private NutritionActivityBinding(@NonNull NestedScrollView rootView, @NonNull Button cancel,
      @NonNull Button ok, @NonNull EditText comment, @NonNull WheelVerticalView majorPicker,
      @NonNull WheelVerticalView minorPicker, @NonNull TextInputLayout commentLayout,
      @NonNull TextView kcal, @NonNull TextView protein) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.comment = comment;
    this.majorPicker = majorPicker;
    this.minorPicker = minorPicker;
    this.commentLayout = commentLayout;
    this.kcal = kcal;
    this.protein = protein;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NutritionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below by addView rather than by the inflater, so the view passed
    // to bind is always the layout root.
    View root = inflater.inflate(R.layout.activity_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bCancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.bOk;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditText comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The two wheel pickers have separate IDs and each is required; a layout missing either one
      // fails here.
      id = R.id.npMajor;
      WheelVerticalView majorPicker = ViewBindings.findChildViewById(rootView, id);
      if (majorPicker == null) {
        break missingId;
      }

      id = R.id.npMinor;
      WheelVerticalView minorPicker = ViewBindings.findChildViewById(rootView, id);
      if (minorPicker == null) {
        break missingId;
      }

      id = R.id.tiComment;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.tvKcal;
      TextView kcal = ViewBindings.findChildViewById(rootView, id);
      if (kcal == null) {
        break missingId;
      }

      id = R.id.tvProtein;
      TextView protein = ViewBindings.findChildViewById(rootView, id);
      if (protein == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast requires the root to be a NestedScrollView.
      return new NutritionActivityBinding((NestedScrollView) rootView, cancel, ok, comment,
          majorPicker, minorPicker, commentLayout, kcal, protein);
    }
    // Reached only by break; the message carries the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
