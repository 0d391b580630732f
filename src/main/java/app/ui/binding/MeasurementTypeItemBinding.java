/*
 * Binds one listitem_measurement_type row. inflate builds the row and bind resolves the more
 * button, image, current and previous value texts and title by id. The row's root RelativeLayout
 * is exposed as the content field, while root itself stays private. The first child that is
 * missing stops binding with a NullPointerException naming its id.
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

public final class MeasurementTypeItemBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageView image;

  /**
   * This is the root view itself, not a separate child; bind sets it by casting the root.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView currentValue;

  @NonNull
  public final TextView previousValues;

  @NonNull
  public final TextView title;

  private MeasurementTypeItemBinding(@NonNull RelativeLayout root,
      @NonNull ImageButton moreButton, @NonNull ImageView image, @NonNull RelativeLayout content,
      @NonNull TextView currentValue, @NonNull TextView previousValues, @NonNull TextView title) {
    this.root = root;
    this.moreButton = moreButton;
    this.image = image;
    this.content = content;
    this.currentValue = currentValue;
    this.previousValues = previousValues;
    this.title = title;
  }

  @NonNull
  public static MeasurementTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null, since the row is then added to it
    // directly.
    View root = inflater.inflate(R.layout.listitem_measurement_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bMore;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // content is taken from the root without a lookup, so it can never cause the missing-id
      // exception. A root that is not a RelativeLayout throws ClassCastException here, after the
      // button and image were found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.tvCurrentValue;
      TextView currentValue = ViewBindings.findChildViewById(rootView, id);
      if (currentValue == null) {
        break missingId;
      }

      id = R.id.tvPrevValues;
      TextView previousValues = ViewBindings.findChildViewById(rootView, id);
      if (previousValues == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // root and content receive the same object.
      return new MeasurementTypeItemBinding((RelativeLayout) rootView, moreButton, image, content,
          currentValue, previousValues, title);
    }
    // Only ids from real lookups reach this point, because the content step never breaks out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
