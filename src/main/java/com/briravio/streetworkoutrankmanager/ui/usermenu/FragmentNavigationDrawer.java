package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.briravio.streetworkoutrankmanager.ui.common.ActivityWeb;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.menu.NavDrawerItemModel;

import counting.CountAware;
import counting.CountListener;

import dialogs.LoginDialogs;

import app.enums.Screen;

import java.util.ArrayList;

import app.config.Settings;

import com.annimon.stream.Stream;

import app.billing.UserSession;

import settings.AppSettings;

import app.media.AuthUtils;

/**
 * A DrawerLayout that keeps two parallel lists, navItems for display and entries for behaviour.
 * Every add method appends exactly one element to each, so one position indexes both lists and the
 * adapter's rows.
 */
public class FragmentNavigationDrawer extends DrawerLayout {
    /**
     * This works as adapter for ListView
     */
    private NavDrawerAdapter adapter;

    /**
     * Used for saving instance of ListView.
     */
    private ListView listView;

    /**
     * List of menu items.
     */
    private ArrayList<NavDrawerItemModel> navItems;

    /**
     * List of entries <br> Used for retrieve item from menu by specified
     * position.
     */
    private ArrayList<DrawerItem> entries;

    /**
     * An activity context.
     */
    private Context context;
    /**
     * Set in attach. It is used for the login dialog and for startActivityForResult, so attach
     * must run before any item is selected.
     */
    Activity activity;
    /**
     * Instance of created ActionBarDrawerToggle.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * This id allows to replace fragment into it's place.
     */
    private int containerId;

    /**
     * No lists exist until attach is called, so calling any add method before attach fails.
     */
    public FragmentNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The view must be inflated with a FragmentActivity as its context, otherwise this cast throws
     * ClassCastException.
     */
    private FragmentActivity getActivity() {
        return (FragmentActivity) getContext();
    }

    /**
     * Get Activity's ActionBar instance.
     *
     * @return ActionBar instance.
     */
    private ActionBar getSupportActionBar() {
        // Requires the host to be an AppCompatActivity, on top of the FragmentActivity cast.
        return ((AppCompatActivity) getActivity()).getSupportActionBar();
    }

    /**
     * Interface describes drawer item.
     */
    private interface DrawerItem {
        Screen getType();
    }

    /**
     * Passed to fragments that implement CountAware when they are created in selectItem.
     */
    CountListener countListener = new CountListener() {
        @Override
        public void onCountChanged(int value, Screen item) {
            // Every model with the matching type is updated, not only the first one. The list is
            // redrawn only when setCount returns true.
            for (NavDrawerItemModel navDrawerItemModel : navItems) {
                if (navDrawerItemModel.navItemType == item)
                    if (navDrawerItemModel.setCount(value))
                        adapter.notifyDataSetChanged();
            }
        }
    };

    private static boolean matchesType(DrawerItem item, Screen screen) {
        return screen == item.getType();
    }

    /**
     * Class represents fragment menu item.
     */
    private class FragmentItem implements DrawerItem {
        /**
         * Class that should be used while item selected.
         */
        private Class<? extends Fragment> fragmentClass;

        /**
         * Title for fragment.
         */
        private String title;

        /**
         * Bundle to be send to fragment's arguments.
         */
        private Bundle arguments;

        /**
         * Item type.
         */
        Screen navItemType;

        /**
         * Constructor accepts fragmentClass.
         *
         * @param title         it's a title from resource.
         * @param fragmentClass class that would be replaced into container.
         * @param arguments     a Bundle that would be set into fragment arguments.
         */
        public FragmentItem(String title, Class<? extends Fragment> fragmentClass, Bundle arguments, Screen navItemType) {
            this.fragmentClass = fragmentClass;
            this.navItemType = navItemType;
            this.arguments = arguments;
            this.title = title;
        }

        @Override
        public Screen getType() {
            return navItemType;
        }

        public Bundle getArguments() {
            return arguments;
        }

        public Class<? extends Fragment> getFragmentClass() {
            return fragmentClass;
        }

        /**
         * Retrieve a title for selected mode.
         *
         * @return title
         */
        public String getTitle() {
            return title;
        }
    }

