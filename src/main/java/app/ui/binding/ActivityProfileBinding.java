/*
 * Wraps the profile screen's inflated view tree and keeps direct references to its child views,
 * including two nested header bindings and a nested profile-content binding. Both inflate
 * overloads end in bind, which looks up each child by ID under the root and builds the immutable
 * holder. Eight views are required, and a missing one throws a NullPointerException that names its
 * resource. The other eight are left null when absent. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityProfileBinding
{
  /**
   * The RelativeLayout passed to bind, returned unchanged by getRootView.
   */
  private final RelativeLayout rootView;

  public final AppBarLayout appBar;
  /**
   * Holds a nested binding built over the child found under R.id.content, not that view itself;
   * the child's own views are reached through it.
   */
  public final UserProfileBinding contentLayout;
  public final CoordinatorLayout coordinator;
  public final FloatingActionButton fab;
  /**
   * May be null, like toolbarHeader, when the layout has no such header view.
   */
  public final HeaderViewBinding floatHeader;
  public final ImageView changePhotoView;
  public final ImageView imageView;
  public final LinearLayout landToolbar;
  public final UcLoader loader;
  public final RelativeLayout toolbarBack;
  public final NestedScrollView scrollView;
  public final Toolbar toolbar;
  public final HeaderViewBinding toolbarHeader;
  public final CollapsingToolbarLayout toolbarLayout;
  public final TextView nameView;
  public final TextView rankView;

  private ActivityProfileBinding( RelativeLayout rootView, AppBarLayout appBar,
      UserProfileBinding contentLayout, CoordinatorLayout coordinator, FloatingActionButton fab,
      HeaderViewBinding floatHeader, ImageView changePhotoView, ImageView imageView,
      LinearLayout landToolbar, UcLoader loader, RelativeLayout toolbarBack,
      NestedScrollView scrollView, Toolbar toolbar, HeaderViewBinding toolbarHeader,
      CollapsingToolbarLayout toolbarLayout, TextView nameView, TextView rankView )
  {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.fab = fab;
    this.floatHeader = floatHeader;
    this.changePhotoView = changePhotoView;
    this.imageView = imageView;
    this.landToolbar = landToolbar;
    this.loader = loader;
    this.toolbarBack = toolbarBack;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarHeader = toolbarHeader;
    this.toolbarLayout = toolbarLayout;
    this.nameView = nameView;
    this.rankView = rankView;
  }

  public RelativeLayout getRootView()
  {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  public static ActivityProfileBinding inflate( LayoutInflater inflater )
  {
    return inflate( inflater, null, false );
  }

  public static ActivityProfileBinding inflate( LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent )
  {
    // The inflater is always told not to attach, so the root itself is returned and bind can run
    // on it. A non-null parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate( R.layout.activity_profile, parent, false );
    if( attachToParent )
    {
      // This runs only when attachToParent is true, so a parent must be given in that case.
      parent.addView( root );
    }
    return bind( root );
  }

  public static ActivityProfileBinding bind( View rootView )
  {
    // Views without a null check are optional and stay null when absent from the layout.
    int id;
    // Any null required lookup breaks out of this block to the throw below, skipping construction.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById( rootView, R.id.appBar );
      if( appBar == null ) break missingId;

      id = R.id.content;
      View contentLayout = ViewBindings.findChildViewById( rootView, R.id.content );
      if( contentLayout == null ) break missingId;
      // Bound only after the content view is confirmed non-null, so the nested binding always gets
      // a real view.
      UserProfileBinding binding_contentLayout = UserProfileBinding.bind( contentLayout );

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById( rootView, R.id.coordinator );
      if( coordinator == null ) break missingId;

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById( rootView, R.id.fab );
      if( fab == null ) break missingId;

      // Optional lookups leave id unchanged because they never break out of the block.
      View floatHeader = ViewBindings.findChildViewById( rootView, R.id.float_header_view );
      HeaderViewBinding binding_floatHeader = floatHeader != null ? HeaderViewBinding.bind( floatHeader ) : null;

      ImageView changePhotoView = ViewBindings.findChildViewById( rootView, R.id.ivChangePhoto );

      id = R.id.ivImage;
      ImageView imageView = ViewBindings.findChildViewById( rootView, R.id.ivImage );
      if( imageView == null ) break missingId;

      LinearLayout landToolbar = ViewBindings.findChildViewById( rootView, R.id.llLandToolbar );

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById( rootView, R.id.loader );
      if( loader == null ) break missingId;

      RelativeLayout toolbarBack = ViewBindings.findChildViewById( rootView, R.id.rlToolbarBack );

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById( rootView, R.id.scrollView );
      if( scrollView == null ) break missingId;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById( rootView, R.id.toolbar );
      if( toolbar == null ) break missingId;

      View toolbarHeader = ViewBindings.findChildViewById( rootView, R.id.toolbar_header_view );
      HeaderViewBinding binding_toolbarHeader = toolbarHeader != null ? HeaderViewBinding.bind( toolbarHeader ) : null;

      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById( rootView, R.id.toolbarLayout );

      TextView nameView = ViewBindings.findChildViewById( rootView, R.id.tvName );

      TextView rankView = ViewBindings.findChildViewById( rootView, R.id.tvRank );

      // Casting the root throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityProfileBinding( (RelativeLayout) rootView, appBar, binding_contentLayout,
          coordinator, fab, binding_floatHeader, changePhotoView, imageView, landToolbar, loader,
          toolbarBack, scrollView, toolbar, binding_toolbarHeader, toolbarLayout, nameView,
          rankView );
    }
    // If appBar, content and coordinator are found but fab is not, id still holds R.id.fab. The
    // message then ends with the full resource name that getResourceName returns in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
