/*
 * Binds the sign-up screen's outer layout from R.layout.activity_signup: an app bar, a collapsing
 * toolbar layout, a toolbar, a backdrop image, an app name text and an included content view. bind
 * resolves each child by ID and wraps the content view in a LoginBinding, so the included layout's
 * fields are reached through content. Inflation, lookup order and the missing-view error follow
 * the same pattern as SignInBinding2, and the root must be a RelativeLayout.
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


public final class SignUpBinding {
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
   * The included content is bound as a LoginBinding, so the view with ID content must carry the
   * views that LoginBinding.bind looks up.
   */
  @NonNull
  public final LoginBinding content;

  @NonNull
  public final Toolbar toolbar;

  private SignUpBinding(@NonNull RelativeLayout rootView, @NonNull LoginBinding content,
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
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView below does, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves the failing ID here for the error message.
    int id;
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Only the included subtree is handed to LoginBinding.bind, and this runs before the app bar
      // lookups that follow.
      LoginBinding binding_content = LoginBinding.bind(content);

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

      // Every lookup succeeded; the cast needs a RelativeLayout root, and content holds the nested
      // binding rather than the raw view.
      return new SignUpBinding((RelativeLayout) rootView, binding_content, backdrop, appBar,
          collapsingToolbar, toolbar, appName);
    }
    // Reached only through a break; the int ID becomes its resource name so the exception names
    // the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
