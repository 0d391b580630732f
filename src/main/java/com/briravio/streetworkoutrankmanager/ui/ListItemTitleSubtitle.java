/*
 * Shows a notification as a list row with title, body and a round profile photo loaded for the
 * model's id. Both constructors pass the one accepted binding class to Init. setModel(IModel)
 * casts to NotificationModel2, so it throws ClassCastException for any other model type. A
 * placeholder is shown while the photo loads, and rows whose id is 0 or below show no image.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.lanlator.common.models.IModel;

import transformations.CircleTransformation;

import dialogs.LoginDialogs;

import app.ui.binding.ListItemTitleSubtitleBinding;

import app.model.NotificationModel2;

import app.net.url.ServerUrls;

public class ListItemTitleSubtitle<T> extends LinearLayout implements ModelView {

    NotificationModel2 mModel;
    Context mContext;
    ListItemTitleSubtitle instance;

    ListItemTitleSubtitleBinding binding;

    public ListItemTitleSubtitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, ListItemTitleSubtitleBinding.class);
    }
    public ListItemTitleSubtitle(Context context) {
        super(context);
        Init(context, ListItemTitleSubtitleBinding.class);
    }

    /**
     * Accepts only ListItemTitleSubtitleBinding.class and throws IllegalArgumentException
     * otherwise. Both constructors pass that class, so they never reach the throw.
     */
    private void Init(Context context, Class loadType) {

        if(loadType == ListItemTitleSubtitleBinding.class) {
            binding = ListItemTitleSubtitleBinding.inflate(LayoutInflater.from(context), this, true);
        }
        else throw new IllegalArgumentException();

        mContext = context;
        instance = this;

        binding.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setModel(IModel model) {
        setModel((NotificationModel2)model);
    }
    public void setModel(NotificationModel2 model) {

        mModel = model;
        binding.titleView.setText(mModel.title);
        binding.subtitleView.setText(mModel.body);
        // Only ids above 0 have a photo to load. For any other id the image is hidden, and it is
        // shown again when a model with a valid id is bound.
        if(mModel.id > 0) {
            binding.image.setVisibility(VISIBLE);
            Picasso.get()
                    .load(ServerUrls.profilePhotoUrl(mModel.id, ServerUrls.PhotoSize.sml))
                    .transform(new CircleTransformation())
                    .placeholder(LoginDialogs.getProfileDefaultRoundedRes())
                    .into(binding.image)
            ;
        } else {
            binding.image.setVisibility(GONE);
        }
    }
}
