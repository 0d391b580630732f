/*
 * Hosts a feed of FragmentTabFeed pages in a tabbed view pager, with an action-bar button that
 * opens the people screen. onCreateView stores the activity, binds the views, enables the options
 * menu and builds the pager. setupViewPager adds a followed tab only when the user is online and
 * hides the tab strip otherwise, then always adds an all tab. The stored activity field is used by
 * setupViewPager and onPeopleClick, so both depend on onCreateView having run first.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import helpers.OfflineNotifier;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.people.ActivityPeople;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.FeedTab;

import app.billing.UserSession;

import localization.Strings;

import pager.ViewPagerAdapter;

import menus.MenuStyler;

public class FragmentFeed extends Fragment {

    View rootView;
    ViewPagerAdapter pagerAdapter;

    Activity activity;

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * An offline user gets the offline notice instead of the people screen.
     */
    private void onPeopleClick(View view) {

        if (!UserSession.getCurrentUser().isOnline()) {
            OfflineNotifier.show(activity);
            return;
        }

        Intent intent = new Intent(activity, ActivityPeople.class);
        startActivity(intent);
    }

    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        // Each tab fragment receives its FeedTab name under "tab". A new Bundle is created for the
        // second fragment so the first keeps its own arguments.
        Bundle bundle = new Bundle();

        bundle.putString("tab", FeedTab.followed.name());
        FragmentTabFeed frgMypage = (FragmentTabFeed) Fragment.instantiate(activity, FragmentTabFeed.class.getName(), bundle);

        // When offline, only the all tab is added and the tab strip is hidden.
        if (UserSession.getCurrentUser().isOnline())
            pagerAdapter.addFragment(frgMypage, Strings.get("prof_follows"));
        else
            tabLayout.setVisibility(View.GONE);

        bundle = new Bundle();
        bundle.putString("tab", FeedTab.all.name());
        FragmentTabFeed frgAdd = (FragmentTabFeed) Fragment.instantiate(activity, FragmentTabFeed.class.getName(), bundle);

        pagerAdapter.addFragment(frgAdd, Strings.getText("acv_type_all"));
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.refresh();

        tabLayout.setupWithViewPager(viewPager);

        // open the followed tab when the user follows someone
        viewPager.setCurrentItem(UserSession.getCurrentUser().followingCnt > 0 ? 0 : 1);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action_people item's action view is a Button. Expanding it shows the button, which
        // is labelled from Strings and sends clicks to onPeopleClick. MenuStyler is applied after
        // the item is set up.
        inflater.inflate(R.menu.fragment_feed, menu);
        final MenuItem item = menu.findItem(R.id.action_people);

        item.expandActionView();
        Button view = (Button)item.getActionView();
        view.setText(Strings.get("plp_title"));

        view.setOnClickListener(v -> onPeopleClick(v));

        MenuStyler.apply(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // activity must be set before setupViewPager, which passes it to Fragment.instantiate.
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_feed, container, false);

        ButterKnife.bind(this, rootView);

        setHasOptionsMenu(true);
        setupViewPager(viewPager);
        return rootView;
    }
}
