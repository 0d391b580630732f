/*
 * Shows a like icon with a count and lets a signed-in user flip their like on a feed item. bind
 * sets the item, the count and the liked state. A click calls toggleLike, which flips the state at
 * once, sends a like request through ApiClient with this control as the callback, and redraws.
 * onTaskComplete then either takes the server's count and tells the listener, or flips the state
 * back and shows the localized error.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.nau.streetworkoutrankmanager.R;

import tasks.ApiClient;
import tasks.TaskCallback;

import dialogs.LoginDialogs;

import app.ui.binding.UcLikeCounterBinding;

import app.billing.UserSession;

import controls.LikeListener;

import app.enums.FeedItemType;


import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.CountResponse;
import api.request.LikeAddRequest;

public class UcLikeCounter extends LinearLayout implements TaskCallback<ApiResponse> {
    Context context;
    UcLikeCounterBinding binding;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    UcLikeCounter self;
    /**
     * Set by bind and then by the server's count after each successful request; toggleLike never
     * changes it, so the number only moves when a response arrives.
     */
    int likeCount = 0;
    boolean liked = false;
    long itemId;
    FeedItemType item;
    LikeListener listener;
    Long requestId;

    public UcLikeCounter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.self = this;

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = UcLikeCounterBinding.inflate(inflater, this);

        setOnClickListener(this::onLikeClicked);
    }

    private void onLikeClicked(View v) {
        toggleLike();
    }

    /**
     * A count of 0 shows no number rather than "0". The icon and the number share one colour:
     * accent when liked, onSurface3 otherwise.
     */
    private void updateView() {
        if (likeCount > 0) {
            binding.likedCount.setText(String.valueOf(likeCount));
        } else {
            binding.likedCount.setText("");
        }
        int colorRes = liked ? R.color.accent : R.color.onSurface3;
        int color = ContextCompat.getColor(context, colorRes);
        binding.likeIcon.setColorFilter(color);
        binding.likedCount.setTextColor(color);
    }

    public void toggleLike() {
        // Offline users get the login prompt and nothing else happens: no request is sent and
        // liked keeps its value.
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(context);
            return;
        }

        // liked is flipped before the request so that the request carries the new state and the
        // view reacts at once; the failure branch in onTaskComplete undoes exactly this flip.
        this.liked = !this.liked;
        this.requestId = ApiClient.nextRequestId();
        LikeAddRequest request = new LikeAddRequest(requestId);
        request.itemId = itemId;
        request.itemType = item;
        request.like = liked;
        new ApiClient(this).execute(request);

        updateView();
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if (response.method == ApiMethod.apiLikeAdd) {
            if (response.success) {
                CountResponse countResponse = (CountResponse) response;
                likeCount = countResponse.count;
                updateView();

                if (listener != null) {
                    listener.onLikeChanged(liked, likeCount);
                }
            } else {
                // Undoes the flip made in toggleLike. likeCount needs no undo because it is not
                // changed until a response succeeds.
                this.liked = !this.liked;
                updateView();
                Toast.makeText(context, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void bind(FeedItemType feedItemType, long itemId, int likeCount, boolean liked) {
        this.itemId = itemId;
        item = feedItemType;
        this.likeCount = likeCount;
        this.liked = liked;
        updateView();
    }

    public void setListener(LikeListener listener) {
        this.listener = listener;
    }
}
