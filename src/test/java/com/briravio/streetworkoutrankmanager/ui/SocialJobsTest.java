/*
 * Drives the social screens end to end under Robolectric, against a StubServer that is started
 * once for the class. Before each test, signUp registers a new Google-provider account through
 * ApiClient, saves it in UserSession and keeps it in me, so each test acts as a user with unique
 * credentials. Tests launch screens with start. When a screen launches another, the test takes the
 * recorded intent from shadowOf(...).getNextStartedActivity() and starts it by hand. Server
 * replies arrive asynchronously, so tests poll the UI with await while the main looper advances,
 * and locate rows, counters and dialogs by text with find or by type with first.
 */
package com.briravio.streetworkoutrankmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLikeCounter;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcRatingCounter;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPostAdd;
import com.briravio.streetworkoutrankmanager.ui.rank.ActivityRanks;
import com.briravio.streetworkoutrankmanager.ui.social.ActivityContentSocial;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ListItemFeed;
import com.briravio.streetworkoutrankmanager.ui.usermenu.UserRatingItemView;
import com.google.android.material.tabs.TabLayout;
import com.lanlator.common.dal.entities.User;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import app.billing.UserSession;
import app.config.Settings;
import app.enums.ListScope;
import app.enums.LoginProvider;
import app.enums.Screen;
import app.filter.FilterController;
import app.i18n.TranslationStore;
import com.briravio.streetworkoutrankmanager.ui.achievements.UcFilterAchievements;
import filters.AchievementFilter;
import app.enums.ChartField;
import app.enums.ConfirmationStatus;
import server.StubServer;

