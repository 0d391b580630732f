/*
 * Binds an ActivityCalendarDays' toolbar, view pager, tab layout and add-event title by id. It
 * also finds four buttons and wires each one's DebouncedClickListener to its own handler on the
 * target: workout, measure, nutrition and note. The buttons are kept in fields so that unbind can
 * remove their listeners later. unbind sets target to null first, so a second call has no effect.
 */
package com.briravio.streetworkoutrankmanager.ui.schedule;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.RecyclerTabLayout;
import com.nau.streetworkoutrankmanager.R;

import viewbinding.DebouncedClickListener;
import viewbinding.ViewFinder;

public class ActivityCalendarDays_ViewBinding implements Unbinder {
  /**
   * Button references are held only so that unbind can detach their listeners.
   */
  private View workoutButton;
  private View measureButton;
  private View nutritionButton;
  private View noteButton;

  private ActivityCalendarDays target;

  public ActivityCalendarDays_ViewBinding(ActivityCalendarDays target, View source) {
    this.target = target;
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = ViewFinder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", RecyclerTabLayout.class);
    target.tvAddEventTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvAddEventTitle, "field 'tvAddEventTitle'", TextView.class);
    workoutButton = ViewFinder.findRequiredView(source, R.id.bWorkout, "method 'bWorkoutClick'");
    // Clicks reach target.bWorkoutClick through doClick, not onClick directly; the other three
    // buttons are wired the same way.
    workoutButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.bWorkoutClick();
      }
    });
    measureButton = ViewFinder.findRequiredView(source, R.id.bMeasure, "method 'bMeasureClick'");
    measureButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.bMeasureClick();
      }
    });
    nutritionButton = ViewFinder.findRequiredView(source, R.id.bNutrition, "method 'bNutritionClick'");
    nutritionButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.bNutritionClick();
      }
    });
    noteButton = ViewFinder.findRequiredView(source, R.id.bNote, "method 'bNoteClick'");
    noteButton.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View v) {
        target.bNoteClick();
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCalendarDays target = this.target;
    if (target == null) return;
    this.target = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvAddEventTitle = null;
    workoutButton.setOnClickListener(null);
    workoutButton = null;
    measureButton.setOnClickListener(null);
    measureButton = null;
    nutritionButton.setOnClickListener(null);
    nutritionButton = null;
    noteButton.setOnClickListener(null);
    noteButton = null;
  }
}
