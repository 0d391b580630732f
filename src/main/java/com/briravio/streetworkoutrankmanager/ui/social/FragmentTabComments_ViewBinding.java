/*
 * Finds the comment-posting control and the comment list inside the given root view and assigns
 * them to FragmentTabComments. unbind does nothing, so those references stay set.
 */
package com.briravio.streetworkoutrankmanager.ui.social;

import android.view.View;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class FragmentTabComments_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public FragmentTabComments_ViewBinding(FragmentTabComments target, View source) {
    target.ucCommentPost = ViewFinder.findRequiredViewAsType(source, R.id.ucCommentPost, "field 'ucCommentPost'", UcCommentPost.class);
    target.ucCommentList = ViewFinder.findRequiredViewAsType(source, R.id.ucCommentList, "field 'ucCommentList'", UcCommentList.class);
  }
}
