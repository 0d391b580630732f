/*
 * Hosts the workouts screen as a tabbed pager. onCreateView binds the views, reads the current
 * user and builds the tabs: categories, explore and recent come first, then created for online
 * users, then favorites when the user has any saved. A page listener records the selected index,
 * which decides whether the add button and the search item are visible. Search text is debounced
 * before it reaches the explore tab, and addWorkout checks connectivity and the creation limit
 * before opening the editor.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import connectivity.OfflineNotifier;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.briravio.streetworkoutrankmanager.ui.usermenu.AdminPage;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.FavoriteWorkout;
import com.lanlator.common.dal.entities.User;
import com.lanlator.queryorm.lib.Query;
import com.lanlator.queryorm.lib.QueryResult;
import com.lanlator.queryorm.lib.QueryRunner;

import text.util.StringUtils;

import model.TabType;

import app.billing.UserSession;
import managers.WorkoutRepository;

import filters.WorkoutFilter;

import java.util.Timer;
import java.util.TimerTask;

import core.AppServices;

import localization.Strings;

import adapters.ViewPagerAdapter;

import utils.AppRestarter;
import utils.ToolbarHelper;

import menus.MenuStyler;

public class FragmentWorkouts extends Fragment implements AdminPage {

  Context context;
  User user;
  View view;

  ViewPagerAdapter pagerAdapter;
  @BindView(R.id.mFab)
  FloatingActionButton mFab;
  @BindView(R.id.tabLayout)
  TabLayout tabLayout;
  @BindView(R.id.vpPager)
  CustomViewPager viewPager;

  /**
   * Index of the last selected page; it starts at 0, the categories tab.
   */
  int tabPosition = 0;

  private void setupTabs() {
    setupViewPager(viewPager);
    // The first page shown is categories, never the created tab, so the add button starts hidden
    // and the page listener shows it later.
    mFab.hide();

    tabLayout.setupWithViewPager(viewPager);
  }

  private FragmentWorkoutsTabBrowse createTabBrowse(TabType type) {
    Bundle extras = new Bundle();
    // The tab type travels as its enum ordinal under the TabType key, so the receiving tab depends
    // on the enum keeping the same order.
    extras.putInt("TabType", type.ordinal());
    return (FragmentWorkoutsTabBrowse) Fragment.instantiate(getActivity(),
        FragmentWorkoutsTabBrowse.class.getName(), extras);
  }

  private void setupViewPager(ViewPager pager) {
    pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

    pagerAdapter.addFragment((FragmentWorkoutsTabFilters) Fragment.instantiate(getActivity(), FragmentWorkoutsTabFilters.class.getName()),
        Strings.get("wt_categories"));

    pagerAdapter.addFragment(createTabBrowse(TabType.explore), Strings.get("wt_explore"));

    pagerAdapter.addFragment(createTabBrowse(TabType.recent), Strings.get("wt_recent"));

    // The three fixed tabs are already added at this point. With no user, the error is logged, the
    // app is restarted, and the pager never receives the adapter.
    if (user == null) {
      AppServices.errorLogger.logException(new Exception("Empty user detected from requested user "));
      AppRestarter.restart(context);
      return;
    }

    if (user.isOnline())
      pagerAdapter.addFragment(createTabBrowse(TabType.created), Strings.get("wt_created"));

    // Favorites are counted with a query on id_user; the tab is added only when at least one row
    // comes back, and the result is closed once the count is known.
    Query query = new Query(FavoriteWorkout.class).whereEquals("id_user", user._id);

    QueryResult favorites = new QueryRunner().select(query);

    if (favorites.count() > 0)
      pagerAdapter.addFragment(createTabBrowse(TabType.favorites), Strings.get("wt_favorites"));

    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    favorites.close();
    pager.setAdapter(pagerAdapter);

    pager.c(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int i) {
        tabPosition = i;
        if (((BrowseTab) pagerAdapter.getFragment(i)).getType() == TabType.created) {
          mFab.show();
        } else {
          mFab.hide();
        }
        updateSearchItemVisibility();
      }

      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
  }

  /**
   * Add workout event
   */

  @OnClick(R.id.mFab)
  public void addWorkout() {
    // Reached from both the floating button and the action_add menu item. Offline users only see
    // the notifier. Online users either open the editor or, when canCreateWorkout refuses, get a
    // dialog whose listener opens ActivityProBuy.
    if (!user.isOnline()) {
      OfflineNotifier.show(context);
      return;
    }

    if (WorkoutRepository.canCreateWorkout(user.ExternalId)) {
      Intent intent = new Intent(getActivity(), ActivityWorkoutEditor.class);
      startActivity(intent);
    } else {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
      alertDialog.h(Strings.get("pro_workout_limit"));

      alertDialog.o(Strings.get("st_know_more"), new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          Intent intent = new Intent(getActivity(), ActivityProBuy.class);
          getActivity().startActivity(intent);
        }
      });
      alertDialog.k(Strings.get("sg_cancel"), null);
      alertDialog.a().show();
    }
  }

  @Override
  public void refresh() {
    // Only browse tabs other than explore reload; on the categories page at index 0 nothing
    // happens.
    Fragment fragment = pagerAdapter.getFragment(tabPosition);
    if (fragment instanceof FragmentWorkoutsTabBrowse) {

      FragmentWorkoutsTabBrowse tab = (FragmentWorkoutsTabBrowse) fragment;
      if (tab.getType() != TabType.explore) {
        tab.reload();
      }
    }
  }

  MenuItem searchItem;

  // The search item is only shown on the explore tab
  public void updateSearchItemVisibility() {
    if (searchItem != null) {
      // Index 1 is always the explore tab, because setupViewPager adds categories, explore and
      // recent before any other tab.
      searchItem.setVisible(tabPosition == 1);
    }
  }

  public void showTabWithFilter(WorkoutFilter filter) {
    // Relies on the same fixed position: the explore tab at index 1 receives the filter before the
    // pager animates to it.
    FragmentWorkoutsTabBrowse browse = (FragmentWorkoutsTabBrowse) pagerAdapter.getFragment(1);
    browse.applyFilters(filter);
    viewPager.setCurrentItem(1, true);
  }

  interface BrowseTab {
    TabType getType();
  }

  String searchQuery;
  /**
   * Replaced rather than reused on each new query, because a cancelled java.util.Timer cannot
   * schedule again.
   */
  Timer searchTimer = new Timer();

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.workouts, menu);
    MenuItem addWorkout = menu.findItem(R.id.action_add);
    addWorkout.setTitle(Strings.get("st_create"));

    searchItem = menu.findItem(R.id.action_search);

    SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

    searchView.setQueryHint(Strings.get("st_search"));
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextChange(String query) {
        query = query.trim();
        // Because the text is trimmed first, "pull " after "pull" counts as the same query and
        // schedules nothing.
        if (!StringUtils.equals(query, searchQuery)) {
          searchQuery = query;
          // Cancelling drops any pending task, so typing "p", "pu", "pul" with gaps under 500 ms
          // sends only "pul", half a second after the last change.
          searchTimer.cancel();
          searchTimer = new Timer();

          // Debounce typing before passing the query to the explore tab
          searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
              // A TimerTask runs on the timer's background thread, so the work is posted to the
              // main thread. searchQuery is read when the post runs, which gives the latest value.
              AppServices.mainThread.post(() -> {
                FragmentWorkoutsTabBrowse browse = (FragmentWorkoutsTabBrowse) pagerAdapter.getFragment(1);
                browse.setQuery(searchQuery);
              });

            }
          }, 500);
        }
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String newText) {
        return false;
      }
    });

    MenuStyler.apply(menu);
    updateSearchItemVisibility();

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    context = getContext();

    view = inflater.inflate(R.layout.fragment_workouts, container, false);

    // Binding must come before setupTabs, which uses viewPager, mFab and tabLayout. The user must
    // also be read first, since setupViewPager checks it.
    ButterKnife.bind(this, view);

    user = UserSession.getCurrentUser();
    setHasOptionsMenu(true);
    setupTabs();
    ToolbarHelper.setup(getActivity(), view);
    return view;
  }

  @Override
  public void onDestroyView() {
    // Stops a pending search task from posting to the explore tab after the view is gone.
    searchTimer.cancel();
    super.onDestroyView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_add:
        addWorkout();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
