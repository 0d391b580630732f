/*
 * Binds the image, title and subtitle views of a row to ListItemTitleSubtitle fields. Each lookup
 * throws if the id is missing or the view has a different type, and unbind leaves the fields set.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemTitleSubtitle_ViewBinding implements Unbinder {
  public ListItemTitleSubtitle_ViewBinding(ListItemTitleSubtitle target, View source) {
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
