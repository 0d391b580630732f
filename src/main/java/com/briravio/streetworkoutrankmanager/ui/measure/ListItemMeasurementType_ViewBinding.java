/*
 * Binds one measurement-type row's views into the target's fields: an image, a title, current and
 * previous value texts and a more button. Each lookup throws an exception naming the field when
 * the id is missing or the view has a different type. unbind does nothing, so the target keeps
 * every reference.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemMeasurementType_ViewBinding implements Unbinder {
  /**
   * source is the row's inflated view; all five ids must be present in it, or construction fails
   * at the first one missing.
   */
  public ListItemMeasurementType_ViewBinding(ListItemMeasurementType target, View source) {
    target.ivImage =
        Utils.findRequiredViewAsType(
            source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle =
        Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCurrentValue =
        Utils.findRequiredViewAsType(
            source, R.id.tvCurrentValue, "field 'tvCurrentValue'", TextView.class);
    target.tvPrevValues =
        Utils.findRequiredViewAsType(
            source, R.id.tvPrevValues, "field 'tvPrevValues'", TextView.class);
    target.bMore =
        Utils.findRequiredViewAsType(source, R.id.bMore, "field 'bMore'", ImageButton.class);
  }

  @Override
  public void unbind() {}
}
