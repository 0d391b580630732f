/*
 * Binds the fragment_workouts layout, a RelativeLayout root with an ad container, a floating
 * action button, a LinearLayout, a TabLayout and a CustomViewPager. inflate builds the layout and
 * calls bind. bind looks up each child by id. The ad container is found as a plain View and passed
 * to AdContainerBinding.bind, so this object holds a nested binding for it rather than the view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class WorkoutsFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the view with id adContainer, not the view itself.
   */
  @NonNull
  public final AdContainerBinding adContainer;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the view with id mycandidateView.
   */
  @NonNull
  public final LinearLayout candidateLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomViewPager viewPager;

  private WorkoutsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdContainerBinding adContainer, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout candidateLayout, @NonNull TabLayout tabLayout,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.fab = fab;
    this.candidateLayout = candidateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_workouts, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adContainer;
      // Looked up as a plain View and null-checked before AdContainerBinding.bind runs, so an
      // absent container is reported by this method with R.id.adContainer.
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested bind runs before fab and the other children are looked up, so any failure it
      // raises surfaces before theirs.
      AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.mycandidateView;
      LinearLayout candidateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (candidateLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The cast throws ClassCastException unless the view with id viewpager is a CustomViewPager.
      CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException, even after all
      // five lookups succeed.
      return new WorkoutsFragmentBinding((RelativeLayout) rootView, binding_adContainer, fab,
          candidateLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
