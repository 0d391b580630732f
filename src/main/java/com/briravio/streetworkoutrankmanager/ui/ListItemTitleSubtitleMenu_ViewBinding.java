/*
 * Binds a title/subtitle row with an image and a "more" ImageButton to ListItemTitleSubtitleMenu
 * fields. Only references are stored; no click listener is attached to bMore here. Each lookup
 * throws if the id is missing or the view type differs.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemTitleSubtitleMenu_ViewBinding implements Unbinder {
  public ListItemTitleSubtitleMenu_ViewBinding(ListItemTitleSubtitleMenu target, View source) {
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
    target.bMore = Utils.findRequiredViewAsType(source, R.id.bMore, "field 'bMore'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
