/*
 * Wraps the root and twelve child views of the listitem_workout_norm_g0 layout, with a
 * LinearLayout as the root. The only way to inflate is the three-argument inflate, which builds
 * the tree and hands its root to bind. bind checks each required child by id in a fixed order and
 * throws a NullPointerException naming the first missing id. All fields are final and set in the
 * private constructor, so a finished binding has every view present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class WorkoutNormItemBinding {
  /**
   * The root passed to bind, cast to LinearLayout once all twelve children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout loadLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout textLayout;

  @NonNull
  public final LinearLayout valuesLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView loadUnit;

  @NonNull
  public final TextView loadValue;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rest;

  @NonNull
  public final TextView unit;

  /**
   * Found under tvXSeparator; like the other TextViews, it is matched only by id within this root.
   */
  @NonNull
  public final TextView xSeparator;

  private WorkoutNormItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout loadLayout, @NonNull LinearLayout nameLayout,
      @NonNull LinearLayout textLayout, @NonNull LinearLayout valuesLayout, @NonNull TextView count,
      @NonNull TextView loadUnit, @NonNull TextView loadValue, @NonNull TextView name,
      @NonNull TextView rest, @NonNull TextView unit, @NonNull TextView xSeparator) {
    this.rootView = rootView;
    this.image = image;
    this.loadLayout = loadLayout;
    this.nameLayout = nameLayout;
    this.textLayout = textLayout;
    this.valuesLayout = valuesLayout;
    this.count = count;
    this.loadUnit = loadUnit;
    this.loadValue = loadValue;
    this.name = name;
    this.rest = rest;
    this.unit = unit;
    this.xSeparator = xSeparator;
  }

  /**
   * The only inflate here. The inflater gets false, so it returns the new root itself, and the
   * root stays unattached unless attachToParent is true; in that case parent must not be null.
   * With attachToParent false, the caller decides when to add the root to a container.
   */
  @NonNull
  public static WorkoutNormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listitem_workout_norm_g0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from ivImage to tvXSeparator. If the root came from a layout without ivImage, the
   * first lookup fails, no other id is searched, and the message names ivImage.
   */
  @NonNull
  public static WorkoutNormItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup breaks out of this block, so the constructor below is reached only on full
    // success and the exception code only on failure.
    missingId: {
      id = R.id.ivImage;
      // The assignment casts the result to ImageView, so a view of another class with this id
      // throws ClassCastException rather than being reported as missing.
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (image == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout loadLayout = ViewBindings.findChildViewById(rootView, R.id.llLoad);
      if (loadLayout == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, R.id.llName);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, R.id.llText);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.llValues;
      LinearLayout valuesLayout = ViewBindings.findChildViewById(rootView, R.id.llValues);
      if (valuesLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView count = ViewBindings.findChildViewById(rootView, R.id.tvCount);
      if (count == null) {
        break missingId;
      }

      id = R.id.tvLoadUnit;
      TextView loadUnit = ViewBindings.findChildViewById(rootView, R.id.tvLoadUnit);
      if (loadUnit == null) {
        break missingId;
      }

      id = R.id.tvLoadValue;
      TextView loadValue = ViewBindings.findChildViewById(rootView, R.id.tvLoadValue);
      if (loadValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvRest;
      TextView rest = ViewBindings.findChildViewById(rootView, R.id.tvRest);
      if (rest == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView unit = ViewBindings.findChildViewById(rootView, R.id.tvUnit);
      if (unit == null) {
        break missingId;
      }

      id = R.id.tvXSeparator;
      TextView xSeparator = ViewBindings.findChildViewById(rootView, R.id.tvXSeparator);
      if (xSeparator == null) {
        break missingId;
      }

      // The root is cast last, after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException and not the missing-view error.
      return new WorkoutNormItemBinding((LinearLayout) rootView, image, loadLayout, nameLayout,
          textLayout, valuesLayout, count, loadUnit, loadValue, name, rest, unit, xSeparator);
    }
    // id is set before every search, so here it names the search that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
