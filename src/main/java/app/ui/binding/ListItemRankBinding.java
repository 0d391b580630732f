/*
 * Holds typed references to the five views of one listitem_rank row: an update indicator, an
 * image, a text container, and name and progress text views. inflate creates the row and always
 * binds it. bind checks each id in order and throws on the first one that is missing, so the
 * fields are never null. No method here returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ListItemRankBinding {
  /**
   * The row root, cast to RelativeLayout in bind.
   */
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so a view of any class under isUpdatedIcon satisfies the lookup.
   */
  public final View isUpdatedIcon;

  public final ImageView imageView;

  public final RelativeLayout textContainer;

  public final TextView nameView;

  public final TextView progressView;

  private ListItemRankBinding(RelativeLayout rootView, View isUpdatedIcon, ImageView imageView,
      RelativeLayout textContainer, TextView nameView, TextView progressView) {
    this.rootView = rootView;
    this.isUpdatedIcon = isUpdatedIcon;
    this.imageView = imageView;
    this.textContainer = textContainer;
    this.nameView = nameView;
    this.progressView = progressView;
  }

  public static ListItemRankBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated detached so that the row root is returned; a true attachToParent then
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.listitem_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemRankBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so a break reports the first missing view; for example, if
    // ivImage and tvName are both absent, ivImage is named.
    missingId: {
      id = R.id.isUpdatedIcon;
      View isUpdatedIcon = ViewBindings.findChildViewById(rootView, R.id.isUpdatedIcon);
      if (isUpdatedIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llText;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.llText);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameView = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressView = ViewBindings.findChildViewById(rootView, R.id.tvProgress);
      if (progressView == null) {
        break missingId;
      }

      // The row root must be a RelativeLayout; the cast runs only after all five views are found.
      return new ListItemRankBinding((RelativeLayout) rootView, isUpdatedIcon, imageView,
          textContainer, nameView, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
