package app.services;

/** Plain log lines by tag. */
public interface Logger {
    void log(String tag, String message);

    void warn(String tag, String message);

    void info(String tag, String message);
}
