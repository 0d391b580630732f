/*
 * Binds one feed entry to inflated child views and turns taps on them into screen launches.
 * setModel fills the views from the entry's group and records, and stores ids and media keys as
 * view tags. The click handlers read those tags and mModel back later, so setModel must run before
 * any click is handled. The order of records decides which tag values remain after binding.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.briravio.streetworkoutrankmanager.ui.ActivityAchievement;
import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.IModel;

import app.ui.binding.FeedItemBinding;

import dates.DateUtils2;

import dialogs.LoginDialogs;

import display.DensityUtils;

import app.enums.ActivityAction;
import app.enums.FeedItemType;
import app.enums.ShareableType;

import feed.FeedItem;

import com.bumptech.glide.request.RequestOptions;

import java.util.EnumSet;

import app.records.AchievementRecord;
import app.records.BaseRecord;
import app.records.PhotoRecord;
import app.records.SessionRecord;
import app.records.VideoRecord;
import app.records.WorkoutRecord;

import app.net.url.ServerUrls;

import app.billing.UserSession;

import text.util.StringUtils;

import transformations.CircleTransformation;

import app.media.ImageLoader;

import app.youtube.YoutubeUrls;

/**
 * A feed row bound to a FeedItem. It shows the author, the text, one media block and social
 * actions, and each click needs an online user.
 */
public class ListItemFeed<T> extends LinearLayout implements ModelView {
    /**
     * Entry bound by the latest setModel call. Every click handler reads it, so a click before
     * binding would dereference null.
     */
    FeedItem mModel;

    /**
     * Generic entry point. Init throws IllegalArgumentException unless the class passed is
     * FeedItemBinding, so any other class fails at construction.
     */
    public ListItemFeed(Context context, Class<T> _class) {
        super(context);
        Init(context, _class);
    }

