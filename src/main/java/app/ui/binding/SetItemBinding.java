package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for a layout whose root is a {@link LinearLayout}.
 */
public final class SetItemBinding {

  /** The root view of this layout. */
  private final LinearLayout root;

  /** The child view with ID {@code R.id.bAddExercise}. */
  public final Button addExerciseButton;

  /** The child view with ID {@code R.id.ivSetMenu}. */
  public final ImageView menuIcon;

  /** The child view with ID {@code R.id.llNorms}. */
  public final LinearLayout norms;

  /** The child view with ID {@code R.id.tvRounds}. */
  public final TextView rounds;

  /** The child view with ID {@code R.id.tvSetTitle}. */
  public final TextView setTitle;

  /**
   * Only bind calls this, and only after every child lookup returned non-null, so none of the five
   * public child fields is null.
   */
  private SetItemBinding(
      LinearLayout root,
      Button addExerciseButton,
      ImageView menuIcon,
      LinearLayout norms,
      TextView rounds,
      TextView setTitle) {
    this.root = root;
    this.addExerciseButton = addExerciseButton;
    this.menuIcon = menuIcon;
    this.norms = norms;
    this.rounds = rounds;
    this.setTitle = setTitle;
  }

  /**
   * Binds Objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static SetItemBinding bind(View view) {
    // Updated just before each lookup. On the first null result the nested checks fall through
    // with this still holding the missing ID, which the exception then names. The lookup order
    // therefore decides which ID is reported when several are absent.
    int id;
    id = R.id.bAddExercise;
    Button addExerciseButton = ViewBindings.findChildViewById(view, R.id.bAddExercise);
    if (addExerciseButton != null) {
      id = R.id.ivSetMenu;
      ImageView menuIcon = ViewBindings.findChildViewById(view, R.id.ivSetMenu);
      if (menuIcon != null) {
        id = R.id.llNorms;
        LinearLayout norms = ViewBindings.findChildViewById(view, R.id.llNorms);
        if (norms != null) {
          id = R.id.tvRounds;
          TextView rounds = ViewBindings.findChildViewById(view, R.id.tvRounds);
          if (rounds != null) {
            id = R.id.tvSetTitle;
            TextView setTitle = ViewBindings.findChildViewById(view, R.id.tvSetTitle);
            if (setTitle != null) {
              // The root cast runs only once all children are found, so a wrong root type together
              // with a missing child reports the child.
              return new SetItemBinding((LinearLayout) view, addExerciseButton, menuIcon, norms, rounds, setTitle);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
