/*
 * Entry screen that lists the user accounts stored locally and routes to one of them. onCreate
 * opens the database on a background thread, which then posts refreshUi to the main thread. From
 * then on, handleResume runs on each resume: on the very first app start it shows the welcome
 * screen. Otherwise, on the first resume it schedules sync and may open the session's current
 * account directly, and it then reloads the list. Welcome, auth and sign-in screens are started
 * for result, and onActivityResult continues by request code. isDialogDisplayed keeps a second
 * such screen from opening and, like isFirstOnResume, survives recreation through saved state.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import app.adapter.ItemListAdapter;

import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.CachedRequest;

import app.billing.UserSession;

import com.briravio.streetworkoutrankmanager.ui.auth.ActivityAuth;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivitySignIn;
import com.briravio.streetworkoutrankmanager.ui.notificationservice.service;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.SimpleUserModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.DatabaseManager;
import com.lanlator.queryorm.lib.Query;

import app.config.Settings;

import settings.AppSettings;

import app.ui.binding.SelectUserBinding;

import app.enums.Screen;

import app.i18n.TranslationStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import menus.MenuUtils;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.sync.ApiSyncRequest;
import app.sync.ContentSyncResult;

public class ActivitySelectUser extends AppCompatActivity implements TaskCallback<ApiResponse> {
    /**
     * Static, so it outlives this activity: once the database has loaded, later instances skip the
     * background load in onCreate.
     */
    public static boolean accountsLoaded = false;
    /**
     * Id of the Delete entry in the list's context menu, matched again in onContextItemSelected.
     */
    final int deleteMenuId = 101;
    ActivitySelectUser activity;
    ItemListAdapter<SimpleUserModel, ListItemUserName> userAdapter;
    Screen tabType = null;
    private SelectUserBinding binding;
    /**
     * Id of the latest sync request; onTaskComplete only reacts to responses that carry this id.
     */
    private Long syncId;
    private Menu optionsMenu;
    private Boolean isDialogDisplayed = false;
    private Boolean isFirstOnResume = true;
    private Boolean isManualStart = false;
    private Boolean forceLogin = false;
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            // List rows hold the user's ExternalId, so the tapped user is looked up by that
            // column.
            User user = ActiveRecord.selectByColumnVal(User.class, "external_id_candidat", userAdapter.getItem(position).id);
            selectUser(ActivitySelectUser.this, user);
        }
    };

    static void selectUser(ActivitySelectUser activity, User user) {
        activity.startUserAccount(user);
    }

    /**
     * Stores the user's _id as the logged user. An unauthorized user is sent to sign in; otherwise
     * the user menu opens, with the tab passed in if there is one, and this screen finishes.
     */
    private void startUserAccount(User user) {
        Settings.putLong2("LoggedUserId", user._id);
        if (!user.Authorized) {
            launchSignIn();
        } else {
            Intent i = new Intent(activity, ActivityUserMenu.class);
            i.putExtra("candidateName", user.name);
            i.putExtra("candidateID", user._id);

            if (this.tabType != null) {
                i.putExtra("tab", this.tabType.name());
            }
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

            AppSettings.crashReporter.log("start account initiated " + user._id + " " + user.ExternalId);
            AppSettings.crashReporter.setUserId(user.ExternalId);
            finish();
        }
    }

    private void launchSignIn() {
        // Clears the logged user id and marks a dialog as shown before starting. An empty list
        // gets the combined auth screen (request 3), while a non-empty list or a null adapter gets
        // the sign-in form (request 2).
        if (!isDialogDisplayed) {
            Settings.clearLoggedUserId();
            isDialogDisplayed = true;

            Intent i;
            int requestCode;
            if ((userAdapter != null) && (userAdapter.getCount() == 0)) {
                //login/register form as for first entry
                i = new Intent(ActivitySelectUser.this, ActivityAuth.class);
                requestCode = 3;
            } else {
                //login form
                i = new Intent(ActivitySelectUser.this, ActivitySignIn.class);
                requestCode = 2;
            }

            startActivityForResult(i, requestCode);
        }
    }

    private void scheduleUpdates(boolean force) {
        // The interval is in minutes and comes from resources; the test value is used when
        // Settings.initialized is true.
        int updates_interval = getResources().getInteger(R.integer.updates_interval);

        if (Settings.initialized) {
            updates_interval = getResources().getInteger(R.integer.updates_interval_test);
        }

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, service.class);
        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, flags);
        // Cancelling the matching PendingIntent first replaces any earlier alarm instead of adding
        // a second one.
        alarmManager.cancel(pendingIntent);
        // Converts minutes to milliseconds, e.g. 60 gives 3,600,000; the first run is one interval
        // from now.
        long interval = updates_interval * 60 * 1000;
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval,
                interval, pendingIntent);

        // A sync and a purchases fetch are sent right away. The sync id is kept for
        // onTaskComplete, and force marks the sync for retry.
        this.syncId = ApiClient.nextRequestId();
        ApiSyncRequest sync = new ApiSyncRequest(this.syncId);
        sync.needsRetry = force;

        new ApiClient(this).execute(sync);

        CachedRequest c = new CachedRequest(ApiMethod.billingPurchasesGet, ApiClient.nextRequestId());
        new ApiClient(this).execute(c);
    }

    private void refreshUi() {
        // The posted call can run after the activity has been destroyed, so it stops there.
        if (activity.isDestroyed()) {
            return;
        }

        accountsLoaded = true;

        binding.toolbar.setTitle(TranslationStore.lookup("menu_accounts"));

        handleResume();
        updateMenuItems();
    }

    private void initDatabase() {
        //load db
        try {
            // Runs on the background thread started in onCreate. On an exception, the error goes
            // to the crash reporter and refreshUi is not posted.
            DatabaseManager db = DatabaseManager.getInstance();
            db.open();

            TranslationStore.ensureLoaded();

            AppSettings.mainThread.post(() -> refreshUi());
        } catch (java.lang.Exception e) {
            AppSettings.crashReporter.report(e);
        }
    }

    private void loadUserList() {
        // Rebuilds the adapter from every stored User, keeping only the name and ExternalId, and
        // registers the context menu on the list each time.
        List<User> items = ActiveRecord.selectAll(User.class, new Query(User.class));

        List<SimpleUserModel> listItems = new ArrayList<>();
        for (User user : items) {
            SimpleUserModel model = new SimpleUserModel();
            model.name = user.name;
            model.id = user.ExternalId;
            listItems.add(model);
        }

        userAdapter = new ItemListAdapter<>(activity, listItems, ListItemUserName.class);
        binding.listView.setAdapter(userAdapter);
        binding.listView.setOnItemClickListener(itemClickListener);
        registerForContextMenu(binding.listView);

        // An empty list or a forceLogin extra opens sign-in; forceLogin is then cleared so it acts
        // only once.
        if ((userAdapter.getCount() == 0) || forceLogin) {
            launchSignIn();
            forceLogin = false;
        }
    }

    private void updateMenuItems() {
        // Called from both refreshUi and onCreateOptionsMenu; whichever runs last finds both the
        // menu and the loaded accounts, and shows the items.
        if ((optionsMenu != null) && accountsLoaded) {
            MenuItem menuItem = optionsMenu.findItem(R.id.action_addCandidate);
            menuItem.setTitle(TranslationStore.lookup("action_addCandidate"));
            menuItem.setVisible(true);
            MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

            menuItem = this.optionsMenu.findItem(R.id.action_exit);
            menuItem.setTitle(TranslationStore.lookup("action_exit"));
            menuItem.setVisible(true);
        }
    }

    private void handleResume() {
        // Resumes before the database has loaded do nothing; refreshUi calls this again once
        // loading is done.
        if (!accountsLoaded) {
            return;
        }

        // The flag defaults to true, so the welcome screen is shown until something stores false
        // under this key.
        if (Settings.getBoolean2("is_firrst_app_start", true)) {
            showWelcome();
            return;
        }

        // Only the first resume schedules a forced sync. Unless a dialog is up or the screen was
        // opened manually, it also jumps straight into the session's current user.
        if (isFirstOnResume) {
            isFirstOnResume = Boolean.FALSE;
            scheduleUpdates(true);

            if (!isDialogDisplayed && !isManualStart) {
                // automatically start user account if it exists
                User user = UserSession.getCurrentUser();
                if (user != null) {
                    startUserAccount(user);
                    return;
                }
            }
        }

        loadUserList();

        // The toolbar starts hidden; the first pass with no dialog open reveals it, sets the
        // window background and switches the loader to the list.
        if ((binding.toolbar.getVisibility() == View.GONE) && !isDialogDisplayed) {
            getWindow().setBackgroundDrawableResource(R.color.background);
            binding.loader.showMainView();

            binding.toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void showWelcome() {
        if (!isDialogDisplayed) {
            isDialogDisplayed = Boolean.TRUE;
            startActivityForResult(new Intent(activity, ActivityWellcome.class), 1);
        }
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Only a successful reply to this screen's own sync counts; the list reloads when that
        // reply reports changes and the list already has rows.
        if (response.method == ApiMethod.apiSync && Objects.equals(this.syncId, response.entityId) && response.success) {
            ContentSyncResult result = (ContentSyncResult) response;
            if (result.request2.hasChanges) {
                if (userAdapter != null) {
                    if (userAdapter.getCount() > 0) {
                        loadUserList();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The welcome screen has returned: set the title, allow dialogs again and refresh the
        // menu.
        if (requestCode == 1) //first startup
        {
            binding.toolbar.setTitle(TranslationStore.lookup("menu_accounts"));
            isDialogDisplayed = false;

            updateMenuItems();
        } else if (requestCode == 3) {
            // Result codes from the auth screen: 1 opens sign-in, 2 opens sign-in in sign-up mode,
            // and 3 finishes if a session user exists, or else starts the user loaded by a new
            // UserSession. isDialogDisplayed stays set for 1 and 2 because another screen opens.
            switch (resultCode) {
                case 1:
                    Intent i = new Intent(this, ActivitySignIn.class);
                    startActivityForResult(i, 2);
                    break;
                case 2: //create account
                    i = new Intent(this, ActivitySignIn.class);
                    i.putExtra("force_signup", true);
                    startActivityForResult(i, 2);
                    break;
                case 3: //sign in
                    if (UserSession.getCurrentUser() != null) {
                        finish();
                    } else {
                        UserSession session = new UserSession();
                        startUserAccount(session.loadUser());
                    }
                    break;
            }
        } else if (requestCode == 2) //sign in
        {
            // After a successful sign-in, updates are scheduled without force and the list
            // reloads; if exactly one account is stored and a session user exists, that user opens
            // right away.
            if (resultCode == RESULT_OK) {
                scheduleUpdates(false);
                loadUserList();

                User user = UserSession.getCurrentUser();
                if ((userAdapter.getCount() == 1) && (user != null)) {
                    //user registered - select him
                    startUserAccount(user);
                }
            }
            // Cleared for any result, cancel included.
            isDialogDisplayed = Boolean.FALSE;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Only the Delete entry is handled here; any other item goes to the superclass.
        if (item.getItemId() == deleteMenuId) {

        } else {
            return super.onContextItemSelected(item);
        }

        //delete selected
        User user = ActiveRecord.selectByColumnVal(User.class, "external_id_candidat", userAdapter.getItem(info.position).id);
        // The row's ExternalId finds the User, which is deleted. If it was the logged user, the
        // stored id is cleared, and then the list reloads.
        user.delete();

        AppSettings.crashReporter.log("deleted user " + user._id + " " + user.ExternalId);
        if (Settings.getLoggedUserId() == user._id) //if current user was deleted - clear it
        {
            Settings.clearLoggedUserId();
        }
        loadUserList();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;

        AppSettings.crashReporter.log(getLocalClassName() + " activity started");

        // The mere presence of IsManualStart or forceLogin turns them on, whatever their value;
        // tab must name a Screen constant, because valueOf throws IllegalArgumentException
        // otherwise.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isManualStart = extras.containsKey("IsManualStart");
            forceLogin = extras.containsKey("forceLogin");
            if (extras.containsKey("tab")) {
                tabType = Screen.valueOf(extras.getString("tab"));
            }
        }

        // The toolbar stays hidden until handleResume shows the list.
        binding.toolbar.setVisibility(View.GONE);
        setSupportActionBar(binding.toolbar);
        binding.loader.setMainView(binding.listView);

        // The database loads off the main thread only while accountsLoaded is false; otherwise the
        // handleResume call in onResume shows the list directly.
        if (!accountsLoaded) {
            binding.loader.showLoading();

            Thread t = new Thread(this::initDatabase);
            t.start();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        int id = v.getId();

        switch (id) {
            // Only the list view gets a context menu, titled with the row's name and holding one
            // Delete entry.
            case R.id.list: {
                AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
                menu.setHeaderTitle(userAdapter.getItem(info.position).name);
                menu.add(Menu.NONE, deleteMenuId, Menu.NONE, TranslationStore.lookup("menu_delete"));
                break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Kept for updateMenuItems, which cannot show the items until both the menu and the
        // accounts exist.
        this.optionsMenu = menu;
        MenuUtils.styleMenu(menu);
        updateMenuItems();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_addCandidate) {
            launchSignIn();
        } else if (id == R.id.action_exit) {
            // Exit ends the whole process.
            System.exit(0);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the guards, so a recreated screen neither repeats the first-resume work nor
        // opens a second dialog.
        this.isDialogDisplayed = savedInstanceState.getBoolean("IsDialogDisplayed");
        this.isFirstOnResume = savedInstanceState.getBoolean("IsFirstOnResume");
    }

    @Override
    protected void onResume() {
        super.onResume();
        handleResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("IsDialogDisplayed", isDialogDisplayed);
        outState.putBoolean("IsFirstOnResume", isFirstOnResume);
    }

}
