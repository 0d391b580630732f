/*
 * Binds the views of the UcFilterWorkouts filter panel: titles, five UcHorizontalPicker controls,
 * the order text and radio group, the safe-search checkbox and two radio buttons. Only the
 * checkbox and the two radios get listeners, which call back into the target on every check
 * change; the pickers are bound here without handlers. The three views with listeners are kept in
 * fields so unbind can detach them.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcHorizontalPicker;
import com.nau.streetworkoutrankmanager.R;

public class UcFilterWorkouts_ViewBinding implements Unbinder {
  /**
   * Held only for unbind; cbSafeSearchView also serves as the marker that the bindings are still
   * live.
   */
  private View cbSafeSearchView;
  private View rdDifficultyView;
  private View rdRatingView;

  public UcFilterWorkouts_ViewBinding(UcFilterWorkouts target, View source) {
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvDifficultyTitle = Utils.findRequiredViewAsType(source, R.id.tvDifficultyTitle, "field 'tvDifficultyTitle'", TextView.class);
    target.tvTempTitle = Utils.findRequiredViewAsType(source, R.id.tvTempTitle, "field 'tvTempTitle'", TextView.class);
    target.tvBodyPartsTitle = Utils.findRequiredViewAsType(source, R.id.tvBodyPartsTitle, "field 'tvBodyPartsTitle'", TextView.class);
    target.pDifficulty = Utils.findRequiredViewAsType(source, R.id.pDifficulty, "field 'pDifficulty'", UcHorizontalPicker.class);
    target.pTemp = Utils.findRequiredViewAsType(source, R.id.pTemp, "field 'pTemp'", UcHorizontalPicker.class);
    target.pTargetArea = Utils.findRequiredViewAsType(source, R.id.pTargetArea, "field 'pTargetArea'", UcHorizontalPicker.class);
    target.pCategory = Utils.findRequiredViewAsType(source, R.id.pCategory, "field 'pCategory'", UcHorizontalPicker.class);
    target.pEqipment = Utils.findRequiredViewAsType(source, R.id.pEqipment, "field 'pEqipment'", UcHorizontalPicker.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tvEquipment, "field 'tvEquipment'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cbSafeSearch, "field 'cbSafeSearch' and method 'cbSafeSearchChanged'");
    target.cbSafeSearch = Utils.castView(view, R.id.cbSafeSearch, "field 'cbSafeSearch'", AppCompatCheckBox.class);
    // The checked state is not passed on: cbSafeSearchChanged is called with no arguments both
    // when the box is checked and when it is unchecked.
    cbSafeSearchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.cbSafeSearchChanged();
      }
    });
    target.rgOrder = Utils.findRequiredViewAsType(source, R.id.rgOrder, "field 'rgOrder'", RadioGroup.class);
    // Both radios share one handler and pass the button along with its new state. If they sit in
    // the same RadioGroup, Android fires this for the button being unchecked as well as the one
    // being checked, so one switch runs the handler twice, once with false.
    view = Utils.findRequiredView(source, R.id.rdDifficulty, "field 'rdDifficulty' and method 'onRadioButtonCheckChanged'");
    target.rdDifficulty = Utils.castView(view, R.id.rdDifficulty, "field 'rdDifficulty'", RadioButton.class);
    rdDifficultyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioButtonCheckChanged(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rdRating, "field 'rdRating' and method 'onRadioButtonCheckChanged'");
    target.rdRating = Utils.castView(view, R.id.rdRating, "field 'rdRating'", RadioButton.class);
    rdRatingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onRadioButtonCheckChanged(button, isChecked);
      }
    });
  }

  /**
   * Throws if called a second time. It detaches only the three check listeners; the target's view
   * fields keep their views.
   */
  @Override
  public void unbind() {
    if (cbSafeSearchView == null) throw new IllegalStateException("Bindings already cleared.");
    ((CompoundButton) cbSafeSearchView).setOnCheckedChangeListener(null);
    cbSafeSearchView = null;
    ((CompoundButton) rdDifficultyView).setOnCheckedChangeListener(null);
    rdDifficultyView = null;
    ((CompoundButton) rdRatingView).setOnCheckedChangeListener(null);
    rdRatingView = null;
  }

}
