package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.RetainableTabLayout;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * A view binding class for the layout {@code R.layout.activity_programday_editor}.
 */
public final class ProgramDayEditorBinding {

  /** The root view of this layout. */
  private final RelativeLayout root;

  /** The child view with ID {@code R.id.app_bar}. */
  public final AppBarLayout appBar;

  /** The child view with ID {@code R.id.ivImage}. */
  public final ImageView image;

  /** The child view with ID {@code R.id.tabs}. */
  public final RetainableTabLayout tabs;

  /** The child view with ID {@code R.id.toolbar}. */
  public final Toolbar toolbar;

  /** The child view with ID {@code R.id.toolbarLayout}. */
  public final CollapsingToolbarLayout toolbarLayout;

  /** The child view with ID {@code R.id.viewPager}. */
  public final CustomViewPager viewPager;

  /**
   * Only bind calls this, and only after each child lookup returned non-null, so none of the six
   * public child fields is null.
   */
  private ProgramDayEditorBinding(
      RelativeLayout root,
      AppBarLayout appBar,
      ImageView image,
      RetainableTabLayout tabs,
      Toolbar toolbar,
      CollapsingToolbarLayout toolbarLayout,
      CustomViewPager viewPager) {
    this.root = root;
    this.appBar = appBar;
    this.image = image;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.viewPager = viewPager;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Binds Objects for the layout with the given root.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ProgramDayEditorBinding bind(View view) {
    // Set before each lookup. If a lookup returns null, the chain falls through with id still
    // naming that view, and that ID goes into the exception. The lookup order decides which view
    // is reported when several are missing.
    int id;
    id = R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(view, R.id.app_bar);
    if (appBar != null) {
      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(view, R.id.ivImage);
      if (image != null) {
        id = R.id.tabs;
        RetainableTabLayout tabs = ViewBindings.findChildViewById(view, R.id.tabs);
        if (tabs != null) {
          id = R.id.toolbar;
          Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.toolbar);
          if (toolbar != null) {
            id = R.id.toolbarLayout;
            CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(view, R.id.toolbarLayout);
            if (toolbarLayout != null) {
              id = R.id.viewPager;
              CustomViewPager viewPager = ViewBindings.findChildViewById(view, R.id.viewPager);
              if (viewPager != null) {
                // The root cast runs last, so a root that is not a RelativeLayout throws
                // ClassCastException only once every child has been found.
                return new ProgramDayEditorBinding((RelativeLayout) view, appBar, image, tabs, toolbar, toolbarLayout, viewPager);
              }
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates and binds the layout without attaching it to a parent view.
   *
   * @throws NullPointerException
   *     If any required views in the hierarchy are missing.
   */
  public static ProgramDayEditorBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so layout attributes on the root element get no LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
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
  public static ProgramDayEditorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false lets LayoutParams come from parent
    // without adding the view. The addView call below does the attaching.
    View view = inflater.inflate(R.layout.activity_programday_editor, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The view is attached before bind, so if bind throws, the
      // view remains in parent.
      parent.addView(view);
    }
    return bind(view);
  }

}
