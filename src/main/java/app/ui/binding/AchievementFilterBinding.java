/*
 * Holds typed references to the views of the achievement filter layout, found once so callers need
 * no repeated ID lookups. inflate builds the layout from R.layout.uc_filter_achievement and hands
 * its root to bind. bind looks up each required child by ID in a fixed order and stops at the
 * first one that is absent, throwing with that view's resource name. The root must be a
 * LinearLayout, because bind casts it and reuses that same object as filterRoot. Once built, an
 * instance never changes; callers read its public final fields to reach the search button, order
 * radios, spinners and pickers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcHorizontalPicker;
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;


/**
 * Instances come only from inflate or bind, because the constructor is private and bind is its
 * sole caller.
 */
public final class AchievementFilterBinding {
  /**
   * Root of the bound hierarchy; bind stores the same object here and in filterRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button search;

  @NonNull
  public final TextView achievementTitle;

  @NonNull
  public final TextView achievementTitle2;

  @NonNull
  public final RadioButton dateRadio;

  /**
   * Not looked up by ID: it is the root view itself, cast in bind, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout filterRoot;

  @NonNull
  public final RadioGroup orderGroup;

  @NonNull
  public final TextView orderLabel;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout normLayout;

  @NonNull
  public final Spinner normSpinner;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final Spinner rankSpinner;

  @NonNull
  public final UcHorizontalPicker statusPicker;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final UcHorizontalPicker typePicker;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final RadioButton valueRadio;

  /**
   * The parameter order differs from the field declaration order, so any change must follow this
   * signature and the call in bind, not the field list.
   */
  private AchievementFilterBinding(@NonNull LinearLayout rootView, @NonNull Button search,
      @NonNull LinearLayout filterRoot, @NonNull LinearLayout normLayout,
      @NonNull LinearLayout orderLayout, @NonNull LinearLayout rankLayout,
      @NonNull UcHorizontalPicker statusPicker, @NonNull UcHorizontalPicker typePicker,
      @NonNull RadioButton dateRadio, @NonNull RadioButton valueRadio,
      @NonNull RadioGroup orderGroup, @NonNull Spinner normSpinner, @NonNull Spinner rankSpinner,
      @NonNull TextView achievementTitle, @NonNull TextView achievementTitle2,
      @NonNull TextView orderLabel, @NonNull TextView statusTitle, @NonNull TextView typeLabel) {
    this.rootView = rootView;
    this.search = search;
    this.filterRoot = filterRoot;
    this.normLayout = normLayout;
    this.orderLayout = orderLayout;
    this.rankLayout = rankLayout;
    this.statusPicker = statusPicker;
    this.typePicker = typePicker;
    this.dateRadio = dateRadio;
    this.valueRadio = valueRadio;
    this.orderGroup = orderGroup;
    this.normSpinner = normSpinner;
    this.rankSpinner = rankSpinner;
    this.achievementTitle = achievementTitle;
    this.achievementTitle2 = achievementTitle2;
    this.orderLabel = orderLabel;
    this.statusTitle = statusTitle;
    this.typeLabel = typeLabel;
  }

  /**
   * The layout is always inflated unattached, so bind receives the layout's own root rather than
   * the parent. Attaching, when asked for, is done by hand afterwards, which means a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static AchievementFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params, while false keeps the returned
    // view as the layout root instead of the parent.
    View root = inflater.inflate(R.layout.uc_filter_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementFilterBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the ID of the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labelled block, so one error path after it serves all
    // missing views. Reaching the return inside the block means every view was found.
    missingId: {
      id = R.id.bSearch;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // A cast rather than a lookup, and no ID is set for it; a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout filterRoot = (LinearLayout) rootView;

      id = R.id.llNorm;
      LinearLayout normLayout = ViewBindings.findChildViewById(rootView, id);
      if (normLayout == null) {
        break missingId;
      }

      id = R.id.llOrder;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.llRank;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.pStatus;
      UcHorizontalPicker statusPicker = ViewBindings.findChildViewById(rootView, id);
      if (statusPicker == null) {
        break missingId;
      }

      id = R.id.pType;
      UcHorizontalPicker typePicker = ViewBindings.findChildViewById(rootView, id);
      if (typePicker == null) {
        break missingId;
      }

      id = R.id.rdDate;
      RadioButton dateRadio = ViewBindings.findChildViewById(rootView, id);
      if (dateRadio == null) {
        break missingId;
      }

      id = R.id.rdValue;
      RadioButton valueRadio = ViewBindings.findChildViewById(rootView, id);
      if (valueRadio == null) {
        break missingId;
      }

      id = R.id.rgOrder;
      RadioGroup orderGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderGroup == null) {
        break missingId;
      }

      id = R.id.spNormName;
      Spinner normSpinner = ViewBindings.findChildViewById(rootView, id);
      if (normSpinner == null) {
        break missingId;
      }

      id = R.id.spRankName;
      Spinner rankSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rankSpinner == null) {
        break missingId;
      }

      id = R.id.tvAchievementTitle;
      TextView achievementTitle = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle == null) {
        break missingId;
      }

      id = R.id.tvAchievementTitle2;
      TextView achievementTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (achievementTitle2 == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      TextView orderLabel = ViewBindings.findChildViewById(rootView, id);
      if (orderLabel == null) {
        break missingId;
      }

      id = R.id.tvStatusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and filterRoot hold the
      // same view.
      return new AchievementFilterBinding((LinearLayout) rootView, search, filterRoot, normLayout,
          orderLayout, rankLayout, statusPicker, typePicker, dateRadio, valueRadio, orderGroup,
          normSpinner, rankSpinner, achievementTitle, achievementTitle2, orderLabel, statusTitle,
          typeLabel);
    }
    // Reached only through a break. getResourceName turns the int ID into its qualified name: if
    // rdDate was absent, the message names the resource ending in id/rdDate instead of printing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required view fail at bind time, rather than
    // later when a null field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
