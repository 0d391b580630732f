/*
 * Connects a UcFilterExercises control to its child views by storing a container, five label texts
 * and five horizontal pickers in the target's fields. No listeners are attached and no views are
 * kept in this binding.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcHorizontalPicker;
import com.nau.streetworkoutrankmanager.R;

import bindings.ViewFinder;

public class UcFilterExercises_ViewBinding implements Unbinder {

  /**
   * No listener captures the target, so unlike the activity bindings this constructor takes a
   * non-final parameter and needs no view fields.
   */
  public UcFilterExercises_ViewBinding(UcFilterExercises target, View source) {
    target.llContainer = ViewFinder.findViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvMainMuscle = ViewFinder.findViewAsType(source, R.id.tvMainMuscle, "field 'tvMainMuscle'", TextView.class);
    target.tvCategory = ViewFinder.findViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvMechanicsType = ViewFinder.findViewAsType(source, R.id.tvMechanicsType, "field 'tvMechanicsType'", TextView.class);
    // Each lookup is an independent assignment, so the order of these statements can change
    // without effect. Labels and pickers are not grouped by topic.
    target.pMainMuscle = ViewFinder.findViewAsType(source, R.id.pMainMuscle, "field 'pMainMuscle'", UcHorizontalPicker.class);
    target.pMechanicsType = ViewFinder.findViewAsType(source, R.id.pMechanicsType, "field 'pMechanicsType'", UcHorizontalPicker.class);
    target.pCategory = ViewFinder.findViewAsType(source, R.id.pCategory, "field 'pCategory'", UcHorizontalPicker.class);
    target.pLevel = ViewFinder.findViewAsType(source, R.id.pLevel, "field 'pLevel'", UcHorizontalPicker.class);
    target.pEqipment = ViewFinder.findViewAsType(source, R.id.pEqipment, "field 'pEqipment'", UcHorizontalPicker.class);
    target.tvLevel = ViewFinder.findViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvEquipment = ViewFinder.findViewAsType(source, R.id.tvEquipment, "field 'tvEquipment'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
