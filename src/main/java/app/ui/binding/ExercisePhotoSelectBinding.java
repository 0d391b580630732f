package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.canhub.cropper.CropImageView;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for the layout {@code R.layout.activity_exercise_photo_select}.
 */
public final class ExercisePhotoSelectBinding {

  /** The root view of this layout. */
  private final LinearLayout root;

  /** The child view with ID {@code R.id.bCrop}. */
  public final ImageButton cropButton;

  /** The child view with ID {@code R.id.bDone}. */
  public final ImageButton doneButton;

  /** The child view with ID {@code R.id.bLoadImage}. */
  public final ImageButton loadImageButton;

  /** The child view with ID {@code R.id.bRotate}. */
  public final ImageButton rotateButton;

  /** The child view with ID {@code R.id.ivCropImage}. */
  public final CropImageView cropImage;

  /**
   * Only bind calls this, and only after all five child lookups returned non-null, so the public
   * fields are never null.
   */
  private ExercisePhotoSelectBinding(
      LinearLayout root,
      ImageButton cropButton,
      ImageButton doneButton,
      ImageButton loadImageButton,
      ImageButton rotateButton,
      CropImageView cropImage) {
    this.root = root;
    this.cropButton = cropButton;
    this.doneButton = doneButton;
    this.loadImageButton = loadImageButton;
    this.rotateButton = rotateButton;
    this.cropImage = cropImage;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Binds Objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ExercisePhotoSelectBinding bind(View view) {
    // Set before each lookup. If one returns null, the nested checks fall through and this names
    // that view in the exception, the first missing one in lookup order.
    int id;
    id = R.id.bCrop;
    ImageButton cropButton = ViewBindings.findChildViewById(view, R.id.bCrop);
    if (cropButton != null) {
      id = R.id.bDone;
      ImageButton doneButton = ViewBindings.findChildViewById(view, R.id.bDone);
      if (doneButton != null) {
        id = R.id.bLoadImage;
        ImageButton loadImageButton = ViewBindings.findChildViewById(view, R.id.bLoadImage);
        if (loadImageButton != null) {
          id = R.id.bRotate;
          ImageButton rotateButton = ViewBindings.findChildViewById(view, R.id.bRotate);
          if (rotateButton != null) {
            id = R.id.ivCropImage;
            CropImageView cropImage = ViewBindings.findChildViewById(view, R.id.ivCropImage);
            if (cropImage != null) {
              // The root is cast last, so a root that is not a LinearLayout throws
              // ClassCastException only when all children are present.
              return new ExercisePhotoSelectBinding((LinearLayout) view, cropButton, doneButton, loadImageButton, rotateButton, cropImage);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds the layout without attaching it to a parent view.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ExercisePhotoSelectBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root element's layout attributes get no LayoutParams from a parent.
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
  public static ExercisePhotoSelectBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it. The addView call below
    // attaches it separately.
    View view = inflater.inflate(R.layout.activity_exercise_photo_select, parent, false);
    if (attachToParent) {
      // Requires a non-null parent. The view is attached before bind, so a bind failure leaves it
      // in parent.
      parent.addView(view);
    }
    return bind(view);
  }

}
