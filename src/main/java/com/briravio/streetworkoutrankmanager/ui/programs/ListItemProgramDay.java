/*
 * List row for one workout day in a program editor: the title from getNameForEditor, the
 * description only when it is non-empty, and an icon that tells empty days from workout days. The
 * type parameter T only serves the Class<T> constructor, which accepts nothing but
 * ListitemProgramdayEditorBinding.class.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.WorkoutModel;

import app.ui.binding.ListitemProgramdayEditorBinding;

import text.util.StringUtils;

public class ListItemProgramDay<T> extends LinearLayout implements ModelView {

    WorkoutModel mModel;
    Context mContext;
    View.OnClickListener mListener;
    ListitemProgramdayEditorBinding binding;

    public ListItemProgramDay(Context context) {
        super(context);
        Init(context, ListitemProgramdayEditorBinding.class);
    }

    /**
     * Passing any class other than ListitemProgramdayEditorBinding makes Init throw
     * IllegalArgumentException.
     */
    public ListItemProgramDay(Context context, Class<T> c) {
        super(context);
        Init(context, c);
    }

    public ListItemProgramDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, ListitemProgramdayEditorBinding.class);
    }

    private void Init(Context Context, Class C) {
        if(C != ListitemProgramdayEditorBinding.class)
            throw new IllegalArgumentException();

        this.mContext = Context;
        binding = ListitemProgramdayEditorBinding.inflate(LayoutInflater.from(Context),
                this, true);
        binding.image.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void setListener(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public void setModel(IModel model) {
        WorkoutModel item = (WorkoutModel) model;
        setModel(item);
    }

    public void setModel(WorkoutModel model) {
        mModel = model;

        binding.title.setText(mModel.getNameForEditor());

        String desc = mModel.getDescription();

        // An empty description hides the subtitle rather than leaving a blank line.
        if (StringUtils.isEmpty(desc) == false) {
            binding.subtitle.setText(desc);
            binding.subtitle.setVisibility(VISIBLE);

        } else {
            binding.subtitle.setVisibility(GONE);
        }


        // Empty days, the ones the setup screen lays out without a calendar entry, get a blue
        // circle with a shaker icon; all other days get the accent circle with a dumbbell.
        if (model.entity.isEmpty){
            binding.image.setBackgroundResource(R.drawable.bg_circle_blue);
            binding.image.setImageResource(R.drawable.ic_shaker_white_64dp);
        }else {
            binding.image.setBackgroundResource(R.drawable.bg_circle_accent);
            binding.image.setImageResource(R.drawable.ic_dumbbell_white);
        }
    }
}
