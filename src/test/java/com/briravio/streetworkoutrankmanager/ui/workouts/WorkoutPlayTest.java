/*
 * Runs the workout player end to end against a local StubServer. It creates a real ServiceWorkout
 * and routes the app's bind to that instance. It then opens the player for the workout with
 * external id 4 and switches sound to beeps only through the audio options screen. Finally it
 * finishes through the confirmation dialog and checks that the session screen receives a stored
 * WorkoutSession for that workout holding exactly one rep of exercise 9.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySession;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.billing.UserSession;
import app.config.Settings;
import app.billing.ExerciseCache;
import app.enums.SoundMode;
import server.StubServer;

/** The player screen drives a workout through its bound service and ends on the recorded session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class WorkoutPlayTest {
    /**
     * Polls up to 1500 times, draining the main looper and sleeping 5 ms each round, so work
     * posted back to the main thread can run; after about 7.5 seconds of sleep the final assertion
     * fails the test.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void playerStepsThroughTheNormsAndRecordsTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Port 0 is passed and the port actually used is read back through port() to build the
        // saved domain.
        StubServer server = StubServer.start(0);
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // The domain is set first so that anything requested from here on is addressed to the stub
        // server.
        new UserSession().loadUser();
        // Registers Picasso's provider with Robolectric before any screen loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Tracking on and smart reps off pin the player's behaviour for this run whatever values
        // were stored before.
        Settings.putBoolean2("workout_enable_tracking", true);
        Settings.putBoolean2("workout_use_smart_reps", false);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Created directly so the test holds the very instance the player activity will be
        // connected to.
        ServiceWorkout service = Robolectric.buildService(ServiceWorkout.class).create().get();
        // the speech engine answers as a device's would
        shadowOf(service.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Makes bindService for ServiceWorkout hand back this instance's binder instead of a fresh
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ServiceWorkout.class), service.onBind(new Intent()));

        // The player takes the local row id in its "ID" extra, so external id 4 is translated
        // first.
        long workoutId = ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", 4L)._id;
        ActivityWorkoutPlay play = Robolectric.buildActivity(ActivityWorkoutPlay.class,
                new Intent(app, ActivityWorkoutPlay.class).putExtra("ID", workoutId)).setup().get();
        // The norm name fills in only after the bind and load complete, hence the wait before
        // reading it.
        waitFor(() -> play.binding.tvNormName.getText().length() > 0);
        assertEquals(ExerciseCache.getName(9), play.binding.tvNormName.getText().toString());

        // sound options: beeps only
        play.binding.ivSound.performClick();
        // Robolectric records the started activity without running it, so the options screen is
        // built from the recorded intent and driven by hand.
        Intent options = shadowOf(play).getNextStartedActivityForResult().intent;
        ActivityAudioOptions audio = Robolectric.buildActivity(ActivityAudioOptions.class, options).setup().get();
        audio.binding.beepsOnlyLayout.performClick();
        audio.binding.doneButton.performClick();
        assertEquals(SoundMode.beeps_only, Settings.getSoundMode());


        // Done asks for confirmation; button -1 is DialogInterface.BUTTON_POSITIVE.
        play.binding.bDone.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        waitFor(play::isFinishing);

        // The activity the player started while finishing is expected to be the session screen.
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(ActivitySession.class.getName(), next.getComponent().getClassName());
        // A missing "id" extra falls back to 0, which would not match a stored session.
        WorkoutSession session = ActiveRecord.selectById(WorkoutSession.class, next.getLongExtra("id", 0));
        assertEquals(workoutId, session.id_workout);
        List<WorkoutSessionRep> reps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                new Query<>(WorkoutSessionRep.class).whereEquals("session_id", session._id));
        assertEquals(1, reps.size());
        assertEquals(9, reps.get(0).ExerciseId);
        server.stop();
    }
}
