/*
 * Fills a filter row's image and name fields from its layout by resource id. unbind sets
 * this.target to null before clearing the fields, so it may run only once and a second call throws
 * IllegalStateException.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.Utils;

public class ListItemWorkoutFilter_ViewBinding implements Unbinder {
  private ListItemWorkoutFilter target;

  @UiThread
  public ListItemWorkoutFilter_ViewBinding(ListItemWorkoutFilter target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListItemWorkoutFilter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
  }
}
