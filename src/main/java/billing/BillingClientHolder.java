package billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/** Builds the Play Billing client of a screen; purchase updates go to the helper using it. */
public class BillingClientHolder implements PurchasesUpdatedListener {
    /** The helper of the screen in front: only it can run a purchase flow. */
    static PurchasesUpdatedListener receiver;

    private final BillingClient billingClient;

    public BillingClientHolder(Context context) {
        billingClient = BillingClient.newBuilder(context).setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (receiver != null)
            receiver.onPurchasesUpdated(result, purchases);
    }
}
