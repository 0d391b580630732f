/*
 * Assigns six views of the post screen onto target: the loader, the comment list, the comment
 * posting control, the main nested scroll view, the social content control and a feed list item.
 * Each is looked up by resource id in source and typed by its class. No listeners are set, and
 * unbind has no work to do.
 */
package com.briravio.streetworkoutrankmanager.ui.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ListItemFeed;
import com.nau.streetworkoutrankmanager.R;

import binding.ViewFinder;

public class ActivityPost_ViewBinding implements Unbinder {
  @Override
  @CallSuper
  public void unbind() {

  }

  public ActivityPost_ViewBinding(final ActivityPost target, View source) {

    target.loader = ViewFinder.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.ucCommentList = ViewFinder.findRequiredViewAsType(source, R.id.ucCommentList, "field 'ucCommentList'", UcCommentList.class);
    target.ucCommentPost = ViewFinder.findRequiredViewAsType(source, R.id.ucCommentPost, "field 'ucCommentPost'", UcCommentPost.class);
    target.nsMain = ViewFinder.findRequiredViewAsType(source, R.id.nsMain, "field 'nsMain'", NestedScrollView.class);
    target.ucContentSocial = ViewFinder.findRequiredViewAsType(source, R.id.ucContentSocial, "field 'ucContentSocial'", UcContentSocial.class);
    // The view under R.id.ucListItemFeed is expected as a ListItemFeed from the usermenu package,
    // not from this post package.
    target.ucListItemFeed = ViewFinder.findRequiredViewAsType(source, R.id.ucListItemFeed, "field 'ucListItemFeed'", ListItemFeed.class);
  }
}
