/*
 * A horizontal RecyclerView that works as the tab strip for a ViewPager, with one text tab per
 * page, built on demand. setUpWithViewPager must run before tabs are bound, because the adapter
 * reads page titles and the page count from the pager. A page-change listener moves the highlight
 * by rebinding the old and new tabs and scrolls the new tab a third of the way in. Tapping a tab
 * sets the pager's current item.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nau.streetworkoutrankmanager.R;

/**
 * Scrolling tab strip for a pager with very many pages (one per day): a RecyclerView of the page
 * titles, the current page's tab marked and kept in view; a tap opens its page.
 */
public class RecyclerTabLayout extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private ViewPager viewPager;
    /**
     * Position of the highlighted tab. Binding compares each position against it, so when it
     * changes both the old and the new rows must be rebound.
     */
    private int selected;

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public void setUpWithViewPager(ViewPager pager) {
        viewPager = pager;
        selected = pager.getCurrentItem();
        setAdapter(new TabAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Adapter<?> adapter = getAdapter();
                int old = selected;
                selected = position;
                // Rebinding only the two affected rows recolours them without rebinding the whole
                // strip.
                adapter.notifyItemChanged(old);
                adapter.notifyItemChanged(position);
                scrollToTab(position);
            }
        });
        // At setup the view may not be measured yet. Then getWidth() is 0 and the tab is placed at
        // the left edge.
        scrollToTab(selected);
    }

    private void scrollToTab(int position) {
        // The tab's left edge goes a third of the strip width in from the left; on a 900 px strip
        // it starts 300 px in.
        layoutManager.scrollToPositionWithOffset(position, getWidth() / 3);
    }

    private class TabAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            // Converts 12 dp to pixels; at density 2.0 that gives 24 px on every side.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setGravity(Gravity.CENTER);
            tab.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(tab) { };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            tab.setText(viewPager.getAdapter().getPageTitle(position));
            tab.setTextColor(ContextCompat.getColor(getContext(), position == selected ? R.color.accent : R.color.onSurface2));
            // Reads the holder's position at tap time rather than the bound position, so the tap
            // still goes to the right page if items have moved since binding.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // Gives zero tabs while the pager has no adapter. The count is read from the pager's
            // adapter on each call.
            return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        }
    }
}
