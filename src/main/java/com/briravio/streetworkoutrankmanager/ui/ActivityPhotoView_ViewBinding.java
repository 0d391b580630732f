/*
 * Looks up ActivityPhotoView's image view and loader from the source view into the activity's
 * fields, and clears both on unbind. unbind is meant for one call only, since the stored target is
 * null after it.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.ViewFinder;

public class ActivityPhotoView_ViewBinding implements Unbinder {
  private ActivityPhotoView target;

  public ActivityPhotoView_ViewBinding(ActivityPhotoView target, View source) {
    this.target = target;
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
  }

  @Override
  public void unbind() {
    ActivityPhotoView target = this.target;
    this.target = null;
    target.ivImage = null;
    target.loader = null;
  }
}
