/*
 * Displays one notification as a row: HTML headline, optional description, time text, the author's
 * round avatar and, for YouTube targets, a video thumbnail, with a highlighted background for new
 * notifications. setModel must run before the avatar is tapped, since openProfile reads the author
 * id from the stored model.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.models.NotificationModel;

import transformations.CircleTransformation;
import app.net.url.ServerUrls;
import text.util.StringUtils;
import app.ui.binding.ListitemNotificationBinding;
import app.youtube.YoutubeUrls;
import dialogs.LoginDialogs;

public class NotificationView extends LinearLayout {
    Context context;
    NotificationView self;
    NotificationModel notification;
    ListitemNotificationBinding binding;

    public NotificationView(final Context context) {
        super(context);
        initView(context);
    }

    private void initView(final Context context) {
        this.context = context;
        self = this;

        binding = ListitemNotificationBinding.inflate(LayoutInflater.from(context), this, true);

        binding.ivImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        binding.ivImage.setOnClickListener(view -> {
            onAvatarClick(view);
        });
    }

    private void onAvatarClick(View view) {
        openProfile();
    }

    public void openProfile() {
        // Opens the profile screen for the notification's author, passing author_id under the "id"
        // extra.
        Intent intent = new Intent(context, ActivityProfile.class);
        intent.putExtra("id", notification.entity.author_id);
        context.startActivity(intent);
    }

    public void setModel(final NotificationModel notification) {
        this.notification = notification;

        binding.tvHead.setText(HtmlTools.fromHtml(notification.htmlText));

        // An empty description hides its view entirely instead of leaving a blank line.
        if (StringUtils.isEmpty(this.notification.entity.desc)) {
            binding.tvDesc.setVisibility(GONE);
        } else {
            binding.tvDesc.setVisibility(VISIBLE);
            binding.tvDesc.setText(HtmlTools.fromHtml(this.notification.entity.desc));
        }

        // Time and trailing text are joined with one space before HTML parsing, so "x" and "y"
        // give "x y".
        binding.tvTime.setText(HtmlTools.fromHtml(this.notification.timeEx + " " + this.notification.textAfter));
        Picasso.get().load(ServerUrls.profilePhotoUrl(this.notification.entity.author_id, ServerUrls.PhotoSize.sml)).transform(new CircleTransformation()).placeholder(LoginDialogs.getProfileDefaultRoundedRes()).into(binding.ivImage);
        // The thumbnail view appears only when target_youtube is non-empty; otherwise it is
        // hidden.
        if (!StringUtils.isEmpty(notification.entity.target_youtube)) {
            Picasso.get().load(YoutubeUrls.getDefaultThumbnailUrl(this.notification.entity.target_youtube)).placeholder(2131166859).into(binding.ivTarget);
            binding.ivTarget.setVisibility(View.VISIBLE);
        } else {
            binding.ivTarget.setVisibility(View.GONE);
        }
        // The background is set on every call, so a row bound again to a read notification loses
        // the highlight.
        setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, notification.entity.is_new ? R.color.listiItemHighligtedBackground : R.color.surface));
    }
}
