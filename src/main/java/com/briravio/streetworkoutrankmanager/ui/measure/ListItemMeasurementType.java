/*
 * Row view for a measurement type. It shows the type title and tints its icon by whether any
 * values exist. The first value appears as the current one, the rest appear as history text, and
 * the more button is hidden when there are no values. The IModel overload casts its argument to
 * MeasurementValuesModel, so any other model type throws ClassCastException.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.IModel;

import app.text.DecimalFormatter;

import app.ui.binding.MeasurementTypeItemBinding;

import app.model.MeasurementValuesModel;

public class ListItemMeasurementType extends LinearLayout implements ModelView {

    MeasurementTypeItemBinding binding;
    Context mContext;
    ListItemMeasurementType instance;

    public ListItemMeasurementType(Context context) {
        super(context);
        Init(context);
    }

    public ListItemMeasurementType(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private void Init(Context context) {
        mContext = context;
        instance = this;

        binding = MeasurementTypeItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * Entry 0 is shown as the current value and each later entry is put in front of the history
     * text. For example, values 80, 79, 78 show "80" as current and "78   79" as history.
     */
    public void setModel(final MeasurementValuesModel model) {
        binding.title.setText(model.type.getTitle());
        ViewCompat.setBackgroundTintList(binding.image, ContextCompat.getColorStateList(mContext, model.values.size() > 0 ? R.color.actionRed : R.color.onSurface2));

        // Both texts are cleared first, so a row reused for a type with no values shows nothing.
        binding.currentValue.setText("");
        String history = "";
        for (int i = 0; i < model.values.size(); i++) {
            String v = new DecimalFormatter().format(model.type.unit.toDisplay(model.values.get(i)));
            if (i == 0) binding.currentValue.setText(v);
            else history = v + "   " + history;
        }
        binding.previousValues.setText(history.trim());

        binding.moreButton.setVisibility(model.values.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setModel(IModel model) {
        setModel((MeasurementValuesModel) model);
    }
}
