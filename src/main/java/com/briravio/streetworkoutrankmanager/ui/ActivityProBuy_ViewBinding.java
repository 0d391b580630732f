/*
 * Fills ActivityProBuy's fields for the monthly and yearly plan cards and their price and start
 * texts. It also fills the title, the loader, the layout sections and the verify-purchases
 * controls. Both plan cards call the same onBuyClick, passing the tapped card view as the
 * argument. The verify button calls onVerifyPurchasesClick with its own view. All clicks go
 * through DebouncedClickListener. No reference to the activity is kept here; only the three
 * clickable views are held, and unbind detaches their listeners while the activity's fields keep
 * their views.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.DebouncedClickListener;
import bindingsupport.ViewFinder;

public class ActivityProBuy_ViewBinding implements Unbinder {
  /**
   * Clickable views held only so their listeners can be removed in unbind.
   */
  private View cvMonthlyView;

  private View cvYearlyView;

  private View bVerifyPurchasesView;

  public ActivityProBuy_ViewBinding(final ActivityProBuy target, View source) {
    View view;
    // The monthly and yearly cards share onBuyClick; v is whichever card was tapped.
    view = ViewFinder.findRequiredView(source, R.id.cvMonthly, "field 'cvMonthly' and method 'onBuyClick'");
    target.cvMonthly = ViewFinder.castView(view, R.id.cvMonthly, "field 'cvMonthly'", CardView.class);
    cvMonthlyView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.cvYearly, "field 'cvYearly' and method 'onBuyClick'");
    target.cvYearly = ViewFinder.castView(view, R.id.cvYearly, "field 'cvYearly'", CardView.class);
    cvYearlyView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClick(v);
      }
    });
    // These are plain lookups with no listeners. Each id is required, so a layout missing one
    // fails during construction.
    target.tvPriceMonthly = ViewFinder.findRequiredViewAsType(source, R.id.tvPriceMonthly, "field 'tvPriceMonthly'", TextView.class);
    target.tvPriceYearly = ViewFinder.findRequiredViewAsType(source, R.id.tvPriceYearly, "field 'tvPriceYearly'", TextView.class);
    target.tvStartMonthly = ViewFinder.findRequiredViewAsType(source, R.id.tvStartMonthly, "field 'tvStartMonthly'", TextView.class);
    target.tvStartYearly = ViewFinder.findRequiredViewAsType(source, R.id.tvStartYearly, "field 'tvStartYearly'", TextView.class);
    target.tvFeatures = ViewFinder.findRequiredViewAsType(source, R.id.tvFeatures, "field 'tvFeatures'", TextView.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.llMain = ViewFinder.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llBilling = ViewFinder.findRequiredViewAsType(source, R.id.llBilling, "field 'llBilling'", LinearLayout.class);
    target.llBuy = ViewFinder.findRequiredViewAsType(source, R.id.llBuy, "field 'llBuy'", LinearLayout.class);
    target.tvPendingVerificationPurchases = ViewFinder.findRequiredViewAsType(source, R.id.tvPendingVerificationPurchases, "field 'tvPendingVerificationPurchases'", TextView.class);
    // The button itself is passed as v to onVerifyPurchasesClick.
    view = ViewFinder.findRequiredView(source, R.id.bVerifyPurchases, "field 'bVerifyPurchases' and method 'onVerifyPurchasesClick'");
    target.bVerifyPurchases = ViewFinder.castView(view, R.id.bVerifyPurchases, "field 'bVerifyPurchases'", Button.class);
    bVerifyPurchasesView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerifyPurchasesClick(v);
      }
    });
    target.llNotVerifiedPurchases = ViewFinder.findRequiredViewAsType(source, R.id.llNotVerifiedPurchases, "field 'llNotVerifiedPurchases'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Only listeners are detached here. Meant for a single call, since the view fields are null
    // afterwards.
    cvMonthlyView.setOnClickListener(null);
    cvMonthlyView = null;
    cvYearlyView.setOnClickListener(null);
    cvYearlyView = null;
    bVerifyPurchasesView.setOnClickListener(null);
    bVerifyPurchasesView = null;
  }
}
