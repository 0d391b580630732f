/*
 * Holds typed references to the five views of the activity_post layout: a loader, the main nested
 * scroll view, a comment list, a comment input and a feed item. inflate builds the tree and hands
 * its root to bind. bind looks each view up by id in order and throws on the first one that is
 * missing, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ListItemFeed;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityPostBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and exposed through getRoot.
   */
  private final RelativeLayout rootView;

  public final UcLoader loader;

  public final NestedScrollView scrollView;

  public final UcCommentList commentList;

  public final UcCommentPost commentPost;

  public final ListItemFeed feed;

  private ActivityPostBinding(RelativeLayout rootView, UcLoader loader, NestedScrollView scrollView,
      UcCommentList commentList, UcCommentPost commentPost, ListItemFeed feed) {
    this.rootView = rootView;
    this.loader = loader;
    this.scrollView = scrollView;
    this.commentList = commentList;
    this.commentPost = commentPost;
    this.feed = feed;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPostBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached so that inflate returns the layout root, with parent used
    // only for layout params; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPostBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view, so the message names the first
    // one missing; for example, ucCommentList is named when it and ucListItemFeed are both absent.
    missingId: {
      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, R.id.loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nsMain;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.nsMain);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ucCommentList;
      UcCommentList commentList = ViewBindings.findChildViewById(rootView, R.id.ucCommentList);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.ucCommentPost;
      UcCommentPost commentPost = ViewBindings.findChildViewById(rootView, R.id.ucCommentPost);
      if (commentPost == null) {
        break missingId;
      }

      id = R.id.ucListItemFeed;
      ListItemFeed feed = ViewBindings.findChildViewById(rootView, R.id.ucListItemFeed);
      if (feed == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and the cast happens only once all five views are
      // found.
      return new ActivityPostBinding((RelativeLayout) rootView, loader, scrollView, commentList,
          commentPost, feed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
