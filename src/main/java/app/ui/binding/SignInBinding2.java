/*
 * Binds the sign-in screen's outer layout: an app bar, a collapsing toolbar layout, a toolbar, a
 * backdrop image, an app name text and an included content view. Both inflate overloads build
 * R.layout.activity_signin and pass the root to bind. bind finds each child by ID and wraps the
 * content view in a nested SignInBinding, so the inner layout's fields are reached through
 * content. The first missing view stops binding with its resource name, and the root must be a
 * RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class SignInBinding2 {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Binding of the inner layout, while this class covers the outer one; the view with ID content
   * must carry views that SignInBinding.bind can resolve.
   */
  @NonNull
  public final SignInBinding content;

  @NonNull
  public final Toolbar toolbar;

  private SignInBinding2(@NonNull RelativeLayout rootView, @NonNull SignInBinding content,
      @NonNull ImageView backdrop, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Toolbar toolbar,
      @NonNull TextView appName) {
    this.rootView = rootView;
    this.content = content;
    this.backdrop = backdrop;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.toolbar = toolbar;
    this.appName = appName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand below, so bind always receives the layout root; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding2 bind(@NonNull View rootView) {
    // On a break this still holds the ID of the view that was not found.
    int id;
    missingId: {
      // The included content is checked first, and its nested bind runs before any app bar view is
      // looked up.
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The found content view, not this layout's root, is passed on, so SignInBinding resolves
      // its IDs within the included subtree.
      SignInBinding binding_content = SignInBinding.bind(content);

      id = R.id.ivBackDrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.main_appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast to RelativeLayout and the nested binding is stored
      // in place of the raw content view.
      return new SignInBinding2((RelativeLayout) rootView, binding_content, backdrop, appBar,
          collapsingToolbar, toolbar, appName);
    }
    // Reached only by break; the message gives the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
