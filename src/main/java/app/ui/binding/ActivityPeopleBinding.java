/*
 * Binds the activity_people layout, whose RelativeLayout root holds a tab strip, a results list, a
 * loader and a main LinearLayout. Every inflate path goes through bind, which checks the four
 * children in a fixed order and fails on the first one absent. The returned object keeps the root
 * and the four views for the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class ActivityPeopleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final ListView lvResults;

  @NonNull
  public final TabLayout tabs;

  private ActivityPeopleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llMain,
      @NonNull UcLoader loader, @NonNull ListView lvResults, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.loader = loader;
    this.lvResults = lvResults;
    this.tabs = tabs;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when asked; a true attachToParent with
    // a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeopleBinding bind(@NonNull View rootView) {
    int id;
    // The order of the four lookups decides which id is reported when several are absent: with
    // both loader and tabs missing, the break happens at loader.
    missingId: {
      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lvResults;
      ListView lvResults = ViewBindings.findChildViewById(rootView, id);
      if (lvResults == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must really be a RelativeLayout or
      // this cast fails.
      return new ActivityPeopleBinding((RelativeLayout) rootView, llMain, loader, lvResults, tabs);
    }
    // id still holds the lookup that failed, resolved here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
