/*
 * Binds the uc_horizontal_picker layout: a HorizontalScrollView root around a LinearLayout
 * container with id llContainer. inflate builds it and calls bind, which finds the container and
 * throws, naming llContainer, if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class UcHorizontalPickerBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * This is the same object as the root, because bind fills both from the one rootView.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  private UcHorizontalPickerBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout container,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.container = container;
    this.scrollView = scrollView;
  }

  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UcHorizontalPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters; the root is added to it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.uc_horizontal_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcHorizontalPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is done for the scroll view. The root itself is cast, so rootView must be a
      // HorizontalScrollView or this throws ClassCastException.
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView;

      return new UcHorizontalPickerBinding((HorizontalScrollView) rootView, container, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
