package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

/**
 * Binds the pro purchase screen. All sixteen child views are required, and bind throws on the
 * first one absent, so every public field is non-null once an instance exists.
 */
public final class ProBuyBinding {
  private final LinearLayout rootView;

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
   * Private, so instances come only through bind, which null-checks each argument first.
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

  /**
   * Returns the layout root itself, never the parent given to inflate.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is not attached and its layout attributes have no container to
   * resolve against.
   */
  public static ProBuyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProBuyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is kept off here so the inflater returns the layout root, and the attach is done
    // by hand below. A given parent still provides the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_pro_buy, parent, false);
    // Requires a non-null parent when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. The id of the lookup being tried is kept in id so the error can
   * name it.
   */
  public static ProBuyBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw, with id set to the lookup that failed.
    missingId: {
      id = R.ViewIds.bVerifyPurchases;
      Button verifyPurchasesButton = (Button) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (verifyPurchasesButton == null) {
        break missingId;
      }

      id = R.ViewIds.cvMonthly;
      CardView monthlyCard = (CardView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.ViewIds.cvYearly;
      CardView yearlyCard = (CardView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (yearlyCard == null) {
        break missingId;
      }

      id = R.ViewIds.llBilling;
      LinearLayout billingLayout = (LinearLayout) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (billingLayout == null) {
        break missingId;
      }

      id = R.ViewIds.llBuy;
      LinearLayout buyLayout = (LinearLayout) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.ViewIds.llMain;
      LinearLayout mainLayout = (LinearLayout) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.ViewIds.llNotVerifiedPurchases;
      LinearLayout notVerifiedPurchasesLayout = (LinearLayout) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (notVerifiedPurchasesLayout == null) {
        break missingId;
      }

      id = R.ViewIds.loader;
      UcLoader loadingView = (UcLoader) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.ViewIds.tvFeatures;
      TextView featuresText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (featuresText == null) {
        break missingId;
      }

      id = R.ViewIds.tvPendingVerificationPurchases;
      TextView pendingVerificationText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (pendingVerificationText == null) {
        break missingId;
      }

      id = R.ViewIds.tvPolicy;
      TextView policyText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.ViewIds.tvPriceMonthly;
      TextView monthlyPriceText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (monthlyPriceText == null) {
        break missingId;
      }

      id = R.ViewIds.tvPriceYearly;
      TextView yearlyPriceText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (yearlyPriceText == null) {
        break missingId;
      }

      id = R.ViewIds.tvStartMonthly;
      TextView monthlyStartText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (monthlyStartText == null) {
        break missingId;
      }

      id = R.ViewIds.tvStartYearly;
      TextView yearlyStartText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (yearlyStartText == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      TextView titleText = (TextView) app.ui.binding.ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is last, so a wrong root type throws ClassCastException only after every
      // child was found.
      return new ProBuyBinding((LinearLayout) rootView, verifyPurchasesButton, monthlyCard,
          yearlyCard, billingLayout, buyLayout, mainLayout, notVerifiedPurchasesLayout, loadingView,
          featuresText, pendingVerificationText, policyText, monthlyPriceText, yearlyPriceText,
          monthlyStartText, yearlyStartText, titleText);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
