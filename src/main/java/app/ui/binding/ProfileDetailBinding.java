/*
 * Binds the uc_profile_detail layout: inflate builds the view tree and bind finds its two text
 * views by id, returning an object that holds them. If either view is absent, bind throws with
 * that view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ProfileDetailBinding {
  private final LinearLayout rootView;

  public final TextView numberText;

  public final TextView titleText;

  private ProfileDetailBinding(LinearLayout rootView, TextView numberText, TextView titleText) {
    this.rootView = rootView;
    this.numberText = numberText;
    this.titleText = titleText;
  }

  /**
   * When attachToParent is true, parent must be non-null. The view is added to the parent before
   * bind checks its children.
   */
  public static ProfileDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tvNumber is looked up before tvTitle, so when both are absent the message names tvNumber.
   */
  public static ProfileDetailBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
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

      // Reached only when both lookups succeeded. The root is cast to LinearLayout here, after its
      // children were found.
      return new ProfileDetailBinding((LinearLayout) rootView, numberText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
