package com.briravio.streetworkoutrankmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

import app.billing.AbTestRegistry;
import app.billing.PurchaseCache;
import app.config.Settings;
import app.enums.FeatureFlag;
import app.enums.ListScope;

@RunWith(RobolectricTestRunner.class)
public class PurchasesTest {
    User user;

    @Before
    public void signIn() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        user = new User();
        user.ExternalId = 42;
        user.name = "Ann";
        user.Session = "session";
        user.Authorized = true;
        user.save();
        Settings.putLong2(Settings.LOGGED_USER_ID, user._id);
        PurchaseCache.invalidateCache();
    }

    static Purchase purchase(long externalUserId, String sku) {
        Purchase p = new Purchase();
        p.externalUserId = externalUserId;
        p.sku = sku;
        p.source = "play_market";
        p.hash = PurchaseCache.Companion.computePurchaseHash(p);
        return p;
    }

    ActivitySendAchivement sendAchievementAndFinish() {
        Intent intent = new Intent().putExtra("type", ListScope.rank);
        ActivitySendAchivement screen = Robolectric.buildActivity(ActivitySendAchivement.class, intent).setup().get();
        screen.showInterstitialOrFinish();
        return screen;
    }

    @Test
    public void abFlagSwitchesInterstitial() {
        Settings.putBoolean2("consent_can_show_ads", true);
        ActivitySendAchivement plain = sendAchievementAndFinish();
        assertTrue(plain.isFinishing());
        assertNull(shadowOf(plain).getNextStartedActivity());

        AbTest test = new AbTest();
        test.external_id = FeatureFlag.OneXBetInterstitial.getIndex();
        test.is_in_test = true;
        test.status = "enabled";
        test.group_weigths = "1";
        test.save();
        AbTestRegistry.reloadTests();
        ActivitySendAchivement withFlag = sendAchievementAndFinish();
        ShadowActivity.IntentForResult shown = shadowOf(withFlag).getNextStartedActivityForResult();
        assertEquals(ActivityInterstitial.class.getName(), shown.intent.getComponent().getClassName());
        assertFalse(withFlag.isFinishing());

        ActivityInterstitial ad = Robolectric.buildActivity(ActivityInterstitial.class, shown.intent).setup().get();
        ad.findViewById(R.id.adView).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(ad).getNextStartedActivity().getAction());
        ad.findViewById(R.id.bClose).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
    }

    @Test
    public void proDetectionAndHackedCheck() {
        assertFalse(PurchaseCache.isCurrentUserPro());
        purchase(7, "pro").save();
        Purchase tampered = purchase(42, "pro");
        tampered.source = "promo";
        tampered.save();
        purchase(42, "program_3").save();
        PurchaseCache.invalidateCache();
        assertFalse(PurchaseCache.isCurrentUserPro());
        assertTrue(PurchaseCache.hasProgram(3));
        assertFalse(PurchaseCache.hasProgram(4));

        purchase(42, "pro").save();
        PurchaseCache.invalidateCache();
        assertTrue(PurchaseCache.isCurrentUserPro());

        assertFalse(PurchaseCache.hasHackedPurchases());
        for (String order : new String[]{"GPA.1", "GPA.2"}) {
            AndroidPurchase hacked = new AndroidPurchase();
            hacked.idOrder = order;
            hacked.verifyStatus = "hacked";
            hacked.save();
        }
        assertTrue(PurchaseCache.hasHackedPurchases());
    }
}
