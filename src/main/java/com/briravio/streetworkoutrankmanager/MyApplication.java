/*
 * Sets up process-wide state when the app starts. onCreate stores this Application in three static
 * fields that other code reads without a Context of its own, then passes one new instance of each
 * platform service to AppSettings.init. Because the statics are assigned before init, code running
 * inside init can already read them.
 */
package com.briravio.streetworkoutrankmanager;

import android.app.Application;
import android.content.Context;

import app.platform.AnalyticsReporter;
import app.platform.BillingProvider;
import app.platform.AndroidResourceLoader;
import app.platform.DeviceInfo;
import app.platform.LogcatLogger;
import app.platform.RelativeDateFormatter;
import app.platform.ScheduleNotifier;
import app.platform.SharedPrefsStorage;
import app.platform.Tls12SocketConfigurer;
import app.platform.UserSelectLauncher;
import settings.AppSettings;

/** The application: holds the static context its callers read, set first in onCreate, and builds the service locator. */
public class MyApplication extends Application {
    /**
     * Static, so any class can read it without a Context; it is null until onCreate runs and then
     * holds the Application for the life of the process.
     */
    public static Context context;
    public static Context appContext;
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        AppSettings.init(new LogcatLogger(), new AnalyticsReporter(), new AndroidResourceLoader(), new SharedPrefsStorage(),
                new DeviceInfo(), new ScheduleNotifier(), new BillingProvider(), new RelativeDateFormatter(),
                new UserSelectLauncher(), new Tls12SocketConfigurer());
    }
}
