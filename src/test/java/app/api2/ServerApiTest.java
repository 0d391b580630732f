/*
 * Runs the app's request classes end to end against a StubServer started once for the class. Each
 * test sends requests through tasks.ApiClient by way of run, then checks the parsed replies and
 * the local rows they change. run pumps the Robolectric main looper until the callback fires, so
 * each request takes the same background-then-main-thread path as in the app. signUp and the
 * static users counter give every account a unique email and social token across the whole run.
 * signUp leaves the new account as the current user, so the order of signUp calls decides who
 * sends the later requests.
 */
package app.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.AccountResponse;
import account.SignInParams;
import account.SignUpParams;
import api.request.ApiResponse;
import api.request.BaseRequest;
import api.request.CountResponse;
import api.request.FeedGetRequest;
import api.request.ItemsResponse;
import api.request.LikeAddRequest;
import api.request.LikedGetRequest;
import api.request.ProfileGetRequest;
import api.request.ProfileResponse;
import api.request.UserListResponse;
import app.account.AccountEditParams;
import app.billing.UserSession;
import app.comment.AddCommentParams;
import app.comment.CommentListResponse;
import app.comment.CommentResponse;
import app.comment.CommentsParams;
import app.config.Settings;
import app.i18n.TranslationStore;
import app.images.ImageRequest;
import app.images.ImageResult;
import app.photo.PhotoAddRequest;
import app.photo.PhotoAddResult;
import app.enums.FeatureFlag;
import app.enums.FeedItemType;
import app.enums.FeedScope;
import app.enums.LoginProvider;
import app.params.ContentStatsResult;
import app.params.RateContentParam;
import app.params.RateResponse;
import app.params.ViewContentParam;
import app.post.AddPostRequest;
import app.post.AddPostResult;
import app.post.GetPostRequest;
import app.tasks.AddFriendTask;
import app.tasks.FollowersTask;
import app.achievement.AchievementListRequest;
import app.achievement.AchievementListResponse;
import app.achievement.AchievementSendRequest;
import app.billing.NormativeRepository;
import app.billing.WorkoutRepository;
import app.exercise.api.ExerciseGetRequest;
import app.exercise.api.ExerciseIdResponse;
import app.exercise.api.ExerciseListRequest;
import app.exercise.api.ExerciseResponse;
import app.exercise.api.ExerciseSaveRequest;
import app.exercise.api.ExerciseSearchResponse;
import app.enums.ChartField;
import app.enums.ConfirmationStatus;
import app.enums.ListScope;
import app.enums.Screen;
import app.enums.SortDirection;
import app.model.WorkoutModel2;
import app.model2.UnitType;
import app.program.AddProgramRequest;
import app.program.ProgramAddResponse;
import app.search.ExerciseFilter;
import app.sync.ApiSyncRequest;
import app.sync.ContentSyncResult;
import api.request.ItemListResponse;
import api.request.UsersGetRequest;
import com.lanlator.common.dal.entities.AbTest;
import com.lanlator.common.dal.entities.Exercise;
import com.lanlator.common.dal.entities.Rank;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.menu.NavDrawerItemModel;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityUserMenu;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;
import com.lanlator.common.dal.entities.UserNormative;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.queryorm.lib.ActiveRecord;
import dates.DateUtils2;
import filters.AchievementFilter;
import rankapi.RankGetResponse;
import rankapi.RankRequest;
import server.StubServer;
import tasks.TaskCallback;

