/*
 * Row view for one recorded set. It shows the set number and the value in a unit chosen for that
 * value. When the load type is not none, it shows the load the same way. The load section is shown
 * or hidden on each bind.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.SessionRepModel;

import app.ui.binding.SessionRepBinding2;
import app.text.DecimalFormatter;
import app.model2.LoadType;
import app.model2.MeasureUnit;
import app.model2.UnitType;

public class ListItemSessionRep extends RelativeLayout implements ModelView {

    Context mContext;
    private SessionRepModel mModel;
    SessionRepBinding2 binding;

    public ListItemSessionRep(Context context) {
        super(context);
        mContext = context;
        Init();
    }

    public ListItemSessionRep(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        Init();
    }

    private void Init() {
        binding = SessionRepBinding2.inflate(LayoutInflater.from(mContext), this, true);
    }

    @Override
    public void setModel(IModel model) {
        setModel((SessionRepModel) model);
    }

    public void setModel(SessionRepModel model) {
        mModel = model;

        binding.tvNumber.setText(String.valueOf(mModel.entity.number));

        UnitType ut = mModel.valueType;
        // The unit is picked from the type and the stored base value itself. That same unit
        // supplies both the label symbol and the converted number, so the two always agree.
        MeasureUnit valueUnit = UnitType.unitFor(ut, mModel.entity.Value);

        binding.tvValueUnit.setText(ut.getQuantityLabel() + " (" + valueUnit.getSymbol() + ")");
        binding.tvValue.setText(new DecimalFormatter().format(valueUnit.convertFromBase(mModel.entity.Value)));

        if (mModel.loadType != LoadType.none) {
            binding.rlLoad.setVisibility(VISIBLE);
            LoadType lt = mModel.loadType;
            MeasureUnit loadUnit = LoadType.unitFor(lt, mModel.entity.LoadValue);

            binding.tvLoadUnit.setText(lt.getLabel() + " (" + loadUnit.getSymbol() + ")");
            binding.tvLoadValue.setText(new DecimalFormatter().format(loadUnit.convertFromBase(mModel.entity.LoadValue)));
        } else
            binding.rlLoad.setVisibility(GONE);


    }
}
