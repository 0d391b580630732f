/*
 * Inflates or wraps the calendar_day_check_box layout and exposes its single required check box,
 * cbDay, under a LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class CalendarDayCheckBoxBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox dayCheckBox;

  private CalendarDayCheckBoxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dayCheckBox) {
    this.rootView = rootView;
    this.dayCheckBox = dayCheckBox;
  }

  @NonNull
  public static CalendarDayCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root, not parent, is returned, then attaches by hand;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cbDay;
      CheckBox dayCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (dayCheckBox == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after cbDay is found, so a root of another type throws
      // ClassCastException.
      return new CalendarDayCheckBoxBinding((LinearLayout) rootView, dayCheckBox);
    }
    // Reached only when cbDay is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
