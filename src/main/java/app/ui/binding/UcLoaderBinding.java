/*
 * Holds the try-again button, progress bar and message text of the uc_loader layout. inflate adds
 * the layout's views straight into the given parent and then binds that parent, so the parent
 * becomes the root. bind throws naming the first of the three ids it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class UcLoaderBinding {
  /**
   * Typed as a plain View, so any view can be the root, including the parent that inflate passes
   * in.
   */
  private final View rootView;

  public final Button tryAgainButton;

  public final ProgressBar progressBar;

  public final TextView messageView;

  private UcLoaderBinding(View rootView, Button tryAgainButton, ProgressBar progressBar,
      TextView messageView) {
    this.rootView = rootView;
    this.tryAgainButton = tryAgainButton;
    this.progressBar = progressBar;
    this.messageView = messageView;
  }

  public static UcLoaderBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break reports the first missing view, such as
      // bTryAgain when it and tvMessage are both absent.
      id = R.id.bTryAgain;
      Button tryAgainButton = ViewBindings.findChildViewById(rootView, R.id.bTryAgain);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.pbLoader);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView messageView = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
      if (messageView == null) {
        break missingId;
      }

      return new UcLoaderBinding(rootView, tryAgainButton, progressBar, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument inflate attaches the inflated views to a non-null parent, so parent is
   * required here. bind then searches that parent's children for the three ids.
   */
  public static UcLoaderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.uc_loader, parent);
    return bind(parent);
  }
}
