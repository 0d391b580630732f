/*
 * Reserves and paints row dividers in a RecyclerView. getItemOffsets leaves the drawable's
 * intrinsic height under each row except the last adapter item, and onDraw paints the drawable
 * into that gap between the list's left and right padding. The drawable is resolved once in the
 * constructor. If the theme attribute or resource yields none, both methods do nothing, so neither
 * space nor divider appears.
 */
package app.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider below every row but the last: the theme's list divider, or the given drawable.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        // The TypedArray must be recycled after reading; the drawable taken from it stays usable
        // afterwards.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the state's item count. In a 5-item list, positions 0
        // to 3 get the gap and position 4 does not. A view being removed reports NO_POSITION (-1),
        // which is below the bound, so it still gets the gap.
        if (divider != null && parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // Skips the view of the last item, matching the offset rule, so nothing is painted
            // where no space was reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) continue;
            // The divider starts past the row's bottom margin, where the space reserved in
            // getItemOffsets begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
