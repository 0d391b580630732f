/*
 * Assigns the loader and recycler fields of FragmentPrograms from the inflated layout. It sends
 * clicks on the fab view to addProgram, which is where that method's empty @OnClick gets its view.
 * Only the fab is kept, so that unbind can remove its listener.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public class FragmentPrograms_ViewBinding implements Unbinder {
  private View fabView;

  public FragmentPrograms_ViewBinding(final FragmentPrograms target, View source) {
    View view;
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "method 'addProgram'");
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addProgram();
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the fab listener and drops the reference, so unbind can be called only once.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
