/*
 * Binds the tab-list fragment layout: a LinearLayout root holding a loader, a recycler and a
 * swipe-refresh container. inflate creates the view tree and then calls bind. bind requires all
 * three children, so any missing one throws a NullPointerException that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class FragmentTabListBinding
{
  private final LinearLayout rootView;

  public final UcLoader loader;
  public final RecyclerView recycler;
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentTabListBinding( LinearLayout rootView, UcLoader loader, RecyclerView recycler,
      SwipeRefreshLayout swipeRefresh )
  {
    this.rootView = rootView;
    this.loader = loader;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
  }

  public LinearLayout getRootView()
  {
    return rootView;
  }

  public static FragmentTabListBinding inflate( LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent )
  {
    // The inflater is given the parent only for layout params and is never allowed to attach. That
    // makes the returned view the layout root, which bind expects, and attaching is done
    // separately below.
    View root = inflater.inflate( R.layout.fragment_tab_list, parent, false );
    if( attachToParent )
    {
      parent.addView( root );
    }
    return bind( root );
  }

  public static FragmentTabListBinding bind( View rootView )
  {
    // Tracks the ID of the current required lookup, so the exception after the labeled block names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById( rootView, R.id.loader );
      if( loader == null ) break missingId;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById( rootView, R.id.recycler );
      if( recycler == null ) break missingId;

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById( rootView, R.id.swipeContainer );
      if( swipeRefresh == null ) break missingId;

      // All three lookups succeeded here, so every field of the result is non-null.
      return new FragmentTabListBinding( (LinearLayout) rootView, loader, recycler, swipeRefresh );
    }
    // Reached only by a break, with id set to the failing view, for example R.id.recycler when the
    // loader exists but the recycler does not.
    String missingId = rootView.getResources().getResourceName( id );
    throw new NullPointerException( "Missing required view with ID: ".concat( missingId ) );
  }
}
