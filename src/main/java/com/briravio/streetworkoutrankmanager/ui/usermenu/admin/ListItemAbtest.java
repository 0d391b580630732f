/*
 * Row view for one A/B test, showing the feature flag name for the test's external id and an
 * editable group number. When the group field loses focus, the typed value is checked against the
 * model's group weights, written to the entity and saved, and then AbTestRegistry reloads its
 * tests. setModel must run before the field can lose focus, because the check reads mModel.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu.admin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravio.streetworkoutrankmanager.ui.ModelView;
import com.lanlator.common.models.AbTestModel;
import com.lanlator.common.models.IModel;

import app.billing.AbTestRegistry;
import app.ui.binding.AbTestItemBinding;
import app.enums.FeatureFlag;

/**
 * T only types the binding class passed to the constructors; Init accepts nothing but
 * AbTestItemBinding.
 */
public class ListItemAbtest<T> extends LinearLayout implements ModelView {
    Context mContext;
    TextView tvName;
    private EditText etGroup;

    AbTestModel mModel;

    public ListItemAbtest(Context context, Class<T> bindingClass) {
        super(context);
        Init(context, bindingClass);
    }

    public ListItemAbtest(Context context, AttributeSet attrs, Class<T> bindingClass) {
        super(context, attrs);
        Init(context, bindingClass);
    }

    private void Init(Context context, Class bindingClass) {

        // Any other binding class throws before anything is inflated.
        if (bindingClass == AbTestItemBinding.class) {
            mContext = context;
        } else {
            throw new IllegalArgumentException();
        }

        // Inflating with attachToRoot true puts the item layout inside this LinearLayout.
        AbTestItemBinding binding = AbTestItemBinding.inflate(LayoutInflater.from(context), this, true);
        tvName = binding.nameText;
        etGroup = binding.groupEdit;
        etGroup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Saves only when the field loses focus. Empty text saves group 0. A number is
                // saved only if it is below groupWeigths.size(): with 3 weights, 0 to 2 are saved
                // and 3 is ignored, leaving the typed text shown. Text that is not an int is
                // ignored the same way.
                if (!hasFocus) {
                    String groupValue = etGroup.getText().toString();

                    if (groupValue.length() > 0) {
                        int value;
                        try {
                            value = Integer.parseInt(groupValue);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (value >= 0 && value < mModel.groupWeigths.size()) {
                            saveValue(Integer.parseInt(groupValue));
                        }
                    } else {
                        saveValue(0);
                    }
                }
            }
        });
    }

    private void setModel(AbTestModel model) {
        mModel = model;

        FeatureFlag flag = FeatureFlag.fromIndex(model.entity.external_id);

        // Ids that FeatureFlag.fromIndex does not resolve show "Unknown name".
        this.tvName.setText(flag != null ? flag.name() : "Unknown name");
        this.etGroup.setText(String.valueOf(model.entity.group_number));
    }

    @Override
    public void setModel(IModel model) {
        // The cast throws ClassCastException for any model other than an AbTestModel.
        setModel((AbTestModel) model);
    }

    void saveValue(int value) {
        mModel.entity.group_number = value;

        mModel.entity.save();

        // Reloading after the save keeps the registry's tests in line with the stored group
        // number.
        AbTestRegistry.reloadTests();
    }

}
