package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.nau.streetworkoutrankmanager.R;

/**
 * Typed references to the exercise detail views. There is no inflate here, so callers pass an
 * already inflated tree whose top view is a NestedScrollView.
 */
public final class ExerciseDetailBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final Button bReadMore;

    @NonNull
    public final Button bStart;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final LinearLayout llSets;

    @NonNull
    public final TableLayout tlSettings;

    @NonNull
    public final TableRow trAuthor;

    @NonNull
    public final TableRow trDifficulty;

    @NonNull
    public final TableRow trMuscleParts;

    @NonNull
    public final TableRow trTemp;

    @NonNull
    public final TableRow trVideo;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvAuthorTitle;

    @NonNull
    public final TextView tvBodyParts;

    @NonNull
    public final TextView tvBodyPartsTitle;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDifficulty;

    @NonNull
    public final TextView tvDifficultyTitle;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTemp;

    @NonNull
    public final TextView tvTempTitle;

    @NonNull
    public final TextView tvVideo;

    @NonNull
    public final TextView tvVideoTitle;

    @NonNull
    public final UcContentSocial ucContentSocial;

    @NonNull
    public final View vDescDivider;

    /**
     * Private, so the only way to build an instance is through bind. That way all 25 views have
     * been found before any field is set.
     */
    private ExerciseDetailBinding(@NonNull final NestedScrollView rootView, @NonNull final Button bReadMore,
                                  @NonNull final Button bStart, @NonNull final LinearLayout llMain,
                                  @NonNull final LinearLayout llSets, @NonNull final TableLayout tlSettings,
                                  @NonNull final TableRow trAuthor, @NonNull final TableRow trDifficulty,
                                  @NonNull final TableRow trMuscleParts, @NonNull final TableRow trTemp,
                                  @NonNull final TableRow trVideo, @NonNull final TextView tvAuthor,
                                  @NonNull final TextView tvAuthorTitle, @NonNull final TextView tvBodyParts,
                                  @NonNull final TextView tvBodyPartsTitle, @NonNull final TextView tvDesc,
                                  @NonNull final TextView tvDifficulty, @NonNull final TextView tvDifficultyTitle,
                                  @NonNull final TextView tvErrorMessage, @NonNull final TextView tvName,
                                  @NonNull final TextView tvTemp, @NonNull final TextView tvTempTitle,
                                  @NonNull final TextView tvVideo, @NonNull final TextView tvVideoTitle,
                                  @NonNull final UcContentSocial ucContentSocial,
                                  @NonNull final View vDescDivider) {
        this.rootView = rootView;
        this.bReadMore = bReadMore;
        this.bStart = bStart;
        this.llMain = llMain;
        this.llSets = llSets;
        this.tlSettings = tlSettings;
        this.trAuthor = trAuthor;
        this.trDifficulty = trDifficulty;
        this.trMuscleParts = trMuscleParts;
        this.trTemp = trTemp;
        this.trVideo = trVideo;
        this.tvAuthor = tvAuthor;
        this.tvAuthorTitle = tvAuthorTitle;
        this.tvBodyParts = tvBodyParts;
        this.tvBodyPartsTitle = tvBodyPartsTitle;
        this.tvDesc = tvDesc;
        this.tvDifficulty = tvDifficulty;
        this.tvDifficultyTitle = tvDifficultyTitle;
        this.tvErrorMessage = tvErrorMessage;
        this.tvName = tvName;
        this.tvTemp = tvTemp;
        this.tvTempTitle = tvTempTitle;
        this.tvVideo = tvVideo;
        this.tvVideoTitle = tvVideoTitle;
        this.ucContentSocial = ucContentSocial;
        this.vDescDivider = vDescDivider;
    }

    @NonNull
    public static ExerciseDetailBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block means a lookup failed. Falling out of it is the only path that
        // reaches the throw below.
        missingId: {
            // id always holds the id being looked up, so the message names the view that failed,
            // not the last one that succeeded.
            id = R.ViewIds.bReadMore;
            Button bReadMore = (Button) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.bReadMore);
            if (bReadMore == null) {
                break missingId;
            }

            id = R.ViewIds.bStart;
            Button bStart = (Button) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.bStart);
            if (bStart == null) {
                break missingId;
            }

            id = R.ViewIds.llMain;
            LinearLayout llMain = (LinearLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.llMain);
            if (llMain == null) {
                break missingId;
            }

            id = R.ViewIds.llSets;
            LinearLayout llSets = (LinearLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.llSets);
            if (llSets == null) {
                break missingId;
            }

            id = R.ViewIds.tlSettings;
            TableLayout tlSettings = (TableLayout) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tlSettings);
            if (tlSettings == null) {
                break missingId;
            }

            id = R.ViewIds.trAuthor;
            // Each table row and its title and value TextViews are required separately. Hiding a
            // row is a visibility matter for callers; leaving it out of the layout breaks binding.
            TableRow trAuthor = (TableRow) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.trAuthor);
            if (trAuthor == null) {
                break missingId;
            }

            id = R.ViewIds.trDifficulty;
            TableRow trDifficulty = (TableRow) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.trDifficulty);
            if (trDifficulty == null) {
                break missingId;
            }

            id = R.ViewIds.trMuscleParts;
            TableRow trMuscleParts = (TableRow) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.trMuscleParts);
            if (trMuscleParts == null) {
                break missingId;
            }

            id = R.ViewIds.trTemp;
            TableRow trTemp = (TableRow) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.trTemp);
            if (trTemp == null) {
                break missingId;
            }

            id = R.ViewIds.trVideo;
            TableRow trVideo = (TableRow) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.trVideo);
            if (trVideo == null) {
                break missingId;
            }

            id = R.ViewIds.tvAuthor;
            TextView tvAuthor = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvAuthor);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.ViewIds.tvAuthorTitle;
            TextView tvAuthorTitle = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvAuthorTitle);
            if (tvAuthorTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvBodyParts;
            TextView tvBodyParts = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvBodyParts);
            if (tvBodyParts == null) {
                break missingId;
            }

            id = R.ViewIds.tvBodyPartsTitle;
            TextView tvBodyPartsTitle = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvBodyPartsTitle);
            if (tvBodyPartsTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvDesc;
            TextView tvDesc = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvDesc);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.ViewIds.tvDifficulty;
            TextView tvDifficulty = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvDifficulty);
            if (tvDifficulty == null) {
                break missingId;
            }

            id = R.ViewIds.tvDifficultyTitle;
            TextView tvDifficultyTitle = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvDifficultyTitle);
            if (tvDifficultyTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvErrorMessage;
            TextView tvErrorMessage = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvErrorMessage);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.ViewIds.tvName;
            TextView tvName = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.ViewIds.tvTemp;
            TextView tvTemp = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvTemp);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.ViewIds.tvTempTitle;
            TextView tvTempTitle = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvTempTitle);
            if (tvTempTitle == null) {
                break missingId;
            }

            id = R.ViewIds.tvVideo;
            TextView tvVideo = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvVideo);
            if (tvVideo == null) {
                break missingId;
            }

            id = R.ViewIds.tvVideoTitle;
            TextView tvVideoTitle = (TextView) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.tvVideoTitle);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.ViewIds.ucContentSocial;
            // The layout must declare the custom UcContentSocial class under this id, not a plain
            // container.
            UcContentSocial ucContentSocial = (UcContentSocial) BindingUtils.ViewFinder.findView(rootView, R.ViewIds.ucContentSocial);
            if (ucContentSocial == null) {
                break missingId;
            }

            id = R.ViewIds.vDescDivider;
            // Kept as a plain View, so any view type is accepted for the divider.
            View vDescDivider = BindingUtils.ViewFinder.findView(rootView, R.ViewIds.vDescDivider);
            if (vDescDivider == null) {
                break missingId;
            }

            // The cast is the last check, so a wrong top view type is only reported after all
            // child views are found.
            return new ExerciseDetailBinding((NestedScrollView) rootView, bReadMore, bStart, llMain,
                    llSets, tlSettings, trAuthor, trDifficulty, trMuscleParts, trTemp,
                    trVideo, tvAuthor, tvAuthorTitle, tvBodyParts, tvBodyPartsTitle,
                    tvDesc, tvDifficulty, tvDifficultyTitle, tvErrorMessage, tvName,
                    tvTemp, tvTempTitle, tvVideo, tvVideoTitle, ucContentSocial,
                    vDescDivider);
        }
        // getResourceName returns the full name in package:type/entry form, e.g.
        // <package>:id/tvName when tvName is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than returning null, so callers never receive a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
