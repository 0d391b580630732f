/*
 * Wires ActivityPhotoUpload's crop view and description text to fields. It also connects the
 * rotate, done and load-image buttons to their handlers through DebouncedClickListener. The rotate
 * and done buttons are stored both as activity fields and as listener anchors here. The load-image
 * button has no activity field and is kept only for unbind. unbind clears the four activity
 * fields, then detaches all three listeners, and it throws if called a second time.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canhub.cropper.CropImageView;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.DebouncedClickListener;
import bindingsupport.ViewFinder;

public class ActivityPhotoUpload_ViewBinding implements Unbinder {
  private ActivityPhotoUpload target;

  /**
   * These anchors let unbind detach listeners without relying on the activity's fields, which are
   * cleared first.
   */
  private View bRotateView;

  private View bDoneView;

  private View bLoadImageView;

  public ActivityPhotoUpload_ViewBinding(final ActivityPhotoUpload target, View source) {
    this.target = target;

    View view;
    target.ivCropImage = ViewFinder.findRequiredViewAsType(source, R.id.ivCropImage, "field 'ivCropImage'", CropImageView.class);
    target.tvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.bRotate, "field 'bRotate' and method 'onRotateClick'");
    target.bRotate = ViewFinder.castView(view, R.id.bRotate, "field 'bRotate'", ImageButton.class);
    bRotateView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bDone, "field 'bDone' and method 'onDoneClick'");
    target.bDone = ViewFinder.castView(view, R.id.bDone, "field 'bDone'", ImageButton.class);
    bDoneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClick();
      }
    });
    // Only the click is bound for this button; the activity holds no reference to it.
    view = ViewFinder.findRequiredView(source, R.id.bLoadImage, "method 'onLoadImageClick'");
    bLoadImageView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoadImageClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityPhotoUpload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.ivCropImage = null;
    target.tvDesc = null;
    target.bRotate = null;
    target.bDone = null;

    bRotateView.setOnClickListener(null);
    bRotateView = null;
    bDoneView.setOnClickListener(null);
    bDoneView = null;
    bLoadImageView.setOnClickListener(null);
    bLoadImageView = null;
  }
}
