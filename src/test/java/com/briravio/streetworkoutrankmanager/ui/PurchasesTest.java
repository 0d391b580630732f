/*
 * Checks pro purchases, the admin panel, A/B test settings and the interstitial flag, mostly
 * against the local database. Before each test, Ann with external id 42 is saved as the logged-in
 * user, the purchase cache is cleared and A/B tests are reloaded. Purchase rows are built with the
 * cache's own hash and saved, and each test invalidates the cache after adding rows so the next
 * check reads them. Screens are driven by clicks or by calling their callbacks directly, with
 * billing reporting itself unavailable. Only the interstitial test starts its own StubServer, and
 * it stops it before the end.
 */
package com.briravio.streetworkoutrankmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import com.google.android.material.textfield.TextInputLayout;
import com.lanlator.common.dal.entities.AbTest;
import com.lanlator.common.dal.entities.AndroidPurchase;
import com.lanlator.common.dal.entities.Purchase;
import com.lanlator.common.dal.entities.User;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.atomic.AtomicReference;

import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.CachedRequest;
import app.billing.AbTestAnalytics;
import app.billing.AbTestRegistry;
import app.billing.PurchaseCache;
import app.billing.UserSession;
import app.enums.Screen;
import com.briravio.streetworkoutrankmanager.ui.usermenu.admin.ActivityAbtests;
import app.config.Settings;
import app.enums.FeatureFlag;
import app.enums.ListScope;
import billing.BillingHelper;
import server.StubServer;
import tasks.ApiClient;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    /**
     * Ann is saved anew before every test; her local _id is stored as the logged-in user id.
     */
    User user;

    @Before
    public void signIn() {
        Settings.setSavedDomain("127.0.0.1:1"); // the syncs the screens start stay on loopback
        Robolectric.setupContentProvider(PicassoProvider.class);
        user = new User();
        // Purchase rows in these tests are matched by this external id, hence the 42 passed to
        // purchase().
        user.ExternalId = 42;
        user.name = "Ann";
        user.Session = "session";
        user.Authorized = true;
        user.save();
        Settings.putLong2(Settings.LOGGED_USER_ID, user._id);
        // Drops the purchase state and A/B tests cached by earlier tests, so each test sees only
        // its own rows.
        PurchaseCache.invalidateCache();
        AbTestRegistry.reloadTests();
    }

    static Purchase purchase(long externalUserId, String sku) {
        Purchase p = new Purchase();
        p.externalUserId = externalUserId;
        p.sku = sku;
        p.source = "play_market";
        // The hash covers the fields set above; the tampered row in proDetectionAndHackedCheck
        // changes source after this, and is then asserted not to make the user pro.
        p.hash = PurchaseCache.Companion.computePurchaseHash(p);
        return p;
    }

    static void recordHackedPurchases() {
        // Two orders marked hacked; the pro screen's message and hasHackedPurchases both react to
        // them.
        for (String order : new String[]{"GPA.1", "GPA.2"}) {
            AndroidPurchase hacked = new AndroidPurchase();
            hacked.idOrder = order;
            hacked.verifyStatus = "hacked";
            hacked.save();
        }
    }

    ActivitySendAchivement sendAchievementAndFinish() {
        Intent intent = new Intent().putExtra("type", ListScope.rank);
        ActivitySendAchivement screen = Robolectric.buildActivity(ActivitySendAchivement.class, intent).setup().get();
        // Calls the ad-or-finish step directly: with no interstitial flag the screen finishes,
        // with the flag it starts the interstitial for a result.
        screen.showInterstitialOrFinish();
        return screen;
    }

    @Test
    public void proScreenWithoutBilling() {
        ActivityProBuy screen = Robolectric.buildActivity(ActivityProBuy.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.binding.verifyPurchasesButton.isShown());
        TextView message = screen.findViewById(R.id.tvMessage);
        // Billing reports unavailable, so the message ends with that error and tapping a plan
        // starts nothing.
        assertTrue(message.getText().toString().endsWith(BillingHelper.getErrorMessage(BillingResponseCode.BILLING_UNAVAILABLE)));
        screen.binding.monthlyCard.performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        recordHackedPurchases();
        screen.binding.yearlyCard.performClick();
        // With hacked orders recorded, tapping a plan replaces the message with the hacker text.
        assertEquals(app.i18n.TranslationStore.lookup("pro_hacker_go_to_hell"), message.getText().toString());

        // With no local purchases, restoring shows the plan cards and hides the pending text.
        screen.onPurchasesRestored();
        assertTrue(screen.binding.monthlyCard.isShown());
        assertFalse(screen.binding.pendingVerificationText.isShown());
        // An in-app Android purchase for user 42 with no matching Purchase row shows the verify
        // button and hides the cards.
        AndroidPurchase waiting = new AndroidPurchase();
        waiting.idUser = 42;
        waiting.type = "inapp";
        waiting.save();
        screen.onPurchasesRestored();
        assertTrue(screen.binding.verifyPurchasesButton.isShown());
        assertFalse(screen.binding.monthlyCard.isShown());

        // An empty sku makes the user pro, so after invalidating the cache, restoring opens the
        // thanks screen.
        purchase(42, "").save();
        PurchaseCache.invalidateCache();
        screen.onPurchasesRestored();
        Intent thanks = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityProThanks.class.getName(), thanks.getComponent().getClassName());
        ActivityProThanks thanksScreen = Robolectric.buildActivity(ActivityProThanks.class, thanks).setup().get();
        thanksScreen.findViewById(R.id.bContinue).performClick();
        assertEquals(ActivityUserMenu.class.getName(), shadowOf(thanksScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminPanelAndPurchaseHistory() {
        user.is_admin = true;
        user.save();
        purchase(42, "pro").save();
        purchase(42, "program_3").save();
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class,
                new Intent().putExtra("candidateID", user._id)).setup().get();
        menu.selectNavItem(Screen.purchases);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView history = menu.findViewById(R.id.recycler);
        // Both purchases saved above for user 42 appear in the history list.
        assertEquals(2, history.getAdapter().getItemCount());

        menu.selectNavItem(Screen.admin);
        shadowOf(Looper.getMainLooper()).idle();
        // Each admin control, the error view included, must show a label.
        for (int id : new int[]{R.id.bAbTests, R.id.bConsume, R.id.bSaveHost, R.id.svOriginalErrors})
            assertFalse(((TextView) menu.findViewById(id)).getText().toString().isEmpty());
        menu.findViewById(R.id.bAbTests).performClick();
        assertEquals(ActivityAbtests.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        ((TextView) menu.findViewById(R.id.etOrderId)).setText("GPA.9");
        menu.findViewById(R.id.bConsume).performClick();
        // An order id with no local record yields this field error instead of a consume.
        assertEquals("Order not found", ((TextInputLayout) menu.findViewById(R.id.tiOrderId)).getError());

        ((TextView) menu.findViewById(R.id.etHost)).setText("127.0.0.1:9");
        menu.findViewById(R.id.bSaveHost).performClick();
        assertEquals("127.0.0.1:9", Settings.getSavedDomain());
        // Saving a host resets install_id to 0, since a missing key would return the default 5,
        // and signs the user out.
        assertEquals(0, Settings.getLong2("install_id", 5L));
        assertNull(UserSession.getCurrentUser());
    }

    @Test
    public void abTestsEditorSavesGroup() {
        AbTest test = new AbTest();
        test.external_id = FeatureFlag.ProPrices.getIndex();
        test.is_in_test = true;
        test.status = "enabled";
        // A three-group ProPrices test is saved and loaded so the editor shows one row.
        test.group_weigths = "1;1;1";
        test.save();
        AbTestRegistry.reloadTests();
        ActivityAbtests editor = Robolectric.buildActivity(ActivityAbtests.class).setup().get();
        ListView list = editor.findViewById(R.id.lvResults);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("ProPrices", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        EditText group = row.findViewById(R.id.etGroup);
        group.requestFocus();
        group.setText("2");
        // The group is saved when the field loses focus, so the listener is called with false
        // after the text changes.
        group.getOnFocusChangeListener().onFocusChange(group, false);
        assertTrue(AbTestRegistry.isTestGroup(FeatureFlag.ProPrices, 2));
        // With the user in group 2, the monthly pro SKU becomes the one asserted here.
        assertEquals("infinite_pro_monthly_3", PurchaseCache.getMonthlyProSku());
    }

    @Test
    public void proStateCheckEndsWhenBillingFails() throws InterruptedException {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        // Fetches billing purchases through the client; while billing fails, the reply must still
        // arrive, with success false.
        new ApiClient(reply::set).execute(new CachedRequest(ApiMethod.billingPurchasesGet, ApiClient.nextRequestId()));
        for (int i = 0; i < 2000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertFalse(reply.get().success);
    }

    @Test
    public void abFlagSwitchesInterstitial() throws Exception {
        // The ad image is loaded from the server, so this test starts its own and points the
        // domain and ad consent at it.
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        Settings.putBoolean2("consent_can_show_ads", true);
        ActivitySendAchivement plain = sendAchievementAndFinish();
        assertTrue(plain.isFinishing());
        // Without the flag the screen simply finishes and starts nothing.
        assertNull(shadowOf(plain).getNextStartedActivity());

        AbTest test = new AbTest();
        test.external_id = FeatureFlag.OneXBetInterstitial.getIndex();
        test.is_in_test = true;
        test.status = "enabled";
        // A single group of weight 1 for the interstitial flag.
        test.group_weigths = "1";
        test.save();
        AbTestRegistry.reloadTests();
        ActivitySendAchivement withFlag = sendAchievementAndFinish();
        ShadowActivity.IntentForResult shown = shadowOf(withFlag).getNextStartedActivityForResult();
        assertEquals(ActivityInterstitial.class.getName(), shown.intent.getComponent().getClassName());
        // With the flag the screen starts the interstitial for a result and stays open until it
        // returns.
        assertFalse(withFlag.isFinishing());

        ActivityInterstitial ad = Robolectric.buildActivity(ActivityInterstitial.class, shown.intent).setup().get();
        // The ad image must load before the click, or the tap could find nothing to open.
        SocialJobsTest.await(() -> ((android.widget.ImageView) ad.findViewById(R.id.adView)).getDrawable() != null);
        ad.findViewById(R.id.adView).performClick();
        Intent partner = shadowOf(ad).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        // The click opens the URL built by AbTestAnalytics in a view intent.
        assertEquals(new AbTestAnalytics().buildInterstitialUrl(), partner.getDataString());
        server.stop();
        ad.findViewById(R.id.bClose).performClick();
        assertTrue(ad.isFinishing());
        // Closing the ad finishes it with RESULT_OK for the waiting achievement screen.
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
    }

    @Test
    public void proDetectionAndHackedCheck() {
        assertFalse(PurchaseCache.isCurrentUserPro());
        purchase(7, "").save();
        Purchase tampered = purchase(42, "");
        tampered.source = "promo";
        tampered.save();
        purchase(42, "program_3").save();
        PurchaseCache.invalidateCache();
        // Neither user 7's purchase nor 42's row with the altered source makes the user pro;
        // program_3 grants program 3 only.
        assertFalse(PurchaseCache.isCurrentUserPro());
        assertTrue(PurchaseCache.hasProgram(3));
        assertFalse(PurchaseCache.hasProgram(4));

        purchase(42, "").save();
        PurchaseCache.invalidateCache();
        // Once a valid empty-sku row for 42 is saved and the cache invalidated, the user counts as
        // pro.
        assertTrue(PurchaseCache.isCurrentUserPro());

        assertFalse(PurchaseCache.hasHackedPurchases());
        recordHackedPurchases();
        assertTrue(PurchaseCache.hasHackedPurchases());
    }

    @Test
    public void proWorkoutAsksForProUnlessItsProgramIsOwned() {
        // Workout 1 is marked pro and tied to program 3 before any screen opens it.
        com.lanlator.common.dal.entities.Workout workout = com.lanlator.queryorm.lib.ActiveRecord.selectByColumnVal(
                com.lanlator.common.dal.entities.Workout.class, "id_external_workout", 1L);
        workout.isPro = true;
        workout.programId = 3;
        workout.save();
        Intent intent = new Intent().putExtra("ID", workout._id);
        com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout locked = Robolectric.buildActivity(
                com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout.class, intent).setup().get();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Without pro, opening the workout shows the need-pro dialog, and its positive button
        // leads to the pro purchase screen.
        assertNotNull(SocialJobsTest.find(dialog.getWindow().getDecorView(), app.i18n.TranslationStore.lookup("err_need_pro_account")));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityProBuy.class.getName(), shadowOf(locked).getNextStartedActivity().getComponent().getClassName());

        // Reset clears the earlier dialog, so the null check below refers only to the second
        // screen.
        org.robolectric.shadows.ShadowDialog.reset();
        // Owning program 3 opens the same workout without asking for pro.
        purchase(42, "program_3").save();
        PurchaseCache.invalidateCache();
        Robolectric.buildActivity(com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout.class, intent).setup();
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void abTestsImportAndEventExport() throws Exception {
        // Status apply with apply_group 2 places the user in group 2 of ProPrices, iteration 4.
        app.json.JsonObject row = new app.json.JsonObject().put("id", FeatureFlag.ProPrices.getIndex())
                .put("countries", "all").put("languages", "all").put("group_weigths", "1;1;1").put("for_new_users", 0)
                .put("iteration", 4).put("status", "apply").put("timestamp", 0L).put("app_version", 0)
                .put("max_app_version", 0).put("apply_group", 2);
        AbTestRegistry.loadFromJsonArray(new app.json.JsonArray().add(row));
        assertTrue(AbTestRegistry.isTestGroup(FeatureFlag.ProPrices, 2));

        // A logged event is exported with the test's group and iteration, beside a still-alive row.
        AbTestRegistry.logTestEvent(FeatureFlag.ProPrices, app.enums.AnalyticsEvent.workoutCompleted);
        // updTimeStamp is set to 1_000_000_000 for this collection; at 715 the send time is placed
        // one past it, and collection then returns null.
        Settings.putLong2("updTimeStamp", 1_000_000_000L);
        app.json.JsonArray events = AbTestRegistry.collectTestEvents(0);
        int logged = 0, alive = 0;
        for (int i = 0; i < events.length(); i++) {
            app.json.JsonObject e = events.getJsonObject(i);
            // Rows for other tests are skipped; every ProPrices row must carry group 2 and
            // iteration 4.
            if (e.getInt("test_id") != FeatureFlag.ProPrices.getIndex()) continue;
            assertEquals(2, e.getInt("group_number"));
            assertEquals(4, e.getInt("iteration"));
            if (e.getInt("type_id") == app.enums.AnalyticsEvent.workoutCompleted.getIndex()) logged++;
            if (e.getInt("type_id") == app.enums.AnalyticsEvent.testStillAlive.getIndex()) alive++;
        }
        assertEquals(1, logged);
        assertEquals(1, alive);
        // Within the send interval nothing is collected.
        Settings.putLong2("test_send_timestamp", Settings.getLong2("updTimeStamp", 0L) + 1);
        assertNull(AbTestRegistry.collectTestEvents(0));

        // Loading the same row again with status deleted switches the test off.
        AbTestRegistry.loadFromJsonArray(new app.json.JsonArray().add(row.put("status", "deleted")));
        assertFalse(AbTestRegistry.isTestActive(FeatureFlag.ProPrices));
    }
}
