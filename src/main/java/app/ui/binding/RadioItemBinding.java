/*
 * Wraps a layout whose root is a CheckableRelativeLayout and which has no views looked up by id.
 * bind only casts the given view, and there is no inflate, so the caller inflates the layout
 * itself.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CheckableRelativeLayout;
import com.nau.streetworkoutrankmanager.R;

public final class RadioItemBinding {
  @NonNull
  private final CheckableRelativeLayout rootView;

  private RadioItemBinding(@NonNull CheckableRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CheckableRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    return new RadioItemBinding((CheckableRelativeLayout) rootView);
  }
}
