// Stand-in for SuperNova-Emoji's EmojiconsPopup (library not served): a popup at the bottom of the window with an emoji grid and a backspace key.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class EmojiconsPopup extends PopupWindow {
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    private final View rootView;
    private final Context context;
    private boolean keyboardOpen;
    private OnSoftKeyboardOpenCloseListener keyboardListener;
    private EmojiconGridView.OnEmojiconClickedListener emojiconListener;
    private OnEmojiconBackspaceClickedListener backspaceListener;

    /**
     * useSystemDefault is ignored, unlike the library, where it picks platform emoji glyphs over
     * the library's images.
     */
    public EmojiconsPopup(View rootView, Context context, boolean useSystemDefault) {
        super(context);
        this.rootView = rootView;
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        Button backspace = new Button(context);
        backspace.setText("\u232B");
        backspace.setOnClickListener(v -> {
            if (backspaceListener != null) backspaceListener.onEmojiconBackspaceClicked(v);
        });
        content.addView(backspace, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
        content.addView(new EmojiconGridView(context, emojicon -> {
            if (emojiconListener != null) emojiconListener.onEmojiconClicked(emojicon);
        }));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height stays 250 dp; the library resizes the popup to the measured keyboard height.
        setHeight((int) (250 * context.getResources().getDisplayMetrics().density));
    }

    /** Watches the window's visible height: a soft keyboard takes more than 100 dp of it. */
    public void setSizeForSoftKeyboard() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = rootView.getRootView().getHeight() - visible.bottom;
            boolean open = keyboardHeight > 100 * context.getResources().getDisplayMetrics().density;
            if (open == keyboardOpen) return;
            keyboardOpen = open;
            if (keyboardListener == null) return;
            if (open) keyboardListener.onKeyboardOpen(keyboardHeight);
            else keyboardListener.onKeyboardClose();
        });
    }

    public Boolean isKeyBoardOpen() {
        return keyboardOpen;
    }

    public void showAtBottom() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /** Opens with the keyboard; with no keyboard measured the popup takes the keyboard's place at once. */
    public void showAtBottomPending() {
        // Shows at once even with the keyboard closed; the library waits for the keyboard to open.
        showAtBottom();
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        keyboardListener = listener;
    }

    public void setOnEmojiconClickedListener(EmojiconGridView.OnEmojiconClickedListener listener) {
        emojiconListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickedListener listener) {
        backspaceListener = listener;
    }
}
