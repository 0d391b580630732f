/*
 * Robolectric test of the translation editor screens against a StubServer that is started once for
 * the class on a free port. A single test uses both entries of the pretext screen in turn. First
 * it opens random review, where a sent edit must show the success toast, remove the key from
 * pendingKeys and add one row to confirmed_strings. Then it opens find-and-translate, where
 * searching, picking and sending a key must show the same toast and switch back to the first tab.
 * awaitToast polls the main looper for a toast. ShadowToast.reset between the two parts lets the
 * second wait see only the new toast.
 */
package com.briravio.streetworkoutrankmanager.ui.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nau.streetworkoutrankmanager.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.Settings;
import app.i18n.TranslationStore;
import com.lanlator.queryorm.lib.QueryBuilder;
import com.lanlator.queryorm.lib.RawQuery;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LangEditorTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 2000 rounds of 5 ms for any toast. Unlike ExercisesTest.await it asserts
     * nothing, so on a timeout it just returns and the assertEquals on the toast text fails
     * instead.
     */
    static void awaitToast() throws InterruptedException {
        for (int i = 0; i < 2000 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void reviewAndFindSendOffers() throws Exception {
        // The class has no @Before, so the test points the domain at the stub server itself before
        // building any screen.
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        LangEditorPretextActivity pretext = Robolectric.buildActivity(LangEditorPretextActivity.class).setup().get();
        // Random review starts LangEditorActivity. That intent is used to build the review screen.
        pretext.findViewById(R.id.btGetRandom).performClick();
        Intent next = shadowOf(pretext).getNextStartedActivity();
        LangEditorActivity review = Robolectric.buildActivity(LangEditorActivity.class, next).setup().get();
        // sv_no_more is hidden, which shows a key was loaded for review.
        assertFalse(review.sv_no_more.isShown());
        String key = review.currentKey;
        // Send is pressed once with the value as loaded and again after editing. Only the toast
        // after both presses is checked.
        review.btSend.performClick();
        review.et_edited_value.setText("Another text");
        review.btSend.performClick();
        awaitToast();
        assertEquals(TranslationStore.lookup("tr_succes"), ShadowToast.getTextOfLatestToast());
        // The sent key must leave pendingKeys, and exactly one confirmed_strings row must hold it.
        assertFalse(review.pendingKeys.contains(key));
        assertEquals(1, new QueryBuilder().rawQuery(String.class,
                new RawQuery("SELECT key FROM confirmed_strings WHERE key = ?", new String[]{key})).count());

        // Clears the first toast so that awaitToast waits for the toast from the second send.
        ShadowToast.reset();
        pretext.findViewById(R.id.btFindAndTranslate).performClick();
        next = shadowOf(pretext).getNextStartedActivity();
        assertEquals(LangEditorActivity2.class.getName(), next.getComponent().getClassName());

        LangEditorActivity2 editor = Robolectric.buildActivity(LangEditorActivity2.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.etSearch)).setText("tr_random");
        ListView keys = editor.findViewById(R.id.lvKeys);
        // Searching tr_random must leave exactly one key in the list. Clicking its row opens it
        // for translation.
        assertEquals(1, keys.getAdapter().getCount());
        keys.performItemClick(keys.getAdapter().getView(0, null, keys), 0, 0);

        TabLayout tabs = editor.findViewById(R.id.tabs);
        // Picking a key switches to tab 1 and shows the key with its original text from
        // TranslationStore.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("tr_random", ((TextView) editor.findViewById(R.id.tvKey)).getText().toString());
        assertEquals(TranslationStore.lookup("tr_random"), ((TextView) editor.findViewById(R.id.tvOriginal)).getText().toString());
        ((EditText) editor.findViewById(R.id.etTranslation)).setText("Pick at random");
        editor.findViewById(R.id.btSend).performClick();

        awaitToast();
        assertEquals(TranslationStore.lookup("tr_succes"), ShadowToast.getTextOfLatestToast());
        // After a successful send the tabs return to position 0.
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
