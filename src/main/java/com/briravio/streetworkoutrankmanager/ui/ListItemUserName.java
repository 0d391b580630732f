/*
 * Shows a user as a list row with a name and a round profile photo loaded for the user's id, with
 * a placeholder while it loads. FriendsListFragment builds these rows through its
 * ModelListAdapter. setModel(IModel) casts to SimpleUserModel, so other model types throw
 * ClassCastException. Both constructors pass the only binding class Init accepts.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.SimpleUserModel;

import transformations.CircleTransformation;

import dialogs.LoginDialogs;

import app.ui.binding.UserNameItemBinding;

import app.net.url.ServerUrls;

public class ListItemUserName<T> extends LinearLayout implements ModelView {

    SimpleUserModel mModel;
    Context mContext;
    ListItemUserName instance;

    UserNameItemBinding binding;

    public ListItemUserName(Context context) {
        super(context);
        Init(context, UserNameItemBinding.class);
    }
    public ListItemUserName(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, UserNameItemBinding.class);
    }
    private void Init(Context context, Class loadType) {

        if(loadType == UserNameItemBinding.class) {
           binding = UserNameItemBinding.inflate(LayoutInflater.from(context), this, true);
        }
        else throw new IllegalArgumentException();

        mContext = context;
        instance = this;

        binding.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setModel(IModel model) {
        setModel((SimpleUserModel)model);
    }
    /**
     * Unlike the notification rows, every id loads a photo, and the image is never hidden.
     */
    public void setModel(SimpleUserModel model) {

        mModel = model;

        binding.title.setText(mModel.name);
        Picasso.get()
                .load(ServerUrls.profilePhotoUrl(mModel.id, ServerUrls.PhotoSize.sml))
                .transform(new CircleTransformation())
                .placeholder(LoginDialogs.getProfileDefaultRoundedRes())
                .into(binding.image)
        ;
    }
}
