/*
 * Inflates or wraps the listitem_title_subtitle_menu layout and resolves its more button, image,
 * title and subtitle texts into final fields. The root RelativeLayout is also exposed as
 * container, so container and the private rootView are one object. bind checks the four ids in a
 * fixed order and stops at the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class ListItemTitleSubtitleMenuBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private ListItemTitleSubtitleMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton moreButton, @NonNull ImageView image,
      @NonNull RelativeLayout container, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.image = image;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ListItemTitleSubtitleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's own root, which bind needs. Attaching by hand
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.listitem_title_subtitle_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTitleSubtitleMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bMore;
      ImageButton moreButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast. A root that is not a RelativeLayout throws
      // ClassCastException after bMore and ivImage are found but before tvSubtitle and tvTitle are
      // checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tvSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListItemTitleSubtitleMenuBinding((RelativeLayout) rootView, moreButton, image,
          container, subtitleText, titleText);
    }
    // id holds the value set just before the failed lookup. For example, with tvSubtitle absent
    // the message names tvSubtitle, and tvTitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
