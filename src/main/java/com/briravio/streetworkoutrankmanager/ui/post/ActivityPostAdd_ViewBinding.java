/*
 * Binds the post-composing activity. The constructor assigns onto target the container, the
 * emoji-capable text field, the emoticon button, and the attachment row with its horizontal scroll
 * view. It then attaches click listeners to the bPhoto and bVideo views, which call
 * target.onLoadImageClick and target.onLoadVideoClick. Those two buttons are never stored on
 * target; this object keeps them in its own fields.
 */
package com.briravio.streetworkoutrankmanager.ui.post;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ActivityPostAdd_ViewBinding implements Unbinder {
  private View bPhotoView;

  private View bVideoView;

  @Override
  @CallSuper
  public void unbind() {

  }

  public ActivityPostAdd_ViewBinding(final ActivityPostAdd target, View source) {

    target.llContainer = ViewFinder.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", RelativeLayout.class);
    target.etText = ViewFinder.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EmojiconEditText.class);
    target.bEmoticons = ViewFinder.findRequiredViewAsType(source, R.id.bEmoticons, "field 'bEmoticons'", ImageButton.class);
    target.llAttachments = ViewFinder.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
    target.hsAttachments = ViewFinder.findRequiredViewAsType(source, R.id.hsAttachments, "field 'hsAttachments'", HorizontalScrollView.class);
    View view;
    // The description names only the method, as bPhoto has no field on target. The listener
    // reaches target through the final parameter it captures.
    view = ViewFinder.findRequiredView(source, R.id.bPhoto, "method 'onLoadImageClick'");
    bPhotoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoadImageClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bVideo, "method 'onLoadVideoClick'");
    bVideoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onLoadVideoClick();
      }
    });
  }
}
