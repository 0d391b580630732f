/*
 * Drives the Pro subscription purchase screen. onCreate reads the monthly and yearly product ids
 * from PurchaseCache, tags each price card with its id and builds a BillingHelper, which reports
 * back through the BillingCallback methods. querySkuDetails fetches both subscription products,
 * writes their prices into the cards and stores each ProductDetails in skuDetailsMap, the shared
 * state that onBuyClick reads to launch the purchase flow. onPurchasesRestored then chooses
 * between the thanks screen, the buy layout and the pending-verification layout. The loading view
 * is set to loading when setup starts, and the callbacks switch it to the main view or to an error
 * with a try-again action.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.PurchaseCache;
import app.billing.PurchaseHelper;
import app.billing.UserSession;

import listeners.SkuDetailsCallback;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.lanlator.common.dal.entities.User;

import settings.AppSettings;

import app.ui.binding.ProBuyBinding;

import dialogs.LoginDialogs;

import app.i18n.TranslationStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import billing.BillingClientHolder;
import billing.BillingHelper;
import billing.BillingCallback;

import app.platform.ResourceHelper;
import app.platform.BillingProvider;

/**
 * Pro subscription screen. It shows monthly and yearly prices from the billing library, launches
 * the purchase flow and lets the user verify pending purchases. Billing setup and purchase events
 * arrive through BillingCallback.
 */
public class ActivityProBuy extends AppCompatActivity implements BillingCallback
{
    private static final String TAG = "BillingActivity";

    /**
     * Product ids read from PurchaseCache in onCreate; they are also stored as the tags of the two
     * cards, so onBuyClick can map a tapped card back to its id.
     */
    String monthlySku, yearlySku;
    Context context;
    /**
     * Filled by querySkuDetails and keyed by product id; onBuyClick ignores a tap until the tapped
     * id has an entry here.
     */
    HashMap<String, ProductDetails> skuDetailsMap = new HashMap<>();
    private BillingHelper billingHelper;
    private BillingClientHolder billingClient;
    ProBuyBinding binding;
    /**
     * Set in onCreate from UserSession; its _id is passed to BillingHelper and its ExternalId to
     * the unverified-purchase check.
     */
    User currentUser = null;

    private void onVerifyClick(View v)
    {
        onVerifyPurchasesClick(v);
    }

    /**
     * Both cards route to the same onBuyClick; the card's tag decides which product is bought.
     */
    private void onMonthlyBuyClick(View v)
    {
        onBuyClick(v);
    }

    private void onYearlyBuyClick(View v)
    {
        onBuyClick(v);
    }

    /**
     * Try-again handler of the loading view: it builds a new billing client and helper, so setup
     * runs again and answers through the same callbacks as in onCreate.
     */
    private void retrySetup(View v)
    {
        binding.loadingView.showLoading();
        billingClient = new BillingClientHolder(this);
        billingHelper = new BillingHelper(ActivityProBuy.this, billingClient.getBillingClient(), ResourceHelper.getAppKey(), currentUser._id);
    }

    @Override
    public void onBillingSetupError(int code)
    {
        // Maps the setup response code to a message and puts it in the loading view's error state,
        // which offers the try-again action.
        showError(BillingHelper.getErrorMessage(code));
    }

