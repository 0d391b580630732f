/*
 * View that shows one workout norm: its name, exercise image, value and rest time, plus load
 * details in one of its two layouts. The constructor inflates one of the two layouts depending on
 * the WorkoutNormView2 A/B test group, and setModel fills whichever views that layout provides.
 * Group 1 gets a compact layout with no unit or load views, so setModel checks the group again and
 * skips those views for it.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.lanlator.common.models.WorkoutNormModel;

import dialogs.ExerciseImageLoader;

import app.ui.binding.WorkoutNormItemBinding;
import app.ui.binding.WorkoutNormG1ItemBinding;

import app.billing.AbTestRegistry;

import app.enums.FeatureFlag;

import app.model2.LoadType;

import text.util.StringUtils;

public class WorkoutNormView extends RelativeLayout {

    private WorkoutNormModel model;
    ImageView icon;

    Context context;

    /**
     * In test group 1 unitView stays null, as do the load views on the next two lines.
     */
    TextView titleView, unitView, valueView, restView;
    TextView loadLabel, loadValueView, loadNameView;
    LinearLayout loadContainer;

    public WorkoutNormView(Context context) {
        super(context);
        this.context = context;

        initViews();
    }

    private void initViews() {

        // Group 1 gets the compact layout, whose count view carries the value as HTML; every other
        // group gets separate unit and load views.
        if (AbTestRegistry.isTestGroup(FeatureFlag.WorkoutNormView2, 1)) {
            WorkoutNormG1ItemBinding binding = WorkoutNormG1ItemBinding.inflate(LayoutInflater.from(context), this, true);
            icon = binding.ivImage;
            titleView = binding.tvName;
            valueView = binding.tvCount;
            restView = binding.tvRest;

        } else {
            WorkoutNormItemBinding binding = WorkoutNormItemBinding.inflate(LayoutInflater.from(context), this, true);
            icon = binding.image;
            titleView = binding.name;
            valueView = binding.count;
            restView = binding.rest;
            unitView = binding.unit;

            loadContainer = binding.loadLayout;
            loadLabel = binding.xSeparator;
            loadValueView = binding.loadValue;
            loadNameView = binding.loadUnit;
        }

        icon.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /* GETTERS / SETTERS */
    public WorkoutNormModel getModel() {
        return model;
    }

    public void setModel(WorkoutNormModel model) {
        this.model = model;

        titleView.setText(model.name);

        Drawable image = (Drawable) model.getDrawable();
        // The image loader receives the norm id and the model's drawable, and draws into the icon
        // view.
        ExerciseImageLoader.loadExerciseImage(model.entity.id_norm, image, icon, context);

        if (!AbTestRegistry.isTestGroup(FeatureFlag.WorkoutNormView2, 1)) {

            valueView.setText(this.model.getValueString());
            unitView.setText(this.model.unitType.getShortLabel());

            // Load views appear only for norms whose load type is something other than none.
            if (this.model.loadType != LoadType.none) {

                loadLabel.setVisibility(View.VISIBLE);
                loadContainer.setVisibility(View.VISIBLE);

                loadValueView.setText(this.model.loadValueStr);

                final float largeFontSize = 22;
                final float smallFontSize = 12;
                final int threshold = 5;

                // Values longer than 5 characters switch to the small size: "12.5" stays at 22 sp,
                // while "100.25" drops to 12 sp.
                loadValueView.setTextSize(loadValueView.getText().length() > threshold ? smallFontSize : largeFontSize);

                // A negative load value shows the load's name instead of its short unit.
                if (this.model.entity.loadValue < 0) loadNameView.setText(this.model.loadName);
                else loadNameView.setText(this.model.loadUnitShort);

            } else {
                loadLabel.setVisibility(View.GONE);
                loadContainer.setVisibility(View.GONE);
            }

        } else {
            // The compact layout takes its value text from the model's full HTML value string,
            // rendered into the count view.
            valueView.setText(HtmlTools.fromHtml(this.model.getFullValueHtmlString()));
        }

        // The rest view is set to GONE when the model has no rest text, so it takes no space in
        // the layout.
        if (!StringUtils.isNullOrEmpty(model.visibleRestStr)) {
            restView.setVisibility(View.VISIBLE);
            restView.setText(model.visibleRestStr);
        } else {
            restView.setVisibility(View.GONE);
        }
    }

}
