/*
 * Finds each view of the achievements filter by its id inside the given root view, casts it and
 * stores it in the matching field of the target, then sends the search button's clicks to the
 * target's searchClick. All the work happens in the constructor, so the target's fields can be
 * used only after it returns.
 */
package com.briravio.streetworkoutrankmanager.ui.achievements;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcHorizontalPicker;
import com.nau.streetworkoutrankmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UcFilterAchievements_ViewBinding implements Unbinder {
  private View searchView;

  /**
   * Each lookup throws, with a message naming the field, if the id is absent or the view has
   * another type. A layout that lacks any of these ids therefore stops construction partway, and
   * the fields bound before it stay set.
   */
  public UcFilterAchievements_ViewBinding(UcFilterAchievements target, View view) {
    target.rdDate = Utils.findRequiredViewAsType(view, R.id.rdDate, "field 'rdDate'", RadioButton.class);
    target.rdValue = Utils.findRequiredViewAsType(view, R.id.rdValue, "field 'rdValue'", RadioButton.class);
    target.pType = Utils.findRequiredViewAsType(view, R.id.pType, "field 'pType'", UcHorizontalPicker.class);
    target.pStatus = Utils.findRequiredViewAsType(view, R.id.pStatus, "field 'pStatus'", UcHorizontalPicker.class);
    target.llRank = Utils.findRequiredViewAsType(view, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.llNorm = Utils.findRequiredViewAsType(view, R.id.llNorm, "field 'llNorm'", LinearLayout.class);
    target.llOrder = Utils.findRequiredViewAsType(view, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.rgOrder = Utils.findRequiredViewAsType(view, R.id.rgOrder, "field 'rgOrder'", RadioGroup.class);
    // The bSearch view is fetched once and serves both as the field and as the click source, so
    // the description string names both uses for the failure message.
    View view1 = Utils.findRequiredView(view, R.id.bSearch, "field 'bSearch' and method 'searchClick'");
    target.bSearch = Utils.castView(view1, R.id.bSearch, "field 'bSearch'", Button.class);
    searchView = view1;
    // The debouncing listener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so rapid repeated taps do not each start a search.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchClick();
      }
    });
    target.tvType = Utils.findRequiredViewAsType(view, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(view, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(view, R.id.tvStatusTitle, "field 'tvStatusTitle'", TextView.class);
    target.tvAchievementTitle = Utils.findRequiredViewAsType(view, R.id.tvAchievementTitle, "field 'tvAchievementTitle'", TextView.class);
    target.spRankName = Utils.findRequiredViewAsType(view, R.id.spRankName, "field 'spRankName'", Spinner.class);
    target.tvAchievementTitle2 = Utils.findRequiredViewAsType(view, R.id.tvAchievementTitle2, "field 'tvAchievementTitle2'", TextView.class);
    target.spNormName = Utils.findRequiredViewAsType(view, R.id.spNormName, "field 'spNormName'", Spinner.class);
  }

  /**
   * Does nothing, so the target's fields and the listener set in the constructor stay in place
   * after this call.
   */
  @Override
  public void unbind() {

  }
}
