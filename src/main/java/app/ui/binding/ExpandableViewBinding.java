/*
 * Binds the uc_expandable_view layout in the same way as its compact inverse twin: inflate hands
 * the inflated root to bind, which resolves the expander image and the title text by id. The root
 * must be a RelativeLayout, and both children must be present, or binding fails.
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

public final class ExpandableViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView expander;

  @NonNull
  public final TextView title;

  private ExpandableViewBinding(@NonNull RelativeLayout root, @NonNull ImageView expander,
      @NonNull TextView title) {
    this.root = root;
    this.expander = expander;
    this.title = title;
  }

  @NonNull
  public static ExpandableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uc_expandable_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: first imExpander, then tvTitle. If both are missing, the error
    // names only imExpander, because the first break skips the second lookup.
    missingId: {
      id = R.id.imExpander;
      ImageView expander = ViewBindings.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ExpandableViewBinding((RelativeLayout) rootView, expander, title);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form, so the message
    // shows a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
