/*
 * A CoordinatorLayout behaviour that moves a HeaderView along with an AppBarLayout as the bar
 * collapses. Each time the bar moves, onDependentViewChanged works out how far it has collapsed,
 * widens the child's left margin, and applies a top offset through ViewOffsets. As a result, the
 * child slides from just above the bar's bottom edge toward the action bar area.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.nau.streetworkoutrankmanager.R;

import pa.ViewOffsets;

public class ViewBehavior extends CoordinatorLayout.Behavior<HeaderView> {

    private Context context;
    private int startMarginLeft, endMarginLeft, startMarginBottom, endMarginRight;
    /**
     * Extra scroll distance, set through setVerticalOffset, that the bar must pass before the left
     * margin starts to grow.
     */
    private int verticalOffset = 0;

    public ViewBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    private void updateMargins(HeaderView child, View dependency) {
        // Dimensions are read on first use, and 0 marks a value not yet loaded, so a dimension
        // that really is 0 is read again on every call.
        if (startMarginLeft == 0)
            startMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_left);
        if (endMarginLeft == 0)
            endMarginLeft = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_left);
        if (startMarginBottom == 0)
            startMarginBottom = context.getResources().getDimensionPixelOffset(R.dimen.header_view_start_margin_bottom);
        if (endMarginRight == 0)
            endMarginRight = context.getResources().getDimensionPixelOffset(R.dimen.header_view_end_margin_right);

    }

    public int getActionBarSize() {
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, HeaderView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, HeaderView child, View dependency) {

        updateMargins(child, dependency);
        int maxScroll = ((AppBarLayout) dependency).getTotalScrollRange();
        // The collapse fraction: for example, a scroll range of 400 with the bar's top at -200
        // gives 0.5.
        float percentage = Math.abs(dependency.getTop()) / (float) maxScroll;
        float toolbarShift = 0;
        // The horizontal shift runs over the remaining range. With a verticalOffset of 100 and a
        // top of -200, it is 100 / 300, about 0.33, of endMarginLeft, added to startMarginLeft.
        if (dependency.getTop() + verticalOffset < 0) {
            float maxToolbarShiftOffset = (float) maxScroll - verticalOffset;
            toolbarShift = Math.abs(dependency.getTop() + verticalOffset) / maxToolbarShiftOffset;
        }

        // The target top sits just above the bar's bottom edge. It is raised by startMarginBottom
        // when the bar is expanded and, as the bar collapses, moved by up to half of (action bar
        // height minus child height).
        float childPosition = dependency.getHeight() + dependency.getTop() - child.getHeight() - (getActionBarSize() - child.getHeight()) * percentage / 2 - startMarginBottom * (1f - percentage);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.leftMargin = ((int) (toolbarShift * endMarginLeft)) + startMarginLeft;
        layoutParams.rightMargin = endMarginRight;
        child.setLayoutParams(layoutParams);
        ViewOffsets.setTopOffset(child, childPosition - child.getTop());

        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }
}
