/*
 * Wraps the views of the activity_pro_buy layout in an object whose final fields point straight at
 * its named children, so callers reach each view without repeated lookups. Callers either inflate
 * the layout through an inflate method or pass an already inflated root to bind. Both routes end
 * in bind, which finds each child by id and stops at the first one that is absent. Only after
 * every lookup succeeds does bind call the private constructor, and the object holds no other
 * state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

/**
 * Instances come only from bind, because the constructor is private, and no field changes after
 * construction.
 */
public final class ProBuyBinding {
  /**
   * The layout's top view, cast to LinearLayout in bind and handed out through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * None of the public view fields is null on a built instance, because bind throws before
   * construction whenever a lookup returns null.
   */
  public final Button verifyPurchasesButton;

  public final CardView monthlyCard;

  public final CardView yearlyCard;

  public final LinearLayout billingLayout;

  public final LinearLayout buyLayout;

  public final LinearLayout mainLayout;

  public final LinearLayout notVerifiedPurchasesLayout;

  public final UcLoader loadingView;

  public final TextView featuresText;

  public final TextView pendingVerificationText;

  public final TextView policyText;

  public final TextView monthlyPriceText;

  public final TextView yearlyPriceText;

  public final TextView monthlyStartText;

  public final TextView yearlyStartText;

  public final TextView titleText;

  /**
   * Does no checking of its own and relies on bind having rejected every null view first.
   */
  private ProBuyBinding(LinearLayout rootView, Button verifyPurchasesButton, CardView monthlyCard,
      CardView yearlyCard, LinearLayout billingLayout, LinearLayout buyLayout,
      LinearLayout mainLayout, LinearLayout notVerifiedPurchasesLayout, UcLoader loadingView,
      TextView featuresText, TextView pendingVerificationText, TextView policyText,
      TextView monthlyPriceText, TextView yearlyPriceText, TextView monthlyStartText,
      TextView yearlyStartText, TextView titleText) {
    this.rootView = rootView;
    this.verifyPurchasesButton = verifyPurchasesButton;
    this.monthlyCard = monthlyCard;
    this.yearlyCard = yearlyCard;
    this.billingLayout = billingLayout;
    this.buyLayout = buyLayout;
    this.mainLayout = mainLayout;
    this.notVerifiedPurchasesLayout = notVerifiedPurchasesLayout;
    this.loadingView = loadingView;
    this.featuresText = featuresText;
    this.pendingVerificationText = pendingVerificationText;
    this.policyText = policyText;
    this.monthlyPriceText = monthlyPriceText;
    this.yearlyPriceText = yearlyPriceText;
    this.monthlyStartText = monthlyStartText;
    this.yearlyStartText = yearlyStartText;
    this.titleText = titleText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's layout
   * attributes from the XML are not applied.
   */
  public static ProBuyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only so it can create layout parameters of the parent's
    // type. Attaching is left to the next step, and a true attachToParent with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_pro_buy, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it stays in the parent even if bind then throws for
      // a missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in a fixed order, and a null result leaves the labelled block with id still
   * naming that view, so only the first absent view is reported. For example, if both cvMonthly
   * and tvTitle are missing, the message names cvMonthly, which is checked second, and the later
   * lookups never run. A view that is present but of another class fails its cast with
   * ClassCastException instead.
   */
  public static ProBuyBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bVerifyPurchases;
      Button verifyPurchasesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (verifyPurchasesButton == null) {
        break missingId;
      }

      id = R.id.cvMonthly;
      CardView monthlyCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.cvYearly;
      CardView yearlyCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (yearlyCard == null) {
        break missingId;
      }

      id = R.id.llBilling;
      LinearLayout billingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (billingLayout == null) {
        break missingId;
      }

      id = R.id.llBuy;
      LinearLayout buyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout mainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.llNotVerifiedPurchases;
      LinearLayout notVerifiedPurchasesLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notVerifiedPurchasesLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loadingView = (UcLoader) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvFeatures;
      TextView featuresText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (featuresText == null) {
        break missingId;
      }

      id = R.id.tvPendingVerificationPurchases;
      TextView pendingVerificationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pendingVerificationText == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView policyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.tvPriceMonthly;
      TextView monthlyPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      id = R.id.tvPriceYearly;
      TextView yearlyPriceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlyPriceText == null) {
        break missingId;
      }

      id = R.id.tvStartMonthly;
      TextView monthlyStartText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthlyStartText == null) {
        break missingId;
      }

      id = R.id.tvStartYearly;
      TextView yearlyStartText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearlyStartText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The root is cast here, so a root that is
      // not a LinearLayout fails with ClassCastException only after its children were found.
      return new ProBuyBinding((LinearLayout) rootView, verifyPurchasesButton, monthlyCard,
          yearlyCard, billingLayout, buyLayout, mainLayout, notVerifiedPurchasesLayout, loadingView,
          featuresText, pendingVerificationText, policyText, monthlyPriceText, yearlyPriceText,
          monthlyStartText, yearlyStartText, titleText);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, so the message shows the XML id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully bound object or an
    // exception, never a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
