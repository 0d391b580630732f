/*
 * Binds the uc_filter_workout layout, a NestedScrollView with a safe-search checkbox, five
 * horizontal pickers, an ordering radio group with two buttons, and six text views. inflate passes
 * the tree to bind, which checks sixteen views by id in a fixed order and uses the root itself as
 * the scroll view. The first absent id ends the search with a NullPointerException naming it. The
 * returned binding holds eighteen view references, two of them the same root object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcHorizontalPicker;
import com.nau.streetworkoutrankmanager.R;

public final class UcFilterWorkoutBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatCheckBox cbSafeSearch;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Filled from the root by a cast in bind, never by an id lookup, so it equals rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final UcHorizontalPicker pCategory;

  @NonNull
  public final UcHorizontalPicker pDifficulty;

  @NonNull
  public final UcHorizontalPicker pEquipment;

  @NonNull
  public final UcHorizontalPicker pTargetArea;

  @NonNull
  public final UcHorizontalPicker pTemp;

  /**
   * Both radio buttons and their group are separate required lookups, and each can fail on its
   * own.
   */
  @NonNull
  public final RadioButton rdDifficulty;

  @NonNull
  public final RadioButton rdRating;

  @NonNull
  public final RadioGroup rgOrder;

  @NonNull
  public final TextView tvBodyPartsTitle;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDifficultyTitle;

  @NonNull
  public final TextView tvEquipment;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTempTitle;

  private UcFilterWorkoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatCheckBox cbSafeSearch, @NonNull LinearLayout llContainer,
      @NonNull NestedScrollView scrollView, @NonNull UcHorizontalPicker pCategory,
      @NonNull UcHorizontalPicker pDifficulty, @NonNull UcHorizontalPicker pEquipment,
      @NonNull UcHorizontalPicker pTargetArea, @NonNull UcHorizontalPicker pTemp,
      @NonNull RadioButton rdDifficulty, @NonNull RadioButton rdRating, @NonNull RadioGroup rgOrder,
      @NonNull TextView tvBodyPartsTitle, @NonNull TextView tvCategory,
      @NonNull TextView tvDifficultyTitle, @NonNull TextView tvEquipment,
      @NonNull TextView tvOrder, @NonNull TextView tvTempTitle) {
    this.rootView = rootView;
    this.cbSafeSearch = cbSafeSearch;
    this.llContainer = llContainer;
    this.scrollView = scrollView;
    this.pCategory = pCategory;
    this.pDifficulty = pDifficulty;
    this.pEquipment = pEquipment;
    this.pTargetArea = pTargetArea;
    this.pTemp = pTemp;
    this.rdDifficulty = rdDifficulty;
    this.rdRating = rdRating;
    this.rgOrder = rgOrder;
    this.tvBodyPartsTitle = tvBodyPartsTitle;
    this.tvCategory = tvCategory;
    this.tvDifficultyTitle = tvDifficultyTitle;
    this.tvEquipment = tvEquipment;
    this.tvOrder = tvOrder;
    this.tvTempTitle = tvTempTitle;
  }

  @NonNull
  public static UcFilterWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; a true attachToParent with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.uc_filter_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UcFilterWorkoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cbSafeSearch is the first lookup, so a layout lacking every view reports cbSafeSearch.
      id = R.id.cbSafeSearch;
      // The result is assigned to AppCompatCheckBox, so the view with this id must be that class
      // or a subclass, or the cast fails.
      AppCompatCheckBox cbSafeSearch = ViewBindings.findChildViewById(rootView, id);
      if (cbSafeSearch == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Cast rather than looked up; id still holds R.id.llContainer, but it is only read after a
      // later check breaks, and that check overwrites it first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.pCategory;
      UcHorizontalPicker pCategory = ViewBindings.findChildViewById(rootView, id);
      if (pCategory == null) {
        break missingId;
      }

      id = R.id.pDifficulty;
      UcHorizontalPicker pDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (pDifficulty == null) {
        break missingId;
      }

      // pEquipment is bound from R.id.pEqipment, so errors name pEqipment.
      id = R.id.pEqipment;
      UcHorizontalPicker pEquipment = ViewBindings.findChildViewById(rootView, id);
      if (pEquipment == null) {
        break missingId;
      }

      id = R.id.pTargetArea;
      UcHorizontalPicker pTargetArea = ViewBindings.findChildViewById(rootView, id);
      if (pTargetArea == null) {
        break missingId;
      }

      id = R.id.pTemp;
      UcHorizontalPicker pTemp = ViewBindings.findChildViewById(rootView, id);
      if (pTemp == null) {
        break missingId;
      }

      // Order controls are checked after all pickers: with pTemp and rgOrder both missing, the
      // message names pTemp.
      id = R.id.rdDifficulty;
      RadioButton rdDifficulty = ViewBindings.findChildViewById(rootView, id);
      if (rdDifficulty == null) {
        break missingId;
      }

      id = R.id.rdRating;
      RadioButton rdRating = ViewBindings.findChildViewById(rootView, id);
      if (rdRating == null) {
        break missingId;
      }

      id = R.id.rgOrder;
      RadioGroup rgOrder = ViewBindings.findChildViewById(rootView, id);
      if (rgOrder == null) {
        break missingId;
      }

      // The text views are checked last, in the same order the constructor receives them.
      id = R.id.tvBodyPartsTitle;
      TextView tvBodyPartsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyPartsTitle == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDifficultyTitle;
      TextView tvDifficultyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDifficultyTitle == null) {
        break missingId;
      }

      id = R.id.tvEquipment;
      TextView tvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvTempTitle;
      TextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTempTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list, as many parameters share a
      // type and a swap would still compile; the root appears twice, as rootView and scrollView.
      return new UcFilterWorkoutBinding((NestedScrollView) rootView, cbSafeSearch, llContainer,
          scrollView, pCategory, pDifficulty, pEquipment, pTargetArea, pTemp, rdDifficulty,
          rdRating, rgOrder, tvBodyPartsTitle, tvCategory, tvDifficultyTitle, tvEquipment, tvOrder,
          tvTempTitle);
    }
    // Example: with every picker found but rdRating absent, id is R.id.rdRating and the message is
    // the fixed prefix followed by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
