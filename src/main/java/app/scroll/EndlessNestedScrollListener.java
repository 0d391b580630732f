package app.scroll;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging for a list laid out inside a NestedScrollView: asks for the next page when the user
 * scrolls down to the bottom, once per growth of the list.
 */
public abstract class EndlessNestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    private final RecyclerView.LayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessNestedScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View content = v.getChildAt(v.getChildCount() - 1);
        if (content == null) return;
        int total = layoutManager.getItemCount();
        if (total < previousTotal) {
            currentPage = 0;
            previousTotal = total;
            loading = total == 0;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && scrollY > oldScrollY && scrollY >= content.getMeasuredHeight() - v.getMeasuredHeight()) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, total);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
