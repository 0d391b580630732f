/*
 * Holds references to two required child views under a FrameLayout root; bind alone builds it from
 * a view that is already inflated. A missing child throws a NullPointerException that names its
 * resource ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class AdContainerBinding
{
  private final FrameLayout rootView;

  public final LinearLayout adContainer;
  public final ImageView adView;

  private AdContainerBinding( FrameLayout rootView, LinearLayout adContainer, ImageView adView )
  {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adView = adView;
  }

  public static AdContainerBinding bind( View rootView )
  {
    // Set to each required ID before its lookup, so the throw below reports the one that came back
    // null.
    int id;
    missingId: {
      id = R.id.adContainerView;
      LinearLayout adContainer = ViewBindings.findChildViewById( rootView, R.id.adContainerView );
      if( adContainer == null ) break missingId;

      id = R.id.onexAdView;
      ImageView adView = ViewBindings.findChildViewById( rootView, R.id.onexAdView );
      if( adView == null ) break missingId;

      // Throws ClassCastException if the view given is not a FrameLayout.
      return new AdContainerBinding( (FrameLayout) rootView, adContainer, adView );
    }
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
