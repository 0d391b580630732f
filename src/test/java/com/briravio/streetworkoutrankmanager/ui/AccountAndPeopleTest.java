/*
 * Drives the account and people screens end to end under Robolectric against one StubServer, which
 * is started once for the class and read back through port() in setUp. Before each test, Settings
 * points at that server, and the database and translations are made ready. Helpers create and sign
 * in accounts through the app's own client (run, account), pump the main looper until a condition
 * holds (await), and read text out of view trees (dialogText, find). Tests click through sign-up,
 * sign-in, recovery, profile, follow, search and notification flows. They check the server's
 * recorded mail and data, the session's current user, result codes and started intents. All tests
 * share one account counter, so tokens and emails stay distinct on the shared server.
 */
package com.briravio.streetworkoutrankmanager.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.briravio.streetworkoutrankmanager.ui.auth.ActivityAuth;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivityForgotPassword;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivitySignIn;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivitySignUp;
import com.briravio.streetworkoutrankmanager.ui.auth.apple.ActivityAppleAuth;
import com.briravio.streetworkoutrankmanager.ui.people.ActivityPeople;
import com.briravio.streetworkoutrankmanager.ui.profile.ActivityProfileEdit;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.canhub.cropper.CropImageView;
import com.lanlator.queryorm.lib.DatabaseManager;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import api.request.BaseRequest;
import api.request.ProfileGetRequest;
import api.request.ProfileResponse;
import pager.TitledFragmentPagerAdapter;
import app.auth.AppleConfig;
import app.auth.RecoveryParams;
import app.billing.NotificationHelper;
import app.billing.UserSession;
import app.config.Settings;
import app.enums.LoginProvider;
import app.enums.Screen;
import app.i18n.TranslationStore;
import app.model.NotificationModel2;
import app.net.url.ServerUrls;
import app.sync.ApiSyncRequest;
import app.tasks.AddFriendTask;
import server.StubServer;
import standin.AccountPickerActivity;

