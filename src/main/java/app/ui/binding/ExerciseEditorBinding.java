package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.briravio.streetworkoutrankmanager.ui.controlls.CustomEditText;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for the layout {@code R.layout.activity_exercise_editor}.
 */
public final class ExerciseEditorBinding {

  /** The root view of this layout. */
  private final NestedScrollView root;

  /** The child view with ID {@code R.id.bAddImage}. */
  public final ImageButton addImageButton;

  /** The child view with ID {@code R.id.bCreate}. */
  public final Button createButton;

  /** The child view with ID {@code R.id.etDescription}. */
  public final CustomEditText description;

  /** The child view with ID {@code R.id.etName}. */
  public final CustomEditText name;

  /** The child view with ID {@code R.id.hsvThumb}. */
  public final HorizontalScrollView thumbnailScroll;

  /** The child view with ID {@code R.id.llThumbnails}. */
  public final LinearLayout thumbnails;

  /** The child view with ID {@code R.id.rbDistance}. */
  public final RadioButton distanceRadio;

  /** The child view with ID {@code R.id.rbReps}. */
  public final RadioButton repsRadio;

  /** The child view with ID {@code R.id.rbTime}. */
  public final RadioButton timeRadio;

  /** The root view of this layout, exposed publicly. */
  public final NestedScrollView scrollView;

  /** The child view with ID {@code R.id.tvQuantity}. */
  public final TextView quantity;

  /**
   * Both root and scrollView receive the same NestedScrollView from bind, so they are two
   * references to one view. Only bind calls this, after every child check passed.
   */
  private ExerciseEditorBinding(
      NestedScrollView root,
      ImageButton addImageButton,
      Button createButton,
      CustomEditText description,
      CustomEditText name,
      HorizontalScrollView thumbnailScroll,
      LinearLayout thumbnails,
      RadioButton distanceRadio,
      RadioButton repsRadio,
      RadioButton timeRadio,
      NestedScrollView scrollView,
      TextView quantity) {
    this.root = root;
    this.addImageButton = addImageButton;
    this.createButton = createButton;
    this.description = description;
    this.name = name;
    this.thumbnailScroll = thumbnailScroll;
    this.thumbnails = thumbnails;
    this.distanceRadio = distanceRadio;
    this.repsRadio = repsRadio;
    this.timeRadio = timeRadio;
    this.scrollView = scrollView;
    this.quantity = quantity;
  }

  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * Binds Objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ExerciseEditorBinding bind(View view) {
    // Set before each lookup, so when the chain of null checks stops early the message below names
    // the first missing view in this lookup order.
    int id;
    id = R.id.bAddImage;
    ImageButton addImageButton = ViewBindings.findChildViewById(view, R.id.bAddImage);
    if (addImageButton != null) {
      id = R.id.bCreate;
      Button createButton = ViewBindings.findChildViewById(view, R.id.bCreate);
      if (createButton != null) {
        id = R.id.etDescription;
        CustomEditText description = ViewBindings.findChildViewById(view, R.id.etDescription);
        if (description != null) {
          id = R.id.etName;
          CustomEditText name = ViewBindings.findChildViewById(view, R.id.etName);
          if (name != null) {
            id = R.id.hsvThumb;
            HorizontalScrollView thumbnailScroll = ViewBindings.findChildViewById(view, R.id.hsvThumb);
            if (thumbnailScroll != null) {
              id = R.id.llThumbnails;
              LinearLayout thumbnails = ViewBindings.findChildViewById(view, R.id.llThumbnails);
              if (thumbnails != null) {
                id = R.id.rbDistance;
                RadioButton distanceRadio = ViewBindings.findChildViewById(view, R.id.rbDistance);
                if (distanceRadio != null) {
                  id = R.id.rbReps;
                  RadioButton repsRadio = ViewBindings.findChildViewById(view, R.id.rbReps);
                  if (repsRadio != null) {
                    id = R.id.rbTime;
                    RadioButton timeRadio = ViewBindings.findChildViewById(view, R.id.rbTime);
                    if (timeRadio != null) {
                      // The cast sits before the tvQuantity lookup. A root of another type
                      // therefore throws ClassCastException even when tvQuantity is missing, while
                      // every earlier missing view is still reported first.
                      NestedScrollView root = (NestedScrollView) view;
                      id = R.id.tvQuantity;
                      TextView quantity = ViewBindings.findChildViewById(view, R.id.tvQuantity);
                      if (quantity != null) {
                        return new ExerciseEditorBinding(root, addImageButton, createButton, description, name, thumbnailScroll, thumbnails, distanceRadio, repsRadio, timeRadio, root, quantity);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric ID into its
    // "package:type/entry" name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds the layout without attaching it to a parent view.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ExerciseEditorBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes get no LayoutParams from a parent.
    // Use the three-argument overload with a parent when those attributes matter.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, binds, and optionally attaches the layout to a parent view.
   *
   * @param parent
   *     Optional view to be the parent of the generated hierarchy if
   *     {@code attachToParent} is true.
   * @param attachToParent
   *     Whether the inflated hierarchy should be attached to the {@code parent}.
   * @return the binding for the inflated layout.
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ExerciseEditorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build LayoutParams for
    // the root from it without adding the view. Attaching is done separately below.
    View view = inflater.inflate(R.layout.activity_exercise_editor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      // The view is added before binding, so if bind then throws, the view stays attached to
      // parent.
      parent.addView(view);
    }
    return bind(view);
  }

}
