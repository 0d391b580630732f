package scratchprog;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.billing.UserSession;
import app.config.Settings;
import com.briravio.streetworkoutrankmanager.ui.exercise.*;
import com.briravio.streetworkoutrankmanager.ui.programs.*;
import com.squareup.picasso.PicassoProvider;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeProgTest {
    static StubServer server;
    @BeforeClass public static void s() { server = StubServer.start(0); }
    @AfterClass public static void e() { server.stop(); }
    @Before public void b() { Settings.setSavedDomain("127.0.0.1:" + server.port()); Robolectric.setupContentProvider(PicassoProvider.class); new UserSession().loadUser(); }

    void run(Class<? extends Activity> c, Intent i) throws Exception {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int k = 0; k < 100; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
            System.out.println("SMOKE OK " + c.getSimpleName() + " finishing=" + a.isFinishing());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test public void all() throws Exception {
        run(ActivityExercise.class, new Intent().putExtra("externalId", 1L).putExtra("mode_send", true));
        run(ActivityExercise.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/exercise-2")));
        run(ActivityExerciseSelect.class, new Intent());
        run(ActivityExercisePhotoSelect.class, new Intent());
        run(ActivityProgram.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://lanlator.today/program-1")));
        run(ActivityProgramEditor.class, new Intent().putExtra("id_external", 1L));
        run(ActivityProgramDayEditor.class, new Intent().putExtra("id_external", 1L).putExtra("day_number", 3));
        run(ActivityProgramSetup.class, new Intent().putExtra("id_external", 1L));
        run(ActivityProgramStarted.class, new Intent().putExtra("id_external", 1L));
        run(ActivityProgramEnrolled.class, new Intent().putExtra("id_external", 1L));
        run(ActivityProgramSchedule.class, new Intent().putExtra("id_external", 1L));
        run(ActivityProgramSettings.class, new Intent().putExtra("id_external", 1L));
    }
}
