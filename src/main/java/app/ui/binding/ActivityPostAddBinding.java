/*
 * Holds typed references to the nine views of the activity_post_add layout that callers need, such
 * as the attach buttons, the emoji text input and the attachments strip. inflate creates the view
 * tree and always finishes by passing its root to bind, and bind can also be called on a root that
 * was inflated elsewhere. bind looks the views up by id in a fixed order. It builds the immutable
 * holder only when every view is found, and otherwise throws naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

public final class ActivityPostAddBinding {
  /**
   * This is the same view that was passed to bind, cast to LinearLayout, and it is handed out only
   * through getRoot.
   */
  private final LinearLayout rootView;

  public final ImageButton emoticonsButton;

  public final ImageButton photoButton;

  public final ImageButton videoButton;

  public final EmojiconEditText textInput;

  public final HorizontalScrollView attachmentsScroll;

  public final LinearLayout attachButtonsLayout;

  public final LinearLayout attachmentsLayout;

  public final RelativeLayout containerLayout;

  public final View separatorView;

  private ActivityPostAddBinding(LinearLayout rootView, ImageButton emoticonsButton,
      ImageButton photoButton, ImageButton videoButton, EmojiconEditText textInput,
      HorizontalScrollView attachmentsScroll, LinearLayout attachButtonsLayout,
      LinearLayout attachmentsLayout, RelativeLayout containerLayout, View separatorView) {
    this.rootView = rootView;
    this.emoticonsButton = emoticonsButton;
    this.photoButton = photoButton;
    this.videoButton = videoButton;
    this.textInput = textInput;
    this.attachmentsScroll = attachmentsScroll;
    this.attachButtonsLayout = attachButtonsLayout;
    this.attachmentsLayout = attachmentsLayout;
    this.containerLayout = containerLayout;
    this.separatorView = separatorView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parent, so the root gets no layout params from one and is never attached to
   * anything.
   */
  public static ActivityPostAddBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPostAddBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the new layout root rather than parent,
    // while a non-null parent still supplies its layout params; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_post_add, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPostAddBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id naming the
    // first view not found; for example, if bPhoto and bVideo are both absent, the error names
    // bPhoto.
    missingId: {
      id = R.id.bEmoticons;
      ImageButton emoticonsButton = ViewBindings.findChildViewById(rootView, R.id.bEmoticons);
      if (emoticonsButton == null) {
        break missingId;
      }

      id = R.id.bPhoto;
      ImageButton photoButton = ViewBindings.findChildViewById(rootView, R.id.bPhoto);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.bVideo;
      ImageButton videoButton = ViewBindings.findChildViewById(rootView, R.id.bVideo);
      if (videoButton == null) {
        break missingId;
      }

      id = R.id.etText;
      EmojiconEditText textInput = ViewBindings.findChildViewById(rootView, R.id.etText);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.hsAttachments;
      HorizontalScrollView attachmentsScroll = ViewBindings.findChildViewById(rootView, R.id.hsAttachments);
      if (attachmentsScroll == null) {
        break missingId;
      }

      id = R.id.llAttachButtons;
      LinearLayout attachButtonsLayout = ViewBindings.findChildViewById(rootView, R.id.llAttachButtons);
      if (attachButtonsLayout == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, R.id.llAttachments);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.id.llContainer;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.llContainer);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View separatorView = ViewBindings.findChildViewById(rootView, R.id.vSeparator);
      if (separatorView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast runs only after all nine lookups succeed.
      return new ActivityPostAddBinding((LinearLayout) rootView, emoticonsButton, photoButton,
          videoButton, textInput, attachmentsScroll, attachButtonsLayout, attachmentsLayout,
          containerLayout, separatorView);
    }
    // getResourceName returns the readable package:type/entry name, so the message shows the id's
    // name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
