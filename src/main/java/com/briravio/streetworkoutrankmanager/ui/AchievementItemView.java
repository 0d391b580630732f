/*
 * Shows one training entry as a list row: a title line, an optional name line, a coloured
 * confirmation status, a video thumbnail and three counter/icon pairs. The constructor inflates
 * the row layout into this view and caches its child views, and setModel fills them from a
 * TrainingItemModel. The public flags showPosition and showName are read only inside setModel, so
 * they must be set before it is called. Tapping the thumbnail opens the bound entity's video
 * through a VIEW intent.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;

import app.youtube.YoutubeUrls;

import app.billing.ShareTextBuilder;

import app.enums.ConfirmationStatus;

import app.model.TrainingItemModel;

import app.platform.ResourceHelper;

public class AchievementItemView extends LinearLayout{

    Context context;
    AchievementItemView itemView;
    TrainingItemModel model;
    public boolean showPosition;

    TextView titleView;
    private TextView statusView;
    TextView nameView;

    ImageView thumbnailView;

    TextView commentsCountView;
    ImageView commentsIconView;

    TextView viewsCountView;
    ImageView viewsIconView;

    TextView likesCountView;
    ImageView likesIconView;

    public boolean showName;

    /**
     * Reads the model at click time, so it opens whichever model setModel bound most recently.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the stored context is not an Activity.
     */
    View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(YoutubeUrls.getWatchUrl(model.entity.youtubeId)));
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(viewIntent);
        }
    };

    public AchievementItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context)
    {
        this.context = context;
        itemView = this;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout directly into this LinearLayout, so
        // the returned view is this same view.
        LinearLayout rootView = (LinearLayout) layoutInflater.inflate(R.layout.listitem_achievement, this);
        titleView = rootView.findViewById(R.id.tvTitle);
        nameView = rootView.findViewById(R.id.tvName);
        statusView = rootView.findViewById(R.id.tvStatus);
        thumbnailView = rootView.findViewById(R.id.ivImage);

        commentsCountView = rootView.findViewById(R.id.tvComments);
        commentsIconView = rootView.findViewById(R.id.ivComments);

        viewsCountView = rootView.findViewById(R.id.tvViews);
        viewsIconView = rootView.findViewById(R.id.ivViews);

        likesCountView = rootView.findViewById(R.id.tvLikes);
        likesIconView = rootView.findViewById(R.id.ivLikes);

        thumbnailView.setOnClickListener(videoClickListener);

    }

    /**
     * Builds the title from the position prefix. For position 3, title "Squat", subtitle "Level 2"
     * and normValue 20: with showPosition off it gives "3. Squat"; with showPosition on and
     * showName off it gives "3. Level 2 - 20"; with both on it gives "3. Level 2" and shows
     * "Squat" on the name line.
     */
    public void setModel(TrainingItemModel model) {
        this.model = model;
        // The name line is hidden first and shown again only in the showPosition and showName
        // case.
        nameView.setVisibility(View.GONE);
        String pref = model.position + ". ";
        String title = pref + model.title;
        if(showPosition)
        {
            title = pref + model.subtitle;
            if(showName)
            {
                nameView.setText(model.title);
                nameView.setVisibility(VISIBLE);
            }
            else{
                // A zero normValue adds no " - value" suffix.
                if(this.model.entity.normValue!=0)
                    title += " - " + this.model.entity.normValue;
            }
        }
        titleView.setText(title);

        String[] statusNames = ConfirmationStatus.labels();
        // The status label is picked from ConfirmationStatus.labels() by the type's index, and its
        // colour comes from the resource that ShareTextBuilder maps for the same type.
        statusView.setText(statusNames[this.model.type.getIndex()]);
        statusView.setTextColor(ResourceHelper.getColor(ShareTextBuilder.mapConfirmStatus(this.model.type)));

        String url = YoutubeUrls.getMqThumbnailUrl(this.model.entity.youtubeId);
        Picasso.get().load(url).fit().placeholder(2131166859).error(R.drawable.no_video_150x84).into(thumbnailView);

        // Each counter is drawn from a model.settings field, here fontSize. Visibility is set on
        // both branches, so a zero or negative count hides the pair even when an earlier model had
        // shown it.
        int count = model.settings.fontSize;
        if(count>0) {
            commentsCountView.setText(String.valueOf(count));


            // The icon is tinted accent when settings.showNotes is true and onSurface2 otherwise.
            commentsIconView.setColorFilter(ContextCompat.getColor(context, model.settings.showNotes?R.color.accent:R.color.onSurface2));
        }
        commentsCountView.setVisibility(count>0?View.VISIBLE:View.GONE);
        commentsIconView.setVisibility(count>0?View.VISIBLE:View.GONE);

        // The middle pair takes its count from settings.padding and gets no tint.
        count = model.settings.padding;
        if(count>0) {
            viewsCountView.setText(String.valueOf(count));
        }
        viewsCountView.setVisibility(count>0?View.VISIBLE:View.GONE);
        viewsIconView.setVisibility(count>0?View.VISIBLE:View.GONE);

        // The last pair takes its count from settings.columnCount.
        count = model.settings.columnCount;
        if(count>0) {
            likesCountView.setText(String.valueOf(count));
            // Accent when the user has liked it.
            likesIconView.setColorFilter(ContextCompat.getColor(context, model.settings.showTimer?R.color.accent:R.color.onSurface2));
        }
        likesCountView.setVisibility(count>0?View.VISIBLE:View.GONE);
        likesIconView.setVisibility(count>0?View.VISIBLE:View.GONE);
    }
}
