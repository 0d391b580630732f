/*
 * Binds the comment row layout, a relative-layout root with eight required children. These are a
 * reply button, a plain marker view, an image, a text container, an emoji-capable text view, two
 * text labels and a like counter. inflate inflates the layout and hands the root to bind. bind
 * looks up the children in field order and throws a NullPointerException naming the first one that
 * is absent. Once every child is found, it casts the root to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLikeCounter;
import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

/**
 * A view binding for the layout file listitem_comment.xml
 */
public final class ListItemCommentBinding {
    private final RelativeLayout rootView;

    public final ImageButton bReply;

    /**
     * Typed as a plain View, so any view class with this id passes the lookup.
     */
    public final View isUpdatedIcon;

    public final ImageView ivImage;

    public final LinearLayout llText;

    public final EmojiconTextView tvText;

    public final TextView tvTime;

    public final TextView tvUser;

    /**
     * Required like the other children; a layout without it fails bind.
     */
    public final UcLikeCounter ucLike;

    private ListItemCommentBinding(final RelativeLayout rootView, final ImageButton bReply,
            final View isUpdatedIcon, final ImageView ivImage, final LinearLayout llText,
            final EmojiconTextView tvText, final TextView tvTime, final TextView tvUser,
            final UcLikeCounter ucLike) {
        this.rootView = rootView;
        this.bReply = bReply;
        this.isUpdatedIcon = isUpdatedIcon;
        this.ivImage = ivImage;
        this.llText = llText;
        this.tvText = tvText;
        this.tvTime = tvTime;
        this.tvUser = tvUser;
        this.ucLike = ucLike;
    }

    public static ListItemCommentBinding bind(final View rootView) {
        // Set before each lookup; the failure path converts it to a resource name.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            // The lookup order follows the fields, so when several views are missing, only the
            // first in this order is reported.
            id = R.id.bReply;

            final ImageButton bReply = ViewBindings.findChildViewById(rootView, R.id.bReply);
            if (bReply == null) {
                break missingId;
            }

            id = R.id.isUpdatedIcon;

            final View isUpdatedIcon = ViewBindings.findChildViewById(rootView, R.id.isUpdatedIcon);
            if (isUpdatedIcon == null) {
                break missingId;
            }

            id = R.id.ivImage;

            final ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llText;

            final LinearLayout llText = ViewBindings.findChildViewById(rootView, R.id.llText);
            if (llText == null) {
                break missingId;
            }

            id = R.id.tvText;

            // A view with this id that is not an EmojiconTextView throws ClassCastException at
            // this assignment, not the NullPointerException below.
            final EmojiconTextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tvTime;

            final TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvUser;

            final TextView tvUser = ViewBindings.findChildViewById(rootView, R.id.tvUser);
            if (tvUser == null) {
                break missingId;
            }

            id = R.id.ucLike;

            final UcLikeCounter ucLike = ViewBindings.findChildViewById(rootView, R.id.ucLike);
            if (ucLike == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise this cast throws ClassCastException
            // after all lookups have succeeded.
            return new ListItemCommentBinding((RelativeLayout) rootView, bReply, isUpdatedIcon, ivImage,
                    llText, tvText, tvTime, tvUser, ucLike);
        }
        // Example: if bReply and isUpdatedIcon are found but ivImage is not, id holds the ivImage
        // id, so the message names ivImage.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemCommentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is forced to false so that the parent only supplies layout params.
        final View root = inflater.inflate(R.layout.listitem_comment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

}
