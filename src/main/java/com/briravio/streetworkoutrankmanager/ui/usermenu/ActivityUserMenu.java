/*
 * Hosts a user's main screen: onCreate loads the user by the id in the intent extras and fills a
 * navigation drawer with fragment, activity and URL items. Some items appear only for certain
 * users: admins, online users who have notifications, non-pro users, users with purchases, an
 * active feature flag, or Estonia as the country or language. The start item is chosen from the
 * online state or a tab extra, or restored from saved state. A handler polls the sync state every
 * 3000 ms and refreshes the drawer when sync ends. onStop drops the poll and onStart resumes it.
 * Ad consent is requested through the User Messaging Platform, and the outcome is stored under the
 * setting "consent_can_show_ads".
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ui.nutrition.schedule.NutritionFragment;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.briravio.streetworkoutrankmanager.ui.ActivitySelectUser;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExerciseSelect;
import com.briravio.streetworkoutrankmanager.ui.lang.LangEditorPretextActivity;
import com.briravio.streetworkoutrankmanager.ui.measure.MeasurementListFragment;
import com.briravio.streetworkoutrankmanager.ui.programs.ProgramsFragment;
import com.briravio.streetworkoutrankmanager.ui.schedule.ActivityCalendarDays;
import com.briravio.streetworkoutrankmanager.ui.settings.ActivitySettings;
import com.briravio.streetworkoutrankmanager.ui.usermenu.admin.AdminFragment;
import com.briravio.streetworkoutrankmanager.ui.workouts.WorkoutsFragment;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Notification;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.menu.NavDrawerItemModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;
import com.lanlator.queryorm.lib.QueryBuilder;

import app.billing.AbTestRegistry;
import core.CountryCodes;
import app.billing.LanguageManager;
import app.billing.NotificationHelper;
import app.billing.PurchaseCache;
import app.billing.PurchaseHelper;
import app.billing.UserSession;

import app.enums.FeatureFlag;
import app.enums.Screen;

import app.config.Settings;
import app.constants.DrawableResource;
import app.constants.UiToken;
import app.i18n.TranslationStore;
import app.api2.SyncManager;
import app.net.url.ServerUrls;
import app.media.AuthUtils;
import dialogs.LoginDialogs;
import settings.AppSettings;
import menus.MenuUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityUserMenu extends AppCompatActivity {
    /**
     * Request codes given to the drawer's activity items and matched again in onActivityResult, so
     * the four values must stay distinct.
     */
    public static int REQUEST_EXERCISE_SELECT = 1;
    public static int REQUEST_PROFILE = 2;
    public static int REQUEST_PRO_BUY = 3;
    public static int REQUEST_CALENDAR_DAYS = 4;

    /**
     * Loaded in onCreate from the candidateID extra; the drawer items, the notification query and
     * the options menu all read it.
     */
    User user;
    /**
     * Drawer view from the layout; onCreate adds every item before setupAdapter, and selection,
     * title and toggle state all go through it.
     */
    private FragmentNavigationDrawer navigationDrawer;
    /**
     * Set in onCreate to the chosen start position: home, or workouts for an offline user.
     */
    private int currentDrawerPosition;
    /**
     * True for 2000 ms after a first back press; a second press in that window leaves the screen.
     */
    boolean backPressedOnce;
    /**
     * Assigned in requestConsentInfo before the update is requested; loadConsentForm reads its
     * status, so it must only run after that assignment.
     */
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    /**
     * Created with the thread that builds the activity, so the sync poll runs on the main thread
     * and may touch views.
     */
    private final Handler handler = new Handler();
    // Set when onStop drops the sync poll while a sync runs, so that onStart takes it up again
    private boolean syncPollStopped;
    // Polls until sync has finished, then refreshes the drawer
    private Runnable onlineCheckTask = new Runnable() {
        @Override
        public void run() {
            // Each run either ends the poll or reposts itself 3000 ms later, so only one pending
            // post is kept alive at a time.
            if (!SyncManager.isSyncing()) {
                // Drops any duplicate post queued by onCreate or onStart, so the drawer is
                // refreshed once per finished sync.
                handler.removeCallbacks(onlineCheckTask);
                navigationDrawer.notifyDataChanged();


                // Fragments are reloaded only when the home screen is showing; other screens keep
                // their current content.
                if (navigationDrawer.getSelectedNavItemType() == Screen.home) {
                    navigationDrawer.refreshFragments();
                }
            } else {
                handler.postDelayed(onlineCheckTask, 3000);
            }
        }
    };

    /**
     * which is the index tapped in the dialog, compared against the positions that showAccountMenu
     * passes in. Settings opens on top of this screen. Choosing the account screen starts it with
     * IsManualStart=1 and two intent flags, then finishes this activity, so the current user's
     * menu is not left behind it.
     */
    private void handleAccountMenuChoice(int settingsItem, int selectUserItem, DialogInterface dialog, int which) {
        if (which == settingsItem) {
            Intent intent = new Intent(this, ActivitySettings.class);
            startActivity(intent);
        } else if (which == selectUserItem) {
            Intent intent = new Intent(this, ActivitySelectUser.class);
            intent.putExtra("IsManualStart", 1);
            intent.addFlags(67108864);
            intent.addFlags(268435456);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads the consent form and derives the ads flag from the consent status. REQUIRED stores
     * false and shows the form. OBTAINED or NOT_REQUIRED stores true. Any other status rewrites
     * the stored value unchanged, which defaults to true. Example: status REQUIRED stores false
     * and shows the form; after the user consents and closes it, the reload sees OBTAINED and
     * stores true.
     */
    private void loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        ActivityUserMenu.this.consentForm = consentForm;

                        boolean shouldShowConsentForm = Settings.getBoolean2("consent_can_show_ads", true);

                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            shouldShowConsentForm = false;
                            consentForm.show(
                                    ActivityUserMenu.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Reloading after dismissal reruns the status check
                                            // above, so the stored flag follows the user's answer.
                                            loadConsentForm();
                                        }
                                    });
                        } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
                                || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
                            shouldShowConsentForm = true;
                        }

                        Settings.putBoolean2("consent_can_show_ads", shouldShowConsentForm);

                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {

                    }
                }
        );
    }

    /**
     * Builds consent debug settings with the EEA debug geography. Test device hashes are added
     * only when the ads debug flag is overridden. It then requests a consent info update. On
     * success, it loads the form when one is available, or else marks ads allowed. A failed update
     * stores nothing, so the last saved flag stays in force.
     */
    private void requestConsentInfo() {
        String[] TEST_DEVICE_HASHED_ID;

        ConsentDebugSettings.Builder debugSettings = new ConsentDebugSettings.Builder(this);
        debugSettings.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA);
        if (AppSettings.adsDebug.isFlagOverridden()) {
            TEST_DEVICE_HASHED_ID = AppSettings.adsDebug.getCertificateHashes();
            for (String deviceID : TEST_DEVICE_HASHED_ID) {
                debugSettings.addTestDeviceHashedId(deviceID);
            }
        }

        debugSettings.build();

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setConsentDebugSettings(debugSettings.build())
                .setTagForUnderAgeOfConsent(false)
                .build();
        // Must be set before the request, because both success paths read it through
        // loadConsentForm.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        if (consentInformation.isConsentFormAvailable()) {
                            loadConsentForm();
                        } else {
                            Settings.putBoolean2("consent_can_show_ads", true);
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });


    }

    /**
     * Shows a two-entry dialog: settings at index 0, accounts at index 1. The add order must match
     * settingsItem and selectUserItem, or taps open the wrong screen.
     */
    public void showAccountMenu() {
        List<String> items = new ArrayList<>();
        items.add(TranslationStore.lookup("action_settings"));
        items.add(TranslationStore.lookup("menu_accounts"));

        CharSequence[] itemsArray = items.toArray(new CharSequence[items.size()]);

        final int settingsItem = 0;
        final int selectUserItem = 1;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(null);
        builder.setItems(itemsArray, (di, i) -> handleAccountMenuChoice(settingsItem, selectUserItem, di, i));

        builder.create().show();

    }

    /**
     * Selects the drawer item of the given screen type; used for activity results and for the tab
     * extra in onCreate.
     */
    public void selectNavItem(Screen screen) {
        navigationDrawer.selectItemByType(screen);
    }

    /**
     * A successful purchase goes to home, and the calendar's own result code goes to workouts.
     * Returning from the exercise list or the profile picks a screen whatever the result code.
     * Example: an online user lands on home and an offline user on workouts, the same rule
     * onCreate uses for the start item. Other results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PRO_BUY && resultCode == RESULT_OK) {
            selectNavItem(Screen.home);
        } else if (requestCode == REQUEST_CALENDAR_DAYS && resultCode == ActivityCalendarDays.resultCode) {
            selectNavItem(Screen.workouts);
        } else if (requestCode == REQUEST_EXERCISE_SELECT || requestCode == REQUEST_PROFILE) {

            // Reads the session's current user rather than the user field.
            selectNavItem(UserSession.getCurrentUser().isOnline() ? Screen.home : Screen.workouts);
        }
    }

    /**
     * The first press shows a toast and sets the flag, and a fresh handler clears it 2000 ms
     * later. Example: presses at 0 s and 1.5 s leave the screen, while presses at 0 s and 2.5 s
     * show the toast twice.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, TranslationStore.lookup("if_press_back_one_more_time"), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle must see configuration changes the activity handles itself, or its
        // indicator can go out of step.
        navigationDrawer.getDrawerToggle().onConfigurationChanged(newConfig);
    }

    /**
     * Requires intent extras holding candidateID and candidateName. The optional tab extra must be
     * a Screen constant name, since valueOf throws on any other string.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_menu);
        Bundle b = getIntent().getExtras();
        String candidateName = b.getString("candidateName");
        long candidateId = b.getLong("candidateID");
        Screen tab = null;
        if (b.containsKey("tab"))
            tab = Screen.valueOf(b.getString("tab"));

        // A missing user is reported to the crash reporter and the app logs out; onCreate returns
        // before the drawer is built.
        user = ActiveRecord.selectById(User.class, candidateId);
        if (user == null) {
            AppSettings.crashReporter.report(new Exception("Empty user detected from requested user " + candidateId));
            AuthUtils.logout(this);
            return;
        } else {
            AppSettings.crashReporter.log("UserMenuActivity started with user " + user._id + " " + user.ExternalId);
        }

        // Initializing
        navigationDrawer = findViewById(R.id.drawer_layout);
        // Binds the drawer to its list view, row layout and the frame where fragment items are
        // shown.
        navigationDrawer.attach((ListView) findViewById(R.id.left_drawer),
                R.layout.drawer_list_item, R.id.content_frame, this);


        String home_title = TranslationStore.lookup("tab_home");
        String ranks_title = TranslationStore.lookup("tab_levels_label");
        String achievements_title = TranslationStore.lookup("tab_achievements_label");
        String rating_title = TranslationStore.lookup("tab_rating_label");
        String notifications_title = TranslationStore.lookup("ntf_notifications");
        String workouts_title = TranslationStore.lookup("wt_workouts");
        String programms_title = TranslationStore.lookup("pr_programs");
        String nutrition_title = TranslationStore.lookup("nt_nutrition");
        String measurements_title = TranslationStore.lookup("ms_body_measurements");
        String feed_title = TranslationStore.lookup("menu_feed");
        String pro_title = TranslationStore.lookup("pro_title");
        String exercises_title = TranslationStore.lookup("st_exercises");
        String purchases_title = TranslationStore.lookup("pro_billing_purchases");

        // Add Menu Items

        NavDrawerItemModel profileItem = new NavDrawerItemModel(Screen.profile, candidateName, 0,
                DrawableResource.profile_default_square_inverse
                , false);
        // The header photo and the profile screen's id extra both use the server-side ExternalId,
        // not the local _id.
        profileItem.imagePath = ServerUrls.profilePhotoUrl(user.ExternalId, ServerUrls.PhotoSize.sml);
        profileItem.isHeader = true;
        Bundle bundleProfile = new Bundle();
        bundleProfile.putLong("id", user.ExternalId);
        navigationDrawer.addActivityItemForResult(profileItem, ActivityProfile.class, bundleProfile, REQUEST_PROFILE);

        if (user.is_admin) {
            NavDrawerItemModel adminItem = new NavDrawerItemModel(Screen.admin, "Admin panel", 0, DrawableResource.ic_fingerprint_24dp);
            navigationDrawer.addFragmentItem(adminItem, "Admin panel", AdminFragment.class, b);
        }

        // addFragmentItem returns the item's position; the home and workouts positions are kept to
        // choose the start item below.
        int homePosition = navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.home, home_title, 0, DrawableResource.ic_home_24dp), home_title, UserMenuDashboardFragment.class, b);

        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.feed, feed_title, 0, DrawableResource.ic_library_books_24dp), feed_title, PeopleTabsFragment.class, b);

        // Display notifications if there are any
        if (user.isOnline()) {
            // Notifications are matched by the user's local _id; the item appears only if at least
            // one row exists, and its badge is the count of new notifications.
            Query qNotif = new Query(Notification.class)
                    .where("candidat_fk_notification", user._id);

            if (new QueryBuilder().select(qNotif).count() > 0) {
                NavDrawerItemModel notificationsItem = new NavDrawerItemModel(Screen.notifications, notifications_title, NotificationHelper.countNewNotifications(), DrawableResource.ic_notifications_24dp);
                navigationDrawer.addFragmentItem(notificationsItem, notifications_title, NotificationsFragment.class, b);
            }
        }

        int workoutsPosition = navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.workouts, workouts_title, 0, DrawableResource.ic_dumbbell_24dp), workouts_title, WorkoutsFragment.class, b);

        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.programs, programms_title, 0, DrawableResource.ic_date_range_24dp), TranslationStore.lookup("pr_programs_long"), ProgramsFragment.class, b);

        Bundle diaryExercisesSelectBundle2 = new Bundle();
        diaryExercisesSelectBundle2.putBoolean("is_view_only", true);

        // The exercise list opens as a separate activity in view-only mode, and its result comes
        // back through REQUEST_EXERCISE_SELECT.
        navigationDrawer.addActivityItemForResult(new NavDrawerItemModel(Screen.exercises, exercises_title, 0, DrawableResource.ic_format_list_bulleted_24dp), ActivityExerciseSelect.class, diaryExercisesSelectBundle2, REQUEST_EXERCISE_SELECT);

        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.ranks, ranks_title, 0, DrawableResource.ic_insert_chart_24dp), TranslationStore.lookup("gp_street_workout_ranks"), CandidateRanksFragment.class, b);
        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.achievements, achievements_title, 0, DrawableResource.ic_medal_black_24dp), achievements_title, CandidateAchievementsFragment.class, b);
        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.body_measurements, measurements_title, 0, DrawableResource.ic_ruler_black_24dp), measurements_title, MeasurementListFragment.class, b);
        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.nutrition, nutrition_title, 0, DrawableResource.ic_food_black_24dp), nutrition_title, NutritionFragment.class, b);

        navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.rating, rating_title, 0, DrawableResource.ic_trending_up_24dp), rating_title, RatingPagerFragment.class, b);


        // The upgrade item appears only for users who are not pro.
        if (!PurchaseCache.isCurrentUserPro())
            navigationDrawer.addActivityItem(new NavDrawerItemModel(Screen.pro, pro_title, 0, DrawableResource.ic_lock_open_24dp), ActivityProBuy.class, b);

        // The purchase history appears when the user is subscribed or still has purchases awaiting
        // verification.
        boolean showPurchases = PurchaseCache.isUserSubscribed(user.ExternalId)
                || PurchaseHelper.hasUnverifiedPurchases(user.ExternalId);


        if (showPurchases) {
            navigationDrawer.addFragmentItem(new NavDrawerItemModel(Screen.purchases, purchases_title, 0, DrawableResource.ic_baseline_shopping_bag_24), purchases_title, PurchaseHistoryFragment.class, b);
        }

        // The marathon item appears only while its feature flag is active; it opens its URL inside
        // the app with a red tint.
        if (AbTestRegistry.isTestActive(FeatureFlag.PromoMarathon)) {
            NavDrawerItemModel item = new NavDrawerItemModel(
                    Screen.promo_marathon,
                    TranslationStore.lookup("menu_promo_marathon")
            );

            item.iconRes = DrawableResource.ic_campaign_24;
            item.tintColor = UiToken.actionRed;
            item.openUrlInternally = true;


            navigationDrawer.addUrlItem(item, ServerUrls.marathonUrl());
        }


        NavDrawerItemModel fbItem = new NavDrawerItemModel(Screen.fb, TranslationStore.lookup("menu_fbcommunity"));
        fbItem.iconRes = DrawableResource.ic_facebook_48;
        // A null tint leaves the icon in its own colors.
        fbItem.tintColor = null;
        navigationDrawer.addUrlItem(fbItem, this.getResources().getString(R.string.communityFbPageUrl));

        // The footer appears if either the stored country is Estonia or the current language code
        // is "et".
        if (CountryCodes.ESTONIA.equals(Settings.getCountry()) || "et".equals(LanguageManager.getCurrentLanguageCode())) {
            NavDrawerItemModel footer = new NavDrawerItemModel(Screen.footer, TranslationStore.lookup("prt_estonia_nko_translations"));
            footer.isFooter = true;
            navigationDrawer.addItem(footer);
        }

        // Must follow every add call; the selection below works on the adapter's positions.
        navigationDrawer.setupAdapter();

        // Conditional items shift positions, so a restored position points to the same screen only
        // if the same items were built again. Example: a notifications item that appears after the
        // save moves every later item down by one.
        if (savedInstanceState == null) {
            if (!user.isOnline()) {
                homePosition = workoutsPosition;
            }
            currentDrawerPosition = homePosition;

            if (tab == null)
                navigationDrawer.selectItem(homePosition); // default start item
            else
                this.selectNavItem(tab);
        } else {
            navigationDrawer.setSelectedPosition(savedInstanceState.getInt("SelectedDrawerPosition"));

            navigationDrawer.updateTitle();

        }

        // Starts the sync poll only when a sync is running; removing first avoids a second queued
        // copy.
        if (SyncManager.isSyncing()) {
            handler.removeCallbacks(onlineCheckTask);
            handler.postDelayed(onlineCheckTask, 3000);
        }

        // Runs on every create, including recreation after a configuration change.
        requestConsentInfo();
    }

    /**
     * The translation action stays visible only when the user shown is the logged-in user, the
     * disabling flag is off, and the current language is not in the supported set.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.candidate_acivity, menu);
        MenuItem item = menu.findItem(R.id.action_improve_translation);
        item.setTitle(TranslationStore.lookup("menu_improve_translation"));

        if (Settings.getLoggedUserId() != user._id
                || AbTestRegistry.isTestActive(FeatureFlag.DisableTranslateMenu)
                || LanguageManager.isSupportedLanguage(LanguageManager.getCurrentLanguage())) {
            item.setVisible(false);
        }

        MenuUtils.styleMenu(menu);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (this.handler != null) {
            handler.removeCallbacks(onlineCheckTask);
        }
    }

    /**
     * The drawer toggle gets the tap first. The translation action opens the editor for online
     * users and asks offline users to log in.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (navigationDrawer.getDrawerToggle().onOptionsItemSelected(item)) {
            return true;
        }

        // Handle your other action bar items...
        switch (item.getItemId()) {
            case R.id.action_improve_translation:
                if (user.isOnline()) {
                    Intent intent = new Intent(ActivityUserMenu.this, LangEditorPretextActivity.class);
                    startActivity(intent);
                } else {
                    LoginDialogs.showLoginRequired(this);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after restore makes the drawer indicator match whether the drawer is open.
        navigationDrawer.getDrawerToggle().syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        navigationDrawer.isNavListOpen();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Fragments are refreshed on every resume, so data changed on other screens shows up on
        // return.
        navigationDrawer.refreshFragments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads when it is recreated.
        outState.putInt("SelectedDrawerPosition", navigationDrawer.getSelectedPosition());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Takes up the sync poll dropped in onStop. Run at once, it refreshes the drawer if the
        // sync ended meanwhile, or else keeps polling.
        if (syncPollStopped && navigationDrawer != null) {
            // Cleared first, so a later onStart without a new onStop does not post the poll again.
            syncPollStopped = false;
            handler.removeCallbacks(onlineCheckTask);
            handler.post(onlineCheckTask);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Records whether a sync was still running, so that onStart knows to resume the poll; the
        // pending post is then removed while the screen is hidden.
        syncPollStopped = SyncManager.isSyncing();
        handler.removeCallbacks(onlineCheckTask);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles go to the support action bar rather than the window title.
        getSupportActionBar().setTitle(title);
    }
}
