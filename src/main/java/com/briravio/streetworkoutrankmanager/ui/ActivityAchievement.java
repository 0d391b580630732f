/*
 * Shows a single achievement: a 16:9 video thumbnail that opens the video, a social bar for likes,
 * comments, views and shares, and the comment list with its post box. The content arrives by one
 * of two routes, as JSON in the intent or from an API request, and both end in showAchievement,
 * which stores the model and fills the views. The activity is the request's TaskCallback. UcLoader
 * switches between the loading state, an error with retry, and the main scroll view.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentList;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcCommentPost;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcContentSocial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.google.gson.Gson;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;

import java.util.EnumSet;
import java.util.Objects;

import api.request.ApiResponse;
import app.achievement.AchievementGetRequest;
import app.achievement.AchievementGetResponse;
import app.enums.ActivityAction;
import app.enums.FeedItemType;
import app.media.ImageLoader;
import app.model.TrainingItemModel;
import app.youtube.YoutubeUrls;
import display.DensityUtils;
import tasks.ApiClient;
import tasks.TaskCallback;

/**
 * One achievement: its video, social bar and comments. Extras: "model" (the list item as JSON)
 * or "id" (loaded through achievements.getbyid).
 */
public class ActivityAchievement extends AppCompatActivity implements TaskCallback<ApiResponse> {
    UcLoader loader;
    NestedScrollView nsMain;
    RelativeLayout rlMedia;
    UcCommentList ucCommentList;
    UcCommentPost ucCommentPost;
    UcContentSocial ucContentSocial;

    /**
     * This is null until showAchievement runs. The media tap handler reads model.entity.youtubeId
     * from it.
     */
    TrainingItemModel model;
    /**
     * Id of the latest request sent. It is boxed so that Objects.equals can compare it with a
     * response's entityId while no request has been made.
     */
    Long requestId;
    /**
     * Taken from the "id" extra, or 0 when that extra is absent. Every retry reuses it.
     */
    long achievementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        loader = findViewById(R.id.loader);
        nsMain = findViewById(R.id.nsMain);
        rlMedia = findViewById(R.id.rlMedia);
        ucCommentList = findViewById(R.id.ucCommentList);
        ucCommentPost = findViewById(R.id.ucCommentPost);
        ucContentSocial = findViewById(R.id.ucContentSocial);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loader.setMainView(nsMain);
        // Retry calls loadAchievement again, which sends the same achievementId under a new
        // request id.
        loader.setOnTryAgainListener(v -> loadAchievement());
        rlMedia.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(YoutubeUrls.getWatchUrl(model.entity.youtubeId)))));

        String json = getIntent().getStringExtra("model");
        if (json != null) {
            // On the JSON route no request is made and achievementId stays 0.
            showAchievement(new Gson().fromJson(json, TrainingItemModel.class));
        } else {
            achievementId = getIntent().getLongExtra("id", 0);
            loadAchievement();
        }
    }

    private void loadAchievement() {
        loader.showLoading();
        requestId = ApiClient.nextRequestId();
        AchievementGetRequest request = new AchievementGetRequest(requestId);
        request.achievementId = achievementId;
        new ApiClient(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Drops answers to superseded requests, because each loadAchievement call takes a fresh
        // id. Example: a retry moves requestId from 5 to 6, so a late response with entityId 5
        // returns here.
        if (!Objects.equals(requestId, response.entityId)) return;
        if (response.success) {
            // The cast relies on the request type: a successful answer to AchievementGetRequest is
            // read as an AchievementGetResponse.
            showAchievement(((AchievementGetResponse) response).achievement);
        } else {
            // app.api.ApiClient is written out in full because tasks.ApiClient is imported under
            // the same simple name. The message it returns is shown by the loader, whose retry
            // listener calls loadAchievement.
            loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
        }
    }

    private void showAchievement(TrainingItemModel model) {
        this.model = model;
        loader.showMainView();
        getSupportActionBar().setTitle(model.title);
        getSupportActionBar().setSubtitle(model.subtitle);

        ImageView image = findViewById(R.id.ivImage);
        // Sizes the view to a full-width 16:9 box before the thumbnail loads into it.
        ImageLoader.setFullWidth16x9(image, 0);
        // The thumbnail URL is built from the video id and the screen metrics; if the load fails,
        // Picasso shows the placeholder drawable.
        Picasso.get().load(DensityUtils.scaleUrl(model.entity.youtubeId, getResources().getDisplayMetrics()))
                .error(R.drawable.no_video_150x84).into(image);

        long id = model.entity.id;
        // Only these four actions appear on the social bar. Their data is then loaded for this
        // achievement's entity id.
        ucContentSocial.setProperties(EnumSet.of(ActivityAction.like, ActivityAction.comment, ActivityAction.view, ActivityAction.share));
        ucContentSocial.loadContentWithRefresh(FeedItemType.achievement, id, null);
        // The comment list uses the same entity id and item type as the social bar and is handed
        // the post control that sits beside it.
        ucCommentList.setupComments(id, FeedItemType.achievement, ucCommentPost);
        ucCommentList.setParentScrollview(nsMain);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
