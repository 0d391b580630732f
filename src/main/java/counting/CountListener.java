package counting;

import app.enums.Screen;

/** Told a new count (e.g. unread notifications) for the drawer entry of a screen. */
public interface CountListener {
    void onCountChanged(int value, Screen item);
}
