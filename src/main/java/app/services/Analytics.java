/*
 * Contract for events with one key-value pair or a map, log lines, reported throwables, and crash
 * context set by user id, deep-link action or key.
 */
package app.services;

import java.util.Map;

import app.enums.DeepLinkAction;

/** Analytics events and crash reports. */
public interface Analytics {
    void logEvent(String event, String key, String value);

    void logEventWithParams(String event, Map<String, String> params);

    void log(String message);

    void report(Throwable exception);

    void setUserId(long userId);

    void setCrashKey(DeepLinkAction action, String target);

    void setCrashValue(String key, long value);
}
