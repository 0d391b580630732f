/*
 * Wraps the activity_program_schedule layout, a LinearLayout root holding a main LinearLayout and
 * a RecyclerView. inflate builds the layout and passes it to bind. bind finds llMain and then
 * recycler, throwing with the resource name of whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ProgramScheduleBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id llMain beneath the root. It is a different view from rootView, since the lookup
   * searches only descendants.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView recycler;

  private ProgramScheduleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.recycler = recycler;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_program_schedule, parent, false);
    // When true, the new root is added to parent with addView; a null parent in that case throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llMain is checked before recycler, so if both are absent the message names llMain.
      id = R.id.llMain;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even after both
      // lookups succeed.
      return new ProgramScheduleBinding((LinearLayout) rootView, mainLayout, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
