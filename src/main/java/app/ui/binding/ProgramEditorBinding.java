/*
 * Holds the views of the program editor screen from the activity_program_editor layout: app bar,
 * collapsing toolbar, toolbar, edit icon, description text, recycler and floating button. Either
 * inflate method builds the layout and passes its root to bind. bind looks the seven views up
 * under the root and returns them with the root cast to RelativeLayout. The first view not found
 * ends binding with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nau.streetworkoutrankmanager.R;

public final class ProgramEditorBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView description;

  private ProgramEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton fab,
      @NonNull ImageView editIcon,
      @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView description) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.fab = fab;
    this.editIcon = editIcon;
    this.recycler = recycler;
    this.toolbar = toolbar;
    this.collapsingToolbar = collapsingToolbar;
    this.description = description;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout parameters from a container, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_program_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramEditorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, with id holding the last id tried.
    // For example, when app_bar, fab, ivEdit and recycler are found but toolbar is not, the
    // message carries the toolbar's resource name.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // Some fields are named apart from their ids: editIcon comes from ivEdit, collapsingToolbar
      // from toolbarLayout and description from tvDesc.
      id = R.id.ivEdit;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ProgramEditorBinding((RelativeLayout) rootView, appBar, fab, editIcon, recycler, toolbar, collapsingToolbar, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
