/*
 * Drives EndlessRecyclerViewScrollListener on a real RecyclerView laid out at 100 by 1000 px with
 * 100 px rows, so each scroll distance maps to whole rows. Every onLoadMore call appends its page
 * number to a list. The assertions check three things: nothing is requested while the end is still
 * far, one request is made per growth of the list, and showing and removing the footer does not
 * count as growth.
 */
package app.scroll;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {

    /** Ten 100 px rows show in the 1000 px list; a page is asked once per growth, footers aside. */
    @Test
    public void asksEachNextPageOnceNearTheEnd() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        LinearLayoutManager layoutManager = new LinearLayoutManager(list.getContext());
        list.setLayoutManager(layoutManager);
        // Starts with 20 rows of 100 by 100 px, so the content is 2000 px tall and can scroll at
        // most 1000 px inside the 1000 px list.
        AbstractGenericAdapterWithFooter<String> adapter = new AbstractGenericAdapterWithFooter<String>(new ArrayList<>(Collections.nCopies(20, "row"))) {
            @Override
            public RecyclerView.ViewHolder createItem(ViewGroup parent, int type) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void bindItem(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return getItems().size();
            }
        };
        list.setAdapter(adapter);
        List<Integer> pages = new ArrayList<>();
        EndlessRecyclerViewScrollListener listener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                pages.add(page);
            }
        };
        listener.setWrappedAdapter(adapter);
        list.addOnScrollListener(listener);
        // Exact measure specs fix the list at 100 by 1000 px, so ten rows are visible at any
        // scroll position.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 1000);

        list.scrollBy(0, 500); // rows 5..14 shown: 14 + 5 is not past 20
        assertEquals(Collections.emptyList(), pages);
        list.scrollBy(0, 200); // row 16 shown
        // 500 + 200 + 300 = 1000 px reaches the end of the 20 rows. Two scrolls near the end still
        // yield one request, page 1.
        list.scrollBy(0, 300);
        assertEquals(Collections.singletonList(1), pages);

        adapter.addFooter(); // the progress row is no new page
        list.scrollBy(0, 100);
        adapter.removeFooter();
        // The list grows from 20 to 40 rows. The one-pixel scroll that follows must not request a
        // page, since the end is far again.
        adapter.appendAll(Collections.nCopies(20, "row"));
        list.scrollBy(0, 1);
        assertEquals(Collections.singletonList(1), pages);
        // Scrolling past the end of the 40 rows asks for the next page, 2.
        list.scrollBy(0, 2000);
        assertEquals(List.of(1, 2), pages);
    }
}
