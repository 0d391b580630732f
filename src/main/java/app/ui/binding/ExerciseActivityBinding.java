/*
 * Holds typed, non-null references to the views of the activity_exercise layout, so callers use
 * fields instead of repeated id lookups. bind searches the given root for each required id in a
 * fixed order, and builds the object only when all of them are found. The first id that is not
 * found ends the search and is reported by its resource name in a NullPointerException. Both
 * inflate overloads inflate the layout and pass the result to bind, so every instance goes through
 * the same check. Each field is final and set once, in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

/**
 * A ViewBinding implementation for R.layout.activity_exercise.
 */
public final class ExerciseActivityBinding {
  /**
   * The top-level view of the layout, as passed to bind. It is cast to RelativeLayout there only
   * after every lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Holds a nested binding, built by AdContainerBinding.bind from the view with id adContainer,
   * rather than the view itself.
   */
  @NonNull
  public final AdContainerBinding adContainer;

  @NonNull
  public final AppBarLayout app_bar;

  @NonNull
  public final Button bReadMore;

  @NonNull
  public final Button bSelect;

  @NonNull
  public final Button b_send_to_verify;

  @NonNull
  public final EditText etValue;

  @NonNull
  public final HorizontalScrollView hsvThumb;

  @NonNull
  public final RelativeLayout llCurValue;

  @NonNull
  public final LinearLayout llThumbnails;

  @NonNull
  public final UcLoader loader;

  @NonNull
  public final UcLoader loader2;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final NestedScrollView svMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExerciseName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind, and bind calls this only after every argument has
   * been found non-null.
   */
  private ExerciseActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AdContainerBinding adContainer, @NonNull AppBarLayout app_bar,
      @NonNull Button bReadMore, @NonNull Button bSelect, @NonNull Button b_send_to_verify,
      @NonNull EditText etValue, @NonNull HorizontalScrollView hsvThumb,
      @NonNull RelativeLayout llCurValue, @NonNull LinearLayout llThumbnails,
      @NonNull UcLoader loader, @NonNull UcLoader loader2, @NonNull ProgressBar progressBar1,
      @NonNull NestedScrollView svMain, @NonNull Toolbar toolbar, @NonNull TextView tvDesc,
      @NonNull TextView tvExerciseName, @NonNull TextView tvName, @NonNull TextView tvUnit) {
    this.root = rootView;
    this.adContainer = adContainer;
    this.app_bar = app_bar;
    this.bReadMore = bReadMore;
    this.bSelect = bSelect;
    this.b_send_to_verify = b_send_to_verify;
    this.etValue = etValue;
    this.hsvThumb = hsvThumb;
    this.llCurValue = llCurValue;
    this.llThumbnails = llThumbnails;
    this.loader = loader;
    this.loader2 = loader2;
    this.progressBar1 = progressBar1;
    this.svMain = svMain;
    this.toolbar = toolbar;
    this.tvDesc = tvDesc;
    this.tvExerciseName = tvExerciseName;
    this.tvName = tvName;
    this.tvUnit = tvUnit;
  }

  /**
   * Lookups stop at the first missing id, so when several views are absent only the earliest in
   * this sequence is reported. For example, with both tvDesc and tvUnit absent, the message names
   * tvDesc.
   */
  public static ExerciseActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break leaves the block without reaching the return and falls through to the throw below.
    // The return at the end of the block is the only normal exit.
    missingId: {
      id = R.id.adContainer;
      View adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found and before the remaining ids are
      // checked. Any exception it throws therefore surfaces ahead of a later missing view.
      AdContainerBinding binding_adContainer = AdContainerBinding.bind(adContainer);

      id = R.id.app_bar;
      AppBarLayout app_bar = ViewBindings.findChildViewById(rootView, id);
      if (app_bar == null) {
        break missingId;
      }

      id = R.id.bReadMore;
      Button bReadMore = ViewBindings.findChildViewById(rootView, id);
      if (bReadMore == null) {
        break missingId;
      }

      id = R.id.bSelect;
      Button bSelect = ViewBindings.findChildViewById(rootView, id);
      if (bSelect == null) {
        break missingId;
      }

      id = R.id.b_send_to_verify;
      Button b_send_to_verify = ViewBindings.findChildViewById(rootView, id);
      if (b_send_to_verify == null) {
        break missingId;
      }

      id = R.id.etValue;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      id = R.id.hsvThumb;
      HorizontalScrollView hsvThumb = ViewBindings.findChildViewById(rootView, id);
      if (hsvThumb == null) {
        break missingId;
      }

      id = R.id.llCurValue;
      RelativeLayout llCurValue = ViewBindings.findChildViewById(rootView, id);
      if (llCurValue == null) {
        break missingId;
      }

      id = R.id.llThumbnails;
      LinearLayout llThumbnails = ViewBindings.findChildViewById(rootView, id);
      if (llThumbnails == null) {
        break missingId;
      }

      id = R.id.loader;
      UcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader2;
      UcLoader loader2 = ViewBindings.findChildViewById(rootView, id);
      if (loader2 == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.svMain;
      NestedScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvExerciseName;
      TextView tvExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExerciseName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast runs only once all eighteen lookups have passed. A root of another type then
      // fails with ClassCastException rather than with the missing-view message.
      return new ExerciseActivityBinding((RelativeLayout) rootView, binding_adContainer, app_bar,
          bReadMore, bSelect, b_send_to_verify, etValue, hsvThumb, llCurValue, llThumbnails, loader,
          loader2, progressBar1, svMain, toolbar, tvDesc, tvExerciseName, tvName, tvUnit);
    }
    // id still holds the failed lookup's value, because each step assigns it before searching.
    // getResourceName turns it into the package:type/entry form, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates R.layout.activity_exercise without a parent and binds it.
   * @param inflater The inflater used to inflate the layout
   */
  @NonNull
  public static ExerciseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent. attachToParent is false, so
    // the null parent is never passed to addView.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_exercise and binds it.
   * @param inflater The inflater used to inflate the layout
   * @param parent Supplies the layout params of the root view, and is its parent if
   *     <code>attachToParent</code> is true
   * @param attachToParent Whether the inflated view is added to <code>parent</code>
   */
  @NonNull
  public static ExerciseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the layout's own root, which is what
    // bind needs. Attaching, when requested, is done afterwards by addView.
    View view = inflater.inflate(R.layout.activity_exercise, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return ExerciseActivityBinding.bind(view);
  }

  /**
   * Returns the view given to bind, typed as the layout's root class.
   */
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
