/*
 * Shows a row of social actions for one content item: like and rating counters, comment, share,
 * favourite, view count and time. loadContent stores the content type and id, then either binds a
 * supplied DisplaySettings or resets the counters and asks the server for stats; onTaskComplete
 * applies those stats through setResultModel. The DisplaySettings object is shared state: the like
 * and rating counters write changes back into it, and the same object goes to the listener with
 * each action. setProperties picks which sections are shown and realigns them. Opening details or
 * comments needs an online user and a prior loadContent, because both use the stored type and id.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import api.request.ApiMethod;
import api.request.ApiResponse;

import app.ui.binding.UcContentSocialBinding;

import com.briravio.streetworkoutrankmanager.ui.social.ActivityContentSocial;
import com.nau.streetworkoutrankmanager.R;

import app.params.ContentStatsResult;
import app.params.ViewContentParam;

import controls.ContentActionListener;
import controls.LikeListener;
import controls.RatingListener;

import dialogs.LoginDialogs;

import app.enums.ActivityAction;
import app.enums.FeedItemType;

import app.i18n.TranslationStore;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import app.model.DisplaySettings;

import app.billing.UserSession;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.net.url.ServerUrls;

import text.util.StringUtils;

/**
 * UC for representing like and rating social actions
 *
 */
public class UcContentSocial extends LinearLayout implements TaskCallback<ApiResponse> {

    Context context;

    UcContentSocial selfView;
    UcContentSocialBinding binding;
    /**
     * Receives like, rating and favourite actions and freshly loaded stats.
     */
    ContentActionListener listener;
    FeedItemType contentType;
    long targetId;

    /**
     * Id of the latest stats request; answers to earlier loads are ignored.
     */
    Long requestId;

    /**
     * Null until stats are bound. As setResultModel binds it, columnCount is the like count,
     * showTimer the liked flag, scale the rating, colorIndex the vote count, fontSize the comment
     * count, padding the view count, and showNotes picks the comment colour.
     */
    DisplaySettings model;

    public UcContentSocial(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        selfView = this;
        binding = UcContentSocialBinding.inflate(LayoutInflater.from(context), this, true);

        setOnClickListener(this::onRootClick);
        binding.llComment.setOnClickListener(this::onCommentButtonClick);
        binding.llShare.setOnClickListener(this::onShareButtonClick);
        binding.llFavortite.setOnClickListener(this::onFavoriteButtonClick);


        // Timer and views start hidden, and only setProperties can show them.
        binding.llTimer.setVisibility(GONE);
        binding.llViews.setVisibility(GONE);

        binding.ucLikeCounter.setListener(new LikeListener() {
            @Override
            public void onLikeChanged(boolean isLiked, int likeCount) {
                // A like change updates the model's liked flag and count before the listener sees
                // the model. Changes are ignored while no model is bound.
                if (model != null) {
                    model.showTimer = isLiked;
                    model.columnCount = likeCount;
                    if (listener != null) {
                        listener.onAction(ActivityAction.like, model);
                    }
                }
            }
        });

        binding.ucRatingCounter.setListener(new RatingListener() {
            @Override
            public void onRatingChanged(float rating, int votes) {
                if (model != null) {
                    // Votes are stored in colorIndex and the rating in scale, the same fields
                    // setResultModel feeds to the rating counter.
                    model.colorIndex = votes;
                    model.scale = rating;
                    if (listener != null) {
                        listener.onAction(ActivityAction.rating, model);
                    }

                }
            }
        });

    }

    private void onRootClick(View view) {
        openDetails();
    }

    private void onCommentButtonClick(View view) {
        openComments();
    }

    private void onShareButtonClick(View view) {
        shareContent();
    }

    private void onFavoriteButtonClick(View view) {
        toggleFavorite();
    }

