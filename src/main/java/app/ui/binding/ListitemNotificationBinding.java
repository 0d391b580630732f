/*
 * Binds one row of the listitem_notification layout: a RelativeLayout holding two images, a text
 * container and three emoji-capable text views. inflate passes the new row to bind, which finds
 * six children in order and throws on the first one absent. The root is kept privately, and
 * callers work through the public view fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public final class ListitemNotificationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTarget;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final EmojiconTextView tvDesc;

  @NonNull
  public final EmojiconTextView tvHead;

  @NonNull
  public final EmojiconTextView tvTime;

  private ListitemNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView ivTarget, @NonNull LinearLayout llText, @NonNull EmojiconTextView tvDesc,
      @NonNull EmojiconTextView tvHead, @NonNull EmojiconTextView tvTime) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivTarget = ivTarget;
    this.llText = llText;
    this.tvDesc = tvDesc;
    this.tvHead = tvHead;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ListitemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; with attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.listitem_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivImage, ivTarget, llText, tvDesc, tvHead, tvTime; with tvHead and tvTime both
    // absent, id ends as R.id.tvHead.
    missingId: {
      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivTarget;
      ImageView ivTarget = ViewBindings.findChildViewById(rootView, id);
      if (ivTarget == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      // The result is assigned to EmojiconTextView, so a view with this id of another class fails
      // with ClassCastException instead of the missing-view error.
      EmojiconTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvHead;
      EmojiconTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvTime;
      EmojiconTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root.
      return new ListitemNotificationBinding((RelativeLayout) rootView, ivImage, ivTarget, llText,
          tvDesc, tvHead, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
