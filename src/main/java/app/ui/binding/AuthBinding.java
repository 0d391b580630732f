/*
 * Holds typed references to the views of the activity_auth layout, whose root is a RelativeLayout:
 * sign-in, sign-up and skip buttons, a footer LinearLayout and an agree text. inflate creates the
 * layout and delegates to bind. bind finds each of the five children by id and either builds the
 * object or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class AuthBinding {
  /**
   * The object given to bind, narrowed to RelativeLayout; bind throws ClassCastException if the
   * layout root has another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView agreeText;

  private AuthBinding(@NonNull RelativeLayout rootView, @NonNull Button signInButton,
      @NonNull Button signUpButton, @NonNull Button skipButton,
      @NonNull LinearLayout footerLayout, @NonNull TextView agreeText) {
    this.rootView = rootView;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.skipButton = skipButton;
    this.footerLayout = footerLayout;
    this.agreeText = agreeText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never handed to the inflater. With attach left false the call returns the new
    // root, which bind requires, instead of the parent; addView below does the attaching when
    // asked.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's identifier. A
    // successful run returns from inside the block, so falling past it is the only path to the
    // throw.
    missingId: {
      id = R.id.bSignIn;
      Button signInButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.bSignUp;
      Button signUpButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.bSkip;
      Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The footer layout is looked up only after all three buttons, so if a button and the footer
      // are both absent, the button's id is the one reported.
      id = R.id.llFooterButtons;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView agreeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      return new AuthBinding((RelativeLayout) rootView, signInButton, signUpButton, skipButton,
          footerLayout, agreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
