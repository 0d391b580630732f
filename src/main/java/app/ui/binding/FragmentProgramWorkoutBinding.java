/*
 * Binds the fragment_program_workout layout, rooted in a NestedScrollView, exposing edit and
 * read-more buttons, two LinearLayouts and a description text. There is only the three-argument
 * inflate, so callers supply the parent and the attach choice. It feeds bind, which resolves all
 * five children or throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class FragmentProgramWorkoutBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final Button readMoreButton;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llSets;

  @NonNull
  public final TextView tvDesc;

  private FragmentProgramWorkoutBinding(@NonNull NestedScrollView rootView,
      @NonNull Button editButton, @NonNull Button readMoreButton,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llSets, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.editButton = editButton;
    this.readMoreButton = readMoreButton;
    this.llContainer = llContainer;
    this.llSets = llSets;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the inflated root layout params from it; attachToParent true
    // requires parent to be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_program_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field editButton is looked up under R.id.bEdit and readMoreButton under
      // R.id.bReadMore, so the names in an error message differ from the field names.
      id = R.id.bEdit;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.bReadMore;
      Button readMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llSets;
      LinearLayout llSets = ViewBindings.findChildViewById(rootView, id);
      if (llSets == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a NestedScrollView.
      return new FragmentProgramWorkoutBinding((NestedScrollView) rootView, editButton,
          readMoreButton, llContainer, llSets, tvDesc);
    }
    // For instance, if bEdit and bReadMore exist but llContainer does not, id is R.id.llContainer
    // here and the message ends in its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
