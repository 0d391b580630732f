package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for the layout {@code R.layout.uc_comment_list}.
 */
public final class CommentListBinding {

  /** The root view of this layout. */
  private final NestedScrollView root;

  /** The child view with ID {@code R.id.bLoadMore}. */
  public final Button loadMore;

  /** The child view with ID {@code R.id.loader}. */
  public final UcLoader loader;

  /** The child view with ID {@code R.id.recycler}. */
  public final RecyclerView recycler;

  /** The root view of this layout, exposed publicly. */
  public final NestedScrollView scrollView;

  /**
   * Both root and scrollView are the same NestedScrollView. Only bind calls this, after each child
   * lookup returned non-null.
   */
  private CommentListBinding(
      NestedScrollView root,
      Button loadMore,
      UcLoader loader,
      RecyclerView recycler,
      NestedScrollView scrollView) {
    this.root = root;
    this.loadMore = loadMore;
    this.loader = loader;
    this.recycler = recycler;
    this.scrollView = scrollView;
  }

  /**
   * Binds Objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static CommentListBinding bind(View view) {
    // Set before each lookup, so on a null result the exception names the first missing view in
    // lookup order.
    int id;
    id = R.id.bLoadMore;
    Button loadMore = ViewBindings.findChildViewById(view, R.id.bLoadMore);
    if (loadMore != null) {
      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(view, R.id.loader);
      if (loader != null) {
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.recycler);
        if (recycler != null) {
          NestedScrollView root;
          // The chained assignment makes both locals hold the single root view. A root of another
          // type throws ClassCastException here, and only after all three children are found.
          NestedScrollView scrollView = root = (NestedScrollView) view;
          return new CommentListBinding(root, loadMore, loader, recycler, scrollView);
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
  public static CommentListBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for LayoutParams. The addView call below needs a
    // non-null parent when attachToParent is true, and a bind failure leaves the view already
    // added.
    View view = inflater.inflate(R.layout.uc_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

}
