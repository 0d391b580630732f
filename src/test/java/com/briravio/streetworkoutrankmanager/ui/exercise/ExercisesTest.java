/*
 * Robolectric tests for the exercise editor, the exercise picker and the exercise details screen.
 * They run against a StubServer that is started once for the class on a free port and stopped
 * after the last test. Before each test the saved domain is pointed at that server. The static
 * helpers await and signUp are also used by other test classes. signUp sends a sign-up request
 * through ApiClient, idles the main looper until the reply arrives and saves the account in
 * UserSession. Each test drives a screen through its binding, then checks the started intents,
 * result codes, dialogs and ExerciseCache.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import app.billing.ExerciseCache;
import app.billing.UserSession;
import app.config.Settings;
import app.enums.LoginProvider;
import app.enums.MuscleGroup;
import app.image.CropRect;
import app.model2.UnitType;
import app.photo.PhotoOptions;
import app.net.url.ServerUrls;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.PicassoProvider;
import com.lanlator.common.dal.entities.Exercise;
import com.lanlator.common.models.ExerciseModel;
import server.StubServer;
import tasks.ApiClient;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {
    /**
     * Shared by every test in the class. It is created in startServer and stopped in stopServer,
     * so a test must not stop it itself.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Port 0 lets the server take any free port. server.port() later reports the port it
        // chose.
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        // Runs before every test, so each activity built afterwards sends its requests to the stub
        // server. detailsFallBackToTheLocalCopyAndReturnTheSelection later points the domain at
        // port 1 instead.
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // Registers PicassoProvider with Robolectric before any screen that loads images is built.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 2000 rounds of idling the main looper and sleeping 5 ms, which is at least
        // 10 seconds of sleep if the condition never holds. The idling lets callbacks posted from
        // other threads run. The loop stops as soon as done holds.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Checks again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    public static void signUp(String name) throws InterruptedException {
        // Every request carries a fresh id from ApiClient.nextRequestId.
        SignUpParams up = new SignUpParams(ApiClient.nextRequestId());
        // A Google sign-up whose social token and email are built from name, so different names
        // send different tokens and emails.
        up.provider = LoginProvider.google;
        up.socialToken = "token-" + name;
        up.email = name + "@mail.test";
        up.name = name;
        up.password = "secret";
        up.emailFromSocial = true;
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        // ApiClient hands its reply to the callback. reply::set stores it, and await polls for it
        // from the test thread.
        new ApiClient(reply::set).execute(up);
        await(() -> reply.get() != null);
        // The cast expects an AccountResponse. Any other reply type throws ClassCastException and
        // fails the test.
        AccountResponse account = (AccountResponse) reply.get();
        // Saving the session makes this account the current user, which later steps read through
        // UserSession.getCurrentUser().
        UserSession.save(account, account.message);
    }

    @Test
    public void editorSavesExerciseWithPhoto() throws Exception {
        // Signs up before the editor is built, so a current user is saved while the exercise is
        // created.
        signUp("Eve");
        ActivityExerciseEditor editor = Robolectric.buildActivity(ActivityExerciseEditor.class).setup().get();
        editor.binding.name.setText("Ring dips");
        editor.binding.description.setText("On rings");
        // The time radio makes the exercise use UnitType.second, which is checked below through
        // its ordinal.
        editor.binding.timeRadio.setChecked(true);

        // Writes a real 40x30 RGB PNG to disk, so the photo handed back to the editor points at a
        // readable image file.
        File picture = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        PhotoOptions photo = new PhotoOptions();
        photo.file = picture;
        photo.editParams = new PhotoOptions.EditParams();
        // Both crops are the same CropRect object, so setting width and height to 20 on largeCrop
        // sets middleCrop as well.
        photo.editParams.largeCrop = photo.editParams.middleCrop = new CropRect();
        photo.editParams.largeCrop.width = 20;
        photo.editParams.largeCrop.height = 20;
        // The add-image button must start ActivityExercisePhotoSelect. That intent is then
        // answered as if the user had picked photo.
        editor.binding.addImageButton.performClick();
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityExercisePhotoSelect.class.getName(), picker.getComponent().getClassName());
        // Delivers RESULT_OK with the PhotoOptions under the photo extra. The editor must then
        // show exactly one thumbnail.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("photo", photo));
        assertEquals(1, editor.binding.thumbnails.getChildCount());

        editor.binding.createButton.performClick();
        // Saving may go through the server, so the test idles the looper until the editor is
        // finishing.
        await(editor::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor returns the saved exercise's id under the id extra. If the extra is missing,
        // getLongExtra gives 0.
        long id = shadowOf(editor).getResultIntent().getLongExtra("id", 0);
        ExerciseModel saved = ExerciseCache.getModel(id);
        assertEquals("Ring dips", saved.entity.name);
        // unit_type holds the ordinal of the UnitType value, not its name.
        assertEquals(UnitType.second.ordinal(), saved.entity.unit_type);
        assertEquals(1, saved.entity.imagesCount);

        // Editing shows the stored exercise with its photo as a tile.
        ActivityExerciseEditor again = Robolectric.buildActivity(ActivityExerciseEditor.class,
                new Intent().putExtra("id", id)).setup().get();
        // The editor is rebuilt with the id extra. The name, the checked unit radio and the single
        // thumbnail must come back from storage.
        assertEquals("Ring dips", again.binding.name.getText().toString());
        assertTrue(again.binding.timeRadio.isChecked());
        assertEquals(1, again.binding.thumbnails.getChildCount());
    }

    /**
     * Walks the tree depth first and clicks every TextView whose text equals the given text
     * exactly. It does not stop at the first match, so duplicates are all clicked.
     */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()))
            root.performClick();
        else if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                clickText(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void pickerListsFiltersAndLimitsExercises() throws Exception {
        // Loads the local user without signing up, so the picker starts from local data, which
        // holds 12 exercises.
        new UserSession().loadUser();
        ActivityExerciseSelect picker = Robolectric.buildActivity(ActivityExerciseSelect.class,
                new Intent().putExtra("is_view_only", true)).setup().get();
        assertEquals(12, picker.models.size());

        // Lats as main muscle leaves the two pull-up exercises of the seed.
        picker.binding.filterHeader.performClick();
        // The header click opens the filter panel, this click picks the lats/back entry among the
        // main muscles, and the container click applies the choice.
        clickText(picker.binding.filterView.getBinding().pMainMuscle, MuscleGroup.latsBack.getLocalizedName());
        picker.binding.filterContainer.performClick();
        assertEquals(2, picker.models.size());
        // filtersText must name the chosen muscle in lower case.
        assertTrue(picker.binding.filtersText.getText().toString().contains(MuscleGroup.latsBack.getLocalizedName().toLowerCase()));

        // Tapping a row opens its details for sending.
        picker.onItemClick(null, null, 0, 0);
        // Row 0 of the filtered list starts the details screen with that model's external id and
        // mode_send set to true.
        Intent details = shadowOf(picker).getNextStartedActivity();
        assertEquals(picker.models.get(0).entity.id_external, details.getLongExtra("externalId", 0));
        assertTrue(details.getBooleanExtra("mode_send", false));

        // An online user may add exercises until the free limit (3 own ones), then gets the Pro offer.
        signUp("Fay");
        // Just after sign-up the account has no exercises of its own, so the floating button opens
        // the editor.
        picker.binding.floatingActionButton.performClick();
        assertEquals(ActivityExerciseEditor.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        // Saves three exercises tied to the current user's ExternalId. The next press then starts
        // no activity and shows a dialog.
        for (int i = 0; i < 3; i++) {
            Exercise own = new Exercise();
            own.idUser = UserSession.getCurrentUser().ExternalId;
            own.save();
        }
        picker.binding.floatingActionButton.performClick();
        assertNull(shadowOf(picker).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void detailsFallBackToTheLocalCopyAndReturnTheSelection() throws Exception {
        // Reads the name of exercise 1 from ExerciseCache, so it can be compared with what each
        // details screen shows.
        new UserSession().loadUser();
        String name = ExerciseCache.getModel(1).getName();
        // A deep link names the id after the last '-'; with the server out of reach, the local copy shows.
        Settings.setSavedDomain("127.0.0.1:1");
        ActivityExercise link = Robolectric.buildActivity(ActivityExercise.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://host/exercise/pull-ups-1"))).setup().get();
        // The name may be set after a failed request, so the test polls until the title matches.
        await(() -> name.equals(link.binding.tvExerciseName.getText().toString()));
        // a link ending in '/' names the same exercise
        ActivityExercise slash = Robolectric.buildActivity(ActivityExercise.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/exercise-1/"))).setup().get();
        // A link with a trailing '/' must show the same exercise as the link ending in "-1".
        await(() -> name.equals(slash.binding.tvExerciseName.getText().toString()));
        // A details screen opened without mode_select keeps bSelect hidden.
        assertEquals(View.GONE, link.binding.bSelect.getVisibility());
        link.onOptionsItemSelected(new RoboMenuItem(R.id.action_copy_link));
        // Copy link must put ServerUrls.exerciseUrl(1) into the first item of the primary clip.
        assertEquals(ServerUrls.exerciseUrl(1), link.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        // Editing needs an online account: an offline one gets the sign-in prompt.
        link.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        assertNull(shadowOf(link).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ActivityExercise pick = Robolectric.buildActivity(ActivityExercise.class,
                new Intent().putExtra("externalId", 1L).putExtra("mode_select", true)).setup().get();
        // With mode_select and externalId 1, bSelect becomes visible only after loading, so the
        // test polls for it.
        await(() -> pick.binding.bSelect.getVisibility() == View.VISIBLE);
        pick.binding.bSelect.performClick();
        // Select finishes the screen with RESULT_OK and hands back the same externalId.
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        assertEquals(1L, shadowOf(pick).getResultIntent().getLongExtra("externalId", 0));
    }
}
