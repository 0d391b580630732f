/*
 * Copies the views of one norm row layout onto the fields of a ListItemWorkoutNorm, with no click
 * handling. The image, name, count and rest views are required, so ButterKnife throws if the
 * layout lacks one of them.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemWorkoutNorm_ViewBinding implements Unbinder {

  public ListItemWorkoutNorm_ViewBinding(ListItemWorkoutNorm target, View source) {
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tvRest, "field 'tvRest'", TextView.class);
    // From here on the lookups are optional: a layout without these unit and load ids leaves the
    // fields null, so code reading them has to allow for null.
    target.tvUnit = Utils.findOptionalViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.llLoad = Utils.findOptionalViewAsType(source, R.id.llLoad, "field 'llLoad'", LinearLayout.class);
    target.tvXSeparator = Utils.findOptionalViewAsType(source, R.id.tvXSeparator, "field 'tvXSeparator'", TextView.class);
    target.tvLoadValue = Utils.findOptionalViewAsType(source, R.id.tvLoadValue, "field 'tvLoadValue'", TextView.class);
    target.tvLoadUnit = Utils.findOptionalViewAsType(source, R.id.tvLoadUnit, "field 'tvLoadUnit'", TextView.class);
  }

  /**
   * Nothing to undo, because the constructor attaches no listeners and keeps no reference to the
   * target.
   */
  @Override
  public void unbind() {
  }

}
