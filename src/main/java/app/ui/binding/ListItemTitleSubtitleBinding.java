/*
 * Binds a list row that has an image, a title and a subtitle. inflate creates the row, attaching
 * it to the parent only on request, and then bind looks up the three children. The row's
 * RelativeLayout root is exposed both privately and as contentLayout. A missing image, title or
 * subtitle throws a NullPointerException that names the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ListItemTitleSubtitleBinding
{
  private final RelativeLayout rootView;

  public final ImageView image;
  /**
   * The same object as the root view, not a separate child.
   */
  public final RelativeLayout contentLayout;
  public final TextView subtitleView;
  public final TextView titleView;

  private ListItemTitleSubtitleBinding( RelativeLayout rootView, ImageView image,
      RelativeLayout contentLayout, TextView subtitleView, TextView titleView )
  {
    this.rootView = rootView;
    this.image = image;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public static ListItemTitleSubtitleBinding inflate( LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent )
  {
    // Attaching is never left to the inflater, so the row root comes back for bind. When
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate( R.layout.listitem_title_subtitle, parent, false );
    if( attachToParent )
    {
      parent.addView( root );
    }
    return bind( root );
  }

  public static ListItemTitleSubtitleBinding bind( View rootView )
  {
    // The ID of the required lookup in progress, read by the throw after the block ends early.
    int id;
    missingId: {
      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById( rootView, R.id.ivImage );
      if( image == null ) break missingId;

      // No lookup is made here; the root is cast and reused, so no missing-view check applies to
      // it.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tvSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById( rootView, R.id.tvSubtitle );
      if( subtitleView == null ) break missingId;

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById( rootView, R.id.tvTitle );
      if( titleView == null ) break missingId;

      // The root appears twice in this call: once as rootView and once through contentLayout.
      return new ListItemTitleSubtitleBinding( (RelativeLayout) rootView, image, contentLayout,
          subtitleView, titleView );
    }
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