    /**
     * Spreads the visible sections edge to edge. With three visible, the first gets START, the
     * middle CENTER_HORIZONTAL and the last END; two get START and END; a single one gets START.
     * Every visible child of llRoot must be a LinearLayout, or the cast throws ClassCastException.
     */
    private void applyChildGravity() {
        int count = binding.llRoot.getChildCount();

        List<View> visibleChild = new ArrayList<View>();
        for (int n = 0; n < count; n++) {
            View child = binding.llRoot.getChildAt(n);
            // Hidden sections are skipped so they don't take the edge positions.
            if (child.getVisibility() == VISIBLE) {
                visibleChild.add(child);
            }
        }
        for (int n = 0; n < visibleChild.size(); n++) {
            if (n == 0) {
                ((LinearLayout) visibleChild.get(n)).setGravity(Gravity.START);
            } else if (n == visibleChild.size() - 1) {
                ((LinearLayout) visibleChild.get(n)).setGravity(Gravity.END);
            } else {
                ((LinearLayout) visibleChild.get(n)).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

    /**
     * The counters are bound with contentType and targetId, so those must be set first, as
     * loadContent does. Counts of zero or less show as blank text rather than "0".
     */
    private void setResultModel(DisplaySettings model) {
        this.model = model;
        binding.ucLikeCounter.bind(contentType, targetId, model.columnCount, model.showTimer);
        binding.ucRatingCounter.bind(contentType, targetId, model.scale, model.colorIndex);

        if (model.fontSize > 0) {
            binding.tvCommented.setText(String.valueOf(model.fontSize));
        } else {
            binding.tvCommented.setText("");
        }

        // The accent colour is used when showNotes is true and onSurface3 otherwise, for both the
        // icon and the count.
        int textColor = ContextCompat.getColor(context, model.showNotes ? R.color.accent : R.color.onSurface3);

        binding.ivComment.setColorFilter(textColor);
        binding.tvCommented.setTextColor(textColor);

        if (model.padding > 0) {
            binding.tvViews.setText(String.valueOf(model.padding));
        } else {
            binding.tvViews.setText("");
        }
    }

    /**
     * Comments live on the details screen, so this opens the same screen as tapping the row.
     */
    public void openComments() {
        openDetails();
    }


    /**
     * Held only in this view. setIsFavorite recolours the icon, and toggleFavorite also tells the
     * listener.
     */
    private boolean favorite = false;

    /**
     * Cached share message. Once built or set, it is reused by every later share.
     */
    String shareText;

    /**
     * The listener gets model, which is null if no stats have been bound yet. The toast is shown
     * only for workouts.
     */
    public void toggleFavorite() {
        setIsFavorite(!isFavorite());

        if (listener != null) {
            listener.onAction(ActivityAction.favorite, model);
        }

        if (contentType == FeedItemType.workout) {
            Toast.makeText(context, TranslationStore.lookup(isFavorite() ? "wt_added_to_favorites" : "wt_removed_from_favorites"), Toast.LENGTH_SHORT).show();
        }
    }

    public DisplaySettings getModel() {
        return model;
    }


    public boolean isFavorite() {
        return favorite;
    }


    /**
     * Offline users get the login dialog and no screen opens. contentType.name() needs loadContent
     * to have run first.
     */
    public void openDetails() {
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(context);
            return;
        }

        Intent intent = new Intent(context, ActivityContentSocial.class);
        intent.putExtra("target_id", targetId);
        intent.putExtra("content_type", contentType.name());
        context.startActivity(intent);
    }

    @Override
    public void onTaskComplete(ApiResponse apiResponse) {

        // Only matching, successful content-view responses are applied. A failure leaves the
        // counters at the zeros set by loadContent.
        if (apiResponse.method == ApiMethod.apiContentView) {

            if (apiResponse.entityId.equals(requestId)) {

                if (apiResponse.success) {
                    ContentStatsResult apiResult = (ContentStatsResult) apiResponse;
                    setResultModel(apiResult.stats);

                    if (listener != null) {
                        listener.onRatingChanged(apiResult.stats);
                    }
                }
            }
        }
    }

    /**
     * Shows like, comment and share, and hides favourite, views, timer and rating.
     */
    public void showDefaultActions() {
        setProperties(EnumSet.of(ActivityAction.like, ActivityAction.comment, ActivityAction.share));
    }

    public void loadContentWithRefresh(FeedItemType contentType, long targetId, DisplaySettings model) {
        // refresh is passed to the request as saveView, which only matters when model is null and
        // a request is sent.
        loadContent(contentType, targetId, model, true);
    }

    public void loadContent(FeedItemType contentType, long targetId, DisplaySettings model, boolean refresh) {

        // Ids of zero or less are rejected before any state changes.
        if (targetId <= 0) {
            throw new IllegalArgumentException("Incorrect 'ratgetId' for content social");
        }

        this.targetId = targetId;
        this.contentType = contentType;
        // Without cached stats the counters show zero and unliked until the server answers. With a
        // model, no request is sent.
        if (model == null) {
            binding.ucLikeCounter.bind(contentType,targetId,0,false);
            binding.ucRatingCounter.bind(this.contentType,targetId,0f,0);
            // The new id replaces the previous one, so a reply to an earlier load no longer
            // matches.
            requestId = ApiClient.nextRequestId();
            ViewContentParam param = new ViewContentParam(requestId);
            param.contentId = this.targetId;
            param.contentType = this.contentType;
            param.saveView = refresh;
            ApiClient apiClient = new ApiClient(UcContentSocial.this);
            apiClient.execute(param);
        } else {
            setResultModel(model);
        }
    }


    public void shareContent() {
        // The message is built once from a translated template, with the %LINK% placeholder
        // replaced by the item's URL. Content types other than the four below build nothing.
        if (StringUtils.isEmpty(shareText)) {
            switch (this.contentType) {
                case workout: {
                    String link = ServerUrls.workoutUrl(targetId);
                    shareText = TranslationStore.lookup("wt_share").replace("%LINK%", link);
                    break;
                }
                case program: {
                    String link = ServerUrls.programUrl(targetId);
                    shareText = TranslationStore.lookup("pr_share").replace("%LINK%", link);
                    break;
                }
                case achievement: {
                    String link = ServerUrls.achievementUrl(targetId);
                    shareText = TranslationStore.lookup("acv_share").replace("%LINK%", link);
                    break;
                }
                case feed:
                    String link = ServerUrls.postUrl(targetId);
                    shareText = TranslationStore.lookup("f_post_share").replace("%LINK%", link);
                    break;
            }
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareText);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("text/plain");
        context.startActivity(shareIntent);
    }


    /**
     * Recolours the icon without notifying the listener, so callers can restore the state
     * silently.
     */
    public void setIsFavorite(boolean favorite) {
        this.favorite = favorite;
        if (favorite) {
            binding.ivFavorite.setColorFilter(ContextCompat.getColor(context, R.color.accent));
        } else {
            binding.ivFavorite.setColorFilter(ContextCompat.getColor(context, R.color.onSurface3));
        }
    }

    public void setListener(ContentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each action in the set makes its section visible and every other section GONE. Alignment is
     * then recomputed over the visible ones.
     */
    public void setProperties(EnumSet<ActivityAction> properties) {
        binding.llFavortite.setVisibility(properties.contains(ActivityAction.favorite) ? VISIBLE : GONE);
        binding.llViews.setVisibility(properties.contains(ActivityAction.view) ? VISIBLE : GONE);
        binding.llTimer.setVisibility(properties.contains(ActivityAction.timer) ? VISIBLE : GONE);
        binding.llComment.setVisibility(properties.contains(ActivityAction.comment) ? VISIBLE : GONE);
        binding.llShare.setVisibility(properties.contains(ActivityAction.share) ? VISIBLE : GONE);
        binding.ucLikeCounter.setVisibility(properties.contains(ActivityAction.like) ? VISIBLE : GONE);
        binding.ucRatingCounter.setVisibility(properties.contains(ActivityAction.rating) ? VISIBLE : GONE);

        applyChildGravity();
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setTime(String string) {
        binding.tvTime.setText(string);
    }
}
