/*
 * Binds the nutrition entry screen: kcal and protein labels, two a_2 views (npMajor and npMinor),
 * the comment input layout and its text field, and the OK and Cancel buttons. Button clicks go to
 * bOkClick and bCancelClick through ButterKnife's DebouncingOnClickListener. That listener ignores
 * further clicks until the next frame, so a fast double tap calls the method once. unbind removes
 * neither listener, so both keep calling the target.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import antistatic.spinnerwheel.a_2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.nau.streetworkoutrankmanager.R;

public class ActivityNutrition_ViewBinding implements Unbinder {
  /**
   * The OK button view, the same object cast into target.bOk.
   */
  private View okButtonView;

  private View cancelButtonView;

  public ActivityNutrition_ViewBinding(final ActivityNutrition target, View source) {
    target.tvKcal =
        Utils.findRequiredViewAsType(source, R.id.tvKcal, "field 'tvKcal'", TextView.class);
    target.tvProtein =
        Utils.findRequiredViewAsType(source, R.id.tvProtein, "field 'tvProtein'", TextView.class);
    target.npMajor =
        Utils.findRequiredViewAsType(source, R.id.npMajor, "field 'npMajor'", a_2.class);
    target.npMinor =
        Utils.findRequiredViewAsType(source, R.id.npMinor, "field 'npMinor'", a_2.class);
    target.tiComment = Utils.findRequiredViewAsType(source, R.id.tiComment,
        "field 'tiComment'", TextInputLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment,
        "field 'etComment'", EditText.class);
    View view;
    // Found once, then cast to Button for the field, and given the click listener.
    view = Utils.findRequiredView(source, R.id.bOk, "field 'bOk' and method 'bOkClick'");
    target.bOk = Utils.castView(view, R.id.bOk, "field 'bOk'", Button.class);
    okButtonView = view;
    // Debounced, so two quick taps on OK call bOkClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bCancel, "field 'bCancel' and method 'bCancelClick'");
    target.bCancel = Utils.castView(view, R.id.bCancel, "field 'bCancel'", Button.class);
    cancelButtonView = view;
    // Uses the same debouncing as OK. Because that listener is shared, a tap on Cancel right after
    // OK within one frame is also ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