    /**
     * Picks one of three outcomes: a user who is already Pro is sent to the thanks screen, a user
     * with no unverified purchases sees the buy cards, and otherwise only the verify layout is
     * shown.
     */
    @Override
    public void onPurchasesRestored()
    {
        binding.loadingView.showMainView();

        if (PurchaseCache.isCurrentUserPro())
        {
            startActivity(new Intent(context, ActivityProThanks.class));
        }
        else if (!PurchaseHelper.hasUnverifiedPurchases(currentUser.ExternalId))
        {
            binding.notVerifiedPurchasesLayout.setVisibility(View.GONE);
            binding.buyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.notVerifiedPurchasesLayout.setVisibility(View.VISIBLE);
            binding.buyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadingStarted()
    {
        binding.loadingView.showLoading();
    }

    /**
     * Static accessors that the anonymous SkuDetailsCallback uses to reach this activity's helper
     * and error display.
     */
    static BillingHelper getBillingHelper(ActivityProBuy billing) {
        return billing.billingHelper;
    }

    static void showBuyError(ActivityProBuy billing, String errorText) {
        billing.showError(errorText);
    }

    @Override
    public void querySkuDetails()
    {
        // The query is skipped once the activity is finishing, because its views would no longer
        // be shown.
        if (isFinishing())
        {
            return;
        }

        // Both ids are sent in one subscription query.
        ArrayList<String> skuList = new ArrayList<>(Arrays.asList(monthlySku, yearlySku));

        billingHelper.querySkuDetails("subs", skuList, new SkuDetailsCallback()
        {

            private void handleSkuDetails(BillingResult result, List<ProductDetails> skuDetails) {
                int response = result.getResponseCode();
                // If setup itself succeeded, the failure is reported with a generic translated
                // inventory message; otherwise the message is built from this query's response
                // code.
                if (response != BillingResponseCode.OK) {
                    Log.w(TAG, "Unsuccessful query for " +
                            "type: " + "subs" + ". Error code: " + response);
                    if (getBillingHelper(ActivityProBuy.this).getSetupResponseCode() == BillingResponseCode.OK) {
                        showBuyError(ActivityProBuy.this, TranslationStore.lookup("pro_billing_failed_to_query_inventory"));
                    } else {
                        showBuyError(ActivityProBuy.this, BillingHelper.getErrorMessage(response));
                    }
                } else if (skuDetails != null && skuDetails.size() > 0) {
                    // Each returned product's price goes to the card whose id matches it, and
                    // every product, matched or not, is stored in skuDetailsMap.
                    for (ProductDetails details : skuDetails) {
                        Log.i(TAG, "Adding sku: " + details);

                        if (details.getProductId().equals(monthlySku)) {
                            binding.monthlyPriceText.setText(BillingProvider.getPriceDescription(details));
                        } else if (details.getProductId().equals(yearlySku)) {
                            binding.yearlyPriceText.setText(BillingProvider.getPriceDescription(details));
                        }

                        skuDetailsMap.put(details.getProductId(), details);
                    }
                    binding.loadingView.showMainView();
                } else {
                    // An OK response with a null or empty list throws here, on the main thread.
                    throw new RuntimeException("Skus not exists");
                }
            }

            @Override
            public void onSkuDetails(BillingResult result, List<ProductDetails> skuDetails)
            {
                // Handling is posted to AppSettings.mainThread, so the view updates and map writes
                // run there and not on the thread that delivers the result.
                AppSettings.mainThread.post(() -> handleSkuDetails(result, skuDetails));
            }
        });
    }

    private void showError(String errorText) {
        // A finishing activity only logs the error and shows nothing.
        if (isFinishing()) {
            Log.i(TAG, "No need to show an error - activity is finishing already");
            return;
        }
        Log.e(TAG, "**** App Error: " + errorText);
        // The text shown is the translated error label, then ": ", then the message.
        binding.loadingView.setError(TranslationStore.lookup("st_error") + ": " + errorText);
    }

    @Override
    public void onPurchaseFlowError(String errorText) {
        // Purchase-flow errors restore the main view and show a dialog with only a neutral OK
        // button, instead of the loading view's error state, so the user can pick a card again.
        binding.loadingView.showMainView();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(TranslationStore.lookup("st_error"));
        builder.setMessage(errorText);
        builder.setNeutralButton(TranslationStore.lookup("ok_string"), null);
        Log.d(TAG, "Showing purchaseFlowError dialog: " + errorText);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ProBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        context = this;

        binding.verifyPurchasesButton.setOnClickListener(p0 -> onVerifyClick(p0));
        binding.monthlyCard.setOnClickListener(p0 -> onMonthlyBuyClick(p0));
        binding.yearlyCard.setOnClickListener(p0 -> onYearlyBuyClick(p0));

        // Must be read before the helper is built below, which dereferences currentUser._id.
        currentUser = UserSession.getCurrentUser();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.titleText.setText(TranslationStore.lookup("pro_title"));
        binding.featuresText.setText(TranslationStore.lookup("pro_features"));
        // The %app_name% placeholder in the policy text is replaced with the translated app name.
        binding.policyText.setText(TranslationStore.lookup("pro_subs_policy").replace("%app_name%", TranslationStore.lookup("gp_name")));
        binding.monthlyStartText.setText(TranslationStore.translateAlternate("pro_monthly_subs"));
        binding.yearlyStartText.setText(TranslationStore.translateAlternate("pro_yearly_subs"));
        binding.pendingVerificationText.setText(TranslationStore.lookup("pro_billing_purchases_awaits_verification"));
        binding.verifyPurchasesButton.setText(TranslationStore.lookup("st_action_verify"));

        binding.notVerifiedPurchasesLayout.setVisibility(View.GONE);

        // Prices start empty and are filled in when product details arrive.
        binding.monthlyPriceText.setText(null);
        binding.yearlyPriceText.setText(null);

        // The loading view switches between loading, an error with try-again, and billingLayout.
        binding.loadingView.setMainView(binding.billingLayout);
        binding.loadingView.setOnTryAgainListener(p0 -> retrySetup(p0));

        monthlySku = PurchaseCache.getMonthlyProSku();
        yearlySku = PurchaseCache.getYearlyProSku();

        // These tags carry the product ids that onBuyClick reads back with getTag().
        binding.monthlyCard.setTag(monthlySku);
        binding.yearlyCard.setTag(yearlySku);

        Log.d(TAG, "Starting setup.");
        binding.loadingView.showLoading();

        // Setup starts here, and its results come back through the BillingCallback methods of this
        // class.
        billingClient = new BillingClientHolder(this);
        billingHelper = new BillingHelper(this, billingClient.getBillingClient(), ResourceHelper.getAppKey(), currentUser._id);
    }

    @Override
    public void onDestroy()
    {
        Log.d(TAG, "Destroying helper.");
        // The helper is released when the activity is destroyed; it is null only if onCreate did
        // not get as far as building it.
        if (billingHelper != null)
        {
            billingHelper.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Purchases are queried again on every resume, but only after a setup that reported OK.
        if (billingHelper != null && billingHelper.getSetupResponseCode() == BillingResponseCode.OK)
        {
            billingHelper.queryPurchases();
        }
    }

    public void onVerifyPurchasesClick(View arg0)
    {
        // Verification needs an online user; otherwise the login-required dialog is shown.
        if (UserSession.getCurrentUser().isOnline())
        {
            billingHelper.verifyPurchases();
        }
        else
        {
            LoginDialogs.showLoginRequired(this);
        }
    }

    public void onBuyClick(View view)
    {
        // Checks run in this order: flagged purchases, existing Pro, online user, then a known
        // product. Any failed check stops the purchase.
        if (PurchaseCache.hasHackedPurchases())
        {
            binding.loadingView.logAndShowError("BillingActivity", TranslationStore.lookup("pro_hacker_go_to_hell"));
            return;
        }

        if (PurchaseCache.isCurrentUserPro())
        {
            binding.loadingView.logAndShowError("BillingActivity", "You are already have Pro subscription");
            return;
        }

        if (!UserSession.getCurrentUser().isOnline())
        {
            LoginDialogs.showLoginRequired(this);
            return;
        }

        // For example, a tap on monthlyCard yields monthlySku here.
        String skuId = view.getTag().toString();

        // Until querySkuDetails has stored this product, a tap does nothing.
        if (!skuDetailsMap.containsKey(skuId))
        {
            return;
        }

        Log.d(TAG, "Launching purchase flow for pro subscription.");

        billingHelper.launchPurchaseFlow(skuDetailsMap.get(skuId));
    }
}
