/*
 * Row view for one exercise's measurement summary. It loads the exercise image, shows the value
 * with its change text and unit, and colours the change text from the model. A load section with
 * the same layout is shown only when the model's load type is not none. Otherwise it is hidden, so
 * a reused view does not show stale load data.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.platform.ResourceHelper;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.lanlator.common.models.IModel;

import app.billing.ExerciseCache;
import app.ui.binding.ListitemExerciseSummaryBinding;
import dialogs.ExerciseImageLoader;
import app.model.MeasurementModel;
import app.model2.LoadType;

public class ListItemExerciseSummary extends RelativeLayout implements ModelView {

	ListitemExerciseSummaryBinding binding;

    Context mContext;
    private MeasurementModel mModel;

    public ListItemExerciseSummary(Context context) {
        super(context);
        mContext = context;
        Init();
    }

    public ListItemExerciseSummary(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Init();
    }

    private void Init()
    {
		binding = ListitemExerciseSummaryBinding.inflate(LayoutInflater.from(mContext), this, true);

        binding.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void setModel(IModel model) {
        setModel((MeasurementModel) model);
    }

    public void setModel(MeasurementModel model) {
        mModel = model;

	    // The cached image and mModel.timestamp are both passed to the loader, which fills
	    // imageView.
	    Drawable image = (Drawable) ExerciseCache.getImage(mModel.timestamp);
	    ExerciseImageLoader.loadExerciseImage(mModel.timestamp, image, binding.imageView, mContext);

        binding.nameText.setText(mModel.name);
        binding.valueText.setText(String.valueOf(mModel.unit));
		binding.valueChangeText.setText(mModel.code);
        binding.valueUnitText.setText(mModel.label);
		// The change text colour comes from typeInfo; the load change text below uses measureType
		// instead.
		binding.valueChangeText.setTextColor(ResourceHelper.getColor(mModel.typeInfo));

        if(mModel.loadType != LoadType.none) {
            binding.loadLayout.setVisibility(VISIBLE);
            binding.loadValueText.setText(String.valueOf(mModel.first));
            binding.loadValueChangeText.setText(mModel.second);
            binding.loadValueUnitText.setText(mModel.third);
            binding.loadValueChangeText.setTextColor(ResourceHelper.getColor(mModel.measureType));
        }
        else {
            binding.loadLayout.setVisibility(GONE);
        }
    }
}
