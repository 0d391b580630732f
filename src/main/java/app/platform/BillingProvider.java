/*
 * Connects the app to Google Play Billing. It turns a Purchase into the app's AndroidPurchaseModel
 * and builds localized subscription price text from ProductDetails pricing phases. Price text
 * comes from TranslationStore templates whose placeholders are filled with formatted prices and
 * with periods rendered by formatPeriod through DeclensionFormatter. checkProState is synchronized
 * and blocks its caller until a BillingHelper callback releases a latch. showProRequiredDialog
 * leads the user to the pro purchase screen.
 */
package app.platform;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.lanlator.common.dal.entities.AndroidPurchase;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.AndroidPurchaseModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.request.ApiResponse;
import app.billing.DeclensionFormatter;
import app.billing.LanguageManager;
import app.billing.PurchaseHelper;
import app.enums.CounterLabel;
import app.i18n.TranslationStore;
import billing.BillingHelper;
import settings.AppSettings;
import app.services.BillingService;

public class BillingProvider implements BillingService {
    public static AndroidPurchaseModel toAndroidPurchaseModel(Purchase purchase, long androidPurchaseUserId) {
        // Only the first product ID is read; it becomes the SKU and also decides the purchase
        // type, and an empty product list makes get(0) throw.
        String sku = purchase.getProducts().get(0);
        AndroidPurchase p = new AndroidPurchase();
        p.type = PurchaseHelper.getPurchaseType(sku);
        p.originalJson = purchase.getOriginalJson();
        p.idOrder = purchase.getOrderId();
        // The owning user comes from the caller, not from the purchase.
        p.idUser = androidPurchaseUserId;
        p.sku = sku;
        p.purchaseTime = purchase.getPurchaseTime();
        p.token = purchase.getPurchaseToken();
        p.isAutoRenewing = purchase.isAutoRenewing();
        p.signature = purchase.getSignature();
        // The hash is computed after every other field is set, so computeHash sees the filled
        // entity.
        p.hash = PurchaseHelper.computeHash(p);
        return new AndroidPurchaseModel(p, purchase.getPackageName());
    }

    /**
     * Reads only the first subscription offer. Phases with a price of 0 count as free and all
     * others as paid.
     */
    public static String getPriceDescription(ProductDetails skuDetails) {
        // Only the first offer is read, so the product must have at least one subscription offer.
        ProductDetails.SubscriptionOfferDetails selectedOfferDetails =
                skuDetails.getSubscriptionOfferDetails().get(0);

        // Both streams scan the same phase list: the first zero-priced phase is the trial and the
        // first nonzero one is the paid price. For phases [0 for P7D, 4.99 for P1M], the trial is
        // P7D and the paid period is P1M.
        Optional<ProductDetails.PricingPhase> offer0Free = Stream.of(selectedOfferDetails.getPricingPhases().getPricingPhaseList()).filter(BillingProvider::isFreeTrialPhase).findFirst();
        Optional<ProductDetails.PricingPhase> offer1Paid = Stream.of(selectedOfferDetails.getPricingPhases().getPricingPhaseList()).filter(BillingProvider::isPaidPhase).findFirst();

        String description;
        if (offer1Paid.isEmpty()){
            AppSettings.analytics.log("Failed to get period replacement: " + skuDetails.toString());

            description =
                    TranslationStore.lookup("pro_subs_with_free_trial_price")
                            .replace("%trial_lenght%", "?")
                            .replace("%subs_price%", offer1Paid.get().getFormattedPrice())
                            .replace("%subs_period%", "?");

        } else{
            if (offer0Free.isEmpty()) {
                // With no free phase, the plain price template is used and only the paid period is
                // formatted, with its prefix.
                String subsPeriod = formatPeriod(offer1Paid.get().getBillingPeriod(), true);

                description = TranslationStore.lookup("pro_subs_price")
                        .replace("%subs_price%", offer1Paid.get().getFormattedPrice())
                        .replace("%subs_period%", subsPeriod);

            } else {
                // The trial length is formatted with addPrefix false and the paid period with
                // true, so each fits its own slot in the template.
                String trialLength = formatPeriod(offer0Free.get().getBillingPeriod(), false);

                String subsPeriod = formatPeriod(offer1Paid.get().getBillingPeriod(), true);

                description =
                        TranslationStore.lookup("pro_subs_with_free_trial_price")
                                .replace("%trial_lenght%", trialLength)
                                .replace("%subs_price%", offer1Paid.get().getFormattedPrice())
                                .replace("%subs_period%", subsPeriod);
            }
        }




        return description;
    }

