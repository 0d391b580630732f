package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nau.streetworkoutrankmanager.R;

import app.ui.binding.ViewFinder;

/**
 * A view binding class for a layout whose root is a {@link LinearLayout}.
 */
public final class SetItemBinding {

  /** The root view of this layout. */
  private final LinearLayout root;

  /** The child view with ID {@code R.ViewIds.bAddExercise}. */
  public final Button addExerciseButton;

  /** The child view with ID {@code R.ViewIds.ivSetMenu}. */
  public final ImageView menuIcon;

  /** The child view with ID {@code R.ViewIds.llNorms}. */
  public final LinearLayout norms;

  /** The child view with ID {@code R.ViewIds.tvRounds}. */
  public final TextView rounds;

  /** The child view with ID {@code R.ViewIds.tvSetTitle}. */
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
    id = R.ViewIds.bAddExercise;
    Button addExerciseButton = ViewFinder.findChildView(view, R.ViewIds.bAddExercise);
    if (addExerciseButton != null) {
      id = R.ViewIds.ivSetMenu;
      ImageView menuIcon = ViewFinder.findChildView(view, R.ViewIds.ivSetMenu);
      if (menuIcon != null) {
        id = R.ViewIds.llNorms;
        LinearLayout norms = ViewFinder.findChildView(view, R.ViewIds.llNorms);
        if (norms != null) {
          id = R.ViewIds.tvRounds;
          TextView rounds = ViewFinder.findChildView(view, R.ViewIds.tvRounds);
          if (rounds != null) {
            id = R.ViewIds.tvSetTitle;
            TextView setTitle = ViewFinder.findChildView(view, R.ViewIds.tvSetTitle);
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
