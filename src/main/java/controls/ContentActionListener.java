package controls;

import app.enums.ActivityAction;
import app.model.DisplaySettings;

/** Told by UcContentSocial of a user's action and of the stats loaded from the server. */
public interface ContentActionListener {
    void onAction(ActivityAction action, DisplaySettings settings);

    void onRatingChanged(DisplaySettings settings);
}