/** Sign-in, sign-up and the people screens through their activities, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountAndPeopleTest {
    /**
     * Shared by every test in the class; accounts made by one test stay on it for the later ones.
     */
    private static StubServer server;
    /**
     * Bumped once per account() call and appended to token and email, so two accounts with the
     * same name, in one test or across tests, get different identities.
     */
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        // setUp builds the saved domain from server.port(), so the port picked here need not be
        // known in advance.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Registers Picasso's provider by hand so screens that load images under Robolectric can
        // obtain a Picasso instance.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // The database and the translation table must be ready before any activity is built, since
        // screens and the assertions look strings up through TranslationStore.
        DatabaseManager.getInstance().open();
        TranslationStore.ensureLoaded();
    }

    /** Lets replies and delayed posts (Picasso batches its results) reach the main thread until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 2000 rounds, each advancing the looper clock by 10 ms and then sleeping 5 ms of
        // real time, so background threads get time to finish while idleFor runs posted and
        // delayed tasks.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        // If the condition is still false after the last round, the test fails here instead of
        // going on with missing data.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends one request through the app's client and waits, via await, until the callback has
     * stored a reply, then returns that reply.
     */
    static ApiResponse run(BaseRequest request) throws InterruptedException {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new tasks.ApiClient(reply::set).execute(request);
        await(() -> reply.get() != null);
        return reply.get();
    }

    /** A confirmed account made through Google sign-up, signed in as the current user. */
    static AccountResponse account(String name) throws InterruptedException {
        // Each request takes a fresh id from the client.
        SignUpParams up = new SignUpParams(tasks.ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "token-" + name + (++accounts);
        up.email = name.toLowerCase() + accounts + "@mail.test";
        up.name = name;
        up.password = "secret";
        up.emailFromSocial = true;
        AccountResponse account = (AccountResponse) run(up);
        // Makes the new account the current user, so each later account() call switches the
        // session to the newest account.
        UserSession.save(account, account.message);
        return account;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Reads the whole dialog, title, message and buttons alike, by walking its decor view.
     */
    static String dialogText(Dialog dialog) {
        return dialogText(dialog.getWindow().getDecorView());
    }

    static String dialogText(View view) {
        // Appends each TextView's text depth-first, with a newline after each, so one contains
        // check can match anywhere in the tree.
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match of the given type, or null when none exists.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        // The instanceof test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
    }

    @Test
    public void authChoiceAndPasswordRecovery() throws Exception {
        ActivityAuth auth = Robolectric.buildActivity(ActivityAuth.class).setup().get();
        assertTrue(((TextView) auth.findViewById(R.id.tvAgree)).getText().toString().contains("terms"));
        // The sign-up button ends the choice screen with result code 2 rather than starting
        // another screen, and the screen then finishes.
        auth.findViewById(R.id.bSignUp).performClick();
        assertEquals(2, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());

        // Rita gives the recovery screen an address the server knows, for the second half of this
        // test.
        AccountResponse me = account("Rita");
        ActivityForgotPassword forgot = Robolectric.buildActivity(ActivityForgotPassword.class).setup().get();
        type(forgot, R.id.etEmail, "nobody@mail.test");
        forgot.findViewById(R.id.bSend).performClick();
        // The recovery reply arrives asynchronously, so the toast is awaited before its text is
        // compared.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(TranslationStore.lookup("auth_user_not_found"), ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.etEmail, me.email);
        forgot.findViewById(R.id.bSend).performClick();
        // A known address shows a success alert, and the server records a letter for that address.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(TranslationStore.lookup("aprSendLetterSuccess")));
        assertNotNull(server.mail(me.email));
    }

    @Test
    public void photoUploadThenFullSizeView() throws Exception {
        AccountResponse me = account("Paul");
        ActivityPhotoUpload upload = Robolectric.buildActivity(ActivityPhotoUpload.class).setup().get();
        // A plain 120 by 80 red bitmap in the crop view gives the upload an image without a file
        // or gallery pick.
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ((CropImageView) upload.findViewById(R.id.ivCropImage)).setImageBitmap(picture);
        upload.findViewById(R.id.bRotate).performClick();
        upload.findViewById(R.id.bDone).performClick();
        // The screen finishes only after the upload reply arrives, hence the wait before the
        // result code is read.
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // The full-size URL for the same user needs the upload above to have stored a photo, or no
        // drawable would ever appear.
        Intent open = new Intent().putExtra("url", ServerUrls.profilePhotoUrl(me.id, ServerUrls.PhotoSize.orig));
        ActivityPhotoView view = Robolectric.buildActivity(ActivityPhotoView.class, open).setup().get();
        await(() -> view.ivImage.getVisibility() == View.VISIBLE && view.ivImage.getDrawable() != null);
    }
    @Test
    public void accountEditSavesTheNewName() throws Exception {
        AccountResponse me = account("Eve");
        Intent edit = new Intent().putExtra("ID_EXTERNAL", me.id);
        ActivityProfileEdit screen = Robolectric.buildActivity(ActivityProfileEdit.class, edit).setup().get();
        TextView name = screen.findViewById(R.id.etName);
        // The name field is filled from the server, so editing starts only once it shows Eve.
        await(() -> "Eve".contentEquals(name.getText()));

        name.setText("Ev");
        screen.findViewById(R.id.bSaveUsername).performClick();
        // A two-letter name is rejected on click with a field error, checked right away without
        // waiting.
        assertNotNull(name.getError());

        name.setText("Evelyn");
        screen.findViewById(R.id.bSaveUsername).performClick();
        await(() -> TranslationStore.lookup("tr_succes").equals(ShadowToast.getTextOfLatestToast()));
        // A separate profile request checks that the server stored the new name, not just the
        // screen.
        ProfileGetRequest get = new ProfileGetRequest(tasks.ApiClient.nextRequestId());
        get.targetUserId = me.id;
        assertEquals("Evelyn", ((ProfileResponse) run(get)).profile.entity.name);
    }
    @Test
    public void signUpThenSignInSignsTheAccountIn() throws Exception {
        ActivitySignUp up = Robolectric.buildActivity(ActivitySignUp.class).setup().get();
        type(up, R.id.etName, "Dana");
        type(up, R.id.etEmail, "dana@mail.test");
        type(up, R.id.etPassword, "secret1");
        ((CheckBox) up.findViewById(R.id.cbAgree)).setChecked(true);
        up.findViewById(R.id.bSignUp).performClick();
        await(up::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(up).getResultCode());
        // The default true makes the assertion fail if the extra is missing, so it proves the
        // reply said the account is not yet confirmed.
        assertFalse(shadowOf(up).getResultIntent().getBooleanExtra("confirmed", true));

        // the mailed code activates the account
        RecoveryParams activate = new RecoveryParams(tasks.ApiClient.nextRequestId());
        activate.type = RecoveryParams.RecoveryType.password;
        // The activation code is whatever the server last mailed to that address.
        activate.code = server.mail("dana@mail.test");
        assertTrue(run(activate).success);

        ActivitySignIn in = Robolectric.buildActivity(ActivitySignIn.class).setup().get();
        type(in, R.id.etEmail, "dana@mail.test");
        type(in, R.id.etPassword, "secret1");
        in.findViewById(R.id.bLogin).performClick();
        await(in::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(in).getResultCode());
        // The signed-in email shows the session now holds Dana's account.
        assertEquals("dana@mail.test", UserSession.getCurrentUser().email);
    }

    @Test
    public void signInRepliesOfferSignUpOrExplainActivation() throws Exception {
        ActivitySignIn in = Robolectric.buildActivity(ActivitySignIn.class).setup().get();
        type(in, R.id.etEmail, "nobody@mail.test");
        type(in, R.id.etPassword, "secret1");
        in.findViewById(R.id.bLogin).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialogText(offer).contains(TranslationStore.lookup("auth_ask_to_register")));
        // The positive button of the sign-up offer starts ActivitySignUp for a result; idle() runs
        // the click's posted work before the started intent is read.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent signUp = shadowOf(in).getNextStartedActivityForResult().intent;
        assertEquals(ActivitySignUp.class.getName(), signUp.getComponent().getClassName());
        // The typed address is carried into the sign-up screen under the extra email.
        assertEquals("nobody@mail.test", signUp.getStringExtra("email"));

        // 101105: signed up but not activated yet
        SignUpParams pending = new SignUpParams(tasks.ApiClient.nextRequestId());
        // Made through the API with the native provider and no activation step; the password field
        // still holds secret1, so only the email is retyped.
        pending.provider = LoginProvider.native_;
        pending.email = "late@mail.test";
        pending.password = "secret1";
        pending.name = "Late";
        assertTrue(run(pending).success);
        type(in, R.id.etEmail, "late@mail.test");
        in.findViewById(R.id.bLogin).performClick();
        // The dialog must be a different one from the sign-up offer, since the old one would
        // satisfy a plain instanceof check at once.
        await(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        String text = dialogText(ShadowDialog.getLatestDialog());
        // Passing the text as the assertion message prints the dialog's contents when the check
        // fails.
        assertTrue(text, text.contains(TranslationStore.lookup("auth_acc_not_activated_title")));
        assertTrue(text, text.contains("late@mail.test"));
        // The activation notice leaves the sign-in screen open for another try.
        assertFalse(in.isFinishing());
    }

    @Test
    public void profileFollowShowsAmongFollowers() throws Exception {
        AccountResponse bob = account("Bob");
        AccountResponse me = account("Cid");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/profile-" + bob.id));
        // The view link resolves to ActivityProfile through the manifest's intent filter, and the
        // same intent then opens the screen for Bob's id.
        assertEquals(ActivityProfile.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class, link).setup().get();
        // The follow button shows only once the other user's profile has loaded.
        await(() -> profile.findViewById(R.id.bFollow).getVisibility() == View.VISIBLE);
        assertEquals("Bob", ((TextView) profile.findViewById(R.id.toolbar_header_view).findViewById(R.id.header_view_title)).getText().toString());

        profile.findViewById(R.id.bFollow).performClick();
        // After the follow reply, the follow button gives way to unfollow.
        await(() -> profile.findViewById(R.id.bUnfollow).getVisibility() == View.VISIBLE);

        profile.findViewById(R.id.bFollowers).performClick();
        // The followers button's intent opens the friends screen, whose list should hold only Cid,
        // since Bob's account is new in this test.
        Intent followers = shadowOf(profile).getNextStartedActivity();
        ActivityFriends friends = Robolectric.buildActivity(ActivityFriends.class, followers).setup().get();
        RecyclerView list = friends.findViewById(R.id.viewPager).findViewById(R.id.recycler);
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertTrue(dialogText(list.getChildAt(0)).contains("Cid"));
        // a pull to refresh loads the list again and takes the loader's spinner away
        SwipeRefreshLayout swipe = friends.findViewById(R.id.viewPager).findViewById(R.id.swipeContainer);
        // The refresh listener has no public getter, so it is read by reflection and called
        // directly in place of a pull gesture.
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(swipe)).onRefresh();
        await(() -> swipe.isEnabled() && list.getChildCount() == 1);
        assertFalse(friends.findViewById(R.id.viewPager).findViewById(R.id.loader).isShown());

        // Cid's own profile: the following tab lists Bob; achievements open for Cid
        ActivityProfile own = Robolectric.buildActivity(ActivityProfile.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/profile-" + me.id))).setup().get();
        await(() -> "Cid".equals(((TextView) own.findViewById(R.id.toolbar_header_view).findViewById(R.id.header_view_title)).getText().toString()));
        assertTrue(own.findViewById(R.id.bFollows).isShown());
        assertFalse(own.findViewById(R.id.bFollow).isShown());
        own.findViewById(R.id.bFollows).performClick();
        ActivityFriends following = Robolectric.buildActivity(ActivityFriends.class, shadowOf(own).getNextStartedActivity()).setup().get();
        ViewPager pager = following.findViewById(R.id.viewPager);
        // The following button opens the friends screen on its second page, index 1.
        assertEquals(1, pager.getCurrentItem());
        // The page's fragment view is created later, so the test waits for it before looking up
        // the list.
        await(() -> ((TitledFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView() != null);
        RecyclerView follows = ((TitledFragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler);
        await(() -> follows.getAdapter().getItemCount() == 1 && follows.getChildCount() == 1);
        assertTrue(dialogText(follows.getChildAt(0)).contains("Bob"));
        own.findViewById(R.id.bAchievements).performClick();
        Intent achievements = shadowOf(own).getNextStartedActivity();
        assertEquals(ActivityUserAchievements.class.getName(), achievements.getComponent().getClassName());
        // The achievements intent carries Cid's external id under user_id; the default 0 would
        // fail the compare.
        assertEquals(me.id, achievements.getLongExtra("user_id", 0));
    }
    @Test
    public void socialSignInThroughTheProviderScreens() throws Exception {
        AccountResponse gina = account("Gina");
        ActivitySignIn in = Robolectric.buildActivity(ActivitySignIn.class).setup().get();
        in.findViewById(R.id.bGoogleSignIn).performClick();
        Intent picker = shadowOf(in).getNextStartedActivityForResult().intent;
        // The picker's result is fed back by hand with the token account() made for Gina, which is
        // token-Gina followed by the counter value still current.
        shadowOf(in).receiveResult(picker, Activity.RESULT_OK, AccountPickerActivity.result("token-Gina" + accounts));
        await(in::isFinishing);
        assertEquals(gina.id, UserSession.getCurrentUser().ExternalId);

        SignUpParams up = new SignUpParams(tasks.ApiClient.nextRequestId());
        up.provider = LoginProvider.apple;
        // The social token equals the code returned in the redirect below.
        up.socialToken = "apple-code-7";
        up.email = "hal@mail.test";
        up.name = "Hal";
        up.password = "secret";
        up.emailFromSocial = true;
        AccountResponse hal = (AccountResponse) run(up);
        ActivitySignIn withApple = Robolectric.buildActivity(ActivitySignIn.class).setup().get();
        withApple.findViewById(R.id.bAppleSignIn).performClick();
        Intent appleScreen = shadowOf(withApple).getNextStartedActivityForResult().intent;
        ActivityController<ActivityAppleAuth> apple = Robolectric.buildActivity(ActivityAppleAuth.class, appleScreen).setup();
        // The apple screen opens a page whose state parameter must come back unchanged in the
        // redirect.
        Uri page = shadowOf(apple.get()).getNextStartedActivity().getData();
        // newIntent delivers the redirect as a view intent to the running apple screen, with the
        // success flag, the code and the echoed state.
        apple.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AppleConfig.INSTANCE.getRedirectUri()
                + "?success=true&code=apple-code-7&state=" + page.getQueryParameter("state"))));
        assertEquals(Activity.RESULT_OK, shadowOf(apple.get()).getResultCode());
        // The apple screen's result intent is handed to sign-in through receiveResult, as the
        // system would after that screen finishes.
        shadowOf(withApple).receiveResult(appleScreen, Activity.RESULT_OK, shadowOf(apple.get()).getResultIntent());
        await(withApple::isFinishing);
        assertEquals(hal.id, UserSession.getCurrentUser().ExternalId);

        // the sign-up screen's Google button signs the existing account in
        ActivitySignUp signUp = Robolectric.buildActivity(ActivitySignUp.class).setup().get();
        signUp.findViewById(R.id.bGoogleSignIn).performClick();
        Intent pick = shadowOf(signUp).getNextStartedActivityForResult().intent;
        shadowOf(signUp).receiveResult(pick, Activity.RESULT_OK, AccountPickerActivity.result("token-Gina" + accounts));
        await(signUp::isFinishing);
        assertEquals(gina.id, UserSession.getCurrentUser().ExternalId);
    }
    @Test
    public void peopleSearchOpensTheProfile() throws Exception {
        account("Ivy");
        account("Jon");
        ActivityPeople people = Robolectric.buildActivity(ActivityPeople.class).setup().get();
        ListView results = people.findViewById(R.id.lvResults);
        // At least two rows, not exactly two, since accounts from other tests may also be on the
        // shared server.
        await(() -> results.getCount() >= 2);
        SearchView search = find(people.getWindow().getDecorView(), SearchView.class);
        // The query is typed without submitting, and the list is expected to narrow from the text
        // alone.
        search.setQuery("iv", false);
        await(() -> dialogText(results).contains("Ivy") && !dialogText(results).contains("Jon"));
        results.performItemClick(results.getChildAt(0), 0, 0);
        Intent profile = shadowOf(people).getNextStartedActivity();
        assertEquals(ActivityProfile.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the clicked row model's id under id.
        assertEquals(((NotificationModel2) results.getItemAtPosition(0)).id, profile.getLongExtra("id", 0));
    }

    @Test
    public void peopleSearchSendsAnAmpersandAsPartOfTheName() throws Exception {
        account("Tom & Jerry");
        account("Jon");
        ActivityPeople people = Robolectric.buildActivity(ActivityPeople.class).setup().get();
        ListView results = people.findViewById(R.id.lvResults);
        await(() -> results.getCount() >= 2);
        // The query begins with an ampersand, which must reach the search as part of the name;
        // only Tom & Jerry may remain listed.
        find(people.getWindow().getDecorView(), SearchView.class).setQuery("& Jerry", false);
        await(() -> dialogText(results).contains("Tom & Jerry") && !dialogText(results).contains("Jon"));
    }

    @Test
    public void notificationsInTheUserMenuListTheNewFollower() throws Exception {
        AccountResponse kim = account("Kim");
        account("Lee");
        // Lee is the current user after the second account() call, so Lee is the one who follows
        // Kim.
        AddFriendTask follow = new AddFriendTask(tasks.ApiClient.nextRequestId());
        follow.targetUserId = kim.id;
        assertTrue(run(follow).success);

        // Switching the session to Kim and syncing pulls the follow in as exactly one new
        // notification.
        UserSession.save(kim, kim.message);
        assertTrue(run(new ApiSyncRequest(tasks.ApiClient.nextRequestId())).success);
        assertEquals(1, NotificationHelper.countNewNotifications());
        // The user menu opens on the notifications tab for Kim's local row id.
        Intent menu = new Intent().putExtra("candidateID", UserSession.getCurrentUser()._id)
                .putExtra("candidateName", "Kim").putExtra("tab", Screen.notifications.name());
        ActivityUserMenu host = Robolectric.buildActivity(ActivityUserMenu.class, menu).setup().get();
        ListView list = host.findViewById(R.id.itemsList);
        await(() -> list.getChildCount() > 0);
        assertTrue(dialogText(list.getChildAt(0)).contains("Lee"));
        // Showing the list marks the notification as seen, so the new count drops to 0.
        assertEquals(0, NotificationHelper.countNewNotifications());
    }
}
