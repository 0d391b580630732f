/*
 * Binds the listitem_program layout, a CardView holding two images and five text views. inflate
 * feeds the new card to bind, which looks up seven children in order. It returns a binding only
 * when all are present, otherwise throwing a NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ListitemProgramBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivProRibbon;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView tvTemp;

  private ListitemProgramBinding(@NonNull CardView rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivProRibbon, @NonNull TextView tvCategory, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView separator, @NonNull TextView tvTemp) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivProRibbon = ivProRibbon;
    this.tvCategory = tvCategory;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.separator = separator;
    this.tvTemp = tvTemp;
  }

  @NonNull
  public static ListitemProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; adding happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.listitem_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemProgramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every lookup records its id first, so the break leaves the id of the view that failed.
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivProRibbon;
      ImageView ivProRibbon = ViewBindings.findChildViewById(rootView, id);
      if (ivProRibbon == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The field separator is bound to R.id.tvSpliter, so an error for this view names tvSpliter,
      // not separator.
      id = R.id.tvSpliter;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      // The root is cast to CardView without a check.
      return new ListitemProgramBinding((CardView) rootView, ivImage, ivProRibbon, tvCategory,
          tvDuration, tvName, separator, tvTemp);
    }
    // Example: if every view but tvTemp exists, the block ends at the last check and the message
    // names tvTemp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