    /**
     * Reads an ISO 8601 period such as "P3M": group 1 is the count (3) and group 2 the unit
     * letters ("M"), giving 3 and Month. find() takes only the first count-unit pair, so "P1Y2M"
     * yields 1 Year. Input with no match throws, and the message includes the current language
     * code.
     */
    private static String formatPeriod(String priceEuro0, boolean addPrefix) {
        Pattern pattern = Pattern.compile("P([0-9]+)([A-Z]+)", Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher matcher = pattern.matcher(priceEuro0);
        boolean found = matcher.find();
        if (!found) throw new RuntimeException("Failed to get period replacement: " + priceEuro0 + " " + LanguageManager.getCurrentLanguage().code);

        long period = Long.parseLong(matcher.group(1));
        String unit = matcher.group(2);

        CounterLabel label;
        // The switch matches single uppercase letters only, so a lowercase unit or a multi-letter
        // run falls through to Day.
        switch (unit){
            case "Y":
                label = CounterLabel.Year;
                break;

            case "M":
                label = CounterLabel.Month;
                break;

            case "W":
                label = CounterLabel.Week;
                break;

            case "D":
                label = CounterLabel.Day;
                break;

            default:
                label = CounterLabel.Day;

        }

        return DeclensionFormatter.getDeclension(label, period, addPrefix);
    }

    /**
     * Together with isFreeTrialPhase, this splits phases on the exact micro-price, so every phase
     * falls into exactly one group.
     */
    private static boolean isPaidPhase(ProductDetails.PricingPhase pricingPhase) {
        return pricingPhase.getPriceAmountMicros() != 0;
    }

    private static boolean isFreeTrialPhase(ProductDetails.PricingPhase pricingPhase) {
        return pricingPhase.getPriceAmountMicros() == 0;
    }

    /**
     * Returns the formatted price of the first nonzero phase of the first offer, so a paid phase
     * must exist.
     */
    public static String getIntroPrice(ProductDetails skuDetails) {
        ProductDetails.SubscriptionOfferDetails selectedOfferDetails =
                skuDetails.getSubscriptionOfferDetails().get(0);

        String introductoryPrice = Stream.of(selectedOfferDetails.getPricingPhases().getPricingPhaseList()).filter(BillingProvider::hasPaidPricing).findFirst().get().getFormattedPrice();
        return introductoryPrice;
    }

    private static boolean hasPaidPricing(ProductDetails.PricingPhase pricingPhase) {
        return pricingPhase.getPriceAmountMicros() != 0;
    }


    @Override
    public synchronized ApiResponse checkProState(long userid) {
        // A missing or offline user gets a failure with errorText and opens no billing connection.
        User u = ActiveRecord.selectById(User.class, userid);
        ApiResponse r = new ApiResponse();

        if (u != null && u.isOnline()) {
            // The count is one, so the first callback that counts down releases the waiter; later
            // countDown calls do nothing at zero.
            CountDownLatch mCountDownLatch = new CountDownLatch(1);

            // Every outcome releases the latch; only a purchased item or a finished pro check
            // succeeds.
            BillingHelper.Listener listener = new BillingHelper.Listener() {
                @Override
                public void onPurchaseCanceled() {
                    mCountDownLatch.countDown();
                }

                @Override
                public void onPurchaseError(String error) {
                    mCountDownLatch.countDown();

                }

                @Override
                public void onSetupFinished(boolean isSuccess, int billingResponseCode) {
                    // A successful setup does not release the latch, so the wait continues until a
                    // later callback such as onProStateChecked.
                    if (!isSuccess) {
                        r.success = false;
                        mCountDownLatch.countDown();
                    }
                }

                @Override
                public void onBillingDisconnected() {
                    mCountDownLatch.countDown();

                }

                @Override
                public void onItemPurchased(String itemSku) {
                    r.success = true;
                    mCountDownLatch.countDown();
                }

                @Override
                public void onQueryFailed(String error, BillingResult queryBillingResult) {
                    mCountDownLatch.countDown();

                }

                @Override
                public void onProStateChecked(boolean proStateChanged) {
                    // proStateChanged is ignored: a completed check counts as success whether or
                    // not the state changed.
                    r.success = true;
                    mCountDownLatch.countDown();
                }
            };


            // Created with a null first argument and the assembled app key; its results arrive at
            // the listener above.
            BillingHelper billing = new BillingHelper(null, listener, ResourceHelper.getAppKey(), userid);

            // Blocks until one of the listener callbacks above releases the latch.
            try {
                mCountDownLatch.await();
            } catch (InterruptedException e) {

            } finally {
                Log.d("BillingProvider", "Destroying helper.");
                // The finally block destroys the helper on every path out of the wait, including
                // interruption.
                billing.destroy();
            }
        }
        else {
            r.success = false;
            r.errorText = "No eligible user found " + userid;
        }

        return r;
    }

    /**
     * A true flag shows the need-pro message, and false shows access-denied. The positive button
     * starts ActivityProBuy from the given context, and the negative button only dismisses. The
     * context must be able to host a dialog, such as an Activity.
     */
    public static void showProRequiredDialog(final Context context, boolean showProRequired){
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(context);

        builder.
                setMessage(TranslationStore.lookup(showProRequired ? "err_need_pro_account" : "err_pro_action_access_denied")).
                setPositiveButton(TranslationStore.lookup("st_know_more"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(context, ActivityProBuy.class);
                        context.startActivity(intent);
                    }
                }).

                setNegativeButton(TranslationStore.lookup("sg_cancel"), null);

        AlertDialog dlg = builder.create();
        dlg.show();
    }
}
