/*
 * Binds the nutrition screen layout: energy and protein pie charts, daily consumption and history
 * texts, a RecyclerView, an edit button, a floating action button, a scroll view, a main
 * LinearLayout and an included ad container. inflate builds R.layout.fragment_nutrition and bind
 * resolves each child by ID under a RelativeLayout root. The ad container view is wrapped at once
 * in its own AdContainerBinding, so that included layout's views are reached through the nested
 * object. A missing view stops binding with the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


public final class NutritionFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included ad layout rather than a raw View; its own views are reached
   * through this object.
   */
  @NonNull
  public final AdContainerBinding adContainer;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final PieChart energyChart;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView history;

  @NonNull
  public final TextView dailyConsumption;

  /**
   * Looked up by ID rather than taken from the root, so it is a view distinct from rootView.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final PieChart proteinChart;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The parameters follow bind's lookup order, which differs from the field declaration order.
   */
  private NutritionFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull AdContainerBinding adContainer, @NonNull ImageButton editButton,
      @NonNull PieChart energyChart, @NonNull PieChart proteinChart,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout mainLayout,
      @NonNull NestedScrollView scrollView, @NonNull RecyclerView recycler,
      @NonNull TextView dailyConsumption, @NonNull TextView history) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.editButton = editButton;
    this.energyChart = energyChart;
    this.proteinChart = proteinChart;
    this.fab = fab;
    this.mainLayout = mainLayout;
    this.scrollView = scrollView;
    this.recycler = recycler;
    this.dailyConsumption = dailyConsumption;
    this.history = history;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand if requested; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_nutrition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup so the error after the block can name the missing view.
    int id;
    missingId: {
      // The include's root must be found before its nested binding can be built, so this lookup
      // comes first.
      id = R.id.adContainer;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // Binding the include here resolves its views before the rest of this layout is checked.
      // AdContainerBinding.bind receives the included root, not this layout's root.
      AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

      id = R.id.bEdit;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // The two PieCharts are told apart only by ID, so each field holds whichever chart carries
      // that ID in the layout.
      id = R.id.chartEnergy;
      PieChart energyChart = ViewBindings.findChildViewById(rootView, id);
      if (energyChart == null) {
        break missingId;
      }

      id = R.id.chartProtein;
      PieChart proteinChart = ViewBindings.findChildViewById(rootView, id);
      if (proteinChart == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nsMain;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvDailyConsumption;
      TextView dailyConsumption = ViewBindings.findChildViewById(rootView, id);
      if (dailyConsumption == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // All lookups succeeded; the cast requires the root to be a RelativeLayout, and the nested
      // binding is stored in place of the raw container view.
      return new NutritionFragmentBinding((RelativeLayout) rootView, binding_adContainer,
          editButton, energyChart, proteinChart, fab, mainLayout, scrollView, recycler,
          dailyConsumption, history);
    }
    // Reached only through a break; id still holds the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
