/*
 * Binds ActivityAchievement's media container, loader, comment list, comment form, scroll view and
 * social bar from the source view into the activity's fields. unbind clears those fields. Every
 * lookup is required, so a layout missing any of these ids fails at bind time. A second unbind
 * throws, because the first call sets the target reference to null.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import bindingsupport.ViewFinder;

public class ActivityAchievement_ViewBinding implements Unbinder {
  private ActivityAchievement target;

  public ActivityAchievement_ViewBinding(ActivityAchievement target, View source) {
    this.target = target;

    // Fields are assigned in order, so an exception partway through leaves the earlier fields
    // already set.
    target.rlMedia = ViewFinder.findRequiredViewAsType(source, R.id.rlMedia, "field 'rlMedia'", RelativeLayout.class);
    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.ucCommentList = ViewFinder.findRequiredViewAsType(source, R.id.ucCommentList, "field 'ucCommentList'", UcCommentList.class);
    target.ucCommentPost = ViewFinder.findRequiredViewAsType(source, R.id.ucCommentPost, "field 'ucCommentPost'", UcCommentPost.class);
    target.nsMain = ViewFinder.findRequiredViewAsType(source, R.id.nsMain, "field 'nsMain'", NestedScrollView.class);
    target.ucContentSocial = ViewFinder.findRequiredViewAsType(source, R.id.ucContentSocial, "field 'ucContentSocial'", UcContentSocial.class);
  }

  @Override
  public void unbind() {
    ActivityAchievement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as spent, which is what the check above
    // tests.
    this.target = null;

    target.rlMedia = null;
    target.loader = null;
    target.ucCommentList = null;
    target.ucCommentPost = null;
    target.nsMain = null;
    target.ucContentSocial = null;
  }
}
