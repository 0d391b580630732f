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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.nau.streetworkoutrankmanager.R;

/**
 * A ViewBinding implementation for R.layout.activity_program_started.
 */
public final class ProgramStartedBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button bContinue;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final NestedScrollView nsMain;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTellFriends;

  @NonNull
  public final UcContentSocial ucContentSocial;

  /**
   * Three TextView parameters are positional. Swapping tvHeader and tvName in the call in bind
   * compiles but crosses the two fields.
   */
  private ProgramStartedBinding(@NonNull LinearLayout rootView, @NonNull Button bContinue,
      @NonNull ImageView ivImage, @NonNull NestedScrollView nsMain, @NonNull TextView tvHeader,
      @NonNull TextView tvName, @NonNull TextView tvTellFriends,
      @NonNull UcContentSocial ucContentSocial) {
    this.root = rootView;
    this.bContinue = bContinue;
    this.ivImage = ivImage;
    this.nsMain = nsMain;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
    this.tvTellFriends = tvTellFriends;
    this.ucContentSocial = ucContentSocial;
  }

  /**
   * Looks up seven required children and reports only the first missing one, in the order checked
   * below. For example, bContinue is named before ucContentSocial when both are absent.
   */
  public static ProgramStartedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.bContinue;
      Button bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.nsMain;
      NestedScrollView nsMain = ViewBindings.findChildViewById(rootView, id);
      if (nsMain == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTellFriends;
      TextView tvTellFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvTellFriends == null) {
        break missingId;
      }

      id = R.id.ucContentSocial;
      // The declared type makes this a UcContentSocial. A view with this id but of another class
      // throws ClassCastException here.
      UcContentSocial ucContentSocial = ViewBindings.findChildViewById(rootView, id);
      if (ucContentSocial == null) {
        break missingId;
      }

      // Requires a LinearLayout root. Any other root type throws ClassCastException, even after
      // every child was found.
      return new ProgramStartedBinding((LinearLayout) rootView, bContinue, ivImage, nsMain,
          tvHeader, tvName, tvTellFriends, ucContentSocial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.activity_program_started and binds it.
   * @param inflater The inflater used to inflate the layout
   * @param parent Supplies the layout params of the root view, and is its parent if
   *     <code>attachToParent</code> is true
   * @param attachToParent Whether the inflated view is added to <code>parent</code>
   */
  @NonNull
  public static ProgramStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params unless attachToParent is true. In that case
    // parent must be non-null for the addView call below.
    View view = inflater.inflate(R.layout.activity_program_started, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ProgramStartedBinding.bind(view);
  }

  /**
   * Inflates R.layout.activity_program_started without a parent and binds it.
   * @param inflater The inflater used to inflate the layout
   */
  @NonNull
  public static ProgramStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
