/*
 * Shows an item's average rating with an icon and lets a signed-in user submit their own rating
 * through a dialog. bind sets the item, the average and the user's rating. A click opens the
 * dialog; confirming a rating above 0 stores it at once, sends a rate request with this control as
 * the callback, and redraws. onTaskComplete then either takes the server's new average and
 * notifies the listener, or restores the previous user rating and shows the localized error.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import app.params.RateContentParam;
import app.params.RateResponse;

import com.nau.streetworkoutrankmanager.R;

import tasks.ApiClient;
import tasks.TaskCallback;

import dialogs.LoginDialogs;

import java.util.Locale;

import app.ui.binding.RatingCounterBinding;

import app.billing.UserSession;

import controls.RatingListener;

import app.enums.FeedItemType;


import app.i18n.TranslationStore;

import api.request.ApiMethod;
import api.request.ApiResponse;

public class UcRatingCounter extends LinearLayout implements TaskCallback<ApiResponse> {
    Context context;
    RatingCounterBinding binding;
    @SuppressWarnings("FieldCanBeLocal")
    UcRatingCounter self;
    float rating = 0;

    // user's own rating, 0 if not rated
    private int userRating = 0;
    /**
     * Holds the user's rating as it was just before the last confirmed dialog; onTaskComplete
     * restores it when the request fails.
     */
    private int pendingRequests = 0;
    long itemId;
    FeedItemType item;
    RatingListener listener;
    Long requestId;

    public UcRatingCounter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.self = this;

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = RatingCounterBinding.inflate(inflater, this);

        setOnClickListener(this::onRateClicked);
        binding.tvCounter.setText("");
    }

    private void onRateClicked(View v) {
        showRatingDialog();
    }

    private void updateView() {

        // The average shows with one decimal in US format, so 3.67 shows as "3.7", and 0 shows
        // nothing. The colour marks whether this user has rated, not the size of the average.
        if (rating > 0) {
            binding.tvCounter.setText(String.format(Locale.US, "%.1f", rating));
        } else {
            binding.tvCounter.setText("");
        }
        int colorRes = userRating > 0 ? R.color.accent : R.color.onSurface3;
        int color = ContextCompat.getColor(context, colorRes);
        binding.ivIcon.setColorFilter(color);
        binding.tvCounter.setTextColor(color);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if (response.method == ApiMethod.apiContentRate) {

            if (response.success) {
                RateResponse data = (RateResponse) response;
                // Only the average comes from the server; userRating was already set when the
                // dialog was confirmed.
                rating = data.rating;
                updateView();

                if (listener != null) {
                    listener.onRatingChanged(rating, userRating);
                }
            } else {
                // On failure the user's rating goes back to the previous rating, or 0 when there
                // was none.
                userRating = pendingRequests;
                updateView();

                Toast.makeText(context, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void showRatingDialog() {

        // Offline users get the login prompt instead of the dialog.
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(context);
            return;
        }

        View rateAppxView = LayoutInflater.from(context).inflate(R.layout.dialog_rate, null);

        ContextThemeWrapper theme = new ContextThemeWrapper(context, R.style.AppTheme_AlertDialog);

        final AlertDialog.Builder builder = (new AlertDialog.Builder(theme))
                .setView(rateAppxView)
                .setCancelable(true)
                .setTitle(TranslationStore.lookup("st_your_rate"))
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .setPositiveButton(TranslationStore.lookup("ok_string"), null);

        final AlertDialog dialog = builder.create();

        final RatingBar ratingBar = rateAppxView.findViewById(R.id.dialog_ratingbar);
        // The dialog opens with the user's current rating, which is 0 when they have not rated.
        ratingBar.setRating(userRating);

        // The positive button's listener is replaced after the dialog is shown so that a click no
        // longer closes the dialog automatically; the handler below closes it only when a rating
        // was chosen.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        pendingRequests = userRating;
                        // The cast drops any fraction, so a bar reading 3.5 gives 3.
                        userRating = (int) ratingBar.getRating();

                        // When the bar reads 0, no request is sent and the dialog stays open.
                        if (userRating > 0) {
                            requestId = ApiClient.nextRequestId();
                            RateContentParam request = new RateContentParam(requestId);
                            request.contentId = itemId;
                            request.contentType = item;
                            request.userRating = userRating;
                            new ApiClient(UcRatingCounter.this).execute(request);
                            updateView();

                            dialogInterface.dismiss();
                        }
                    }
                });
            }
        });

        dialog.show();
    }

    public void bind(FeedItemType feedItemType, long itemId, float rating, int userRating) {
        this.itemId = itemId;
        item = feedItemType;
        this.rating = rating;
        this.userRating = userRating;
        updateView();
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }
}
