/*
 * Binds the title and image views of the user rows that the friends list adapter builds, throwing
 * if either id is missing or has another type.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemUserName_ViewBinding implements Unbinder {
  public ListItemUserName_ViewBinding(ListItemUserName target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
