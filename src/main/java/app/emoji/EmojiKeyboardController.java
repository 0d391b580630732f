/*
 * Lets one emoji popup serve several EmojiconEditText fields, inserting each picked emoji into
 * whichever registered field last gained focus. It toggles the popup from an icon whose image
 * shows whether the popup is open. The constructor registers the first field and builds the popup
 * anchored to the parent view. init must then be called to size the popup, hook its dismiss,
 * keyboard-close, emoji and backspace listeners, and attach the icon's click handler.
 * currentEditText is the shared insertion target, set by onFocusChange or falling back to the
 * first registered field.
 */
package app.emoji;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import hani.momanii.supernova_emoji_library.emoji.Emojicon;

import icons.EmojiIcons;

import hani.momanii.supernova_emoji_library.Helper.EmojiconGridView;
import hani.momanii.supernova_emoji_library.Helper.EmojiconsPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EmojiKeyboardController implements View.OnFocusChangeListener {
    private Context context;
    private EmojiconsPopup emojiPopup;

    private ImageView iconView;
    private EmojiconEditText currentEditText;
    private View anchorView;

    private boolean popupShown = false;

    /**
     * The icon swaps between these two images: the shown image when the popup opens, the hidden
     * image on every dismissal.
     */
    private int iconShownRes = EmojiIcons.popupShownIcon;
    private int iconHiddenRes = EmojiIcons.popupHiddenIcon;

    private List<EmojiconEditText> editTexts = new ArrayList<>();

    /**
     * Registering firstEditText here guarantees that editTexts.get(0) in init and in the icon
     * handler has an element.
     */
    public EmojiKeyboardController(Context context,
                                   View parent,
                                   EmojiconEditText firstEditText,
                                   ImageView iconView) {
        this.iconView = iconView;

        this.context = context;
        this.anchorView = parent;

        this.addEditTexts(firstEditText);

        this.emojiPopup = new EmojiconsPopup(parent, context, popupShown);
    }

    private void setIconResource(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    /**
     * Tapping the icon closes an open popup. When the popup is closed and the soft keyboard is
     * open, the popup appears at the bottom immediately. Otherwise the target field is focused,
     * the soft keyboard is requested, and the popup is queued with showAtBottomPending instead of
     * being shown now.
     */
    private void attachIconToggle() {
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentEditText == null) {
                    currentEditText = editTexts.get(0);
                }

                if (!emojiPopup.isShowing()) {
                    if (emojiPopup.isKeyBoardOpen()) {
                        emojiPopup.showAtBottom();
                        setIconResource(iconView, iconShownRes);
                    } else {
                        currentEditText.setFocusableInTouchMode(true);
                        currentEditText.requestFocus();

                        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(currentEditText, InputMethodManager.SHOW_IMPLICIT);

                        emojiPopup.showAtBottomPending();
                        setIconResource(iconView, iconShownRes);
                    }
                } else {
                    emojiPopup.dismiss();
                }
            }
        });
    }

    /**
     * Must run once after construction, because every popup listener and the icon's click handler
     * are attached only here.
     */
    public void init() {
        if (currentEditText == null) {
            currentEditText = editTexts.get(0);
        }

        emojiPopup.setSizeForSoftKeyboard();

        // Every dismissal path, whether the icon tap or the keyboard closing, resets the icon to
        // its hidden image.
        emojiPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setIconResource(iconView, iconHiddenRes);
            }
        });

        emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int keyBoardHeight) {
            }

            @Override
            public void onKeyboardClose() {
                // Closing the soft keyboard also closes the emoji popup.
                if (emojiPopup.isShowing()) {
                    emojiPopup.dismiss();
                }
            }
        });

        emojiPopup.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (emojicon == null) {
                    return;
                }
                int start = currentEditText.getSelectionStart();
                int end = currentEditText.getSelectionEnd();
                // A negative start means the field reports no selection, so the emoji is appended.
                // Otherwise the selected range is replaced. min and max handle reversed
                // selections, e.g. start 5 and end 2 replace characters 2 to 5.
                if (start < 0) {
                    currentEditText.append(emojicon.getEmoji());
                } else {
                    Editable editable = currentEditText.getText();
                    editable.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
                }
            }
        });

        emojiPopup.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View v) {
                // Simulate a soft keyboard backspace press
                KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                // The synthetic delete key goes to the current field, so it erases there exactly
                // as a soft keyboard backspace would.
                currentEditText.dispatchKeyEvent(event);
            }
        });

        // Attached last, after all popup listeners are in place.
        attachIconToggle();
    }

    /**
     * Each field added gets this controller as its focus listener, replacing any focus listener it
     * had. The fields can then become insertion targets.
     */
    public void addEditTexts(EmojiconEditText... args) {
        Collections.addAll(editTexts, args);

        for (EmojiconEditText editText : args) {
            editText.setOnFocusChangeListener(this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus never clears currentEditText, so emoji keep going to the field that most
        // recently gained focus.
        if (hasFocus && view instanceof EmojiconEditText) {
            currentEditText = (EmojiconEditText) view;
        }
    }

    public interface Callback {

    }
}
