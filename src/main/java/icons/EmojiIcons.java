package icons;

import com.nau.streetworkoutrankmanager.R;

/** Icons of the emoji button: the keyboard while the emoji popup shows, the smiley otherwise. */
public class EmojiIcons {
    public static final int popupShownIcon = R.drawable.emoji_keyboard;
    public static final int popupHiddenIcon = R.drawable.emoji_smiley;
}
