/*
 * Row view for one exercise summary, showing a name, quantity titles, and a table with one
 * numbered column per entry plus a final Σ total column. setModel clears the generated cells from
 * the title, value and load rows, then rebuilds them from the model's entries and totals. Load
 * cells and the workload layout appear only when the model's load type is not none. The rows are
 * cleared on each call, so a view bound again does not accumulate columns.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.IModel;

import app.ui.binding.ListitemExerciseDetailsBinding;
import app.i18n.TranslationStore;
import app.model.LoadableItemModel;
import app.model2.LoadType;

public class ListItemExerciseDetails extends LinearLayout implements ModelView {

	ListitemExerciseDetailsBinding binding;

    Context mContext;
    private LoadableItemModel mModel;

    public ListItemExerciseDetails(Context context) {
        super(context);
        mContext = context;
        Init();
    }

    public ListItemExerciseDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Init();
    }

    private void Init()
    {
		binding = ListitemExerciseDetailsBinding.inflate(LayoutInflater.from(mContext), this, true);
		binding.quantityTitleText.setText(TranslationStore.lookup("exs_measure"));
    }

    /**
     * Removes children from the last one down to index 1, keeping the first cell of the row; a row
     * with 5 children is left with only child 0.
     */
    private void clearPrviousViews(TableRow row) {
        for (int i = row.getChildCount() - 1; i > 0; i--) {
            row.removeViewAt(i);
        }
    }

    @Override
    public void setModel(IModel model) {
        setModel((LoadableItemModel) model);
    }

    public void setModel(LoadableItemModel model) {

        clearPrviousViews(binding.titleRow);
        clearPrviousViews(binding.valueRow);
        clearPrviousViews(binding.loadValueRow);

        mModel = model;
        binding.nameText.setText(mModel.title);
        // The value quantity text combines externalId with imageUrl in parentheses.
        binding.valueQuantityText.setText(mModel.externalId + " (" + mModel.imageUrl + ")");

        binding.loadQuantityText.setText(mModel.description + " (" + mModel.author + ")");
        // The load row and the workload layout are hidden together when the load type is none.
        binding.loadValueRow.setVisibility(mModel.loadType != LoadType.none ? VISIBLE : GONE);
        binding.workloadLayout.setVisibility(mModel.loadType != LoadType.none ? VISIBLE : GONE);

        LayoutInflater layoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int i = 0;
        // One column per entry: v.first goes to the value row and v.second to the load row. Numbering
        // starts at 1.
        for (androidx.core.util.Pair v : mModel.entries) {

            RelativeLayout c = (RelativeLayout) layoutInflater.inflate(R.layout.tpl_exercise_detail_circle, null);
            TextView cText = c.findViewById(R.id.tvText);
            // Pre-increment numbers the columns 1, 2, 3 for three entries.
            cText.setText(String.valueOf(++i));
            binding.titleRow.addView(c);

            TextView t = (TextView) layoutInflater.inflate(R.layout.tpl_exercise_detail_value, null);
            // v.first is cast to CharSequence; a value of any other type throws ClassCastException.
            t.setText((CharSequence) v.first);
            binding.valueRow.addView(t);

            if (mModel.loadType != LoadType.none) {
                t = (TextView) layoutInflater.inflate(R.layout.tpl_exercise_detail_value, null);
                // String.valueOf accepts any type, so load cells need no cast.
                t.setText(String.valueOf(v.second));
                binding.loadValueRow.addView(t);
            }
        }

        // The total column is added after all entries, so with no entries the table holds only the
        // Σ column.
        RelativeLayout c = (RelativeLayout) layoutInflater.inflate(R.layout.tpl_exercise_detail_circle, null);
        TextView cText = c.findViewById(R.id.tvText);
        cText.setText("Σ");
        // The accent tint sets the total circle apart from the numbered ones.
        ViewCompat.setBackgroundTintList(cText, ContextCompat.getColorStateList(mContext, R.color.accent));
        binding.titleRow.addView(c);

        TextView t = (TextView) layoutInflater.inflate(R.layout.tpl_exercise_detail_value, null);
        t.setText(mModel.language);
        binding.valueRow.addView(t);

        if (mModel.loadType != LoadType.none) {
            t = (TextView) layoutInflater.inflate(R.layout.tpl_exercise_detail_value, null);
            t.setText(mModel.locale);
            binding.loadValueRow.addView(t);

            // The bottom border is set when the load row is shown and removed otherwise, so a
            // rebound view does not keep the previous state.
            binding.valueRow.setBackgroundResource(R.drawable.bg_bottom_border_gray);
            // The total work text is only set when there is a load.
            binding.totalJobValueText.setText(mModel.website);
        }
        else {
            ViewCompat.setBackground(binding.valueRow, null);
        }
    }
}
