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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.briravio.streetworkoutrankmanager.ui.auth.ActivityAuth;
import com.briravio.streetworkoutrankmanager.ui.auth.ActivityForgotPassword;
import com.briravio.streetworkoutrankmanager.ui.profile.ActivityProfileEdit;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import account.AccountResponse;
import account.SignUpParams;
import api.request.ApiResponse;
import api.request.BaseRequest;
import api.request.ProfileGetRequest;
import api.request.ProfileResponse;
import app.billing.UserSession;
import app.config.Settings;
import app.enums.LoginProvider;
import app.i18n.TranslationStore;
import app.net.url.ServerUrls;
import server.StubServer;

/** Sign-in, sign-up and the people screens through their activities, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountAndPeopleTest {
    private static StubServer server;
    private static int accounts;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        DatabaseManager.getInstance().open();
        TranslationStore.ensureLoaded();
    }

    /** Lets replies and delayed posts (Picasso batches its results) reach the main thread until the condition holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    static ApiResponse run(BaseRequest request) throws InterruptedException {
        AtomicReference<ApiResponse> reply = new AtomicReference<>();
        new tasks.ApiClient(reply::set).execute(request);
        await(() -> reply.get() != null);
        return reply.get();
    }

    /** A confirmed account made through Google sign-up, signed in as the current user. */
    static AccountResponse account(String name) throws InterruptedException {
        SignUpParams up = new SignUpParams(tasks.ApiClient.nextRequestId());
        up.provider = LoginProvider.google;
        up.socialToken = "token-" + name + (++accounts);
        up.email = name.toLowerCase() + accounts + "@mail.test";
        up.name = name;
        up.password = "secret";
        up.emailFromSocial = true;
        AccountResponse account = (AccountResponse) run(up);
        UserSession.save(account, account.message);
        return account;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String dialogText(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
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
        auth.findViewById(R.id.bSignUp).performClick();
        assertEquals(2, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());

        AccountResponse me = account("Rita");
        ActivityForgotPassword forgot = Robolectric.buildActivity(ActivityForgotPassword.class).setup().get();
        type(forgot, R.id.etEmail, "nobody@mail.test");
        forgot.findViewById(R.id.bSend).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(TranslationStore.lookup("auth_user_not_found"), ShadowToast.getTextOfLatestToast());

        type(forgot, R.id.etEmail, me.email);
        forgot.findViewById(R.id.bSend).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(TranslationStore.lookup("aprSendLetterSuccess")));
        assertNotNull(server.mail(me.email));
    }

    @Test
    public void photoUploadThenFullSizeView() throws Exception {
        AccountResponse me = account("Paul");
        ActivityPhotoUpload upload = Robolectric.buildActivity(ActivityPhotoUpload.class).setup().get();
        Bitmap picture = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ((CropImageView) upload.findViewById(R.id.ivCropImage)).setImageBitmap(picture);
        upload.findViewById(R.id.bRotate).performClick();
        upload.findViewById(R.id.bDone).performClick();
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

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
        await(() -> "Eve".contentEquals(name.getText()));

        name.setText("Ev");
        screen.findViewById(R.id.bSaveUsername).performClick();
        assertNotNull(name.getError());

        name.setText("Evelyn");
        screen.findViewById(R.id.bSaveUsername).performClick();
        await(() -> TranslationStore.lookup("tr_succes").equals(ShadowToast.getTextOfLatestToast()));
        ProfileGetRequest get = new ProfileGetRequest(tasks.ApiClient.nextRequestId());
        get.targetUserId = me.id;
        assertEquals("Evelyn", ((ProfileResponse) run(get)).profile.entity.name);
    }
}
