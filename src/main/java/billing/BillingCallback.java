package billing;

/** What BillingHelper reports to the screen that shows billing. */
public interface BillingCallback {
    void onBillingSetupError(int code);

    void onPurchasesRestored();

    void onPurchaseFlowError(String error);

    void onLoadingStarted();

    /** Purchases are known: time to ask for the products the screen sells. */
    void querySkuDetails();
}
