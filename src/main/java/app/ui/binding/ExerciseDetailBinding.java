/*
 * Binds an exercise detail layout rooted in a NestedScrollView: two buttons, two LinearLayouts, a
 * settings table with five rows, thirteen TextViews, a UcContentSocial control and a divider view.
 * Only bind is offered, so the caller must already hold an inflated root whose tree contains every
 * ID. bind looks up twenty-five children in a fixed order and builds the binding only when all
 * exist. Otherwise it throws a NullPointerException naming the first missing ID. Many fields are
 * named differently from their IDs, so the constructor's assignments are the map between them.
 */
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
import androidx.viewbinding.ViewBindings;
import com.nau.streetworkoutrankmanager.R;

public final class ExerciseDetailBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Holds the Button with ID bReadMore; startButton holds bStart.
     */
    @NonNull
    public final Button readMoreButton;

    @NonNull
    public final Button startButton;

    @NonNull
    public final LinearLayout contentView;

    /**
     * Holds the LinearLayout with ID llSets.
     */
    @NonNull
    public final LinearLayout setsContainer;

    @NonNull
    public final TableLayout tlSettings;

    /**
     * Holds the row with ID trAuthor. The other rows follow the same pattern: trDifficulty,
     * trMuscleParts, trTemp and trVideo.
     */
    @NonNull
    public final TableRow authorContainer;

    @NonNull
    public final TableRow difficultyContainer;

    @NonNull
    public final TableRow muscleContainer;

    @NonNull
    public final TableRow tempContainer;

    @NonNull
    public final TableRow videoContainer;

    @NonNull
    public final TextView authorText;

    /**
     * The title views hold the IDs ending in Title: authorLabel is tvAuthorTitle, difficultyLabel
     * is tvDifficultyTitle, tempLabel is tvTempTitle and videoLabel is tvVideoTitle.
     */
    @NonNull
    public final TextView authorLabel;

    @NonNull
    public final TextView muscleText;

    /**
     * Holds tvBodyPartsTitle, while muscleText above holds tvBodyParts.
     */
    @NonNull
    public final TextView areaLabel;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView difficultyText;

    @NonNull
    public final TextView difficultyLabel;

    /**
     * Holds the TextView with ID tvErrorMessage.
     */
    @NonNull
    public final TextView proRequiredText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView tempText;

    @NonNull
    public final TextView tempLabel;

    @NonNull
    public final TextView videoText;

    @NonNull
    public final TextView videoLabel;

    @NonNull
    public final UcContentSocial ratingView;

    /**
     * Holds the plain View with ID vDescDivider. As a View it needs no cast in bind.
     */
    @NonNull
    public final View descriptionContainer;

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
        // Each ID-named parameter is paired with its field: llMain becomes contentView, llSets
        // setsContainer, trMuscleParts muscleContainer, tvBodyParts muscleText, tvBodyPartsTitle
        // areaLabel, and tvErrorMessage proRequiredText.
        this.rootView = rootView;
        this.readMoreButton = bReadMore;
        this.startButton = bStart;
        this.contentView = llMain;
        this.setsContainer = llSets;
        this.tlSettings = tlSettings;
        this.authorContainer = trAuthor;
        this.difficultyContainer = trDifficulty;
        this.muscleContainer = trMuscleParts;
        this.tempContainer = trTemp;
        this.videoContainer = trVideo;
        this.authorText = tvAuthor;
        this.authorLabel = tvAuthorTitle;
        this.muscleText = tvBodyParts;
        this.areaLabel = tvBodyPartsTitle;
        this.descriptionText = tvDesc;
        this.difficultyText = tvDifficulty;
        this.difficultyLabel = tvDifficultyTitle;
        this.proRequiredText = tvErrorMessage;
        this.nameText = tvName;
        this.tempText = tvTemp;
        this.tempLabel = tvTempTitle;
        this.videoText = tvVideo;
        this.videoLabel = tvVideoTitle;
        this.ratingView = ucContentSocial;
        this.descriptionContainer = vDescDivider;
    }

    /**
     * Takes a root already inflated elsewhere. Every ID below is required, so no field of a
     * returned binding is null.
     */
    @NonNull
    public static ExerciseDetailBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it naming the failed one. With the first
        // thirteen views found and tvBodyPartsTitle missing, the exception names tvBodyPartsTitle.
        int id;
        missingId: {
            id = R.id.bReadMore;
            // Casts assume the class shown. A view of another class under the ID throws
            // ClassCastException instead of the missing-ID exception.
            Button bReadMore = (Button) ViewBindings.findChildViewById(rootView, R.id.bReadMore);
            if (bReadMore == null) {
                break missingId;
            }

            id = R.id.bStart;
            Button bStart = (Button) ViewBindings.findChildViewById(rootView, R.id.bStart);
            if (bStart == null) {
                break missingId;
            }

            id = R.id.llMain;
            LinearLayout llMain = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llMain);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.llSets;
            LinearLayout llSets = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llSets);
            if (llSets == null) {
                break missingId;
            }

            id = R.id.tlSettings;
            // tlSettings is required on its own, separately from its rows.
            TableLayout tlSettings = (TableLayout) ViewBindings.findChildViewById(rootView, R.id.tlSettings);
            if (tlSettings == null) {
                break missingId;
            }

            id = R.id.trAuthor;
            // Table rows are looked up from the root, not from tlSettings, so each only needs to
            // be somewhere in the root's tree.
            TableRow trAuthor = (TableRow) ViewBindings.findChildViewById(rootView, R.id.trAuthor);
            if (trAuthor == null) {
                break missingId;
            }

            id = R.id.trDifficulty;
            TableRow trDifficulty = (TableRow) ViewBindings.findChildViewById(rootView, R.id.trDifficulty);
            if (trDifficulty == null) {
                break missingId;
            }

            id = R.id.trMuscleParts;
            TableRow trMuscleParts = (TableRow) ViewBindings.findChildViewById(rootView, R.id.trMuscleParts);
            if (trMuscleParts == null) {
                break missingId;
            }

            id = R.id.trTemp;
            TableRow trTemp = (TableRow) ViewBindings.findChildViewById(rootView, R.id.trTemp);
            if (trTemp == null) {
                break missingId;
            }

            id = R.id.trVideo;
            TableRow trVideo = (TableRow) ViewBindings.findChildViewById(rootView, R.id.trVideo);
            if (trVideo == null) {
                break missingId;
            }

            id = R.id.tvAuthor;
            TextView tvAuthor = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAuthor);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tvAuthorTitle;
            TextView tvAuthorTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvAuthorTitle);
            if (tvAuthorTitle == null) {
                break missingId;
            }

            id = R.id.tvBodyParts;
            TextView tvBodyParts = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBodyParts);
            if (tvBodyParts == null) {
                break missingId;
            }

            id = R.id.tvBodyPartsTitle;
            TextView tvBodyPartsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvBodyPartsTitle);
            if (tvBodyPartsTitle == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDesc);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvDifficulty;
            TextView tvDifficulty = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDifficulty);
            if (tvDifficulty == null) {
                break missingId;
            }

            id = R.id.tvDifficultyTitle;
            TextView tvDifficultyTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDifficultyTitle);
            if (tvDifficultyTitle == null) {
                break missingId;
            }

            id = R.id.tvErrorMessage;
            // Required like every other lookup here; this binding has no optional fields.
            TextView tvErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvErrorMessage);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTemp;
            TextView tvTemp = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTemp);
            if (tvTemp == null) {
                break missingId;
            }

            id = R.id.tvTempTitle;
            TextView tvTempTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTempTitle);
            if (tvTempTitle == null) {
                break missingId;
            }

            id = R.id.tvVideo;
            TextView tvVideo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVideo);
            if (tvVideo == null) {
                break missingId;
            }

            id = R.id.tvVideoTitle;
            TextView tvVideoTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVideoTitle);
            if (tvVideoTitle == null) {
                break missingId;
            }

            id = R.id.ucContentSocial;
            // The layout must declare a UcContentSocial under this ID for the cast to hold.
            UcContentSocial ucContentSocial = (UcContentSocial) ViewBindings.findChildViewById(rootView, R.id.ucContentSocial);
            if (ucContentSocial == null) {
                break missingId;
            }

            id = R.id.vDescDivider;
            View vDescDivider = ViewBindings.findChildViewById(rootView, R.id.vDescDivider);
            if (vDescDivider == null) {
                break missingId;
            }

            // Casting the root requires a NestedScrollView. A root of another type fails here,
            // after all the child lookups have succeeded.
            return new ExerciseDetailBinding((NestedScrollView) rootView, bReadMore, bStart, llMain,
                    llSets, tlSettings, trAuthor, trDifficulty, trMuscleParts, trTemp,
                    trVideo, tvAuthor, tvAuthorTitle, tvBodyParts, tvBodyPartsTitle,
                    tvDesc, tvDifficulty, tvDifficultyTitle, tvErrorMessage, tvName,
                    tvTemp, tvTempTitle, tvVideo, tvVideoTitle, ucContentSocial,
                    vDescDivider);
        }
        // Reached only through a break. getResourceName expands the int ID into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
