package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;

/**
 * Asks for the next page (1, 2, ... after the caller's page 0) when the last visible row comes
 * within VISIBLE_THRESHOLD rows of the end, once per growth of the list. With a wrapped adapter
 * only its non-footer rows count, so a progress footer does not end the wait.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    public static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private AbstractGenericAdapterWithFooter<?> wrappedAdapter;
    private int currentPage = 0;
    private int previousTotal = 0;
    private boolean loading = true;

    public EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setWrappedAdapter(AbstractGenericAdapterWithFooter<?> adapter) {
        wrappedAdapter = adapter;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int total = wrappedAdapter != null ? wrappedAdapter.countNonNull() : layoutManager.getItemCount();
        if (total < previousTotal) {
            currentPage = 0;
            previousTotal = total;
            loading = total == 0;
        }
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > total) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage, total);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
