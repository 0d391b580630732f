package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.ui.controlls.HeaderView;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for a layout whose root is a {@link HeaderView}.
 */
public final class HeaderViewBinding {

  /** The root view of this layout. */
  private final HeaderView root;

  /** The child view with ID {@code R.id.header_view_status_icon}. */
  public final ImageView statusIcon;

  /** The child view with ID {@code R.id.header_view_sub_title}. */
  public final TextView subTitle;

  /** The child view with ID {@code R.id.header_view_title}. */
  public final TextView title;

  /**
   * Only bind calls this, and only after each child lookup returned non-null, so the three public
   * child fields are never null.
   */
  private HeaderViewBinding(
      HeaderView root,
      ImageView statusIcon,
      TextView subTitle,
      TextView title) {
    this.root = root;
    this.statusIcon = statusIcon;
    this.subTitle = subTitle;
    this.title = title;
  }

  public HeaderView getRoot() {
    return root;
  }

  /**
   * Binds objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static HeaderViewBinding bind(View view) {
    // Set before each lookup, so when a lookup returns null the exception below names that view
    // and not a later one.
    int id;
    id = R.id.header_view_status_icon;
    ImageView statusIcon = ViewBindings.findChildViewById(view, R.id.header_view_status_icon);
    if (statusIcon != null) {
      id = R.id.header_view_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(view, R.id.header_view_sub_title);
      if (subTitle != null) {
        id = R.id.header_view_title;
        TextView title = ViewBindings.findChildViewById(view, R.id.header_view_title);
        if (title != null) {
          // A root that is not a HeaderView fails here with ClassCastException, not the documented
          // NullPointerException.
          return new HeaderViewBinding((HeaderView) view, statusIcon, subTitle, title);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
