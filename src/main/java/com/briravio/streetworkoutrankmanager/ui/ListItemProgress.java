/*
 * A list row for exercises, norms and ranks. It inflates one of two layouts, chosen by the binding
 * class passed in, and fills the name, image and an optional progress label. setModel(IModel)
 * dispatches on runtime type. NormProgressModel is tested before ExerciseModel, so a norm gets its
 * progress label and then, through the cast, the exercise fields. RankProgressModel sets only the
 * label and name. Image and progress start hidden and are made visible only by the binds that fill
 * them. A model of any other type leaves the row unchanged.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.NormProgressModel;
import com.lanlator.common.models.RankProgressModel;

import app.net.url.ServerUrls;

import app.ui.binding.NormListItemBinding;
import app.ui.binding.ListItemRankBinding;

import app.billing.ExerciseCache;

import text.util.StringUtils;

public class ListItemProgress<T> extends LinearLayout implements ModelView {

    Context mContext;
    ImageView ivImage;
    TextView tvName, tvProgress;
    View isUpdatedIcon;

    public ListItemProgress(Context context, AttributeSet attrs, Class<T> loadType) {
        super(context, attrs);
        Init(context, loadType);
    }
    public ListItemProgress(Context context, Class<T> loadType) {
        super(context);
        Init(context, loadType);
    }
    /**
     * Both layouts are mapped onto the same four fields, so the setModel methods work with either
     * one. Any other class throws IllegalArgumentException.
     */
    private void Init(Context context, Class<T> loadType) {

        if(loadType == ListItemRankBinding.class) {
            ListItemRankBinding binding = ListItemRankBinding.inflate(LayoutInflater.from(context), this, true);
            tvName = binding.nameView;
            tvProgress = binding.progressView;
            ivImage = binding.imageView;
            isUpdatedIcon = binding.isUpdatedIcon;
        }
        else if(loadType == NormListItemBinding.class) {
            NormListItemBinding binding = NormListItemBinding.inflate(LayoutInflater.from(context), this, true);
            tvName = binding.name;
            tvProgress = binding.progress;
            ivImage = binding.image;
            isUpdatedIcon = binding.updatedIcon;
        }
        else {
            throw new IllegalArgumentException();
        }
        mContext = context;
        ivImage.setVisibility(GONE);
        tvProgress.setVisibility(GONE);
        ivImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setModel(IModel model) {
        if(model instanceof NormProgressModel) {
            setModel((NormProgressModel)model);
        }
        else if(model instanceof ExerciseModel) {
            setModel((ExerciseModel)model);
        }
        else if(model instanceof RankProgressModel) {
            setModel((RankProgressModel) model);
        }
    }
    /**
     * Expects "done/total". Example: "0/5" uses the zero colour, "5/5" or "6/5" the completed
     * colour, and "3/5" the active colour. A null or empty label still makes the view visible,
     * with that text and the previous colour.
     */
    public void setProgressLabel(String s) {

        tvProgress.setVisibility(VISIBLE);
        tvProgress.setText(s);

        if(StringUtils.isNullOrEmpty(s)) return;
        String[] parts = s.split("/");
        int num = Integer.parseInt(parts[0]);
        int den =  Integer.parseInt(parts[1]);

        if(num == 0)
            tvProgress.setTextColor(getResources().getColor(R.color.progressZero));
        else if(num >= den)
            tvProgress.setTextColor(getResources().getColor(R.color.progressCompleted));
        else
            tvProgress.setTextColor(getResources().getColor(R.color.progressActive));
    }
    private void setModel(NormProgressModel model) {
        setProgressLabel(model.progress);
        setModel((ExerciseModel)model);
    }
    private void setModel(ExerciseModel model) {
        tvName.setText(model.getName());
        isUpdatedIcon.setVisibility(GONE);
        ivImage.setVisibility(VISIBLE);

        // The model's own drawable comes first. Next is the server image when the exercise has any
        // images. Otherwise the cached placeholder icon is shown.
        Drawable drawable = (Drawable) model.getDrawable();
        if(drawable != null) {
           ivImage.setImageDrawable(drawable);
        } else {
            if(model.entity.imagesCount > 0) {
                Picasso.get()
                        .load(ServerUrls.exerciseMediumImageUrl(model.entity.id_external, model.entity.imagesCount))
                        .placeholder((Drawable) ExerciseCache.getPlaceholderIcon())
                        .into(ivImage);
            } else {
                ivImage.setImageDrawable((Drawable) ExerciseCache.getPlaceholderIcon());
            }
        }
    }
    /**
     * The image's visibility is not touched here. It stays hidden from Init unless an earlier
     * exercise bind on this row showed it.
     */
    private void setModel(RankProgressModel model) {
        setProgressLabel(model.progress);
        tvName.setText(model.name);
        isUpdatedIcon.setVisibility(GONE);
    }
}
