/*
 * Binds an ActivityWorkout to its layout. The constructor fetches each required view by id from
 * source into the activity's fields, and routes the read-more and start buttons to readMoreClick
 * and startWorkout through debouncing click listeners. Only those two buttons are also kept in
 * private fields, which unbind uses to detach their listeners and drop the references; the other
 * bound views get no listener. Construct it once the layout is in place, and call unbind once,
 * when the activity's views are going away.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityWorkout_ViewBinding implements Unbinder {
  /**
   * Held solely for unbind; the activity's bReadMore field points at the same view.
   */
  private View viewBReadMore;

  private View viewBStart;

  public ActivityWorkout_ViewBinding(final ActivityWorkout target, View source) {
    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has the
    // wrong class, so the layout must contain every one of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.vDescDivider = Utils.findRequiredView(source, R.id.vDescDivider, "field 'vDescDivider'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bReadMore, "field 'bReadMore' and method 'readMoreClick'");
    target.bReadMore = Utils.castView(view, R.id.bReadMore, "field 'bReadMore'", Button.class);
    viewBReadMore = view;
    // Debounced: a second tap that comes before the listener re-enables itself on the next
    // main-thread pass is dropped, so a double tap does not fire readMoreClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readMoreClick();
      }
    });
    target.tlSettings = Utils.findRequiredViewAsType(source, R.id.tlSettings, "field 'tlSettings'", TableLayout.class);
    target.trDifficulty = Utils.findRequiredViewAsType(source, R.id.trDifficulty, "field 'trDifficulty'", TableRow.class);
    target.trTemp = Utils.findRequiredViewAsType(source, R.id.trTemp, "field 'trTemp'", TableRow.class);
    target.trMuscleParts = Utils.findRequiredViewAsType(source, R.id.trMuscleParts, "field 'trMuscleParts'", TableRow.class);
    target.trAuthor = Utils.findRequiredViewAsType(source, R.id.trAuthor, "field 'trAuthor'", TableRow.class);
    target.trVideo = Utils.findRequiredViewAsType(source, R.id.trVideo, "field 'trVideo'", TableRow.class);
    target.tvDifficultyTitle = Utils.findRequiredViewAsType(source, R.id.tvDifficultyTitle, "field 'tvDifficultyTitle'", TextView.class);
    target.tvBodyPartsTitle = Utils.findRequiredViewAsType(source, R.id.tvBodyPartsTitle, "field 'tvBodyPartsTitle'", TextView.class);
    target.tvBodyParts = Utils.findRequiredViewAsType(source, R.id.tvBodyParts, "field 'tvBodyParts'", TextView.class);
    target.tvTempTitle = Utils.findRequiredViewAsType(source, R.id.tvTempTitle, "field 'tvTempTitle'", TextView.class);
    target.tvAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tvAuthorTitle, "field 'tvAuthorTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    target.tvDifficulty = Utils.findRequiredViewAsType(source, R.id.tvDifficulty, "field 'tvDifficulty'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
    // Same pattern as bReadMore: the view is found once, cast for the activity's field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bStart, "field 'bStart' and method 'startWorkout'");
    target.bStart = Utils.castView(view, R.id.bStart, "field 'bStart'", Button.class);
    viewBStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWorkout();
      }
    });
    target.tvErrorMessage = Utils.findRequiredViewAsType(source, R.id.tvErrorMessage, "field 'tvErrorMessage'", TextView.class);
    target.llSets = Utils.findRequiredViewAsType(source, R.id.llSets, "field 'llSets'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.ucContentSocial = Utils.findRequiredViewAsType(source, R.id.ucContentSocial, "field 'ucContentSocial'", UcContentSocial.class);
  }

  @Override
  public void unbind() {
    viewBReadMore.setOnClickListener(null);
    viewBReadMore = null;
    viewBStart.setOnClickListener(null);
    viewBStart = null;
  }
}
