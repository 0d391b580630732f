/*
 * Exposes the views of the fragment_tab_wsession_main layout. Its root is a NestedScrollView
 * holding progress and time rows with their images, titles and texts, a detail links layout and a
 * RecyclerView. inflate builds the layout and calls bind. bind looks up ten children by id in a
 * fixed order, stops at the first that is absent and throws with its resource name, and otherwise
 * builds the object. The scroll view field is the root itself rather than a looked-up child, so
 * getRoot and scrollView return the same object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class WorkoutSessionTabBinding {
  /**
   * Same object as scrollView; both are set from the one argument passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView progressImage;

  @NonNull
  public final ImageView timerImage;

  @NonNull
  public final LinearLayout detailLinks;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Not a separate child: bind assigns the root to it, so scrolling it moves the whole tab.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeTitle;

  private WorkoutSessionTabBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView progressImage, @NonNull ImageView timerImage,
      @NonNull LinearLayout detailLinks, @NonNull LinearLayout progressLayout,
      @NonNull LinearLayout timeLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recycler, @NonNull TextView progressText,
      @NonNull TextView progressTitle, @NonNull TextView timeText, @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.progressImage = progressImage;
    this.timerImage = timerImage;
    this.detailLinks = detailLinks;
    this.progressLayout = progressLayout;
    this.timeLayout = timeLayout;
    this.scrollView = scrollView;
    this.recycler = recycler;
    this.progressText = progressText;
    this.progressTitle = progressTitle;
    this.timeText = timeText;
    this.timeTitle = timeTitle;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutSessionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_wsession_main, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutSessionTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivProgress;
      ImageView progressImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.ivTimer;
      ImageView timerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timerImage == null) {
        break missingId;
      }

      id = R.id.llDetailLinks;
      LinearLayout detailLinks = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailLinks == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout timeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      // Taken by cast from the root between the llTime and recycler lookups. If the root is not a
      // NestedScrollView, ClassCastException is thrown here, after five lookups have already
      // succeeded, rather than at the constructor call.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The field progressTitle holds the view with id tvProgrssTitle; the two names differ, so
      // use the id when matching the field to the layout.
      id = R.id.tvProgrssTitle;
      TextView progressTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView timeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      // rootView and scrollView receive the same root, once through the cast here and once through
      // the local taken earlier.
      return new WorkoutSessionTabBinding((NestedScrollView) rootView, progressImage, timerImage,
          detailLinks, progressLayout, timeLayout, scrollView, recycler, progressText,
          progressTitle, timeText, timeTitle);
    }
    // id names the first absent view among the ten that were looked up; the scroll view can never
    // appear here because it is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
