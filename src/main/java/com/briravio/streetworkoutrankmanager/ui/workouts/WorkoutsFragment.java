/*
 * A screen that shows workout lists as tabs in a ViewPager. The first page is a category filter,
 * then explore and recent. A created page is added only for online users, and a favorites page
 * only when the user has stored favorites. Changing page moves currentTab, which decides whether
 * the add button and the search item are shown. Search text is debounced by a Timer and applied to
 * the explore page at index 1. When there is no user, the pager is left without an adapter.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.briravio.streetworkoutrankmanager.ui.usermenu.Reloadable;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.FavoriteWorkout;
import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.Query;
import com.lanlator.queryorm.lib.QueryBuilder;
import com.lanlator.queryorm.lib.QueryResult;

import app.ui.binding.WorkoutsFragmentBinding;
import settings.AppSettings;
import app.billing.UserSession;
import app.billing.WorkoutRepository;
import dialogs.LoginDialogs;
import app.filter2.FilterTab;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.model.FilterModel;
import pager.TitledFragmentPagerAdapter;
import text.util.StringUtils;
import app.media.AdManager;
import app.media.AuthUtils;

import java.util.Timer;
import java.util.TimerTask;

public class WorkoutsFragment extends Fragment implements Reloadable {
   
    /**
     * Used by the page-change listener to find each page's tab type. Every page fragment is cast
     * to it there, so every page must implement it.
     */
    interface TabPage {
        FilterTab getTabType();
    }

    private WorkoutsFragmentBinding binding;

    View rootView;
    Context context;
    User user;
    TitledFragmentPagerAdapter pagerAdapter;
    MenuItem searchMenuItem;

    /**
     * Index of the selected pager page, read by reload and updateMenuVisibility.
     */
    int currentTab = 0;
    String lastQuery;
    final int initialTab = 1;
    private final long searchDelayMs = 500; // milliseconds



    /**
     * Replaced on every search change, because a cancelled Timer cannot take new tasks.
     */
    Timer searchTimer = new Timer();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        context = getContext();

        binding = WorkoutsFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // setupTabs needs this user to decide which optional tabs to add, so it must be read
        // first.
        user = UserSession.getCurrentUser();

        setHasOptionsMenu(true);

        setupTabs();
        AdManager.showBannerAdInView(getActivity(), rootView);

        return rootView;
    }


    private void setupTabs() {

        ViewPager viewPager = binding.viewPager;
        setupPager(viewPager);

        // The add button starts hidden and appears only on the created tab.
        binding.fab.hide();
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.fab.setOnClickListener(this::onAddClick);

    }

    /**
     * The tab is passed as its enum ordinal under "TabType", so reordering the FilterTab constants
     * changes the stored value.
     */
    private WorkoutListFragment createTabFragment(FilterTab type) {
        Bundle arg = new Bundle();
        arg.putInt("TabType", type.ordinal());

        Fragment fragment = Fragment.instantiate(getActivity(), WorkoutListFragment.class.getName(), arg);
        return (WorkoutListFragment)fragment;
    }



    private void onAddClick(View view) {

        onAddWorkout();

    }



    /**
     * Page order is fixed: index 0 is the filter page, 1 explore, 2 recent, then the optional
     * created and favorites pages. Index 1 is hard-coded for search and for showCreatedWorkout.
     */
    private void setupPager(ViewPager viewPager) {
        this.pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());


        WorkoutFilterFragment filterFragment = (WorkoutFilterFragment) Fragment.instantiate(getActivity(), WorkoutFilterFragment.class.getName());

        pagerAdapter.addFragment(filterFragment, TranslationStore.lookup("wt_categories"));
        pagerAdapter.addFragment(createTabFragment(FilterTab.explore), TranslationStore.lookup("wt_explore"));
        pagerAdapter.addFragment(createTabFragment(FilterTab.recent), TranslationStore.lookup("wt_recent"));


        // With no user, the crash is reported, the user is logged out and the method returns
        // before the adapter and listener are set.
        if (user == null) {
            Exception exception = new Exception("Empty user detected from requested user ");
            AppSettings.crashReporter.report(exception);
            AuthUtils.logout(context);
            return;
        }

        if (user.isOnline())
            pagerAdapter.addFragment(createTabFragment(FilterTab.created), TranslationStore.lookup("wt_created"));


        // Favorite rows for this user are counted only to decide whether the favorites tab is
        // shown; the result is closed right after.
        Query q = new Query(FavoriteWorkout.class);

        q = q.whereEquals("id_user", user._id);
        QueryResult result = new QueryBuilder().select(q);
        if (result.count() > 0) {
            pagerAdapter.addFragment(createTabFragment(FilterTab.favorites), TranslationStore.lookup("wt_favorites"));
        }

        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        result.close();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            // The add button is shown only on the created tab, and the search item is refreshed
            // for the new index.
            @Override
            public void onPageSelected(int id) {
                currentTab = id;

                Fragment fragment = pagerAdapter.getItem(id);
                if (((WorkoutsFragment.TabPage) fragment).getTabType() == FilterTab.created) {
                    binding.fab.show();
                } else {
                    binding.fab.hide();
                }

                updateMenuVisibility();
            }
        });


    }

    /**
     * Only list pages other than explore are reloaded; the filter page and explore are left alone.
     */
    @Override
    public void reload() {

        Fragment fragment = pagerAdapter.getItem(currentTab);
        if (fragment instanceof WorkoutListFragment){
            WorkoutListFragment listFragment = ((WorkoutListFragment)fragment);
            if (listFragment.getTabType() != FilterTab.explore)
                listFragment.reloadWorkouts();
        }

    }

    public void onAddWorkout() {

    
            
        // Offline users get the login dialog instead of the editor.
        if (!user.isOnline()) {

            dialogs.LoginDialogs.showLoginRequired(context);
            return;
            
        }

        // When the repository refuses a new workout for this user, a dialog offers the purchase
        // screen or cancel.
        if (WorkoutRepository.canAddWorkout(user.ExternalId)) {
            Intent intent = new Intent(getActivity(), ActivityWorkoutEditor.class);

            startActivity(intent);
        } else{
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(TranslationStore.lookup("pro_workout_limit"))
                    .setPositiveButton(TranslationStore.lookup("st_know_more"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent intent = new Intent(getActivity(), ActivityProBuy.class);
                            getActivity().startActivity(intent);
                        }
                    })
                    .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                    .create()
                    .show();
        }



    }

    /**
     * Search is visible only on page 1, the explore list. The item is null until the options menu
     * has been created.
     */
    public void updateMenuVisibility() {

        if (searchMenuItem != null) {
            searchMenuItem.setVisible(currentTab == 1);
        }
    }


    /**
     * Applies the filter to the explore page at index 1 and then scrolls there with animation.
     */
    public void showCreatedWorkout(final FilterModel filterModel) {
        ((WorkoutListFragment) pagerAdapter.getItem(1)).applyFilter(filterModel);
        binding.viewPager.setCurrentItem(1, true);

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.

        inflater.inflate(R.menu.workouts, menu);
        menu.findItem(R.id.action_add).setTitle(TranslationStore.lookup("st_create"));

        // Kept in a field so page changes can show or hide it later.
        searchMenuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);


        searchView.setQueryHint(TranslationStore.lookup("st_search"));


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String query) {

                // Leading and trailing spaces are trimmed, so "push " and "push" count as the same
                // query and start no new search.
                final String preparedQuery = query.trim();

                if (!StringUtils.areEqual(preparedQuery, lastQuery)) {
                    lastQuery = preparedQuery;

                    // Each changed query cancels the pending search and schedules a new one 500 ms
                    // later, so typing "pu" then "pul" within that time searches only "pul".
                    searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // The TimerTask runs on the Timer's thread, so the search is posted to
                            // the main thread. lastQuery is read at that moment, so the latest
                            // text is used.
                            AppSettings.mainThread.post(this::search);
                        }

                        private void search()
                        {
                            // A null binding means the view was destroyed after the task was
                            // scheduled, so the search is dropped.
                            if (binding == null)
                                return;
                            ((WorkoutListFragment) pagerAdapter.getItem(1)).applySearch(lastQuery);
                        }
                    }, searchDelayMs);
                }


                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        MenuUtils.styleMenu(menu);

        updateMenuVisibility();

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The menu add item runs the same checks as the floating button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_add) {
            onAddWorkout();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        searchTimer.cancel();
        // Clearing lastQuery makes the first query after the view is recreated count as new. The
        // null binding makes any task already posted return early.
        lastQuery = null;
        binding = null;
    }

}