    private class UrlItem implements DrawerItem {
        /**
         * Address to open while item selected.
         */
        private String url;

        /**
         * Item type.
         */
        Screen navItemType;

        /**
         * Constructor accepts url and item type.
         *
         * @param url         address to open.
         * @param navItemType item type.
         */
        public UrlItem(String url, Screen navItemType) {
            this.navItemType = navItemType;
            this.url = url;
        }

        static String getUrl(UrlItem item) {
            return item.url;
        }

        @Override
        public Screen getType() {
            return navItemType;
        }
    }

    /**
     * Return current drawer toggle.
     *
     * @return ActionBarDrawerToggle instance.
     */
    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }

    /**
     * Creates an instance of ToggleActionBar for selected activity and defines
     * listeners.
     *
     * @return drawerToggle
     */
    private ActionBarDrawerToggle createDrawerToggle() {
        // Both overrides rebuild the host's options menu so it can follow the drawer state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), this, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View view) {
                getHostActivity(FragmentNavigationDrawer.this).supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                getHostActivity(FragmentNavigationDrawer.this).supportInvalidateOptionsMenu();
            }
        };
        return drawerToggle;
    }

    /**
     * Set the title of Action Bar.
     *
     * @param title a CharSequence instance.
     */
    private void setTitle(CharSequence title) {
        this.getSupportActionBar().setTitle(title);
    }

    /**
     * Retrieve selected item position.
     *
     * @return position in list selected item has.
     */
    public int getSelectedPosition() {
        return adapter.getSelectedPosition();
    }

    /**
     * Update text in Action Bar title according to selected item.
     */
    public void updateTitle() {
        // Only fragment entries carry a title. For any other entry type at the selected position,
        // the current title stays unchanged.
        DrawerItem item = entries.get(adapter.getSelectedPosition());
        if (item instanceof FragmentItem) {
            this.setTitle(((FragmentItem) item).getTitle());
        }
    }

    /**
     * Set the selected item.
     *
     * @param selectd item currently selected position in list.
     */

    public void setSelectedPosition(int selectd) {
        adapter.setSelectedPosition(selectd);
    }

    /**
     * Add header entry to menu.
     */
    public void addItem(NavDrawerItemModel navDrawerItem) {
        // A header still takes a slot in entries so that positions stay aligned. Selecting it
        // opens nothing.
        navItems.add(navDrawerItem);
        entries.add(new HeaderItem(navDrawerItem.navItemType));
    }

    /**
     * Add new entry to menu list. This entry would open another Fragment when
     * selected.
     *
     * @param fragmentClass a class that extends {@link Fragment}.
     * @param arguments     arguments to set into Fragment.
     */
    public int addFragmentItem(NavDrawerItemModel navDrawerItem, String title, Class<? extends Fragment> fragmentClass,
                               Bundle arguments) {
        navItems.add(navDrawerItem);
        entries.add(new FragmentItem(title, fragmentClass, arguments, navDrawerItem.navItemType));

        // The index of the entry just added. For example, it returns 2 when two entries already
        // exist.
        return entries.size() - 1;
    }

    public void addActivityItem(NavDrawerItemModel navDrawerItem, Class<? extends Activity> activityClass, Bundle arguments) {
        // A request code of 0 makes selectItem use a plain startActivity call instead of
        // startActivityForResult.
        addActivityItemForResult(navDrawerItem, activityClass, arguments, 0);
    }

    /**
     * Add new entry to menu list. This entry would open another Activity when
     * selected.
     *
     * @param activityClass a class that extends {@link Activity}.
     * @param extras        extras to set into Activity.
     */
    public void addActivityItemForResult(NavDrawerItemModel navDrawerItem, Class<? extends Activity> activityClass, Bundle extras, int requestCode) {
        // Any requestCode above 0 starts the activity for a result through the activity passed to
        // attach.
        navItems.add(navDrawerItem);
        entries.add(new ActivityItem(activityClass, extras, navDrawerItem.navItemType, requestCode));
    }

    /**
     * Add site page link to navigation
     */
    public void addUrlItem(NavDrawerItemModel navDrawerItem, String url) {
        // The display model is stored too, because selectItem reads its openUrlInternally, title
        // and url.
        navDrawerItem.url = url;
        navItems.add(navDrawerItem);
        entries.add(new UrlItem(url, navDrawerItem.navItemType));
    }

    /**
     * Returns status for list view. that shows whether is menu opened or not.
     */
    public boolean isNavListOpen() {
        return (this.isDrawerOpen(listView));
    }

    /**
     * Class for item clicking. Overrides simple onItemClick method.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> menu, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * This private class describes entity for menu item "Header".
     */
    private class HeaderItem implements DrawerItem {
        /**
         * Item type.
         */
        Screen navItemType;

        /**
         * Constructor that sets item type.
         */
        public HeaderItem(Screen navItemType) {
            this.navItemType = navItemType;
        }

        @Override
        public Screen getType() {
            return navItemType;
        }
    }

    /**
     * This private class represents main menu entity (Activity that could be
     * opened by selecting the menu item).
     */
    private class ActivityItem implements DrawerItem {
        /**
         * Activity class what should be starter.
         */
        private Class<? extends Activity> activityClass;

        /**
         * Useful extras bundle that could be sent while starting new Activity.
         */
        private Bundle extras;

        private int requestCode;

        /**
         * Item type.
         */
        Screen navItemType;

        /**
         * Constructor that accepts Class to create on demand and extras bundle
         * (Should be passed to newly created Activity).
         *
         * @param activityClass a class that should be created when item selected.
         * @param extras        bundle that contains Activity's extras.
         */
        public ActivityItem(Class<? extends Activity> activityClass, Bundle extras, Screen navItemType, int requestCode) {
            this.activityClass = activityClass;
            this.extras = extras;
            this.navItemType = navItemType;
            this.requestCode = requestCode;
        }

        static Bundle getExtras(ActivityItem item) {
            return item.extras;
        }

        static int getRequestCode(ActivityItem item) {
            return item.requestCode;
        }

        /**
         * Return a class to be created.
         *
         * @return Class that extends Activity.
         */
        public Class<? extends Activity> getActivityClass() {
            return activityClass;
        }

        @Override
        public Screen getType() {
            return navItemType;
        }
    }

    /**
     * Handle selection of the item at the given position.
     *
     * @param position position in list of selected item.
     */
    public void selectItem(int position) {
        // Screens that stay reachable without an online account. Any entry type outside this list,
        // apart from URL items, asks the user to log in.
        Screen[] offlineItems = {Screen.workouts, Screen.programs, Screen.ranks, Screen.achievements, Screen.feed, Screen.rating, Screen.exercises};

        User user = UserSession.getCurrentUser();
        final DrawerItem item = entries.get(position);

        // With no session user, the method logs, redirects to login and returns. Selection is not
        // changed and the drawer is not closed.
        if (user == null) {
            AppSettings.crashReporter.log("Empty user detected. Current user id is " + Settings.getLoggedUserId());
            AppSettings.crashReporter.report(new Exception("Empty user"));
            AuthUtils.requireLogin(context);
            return;
        }
        boolean isUrlItem = item instanceof UrlItem;
        // Users who are not online may only open the listed items and links.
        if (!isUrlItem && !user.isOnline() && Stream.of(offlineItems).filter(it -> matchesType(item, it)).count() == 0) {
            // Returns before the drawer is closed, so the menu stays open behind the dialog.
            LoginDialogs.showLoginRequired(activity);
            return;
        }

        if (item instanceof FragmentItem) {
            // Only fragment entries move the selection. Activity and URL entries leave the
            // previous row checked and its title in place.
            adapter.setSelectedPosition(position);

            Fragment fragment = null;
            try {
                FragmentItem fragmentItem = (FragmentItem) item;
                // Uses the no-argument constructor, so every fragment class listed in the drawer
                // needs a public one.
                fragment = fragmentItem.getFragmentClass().newInstance();
                if (fragment instanceof CountAware)
                    ((CountAware) fragment).setCountListener(countListener);
                Bundle args = fragmentItem.getArguments();
                if (args != null) {
                    fragment.setArguments(args);
                }
                this.setTitle(fragmentItem.getTitle());

            } catch (Exception e) {
                e.printStackTrace();
            }

            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment).commit();
        } else if (item instanceof ActivityItem) {
            ActivityItem aitem = (ActivityItem) item;
            Intent intent = new Intent(context, aitem.getActivityClass());
            Bundle extras = ActivityItem.getExtras(aitem);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Codes of 0 or below go through context.startActivity with no result expected.
            if (ActivityItem.getRequestCode(aitem) > 0) {
                activity.startActivityForResult(intent, ActivityItem.getRequestCode(aitem));
            } else {
                context.startActivity(intent);
            }
        } else if (isUrlItem) {
            // This relies on navItems and entries sharing positions. Internal pages take their
            // title and url from the display model.
            NavDrawerItemModel item1 = navItems.get(position);
            if (item1.openUrlInternally) {
                Intent intent = new Intent(context, ActivityWeb.class);
                intent.putExtra("title", item1.title);
                intent.putExtra("url", item1.url);
                context.startActivity(intent);
            } else {
                // External links use the url stored on the UrlItem, not the one on the display
                // model.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlItem.getUrl((UrlItem) item)));
                context.startActivity(intent);
            }
        }

        // Re-checks the selected row, which for non-fragment entries is still the previously
        // selected fragment row.
        listView.setItemChecked(adapter.getSelectedPosition(), true);
        // Close opened menu, ignoring selection status.
        this.closeDrawer(listView);

        // Redraws the rows so the selection and any count changes show.
        adapter.notifyDataSetChanged();
    }

    public void refreshFragments() {
        FragmentManager fmgr = getActivity().getSupportFragmentManager();
        // Null slots are skipped. Only fragments implementing Reloadable are reloaded.
        for (Fragment frgment : fmgr.getFragments()) {
            if (frgment != null && Reloadable.class.isInstance(frgment)) {
                ((Reloadable) frgment).reload();
            }
        }
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public void selectItemByType(Screen screen) {
        int i = 0;
        // Headers also carry a type, so the first entry of any kind whose type matches is
        // selected.
        for (DrawerItem entriy : entries) {

            if (entriy.getType() == screen) {
                selectItem(i);
                return;
            }
            ++i;
        }

        // Reached only when no entry has this type, for example when the drawer was not filled
        // yet.
        throw new IndexOutOfBoundsException("There is no such item in drawer: " + screen.name());
    }

    public void setupAdapter() {
        // Must run after attach and after items are added, since it uses listView and navItems.
        // Settings clicks require the host to be an ActivityUserMenu.
        adapter = new NavDrawerAdapter(getActivity(), navItems) {
            @Override
            public void onSettingsClick() {
                ((ActivityUserMenu) getHostActivity(FragmentNavigationDrawer.this)).showAccountMenu();
            }
        };
        listView.setAdapter(adapter);
    }

    public Screen getSelectedNavItemType() {
        // Reads from navItems with an index from the adapter, which again relies on the shared
        // positions.
        return navItems.get(adapter.getSelectedPosition()).navItemType;
    }

    static NavDrawerAdapter getAdapter(FragmentNavigationDrawer fragmentNavigationDrawer) {
        return fragmentNavigationDrawer.adapter;
    }

    static ArrayList getNavItems(FragmentNavigationDrawer fragmentNavigationDrawer) {
        return fragmentNavigationDrawer.navItems;
    }

    static FragmentActivity getHostActivity(FragmentNavigationDrawer fragmentNavigationDrawer) {
        return fragmentNavigationDrawer.getActivity();
    }

    /**
     * Recreates both lists, so calling it again drops all items added before.
     */
    public void attach(ListView listView, int groupNavigationPanel, int containerId, Activity activity) {
        this.activity = activity;
        entries = new ArrayList<>();
        navItems = new ArrayList<>();

        this.containerId = containerId;
        this.listView = listView;
        this.listView.setOnItemClickListener(new ItemClickListener());
        this.drawerToggle = createDrawerToggle();
        this.addDrawerListener(drawerToggle);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