/** The API families through the async runner against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
    /**
     * Started once in startServer and shared by every test; pointAtServer only points Settings at
     * it again before each test.
     */
    private static StubServer server;
    /**
     * Counts signUp calls across all tests of the class. It is never reset, so emails and tokens
     * stay unique whatever order the tests run in.
     */
    private static int users;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Uses the port the running server reports rather than a fixed one.
        Settings.setSavedDomain("127.0.0.1:" + server.port());
    }

    /** Runs the request on tasks.ApiClient and waits for the reply on the main thread. */
    static ApiResponse run(BaseRequest request) throws InterruptedException {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        TaskCallback<ApiResponse> callback = response -> {
            // Fails the test if the callback runs anywhere but the main thread.
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            reply.set(response);
        };
        // The request runs on ApiClient's background pool. Its callback is posted to the main
        // looper and runs only when that looper is idled below.
        new tasks.ApiClient(callback).execute(request);
        // Waits at most 2000 rounds of idle plus a 5 ms sleep, about 10 seconds, before
        // assertNotNull fails.
        for (int i = 0; i < 2000 && reply.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        ApiResponse response = reply.get();
        assertNotNull(response);
        // ApiClient copies the request's method and entityId onto the reply, so these checks tie
        // the reply to this request.
        assertEquals(request.getMethod(), response.method);
        assertEquals(request.entityId, (long) response.entityId);
        return response;
    }

    static long id() {
        // Ids come from an AtomicLong seeded with the clock and incremented on each call, so every
        // request in the run gets a distinct entityId.
        return tasks.ApiClient.nextRequestId();
    }

    /** A new account signed up through Google, confirmed at once, made the current user. */
    static AccountResponse signUp(String name) throws InterruptedException {
        // Clears the logged-in user first, so the sign-up is made with no current account.
        Settings.clearLoggedUserId();
        SignUpParams up = new SignUpParams(id());
        up.provider = LoginProvider.google;
        up.socialToken = "token-" + name + (++users);
        up.email = name + users + "@mail.test";
        up.name = name;
        up.password = "secret";
        up.emailFromSocial = true;
        AccountResponse account = (AccountResponse) run(up);
        assertTrue(account.success);
        // Google sign-ups with emailFromSocial come back confirmed with flag 1. The native sign-up
        // in accountCalls gets 0 instead.
        assertEquals(1, account.confirmedFlag);
        // Stores the account as the current user; the calling test's later requests act as this
        // user.
        UserSession.save(account, account.message);
        return account;
    }

    @Test
    public void failedCallsStayOfflineOrEndTheSession() throws Exception {
        signUp("Gus");
        // offline: no request is made, the reply says so
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so it can be restored after the offline call, because the rest of the test needs
        // the server.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ApiResponse offline = run(new ProfileGetRequest(id()));
        assertEquals(90001, offline.statusCode);
        assertEquals(TranslationStore.lookup("au_no_network"), app.api.ApiClient.localizeError(90001, offline.errorText));
        shadowOf(cm).setActiveNetworkInfo(online);

        User gus = UserSession.getCurrentUser();
        // Overwriting the stored session makes the next authorised call fail: the server answers
        // 101012, and the current user is then gone.
        gus.Session = "expired";
        gus.save();
        AccountEditParams edit = new AccountEditParams(id());
        edit.name = "G";
        ApiResponse ended = run(edit);
        assertFalse(ended.success);
        assertEquals(101012, ended.statusCode);
        assertNull(UserSession.getCurrentUser());
        // Status 101012 maps to the st_unexpected_error text and 101105 to auth_acc_not_activated,
        // whatever server text comes with them.
        assertEquals(TranslationStore.lookup("st_unexpected_error"), app.api.ApiClient.localizeError(101012, "Session ended"));
        assertEquals(TranslationStore.lookup("auth_acc_not_activated"), app.api.ApiClient.localizeError(101105, "x"));
        // With DISPLAY_ORIGINAL_ERRORS on, localizeError returns the server's text unchanged; the
        // flag is removed at the end so it does not stay set.
        Settings.putBoolean2("DISPLAY_ORIGINAL_ERRORS", true);
        assertEquals("Session ended", app.api.ApiClient.localizeError(101012, "Session ended"));
        Settings.INSTANCE.remove("DISPLAY_ORIGINAL_ERRORS");
    }

    @Test
    public void imagesAreDownloadedToFilesAndDecoded() throws Exception {
        signUp("Hal");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40×30 PNG made with ImageIO on the JVM, so the checks below can tell width and
        // height apart.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        PhotoAddRequest upload = new PhotoAddRequest(id());
        upload.photo = RequestBody.create(MediaType.parse("image/png"), png.toByteArray());
        long photoId = ((PhotoAddResult) run(upload)).id;

        ImageRequest image = new ImageRequest(id());
        // The download URL is built from the base URL and the id the upload returned.
        image.url = Settings.getBaseUrl() + "public/photos/" + photoId + ".png";
        image.fileName = "photo.png";
        ImageResult loaded = (ImageResult) run(image);
        assertTrue(loaded.success);
        assertEquals(40, loaded.bitmap.getWidth());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png").exists());
        // Only a file name, no URL: the bitmap is read from the photo.png saved by the previous
        // request, 30 pixels high as uploaded.
        ImageRequest local = new ImageRequest(id());
        local.fileName = "photo.png";
        assertEquals(30, ((ImageResult) run(local)).bitmap.getHeight());
        ImageRequest inMemory = new ImageRequest(id());
        inMemory.url = image.url;
        // Asking for 10×10 yields a bitmap 20 pixels wide, half the 40-pixel source, so the
        // requested size is not met exactly.
        inMemory.width = inMemory.height = 10;
        assertEquals(20, ((ImageResult) run(inMemory)).bitmap.getWidth());
        ImageRequest missing = new ImageRequest(id());
        missing.url = Settings.getBaseUrl() + "public/photos/0.png";
        assertFalse(run(missing).success);
    }

    @Test
    public void accountCalls() throws Exception {
        // A native sign-up without a social email stays unconfirmed, with confirmedFlag 0, and
        // signing in to it is refused with status 101105.
        SignUpParams pending = new SignUpParams(id());
        pending.provider = LoginProvider.native_;
        pending.email = "pending@mail.test";
        pending.password = "secret";
        pending.name = "Pat";
        AccountResponse waiting = (AccountResponse) run(pending);
        assertTrue(waiting.success);
        assertEquals(0, waiting.confirmedFlag);

        SignInParams refused = new SignInParams(id());
        refused.provider = LoginProvider.native_;
        refused.email = "pending@mail.test";
        refused.password = "secret";
        ApiResponse notActivated = run(refused);
        assertFalse(notActivated.success);
        assertEquals(101105, notActivated.statusCode);

        // signUp makes Ann the current user, so the edit and profile calls below act on her
        // account.
        AccountResponse me = signUp("Ann");
        assertEquals("Ann", me.name);
        assertEquals(me.id, UserSession.getCurrentUser().ExternalId);

        AccountEditParams edit = new AccountEditParams(id());
        edit.name = "Anna";
        assertTrue(run(edit).success);
        ProfileGetRequest profile = new ProfileGetRequest(id());
        profile.targetUserId = me.id;
        ProfileResponse shown = (ProfileResponse) run(profile);
        assertEquals("Anna", shown.profile.entity.name);

        SignInParams google = new SignInParams(id());
        google.provider = LoginProvider.google;
        // users has not changed since Ann signed up, so this rebuilds her exact sign-up token, and
        // the server returns the same account id.
        google.accessToken = "token-Ann" + users;
        AccountResponse again = (AccountResponse) run(google);
        assertEquals(me.id, again.id);
        assertFalse(again.message.isEmpty());
    }

    @Test
    public void socialCalls() throws Exception {
        AccountResponse bob = signUp("Bob");
        // Cid signs up last, so he is the current user. He follows Bob and writes the post,
        // comment, like, rating and view below.
        AccountResponse me = signUp("Cid");

        AddFriendTask follow = new AddFriendTask(id());
        follow.targetUserId = bob.id;
        assertTrue(run(follow).success);
        FollowersTask followers = new FollowersTask(id());
        followers.targetUserId = bob.id;
        UserListResponse bobsFollowers = (UserListResponse) run(followers);
        // Bob is a fresh account, so the one follow just added makes the count 1.
        assertEquals(1, bobsFollowers.totalCount);
        assertEquals("Cid", bobsFollowers.users.get(0).name);

        AddPostRequest post = new AddPostRequest(id());
        post.message = "First try";
        long postId = ((AddPostResult) run(post)).item.group.id;
        GetPostRequest get = new GetPostRequest(id());
        get.id = postId;
        AddPostResult shown = (AddPostResult) run(get);
        assertEquals("First try", shown.item.group.message);
        assertEquals(me.id, shown.item.group.authorId);

        FeedGetRequest feed = new FeedGetRequest(id());
        // The feed read with cursor "0.0" and FeedScope.all must start with the post just written.
        feed.cursor = "0.0";
        feed.filter = FeedScope.all;
        ItemsResponse page = (ItemsResponse) run(feed);
        assertEquals(postId, page.items.get(0).group.id);

        AddCommentParams comment = new AddCommentParams(id());
        comment.contentType = FeedItemType.feed;
        comment.contentId = postId;
        comment.text = "Well done";
        assertEquals("Well done", ((CommentResponse) run(comment)).comment.name);
        CommentsParams comments = new CommentsParams(id());
        comments.contentType = FeedItemType.feed;
        comments.contentId = postId;
        CommentListResponse list = (CommentListResponse) run(comments);
        assertEquals(1, list.comments.size());
        // With one comment, totalMinTime and sectionMinTime must be equal.
        assertEquals(list.totalMinTime, list.sectionMinTime);

        LikeAddRequest like = new LikeAddRequest(id());
        like.itemType = FeedItemType.feed;
        like.itemId = postId;
        like.like = true;
        // Cid's like is the first on the post, so the count comes back as 1 and the liked-by list
        // starts with him.
        assertEquals(1, ((CountResponse) run(like)).count);
        LikedGetRequest liked = new LikedGetRequest(id());
        liked.itemType = FeedItemType.feed;
        liked.itemId = postId;
        assertEquals("Cid", ((UserListResponse) run(liked)).users.get(0).name);

        RateContentParam rate = new RateContentParam(id());
        rate.contentType = FeedItemType.feed;
        rate.contentId = postId;
        rate.userRating = 4;
        // The rating reply is a float, so 4 is compared within 0.01.
        assertEquals(4f, ((RateResponse) run(rate)).rating, 0.01);
        ViewContentParam view = new ViewContentParam(id());
        view.contentType = FeedItemType.feed;
        view.contentId = postId;
        view.saveView = true;
        ContentStatsResult stats = (ContentStatsResult) run(view);
        // After this one saved view, the test expects both columnCount and fontSize of the stats
        // to be 1.
        assertEquals(1, stats.stats.columnCount);
        assertEquals(1, stats.stats.fontSize);
    }

    @Test
    public void trainingCalls() throws Exception {
        AccountResponse me = signUp("Dan");

        // A user exercise is saved, read back by id and found by name; the query Ring must match
        // only this one.
        ExerciseSaveRequest save = new ExerciseSaveRequest(id());
        save.name = "Ring dips";
        save.description = "Deep and slow";
        save.category = UnitType.repeat;
        long exerciseId = ((ExerciseIdResponse) run(save)).exerciseId;
        ExerciseGetRequest get = new ExerciseGetRequest(id());
        get.exerciseId = exerciseId;
        assertEquals("Ring dips", ((ExerciseResponse) run(get)).exercise.entity.name);
        ExerciseListRequest list = new ExerciseListRequest(id());
        list.filter = new ExerciseFilter();
        list.filter.query = "Ring";
        ExerciseSearchResponse found = (ExerciseSearchResponse) run(list);
        assertEquals(1, found.totalCount);
        assertEquals(exerciseId, found.exercises.get(0).entity.id_external);
        // The built-in catalogue is listed beside it, with the app's ids and names, and its details load.
        Exercise builtIn = ActiveRecord.selectById(Exercise.class, 1L);
        String name = new ExerciseModel(builtIn).getName();
        list.filter.query = "";
        assertTrue(((ExerciseSearchResponse) run(list)).exercises.stream().anyMatch(e -> e.entity.id_external == builtIn.id_external && e.entity.name.equals(name)));
        get.exerciseId = builtIn.id_external;
        assertEquals(name, ((ExerciseResponse) run(get)).exercise.entity.name);

        AddProgramRequest program = new AddProgramRequest(id());
        program.name = "Summer";
        program.description = "Eight weeks";
        assertTrue(((ProgramAddResponse) run(program)).id > 0);

        // A rating list sorted down with filter 50 must include Dan's own record.
        UsersGetRequest rating = new UsersGetRequest(id());
        rating.sort = SortDirection.down;
        rating.filter = 50;
        ItemListResponse ranks = (ItemListResponse) run(rating);
        assertTrue(ranks.ranks.stream().anyMatch(r -> r.recordId == me.id));
        RankRequest rank = new RankRequest(id());
        rank.rankNumber = 1;
        assertTrue(run(rank) instanceof RankGetResponse);

        AchievementFilter filter = new AchievementFilter();
        filter.type = ListScope.all;
        filter.status = ConfirmationStatus.all;
        filter.orderBy = ChartField.date;
        filter.userId = me.id;
        AchievementListRequest achievements = new AchievementListRequest(id());
        achievements.achievements = filter;
        // Dan has sent nothing yet, so the list is empty but successful.
        AchievementListResponse none = (AchievementListResponse) run(achievements);
        assertTrue(none.success);
        assertEquals(0, none.total);

        // Sent norm (1: the first local exercise) and rank achievements come back with the titles the app shows.
        for (ListScope type : new ListScope[]{ListScope.norm, ListScope.rank}) {
            AchievementSendRequest send = new AchievementSendRequest(id());
            send.achievementId = type == ListScope.norm ? 1 : 2;
            send.payload = type;
            send.amount = 25;
            send.note = "abcdefghijk";
            assertTrue(run(send).success);
        }
        AchievementListResponse sent = (AchievementListResponse) run(achievements);
        // The rank achievement, sent second, is first in the list with the title of rank number 2.
        // The norm one follows, starting with the exercise name and amount 25.
        assertEquals(TranslationStore.getRankTitle(ActiveRecord.selectByColumnVal(Rank.class, "rank_number_rank", 2L)), sent.achievements.get(0).title);
        assertTrue(sent.achievements.get(1).title, sent.achievements.get(1).title.startsWith(name + " - 25"));
    }

    @Test
    public void operatorMakesAnAccountAdmin() throws Exception {
        server.admin("Ida" + (users + 1) + "@mail.test");
        signUp("Ida");
        // PicassoProvider gives Picasso its context, and it is set up before the activity is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ActivityUserMenu menu = Robolectric.buildActivity(ActivityUserMenu.class,
                new Intent().putExtra("candidateID", UserSession.getCurrentUser()._id)).setup().get();
        ListView drawer = menu.findViewById(R.id.left_drawer);
        // For an admin account, the drawer's second item must be the admin screen.
        assertEquals(Screen.admin, ((NavDrawerItemModel) drawer.getAdapter().getItem(1)).navItemType);
    }

    @Test
    public void syncPushesLocalChangesAndAppliesPulledOnes() throws Exception {
        AccountResponse me = signUp("Eve");
        User eve = UserSession.getCurrentUser();
        // An install id must exist once a user has signed up.
        assertTrue(Settings.getLong2("install_id", 0) > 0);
        AddPostRequest post = new AddPostRequest(id());
        post.message = "Plank record";
        long postId = ((AddPostResult) run(post)).item.group.id;

        // The workout and the norm value 12 are created through the repositories as Eve's data;
        // the sync below is expected to give the workout a server id.
        Workout workout = new WorkoutRepository().createWorkout();
        workout.name = "Push day";
        workout.UserExternalId = me.id;
        WorkoutRepository.saveWorkout(new WorkoutModel2(workout), false);
        UserNormative norm = NormativeRepository.findOrCreateUserNormative(eve._id, 1);
        norm.value = 12;
        norm.dvctimestamp = DateUtils2.now();
        norm.save();

        // Fay signs up and comments on Eve's post, which gives Eve one notification. The logged
        // user is then set back to Eve, so the syncs run as her.
        signUp("Fay");
        AddCommentParams comment = new AddCommentParams(id());
        comment.contentType = FeedItemType.feed;
        comment.contentId = postId;
        comment.text = "Strong";
        run(comment);
        Settings.putLong2(Settings.LOGGED_USER_ID, eve._id);

        ContentSyncResult first = (ContentSyncResult) run(new ApiSyncRequest(id()));
        assertTrue(first.request2.hasChanges);
        assertEquals(1, first.request2.notifications.size());
        // A positive external id shows the workout reached the server.
        assertTrue(ActiveRecord.selectById(Workout.class, workout._id).id_external > 0);
        // The server's A/B experiments reach the app's registry.
        assertNotNull(ActiveRecord.selectByColumnVal(AbTest.class, "external_id_abtest", FeatureFlag.OneXBetInterstitial.getIndex()));

        // Deleting the local norm and syncing again must bring value 12 back from the server, with
        // no new notifications.
        norm.delete();
        ContentSyncResult second = (ContentSyncResult) run(new ApiSyncRequest(id()));
        assertTrue(second.success);
        assertEquals(0, second.request2.notifications.size());
        assertEquals(12, NormativeRepository.findOrCreateUserNormative(eve._id, 1).value);
    }
}
