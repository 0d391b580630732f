/*
 * Binds one row of the listitem_session_exercise_choose layout, whose root is itself a
 * CheckableRelativeLayout holding a radio button and two text views. inflate builds the row and
 * passes it to bind. bind checks the root's class, finds the three children by id, and throws with
 * the first missing id's name if any is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.ui.uiextensions.CheckableRelativeLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.InertRadioButton;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class SessionExerciseChooseBinding {
  /**
   * Holds the same view as checkableLayout; only checkableLayout is public.
   */
  private final CheckableRelativeLayout rootLayout;

  public final CheckableRelativeLayout checkableLayout;

  public final InertRadioButton radioButton;

  public final TextView numberText;

  public final TextView titleText;

  private SessionExerciseChooseBinding(CheckableRelativeLayout rootLayout,
      CheckableRelativeLayout checkableLayout, InertRadioButton radioButton, TextView numberText,
      TextView titleText) {
    this.rootLayout = rootLayout;
    this.checkableLayout = checkableLayout;
    this.radioButton = radioButton;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  public static SessionExerciseChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_session_exercise_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SessionExerciseChooseBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The checkable layout is the root itself, so it is cast rather than looked up. This cast
      // runs before any lookup, so a root of another class fails at once with ClassCastException,
      // not with the missing-view message.
      CheckableRelativeLayout checkableLayout = (CheckableRelativeLayout) rootView;

      // rdBtn is checked first, so when it and tvTitle are both absent the message names rdBtn.
      id = R.id.rdBtn;
      InertRadioButton radioButton = (InertRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is passed twice, once for each of the two fields that refer to it.
      return new SessionExerciseChooseBinding((CheckableRelativeLayout) rootView, checkableLayout,
          radioButton, numberText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
