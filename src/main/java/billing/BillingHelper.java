/*
 * Construction registers the helper and starts the connection. onBillingSetupFinished then
 * triggers queryPurchases, which reads in-app items and subscriptions and keeps those that are
 * purchased and pass isSigned. It stores them through PurchaseHelper.syncPurchases and finally
 * asks the screen to load products. A purchase started by launchPurchaseFlow returns through
 * onPurchasesUpdated, reached via the static BillingClientHolder.receiver. That method
 * acknowledges new purchases and runs queryPurchases again. Calls to the screen's BillingCallback
 * are posted to the main thread, while Listener calls run on the thread that delivered the billing
 * result. destroy unregisters the helper and closes the client.
 */
package billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.briravio.streetworkoutrankmanager.MyApplication;
import com.lanlator.common.models.AndroidPurchaseModel;
import com.lanlator.common.support.json.JSONException;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.PurchaseHelper;
import app.sync.ApiSyncRequest;
import listeners.SkuDetailsCallback;
import settings.AppSettings;
import tasks.ApiClient;

/**
 * Play Billing wrapper: connects, restores the user's purchases (those signed with the app key) into
 * the local store, queries products, runs purchase flows and consumes (refunds) items. A screen that
 * implements BillingCallback hears about it; other callers pass a Listener.
 */
public class BillingHelper implements BillingClientStateListener, PurchasesUpdatedListener {

    /** Billing events for callers without a billing screen; each one is optional. */
    public interface Listener {
        default void onServiceConnected() {}
        default void onServiceDisconnected() {}
        default void onConnectionChanged(boolean isConnected) {}
        default void onSetupFinished(boolean isSuccess, int billingResponseCode) {}
        default void onBillingDisconnected() {}
        default void onPurchaseFound(String token) {}
        default void onTokenReceived(String token) {}
        default void onItemPurchased(String itemSku) {}
        default void onPurchaseCanceled() {}
        default void onPurchaseError(String error) {}
        default void onQueryFailed(String error, BillingResult queryBillingResult) {}
        default void onProStateChecked(boolean proStateChanged) {}
        default void onRefundResult(String token, BillingResult result) {}
        default void onOperationResult(boolean result, int response) {}
    }

    private final Activity activity;
    private final BillingCallback callback;
    private final Listener listener;
    private final BillingClient client;
    private final String appKey;
    private final long userId;
    /**
     * Every BillingCallback call goes through this Handler so it runs on the main thread; Listener
     * calls are made directly and are not posted.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private int setupResponseCode = -1;

    public BillingHelper(Activity activity, BillingClient client, String appKey, long userId) {
        // Uses an empty Listener, so only a BillingCallback activity hears events. Purchase
        // updates reach this helper only if the given client forwards them here, as a
        // BillingClientHolder client does through receiver.
        this(activity, client, new Listener() {}, appKey, userId);
    }

    public BillingHelper(Activity activity, Listener listener, String appKey, long userId) {
        // Builds its own client through BillingClientHolder, using the application context when
        // activity is null.
        this(activity, new BillingClientHolder(activity != null ? activity : MyApplication.appContext).getBillingClient(),
                listener, appKey, userId);
    }

    private BillingHelper(Activity activity, BillingClient client, Listener listener, String appKey, long userId) {
        this.activity = activity;
        // The screen callback exists only when the activity implements BillingCallback; every
        // later screen notification checks it for null.
        this.callback = activity instanceof BillingCallback ? (BillingCallback) activity : null;
        this.client = client;
        this.listener = listener;
        this.appKey = appKey;
        this.userId = userId;
        // Only a helper with an activity becomes receiver. Because this overwrites a static, the
        // most recently created such helper gets all purchase updates.
        if (activity != null)
            BillingClientHolder.receiver = this;
        // The connection starts during construction; its result arrives later in
        // onBillingSetupFinished or onBillingServiceDisconnected.
        connect();
    }

    public void connect() {
        client.startConnection(this);
    }

    public void destroy() {
        // Clears receiver only if it still points here, so destroying an older helper does not
        // unregister a newer one.
        if (BillingClientHolder.receiver == this)
            BillingClientHolder.receiver = null;
        client.endConnection();
    }

    /** BillingClient.ConnectionState: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int getConnectionState() {
        return client.getConnectionState();
    }

    /** The response code of the last setup, -1 before it finished. */
    public int getSetupResponseCode() {
        return setupResponseCode;
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        setupResponseCode = result.getResponseCode();
        boolean ok = setupResponseCode == BillingResponseCode.OK;
        // The listener hears onConnectionChanged, then onSetupFinished. On success it also gets
        // onServiceConnected and purchases are queried; on failure only the screen is told,
        // through the main thread.
        listener.onConnectionChanged(ok);
        listener.onSetupFinished(ok, setupResponseCode);
        if (ok) {
            listener.onServiceConnected();
            queryPurchases();
        } else if (callback != null)
            mainThread.post(() -> callback.onBillingSetupError(setupResponseCode));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing reconnects here; a new connection starts only when connect() is called again.
        listener.onConnectionChanged(false);
        listener.onServiceDisconnected();
        listener.onBillingDisconnected();
    }

