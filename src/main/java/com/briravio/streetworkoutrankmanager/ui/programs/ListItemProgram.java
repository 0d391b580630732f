/*
 * List row that shows a ProgramModel: pro ribbon, name, duration, an optional category and
 * temperature label, and an image. Callers bind through the ModelView setModel, which casts the
 * model and hands it to the typed overload.
 */
package com.briravio.streetworkoutrankmanager.ui.programs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.models.IModel;
import com.lanlator.common.models.ProgramModel;

import app.constants.ResourceType;

import app.ui.binding.ListitemProgramBinding;

import app.enums.FeatureFlag;
import app.enums.Temperature;

import app.billing.AbTestRegistry;

import app.net.url.ServerUrls;

import app.platform.ResourceHelper;

import text.util.StringUtils;

public class ListItemProgram extends LinearLayout implements ModelView {
    ProgramModel mModel;
    Context mContext;
    ListitemProgramBinding binding;

    public ListItemProgram(Context context) {
        super(context);
        Init(context);
    }

    public ListItemProgram(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);
    }

    private void Init(Context Context) {
        this.mContext = Context;
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        binding = ListitemProgramBinding.inflate(LayoutInflater.from(Context), this, true);
    }

    @Override
     public void setModel(IModel model) {
        // A model of any other type throws ClassCastException here.
        ProgramModel item = (ProgramModel) model;
        setModel(item);
    }

    private void setModel(ProgramModel model) {

        mModel = model;
        // Every visibility is set in both directions, so a row bound again keeps nothing from its
        // previous program.
        binding.ivProRibbon.setVisibility(mModel.entity.isPro == true ? View.VISIBLE: View.GONE);
        binding.tvName.setText(mModel.name);
        binding.tvDuration.setText(mModel.getDurationString());

        String category = mModel.getCategoryString();
        if (StringUtils.isEmpty(category)) {
            binding.tvCategory.setVisibility(View.GONE);
        } else {
            binding.tvCategory.setVisibility(View.VISIBLE);
            binding.tvCategory.setText(category);
        }

        // The separator appears only alongside the temperature label.
        if(mModel.temp != Temperature.none) {
            binding.tvTemp.setVisibility(View.VISIBLE);
            binding.separator.setVisibility(View.VISIBLE);
            binding.tvTemp.setText(mModel.temp.getLabel());
        }
        else {
            binding.tvTemp.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
        }

        // Same image rule as the confirmation screen, but with true as the second URL argument and
        // getImgResName for the bundled drawable.
        if (AbTestRegistry.isTestGroup(FeatureFlag.ProgramImages, 1) &&
                mModel.entity.userExternalId == 0) {
            Picasso.get().load(ServerUrls.programPdfUrl(mModel.entity.idExternal, true))
                    .placeholder(R.drawable.program_placeholder).into(binding.ivImage);
        } else {
            int resId = ResourceHelper.getResourceId(mModel.getImgResName(), ResourceType.drawable);
            Picasso.get().load(resId).into(binding.ivImage);
        }
    }
}
