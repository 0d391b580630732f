package peoplescratch;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.ImageView;
import com.squareup.picasso.Picasso;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PeopleScratchTest {
    @Test
    public void picasso() throws Exception {
        StubServer s = StubServer.start(0);
        Picasso p = new Picasso.Builder(RuntimeEnvironment.getApplication()).loggingEnabled(true)
            .listener((pi, uri, e) -> { System.out.println("DEBUG picasso error " + uri); e.printStackTrace(System.out); }).build();
        ImageView iv = new ImageView(RuntimeEnvironment.getApplication());
        p.load("http://127.0.0.1:" + s.port() + "/public/nothing.jpg").into(iv, new com.squareup.picasso.Callback() {
            public void onSuccess() { System.out.println("DEBUG ok"); }
            public void onError(Exception e) { System.out.println("DEBUG cb error " + e); }
        });
        for (int i = 0; i < 400; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
        System.out.println("DEBUG end " + iv.getDrawable());
    }
}
