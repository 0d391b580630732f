/*
 * Looks up the views of a ListItemWorkout row and assigns them to its fields. tvAuthor is optional
 * and stays null when the layout lacks it, while every other view makes ButterKnife throw if it is
 * missing.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemWorkout_ViewBinding implements Unbinder {
  public ListItemWorkout_ViewBinding(ListItemWorkout target, View source) {
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findOptionalViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.ivTemp, "field 'ivTemp'", ImageView.class);
    target.ivProRibbon = Utils.findRequiredViewAsType(source, R.id.ivProRibbon, "field 'ivProRibbon'", ImageView.class);
    target.ivDifficulty = Utils.findRequiredViewAsType(source, R.id.ivDifficulty, "field 'ivDifficulty'", ImageView.class);
  }

  /**
   * Empty, since nothing was attached that would need detaching.
   */
  @Override
  public void unbind() {
  }

}
