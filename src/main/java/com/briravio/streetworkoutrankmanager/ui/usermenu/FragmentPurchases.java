/*
 * Lists the current user's purchases as title/subtitle rows: first the Play purchases still
 * pending verification, then the purchases returned by PurchaseInfoRepository. onCreateView binds
 * the views and reads the session user. It then calls setupRecycler before loadPurchases, because
 * loadPurchases installs the adapter and fills the purchases list that the tap handler reads.
 * Tapping a row's more button opens a popup whose manage action opens the purchase's manageUrl.
 * Tapping anywhere else on a row whose sku is not pro opens that program's screen.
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

import billing.ProductType;
import billing.PurchaseSource;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.ListItemTitleSubtitleMenu;
import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgram;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.AndroidPurchase;
import com.lanlator.common.dal.entities.User;

import data.PurchaseInfoRepository;
import data.PurchaseRepository;
import app.billing.UserSession;

import java.util.ArrayList;
import java.util.List;

import lists.DividerItemDecoration;
import lists.GenericAdapter;
import lists.RecyclerItemClickListener;

import localization.Strings;

import menus.MenuStyler;

import models.PurchaseInfo;
import models.TitleSubtitleItem;

import text.util.StringUtils;

public class FragmentPurchases extends Fragment {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    View view;
    Activity activity;
    /**
     * Set from UserSession in onCreateView and dereferenced by loadPurchases, so a session user
     * must exist before the list loads.
     */
    User user = null;
    AbstractGenericAdapterWithFooter<TitleSubtitleItem> adapter;
    /**
     * Filled by loadPurchases with the purchases from PurchaseInfoRepository; the tap handler
     * indexes into it with the adapter position it receives.
     */
    List<PurchaseInfo> purchases;


    /**
     * Builds a vertical list with a drawable divider. The touch listener then decides per tap
     * whether it hit the row's more button or the rest of the row.
     */
    private void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);

        recycler.addItemDecoration(new DividerItemDecoration(activity, R.drawable.divider));
        recycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, recycler, new RecyclerItemClickListener.ItemClickCallback() {

            @Override
            public void onItemTap(View view, final int position, MotionEvent e) {

                // The more button is looked up on the tapped row itself, so that isTouchOnView can
                // test whether the touch event fell inside its bounds.
                ImageButton bShowMenu = (ImageButton) view.findViewById(R.id.bMore);

                // Fetched before branching because both the popup action and the program launch
                // need the same purchase.
                final PurchaseInfo m = purchases.get(position);
                if (RecyclerItemClickListener.isTouchOnView(bShowMenu, e)) {
                    PopupMenu popup = new PopupMenu(view.getContext(), bShowMenu);
                    MenuInflater inflater = getActivity().getMenuInflater();
                    inflater.inflate(R.menu.listitem_purchase, popup.getMenu());
                    MenuStyler.styleMenu(popup.getMenu());
                    // The manage item is given a localized title and made visible whatever state
                    // it has in the listitem_purchase menu resource.
                    final MenuItem item = popup.getMenu().findItem(R.id.action_manage);
                    item.setTitle(Strings.getString("pro_billing_action_manage_subscription"));
                    item.setVisible(true);

                    MenuStyler.stylePopup(popup);

                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(final MenuItem item) {
                            final int i = item.getItemId();
                            // Only the manage action is handled, yet returning true marks every
                            // menu click as consumed.
                            if (i == R.id.action_manage) {
                                // ACTION_VIEW with the parsed manageUrl lets the system pick an
                                // app, typically a browser, to open the subscription page.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(m.manageUrl));
                                getActivity().startActivity(browserIntent);
                            }
                            return true;
                        }

                    });

                    popup.show();
                } else {
                    // A pro sku has no program behind it, so it opens nothing. Any other sku is
                    // mapped to a program id and passed to ActivityProgram as "id_external".
                    if (!m.purchase.sku.equals(ProductType.pro.name())) {
                        long external_id = PurchaseInfoRepository.getProgramId(m.purchase.sku);
                        Intent startActivityIntent = new Intent(activity, ActivityProgram.class);
                        startActivityIntent.putExtra("id_external", external_id);
                        getActivity().startActivity(startActivityIntent);
                    }

                }

            }

            @Override
            public void onItemLongPress(View view, int position) {
            }


        }));

    }


    /**
     * Rebuilds the whole row list in two passes and creates a new adapter on each call, so it can
     * be called again to refresh the list.
     */
    private void loadPurchases() {

        List<TitleSubtitleItem> items = new ArrayList<TitleSubtitleItem>();

        for (AndroidPurchase purch : PurchaseRepository.getPendingPurchases(user.ExternalId)) {


            String sku = PurchaseRepository.getSku(purch);

            ProductType productType = ProductType.pro;

            // The sku is compared with the enum constant's name. For example, sku "pro" takes its
            // title from ProductType.pro, while any other sku is shown under the program name
            // looked up from its id.
            boolean isPro = sku.equals(productType.name());


            String title = isPro ? productType.getTitle() : Strings.getProgramName(PurchaseInfoRepository.getProgramId(purch.sku));
            // Every pending row gets the same subtitle, the purchase-source label, the Play market
            // title and the pending-verification text, in the form "<label>: <source>. <status>".
            String desc = Strings.getString("pro_billing_purchasesource") + ": " + PurchaseSource.play_market.getTitle() + ". " + Strings.getString("pro_billing_purchasestatus_pending_verification");

            TitleSubtitleItem item = new TitleSubtitleItem(title, desc);
            items.add(item);
        }

        purchases = PurchaseInfoRepository.getPurchases(user.ExternalId);

        for (PurchaseInfo purch : purchases) {
            // A row is flagged as a link only when the purchase has a non-blank manageUrl.
            boolean isLink = !StringUtils.isBlank(purch.manageUrl);
            TitleSubtitleItem item = new TitleSubtitleItem(purch.title, purch.subtitle, isLink);
            items.add(item);
        }

        // Each row is inflated from listitem_title_subtitle_menu and rendered by
        // ListItemTitleSubtitleMenu.
        adapter = new GenericAdapter<>(activity, R.layout.listitem_title_subtitle_menu, items, ListItemTitleSubtitleMenu.class);

        recycler.setAdapter(adapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Captured first because setupRecycler uses it for the layout manager and the divider.
        this.activity = getActivity();
        view = inflater.inflate(R.layout.fragment_purchases,
                container, false);

        // Binding must precede setupRecycler, which dereferences the recycler field that the
        // binding fills.
        ButterKnife.bind(this, view);

        user = UserSession.getCurrentUser();
        setHasOptionsMenu(false);

        setupRecycler();
        loadPurchases();


        return view;
    }


}
