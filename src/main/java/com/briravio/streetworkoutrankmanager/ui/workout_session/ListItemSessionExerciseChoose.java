/*
 * Row view for choosing exercises in a session, showing a checkable layout with the model's
 * selected state, its sortOrder as a number, and its name.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.lanlator.common.models.IModel;

import app.ui.binding.SessionExerciseChooseBinding;
import app.model.ExerciseSummaryModel;

public class ListItemSessionExerciseChoose extends RelativeLayout implements ModelView {

	SessionExerciseChooseBinding binding;

    Context mContext;
    private ExerciseSummaryModel mModel;

    public ListItemSessionExerciseChoose(Context context) {
        super(context);
        mContext = context;
        Init();
    }

    public ListItemSessionExerciseChoose(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Init();
    }

    private void Init()
    {
		binding = SessionExerciseChooseBinding.inflate(LayoutInflater.from(mContext), this, true);
    }

    @Override
    public void setModel(IModel model) {
        setModel((ExerciseSummaryModel) model);
    }

    /**
     * All three widgets are written on every call, so a recycled row shows only the new model's
     * state.
     */
    public void setModel(ExerciseSummaryModel model) {
        mModel = model;

        binding.checkableLayout.setChecked(mModel.selected);
        binding.numberText.setText(String.valueOf(mModel.sortOrder));
        binding.titleText.setText(mModel.name);
    }
}