/** Feed, posts, comments, likes, achievements and ranks through their screens against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {
    /**
     * Shared by all tests; it is started before the first test and stopped after the last.
     */
    private static StubServer server;
    /**
     * Counts sign-ups over the whole class run, including the extra signUp call inside a test, so
     * no two accounts share a token, email or name.
     */
    private static int accounts;
    /**
     * The account signed up most recently; its _id, name and ExternalId go into the intents the
     * tests build.
     */
    private User me;

    @BeforeClass
    public static void startServer() {
        // Port 0 is passed here, and the real port is read back from port() when the domain is
        // saved.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signUp() throws Exception {
        // Points the app's API client at the local stub server before any request is made.
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // Registers Picasso's content provider, which supplies the context that Picasso's shared
        // instance needs, for screens that load images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SignUpParams up = new SignUpParams(tasks.ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "social-" + (++accounts);
        up.email = "social" + accounts + "@mail.test";
        up.name = "Sam" + accounts;
        up.password = "secret";
        up.emailFromSocial = true;
        // ApiClient hands its reply to the callback; await polls the reference until the reply is
        // set.
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new tasks.ApiClient(reply::set).execute(up);
        await(() -> reply.get() != null);
        // The reply is cast to AccountResponse, so any other reply type fails the test here with a
        // ClassCastException.
        AccountResponse account = (AccountResponse) reply.get();
        // Saving the session makes this account the current user that every screen under test acts
        // as.
        UserSession.save(account, account.message);
        me = UserSession.getCurrentUser();
    }

    /**
     * Polls done up to 1000 times. Each round advances the paused main looper by 20 ms of virtual
     * time, so posted callbacks and delays run, then sleeps 5 ms of real time so background work
     * can progress. If done is still false after about 5 s of real time and 20 s of looper time,
     * the final assertTrue fails the test.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first shown text view under root whose text is text, or null. */
    static View find(View root, String text) {
        return find(root, text, true);
    }

    /** The first shown text view under root whose text is (whole) or ends with text, or null. */
    static View find(View root, String text, boolean whole) {
        // Only views that are currently shown count, so hidden tabs or collapsed panels holding
        // the same text are skipped.
        if (root instanceof TextView && root.isShown()) {
            String shown = ((TextView) root).getText().toString();
            // With whole false, a suffix match is enough: for example, the text "#4 Sam1" matches
            // "Sam1".
            if (whole ? shown.equals(text) : shown.endsWith(text)) return root;
        }
        // The search is depth-first and visits children in index order, so the first match in
        // layout order wins.
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text, whole);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Depth-first search that also tests root itself; it returns the first view that is an
     * instance of type, or null if there is none.
     */
    static <T> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so the
     * activity it returns is laid out and in the foreground.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Extras for ActivityUserMenu: the signed-in user is the candidate, and tab selects the screen
     * by the enum constant's name.
     */
    Intent userMenu(Screen screen) {
        return new Intent().putExtra("candidateID", me._id).putExtra("candidateName", me.name).putExtra("tab", screen.name());
    }

    @Test
    public void postShowsInFeedAndCountsCommentAndLike() throws Exception {
        // An intent with no extras opens the form for a new post.
        ActivityPostAdd add = start(ActivityPostAdd.class, new Intent());
        ((EditText) add.findViewById(R.id.etText)).setText("Hello feed");
        shadowOf(add).clickMenuItem(R.id.action_done);
        // Waits for the form to finish itself after the done action, then checks that it reported
        // RESULT_OK.
        await(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        ActivityUserMenu menu = start(ActivityUserMenu.class, userMenu(Screen.feed));
        View root = menu.getWindow().getDecorView();
        // The feed loads from the server asynchronously, so the test polls until the post's text
        // appears.
        await(() -> find(root, "Hello feed") != null);

        // A tap on the row header opens the post, where a comment and a like are sent.
        ListItemFeed<?> row = first(root, ListItemFeed.class);
        // headerClick only records the ActivityPost intent, because Robolectric does not launch
        // activities; the test starts it by hand.
        row.headerClick(row);
        Intent postIntent = shadowOf(menu).getNextStartedActivity();
        ActivityPost post = start(ActivityPost.class, postIntent);
        View postRoot = post.getWindow().getDecorView();
        await(() -> find(postRoot, "Hello feed") != null);
        EditText box = post.findViewById(R.id.etText);
        box.setText("First!");
        post.findViewById(R.id.bPost).performClick();
        // sent: the box is cleared and the comment is listed
        await(() -> box.getText().length() == 0 && find(postRoot, "First!") != null);
        // Searching inside UcContentSocial picks the post's own like counter, not one that might
        // belong to a comment row.
        UcLikeCounter like = first(first(postRoot, UcContentSocial.class), UcLikeCounter.class);
        like.performClick();
        // The counter's own text turns to 1 once the like is registered.
        await(() -> find(like, "1") != null);

        // Opened again, the post carries both counts from the server.
        ActivityPost again = start(ActivityPost.class, postIntent);
        await(() -> find(again.getWindow().getDecorView(), "First!") != null);
        UcContentSocial social = first(again.getWindow().getDecorView(), UcContentSocial.class);
        assertEquals("1", ((TextView) social.findViewById(R.id.tvCommented)).getText().toString());
        assertEquals("1", ((TextView) social.findViewById(R.id.tvLiked)).getText().toString());

        // The social bar opens its details: comments, and the user among those who liked.
        social.performClick();
        ActivityContentSocial details = start(ActivityContentSocial.class, shadowOf(again).getNextStartedActivity());
        assertEquals(3, ((TabLayout) details.findViewById(R.id.tabLayout)).getTabCount());
        ((TabLayout) details.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 lists the users who liked the post; finding the user's name there shows the like
        // was stored under this account.
        await(() -> find(details.getWindow().getDecorView(), me.name) != null);
    }

    @Test
    public void sentAchievementIsListedAndOpens() throws Exception {
        // Sends an achievement for the rank with itemId 1; the form needs a video link.
        Intent send = new Intent().putExtra("type", ListScope.rank).putExtra("itemId", 1);
        ActivitySendAchivement form = start(ActivitySendAchivement.class, send);
        ((EditText) form.findViewById(R.id.etUrl)).setText("https://www.youtube.com/watch?v=abcdefghijk");
        form.findViewById(R.id.btSend).performClick();
        // Success appears as a dialog containing the translated tr_succes text, so the test polls
        // for that dialog and text.
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TranslationStore.lookup("tr_succes")) != null);

        ActivityUserMenu menu = start(ActivityUserMenu.class, userMenu(Screen.achievements));
        android.widget.ListView list = menu.findViewById(R.id.itemsList);
        // Waits until the adapter exists and its first item is loaded, since the click needs a row
        // at position 0.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ActivityAchievement achievement = start(ActivityAchievement.class, shadowOf(menu).getNextStartedActivity());
        // The subtitle names the author, and the achievement was sent by the signed-in user.
        assertEquals(me.name, achievement.getSupportActionBar().getSubtitle());

        // The same achievement by id, as the feed and notifications open it.
        long id = achievement.model.entity.id;
        ActivityAchievement byId = start(ActivityAchievement.class, new Intent().putExtra("id", id));
        await(() -> byId.model != null);
        assertEquals(achievement.model.title, byId.getSupportActionBar().getTitle());
    }

    @Test
    public void ranksAndRating() throws Exception {
        ActivityUserMenu menu = start(ActivityUserMenu.class, userMenu(Screen.ranks));
        RecyclerView list = menu.findViewById(R.id.recycler);
        // At least three children must be laid out before child 2 can be tapped.
        await(() -> list.getChildCount() > 2);
        assertEquals(8, list.getAdapter().getItemCount());
        View second = list.getChildAt(2);
        // The tap lands one pixel inside child 2's top-left corner. DOWN and UP are sent at the
        // same point 10 ms apart, so the list sees a tap and not a drag.
        float x = second.getX() + 1, y = second.getY() + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The started intent is polled for before it is taken, since the activity launch is not
        // assumed to happen during dispatch.
        await(() -> shadowOf(menu).peekNextStartedActivity() != null);
        ActivityRanks ranks = start(ActivityRanks.class, shadowOf(menu).getNextStartedActivity());
        TabLayout tabs = ranks.findViewById(R.id.tabs);
        assertEquals(7, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        // The page lists the rank's norms with the user's progress.
        await(() -> first(ranks.findViewById(R.id.viewPager), ListItemProgress.class) != null);

        // The rating pager centres on the user's own row.
        ActivityUserMenu rating = start(ActivityUserMenu.class, userMenu(Screen.rating));
        await(() -> first(rating.getWindow().getDecorView(), UserRatingItemView.class) != null);
        // Rating rows show more than the bare name, so a suffix match is used.
        View row = find(rating.getWindow().getDecorView(), me.name, false);
        assertNotNull(row);
    }

    @Test
    public void achievementFilterRules() throws Exception {
        ActivityUserMenu menu = start(ActivityUserMenu.class, userMenu(Screen.achievements));
        UcFilterAchievements view = menu.findViewById(R.id.ucFilter);
        FilterController controller = view.getController();
        AchievementFilter state = controller.getState();
        // A fresh filter starts with the all scope and the all confirmation status.
        assertEquals(ListScope.all, state.type);
        assertEquals(ConfirmationStatus.all, state.status);

        // Opened, a norm pick with value order; then rank resets the order to date and the index to 0.
        menu.findViewById(R.id.rlExpander).performClick();
        // Idles the looper so the expanded panel is laid out and shown; find skips views that are
        // not shown.
        shadowOf(Looper.getMainLooper()).idle();
        // Scope labels appear in lower case, so the translation is lowercased to match them.
        String norms = TranslationStore.lookup("tab_norms_label").toLowerCase();
        find(view, norms).performClick();
        assertEquals(ListScope.norm, state.type);
        view.getBinding().valueRadio.setChecked(true);
        assertEquals(ChartField.value, state.orderBy);
        // The spinner reports a selection through a posted callback, hence the idle before reading
        // state.id; position 2 gives id 2.
        view.getBinding().normSpinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, state.id);
        // Choosing rank scope resets orderBy to date and id to 0, even though value order and norm
        // 2 were chosen just before.
        find(view, TranslationStore.lookup("tab_levels_label").toLowerCase()).performClick();
        assertEquals(ListScope.rank, state.type);
        assertEquals(ChartField.date, state.orderBy);
        assertEquals(0, state.id);
        find(view, ConfirmationStatus.rejected.getLocalizedName()).performClick();
        assertEquals(ConfirmationStatus.rejected, state.status);

        // Search closes the panel and reloads with the new filter.
        assertTrue(controller.isChanged());
        view.getBinding().search.performClick();
        assertEquals(View.GONE, view.getVisibility());
        assertTrue(!controller.isChanged());
    }

    @Test
    public void othersRateAndReportPostAndOwnCommentIsEdited() throws Exception {
        ActivityPostAdd add = start(ActivityPostAdd.class, new Intent());
        ((EditText) add.findViewById(R.id.etText)).setText("Rate me");
        shadowOf(add).clickMenuItem(R.id.action_done);
        await(add::isFinishing);
        ActivityUserMenu menu = start(ActivityUserMenu.class, userMenu(Screen.feed));
        await(() -> find(menu.getWindow().getDecorView(), "Rate me") != null);
        ListItemFeed<?> item = first(menu.getWindow().getDecorView(), ListItemFeed.class);
        item.headerClick(item);
        Intent postIntent = shadowOf(menu).getNextStartedActivity();

        // Signs up a second account, which becomes the current user, so the post now belongs to
        // someone else and can be rated and reported.
        signUp();
        ActivityPost post = start(ActivityPost.class, postIntent);
        View root = post.getWindow().getDecorView();
        await(() -> find(root, "Rate me") != null);

        // Report: an empty message keeps the dialog open; a message is sent and confirmed.
        shadowOf(post).clickMenuItem(R.id.action_report_abuse);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog report = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The report message is still empty, so the positive button leaves the dialog open.
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(report.isShowing());
        ((EditText) first(report.getWindow().getDecorView(), EditText.class)).setText("Spam");
        report.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(!report.isShowing());
        // Sending the report is confirmed by a toast with the translated tr_succes text.
        await(() -> TranslationStore.lookup("tr_succes").equals(ShadowToast.getTextOfLatestToast()));

        // Rate: zero stars keep the dialog open; four stars show the server's average.
        UcRatingCounter rating = first(root, UcRatingCounter.class);
        rating.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog rate = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // No stars have been set yet, so the positive button leaves the dialog open.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.dialog_ratingbar)).setRating(4);
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView average = rating.findViewById(R.id.tvCounter);
        // With a single 4-star rating, the average shows as 4.0.
        await(() -> average.getText().toString().equals("4.0"));

        // Own comment: the row menu offers edit, which changes the text on the server.
        ((EditText) post.findViewById(R.id.etText)).setText("Nice");
        post.findViewById(R.id.bPost).performClick();
        // The comment is posted by the second account, which makes it the current user's own
        // comment.
        await(() -> first(root, ListItemComment.class) != null);
        first(root, ListItemComment.class).performClick();
        android.app.Dialog options = ShadowDialog.getLatestDialog();
        android.widget.ListView optionList = first(options.getWindow().getDecorView(), android.widget.ListView.class);
        // The options dialog for the user's own comment has three entries, and index 1 opens the
        // edit dialog.
        assertEquals(3, optionList.getAdapter().getCount());
        // A null view works here because the click only passes position 1 and id 1.
        optionList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog edit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) first(edit.getWindow().getDecorView(), EditText.class)).setText("Nicer");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Reopening the post shows the edited text as it is stored on the server.
        ActivityPost again = start(ActivityPost.class, postIntent);
        await(() -> find(again.getWindow().getDecorView(), "Nicer") != null);
    }

    @Test
    public void profileOpensUsersAchievements() throws Exception {
        // The profile is opened by the user's external id, not the local _id.
        Intent profileIntent = new Intent().putExtra("id", me.ExternalId);
        com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile profile =
                start(com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile.class, profileIntent);
        await(() -> profile.findViewById(R.id.bAchievements).isShown());
        profile.findViewById(R.id.bAchievements).performClick();
        Intent listIntent = shadowOf(profile).getNextStartedActivity();
        // The achievements list intent carries that external id as user_id.
        assertEquals(me.ExternalId, listIntent.getLongExtra("user_id", 0));

        // None yet: the loader tells so in place of the list.
        ActivityUserAchievements empty = start(ActivityUserAchievements.class, listIntent);
        // With no achievements yet, the screen shows the translated list_no_elements text.
        await(() -> find(empty.getWindow().getDecorView(), TranslationStore.lookup("list_no_elements")) != null);

        Intent send = new Intent().putExtra("type", ListScope.rank).putExtra("itemId", 1);
        ActivitySendAchivement form = start(ActivitySendAchivement.class, send);
        ((EditText) form.findViewById(R.id.etUrl)).setText("https://www.youtube.com/watch?v=abcdefghijk");
        form.findViewById(R.id.btSend).performClick();
        // Only the appearance of the dialog is awaited here, not its success text.
        await(() -> ShadowDialog.getLatestDialog() != null);

        ActivityUserAchievements list = start(ActivityUserAchievements.class, listIntent);
        android.widget.ListView items = list.findViewById(R.id.itemsList);
        // Exactly one achievement is expected now, both in the adapter and as a laid-out row.
        await(() -> items.getAdapter().getCount() == 1 && items.getChildCount() == 1);
        items.performItemClick(items.getChildAt(0), 0, 0);
        ActivityAchievement opened = start(ActivityAchievement.class, shadowOf(list).getNextStartedActivity());
        assertEquals(me.name, opened.getSupportActionBar().getSubtitle());
    }

    @Test
    public void feedTabsAndPeopleSearch() throws Exception {
        ActivityUserMenu menu = start(ActivityUserMenu.class, userMenu(Screen.feed));
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = menu.findViewById(R.id.tabLayout);
        // When signed in, the feed shows two tabs and opens on the second.
        assertEquals(2, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        // Tapping the people-search label starts ActivityPeople.
        find(menu.getWindow().getDecorView(), TranslationStore.lookup("plp_title")).performClick();
        assertEquals(com.briravio.streetworkoutrankmanager.ui.people.ActivityPeople.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // Offline: the "all" tab alone, no tab strip, and the search asks to sign in.
        me.ExternalId = 0;
        me.save();
        ActivityUserMenu offline = start(ActivityUserMenu.class, userMenu(Screen.feed));
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout one = offline.findViewById(R.id.tabLayout);
        assertEquals(1, one.getTabCount());
        assertEquals(View.GONE, one.getVisibility());
        // Resetting ShadowDialog makes sure the dialog asserted below comes from this tap and not
        // from an earlier step.
        ShadowDialog.reset();
        find(offline.getWindow().getDecorView(), TranslationStore.lookup("plp_title")).performClick();
        // Offline, the tap starts no activity and shows a dialog instead.
        assertEquals(null, shadowOf(offline).getNextStartedActivity());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
