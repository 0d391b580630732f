/*
 * Connects the audio options layout to an ActivityAudioOptions instance: the constructor looks up
 * each view by id under the given root, stores it in the target's fields, and attaches click
 * listeners that forward to the target's handlers. The three option rows share one handler that
 * receives the tapped view, while the done button calls a handler with no argument. The views that
 * got a listener are also kept in this object so unbind can detach them, which means the
 * constructor must have completed before unbind is called.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ActivityAudioOptions_ViewBinding implements Unbinder {
  /**
   * Views that carry a listener set by the constructor, held only so unbind can clear them; the
   * target's own fields stay assigned after unbind.
   */
  private View llFullView;
  private View llBeepsOnlyView;
  private View llOffView;
  private View bDoneView;

  public ActivityAudioOptions_ViewBinding(final ActivityAudioOptions target, View source) {
    View view;
    // The full, beeps-only and off rows all route to soundOptionClick with the tapped view as its
    // argument, so the target has to tell the rows apart from that view alone.
    view = ViewFinder.findRequiredView(source, R.id.llFull, "field 'llFull' and method 'soundOptionClick'");
    target.llFull = ViewFinder.castView(view, R.id.llFull, "field 'llFull'", LinearLayout.class);
    llFullView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.soundOptionClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.llBeepsOnly, "field 'llBeepsOnly' and method 'soundOptionClick'");
    target.llBeepsOnly = ViewFinder.castView(view, R.id.llBeepsOnly, "field 'llBeepsOnly'", LinearLayout.class);
    llBeepsOnlyView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.soundOptionClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.llOff, "field 'llOff' and method 'soundOptionClick'");
    target.llOff = ViewFinder.castView(view, R.id.llOff, "field 'llOff'", LinearLayout.class);
    llOffView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.soundOptionClick(v);
      }
    });
    // Text and image views are only looked up and assigned; they get no listener, so unbind has
    // nothing to undo for them.
    target.tvFull = ViewFinder.findRequiredViewAsType(source, R.id.tvFull, "field 'tvFull'", TextView.class);
    target.tvBeepsOnly = ViewFinder.findRequiredViewAsType(source, R.id.tvBeepsOnly, "field 'tvBeepsOnly'", TextView.class);
    target.tvOff = ViewFinder.findRequiredViewAsType(source, R.id.tvOff, "field 'tvOff'", TextView.class);
    target.ivFull = ViewFinder.findRequiredViewAsType(source, R.id.ivFull, "field 'ivFull'", ImageView.class);
    target.ivBeepsOnly = ViewFinder.findRequiredViewAsType(source, R.id.ivBeepsOnly, "field 'ivBeepsOnly'", ImageView.class);
    target.ivOff = ViewFinder.findRequiredViewAsType(source, R.id.ivOff, "field 'ivOff'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.bDone, "field 'bDone' and method 'doneClick'");
    target.bDone = ViewFinder.castView(view, R.id.bDone, "field 'bDone'", Button.class);
    bDoneView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.doneClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Detaches each listener and drops the reference; a second call would dereference the nulled
    // fields, so unbind must run at most once.
    llFullView.setOnClickListener(null);
    llFullView = null;
    llBeepsOnlyView.setOnClickListener(null);
    llBeepsOnlyView = null;
    llOffView.setOnClickListener(null);
    llOffView = null;
    bDoneView.setOnClickListener(null);
    bDoneView = null;
  }
}