    /** Reads the owned items and subscriptions, stores them and tells whether Pro state changed. */
    public void queryPurchases() {
        // The subscription query starts inside the in-app query's callback, so both results are at
        // hand when the inner block runs.
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(), (r1, items) ->
                client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build(), (r2, subs) -> {
                    // The in-app result is checked first. For example, if r1 is OK and r2 is
                    // SERVICE_UNAVAILABLE, failed is r2, and the listener gets "Google Play cannot
                    // be reached".
                    BillingResult failed = r1.getResponseCode() != BillingResponseCode.OK ? r1 : r2;
                    if (failed.getResponseCode() != BillingResponseCode.OK) {
                        listener.onQueryFailed(getErrorMessage(failed.getResponseCode()), failed);
                        if (callback != null)
                            mainThread.post(() -> callback.onBillingSetupError(failed.getResponseCode()));
                        return;
                    }
                    List<AndroidPurchaseModel> owned = new ArrayList<>();
                    collect(ProductType.INAPP, items, owned);
                    collect(ProductType.SUBS, subs, owned);
                    // Items and subscriptions go to syncPurchases as one list, and its boolean
                    // result is passed on as onProStateChecked.
                    listener.onProStateChecked(PurchaseHelper.syncPurchases(owned));
                    if (callback != null)
                        mainThread.post(() -> {
                            callback.onPurchasesRestored();
                            callback.querySkuDetails();
                        });
                }));
    }

    private void collect(String type, List<Purchase> purchases, List<AndroidPurchaseModel> owned) {
        for (Purchase p : purchases) {
            // Pending or otherwise unpurchased items and those failing the signature check are
            // skipped, and onPurchaseFound fires only for kept ones.
            if (p.getPurchaseState() != Purchase.PurchaseState.PURCHASED || !isSigned(p))
                continue;
            try {
                owned.add(new AndroidPurchaseModel(type, p.getOriginalJson(), p.getSignature()));
                listener.onPurchaseFound(p.getPurchaseToken());
            } catch (JSONException e) {
                AppSettings.crashReporter.report(e);
            }
        }
    }

    /** True when the purchase data carries Play's signature, checked with the app's public key. */
    private boolean isSigned(Purchase p) {
        try {
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(appKey, Base64.DEFAULT))));
            signature.update(p.getOriginalJson().getBytes());
            return signature.verify(Base64.decode(p.getSignature(), Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }

    public void querySkuDetails(String type, List<String> skus, SkuDetailsCallback detailsCallback) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // One product entry per SKU, all of the given type; the results go unchanged to
        // detailsCallback.onSkuDetails.
        for (String sku : skus)
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build());
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                detailsCallback::onSkuDetails);
    }

    public void launchPurchaseFlow(ProductDetails details) {
        BillingFlowParams.ProductDetailsParams.Builder product = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details);
        // Subscriptions need an offer token, and the first offer is used. In-app products have no
        // offer list, so the step is skipped for them.
        if (details.getSubscriptionOfferDetails() != null)
            product.setOfferToken(details.getSubscriptionOfferDetails().get(0).getOfferToken());
        BillingResult result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(product.build()))
                .setObfuscatedAccountId(String.valueOf(userId))
                .build());
        // A launch that fails is reported through onPurchasesUpdated with no purchases. Its non-OK
        // code lands in the cancel or error branch.
        if (result.getResponseCode() != BillingResponseCode.OK)
            onPurchasesUpdated(result, null);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        // An OK code with a null list falls to the last branch, which reports "Billing error 0".
        if (code == BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) {
                // Only completed purchases not yet acknowledged are acknowledged, and the result
                // is ignored. Pending purchases are still reported below.
                if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !p.isAcknowledged())
                    client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken()).build(), r -> {});
                listener.onTokenReceived(p.getPurchaseToken());
                // Only the first product id of each purchase is reported.
                listener.onItemPurchased(p.getProducts().get(0));
            }
            // Querying again stores the new purchase and lets the screen refresh.
            queryPurchases();
        } else if (code == BillingResponseCode.USER_CANCELED) {
            // A cancel goes to the listener only; the screen gets no error.
            listener.onPurchaseCanceled();
        } else {
            listener.onPurchaseError(getErrorMessage(code));
            if (callback != null)
                mainThread.post(() -> callback.onPurchaseFlowError(getErrorMessage(code)));
        }
    }

    /** Sends the stored purchases to the server, which answers with their verification status. */
    public void verifyPurchases() {
        if (callback != null)
            callback.onLoadingStarted();
        new ApiClient(response -> {
            if (callback != null)
                callback.onPurchasesRestored();
        }).execute(new ApiSyncRequest(ApiClient.nextRequestId()));
    }

    /** Consumes the purchase, which takes the item back from the user. */
    public void refund(String token) {
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build(),
                (result, purchaseToken) -> listener.onRefundResult(token, result));
    }

    public static String getErrorMessage(int code) {
        // SERVICE_UNAVAILABLE and SERVICE_DISCONNECTED share one message; any other unlisted code
        // n gives "Billing error n".
        switch (code) {
            case BillingResponseCode.USER_CANCELED:
                return "The purchase was cancelled";
            case BillingResponseCode.BILLING_UNAVAILABLE:
                return "Google Play billing is not available on this device";
            case BillingResponseCode.SERVICE_UNAVAILABLE:
            case BillingResponseCode.SERVICE_DISCONNECTED:
                return "Google Play cannot be reached";
            case BillingResponseCode.ITEM_UNAVAILABLE:
                return "This item is not available";
            case BillingResponseCode.ITEM_ALREADY_OWNED:
                return "You already own this item";
            default:
                return "Billing error " + code;
        }
    }
}
