/*
 * Holds the value input, the minus and plus floating action buttons and the title of one
 * uc_number_picker layout. inflate builds the tree detached, adds it to parent only on request,
 * and always passes the root to bind. bind checks the four ids in order and throws naming the
 * first one missing. Otherwise it casts the root to RelativeLayout and returns the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nau.streetworkoutrankmanager.R;

public final class UcNumberPickerBinding {
  private final RelativeLayout rootView;

  public final EditText valueInput;

  public final FloatingActionButton minusButton;

  public final FloatingActionButton plusButton;

  public final TextView titleView;

  private UcNumberPickerBinding(RelativeLayout rootView, EditText valueInput,
      FloatingActionButton minusButton, FloatingActionButton plusButton, TextView titleView) {
    this.rootView = rootView;
    this.valueInput = valueInput;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.titleView = titleView;
  }

  public static UcNumberPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that the layout root is returned, with parent supplying
    // layout params only.
    View root = inflater.inflate(R.layout.uc_number_picker, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UcNumberPickerBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break names the first missing view; for example,
    // with both fabMinus and tvTitle absent, fabMinus is reported.
    missingId: {
      id = R.id.etValue;
      EditText valueInput = ViewBindings.findChildViewById(rootView, R.id.etValue);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.fabMinus;
      FloatingActionButton minusButton = ViewBindings.findChildViewById(rootView, R.id.fabMinus);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.fabPlus;
      FloatingActionButton plusButton = ViewBindings.findChildViewById(rootView, R.id.fabPlus);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast happens only after all four lookups
      // succeed.
      return new UcNumberPickerBinding((RelativeLayout) rootView, valueInput, minusButton, plusButton,
          titleView);
    }
    // The message names the missing view by its readable resource name rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
