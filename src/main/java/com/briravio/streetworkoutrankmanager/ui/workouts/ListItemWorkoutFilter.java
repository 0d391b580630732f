/*
 * Shows a FilterModel as a square grid cell: its search text, and a drawable found by its label
 * name and loaded with Picasso. Both constructors store the context and inflate the layout;
 * setModel keeps the model so getModel returns the one last bound.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.squareup.picasso.Picasso;
import com.lanlator.common.models.IModel;

import app.constants.ResourceType;
import app.ui.binding.WorkoutFilterItemBinding;
import app.model.FilterModel;
import app.platform.ResourceHelper;

public class ListItemWorkoutFilter extends RelativeLayout implements ModelView {
    WorkoutFilterItemBinding binding;
    private FilterModel mModel;

    Context mContext;

    public ListItemWorkoutFilter(Context context) {
        super(context);
        mContext = context;

        Init();
    }


    public ListItemWorkoutFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        Init();
    }

    private void Init() {
        // attachToRoot is true, so the layout is added as a child of this RelativeLayout.
        binding = WorkoutFilterItemBinding.inflate(LayoutInflater.from(mContext), this, true);
        binding.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public FilterModel getModel() {
        return mModel;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec is used for both dimensions, so the item is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void setModel(IModel model) {
        // The generic interface call casts and delegates to the typed overload; a non-FilterModel
        // fails the cast.
        setModel((FilterModel) model);
    }

    public void setModel(FilterModel model) {
        // Stored so getModel returns the model last bound to this cell.
        mModel = model;

        binding.nameText.setText(model.searchText);

        // ResourceHelper turns the label into a drawable resource id, which Picasso loads into the
        // image view.
        Picasso.get()
                .load(ResourceHelper.getResourceId(mModel.label, ResourceType.drawable))
                .into(binding.image);
    }
}
