/*
 * Holds typed references to the fragment_rating layout: a jump control, left and right controls, a
 * loader, a pager, and the root itself as container. Only the three-argument inflate is defined,
 * and it always hands its root to bind. bind looks the views up in order and throws naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;

public final class FragmentRatingBinding {
  private final LinearLayout rootView;

  public final TextView jumpButton;

  public final ImageView leftButton;

  public final ImageView rightButton;

  public final UcLoader loader;

  /**
   * This is the root LinearLayout itself rather than a looked-up child, so it is always the same
   * object that getRoot returns.
   */
  public final LinearLayout container;

  public final CustomViewPager pager;

  private FragmentRatingBinding(LinearLayout rootView, TextView jumpButton, ImageView leftButton,
      ImageView rightButton, UcLoader loader, LinearLayout container, CustomViewPager pager) {
    this.rootView = rootView;
    this.jumpButton = jumpButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.loader = loader;
    this.container = container;
    this.pager = pager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentRatingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that the layout root is returned; a true attachToParent
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRatingBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the first view not found; for example, if both
    // bLeft and pager are absent, bLeft is named.
    missingId: {
      id = R.id.bJump;
      TextView jumpButton = ViewBindings.findChildViewById(rootView, R.id.bJump);
      if (jumpButton == null) {
        break missingId;
      }

      id = R.id.bLeft;
      ImageView leftButton = ViewBindings.findChildViewById(rootView, R.id.bLeft);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.bRight;
      ImageView rightButton = ViewBindings.findChildViewById(rootView, R.id.bRight);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        break missingId;
      }

      // The cast runs before the pager lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when pager is missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        break missingId;
      }

      return new FragmentRatingBinding((LinearLayout) rootView, jumpButton, leftButton, rightButton,
          loader, container, pager);
    }
    // The message names the missing view by its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
