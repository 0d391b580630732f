/*
 * Binds the workout playback screen to an ActivityWorkoutPlay: it assigns the container, timer,
 * reps and weight wheels and result labels, and hooks fourteen clickable views to the target's
 * handlers. Ten of those clickable views, such as back, info and finish, are looked up only to
 * receive a listener and are never stored on the target. The done button and the next arrow both
 * call next with the clicked view, so that one handler serves two controls. Each clickable view is
 * kept in a field here so unbind can detach its listener.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ActivityWorkoutPlay_ViewBinding implements Unbinder {
  /**
   * Fourteen views with click listeners, held only for unbind.
   */
  private View ivPlayPauseView;
  private View bDoneView;
  private View bSetDoneView;
  private View ivAddLoadView;
  private View ivBackView;
  private View ivInfoView;
  private View ivFinishView;
  private View ivPrevView;
  private View ivSoundView;
  private View pbNormProgressView;
  private View ivNextView;
  private View bMoreTimeView;
  private View ivListView;
  private View rlOverlayView;
  /**
   * Assignments and listener hookups follow layout order; the source root must contain every id
   * used here.
   */
  public ActivityWorkoutPlay_ViewBinding(final ActivityWorkoutPlay target, View source) {
    View view;
    target.rlContaier = ViewFinder.findRequiredViewAsType(source, R.id.rlContaier, "field 'rlContaier'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ivPlayPause, "field 'ivPlayPause' and method 'ivPlayPauseClick'");
    target.ivPlayPause = ViewFinder.castView(view, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    ivPlayPauseView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.ivPlayPauseClick(v);
      }
    });
    target.tvTimer = ViewFinder.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.rlTime = ViewFinder.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    target.llReps = ViewFinder.findRequiredViewAsType(source, R.id.llReps, "field 'llReps'", LinearLayout.class);
    // Three AbstractWheel controls are assigned with no listener attached, so this binding reports
    // no changes from them to the target.
    target.npReps = ViewFinder.findRequiredViewAsType(source, R.id.npReps, "field 'npReps'", AbstractWheel.class);
    target.npWeightMajor = ViewFinder.findRequiredViewAsType(source, R.id.npWeightMajor, "field 'npWeightMajor'", AbstractWheel.class);
    target.npWeightMinor = ViewFinder.findRequiredViewAsType(source, R.id.npWeightMinor, "field 'npWeightMinor'", AbstractWheel.class);
    // bDone and ivNext both forward to next(v), so next receives whichever of the two views was
    // tapped and can branch on it.
    view = ViewFinder.findRequiredView(source, R.id.bDone, "field 'bDone' and method 'next'");
    target.bDone = ViewFinder.castView(view, R.id.bDone, "field 'bDone'", Button.class);
    bDoneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.next(v);
      }
    });
    // nextSet takes no argument, unlike next, so the tapped view is not forwarded.
    view = ViewFinder.findRequiredView(source, R.id.bSetDone, "field 'bSetDone' and method 'nextSet'");
    target.bSetDone = ViewFinder.castView(view, R.id.bSetDone, "field 'bSetDone'", Button.class);
    bSetDoneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.nextSet();
      }
    });
    target.tvLoadUnit = ViewFinder.findRequiredViewAsType(source, R.id.tvLoadUnit, "field 'tvLoadUnit'", TextView.class);
    target.tvReps = ViewFinder.findRequiredViewAsType(source, R.id.tvReps, "field 'tvReps'", TextView.class);
    target.llWeight = ViewFinder.findRequiredViewAsType(source, R.id.llWeight, "field 'llWeight'", LinearLayout.class);
    target.tvResultTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ivAddLoad, "field 'ivAddLoad' and method 'onAddLoadClick'");
    target.ivAddLoad = ViewFinder.castView(view, R.id.ivAddLoad, "field 'ivAddLoad'", ImageView.class);
    ivAddLoadView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddLoadClick(v);
      }
    });
    // From here on, views are looked up only to attach a listener; the target has no field for
    // them, so this object's field is the only reference kept.
    view = ViewFinder.findRequiredView(source, R.id.ivBack, "method 'onBackPressed'");
    ivBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ivInfo, "method 'infoClick'");
    ivInfoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.infoClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ivFinish, "method 'finishClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.finishClick();
      }
    });
    // The previous arrow routes to a general onClick(v) handler on the target rather than to a
    // dedicated method.
    view = ViewFinder.findRequiredView(source, R.id.ivPrev, "method 'onClick'");
    ivPrevView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ivSound, "method 'ivSoundClick'");
    ivSoundView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.ivSoundClick(v);
      }
    });
    // The progress view also accepts clicks, passing itself to progressClick.
    view = ViewFinder.findRequiredView(source, R.id.pbNormProgress, "method 'progressClick'");
    pbNormProgressView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.progressClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ivNext, "method 'next'");
    ivNextView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.next(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bMoreTime, "method 'moreTimeClick'");
    bMoreTimeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.moreTimeClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ivList, "method 'ivListClick'");
    ivListView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.ivListClick(v);
      }
    });
    // The overlay container is clickable too; its clicks go to rlOverlayClick with the overlay
    // view as argument.
    view = ViewFinder.findRequiredView(source, R.id.rlOverlay, "method 'rlOverlayClick'");
    rlOverlayView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.rlOverlayClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears all fourteen listeners and references in binding order, leaving the ten unstored
    // views unreferenced by this object; a second call would hit null fields, so it must run at
    // most once.
    ivPlayPauseView.setOnClickListener(null);
    ivPlayPauseView = null;
    bDoneView.setOnClickListener(null);
    bDoneView = null;
    bSetDoneView.setOnClickListener(null);
    bSetDoneView = null;
    ivAddLoadView.setOnClickListener(null);
    ivAddLoadView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivInfoView.setOnClickListener(null);
    ivInfoView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivPrevView.setOnClickListener(null);
    ivPrevView = null;
    ivSoundView.setOnClickListener(null);
    ivSoundView = null;
    pbNormProgressView.setOnClickListener(null);
    pbNormProgressView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    bMoreTimeView.setOnClickListener(null);
    bMoreTimeView = null;
    ivListView.setOnClickListener(null);
    ivListView = null;
    rlOverlayView.setOnClickListener(null);
    rlOverlayView = null;
  }
}
