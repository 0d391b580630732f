/*
 * Binds the five view fields of ListItemWorkoutSet from the row layout and routes clicks on the
 * rounds label, the set menu icon and the add button to its handlers. Each clickable view is kept
 * in a field so unbind can detach its listener later.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemWorkoutSet_ViewBinding implements Unbinder {
  private ListItemWorkoutSet target;

  private View tvRoundsView;
  private View ivSetMenuView;
  private View bAddExerciseView;

  public ListItemWorkoutSet_ViewBinding(ListItemWorkoutSet target, View source) {
    this.target = target;
    target.tvSetTitle = Utils.findRequiredViewAsType(source, R.id.tvSetTitle, "field 'tvSetTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvRounds, "field 'tvRounds' and method 'changeRoundsCount'");
    target.tvRounds = Utils.castView(view, R.id.tvRounds, "field 'tvRounds'", TextView.class);
    tvRoundsView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so a
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.changeRoundsCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSetMenu, "field 'ivSetMenu' and method 'ivSetMenuClick'");
    target.ivSetMenu = Utils.castView(view, R.id.ivSetMenu, "field 'ivSetMenu'", ImageView.class);
    ivSetMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivSetMenuClick();
      }
    });
    target.llNorms = Utils.findRequiredViewAsType(source, R.id.llNorms, "field 'llNorms'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bAddExercise, "field 'bAddExercise' and method 'addExcercise'");
    target.bAddExercise = Utils.castView(view, R.id.bAddExercise, "field 'bAddExercise'", Button.class);
    bAddExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, matching the handler's View parameter.
        target.addExcercise(clicked);
      }
    });
  }

  /**
   * May run only once: target doubles as the marker that bindings are live, so a second call
   * throws. It nulls the holder's view fields and detaches the three click listeners, after which
   * those views no longer call into the holder.
   */
  @Override
  public void unbind() {
    ListItemWorkoutSet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSetTitle = null;
    target.tvRounds = null;
    target.ivSetMenu = null;
    target.llNorms = null;
    target.bAddExercise = null;

    tvRoundsView.setOnClickListener(null);
    tvRoundsView = null;
    ivSetMenuView.setOnClickListener(null);
    ivSetMenuView = null;
    bAddExerciseView.setOnClickListener(null);
    bAddExerciseView = null;
  }

}
