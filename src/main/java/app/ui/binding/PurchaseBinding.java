/*
 * Collects twenty-seven views from an already inflated hierarchy into final public fields. bind is
 * the only way to build an instance. bind searches the root for each required id in a fixed order,
 * and calls the private constructor once every view is found. When a view is absent, the id
 * recorded just before that lookup is turned into its resource name and thrown in a
 * NullPointerException. The root itself is cast to LinearLayout only at the end, after all lookups
 * have passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class PurchaseBinding {
  /**
   * Receives the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button bReadMore;

  @NonNull
  public final Button bStart;

  @NonNull
  public final Button bVerifyPurchases;

  /**
   * The view found under billingLoader must be a UcLoader or a subclass of it. Otherwise the typed
   * assignment in bind fails.
   */
  @NonNull
  public final UcLoader billingLoader;

  @NonNull
  public final LinearLayout calendar;

  /**
   * CardView is the androidx cardview class. The layout must use that class, or a subclass, under
   * this id.
   */
  @NonNull
  public final CardView cvBuyThis;

  @NonNull
  public final CardView cvProMonthly;

  @NonNull
  public final LinearLayout llBilling;

  @NonNull
  public final LinearLayout llBuy;

  @NonNull
  public final LinearLayout llNotVerifiedPurchases;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final TextView tvAccessAll;

  @NonNull
  public final TextView tvBuyThis;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLifetime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingVerificationPurchases;

  @NonNull
  public final TextView tvPriceMonthly;

  @NonNull
  public final TextView tvPriceThis;

  @NonNull
  public final TextView tvScheduleDesc;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final TextView tvStartMonthlyTrial;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvWorkouts;

  @NonNull
  public final UcContentSocial ucContentSocial;

  /**
   * Private and called only from bind, so every field is non-null once an instance exists. The
   * argument order must match the call at the end of bind. Many parameters share the type
   * TextView, so swapping two would still compile and silently misbind them.
   */
  private PurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button bReadMore,
      @NonNull Button bStart, @NonNull Button bVerifyPurchases, @NonNull UcLoader billingLoader,
      @NonNull LinearLayout calendar, @NonNull CardView cvBuyThis, @NonNull CardView cvProMonthly,
      @NonNull LinearLayout llBilling, @NonNull LinearLayout llBuy,
      @NonNull LinearLayout llNotVerifiedPurchases, @NonNull LinearLayout llTemp,
      @NonNull TextView tvAccessAll, @NonNull TextView tvBuyThis, @NonNull TextView tvCategory,
      @NonNull TextView tvDesc, @NonNull TextView tvDuration, @NonNull TextView tvLifetime,
      @NonNull TextView tvName, @NonNull TextView tvPendingVerificationPurchases,
      @NonNull TextView tvPriceMonthly, @NonNull TextView tvPriceThis,
      @NonNull TextView tvScheduleDesc, @NonNull TextView tvScheduleTitle,
      @NonNull TextView tvStartMonthlyTrial, @NonNull TextView tvTemp, @NonNull TextView tvWorkouts,
      @NonNull UcContentSocial ucContentSocial) {
    this.root = rootView;
    this.bReadMore = bReadMore;
    this.bStart = bStart;
    this.bVerifyPurchases = bVerifyPurchases;
    this.billingLoader = billingLoader;
    this.calendar = calendar;
    this.cvBuyThis = cvBuyThis;
    this.cvProMonthly = cvProMonthly;
    this.llBilling = llBilling;
    this.llBuy = llBuy;
    this.llNotVerifiedPurchases = llNotVerifiedPurchases;
    this.llTemp = llTemp;
    this.tvAccessAll = tvAccessAll;
    this.tvBuyThis = tvBuyThis;
    this.tvCategory = tvCategory;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvLifetime = tvLifetime;
    this.tvName = tvName;
    this.tvPendingVerificationPurchases = tvPendingVerificationPurchases;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceThis = tvPriceThis;
    this.tvScheduleDesc = tvScheduleDesc;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvStartMonthlyTrial = tvStartMonthlyTrial;
    this.tvTemp = tvTemp;
    this.tvWorkouts = tvWorkouts;
    this.ucContentSocial = ucContentSocial;
  }

  /**
   * Each step records id before searching, so a break leaves id naming the view that was not
   * found. The order of steps decides which missing view is reported. For example, with tvName and
   * tvTemp both absent, only tvName appears in the message.
   */
  public static PurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out skips the return and reaches the throw below. The return is the block's only
    // normal exit.
    missingId: {
      id = R.id.bReadMore;
      // findChildViewById is generic and the result is cast to the declared local type. A view of
      // an unrelated class under this id throws ClassCastException here, not the missing-view
      // exception.
      Button bReadMore = ViewBindings.findChildViewById(rootView, id);
      if (bReadMore == null) {
        break missingId;
      }

      id = R.id.bStart;
      Button bStart = ViewBindings.findChildViewById(rootView, id);
      if (bStart == null) {
        break missingId;
      }

      id = R.id.bVerifyPurchases;
      Button bVerifyPurchases = ViewBindings.findChildViewById(rootView, id);
      if (bVerifyPurchases == null) {
        break missingId;
      }

      id = R.id.billingLoader;
      // UcLoader is a custom control. The same typed-lookup rule applies to it as to the framework
      // widgets.
      UcLoader billingLoader = ViewBindings.findChildViewById(rootView, id);
      if (billingLoader == null) {
        break missingId;
      }

      id = R.id.calendar;
      LinearLayout calendar = ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.cvBuyThis;
      // Both CardView lookups rely on the androidx class. A plain FrameLayout under either id
      // would fail the cast at this assignment.
      CardView cvBuyThis = ViewBindings.findChildViewById(rootView, id);
      if (cvBuyThis == null) {
        break missingId;
      }

      id = R.id.cvProMonthly;
      CardView cvProMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cvProMonthly == null) {
        break missingId;
      }

      id = R.id.llBilling;
      LinearLayout llBilling = ViewBindings.findChildViewById(rootView, id);
      if (llBilling == null) {
        break missingId;
      }

      id = R.id.llBuy;
      LinearLayout llBuy = ViewBindings.findChildViewById(rootView, id);
      if (llBuy == null) {
        break missingId;
      }

      id = R.id.llNotVerifiedPurchases;
      LinearLayout llNotVerifiedPurchases = ViewBindings.findChildViewById(rootView, id);
      if (llNotVerifiedPurchases == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.tvAccessAll;
      TextView tvAccessAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessAll == null) {
        break missingId;
      }

      id = R.id.tvBuyThis;
      TextView tvBuyThis = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyThis == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLifetime;
      TextView tvLifetime = ViewBindings.findChildViewById(rootView, id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPendingVerificationPurchases;
      // The variable names match the resource ids exactly. Renaming an id in the layout means
      // renaming it here and in R.id, or the code no longer compiles.
      TextView tvPendingVerificationPurchases = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingVerificationPurchases == null) {
        break missingId;
      }

      id = R.id.tvPriceMonthly;
      TextView tvPriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tvPriceThis;
      TextView tvPriceThis = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceThis == null) {
        break missingId;
      }

      id = R.id.tvScheduleDesc;
      TextView tvScheduleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDesc == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvStartMonthlyTrial;
      TextView tvStartMonthlyTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvStartMonthlyTrial == null) {
        break missingId;
      }

      id = R.id.tvTemp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tvWorkouts;
      TextView tvWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkouts == null) {
        break missingId;
      }

      id = R.id.ucContentSocial;
      // The last lookup. Only after it passes does control reach the constructor call.
      UcContentSocial ucContentSocial = ViewBindings.findChildViewById(rootView, id);
      if (ucContentSocial == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order one for one, including fifteen TextView
      // parameters in a row whose order the compiler cannot check. The LinearLayout cast runs only
      // after all lookups have passed.
      return new PurchaseBinding((LinearLayout) rootView, bReadMore, bStart, bVerifyPurchases,
          billingLoader, calendar, cvBuyThis, cvProMonthly, llBilling, llBuy,
          llNotVerifiedPurchases, llTemp, tvAccessAll, tvBuyThis, tvCategory, tvDesc, tvDuration,
          tvLifetime, tvName, tvPendingVerificationPurchases, tvPriceMonthly, tvPriceThis,
          tvScheduleDesc, tvScheduleTitle, tvStartMonthlyTrial, tvTemp, tvWorkouts, ucContentSocial);
    }
    // getResourceName gives the package:type/entry form of the recorded id. The message therefore
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvTemp was the first absent view, the message ends with id/tvTemp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
