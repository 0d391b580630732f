/*
 * Shows two tabs for one user, followers and followed users, each a FriendsListFragment that
 * receives the user's id and the tab's enum name. Tabs are added in FriendsTab declaration order,
 * so each constant's ordinal equals its page index. That is how the selected_tab extra chooses the
 * page shown first.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nau.streetworkoutrankmanager.R;

import app.i18n.TranslationStore;
import pager.TitledFragmentPagerAdapter;

/**
 * Followers and followed users of one user (extras user_name, user_id), one FriendsListFragment
 * tab each; selected_tab names the tab shown first.
 */
public class ActivityFriends extends AppCompatActivity {

    /**
     * Declaration order fixes both the tab order and the page index passed to setCurrentItem. The
     * constant names are passed to the fragments and parsed back from selected_tab, so renaming a
     * constant affects both.
     */
    public enum FriendsTab { Followers, Following }

    Toolbar toolbar;
    TabLayout tabLayout;
    CustomViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // The extras are required. With no extras bundle, the next line throws; with no
        // selected_tab, valueOf throws; with no user_id, getLong gives 0.
        Bundle extras = getIntent().getExtras();
        toolbar.setTitle(extras.getString("user_name"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        for (FriendsTab tab : FriendsTab.values()) {
            Bundle args = new Bundle();
            args.putLong("ID_EXTERNAL", extras.getLong("user_id"));
            args.putString("tab", tab.name());
            FriendsListFragment fragment = new FriendsListFragment();
            fragment.setArguments(args);
            adapter.addFragment(fragment, TranslationStore.lookup(tab == FriendsTab.Followers ? "prof_followers" : "prof_follows"));
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Example: selected_tab "Following" has ordinal 1, so the second page opens.
        viewPager.setCurrentItem(FriendsTab.valueOf(extras.getString("selected_tab")).ordinal());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
