/*
 * Binds one norm list row: an image, a name text, a progress text, an updated indicator, and a
 * RelativeLayout around the texts. inflate builds R.layout.listitem_norm without attaching it and
 * passes the root to bind. bind resolves the five children by ID under a RelativeLayout root and
 * throws with the resource name of the first one missing.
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

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class NormListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so callers can change its visibility directly but need a cast for
   * anything type-specific.
   */
  @NonNull
  public final View updatedIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout textContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView progress;

  private NormListItemBinding(@NonNull RelativeLayout rootView, @NonNull View updatedIcon,
      @NonNull ImageView image, @NonNull RelativeLayout textContainer, @NonNull TextView name,
      @NonNull TextView progress) {
    this.rootView = rootView;
    this.updatedIcon = updatedIcon;
    this.image = image;
    this.textContainer = textContainer;
    this.name = name;
    this.progress = progress;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated unattached so its own root can be bound directly. Passing true for
   * attachToParent requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static NormListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_norm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormListItemBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the error path after the block can name the view that failed.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one here is
      // reported.
      id = R.id.isUpdatedIcon;
      View updatedIcon = ViewBindings.findChildViewById(rootView, id);
      if (updatedIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llText;
      RelativeLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new NormListItemBinding((RelativeLayout) rootView, updatedIcon, image, textContainer,
          name, progress);
    }
    // Reached only after a break; resolves the failing int ID to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
