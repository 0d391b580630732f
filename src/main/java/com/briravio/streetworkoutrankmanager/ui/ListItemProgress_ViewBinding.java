/*
 * Binds a progress row's name and progress text views, its image and its isUpdatedIcon to
 * ListItemProgress fields. isUpdatedIcon is fetched as a plain View, with no type check. Each
 * lookup throws if the id is missing, and unbind leaves the fields in place.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemProgress_ViewBinding implements Unbinder {
  public ListItemProgress_ViewBinding(ListItemProgress target, View source) {
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.isUpdatedIcon = Utils.findRequiredView(source, R.id.isUpdatedIcon, "field 'isUpdatedIcon'");
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
