/*
 * A row view for one notification. The constructor inflates listitem_notification into this layout
 * and binds the views. setModel fills the HTML header, an optional description, the time text, the
 * author's avatar and an optional YouTube thumbnail, and highlights the background for new items.
 * Tapping the avatar opens ActivityProfile for the author, which needs setModel to have run first,
 * because imageClick reads model.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.models.NotificationModel;

import graphics.Placeholders;

import hani.momanii.supernova_emoji_library.Helper.EmojiconTextView;

import images.ImageUrlBuilder;

import text.util.StringUtils;

import transforms.ProfileImageTransformation;

import youtube.YoutubeUtils;

public class ListItemNotification extends LinearLayout {

    @BindView(R.id.tvDesc)
    EmojiconTextView tvDesc;

    @BindView(R.id.tvTime)
    EmojiconTextView tvTime;

    @BindView(R.id.tvHead)
    EmojiconTextView tvHead;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.ivTarget)
    ImageView ivTarget;

    NotificationModel model;

    Context context;


    public ListItemNotification(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        // Inflating with this as root and attachToRoot true adds the layout's children to this
        // view and returns this, which is why the cast to LinearLayout holds.
        LinearLayout view =  (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listitem_notification,   this);
        ButterKnife.bind(this, view);

        ivImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }


    @OnClick(R.id.ivImage)
    public void imageClick() {
        Intent startActivityIntent = new Intent(context, ActivityProfile.class);
        // The author id is passed under the "id" extra.
        startActivityIntent.putExtra("id", model.entity.author_id);

        context.startActivity(startActivityIntent);
    }

    public void setModel(final NotificationModel model) {
        this.model = model;
        tvHead.setText(HtmlTools.fromHtml(model.htmlText));

        // An empty description hides the view entirely instead of leaving a blank line, and a
        // non-empty one is rendered from HTML.
        if (StringUtils.isEmpty(this.model.entity.desc)){
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(HtmlTools.fromHtml(this.model.entity.desc));
        }

        // The relative time and the trailing text are joined with a space and parsed as HTML.
        tvTime.setText(HtmlTools.fromHtml(this.model.timeEx + " " + this.model.textAfter));
        // Loads the author's small avatar, applies the profile transformation, and shows a
        // placeholder until the image arrives.
        Picasso.get().load(ImageUrlBuilder.buildUrl(this.model.entity.author_id, ImageUrlBuilder.Size.sml))
                .transform(new ProfileImageTransformation()).placeholder(Placeholders.profilePlaceholder())
                .into(ivImage);



        // Both branches set the visibility, so a later setModel with a different model leaves no
        // thumbnail from the previous one.
        if (!StringUtils.isEmpty(model.entity.target_youtube)){
            Picasso.get().load(YoutubeUtils.thumbnailUrl(this.model.entity.target_youtube))
            .placeholder(R.drawable.ic_play2).into(ivTarget);
            ivTarget.setVisibility(View.VISIBLE);
        } else {
            ivTarget.setVisibility(View.GONE);
        }




        // Unread (is_new) notifications get the highlight color; all others use the surface color.
        setBackgroundColor(ContextCompat.getColor(context,
                model.entity.is_new ? R.color.listiItemHighligtedBackground : R.color.surface));



    }

}