    public ListItemFeed(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, FeedItemBinding.class);
    }

    public ListItemFeed(Context context) {
        super(context);
        Init(context, FeedItemBinding.class);
    }

    FeedItemBinding binding;
    ListItemFeed instance;
    Context mContext;

    /**
     * Inflates the layout into this view and routes four tap targets to their handlers: the image
     * container opens the author's profile, content opens the shared object, header opens the
     * post, and media plays the video.
     */
    private void Init(Context context, Class<?> _class) {
        if (_class == FeedItemBinding.class) {
            mContext = context;
            instance = this;
            final LayoutInflater inflater = LayoutInflater.from(context);
            // Passing true attaches the inflated layout to this LinearLayout, so the row needs no
            // further addView call.
            binding = FeedItemBinding.inflate(inflater, this, true);
            binding.imageContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    thumbClick();
                }
            });
            binding.content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    contentClick();
                }
            });
            binding.header.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerClick(v);
                }
            });

            binding.media.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mediaClick();
                }
            });

            binding.profileImage.setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null);
            // Needed together with Linkify in setModel; without a movement method the links would
            // be drawn but would not respond to taps.
            binding.message.setMovementMethod(LinkMovementMethod.getInstance());
        } else throw new IllegalArgumentException();
    }

    /**
     * The id comes from the content tag that setModel stored last, and the type from the entry. An
     * entry whose type is neither session nor achievement does nothing here.
     */
    public void contentClick() {
        User user = UserSession.getCurrentUser();
        if (!user.isOnline()) {
            LoginDialogs.showLoginRequired(mContext);
            return;
        }

        ShareableType type = mModel.type;
        if (type == ShareableType.session) {
            Intent intent = new Intent(mContext, ActivityWorkout.class);
            intent.putExtra("ID_EXTERNAL", (Long) binding.content.getTag());
            mContext.startActivity(intent);
        } else if (type == ShareableType.achievement) {
            Intent intent = new Intent(mContext, ActivityAchievement.class);
            intent.putExtra("id", (Long) binding.content.getTag());
            mContext.startActivity(intent);
        }
    }

    public void headerClick(View v) {
        User user = UserSession.getCurrentUser();
        if (!user.isOnline()) {
            LoginDialogs.showLoginRequired(mContext);
            return;
        }

        // A listener supplied with the entry takes precedence over the default post screen.
        if (mModel.headerListener != null) {
            mModel.headerListener.onClick(v);
            return;
        }

        // System entries have no post screen, so a header tap on them does nothing unless a
        // listener is set.
        if (!mModel.isSystem) {
            Intent intent = new Intent(mContext, ActivityPost.class);
            intent.putExtra("content_type", mModel.group.id);
            mContext.startActivity(intent);
        }
    }

    public void mediaClick() {
        User user = UserSession.getCurrentUser();
        if (!user.isOnline()) {
            LoginDialogs.showLoginRequired(mContext);
            return;
        }

        // The tag holds a YouTube key from an achievement or video record. Photo records leave it
        // null, so tapping a photo returns at the empty check without opening anything.
        String url = binding.media.getTag() != null ? binding.media.getTag().toString() : null;
        if (StringUtils.isEmpty(url)) return;
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(YoutubeUrls.getWatchUrl(url))));
    }

    /**
     * Binds the entry in two passes: first it resets the views, then it walks the records.
     */
    public void setModel(FeedItem model) {
        mModel = model;

        binding.userName.setText(mModel.group.authorName);

        binding.proRibbon.setVisibility(GONE);
        binding.time.setText(mModel.time);
        if (!StringUtils.isEmpty(mModel.group.message)) {
            binding.message.setText(mModel.group.message);
            binding.message.setVisibility(VISIBLE);
            Linkify.addLinks(binding.message, Linkify.ALL);
        } else {
            binding.message.setVisibility(GONE);
        }

        Picasso.get().load(ServerUrls.profilePhotoUrl(mModel.group.authorId, ServerUrls.PhotoSize.sml))
                .transform(new CircleTransformation()).placeholder(LoginDialogs.getProfileDefaultRoundedRes())
                .fit().into(binding.profileImage);

        binding.contentSocial.loadContentWithRefresh(FeedItemType.feed, mModel.group.id, mModel.group.counters);

        // Like and comment are always shown. Timer is added only by a session record with a
        // positive duration.
        EnumSet<ActivityAction> properties = EnumSet.of(ActivityAction.like, ActivityAction.comment);
        if (mModel.showComments) properties.add(ActivityAction.comment);

        // Clears everything that a previously bound entry may have set, so that a row bound to a
        // text-only entry shows no stale media, tags or image.
        binding.media.setVisibility(GONE);
        binding.media.setTag(null);
        binding.content.setTag(null);
        binding.image.setImageDrawable(null);

        // Records are applied in order, and a later media or content record overwrites the tags
        // and image of an earlier one. For example, a video followed by an achievement leaves the
        // achievement's key in the media tag.
        for (BaseRecord record : mModel.group.items) {
            if (record.getType() == ShareableType.session) {
                SessionRecord sessionRecord = (SessionRecord) record;
                // A zero or negative duration adds no timer and leaves the time text as it was
                // before this call.
                if (sessionRecord.duration > 0) {
                    properties.add(ActivityAction.timer);
                    binding.contentSocial.setTime(DateUtils2.formatDuration(sessionRecord.duration));
                }

            } else if (record.getType() == ShareableType.workout) {
                WorkoutRecord workoutRecord = (WorkoutRecord) record;
                binding.workoutName.setText(workoutRecord.name);
                binding.content.setTag(workoutRecord.id);
                binding.proRibbon.setVisibility(workoutRecord.IsPro ? VISIBLE : GONE);
            } else if (record.getType() == ShareableType.achievement) {
                AchievementRecord achievement = (AchievementRecord) record;
                binding.workoutName.setText(achievement.objectName);

                binding.media.setVisibility(VISIBLE);
                binding.play.setVisibility(VISIBLE);
                // The same key feeds both the tap target in mediaClick and the thumbnail URL built
                // by DensityUtils.scaleUrl.
                binding.media.setTag(achievement.YouTube);
                binding.content.setTag(achievement.id);
                ImageLoader.setFullWidth16x9(binding.image, 0);
                Picasso.get().load(DensityUtils.scaleUrl(achievement.YouTube, getResources().getDisplayMetrics()))
                        .fit().into(binding.image);

            } else if (record.getType() == ShareableType.video) {
                VideoRecord record1 = (VideoRecord) record;

                binding.media.setVisibility(VISIBLE);
                binding.play.setVisibility(VISIBLE);
                binding.media.setTag(record1.externalId);
                ImageLoader.setFullWidth16x9(binding.image, 0);
                Picasso.get().load(DensityUtils.scaleUrl(record1.externalId, getResources().getDisplayMetrics()))
                        .fit().into(binding.image);
            } else if (record.getType() == ShareableType.photo) {
                PhotoRecord record1 = (PhotoRecord) record;

                binding.media.setVisibility(VISIBLE);
                binding.play.setVisibility(GONE);

                // Sizes the view to the photo's own width-to-height ratio before loading. Glide's
                // centerCrop then fills that box without distortion.
                ImageLoader.setViewAspectSize(binding.image, record1.width, record1.height, 0);

                RequestOptions options = new RequestOptions().centerCrop();
                Glide.with(mContext)
                        .load(record1.fullUrl)
                        .apply(options)
                        .into(binding.image);
            }
        }

        binding.contentSocial.setProperties(properties);

        // With no type, the name and icon are hidden. Types other than session and achievement
        // show the icon view with whatever image it already had.
        if (mModel.type == null) {
            binding.workoutName.setVisibility(GONE);
            binding.feedIcon.setVisibility(GONE);
        } else {
            binding.workoutName.setVisibility(VISIBLE);
            binding.feedIcon.setVisibility(VISIBLE);

            if (mModel.type == ShareableType.session) {
                binding.feedIcon.setImageResource(R.drawable.ic_dumbbell_white);
            } else if (mModel.type == ShareableType.achievement) {
                binding.feedIcon.setImageResource(R.drawable.ic_medal_white);
            }
        }
    }

    public void thumbClick() {
        User user = UserSession.getCurrentUser();
        if (!user.isOnline()) {
            LoginDialogs.showLoginRequired(mContext);
            return;
        }

        // Opens the profile of the entry's author, the same id used for the header thumbnail.
        Intent intent = new Intent(mContext, ActivityProfile.class);
        intent.putExtra("id", mModel.group.authorId);
        mContext.startActivity(intent);
    }

    /**
     * Any model that is not a FeedItem throws ClassCastException here.
     */
    @Override
    public void setModel(IModel model) {
        setModel((FeedItem) model);
    }
}
