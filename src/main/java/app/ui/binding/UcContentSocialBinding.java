/*
 * Binds a linear-layout root holding fifteen required children: five images, five linear layouts,
 * three text views, a like counter and a rating counter. The root is also stored as llRoot, so
 * rootView and llRoot are the same object. inflate inflates the layout and passes the root to
 * bind. bind looks up the children in field order and stops at the first absent one. It then
 * reports that child by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLikeCounter;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcRatingCounter;
import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file uc_content_social.xml
 */
public final class UcContentSocialBinding {
    /**
     * The root given to bind; llRoot refers to this same object.
     */
    private final LinearLayout rootView;

    public final ImageView ivComment;

    public final ImageView ivFavorite;

    public final ImageView ivShare;

    public final ImageView ivTimer;

    public final ImageView ivViews;

    public final LinearLayout llComment;

    public final LinearLayout llFavortite;

    /**
     * Taken from the root itself, not found by id, so it needs no lookup and can never be reported
     * as missing.
     */
    public final LinearLayout llRoot;

    public final LinearLayout llShare;

    public final LinearLayout llTimer;

    public final LinearLayout llViews;

    public final TextView tvCommented;

    public final TextView tvTime;

    public final TextView tvViews;

    public final UcLikeCounter ucLikeCounter;

    public final UcRatingCounter ucRatingCounter;

    private UcContentSocialBinding(final LinearLayout rootView, final ImageView ivComment,
            final ImageView ivFavorite, final ImageView ivShare, final ImageView ivTimer,
            final ImageView ivViews, final LinearLayout llComment, final LinearLayout llFavortite,
            final LinearLayout llRoot, final LinearLayout llShare, final LinearLayout llTimer,
            final LinearLayout llViews, final TextView tvCommented, final TextView tvTime,
            final TextView tvViews, final UcLikeCounter ucLikeCounter,
            final UcRatingCounter ucRatingCounter) {
        this.rootView = rootView;
        this.ivComment = ivComment;
        this.ivFavorite = ivFavorite;
        this.ivShare = ivShare;
        this.ivTimer = ivTimer;
        this.ivViews = ivViews;
        this.llComment = llComment;
        this.llFavortite = llFavortite;
        this.llRoot = llRoot;
        this.llShare = llShare;
        this.llTimer = llTimer;
        this.llViews = llViews;
        this.tvCommented = tvCommented;
        this.tvTime = tvTime;
        this.tvViews = tvViews;
        this.ucLikeCounter = ucLikeCounter;
        this.ucRatingCounter = ucRatingCounter;
    }

    public static UcContentSocialBinding bind(final View rootView) {
        // Records the id of each lookup before it runs, so a failure reports the right view.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            // Lookups run in field order; a null result ends the block at once and skips every
            // later lookup.
            id = R.id.ivComment;

            final ImageView ivComment = ViewBindings.findChildViewById(rootView, R.id.ivComment);
            if (ivComment == null) {
                break missingId;
            }

            id = R.id.ivFavorite;

            final ImageView ivFavorite = ViewBindings.findChildViewById(rootView, R.id.ivFavorite);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.ivShare;

            final ImageView ivShare = ViewBindings.findChildViewById(rootView, R.id.ivShare);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivTimer;

            final ImageView ivTimer = ViewBindings.findChildViewById(rootView, R.id.ivTimer);
            if (ivTimer == null) {
                break missingId;
            }

            id = R.id.ivViews;

            final ImageView ivViews = ViewBindings.findChildViewById(rootView, R.id.ivViews);
            if (ivViews == null) {
                break missingId;
            }

            id = R.id.llComment;

            final LinearLayout llComment = ViewBindings.findChildViewById(rootView, R.id.llComment);
            if (llComment == null) {
                break missingId;
            }

            id = R.id.llFavortite;

            final LinearLayout llFavortite = ViewBindings.findChildViewById(rootView, R.id.llFavortite);
            if (llFavortite == null) {
                break missingId;
            }

            // The root is cast between the llFavortite and llShare lookups. A root of the wrong
            // type therefore throws ClassCastException before llShare and the later children are
            // checked. id is not updated here because nothing is looked up.
            final LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.llShare;

            final LinearLayout llShare = ViewBindings.findChildViewById(rootView, R.id.llShare);
            if (llShare == null) {
                break missingId;
            }

            id = R.id.llTimer;

            final LinearLayout llTimer = ViewBindings.findChildViewById(rootView, R.id.llTimer);
            if (llTimer == null) {
                break missingId;
            }

            id = R.id.llViews;

            final LinearLayout llViews = ViewBindings.findChildViewById(rootView, R.id.llViews);
            if (llViews == null) {
                break missingId;
            }

            id = R.id.tvCommented;

            final TextView tvCommented = ViewBindings.findChildViewById(rootView, R.id.tvCommented);
            if (tvCommented == null) {
                break missingId;
            }

            id = R.id.tvTime;

            final TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvViews;

            final TextView tvViews = ViewBindings.findChildViewById(rootView, R.id.tvViews);
            if (tvViews == null) {
                break missingId;
            }

            id = R.id.ucLikeCounter;

            // A view with this id that is not an UcLikeCounter fails with ClassCastException at
            // this assignment rather than the NullPointerException below.
            final UcLikeCounter ucLikeCounter = ViewBindings.findChildViewById(rootView, R.id.ucLikeCounter);
            if (ucLikeCounter == null) {
                break missingId;
            }

            id = R.id.ucRatingCounter;

            // The last required child; reaching the constructor means all fifteen lookups
            // succeeded.
            final UcRatingCounter ucRatingCounter = ViewBindings.findChildViewById(rootView, R.id.ucRatingCounter);
            if (ucRatingCounter == null) {
                break missingId;
            }

            // This second cast repeats the one made for llRoot, which already succeeded, so it
            // cannot fail when reached.
            return new UcContentSocialBinding((LinearLayout) rootView, ivComment, ivFavorite, ivShare,
                    ivTimer, ivViews, llComment, llFavortite, llRoot, llShare, llTimer, llViews,
                    tvCommented, tvTime, tvViews, ucLikeCounter, ucRatingCounter);
        }
        // Example: if everything up to llShare is found but llTimer is not, id holds the llTimer
        // id. The message names llTimer, and llViews through ucRatingCounter are never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static UcContentSocialBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The parent supplies layout params only; attachment is left to addView below.
        final View root = inflater.inflate(R.layout.uc_content_social, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

}
