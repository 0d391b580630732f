/*
 * Same show-and-hide header as UcExpandableView, built on the compact inverse layout binding. Call
 * setViewToExpand before the first tap; each tap switches that view between GONE and VISIBLE and
 * swaps the arrow icon.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;


import app.ui.binding.CompactInverseExpandableViewBinding;

import com.nau.streetworkoutrankmanager.R;

public class UcExpandableViewCompactInverse extends LinearLayout {

    CompactInverseExpandableViewBinding binding;
    View viewToExpand;
    /**
     * Not read from the target, so the first toggle always shows the target view.
     */
    boolean expanded = false;


    public UcExpandableViewCompactInverse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        binding = CompactInverseExpandableViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Only XML inflation with attributes sets the title and makes the header react to taps.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.expandableView);
            // Reads the title from index 0 of the shared expandableView styleable.
            String title = typedArray.getString(0);
            typedArray.recycle(); // releases resource

            binding.title.setText(title);
            setOnClickListener(this::onHeaderClick);
        }
    }

    private void onHeaderClick(View view) {
        toggleExpanded();
    }

    /**
     * A null viewToExpand fails here, so setViewToExpand must come first. The arrow points down
     * while the target is hidden and up while it is shown.
     */
    public void toggleExpanded() {
        if (expanded) {
            viewToExpand.setVisibility(GONE);
            binding.expander.setImageResource(R.drawable.ic_keyboard_arrow_down_gray_dark2_24dp);
            expanded = false;
        } else {
            viewToExpand.setVisibility(VISIBLE);
            binding.expander.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            expanded = true;
        }
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setViewToExpand(View viewToExpand) {
        this.viewToExpand = viewToExpand;
    }
}
