/*
 * Hosts two feed tabs, followed and all, in a ViewPager with a tab strip, plus an action-bar
 * button leading to the people screen. The followed tab is added only for an online user; offline,
 * only the all tab exists and the tab strip is hidden. The people button shows a login prompt
 * instead of the people screen when the user is offline.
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

import com.briravio.streetworkoutrankmanager.ui.people.ActivityPeople;
import com.nau.streetworkoutrankmanager.R;

import app.billing.UserSession;
import app.enums.FeedScope;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.ui.binding.FeedFragmentBinding;
import dialogs.LoginDialogs;
import pager.TitledFragmentPagerAdapter;

public class PeopleTabsFragment extends Fragment {
    FeedFragmentBinding binding;
    TitledFragmentPagerAdapter pagerAdapter;

    /**
     * Saved in onCreateView before setupTabs runs, since tab setup and the people button use it as
     * context.
     */
    Activity activity;
    View rootView;


    private void onPeopleClick(View v) {
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(activity);
            return;
        }

        Intent i = new Intent(activity, ActivityPeople.class);
        startActivity(i);
    }

    private void setupTabs(ViewPager viewPager) {
        // Uses the child fragment manager, so the feed fragments belong to this fragment.
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());

        Bundle args = new Bundle();
        // Each FeedFragment gets its scope as the enum's name under the "tab" argument.
        args.putString("tab", FeedScope.followed.name());
        FeedFragment ff = (FeedFragment) Fragment.instantiate(activity, FeedFragment.class.getName(), args);

        if (UserSession.getCurrentUser().isOnline()) {
            pagerAdapter.addFragment(ff, TranslationStore.lookup("prof_follows"));
        } else {
            binding.tabLayout.setVisibility(View.GONE);
        }

        // A fresh Bundle gives the second fragment its own arguments instead of rewriting the ones
        // handed to the first.
        args = new Bundle();
        args.putString("tab", FeedScope.all.name());
        ff = (FeedFragment) Fragment.instantiate(activity, FeedFragment.class.getName(), args);
        pagerAdapter.addFragment(ff, TranslationStore.translateAlternate("acv_type_all"));


        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        binding.tabLayout.setupWithViewPager(viewPager);

        //choose default tab
        viewPager.setCurrentItem(UserSession.getCurrentUser().followingCnt > 0 ? 0 : 1);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_feed, menu);

        MenuItem item = menu.findItem(R.id.action_people);
        // The people entry is expanded so its action view, a Button, is shown and given a
        // translated label and click handler.
        item.expandActionView();
        Button btn = (Button) item.getActionView();
        btn.setText(TranslationStore.lookup("plp_title"));
        btn.setOnClickListener(view -> {
            onPeopleClick(view);
        });

        MenuUtils.styleMenu(menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();

        binding = FeedFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Enables onCreateOptionsMenu so the people button appears in the action bar.
        setHasOptionsMenu(true);

        setupTabs(binding.viewPager);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view so it is not held past the view's lifetime.
        binding = null;
    }
}
