/*
 * Lists the current user's purchases in a `RecyclerView`: first the in-app purchases from
 * `PurchaseHelper`, each labelled as pending verification, then the purchases from
 * `PurchaseCache`. `loadItems` builds every row once, when the view is created, and records in
 * `purchaseCount` how many leading rows come from the first source. Click positions are shifted by
 * that count to find the matching cached purchase. A tap on the row's more button opens a popup
 * whose manage action views the purchase's `manageUrl`. A tap elsewhere on a non-pro purchase
 * opens the program whose id is parsed from its SKU.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.ui.ListItemTitleSubtitleMenu;
import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgram;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.AndroidPurchase;
import com.lanlator.common.dal.entities.User;

import app.billing2.PurchaseSource;
import app.billing2.SubscriptionSku;
import app.ui.binding.FragmentPurchasesBinding;
import app.ui.binding.ListItemTitleSubtitleMenuBinding;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.model.NotificationModel2;
import app.model.PurchaseModel;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.billing.PurchaseCache;
import app.billing.PurchaseHelper;
import app.billing.UserSession;
import text.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryFragment extends Fragment {
    FragmentPurchasesBinding binding;
    View rootView;
    Activity activity;
    AbstractGenericAdapterWithFooter<NotificationModel2> adapter;
    /**
     * Holds only the cached purchases; rows from index `purchaseCount` onward map to it in order.
     */
    List<PurchaseModel> purchases;
    /**
     * Number of leading rows built from the in-app purchases; those rows have no entry in
     * `purchases`.
     */
    int purchaseCount = 0;
    /**
     * Read once in `onCreateView`; `loadItems` queries both sources by its `ExternalId`, so a
     * signed-in user is required.
     */
    User user = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        binding = FragmentPurchasesBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        // The user must be set before `loadItems` runs below.
        user = UserSession.getCurrentUser();
        setHasOptionsMenu(false);
        setupRecyclerView();
        loadItems();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    private void setupRecyclerView() {
        // Setup recyclerview
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        binding.recycler.setLayoutManager(mLayoutManager);

        binding.recycler.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider));
        binding.recycler.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position, final MotionEvent e) {
                        ImageButton bMoreView = ((ImageButton) view.findViewById(R.id.bMore));
                        // For example, with 2 in-app purchases, position 3 maps to `purchases[1]`,
                        // while taps on positions 0 and 1 give a negative index and are ignored.
                        int purchasePosition = position - purchaseCount;
                        if (purchasePosition < 0){
                            return;
                        }
                        final PurchaseModel purchase = purchases.get(purchasePosition);
                        // The touch event decides whether the more button or the rest of the row
                        // was hit.
                        if (RecyclerItemClickListener.isTouchInside(bMoreView, e)) {
                            PopupMenu popup = new PopupMenu(view.getContext(), bMoreView);

                            MenuInflater inflaterMenu = getActivity().getMenuInflater();
                            inflaterMenu.inflate(R.menu.listitem_purchase, popup.getMenu());
                            MenuUtils.styleMenu(popup.getMenu());
                            MenuItem manageSubscription = popup.getMenu().findItem(R.id.action_manage);
                            manageSubscription.setTitle(TranslationStore.lookup("pro_billing_action_manage_subscription"));
                            manageSubscription.setVisible(true);
                            MenuUtils.forceShowIcons(popup);
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getItemId() == R.id.action_manage) {
                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(purchase.manageUrl));
                                        getActivity().startActivity(i);
                                        return true;
                                    }
                                    // Every menu item reports the click as handled, not only the
                                    // manage action.
                                    return true;
                                }
                            });
                            popup.show();
                        } else {
                            // open purchased program
                            if (!purchase.entity.sku.equals(SubscriptionSku.pro.name())) {
                                long id = PurchaseCache.parseProgramLevel(purchase.entity.sku);
                                Intent intent = new Intent(activity, ActivityProgram.class);
                                intent.putExtra("id_external", id);
                                getActivity().startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                })
        );
    }

    /**
     * The in-app rows are added before the cached rows, which is the order the click handler's
     * `purchaseCount` offset relies on.
     */
    private void loadItems() {
        List<NotificationModel2> models = new ArrayList<>();
        List<AndroidPurchase> playPurcases = PurchaseHelper.getUserInAppPurchases(user.ExternalId);
        purchaseCount = playPurcases.size();
        for (AndroidPurchase purchase : playPurcases) {
            String title;
            // The pro check uses the SKU from `getProgramSku`, while the program title is looked
            // up from `purchase.sku` directly.
            String temp = PurchaseHelper.getProgramSku(purchase);
            if (temp.equals(SubscriptionSku.pro.name())){
                title = SubscriptionSku.pro.getLocalizedSku();
            } else {
                title = TranslationStore.getProgramTitle(PurchaseCache.parseProgramLevel(purchase.sku));
            }
            // Subtitle is the localized purchase-source label, a colon, the Play label, then the
            // localized pending-verification status.
            String global = TranslationStore.lookup("pro_billing_purchasesource") + ": " + PurchaseSource.play_market.getLabel() +
                    ". " + TranslationStore.lookup("pro_billing_purchasestatus_pending_verification");
            models.add(new NotificationModel2(title, global));
        }
        purchases = PurchaseCache.getUserItems(user.ExternalId);
        for (PurchaseModel purchase : purchases) {
            // The third argument is true only when the purchase has a non-empty `manageUrl`.
            models.add(new NotificationModel2(purchase.productName, purchase.sourceLabel, !StringUtils.isEmpty(purchase.manageUrl)));
        }
        adapter = new ModelListAdapter<>(activity, ListItemTitleSubtitleMenuBinding.class, (List) models, ListItemTitleSubtitleMenu.class);
        binding.recycler.setAdapter((ModelListAdapter) adapter);
    }
}
