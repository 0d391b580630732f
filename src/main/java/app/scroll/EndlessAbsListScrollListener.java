package app.scroll;

import android.widget.AbsListView;

/**
 * ListView paging: after the first page has arrived, asks for page n + 1 when fewer than
 * VISIBLE_THRESHOLD rows remain below the visible ones, once per growth of the list.
 */
public abstract class EndlessAbsListScrollListener implements AbsListView.OnScrollListener {
    public static final int VISIBLE_THRESHOLD = 5;

    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotal) {
            currentPage = 0;
            previousTotal = totalItemCount;
            loading = totalItemCount == 0;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }
        if (!loading && firstVisibleItem + visibleItemCount + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
