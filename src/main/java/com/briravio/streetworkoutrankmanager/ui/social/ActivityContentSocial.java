/*
 * Builds a three-tab pager for one content item: its comments, the users who liked it and the
 * users who rated it. The item's id and type from the launching intent go into one Bundle, and
 * that same Bundle is the arguments of all three fragments. The TabLayout takes its tab titles
 * from the adapter. The toolbar title stays "st_comments" whichever tab is shown.
 */
package com.briravio.streetworkoutrankmanager.ui.social;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.nau.streetworkoutrankmanager.R;

import app.content.DetailFragment;
import app.content.LikedUsersFragment;
import app.content.RatedUsersFragment;
import app.i18n.TranslationStore;
import pager.TitledFragmentPagerAdapter;

/**
 * Comments, liked users and rated users of one content item. Extras: "target_id" (long) and
 * "content_type" (a FeedItemType name), handed to each tab as "ID_EXTERNAL" and "content_type".
 */
public class ActivityContentSocial extends AppCompatActivity {
    Toolbar toolbar;
    TabLayout tabLayout;
    CustomViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_social);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(TranslationStore.lookup("st_comments"));

        // The same Bundle object is passed to all three fragments, so each reads the same id and
        // type.
        Bundle args = new Bundle();
        // A missing target_id becomes 0.
        args.putLong("ID_EXTERNAL", getIntent().getLongExtra("target_id", 0));
        // A missing content_type becomes null.
        args.putString("content_type", getIntent().getStringExtra("content_type"));

        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        // Fragment.instantiate builds each fragment by class name with args as its arguments; tabs
        // appear in the order they are added.
        adapter.addFragment(Fragment.instantiate(this, DetailFragment.class.getName(), args), TranslationStore.lookup("st_comments"));
        adapter.addFragment(Fragment.instantiate(this, LikedUsersFragment.class.getName(), args), TranslationStore.lookup("st_liked"));
        adapter.addFragment(Fragment.instantiate(this, RatedUsersFragment.class.getName(), args), TranslationStore.lookup("st_rated"));
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter's pages and titles.
        tabLayout.setupWithViewPager(viewPager);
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
