/*
 * Receives the billing result and the product details of a product query.
 */
package listeners;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface SkuDetailsCallback {
    void onSkuDetails(BillingResult result, List<ProductDetails> skuDetailsList);
}
