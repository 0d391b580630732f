/*
 * Shows one WorkoutModel as a list row: its name, temperature and difficulty icons tinted with
 * each enum's color, a PRO ribbon, and an author line with an optional rating. Each constructor
 * inflates the row layout into this view through Init; setModel then fills the widgets, hiding
 * each icon whose value is none.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.WorkoutModel;

import java.util.Locale;

import app.ui.binding.WorkoutListItemBinding;
import app.enums.Difficulty;
import app.enums.Temperature;
import app.platform.ResourceHelper;
import text.util.StringUtils;

public class ListItemWorkout extends LinearLayout implements ModelView {
    /**
     * Kept for resolving color state lists in setModel.
     */
    Context mContext;
    WorkoutListItemBinding binding;

    public ListItemWorkout(Context context) {
        super(context);
        Init(context);
    }

    private void Init(Context context) {
        mContext = context;

        // Inflate the list item layout and attach it to this view.
        binding = WorkoutListItemBinding.inflate(LayoutInflater.from(context), this, true);
        binding.getRoot();
    }

    public ListItemWorkout(Context context, final Class<WorkoutListItemBinding> bindingClass) {
        super(context);
        Init(context);
    }

    public ListItemWorkout(Context context, AttributeSet attrs, final Class<WorkoutListItemBinding> bindingClass) {
        super(context, attrs);
        Init(context);
    }

    @Override
    public void setModel(IModel model) {
        // Callers must pass a WorkoutModel; any other IModel fails this cast.
        WorkoutModel m = (WorkoutModel) model;

        binding.nameText.setText(m.getName());

        if (m.temp != Temperature.none) {
            // The enum's color name is turned into a color resource id by ResourceHelper and
            // applied as the icon's tint.
            ColorStateList colors2 = ContextCompat.getColorStateList(mContext, ResourceHelper.getColorId(m.temp.getColor()));
            ImageViewCompat.setImageTintList(binding.tempImage, colors2);
            binding.tempImage.setVisibility(VISIBLE);
        } else {
            binding.tempImage.setVisibility(GONE);
        }

        if (m.difficulty != Difficulty.none) {
            ColorStateList colors2 = ContextCompat.getColorStateList(mContext, ResourceHelper.getColorId(m.difficulty.getColor()));
            ImageViewCompat.setImageTintList(binding.difficultyImage, colors2);
            binding.difficultyImage.setVisibility(VISIBLE);
        } else {
            binding.difficultyImage.setVisibility(GONE);
        }

        // Show the PRO ribbon on Pro-only workouts.
        binding.proRibbonImage.setVisibility(m.entity.isPro ? VISIBLE : GONE);

        // Author + optional rating next to it ("Author • 4.3★")
        if (binding.authorText != null) {
            // Hidden first, so a row with no author and no rating stays hidden.
            binding.authorText.setVisibility(GONE);
            String authorLine = m.getAuthor();
            // With author "Coach" and rating 4.26 the line becomes "Coach • 4.3★ "; with an empty
            // author it is just "4.3★ ". Locale.US keeps a dot as the decimal separator.
            if (m.entity.rating > 0) {
                if (!StringUtils.isBlank(authorLine)) authorLine = authorLine + " • ";
                authorLine        = authorLine + String.format(Locale.US, "%.1f", m.entity.rating) + "★ ";
            }
            // A rating of 0 with a blank author leaves the text hidden.
            if (!StringUtils.isBlank(authorLine)) {
                binding.authorText.setText(authorLine);
                binding.authorText.setVisibility(VISIBLE);
            }
        }

    }

}
