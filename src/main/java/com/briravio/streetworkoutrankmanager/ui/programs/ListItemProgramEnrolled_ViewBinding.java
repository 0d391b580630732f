/*
 * Fills the four view fields of ListItemProgramEnrolled from the inflated layout. It makes a tap
 * on the llContainer view call the row's click method, so the whole container opens the program.
 * Only the container view is retained, for unbind to detach its listener.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class ListItemProgramEnrolled_ViewBinding implements Unbinder {
  private View containerView;

  public ListItemProgramEnrolled_ViewBinding(final ListItemProgramEnrolled target, View source) {
    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvNextTitle = Utils.findRequiredViewAsType(source, R.id.tvNextTitle, "field 'tvNextTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llContainer, "method 'click'");
    containerView = view;
    // Debounced so that a quick double tap does not start ActivityProgramEnrolled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  public void unbind() {
    // Listener is removed first, then the reference is dropped; a second unbind call would find it
    // null.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
