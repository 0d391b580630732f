/*
 * Binds the fragment_measurements layout: a RelativeLayout root holding an included ad container
 * and a RecyclerView. bind first wraps the included ad view in its own AdContainerBinding, then
 * finds the recycler. The result nests one binding inside another, and getRoot gives the fragment
 * its view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class MeasurementsFragmentBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AdContainerBinding adContainer;

  @NonNull
  public final RecyclerView recycler;

  private MeasurementsFragmentBinding(@NonNull RelativeLayout root,
      @NonNull AdContainerBinding adContainer, @NonNull RecyclerView recycler) {
    this.root = root;
    this.adContainer = adContainer;
    this.recycler = recycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static MeasurementsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_measurements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeasurementsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      // The included ad layout is found as a plain View, because its children are bound by
      // AdContainerBinding rather than here.
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // This runs before the recycler lookup, so any exception from AdContainerBinding.bind
      // propagates out of this method before recycler is checked.
      AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new MeasurementsFragmentBinding((RelativeLayout) rootView, binding_adContainer,
          recycler);
    }
    // A failure reports either adContainer or recycler, whichever lookup left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
