/*
 * Shows a notification as a list row with title, body, a round profile photo for ids above 0, and
 * a more button that is visible only while the model's isSelected is true. setModel(IModel) casts
 * to NotificationModel2, so other model types throw ClassCastException. Each bind resets both the
 * image and the button visibility from the model, so a recycled row keeps neither state from its
 * previous model.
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

import app.ui.binding.ListItemTitleSubtitleMenuBinding;

import app.model.NotificationModel2;

import app.net.url.ServerUrls;

public class ListItemTitleSubtitleMenu<T> extends LinearLayout implements ModelView {

    NotificationModel2 mModel;
    Context mContext;
    ListItemTitleSubtitleMenu instance;

    ListItemTitleSubtitleMenuBinding binding;

    public ListItemTitleSubtitleMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, ListItemTitleSubtitleMenuBinding.class);
    }
    /**
     * loadType must be ListItemTitleSubtitleMenuBinding.class. Init throws
     * IllegalArgumentException for any other class.
     */
    public ListItemTitleSubtitleMenu(Context context, Class<T> loadType) {
        super(context);
        Init(context, loadType);
    }
    public ListItemTitleSubtitleMenu(Context context) {
        super(context);
        Init(context, ListItemTitleSubtitleMenuBinding.class);
    }

    private void Init(Context context, Class loadType) {

        if(loadType == ListItemTitleSubtitleMenuBinding.class) {
            binding = ListItemTitleSubtitleMenuBinding.inflate(LayoutInflater.from(context), this, true);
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
        binding.titleText.setText(mModel.title);
        binding.subtitleText.setText(mModel.body);
        // Only ids above 0 load a photo. Otherwise the image is hidden until a later bind with
        // such an id shows it again.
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

        // The more button follows isSelected on every bind, showing for selected rows and hiding
        // otherwise.
        binding.moreButton.setVisibility(mModel.isSelected ? VISIBLE : GONE);
    }
}
