/*
 * Connects an ActivityExerciseEditor to the views under a given root. Each view is fetched by
 * resource id, cast to its widget type and stored in the matching field of the target. Two buttons
 * also get click listeners that call back into the target. All of this happens in the constructor,
 * so the target's fields can only be used after it has run.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivityExerciseEditor_ViewBinding implements Unbinder {
  private View createButtonView;

  private View addImageButtonView;

  /**
   * Binding follows source order. The local view variable is reused for both buttons that need a
   * field and a listener, so each listener is set on the view fetched just before it.
   */
  public ActivityExerciseEditor_ViewBinding(final ActivityExerciseEditor target, View source) {
    View view;
    view = ViewFinder.findView(source, R.id.bCreate, "field 'bCreate' and method 'save'");
    target.bCreate = ViewFinder.castView(view, R.id.bCreate, "field 'bCreate'", Button.class);
    createButtonView = view;
    // A click on bCreate reaches target.save() through the listener's doClick. The listener holds
    // the final target reference, so the activity stays reachable from the button while the
    // listener is set.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save();
      }
    });
    target.etName = ViewFinder.findViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etDescription = ViewFinder.findViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
    target.tvQuantity = ViewFinder.findViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.rbReps = ViewFinder.findViewAsType(source, R.id.rbReps, "field 'rbReps'", RadioButton.class);
    target.rbTime = ViewFinder.findViewAsType(source, R.id.rbTime, "field 'rbTime'", RadioButton.class);
    target.rbDistance = ViewFinder.findViewAsType(source, R.id.rbDistance, "field 'rbDistance'", RadioButton.class);
    target.hsvThumb = ViewFinder.findViewAsType(source, R.id.hsvThumb, "field 'hsvThumb'", HorizontalScrollView.class);
    target.llThumbnails = ViewFinder.findViewAsType(source, R.id.llThumbnails, "field 'llThumbnails'", LinearLayout.class);
    // bAddImage goes through the same fetch, cast, store and listen steps as bCreate, and its
    // clicks go to onAddImageClick.
    view = ViewFinder.findView(source, R.id.bAddImage, "field 'bAddImage' and method 'onAddImageClick'");
    target.bAddImage = ViewFinder.castView(view, R.id.bAddImage, "field 'bAddImage'", ImageButton.class);
    addImageButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddImageClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
