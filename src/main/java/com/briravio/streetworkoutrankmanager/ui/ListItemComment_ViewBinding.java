/*
 * Binds the views of a comment row to a ListItemComment and routes its clicks. The user name and
 * the avatar image both call onClickUser, the reply button calls replyClick, and a tap anywhere
 * else on the row calls onClick. Each listener is a DebouncingOnClickListener, which ignores a
 * further click arriving right after one it has just handled. Any required lookup throws if the
 * layout lacks the id or holds another view type.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLikeCounter;
import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public class ListItemComment_ViewBinding implements Unbinder {
  private View viewTvUser;
  private View viewIvImage;
  private View viewBReply;
  private View viewSource;

  public ListItemComment_ViewBinding(final ListItemComment target, View source) {
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", EmojiconTextView.class);
    // One lookup serves both the field and its listener, so the description names both uses for
    // the error message.
    View view = Utils.findRequiredView(source, R.id.tvUser, "field 'tvUser' and method 'onClickUser'");
    target.tvUser = Utils.castView(view, R.id.tvUser, "field 'tvUser'", TextView.class);
    viewTvUser = view;
    viewTvUser.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser();
      }
    });
    View imageView = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onClickUser'");
    target.ivImage = Utils.castView(imageView, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewIvImage = imageView;
    viewIvImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUser();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ucLikeCounter = Utils.findRequiredViewAsType(source, R.id.ucLike, "field 'ucLikeCounter'", UcLikeCounter.class);
    // bReply is not stored on the target; only its listener is needed.
    viewBReply = Utils.findRequiredView(source, R.id.bReply, "method 'replyClick'");
    viewBReply.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.replyClick();
      }
    });
    viewSource = source;
    // The row's root view gets its own listener, so taps outside the other clickable views reach
    // onClick.
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
