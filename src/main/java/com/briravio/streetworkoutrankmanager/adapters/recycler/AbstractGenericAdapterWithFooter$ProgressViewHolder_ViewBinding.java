/*
 * Looks up the footer row's progress bar in the source view and stores it in the holder's
 * progressBar field. unbind sets that field back to null. A second unbind call returns quietly,
 * because the target reference is already null after the first call.
 */
package com.briravio.streetworkoutrankmanager.adapters.recycler;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import bindingsupport.ViewFinder;

public class AbstractGenericAdapterWithFooter$ProgressViewHolder_ViewBinding implements Unbinder {
  private AbstractGenericAdapterWithFooter.ProgressViewHolder target;

  public AbstractGenericAdapterWithFooter$ProgressViewHolder_ViewBinding(
      AbstractGenericAdapterWithFooter.ProgressViewHolder target, View source) {
    this.target = target;
    target.progressBar = ViewFinder.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    AbstractGenericAdapterWithFooter.ProgressViewHolder target = this.target;
    // Repeat calls do nothing here, where several other bindings throw instead.
    if (target == null) return;
    this.target = null;
    target.progressBar = null;
  }
}
