/*
 * Looks up ActivitySelectUser's toolbar, list view and loader from the source view and stores them
 * in the activity's fields during construction. unbind does nothing, so these fields keep their
 * views after unbinding.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.ViewFinder;

public class ActivitySelectUser_ViewBinding implements Unbinder {
  /**
   * Each lookup is required, so a missing id fails during construction.
   */
  public ActivitySelectUser_ViewBinding(ActivitySelectUser target, View source) {
    target.toolbar = ViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = ViewFinder.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
  }

  @Override
  public void unbind() {
  }
}
