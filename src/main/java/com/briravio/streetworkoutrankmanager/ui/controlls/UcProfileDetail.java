/*
 * Inflates the profile detail layout into this LinearLayout. showDetail then puts a header in its
 * title text and an integer in its number text.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.ui.binding.ProfileDetailBinding;

@SuppressWarnings({"FieldMayBeFinal", "UnusedDeclaration", "WeakerAccess"})
public class UcProfileDetail extends LinearLayout {

    Context context;
    ProfileDetailBinding binding;

    public UcProfileDetail(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ProfileDetailBinding.inflate(inflater, this, true);

    }

    // The number is written with String.valueOf and no grouping, so 1500 shows as "1500".
    public void showDetail(String header, int value) {
        binding.titleText.setText(header);
        binding.numberText.setText(String.valueOf(value));
    }
}
