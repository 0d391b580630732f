/*
 * Gives typed access to every view of one listitem_feed card. inflate builds the card and passes
 * its root to bind. bind casts the root to CardView and then checks the required children one at a
 * time in a fixed order: icon, image and play images, ribbon, profile image, content and header
 * areas, message, time, user, workout, social control and separator. The first child that is
 * absent stops binding with a NullPointerException that names its id. Callers then fill the card
 * through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.nau.streetworkoutrankmanager.R;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

public final class FeedItemBinding {
  @NonNull
  private final CardView root;

  /**
   * This is the same object as root, exposed publicly; bind sets both from the one root view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView feedIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView proRibbon;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final RelativeLayout media;

  @NonNull
  public final EmojiconTextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView workoutName;

  @NonNull
  public final UcContentSocial contentSocial;

  @NonNull
  public final View separator;

  private FeedItemBinding(@NonNull CardView root, @NonNull CardView cardView,
      @NonNull ImageView feedIcon, @NonNull ImageView image, @NonNull ImageView play,
      @NonNull ImageView proRibbon, @NonNull ImageView profileImage, @NonNull LinearLayout content,
      @NonNull RelativeLayout header, @NonNull RelativeLayout imageContainer,
      @NonNull RelativeLayout media, @NonNull EmojiconTextView message, @NonNull TextView time,
      @NonNull TextView userName, @NonNull TextView workoutName,
      @NonNull UcContentSocial contentSocial, @NonNull View separator) {
    this.root = root;
    this.cardView = cardView;
    this.feedIcon = feedIcon;
    this.image = image;
    this.play = play;
    this.proRibbon = proRibbon;
    this.profileImage = profileImage;
    this.content = content;
    this.header = header;
    this.imageContainer = imageContainer;
    this.media = media;
    this.message = message;
    this.time = time;
    this.userName = userName;
    this.workoutName = workoutName;
    this.contentSocial = contentSocial;
    this.separator = separator;
  }

  @NonNull
  public static FeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The listitem_feed layout is inflated detached so the parent only supplies layout params. The
    // view is added to the parent here only when attachToParent is true, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.listitem_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedItemBinding bind(@NonNull View rootView) {
    int id;
    // The label gives a single exit for every failed lookup: each break lands after the return,
    // where the id of the first missing view is reported.
    missingId: {
      // No lookup is made for the card itself, because the root is the card. If the root is not a
      // CardView, the cast throws ClassCastException before any child is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.ivFeedIcon;
      ImageView feedIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedIcon == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.ivProRibbon;
      ImageView proRibbon = ViewBindings.findChildViewById(rootView, id);
      if (proRibbon == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rlImage;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.rlMedia;
      RelativeLayout media = ViewBindings.findChildViewById(rootView, id);
      if (media == null) {
        break missingId;
      }

      id = R.id.tvMesage;
      // findChildViewById is generic, so the view is cast to EmojiconTextView at this assignment.
      // A view of another type under tvMesage would throw ClassCastException, not the
      // NullPointerException below.
      EmojiconTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tvWorkoutName;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      id = R.id.ucContentSocial;
      // The social control is a custom view type, bound the same way as the platform widgets; only
      // its presence under ucContentSocial is checked.
      UcContentSocial contentSocial = ViewBindings.findChildViewById(rootView, id);
      if (contentSocial == null) {
        break missingId;
      }

      id = R.id.vSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // All fourteen child lookups succeeded at this point. The root is passed twice, once as root
      // and once as cardView.
      return new FeedItemBinding((CardView) rootView, cardView, feedIcon, image, play, proRibbon,
          profileImage, content, header, imageContainer, media, message, time, userName,
          workoutName, contentSocial, separator);
    }
    // id still holds the value set just before the failing lookup. For example, if ivPlay is
    // absent, feedIcon and image resolve, and the message then names ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
