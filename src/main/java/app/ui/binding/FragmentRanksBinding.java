/*
 * Holds the views of the fragment_ranks layout under a LinearLayout root: a description
 * LinearLayout and TextView, a RecyclerView and a UcExpandableView. Field names drop the id
 * prefixes: ranksDesc is llRanksDesc, ranksDescText is tvRanksDesc and ranksInfo is uevRanksInfo.
 * bind checks them in constructor order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcExpandableView;
import com.nau.streetworkoutrankmanager.R;

public final class FragmentRanksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ranksDesc;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView ranksDescText;

  @NonNull
  public final UcExpandableView ranksInfo;

  private FragmentRanksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ranksDesc,
      @NonNull RecyclerView recycler,
      @NonNull TextView ranksDescText,
      @NonNull UcExpandableView ranksInfo) {
    this.rootView = rootView;
    this.ranksDesc = ranksDesc;
    this.recycler = recycler;
    this.ranksDescText = ranksDescText;
    this.ranksInfo = ranksInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens in the addView below.
    View root = inflater.inflate(R.layout.fragment_ranks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRanksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order here decides which id the error names when several views are missing.
      id = R.id.llRanksDesc;
      LinearLayout ranksDesc = ViewBindings.findChildViewById(rootView, id);
      if (ranksDesc == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvRanksDesc;
      TextView ranksDescText = ViewBindings.findChildViewById(rootView, id);
      if (ranksDescText == null) {
        break missingId;
      }

      // Example: with only uevRanksInfo absent, the first three lookups pass and the error names
      // uevRanksInfo.
      id = R.id.uevRanksInfo;
      UcExpandableView ranksInfo = ViewBindings.findChildViewById(rootView, id);
      if (ranksInfo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if fragment_ranks has a root other than
      // LinearLayout.
      return new FragmentRanksBinding((LinearLayout) rootView, ranksDesc, recycler, ranksDescText, ranksInfo);
    }
    // id is the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
