/*
 * Maps the app's logging calls onto Logcat: log goes to debug, warn to warning and info to info,
 * with tag and message unchanged.
 */
package app.platform;

import android.util.Log;

import app.services.Logger;

public class LogcatLogger implements Logger {
    @Override
    public void log(String tag, String message){
        Log.d(tag, message);
    }

    @Override
    public void warn(String tag, String message){
        Log.w(tag, message);
    }

    @Override
    public void info(String tag, String message){
        Log.i(tag, message);
    }
}
