/*
 * Binds the comments tab: a LinearLayout root holding a comment list control and a comment post
 * control. inflate creates the layout and calls bind, which requires both children. If either is
 * missing, a NullPointerException names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.nau.streetworkoutrankmanager.R;

public final class TabCommentsBinding
{
  private final LinearLayout rootView;
  /**
   * Found under R.id.ucCommentList and checked before commentPost.
   */
  public final UcCommentList commentList;
  public final UcCommentPost commentPost;

  private TabCommentsBinding( LinearLayout rootView, UcCommentList commentList,
      UcCommentPost commentPost )
  {
    this.rootView = rootView;
    this.commentList = commentList;
    this.commentPost = commentPost;
  }

  public LinearLayout getRootView()
  {
    return rootView;
  }

  public static TabCommentsBinding inflate( LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent )
  {
    // The inflater is told not to attach, so bind receives the layout root. The manual addView
    // covers attaching and needs a non-null parent.
    View root = inflater.inflate( R.layout.fragment_tab_comments, parent, false );
    if( attachToParent )
    {
      parent.addView( root );
    }
    return bind( root );
  }

  public static TabCommentsBinding bind( View rootView )
  {
    // Keeps the ID being looked up so a null result can be reported by name after the block.
    int id;
    missingId: {
      id = R.id.ucCommentList;
      UcCommentList commentList = ViewBindings.findChildViewById( rootView, R.id.ucCommentList );
      if( commentList == null ) break missingId;

      id = R.id.ucCommentPost;
      UcCommentPost commentPost = ViewBindings.findChildViewById( rootView, R.id.ucCommentPost );
      if( commentPost == null ) break missingId;

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new TabCommentsBinding( (LinearLayout) rootView, commentList, commentPost );
    }
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
