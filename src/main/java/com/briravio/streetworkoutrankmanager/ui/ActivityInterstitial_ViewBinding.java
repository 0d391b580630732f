/*
 * Binds ActivityInterstitial's ad image and close button and routes their clicks through
 * DebouncedClickListener to adClick and closeClick. Each clickable view is also kept in a field of
 * its own, so unbind can detach its listener after the activity's fields have been cleared.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.DebouncedClickListener;
import bindingsupport.ViewFinder;

public class ActivityInterstitial_ViewBinding implements Unbinder {
  private ActivityInterstitial target;

  /**
   * Held here so unbind can remove the listener without going through target.
   */
  private View adClickView;

  private View closeClickView;

  public ActivityInterstitial_ViewBinding(final ActivityInterstitial target, View source) {
    this.target = target;

    // One local view serves twice: after a type-checked cast it becomes the activity field, and it
    // is also the view the click listener is attached to.
    View view;
    view = ViewFinder.findRequiredView(source, R.id.adView, "field 'adView' and method 'adClick'");
    target.adView = ViewFinder.castView(view, R.id.adView, "field 'adView'", ImageView.class);
    adClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.adClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bClose, "field 'bClose' and method 'closeClick'");
    target.bClose = ViewFinder.castView(view, R.id.bClose, "field 'bClose'", FloatingActionButton.class);
    closeClickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  /**
   * Meant to run once only, since target and the view fields are null after the first call.
   */
  @Override
  public void unbind() {
    ActivityInterstitial target = this.target;
    this.target = null;

    target.adView = null;
    target.bClose = null;

    adClickView.setOnClickListener(null);
    adClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
