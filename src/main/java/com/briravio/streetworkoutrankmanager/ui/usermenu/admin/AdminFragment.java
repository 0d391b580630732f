/*
 * Admin screen for switching the backend host, showing or hiding original error texts, opening the
 * A/B test list and refunding in-app purchases by order id. onCreateView binds the layout, wires
 * the controls and creates a BillingHelper in setupViews, then reload fills the order-id
 * suggestions from the purchases list. refundByOrderId looks up the typed id in that same list and
 * passes the purchase token to the helper. The helper's listener reports the result, and on
 * success the stored purchase is marked deleted and the list is rebuilt.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.briravio.streetworkoutrankmanager.ui.usermenu.Reloadable;
import com.lanlator.common.dal.entities.AndroidPurchase;
import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import billing.BillingHelper;
import app.config.Settings;
import app.billing.PurchaseCache;
import app.billing.PurchaseHelper;
import app.ui.binding.FragmentAdminBinding;
import app.media.AuthUtils;
import app.platform.ResourceHelper;


import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.List;

import text.util.StringUtils;

import dates.DateUtils2;

public class AdminFragment extends Fragment implements Reloadable {
    View rootView;
    FragmentAdminBinding binding;

    BillingHelper billingHelper;

    Context context;

    List<AndroidPurchase> purchases;

    /**
     * These are only suggestions for the etHost autocomplete; any other text typed there is
     * accepted as well.
     */
    String[] hosts = new String[] {
            "production.example",
            "staging.example",
            "testing.example",
            "workstation.example",
            "192.168.0.199",
            "192.168.1.6"
    };

    private void setupViews() {
        binding.bAbTests.setOnClickListener(this::onAbTestsClick);
        // bSaveHost runs resetAppData, which saves the host and then logs out every stored user.
        binding.bSaveHost.setOnClickListener(this::onResetClick);
        binding.svOriginalErrors.setOnCheckedChangeListener((buttonView, isChecked) -> onDisplayErrorsToggled(buttonView, isChecked));

        binding.bConsume.setOnClickListener(this::onRefundClick);

        binding.etHost.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, hosts));

        // Both fields start from stored settings; the error toggle defaults to false when nothing
        // has been saved.
        binding.etHost.setText(Settings.getSavedDomain());
        binding.svOriginalErrors.setChecked(Settings.getBoolean2("DISPLAY_ORIGINAL_ERRORS", false));

        // Only the refund and operation callbacks act; the connection and purchase callbacks are
        // empty.
        BillingHelper.Listener billingHelperListener = new BillingHelper.Listener() {
                @Override
                public void onServiceConnected() {

                }

                @Override
                public void onServiceDisconnected() {

                }

                @Override
                public void onConnectionChanged(boolean isConnected) {

                }

                @Override
                public void onPurchaseFound(String token) {

                }

                @Override
                public void onTokenReceived(String token) {

                }

                @Override
                public void onRefundResult(final String token, BillingResult result) {
                    // The button is re-enabled on both success and failure, undoing the disable
                    // set in refundByOrderId.
                    binding.bConsume.setEnabled(true);

                    // Code 0 is the billing library's OK response code.
                    if (result.getResponseCode() == 0) {
                        // The stored purchase is found by its token and soft-deleted: isDeleted is
                        // set and deviceTime is refreshed, rather than the row being removed.
                        AndroidPurchase purchase = ActiveRecord.selectByColumnVal(AndroidPurchase.class, "token_purchase", token);
                        purchase.deviceTime = DateUtils2.now();
                        purchase.isDeleted = true;
                        purchase.save();

                        // Without this, cached purchase data could still include the refunded
                        // purchase.
                        PurchaseCache.invalidateCache();

                        binding.etOrderId.setText(null);

                        Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();

                        refreshOrders(AdminFragment.this);
                    } else {
                        binding.etOrderId.setError(BillingHelper.getErrorMessage(result.getResponseCode()));
                    }
                }

                @Override
                public void onOperationResult(boolean result, int response) {
                    if (!result) {
                        binding.etOrderId.setError(BillingHelper.getErrorMessage(response));
                    } else {
                        binding.bConsume.setEnabled(true);

                        refreshOrders(AdminFragment.this);
                    }
                }
            };
        // A new helper is made each time the view is created; onDestroy releases it.
        billingHelper = new BillingHelper(null, billingHelperListener,
                ResourceHelper.getAppKey(),
                Settings.getLoggedUserId());
    }

    private void populateOrders() {
        // Valid purchases come first and invalid ones are appended after them, so the suggestion
        // order follows that sequence.
        purchases = PurchaseHelper.getValidInAppPurchases();
        purchases.addAll(PurchaseHelper.getInvalidInAppPurchases());

        // Each purchase gives one order id, in list order. The purchases field is kept because
        // refundByOrderId searches it for the token.
        List<String> orders = Stream.of(purchases).map(e -> e.idOrder).toList();

        String[] orderNumbers = orders.toArray(new String[orders.size()]);

        binding.etOrderId.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, orderNumbers));
    }

    @Override
    public void reload() { populateOrders(); }

    public void openAbTests() {
        startActivity(new Intent(getActivity(), ActivityAbtests.class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAdminBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        context = getContext();

        setHasOptionsMenu(true);

        setupViews();

        // reload runs after setupViews so the order-id suggestions exist as soon as the view is
        // shown.
        reload();

        return rootView;
    }

    @Override
    public void onDestroy() {
        if (billingHelper != null) {
            billingHelper.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, while billingHelper lives until onDestroy.
        binding = null;
    }

    private void onAbTestsClick(View view) {
        openAbTests();
    }

    private void onResetClick(View view) {
        resetAppData();
    }

    private void onDisplayErrorsToggled(CompoundButton buttonView, boolean isChecked) {
        saveDisplayErrorsSetting();
    }

    private void onRefundClick(View view) {
        refundByOrderId();
    }

    public void refundByOrderId() {
        String orderId = binding.etOrderId.getText().toString();

        // Empty or whitespace-only text stops here with an error on tiOrderId and no billing call.
        if (StringUtils.isBlank(orderId)) {
            binding.tiOrderId.setError("\u0425\u0443\u0439 \u0442\u0430\u043c! \u0412\u0432\u0435\u0434\u0438 \u0449\u043e\u0441\u044c \u043d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u0435");
            return;
        }

        // Takes the first purchase whose idOrder equals the typed text exactly. For example, with
        // ids "A" and "B" loaded, typing "B" picks the second purchase and typing "b" finds none.
        Optional<AndroidPurchase> purchaseQuery = Stream.of(purchases).filter(e -> e.idOrder.equals(orderId)).findFirst();
        if (!purchaseQuery.isPresent()) {
            binding.tiOrderId.setError("Order not found");
            return;
        }

        // The button stays disabled until onRefundResult, or a successful onOperationResult,
        // re-enables it. This blocks a second refund request in the meantime.
        binding.bConsume.setEnabled(false);

        billingHelper.refund(purchaseQuery.get().token);
    }

    public void resetAppData() {
        String host = binding.etHost.getText().toString();

        if (StringUtils.isBlank(host)) {
            binding.tiHost.setError("\u0425\u0443\u0439 \u0442\u0430\u043c! \u0412\u0432\u0435\u0434\u0438 \u0449\u043e\u0441\u044c \u043d\u043e\u0440\u043c\u0430\u043b\u044c\u043d\u0435");
            return;
        }

        // The domain is stored before logout so the next session starts against the new host.
        Settings.setSavedDomain(host);

        List<User> users = ActiveRecord.selectAll(
                User.class,
                new Query(User.class)
        );

        // Every stored user is deauthorized and loses its session, not only the logged-in one.
        for (User user : users) {
            user.Authorized = false;
            user.Session = null;
            user.save();
        }

        // The stored install_id is set back to 0 along with the sessions.
        Settings.putLong2("install_id", 0L);

        AuthUtils.logout(context);
    }

    public void saveDisplayErrorsSetting() {
        Settings.putBoolean2("DISPLAY_ORIGINAL_ERRORS", binding.svOriginalErrors.isChecked());
    }

    /**
     * Lets the anonymous billing listener rebuild the order list through AdminFragment.this.
     */
    private static void refreshOrders(AdminFragment fragment) {
        fragment.populateOrders();
    }
}
