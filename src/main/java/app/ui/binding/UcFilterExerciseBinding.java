/*
 * Binds the uc_filter_exercise layout: a NestedScrollView holding a container and five horizontal
 * pickers, each paired with a TextView, for category, equipment, level, main muscle and mechanics
 * type. inflate hands the tree to bind, which resolves the container, then the pickers, then the
 * texts, throwing on the first one absent. The scroll view is the root itself, so rootView and
 * scrollView refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcHorizontalPicker;
import com.nau.streetworkoutrankmanager.R;

public final class UcFilterExerciseBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Not looked up by id: bind fills it with the root, so it is the same view as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UcHorizontalPicker pCategory;

  @NonNull
  public final UcHorizontalPicker pEquipment;

  @NonNull
  public final UcHorizontalPicker pLevel;

  @NonNull
  public final UcHorizontalPicker pMainMuscle;

  @NonNull
  public final UcHorizontalPicker pMechanicsType;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMainMuscle;

  @NonNull
  public final TextView tvMechanicsType;

  private UcFilterExerciseBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llContainer, @NonNull NestedScrollView scrollView,
      @NonNull UcHorizontalPicker pCategory, @NonNull UcHorizontalPicker pEquipment,
      @NonNull UcHorizontalPicker pLevel, @NonNull UcHorizontalPicker pMainMuscle,
      @NonNull UcHorizontalPicker pMechanicsType, @NonNull TextView tvCategory,
      @NonNull TextView tvEquipment, @NonNull TextView tvLevel, @NonNull TextView tvMainMuscle,
      @NonNull TextView tvMechanicsType) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.pCategory = pCategory;
    this.pEquipment = pEquipment;
    this.pLevel = pLevel;
    this.pMainMuscle = pMainMuscle;
    this.pMechanicsType = pMechanicsType;
    this.tvCategory = tvCategory;
    this.tvEquipment = tvEquipment;
    this.tvLevel = tvLevel;
    this.tvMainMuscle = tvMainMuscle;
    this.tvMechanicsType = tvMechanicsType;
  }

  @NonNull
  public static UcFilterExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.uc_filter_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFilterExerciseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llContainer is checked first, so it is the one reported when it and later views are all
      // absent.
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, so no id is set and this step never takes
      // the missing-id path; a root that is not a NestedScrollView throws ClassCastException
      // before any picker lookup.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.pCategory;
      UcHorizontalPicker pCategory = ViewBindings.findChildViewById(rootView, id);
      if (pCategory == null) {
        break missingId;
      }

      // pEquipment comes from R.id.pEqipment, so a failure here names pEqipment.
      id = R.id.pEqipment;
      UcHorizontalPicker pEquipment = ViewBindings.findChildViewById(rootView, id);
      if (pEquipment == null) {
        break missingId;
      }

      id = R.id.pLevel;
      UcHorizontalPicker pLevel = ViewBindings.findChildViewById(rootView, id);
      if (pLevel == null) {
        break missingId;
      }

      id = R.id.pMainMuscle;
      UcHorizontalPicker pMainMuscle = ViewBindings.findChildViewById(rootView, id);
      if (pMainMuscle == null) {
        break missingId;
      }

      id = R.id.pMechanicsType;
      UcHorizontalPicker pMechanicsType = ViewBindings.findChildViewById(rootView, id);
      if (pMechanicsType == null) {
        break missingId;
      }

      // The labels are looked up after all pickers; with pLevel and tvLevel both absent, id stops
      // at R.id.pLevel.
      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvEquipment;
      TextView tvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMainMuscle;
      TextView tvMainMuscle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainMuscle == null) {
        break missingId;
      }

      id = R.id.tvMechanicsType;
      TextView tvMechanicsType = ViewBindings.findChildViewById(rootView, id);
      if (tvMechanicsType == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as scrollView.
      return new UcFilterExerciseBinding((NestedScrollView) rootView, llContainer, scrollView,
          pCategory, pEquipment, pLevel, pMainMuscle, pMechanicsType, tvCategory, tvEquipment,
          tvLevel, tvMainMuscle, tvMechanicsType);
    }
    // id is never the scroll view's, since that step sets none; it is the last value assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
