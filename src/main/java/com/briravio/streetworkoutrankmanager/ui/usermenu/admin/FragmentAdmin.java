/*
 * Admin screen where a user can point the app at another backend host, toggle the display of
 * original error texts, consume a stored purchase by its order id, and open the A/B tests
 * activity. onCreateView binds the views through ButterKnife, then setupViews fills the host field
 * from Prefs and builds a PurchaseConsumer whose callback reports consume results back to the
 * order-id field and the consume button. The purchases list is shared: refreshOrderIds fills it
 * along with the order-id suggestions, and consume searches it. The consumer is released in
 * onDestroy.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.billingclient.api.e_2;
import com.google.android.material.textfield.TextInputLayout;
import com.briravio.streetworkoutrankmanager.ui.usermenu.AdminPage;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.AndroidPurchase;
import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.Entity;
import com.lanlator.queryorm.lib.Query;

import purchasing.PurchaseCache;
import purchasing.PurchaseRepository;

import java.util.List;

import billing.PurchaseConsumer;

import settings.Prefs;

import images.ImageResolver;

import app.AppRestarter;

import time.Clock;

import text.util.StringUtils;

import stream.Stream;
import stream.Optional;

public class FragmentAdmin extends Fragment implements AdminPage {
    View rootView;
    /**
     * Set in onCreateView from getContext() before setupViews runs, and used later for adapters,
     * toasts and the app restart.
     */
    Context context;
    @BindView(R.id.etHost)
    AutoCompleteTextView etHost;
    @BindView(R.id.tiHost)
    TextInputLayout tiHost;
    @BindView(R.id.svOriginalErrors)
    SwitchCompat svOriginalErrors;
    @BindView(R.id.etOrderId)
    AutoCompleteTextView etOrderId;
    @BindView(R.id.tiOrderId)
    TextInputLayout tiOrderId;
    @BindView(R.id.bConsume)
    Button bConsume;

    // Backend hosts offered as suggestions in the host field
    String[] hosts = new String[]{
            "main-host.example",
            "staging-host.example",
            "testing-host.example",
            "workstation.example",
            "192.168.0.199",
            "192.168.1.6"
    };

    /**
     * Created once in setupViews and released in onDestroy; its callback drives the button and
     * field state after each consume.
     */
    PurchaseConsumer consumer;
    /**
     * Holds the in-app and subscription purchases from the last refreshOrderIds call; consume
     * looks up the typed order id here.
     */
    List<AndroidPurchase> purchases;

    private void setupViews() {
        etHost.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, hosts));
        // Suggestions come from the fixed hosts array, while the text shown is the host last
        // stored by saveHost.
        etHost.setText(Prefs.getHost());
        // Defaults to false, so the switch starts off until svOriginalErrorsChecked has stored a
        // value under this same key.
        svOriginalErrors.setChecked(Prefs.getBoolean("DISPLAY_ORIGINAL_ERRORS", false));

        PurchaseConsumer.Callback callback = new PurchaseConsumer.Callback() {
            @Override
            public void onReady() {
            }

            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onTokenReceived(final String token) {

            }

            @Override
            public void onBusyChanged(boolean busy) {

            }

            @Override
            public void onConsumed(String token, e_2 result) {
                // consume disabled the button before starting; this callback re-enables it
                // whatever the result.
                bConsume.setEnabled(true);

                // A zero takes the success path: the row with this token is stamped with the
                // current time, marked deleted and saved, the purchase cache is cleared, the field
                // is emptied and the suggestions are reloaded.
                if (result.a() == 0) {
                    // consumed successful
                    AndroidPurchase purchase = Entity.selectByColumnVal(AndroidPurchase.class, "token_purchase", token);
                    purchase.deviceTime = Clock.now();
                    purchase.isDeleted = true;
                    purchase.save();
                    PurchaseCache.clear();
                    etOrderId.setText(null);
                    Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
                    refreshOrderIds();
                } else {
                    // Any other value becomes a message on the order-id text field itself, not on
                    // its TextInputLayout as in consume.
                    etOrderId.setError(PurchaseConsumer.getErrorMessage(result.a()));
                }
            }

            @Override
            public void onFinished(boolean success, int error) {
                // On failure only the message is shown and the button's enabled state is not
                // changed; on success the button is re-enabled and the suggestions reloaded.
                if (!success) {
                    etOrderId.setError(PurchaseConsumer.getErrorMessage(error));
                } else {
                    bConsume.setEnabled(true);
                    refreshOrderIds();
                }
            }
        };

        consumer = new PurchaseConsumer(null, callback, ImageResolver.getInstance(), Prefs.getAccountId());
    }

    private static boolean matchesOrder(final String orderId, AndroidPurchase purchase) {
        return purchase.idOrder.equals(orderId);
    }

    private static String getOrderId(AndroidPurchase p) {
        return p.idOrder;
    }

    /**
     * Loads in-app purchases, appends subscription purchases to that same list, and maps each to
     * its order id in that order. For example, two in-app purchases and one subscription give
     * three suggestions, with the in-app ones first.
     */
    private void refreshOrderIds() {
        purchases = PurchaseRepository.getInAppPurchases();
        purchases.addAll(PurchaseRepository.getSubscriptionPurchases());
        List<String> permutations = Stream.of(purchases).map(purchase -> getOrderId(purchase)).toList();

        String[] strPermutations = permutations.toArray(new String[permutations.size()]);
        etOrderId.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, strPermutations));
    }

    @OnClick(R.id.bAbTests)
    public void abTestsClick() {
        Intent intent = new Intent(FragmentAdmin.this.getActivity(), ActivityAbtests.class);
        startActivity(intent);
    }

    @OnClick(R.id.bConsume)
    public void consume() {
        // Checks the typed order id, finds the first loaded purchase with exactly that id, and
        // passes its token to the consumer; the outcome arrives later through onConsumed or
        // onFinished.
        final String orderId = etOrderId.getText().toString();
        if (StringUtils.isNullOrEmpty(orderId)) {
            tiOrderId.setError("Хуй там! Введи щось нормальне");
            return;
        }


        // findFirst means that if two purchases share an order id, only the earlier one is
        // consumed, and in-app purchases come before subscriptions in the list.
        Optional<AndroidPurchase> item = Stream.of(purchases).filter(purchase -> matchesOrder(orderId, purchase)).findFirst();
        if (!item.isPresent()) {
            tiOrderId.setError("Order not found");
            return;
        }

        // Disabled before the call so a second tap cannot start another consume while one is
        // running; the callbacks turn it back on.
        bConsume.setEnabled(false);
        consumer.consume(item.get().token);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_admin, container, false);
        // Binding has to come before setupViews, which reads the bound fields, and context is set
        // before setupViews because it builds adapters with it.
        ButterKnife.bind(this, rootView);

        context = getContext();
        this.setHasOptionsMenu(true);

        setupViews();
        onAdminReady();

        return rootView;
    }

    @Override
    public void onAdminReady() {
    }

    @Override
    public void onDestroy() {
        // consumer exists only once setupViews has run in onCreateView, so it can still be null
        // here.
        if (consumer != null)
            consumer.release();
        super.onDestroy();
    }

    @OnClick(R.id.bSaveHost)
    public void saveHost() {
        // Saves the host, then logs out every stored user by setting Authorized to false and
        // Session to null, resets install_id to 0 and restarts the app.
        String host = etHost.getText().toString();

        // An empty entry shows an error and leaves the preferences, users and app untouched.
        if (StringUtils.isNullOrEmpty(host)) {
            tiHost.setError("Хуй там! Введи щось нормальне");
            return;
        }

        Prefs.setHost(host);

        List<User> users = Entity.selectAll(User.class, new Query(User.class));

        for (User u : users) {
            u.Authorized = false;
            u.Session = null;
            u.save();
        }

        Prefs.setLong("install_id", 0L);

        AppRestarter.restart(context);
    }

    @OnCheckedChanged(R.id.svOriginalErrors)
    public void svOriginalErrorsChecked() {
        // Writes the switch state under the same key that setupViews reads when the screen is
        // built.
        Prefs.setBoolean("DISPLAY_ORIGINAL_ERRORS", svOriginalErrors.isChecked());
    }
}
