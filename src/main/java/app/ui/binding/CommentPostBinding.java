/*
 * Binds a comment-entry layout rooted in a RelativeLayout: ImageButtons with IDs bEmoticons and
 * bPost, an EmojiconEditText and a separator view. inflate creates the layout and hands the root
 * to bind. bind checks the four IDs in turn and throws a NullPointerException naming the first
 * absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public final class CommentPostBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton bEmoticons;

    @NonNull
    public final ImageButton bPost;

    @NonNull
    public final EmojiconEditText etText;

    /**
     * Kept as a plain View, so any view class under vSeparator passes the lookup without a cast.
     */
    @NonNull
    public final View vSeparator;

    private CommentPostBinding(@NonNull final RelativeLayout rootView, @NonNull final ImageButton bEmoticons,
                               @NonNull final ImageButton bPost, @NonNull final EmojiconEditText etText,
                               @NonNull final View vSeparator) {
        this.rootView = rootView;
        this.bEmoticons = bEmoticons;
        this.bPost = bPost;
        this.etText = etText;
        this.vSeparator = vSeparator;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentPostBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own root. parent must be
        // non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.uc_comment_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentPostBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: if etText is missing after both buttons were found,
        // the message names etText.
        missingId: {
            id = R.id.bEmoticons;
            ImageButton bEmoticons = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.bEmoticons);
            if (bEmoticons == null) {
                break missingId;
            }

            id = R.id.bPost;
            ImageButton bPost = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.bPost);
            if (bPost == null) {
                break missingId;
            }

            id = R.id.etText;
            EmojiconEditText etText = (EmojiconEditText) ViewBindings.findChildViewById(rootView, R.id.etText);
            if (etText == null) {
                break missingId;
            }

            id = R.id.vSeparator;
            View vSeparator = ViewBindings.findChildViewById(rootView, R.id.vSeparator);
            if (vSeparator == null) {
                break missingId;
            }

            // Constructed only after all four lookups succeed, so no field of a returned binding
            // is null. The root must also be a RelativeLayout for the cast to hold.
            return new CommentPostBinding((RelativeLayout) rootView, bEmoticons, bPost, etText,
                    vSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
