/*
 * Gives typed access to every control of the workout playback screen: buttons, navigation and
 * status icons, layout sections, two progress bars, a loader, text fields, and a nested
 * LoadPickerBinding built from the view with id content. Both inflate overloads end in bind, which
 * looks up each required child in a fixed order and throws with the resource name of the first one
 * it does not find. Four fields are named differently from the ids they come from, so the
 * constructor's parameter names, not the field names, match the layout. The root is exposed both
 * through getRoot and as rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

public final class WorkoutPlayBinding {
    /**
     * Same object as rootLayout; returned by getRoot.
     */
    private final RelativeLayout rootView;
    @NonNull
    public final Button bDone;
    @NonNull
    public final Button bMoreTime;
    @NonNull
    public final Button bSetDone;
    /**
     * A binding, not a view: it wraps the child found under R.id.content, which bind passes to
     * LoadPickerBinding.bind.
     */
    @NonNull
    public final LoadPickerBinding tracking;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFinish;
    /**
     * Holds the view found under R.id.ivInfo.
     */
    @NonNull
    public final ImageView ivExerciseInfo;
    @NonNull
    public final ImageView ivList;
    @NonNull
    public final ImageView ivNext;
    @NonNull
    public final ImageView ivNormImage;
    @NonNull
    public final ImageView ivPlayPause;
    @NonNull
    public final ImageView ivPrev;
    @NonNull
    public final ImageView ivSound;
    /**
     * Holds the view found under R.id.llBottomButtons.
     */
    @NonNull
    public final LinearLayout llControls;
    @NonNull
    public final LinearLayout llMain;
    @NonNull
    public final LinearLayout llNormMain;
    @NonNull
    public final LinearLayout llNoTracking;
    @NonNull
    public final UcLoader loader;
    /**
     * Holds the ProgressBar found under R.id.pbNormProgress.
     */
    @NonNull
    public final ProgressBar llProgress;
    @NonNull
    public final ProgressBar pbProgressTrack;
    /**
     * Filled with the root view itself cast to RelativeLayout, not with a looked-up child.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout rlOverlay;
    /**
     * Typed LinearLayout, the type bind requests for R.id.rlRightBottomButtons, while the
     * neighbouring rl fields are RelativeLayouts.
     */
    @NonNull
    public final LinearLayout rlRightBottomButtons;
    @NonNull
    public final RelativeLayout rlRightTopButtons;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final TextView tvCurrentIndex;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvNormName;
    @NonNull
    public final TextView tvQuantity;
    @NonNull
    public final TextView tvSecCounter;
    @NonNull
    public final TextView tvTapFinish;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView tvWait;
    /**
     * Stores four parameters under other field names: content as tracking, ivInfo as
     * ivExerciseInfo, llBottomButtons as llControls, and pbNormProgress as llProgress. Only bind
     * calls it, once every lookup has succeeded.
     */
    private WorkoutPlayBinding(@NonNull RelativeLayout rootView,
            @NonNull Button bDone, @NonNull Button bMoreTime, @NonNull Button bSetDone,
            @NonNull LoadPickerBinding content, @NonNull ImageView ivBack,
            @NonNull ImageView ivFinish, @NonNull ImageView ivInfo, @NonNull ImageView ivList,
            @NonNull ImageView ivNext, @NonNull ImageView ivNormImage, @NonNull ImageView ivPlayPause,
            @NonNull ImageView ivPrev, @NonNull ImageView ivSound,
            @NonNull LinearLayout llBottomButtons, @NonNull LinearLayout llMain,
            @NonNull LinearLayout llNormMain, @NonNull LinearLayout llNoTracking, @NonNull UcLoader loader,
            @NonNull ProgressBar pbNormProgress, @NonNull ProgressBar pbProgressTrack,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rlOverlay,
            @NonNull LinearLayout rlRightBottomButtons, @NonNull RelativeLayout rlRightTopButtons,
            @NonNull RelativeLayout rlTime, @NonNull TextView tvCurrentIndex,
            @NonNull TextView tvNext, @NonNull TextView tvNormName, @NonNull TextView tvQuantity,
            @NonNull TextView tvSecCounter, @NonNull TextView tvTapFinish, @NonNull TextView tvTimer,
            @NonNull TextView tvWait) {
        this.rootView = rootView;
        this.bDone = bDone;
        this.bMoreTime = bMoreTime;
        this.bSetDone = bSetDone;
        // The nested binding is kept as-is; the content view itself is not stored in a field.
        this.tracking = content;
        this.ivBack = ivBack;
        this.ivFinish = ivFinish;
        this.ivExerciseInfo = ivInfo;
        this.ivList = ivList;
        this.ivNext = ivNext;
        this.ivNormImage = ivNormImage;
        this.ivPlayPause = ivPlayPause;
        this.ivPrev = ivPrev;
        this.ivSound = ivSound;
        this.llControls = llBottomButtons;
        this.llMain = llMain;
        this.llNormMain = llNormMain;
        this.llNoTracking = llNoTracking;
        this.loader = loader;
        // A ProgressBar stored in a field with an ll prefix; go by its type, not its name.
        this.llProgress = pbNormProgress;
        this.pbProgressTrack = pbProgressTrack;
        this.rootLayout = rootLayout;
        this.rlOverlay = rlOverlay;
        this.rlRightBottomButtons = rlRightBottomButtons;
        this.rlRightTopButtons = rlRightTopButtons;
        this.rlTime = rlTime;
        this.tvCurrentIndex = tvCurrentIndex;
        this.tvNext = tvNext;
        this.tvNormName = tvNormName;
        this.tvQuantity = tvQuantity;
        this.tvSecCounter = tvSecCounter;
        this.tvTapFinish = tvTapFinish;
        this.tvTimer = tvTimer;
        this.tvWait = tvWait;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WorkoutPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WorkoutPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches afterwards when asked, so bind always receives the new
        // root. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_workout_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WorkoutPlayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id always holds the id being checked, so breaking out leaves the code after the block
        // with the id of the first view not found. Later ids are not checked once one fails.
        missingId: {
            id = R.id.bDone;
            // The generic lookup's result is cast by this assignment, so a child with this id but
            // another view type throws ClassCastException here, not the missing-id message. The
            // same holds for every typed lookup below.
            Button bDone = ViewBindings.findChildViewById(rootView, id);
            if (bDone == null) {
                break missingId;
            }

            id = R.id.bMoreTime;
            Button bMoreTime = ViewBindings.findChildViewById(rootView, id);
            if (bMoreTime == null) {
                break missingId;
            }

            id = R.id.bSetDone;
            Button bSetDone = ViewBindings.findChildViewById(rootView, id);
            if (bSetDone == null) {
                break missingId;
            }

            id = R.id.content;
            // Requested as a plain View, since it is only handed on to the nested binding.
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Wrapped right away, before the remaining lookups run. Any exception from
            // LoadPickerBinding.bind leaves this method directly, without going through the
            // missing-id message below.
            LoadPickerBinding binding_content = LoadPickerBinding.bind(content);

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivFinish;
            ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
            if (ivFinish == null) {
                break missingId;
            }

            // The id is ivInfo, but the value ends up in the field ivExerciseInfo.
            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivList;
            ImageView ivList = ViewBindings.findChildViewById(rootView, id);
            if (ivList == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivNormImage;
            ImageView ivNormImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNormImage == null) {
                break missingId;
            }

            id = R.id.ivPlayPause;
            ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.ivPrev;
            ImageView ivPrev = ViewBindings.findChildViewById(rootView, id);
            if (ivPrev == null) {
                break missingId;
            }

            id = R.id.ivSound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            // The id is llBottomButtons; the constructor stores it in llControls.
            id = R.id.llBottomButtons;
            LinearLayout llBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (llBottomButtons == null) {
                break missingId;
            }

            id = R.id.llMain;
            LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.llNormMain;
            LinearLayout llNormMain = ViewBindings.findChildViewById(rootView, id);
            if (llNormMain == null) {
                break missingId;
            }

            id = R.id.llNoTracking;
            LinearLayout llNoTracking = ViewBindings.findChildViewById(rootView, id);
            if (llNoTracking == null) {
                break missingId;
            }

            // Typed as the app's UcLoader control, so a different view type under this id fails at
            // the cast.
            id = R.id.loader;
            UcLoader loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            // The id is pbNormProgress; the constructor stores it in llProgress.
            id = R.id.pbNormProgress;
            ProgressBar pbNormProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbNormProgress == null) {
                break missingId;
            }

            id = R.id.pbProgressTrack;
            ProgressBar pbProgressTrack = ViewBindings.findChildViewById(rootView, id);
            if (pbProgressTrack == null) {
                break missingId;
            }

            // Cast, not looked up, so it cannot take the missing-id path. Because it runs after
            // twenty lookups, any of those views being absent is reported before a root of the
            // wrong type is detected.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.rlOverlay;
            RelativeLayout rlOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rlOverlay == null) {
                break missingId;
            }

            id = R.id.rlRightBottomButtons;
            // Requested as LinearLayout, unlike the RelativeLayout lookups just before and after
            // it.
            LinearLayout rlRightBottomButtons = ViewBindings.findChildViewById(rootView, id);
            if (rlRightBottomButtons == null) {
                break missingId;
            }

            id = R.id.rlRightTopButtons;
            RelativeLayout rlRightTopButtons = ViewBindings.findChildViewById(rootView, id);
            if (rlRightTopButtons == null) {
                break missingId;
            }

            id = R.id.rlTime;
            RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
            if (rlTime == null) {
                break missingId;
            }

            id = R.id.tvCurrentIndex;
            TextView tvCurrentIndex = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentIndex == null) {
                break missingId;
            }

            id = R.id.tvNext;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tvNormName;
            TextView tvNormName = ViewBindings.findChildViewById(rootView, id);
            if (tvNormName == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (tvQuantity == null) {
                break missingId;
            }

            id = R.id.tvSecCounter;
            TextView tvSecCounter = ViewBindings.findChildViewById(rootView, id);
            if (tvSecCounter == null) {
                break missingId;
            }

            id = R.id.tvTapFinish;
            TextView tvTapFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvTapFinish == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Last lookup; getting past it means every required child exists with the requested
            // type.
            id = R.id.tvWait;
            TextView tvWait = ViewBindings.findChildViewById(rootView, id);
            if (tvWait == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as rootLayout, so both fields hold one
            // object.
            return new WorkoutPlayBinding((RelativeLayout) rootView, bDone, bMoreTime, bSetDone,
                    binding_content, ivBack, ivFinish, ivInfo, ivList, ivNext, ivNormImage,
                    ivPlayPause, ivPrev, ivSound, llBottomButtons, llMain, llNormMain, llNoTracking, loader,
                    pbNormProgress, pbProgressTrack, rootLayout, rlOverlay, rlRightBottomButtons,
                    rlRightTopButtons, rlTime, tvCurrentIndex, tvNext, tvNormName, tvQuantity,
                    tvSecCounter, tvTapFinish, tvTimer, tvWait);
        }
        // id still holds the failed lookup's id. getResourceName gives package:type/entry form;
        // for example, a tree lacking only tvWait yields a message ending in <package>:id/tvWait.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
