/*
 * Holds typed references to the views of the activity_audio_options layout: a done button and
 * three rows named off, beepsOnly and full, each made of a LinearLayout, an ImageView and a
 * TextView. Callers get an instance through inflate, which builds the layout and hands the root to
 * bind, or through bind on a view that is already inflated. bind looks up every child by id and
 * builds the object only when all ten are found. Otherwise it throws, naming the first missing id.
 * The root is exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class AudioOptionsBinding {
  /**
   * Same object that was passed to bind, narrowed to LinearLayout; every public field below is a
   * descendant of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView beepsOnlyImage;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final ImageView offImage;

  @NonNull
  public final LinearLayout beepsOnlyLayout;

  @NonNull
  public final LinearLayout fullLayout;

  @NonNull
  public final LinearLayout offLayout;

  @NonNull
  public final TextView beepsOnlyText;

  @NonNull
  public final TextView fullText;

  @NonNull
  public final TextView offText;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores them.
   */
  private AudioOptionsBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton,
      @NonNull ImageView beepsOnlyImage, @NonNull ImageView fullImage, @NonNull ImageView offImage,
      @NonNull LinearLayout beepsOnlyLayout, @NonNull LinearLayout fullLayout,
      @NonNull LinearLayout offLayout, @NonNull TextView beepsOnlyText, @NonNull TextView fullText,
      @NonNull TextView offText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.beepsOnlyImage = beepsOnlyImage;
    this.fullImage = fullImage;
    this.offImage = offImage;
    this.beepsOnlyLayout = beepsOnlyLayout;
    this.fullLayout = fullLayout;
    this.offLayout = offLayout;
    this.beepsOnlyText = beepsOnlyText;
    this.fullText = fullText;
    this.offText = offText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attachment is always left false here and done by addView below, so the call returns the
    // layout root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_audio_options, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so a
    // caller passing true must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioOptionsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and reassigned before each lookup, so when a lookup
    // returns null and breaks out, id still holds the identifier that failed. For example, if
    // ivFull is absent, the break skips the remaining seven lookups and id equals R.id.ivFull when
    // the exception is built.
    int id;
    missingId: {
      id = R.id.bDone;
      // Lookups run in this fixed order and the first null ends the chain, so only one missing id
      // is reported even when several are absent. The cast throws ClassCastException if bDone
      // exists but is not a Button.
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.ivBeepsOnly;
      ImageView beepsOnlyImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (beepsOnlyImage == null) {
        break missingId;
      }

      id = R.id.ivFull;
      ImageView fullImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullImage == null) {
        break missingId;
      }

      id = R.id.ivOff;
      ImageView offImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offImage == null) {
        break missingId;
      }

      id = R.id.llBeepsOnly;
      LinearLayout beepsOnlyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (beepsOnlyLayout == null) {
        break missingId;
      }

      id = R.id.llFull;
      LinearLayout fullLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullLayout == null) {
        break missingId;
      }

      id = R.id.llOff;
      LinearLayout offLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (offLayout == null) {
        break missingId;
      }

      id = R.id.tvBeepsOnly;
      TextView beepsOnlyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beepsOnlyText == null) {
        break missingId;
      }

      id = R.id.tvFull;
      TextView fullText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fullText == null) {
        break missingId;
      }

      id = R.id.tvOff;
      TextView offText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (offText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast of rootView throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new AudioOptionsBinding((LinearLayout) rootView, doneButton, beepsOnlyImage, fullImage,
          offImage, beepsOnlyLayout, fullLayout, offLayout, beepsOnlyText, fullText, offText);
    }
    // Turns the failing numeric id into its resource name, so the message reads as package:id/name
    // rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
