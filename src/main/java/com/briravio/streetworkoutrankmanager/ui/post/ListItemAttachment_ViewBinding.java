/*
 * Binds one attachment item. ivClose and ivWarning are each found once, cast, stored on target and
 * given click listeners that forward to onCloseClick and onReloadClick. ivImage, the DonutProgress
 * pbProgress and the overlay vOverlay are only assigned.
 */
package com.briravio.streetworkoutrankmanager.ui.post;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.nau.streetworkoutrankmanager.R;

import binding.DebouncedClickListener;
import binding.ViewFinder;

public class ListItemAttachment_ViewBinding implements Unbinder {
  private View ivCloseView;

  private View ivWarningView;

  @Override
  @CallSuper
  public void unbind() {

  }

  public ListItemAttachment_ViewBinding(final ListItemAttachment target, View source) {

    View view;
    // The untyped view is found first and then cast, rather than fetched in one typed lookup. That
    // same view serves both the target field and the listener, which is why the description names
    // both uses.
    view = ViewFinder.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onCloseClick'");
    target.ivClose = ViewFinder.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onCloseClick();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ivWarning, "field 'ivWarning' and method 'onReloadClick'");
    target.ivWarning = ViewFinder.castView(view, R.id.ivWarning, "field 'ivWarning'", ImageView.class);
    ivWarningView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void doClick(View view) {
        target.onReloadClick();
      }
    });
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.pbProgress = ViewFinder.findRequiredViewAsType(source, R.id.pbProgress, "field 'pbProgress'", DonutProgress.class);
    // vOverlay stays a plain View, so no type is passed and no cast is made.
    target.vOverlay = ViewFinder.findRequiredView(source, R.id.vOverlay, "field 'vOverlay'");
  }
}
