/*
 * Binds a list row that has a circular image, a title, a subtitle and a menu button. inflate
 * creates the row and passes it to bind, which requires the button, the image and both text views.
 * contentLayout is the row's own RelativeLayout root, so only four views are looked up. If any of
 * the four is absent, the ID named in the NullPointerException is the first one missing in lookup
 * order: button, image, subtitle, title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ListItemTitleSubtitleCircleImgMenuBinding
{
  private final RelativeLayout rootView;

  /**
   * Found under R.id.bMore and checked first, so its absence is reported before any other missing
   * view.
   */
  public final ImageButton moreButton;
  public final ImageView image;
  public final RelativeLayout contentLayout;
  public final TextView subtitleView;
  public final TextView titleView;

  private ListItemTitleSubtitleCircleImgMenuBinding( RelativeLayout rootView,
      ImageButton moreButton, ImageView image, RelativeLayout contentLayout, TextView subtitleView,
      TextView titleView )
  {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.image = image;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public static ListItemTitleSubtitleCircleImgMenuBinding inflate( LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent )
  {
    // The inflater never attaches, which keeps the returned view as the row root. A parent, if
    // given, still shapes its layout params.
    View root = inflater.inflate( R.layout.listitem_title_subtitle_circleimg_menu, parent, false );
    if( attachToParent )
    {
      parent.addView( root );
    }
    return bind( root );
  }

  public static ListItemTitleSubtitleCircleImgMenuBinding bind( View rootView )
  {
    // Updated before each required lookup so the failure message names that exact view.
    int id;
    missingId: {
      id = R.id.bMore;
      ImageButton moreButton = ViewBindings.findChildViewById( rootView, R.id.bMore );
      if( moreButton == null ) break missingId;

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById( rootView, R.id.ivImage );
      if( image == null ) break missingId;

      // The root cast to RelativeLayout and reused as the content layout; it throws
      // ClassCastException if the row root is of another type.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.tvSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById( rootView, R.id.tvSubtitle );
      if( subtitleView == null ) break missingId;

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById( rootView, R.id.tvTitle );
      if( titleView == null ) break missingId;

      return new ListItemTitleSubtitleCircleImgMenuBinding( (RelativeLayout) rootView, moreButton,
          image, contentLayout, subtitleView, titleView );
    }
    // For example, if the button and image exist but R.id.tvSubtitle does not, id is that subtitle
    // ID when control reaches here.
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
