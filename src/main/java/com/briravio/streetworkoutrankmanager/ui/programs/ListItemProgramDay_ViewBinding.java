/*
 * Looks up the title, image, subtitle and more-button views of a ListItemProgramDay by id and
 * stores them on its fields. Each lookup throws if the view is missing or has another type. No
 * listeners are attached and no references are kept, so unbind has nothing to release.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemProgramDay_ViewBinding implements Unbinder {
  public ListItemProgramDay_ViewBinding(ListItemProgramDay target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.bMore = Utils.findRequiredViewAsType(source, R.id.bMore, "field 'bMore'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
