/*
 * Looks up seven views of a ListItemProgram by id: name, image, tvTemp, tvSpliter, category, the
 * pro-ribbon image and duration. Each is stored on the matching field of the target. Every lookup
 * throws if the view is missing or of another type, so the row's layout must contain all seven
 * ids. No listeners are set, so unbind is empty and the target's fields stay assigned.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemProgram_ViewBinding implements Unbinder {
  public ListItemProgram_ViewBinding(ListItemProgram target, View source) {
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    target.tvSpliter = Utils.findRequiredViewAsType(source, R.id.tvSpliter, "field 'tvSpliter'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.ivProRibbon = Utils.findRequiredViewAsType(source, R.id.ivProRibbon, "field 'ivProRibbon'", ImageView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
