/*
 * Binds the uc_like_counter layout, a like icon and a count text, into a parent view that becomes
 * the binding's root. Unlike the other inflate methods, this one attaches the layout's views to
 * the parent at once and then binds the parent itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class UcLikeCounterBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likedCount;

  private UcLikeCounterBinding(@NonNull View rootView,
      @NonNull ImageView likeIcon,
      @NonNull TextView likedCount) {
    this.rootView = rootView;
    this.likeIcon = likeIcon;
    this.likedCount = likedCount;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UcLikeCounterBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null root, this inflate call attaches the inflated views to parent, so ivLike and
    // tvLiked are then found under parent.
    inflater.inflate(R.layout.uc_like_counter, parent);
    return bind(parent);
  }

  @NonNull
  public static UcLikeCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLike;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.tvLiked;
      TextView likedCount = ViewBindings.findChildViewById(rootView, id);
      if (likedCount == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container holding both ids can be
      // bound.
      return new UcLikeCounterBinding(rootView, likeIcon, likedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
