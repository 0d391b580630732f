/*
 * Wraps the fragment_tab_rank layout, whose root element is itself the ListView. No child lookup
 * is done, and rootView and listView hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nau.streetworkoutrankmanager.R;

public final class FragmentTabRankBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listView;

  private FragmentTabRankBinding(@NonNull ListView rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabRankBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time; without this check a null root would be cast and
    // stored without error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ListView.
    ListView listView = (ListView) rootView;

    return new FragmentTabRankBinding((ListView) rootView, listView);
  }
}
