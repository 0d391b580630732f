/*
 * Connects an ActivityExercisePhotoSelect to its layout. The crop view and two image buttons are
 * stored in the target's fields, and three views get click listeners that forward to the target's
 * rotate, done and load-image handlers.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import com.canhub.cropper.CropImageView;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivityExercisePhotoSelect_ViewBinding implements Unbinder {

  private View rotateButton;
  private View doneButton;
  private View loadImageButton;

  public ActivityExercisePhotoSelect_ViewBinding(final ActivityExercisePhotoSelect target, View view) {
    target.ivCropImage = ViewFinder.findViewAsType(view, R.id.ivCropImage, "field 'ivCropImage'", CropImageView.class);

    // Each button is fetched once as a plain View and then cast to ImageButton for the field, so
    // the listener and the field refer to the same view.
    View rotateButtonView = ViewFinder.findView(view, R.id.bRotate, "field 'bRotate' and method 'onRotateClick'");
    target.bRotate = ViewFinder.castView(rotateButtonView, R.id.bRotate, "field 'bRotate'", ImageButton.class);
    rotateButton = rotateButtonView;
    rotateButtonView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRotateClick();
      }
    });

    View doneButtonView = ViewFinder.findView(view, R.id.bDone, "field 'bDone' and method 'onDoneClick'");
    target.bDone = ViewFinder.castView(doneButtonView, R.id.bDone, "field 'bDone'", ImageButton.class);
    this.doneButton = doneButtonView;
    doneButtonView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClick();
      }
    });

    // bLoadImage only gets a listener and fills no target field. The activity reacts to its clicks
    // but holds no reference to the button; only this binding keeps the view, in loadImageButton.
    View loadImageButtonView = ViewFinder.findView(view, R.id.bLoadImage, "method 'onLoadImageClick'");
    loadImageButton = loadImageButtonView;
    loadImageButtonView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoadImageClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
