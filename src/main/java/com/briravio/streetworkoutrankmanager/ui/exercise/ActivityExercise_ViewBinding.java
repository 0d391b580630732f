/*
 * Connects an ActivityExercise to its layout. A scroll container, a thumbnail strip, a value
 * entry, description and name texts, a progress bar, two loaders, a toolbar and three buttons are
 * stored in the target's fields. Only bSelect and bReadMore get click listeners, which forward to
 * selectExercise and readMoreClick; bSendVideo is bound as a field only.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindings.DebouncedClickListener;
import bindings.ViewFinder;

public class ActivityExercise_ViewBinding implements Unbinder {
  private View readMoreButtonView;

  private View selectButtonView;

  public ActivityExercise_ViewBinding(final ActivityExercise target, View source) {
    View view;
    target.svMain = ViewFinder.findViewAsType(source, R.id.svMain, "field 'svMain'", NestedScrollView.class);
    target.llThumbnails = ViewFinder.findViewAsType(source, R.id.llThumbnails, "field 'llThumbnails'", LinearLayout.class);
    // Field name and resource id differ here: tvValueTitle is filled from R.id.tvName. bSendVideo
    // (R.id.b_send_to_verify) and mProgressBar (R.id.progressBar1) work the same way. When editing
    // the layout, match the ids used here, not the field names.
    target.tvValueTitle = ViewFinder.findViewAsType(source, R.id.tvName, "field 'tvValueTitle'", TextView.class);
    target.etValue = ViewFinder.findViewAsType(source, R.id.etValue, "field 'etValue'", EditText.class);
    target.tvUnit = ViewFinder.findViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.bSendVideo = ViewFinder.findViewAsType(source, R.id.b_send_to_verify, "field 'bSendVideo'", Button.class);
    target.tvDesc = ViewFinder.findViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.tvExerciseName = ViewFinder.findViewAsType(source, R.id.tvExerciseName, "field 'tvExerciseName'", TextView.class);
    target.mProgressBar = ViewFinder.findViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", ProgressBar.class);
    target.loader = ViewFinder.findViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.loader2 = ViewFinder.findViewAsType(source, R.id.loader2, "field 'loader2'", UcLoader.class);
    // No widget type is passed for llCurValue, so the field gets the view as a plain View.
    target.llCurValue = ViewFinder.findView(source, R.id.llCurValue, "field 'llCurValue'");
    view = ViewFinder.findView(source, R.id.bSelect, "field 'bSelect' and method 'selectExercise'");
    target.bSelect = ViewFinder.castView(view, R.id.bSelect, "field 'bSelect'", Button.class);
    selectButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectExercise();
      }
    });
    target.toolbar = ViewFinder.findViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reassigning the shared local view to bReadMore does not affect bSelect, because bSelect's
    // listener was set before the reassignment; each listener calls only its own target method.
    view = ViewFinder.findView(source, R.id.bReadMore, "field 'bReadMore' and method 'readMoreClick'");
    target.bReadMore = ViewFinder.castView(view, R.id.bReadMore, "field 'bReadMore'", Button.class);
    readMoreButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.readMoreClick();
      }
    });
    target.hsvThumb = ViewFinder.findViewAsType(source, R.id.hsvThumb, "field 'hsvThumb'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
  }
}
