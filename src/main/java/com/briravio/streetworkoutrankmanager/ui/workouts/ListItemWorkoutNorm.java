/*
 * Shows one workout norm as a row with a name, an image, a value, an optional load and rest text.
 * The WorkoutNormView2 feature flag picks the layout at construction, and setModel checks the same
 * flag to choose how to fill it: either separate count, unit and load views, or a single HTML
 * value string in tvCount.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.Feature;
import com.lanlator.common.enums.units.LoadType;
import com.lanlator.common.models.WorkoutNormModel;

import c9.ImageLoader;

import text.util.StringUtils;

import ha.FeatureFlags;

public class ListItemWorkoutNorm extends RelativeLayout {


    private WorkoutNormModel model;
    Context context;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.tvCount)
    TextView tvCount;

    @BindView(R.id.tvUnit)
    TextView tvUnit;

    @BindView(R.id.llLoad)
    LinearLayout llLoad;

    @BindView(R.id.tvLoadValue)
    TextView tvLoadValue;

    @BindView(R.id.tvLoadUnit)
    TextView tvLoadUnit;

    @BindView(R.id.tvXSeparator)
    TextView tvXSeparator;

    @BindView(R.id.tvRest)
    TextView tvRest;


    public ListItemWorkoutNorm(Context context) {

        super(context);

        this.context = context;

        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        RelativeLayout mainView;

        // setModel reads this flag again, so the fill path it takes matches the layout chosen here
        // as long as the flag does not change in between.
        if (FeatureFlags.isEnabled(Feature.WorkoutNormView2, 1)) {
            mainView = (RelativeLayout) inflater.inflate(R.layout.listitem_workout_norm_g1, this);
        } else {
            mainView = (RelativeLayout) inflater.inflate(R.layout.listitem_workout_norm_g0, this);
        }

        ButterKnife.bind(this, mainView);

        ivImage.setLayerType (View.LAYER_TYPE_SOFTWARE, null);
    }



    public WorkoutNormModel getModel() {
        return model;
    }

    public void setModel(final WorkoutNormModel model) {
        this.model = model;

        tvName.setText(model.name);

        Drawable d = (Drawable) model.getDrawable();

        ImageLoader.load(model.entity.id_norm, d, ivImage, context);

        if (!FeatureFlags.isEnabled(Feature.WorkoutNormView2, 1)) {
            tvCount.setText(this.model.getValueString());
            tvUnit.setText(model.unitType.getLabel());


            // The separator and the load block appear only when the norm has a load type;
            // otherwise both are set to GONE.
            if (model.loadType != LoadType.none) {

                tvXSeparator.setVisibility(View.VISIBLE);
                llLoad.setVisibility(View.VISIBLE);

                this.tvLoadValue.setText(model.loadValueStr);
                // Long load text gets a smaller font: "12.5" has 4 characters and is shown at 22,
                // while "112.25" has 6 and drops to 12.
                tvLoadValue.setTextSize(tvLoadValue.getText().length() > 5 ? 12 : 22);

                // A negative load value shows the load's name in place of its short unit.
                if (model.entity.loadValue < 0.)
                    tvLoadUnit.setText(model.loadName);
                else
                    tvLoadUnit.setText(model.loadUnitShort);
            } else {
                tvXSeparator.setVisibility(View.GONE);
                llLoad.setVisibility(View.GONE);
            }



        } else {
            // In this layout variant the whole value, with any load, is one HTML string converted
            // to styled text for tvCount.
            String valuePart = model.getFullValueHtmlString();

            Spanned str = HtmlTools.fromHtml(valuePart);

            tvCount.setText(str);
        }

        // Rest text is shown only when it is non-empty and is hidden otherwise, in both layout
        // variants.
        if (!StringUtils.isEmpty(model.visibleRestStr)) {
            tvRest.setVisibility(View.VISIBLE);
            tvRest.setText(model.visibleRestStr);
        }else {
            tvRest.setVisibility(View.GONE);
        }
    }

}
