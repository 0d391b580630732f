/*
 * Binds the fragment_rating_page layout, which holds a list, a loading view and an empty-state
 * text. inflate builds the view tree and passes its root to bind. bind looks up the three children
 * in order and constructs the object only when all are found; otherwise it throws with the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class RatingPageBinding {
  private final LinearLayout rootView;

  public final ListView listView;

  public final UcLoader loadingView;

  public final TextView noElementsText;

  private RatingPageBinding(LinearLayout rootView, ListView listView, UcLoader loadingView,
      TextView noElementsText) {
    this.rootView = rootView;
    this.listView = listView;
    this.loadingView = loadingView;
    this.noElementsText = noElementsText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters during inflation. Attaching is done by hand
   * afterwards, and a null parent with attachToParent set to true makes addView throw.
   */
  public static RatingPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rating_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is list, loader, tvNoElements, so if list is missing the message names list and
   * the other two are never searched.
   */
  public static RatingPageBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.list;
      ListView listView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loadingView = (UcLoader) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvNoElements;
      TextView noElementsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noElementsText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all three
      // children were found.
      return new RatingPageBinding((LinearLayout) rootView, listView, loadingView, noElementsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
