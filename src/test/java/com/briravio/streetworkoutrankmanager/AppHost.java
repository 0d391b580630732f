package com.briravio.streetworkoutrankmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.Settings;
import server.StubServer;

/**
 * The start command's host (README): starts the server replacement on loopback, points the saved domain at it,
 * starts the launcher activity of the manifest as a device would, and prints the visible texts of each screen that
 * opens. Run with: mvn -q test -Dtest=AppHost [-Dport=8080] [-Dscreens=3] [-Dadmin=EMAIL]
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 0));
        if (System.getProperty("admin") != null) server.admin(System.getProperty("admin"));
        Application app = RuntimeEnvironment.getApplication();
        Settings.setSavedDomain("127.0.0.1:" + server.port());
        // a device creates the manifest's content providers at process start
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            app.getContentResolver().acquireContentProviderClient(p.authority).close();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int i = 0; i < Integer.getInteger("screens", 3) && intent != null; i++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
            intent = shadowOf(app).getNextStartedActivity();
        }
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
