/*
 * Forwards the app's analytics and crash-reporting calls to Firebase. Events and user IDs go to
 * Firebase Analytics, while breadcrumbs, custom keys and exceptions go to Crashlytics. The class
 * keeps no state and fetches each SDK instance on every call, so MyApplication.appContext must be
 * set before any event or user-ID call.
 */
package app.platform;

import android.os.Bundle;

import app.enums.DeepLinkAction;
import app.services.Analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.briravio.streetworkoutrankmanager.MyApplication;

import java.util.Map;

public class AnalyticsReporter implements Analytics {
    @Override
    public void logEvent(String event, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        FirebaseAnalytics.getInstance(MyApplication.appContext).logEvent(event, bundle);
    }

    @Override
    public void setCrashKey(DeepLinkAction action, String target) {
        // The enum constant's name is the key, so each DeepLinkAction has one slot and a later
        // call overwrites the earlier target.
        FirebaseCrashlytics.getInstance().setCustomKey(action.name(), target);
    }

    @Override
    public void log(String message) {

        FirebaseCrashlytics.getInstance().log(message);
    }

    @Override
    public void setCrashValue(String key, long value) {

        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    @Override
    public void report(Throwable reportException) {

        FirebaseCrashlytics.getInstance().recordException(reportException);
    }

    @Override
    public void setUserId(long userId) {

        // The numeric ID is sent as the same decimal string to both services, so crash reports and
        // analytics name the same user.
        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userId));
        FirebaseAnalytics.getInstance(MyApplication.appContext).setUserId(String.valueOf(userId));
    }

    @Override
    public void logEventWithParams(String event, Map<String, String> params) {
        Bundle bundle = new Bundle();
        // Every map entry becomes a string parameter; an empty map logs the event with no
        // parameters.
        for (String key : params.keySet()) {
            String paramValue = params.get(key);
            bundle.putString(key, paramValue);
        }
        FirebaseAnalytics.getInstance(MyApplication.appContext).logEvent(event, bundle);
    }
}
