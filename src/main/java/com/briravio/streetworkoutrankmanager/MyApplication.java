package com.briravio.streetworkoutrankmanager;

import android.app.Application;
import android.content.Context;

/** The application: holds the static context its callers read, set first in onCreate. */
public class MyApplication extends Application {
    public static Context context;
    public static Context appContext;
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
    }
}
