/*
 * Binds a FragmentProgramWorkout to its inflated layout. It finds the edit button, the read-more
 * button, the description text and the sets container by id, and assigns each one to the target's
 * field. Clicks on the two buttons are routed to the target's edit and readMoreClick methods. Only
 * the two clickable views are kept here, so that unbind can detach their listeners later. The
 * plain view fields stay assigned on the target after unbinding.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class FragmentProgramWorkout_ViewBinding implements Unbinder {
  private View bEditView;

  private View bReadMoreView;

  public FragmentProgramWorkout_ViewBinding(final FragmentProgramWorkout target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.bEdit, "field 'bEdit' and method 'edit'");
    target.bEdit = Utils.castView(view, R.id.bEdit, "field 'bEdit'", Button.class);
    bEditView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so edit cannot run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bReadMore, "field 'bReadMore' and method 'readMoreClick'");
    target.bReadMore = Utils.castView(view, R.id.bReadMore, "field 'bReadMore'", Button.class);
    bReadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readMoreClick();
      }
    });
    target.llSets = Utils.findRequiredViewAsType(source, R.id.llSets, "field 'llSets'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Listeners are cleared before the references are nulled. Because the views are nulled, unbind
    // can only be called once.
    bEditView.setOnClickListener(null);
    bEditView = null;
    bReadMoreView.setOnClickListener(null);
    bReadMoreView = null;
  }
}
