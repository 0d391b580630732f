/*
 * Binds a card-rooted list item that holds three images, a donut progress view and a plain overlay
 * view. inflate inflates the layout and passes the root to bind. bind requires each of the five
 * children and stops at the first missing one, naming it in a NullPointerException. It then casts
 * the root to CardView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nau.streetworkoutrankmanager.R;

/**
 * A view binding for the layout file listitem_attachment.xml
 */
public final class ListItemAttachmentBinding {
    private final CardView rootView;

    public final ImageView ivClose;

    public final ImageView ivImage;

    public final ImageView ivWarning;

    public final DonutProgress pbProgress;

    /**
     * Typed as a plain View, so any view class with this id satisfies the lookup.
     */
    public final View vOverlay;

    private ListItemAttachmentBinding(final CardView rootView, final ImageView ivClose,
            final ImageView ivImage, final ImageView ivWarning, final DonutProgress pbProgress,
            final View vOverlay) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.ivWarning = ivWarning;
        this.pbProgress = pbProgress;
        this.vOverlay = vOverlay;
    }

    public static ListItemAttachmentBinding bind(final View rootView) {
        // Holds the id being looked up; after a break it identifies the absent child.
        int id;
        // Each lookup records its id so that a missing view can be reported by name.
        missingId: {
            id = R.id.ivClose;

            final ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivImage;

            final ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivWarning;

            final ImageView ivWarning = ViewBindings.findChildViewById(rootView, R.id.ivWarning);
            if (ivWarning == null) {
                break missingId;
            }

            id = R.id.pbProgress;

            // A view with this id that is not a DonutProgress fails with ClassCastException at
            // this assignment.
            final DonutProgress pbProgress = ViewBindings.findChildViewById(rootView, R.id.pbProgress);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.vOverlay;

            final View vOverlay = ViewBindings.findChildViewById(rootView, R.id.vOverlay);
            if (vOverlay == null) {
                break missingId;
            }

            // The cast comes after all five lookups; a root that is not a CardView throws
            // ClassCastException.
            return new ListItemAttachmentBinding((CardView) rootView, ivClose, ivImage, ivWarning,
                    pbProgress, vOverlay);
        }
        // Example: if pbProgress is missing, id holds the pbProgress id, the message names it, and
        // vOverlay is never searched.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemAttachmentBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing the parent with attachToParent false gives the root the parent's layout params
        // without attaching it yet.
        final View root = inflater.inflate(R.layout.listitem_attachment, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

}
