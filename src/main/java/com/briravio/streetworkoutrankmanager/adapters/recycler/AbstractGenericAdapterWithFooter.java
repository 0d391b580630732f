/*
 * Backs a RecyclerView with a list in which a null entry stands for a progress footer row.
 * getItemViewType maps non-null entries to type 0 and null entries to type 1. onCreateViewHolder
 * and onBindViewHolder dispatch on that type, either to the subclass's createItem and bindItem or
 * to the built-in progress holder. The constructor's list is stored by reference and changed in
 * place by the edit methods, and each edit calls the matching notify method so the rows stay in
 * step with the list.
 */
package com.briravio.streetworkoutrankmanager.adapters.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.nau.streetworkoutrankmanager.R;

import java.util.Collections;
import java.util.List;

import com.annimon.stream.Stream;

public abstract class AbstractGenericAdapterWithFooter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, so changes made to it from outside show up here without any
     * notify call.
     */
    private List<T> items;

    /**
     * Holder for the footer row; its constructor finds progressBar1 by itself, without needing the
     * generated binding.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    public AbstractGenericAdapterWithFooter(List<T> items) {
        this.items = items;
    }

    abstract public void bindItem(RecyclerView.ViewHolder holder, int position);

    /**
     * Expects a holder made by createProgress; any other holder type fails the cast with
     * ClassCastException.
     */
    public void bindProgress(RecyclerView.ViewHolder holder, int position) {
        ProgressViewHolder genericHolder = (ProgressViewHolder) holder;
        genericHolder.progressBar.setIndeterminate(true);
    }

    abstract public RecyclerView.ViewHolder createItem(ViewGroup parent, int type);

    public RecyclerView.ViewHolder createProgress(ViewGroup parent, int type) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.progress, parent, false);
        return new ProgressViewHolder(v);
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Later rows shift up by one. An out-of-range index throws from the list before any
     * notification is sent.
     */
    public void removeAt(int i) {
        items.remove(i);
        notifyItemRemoved(i);
    }

    /**
     * Reports a single range insertion sized to the added list; for example, start 5 with 3 items
     * notifies rows 5 to 7.
     */
    private void insertRange(int start, List<T> items) {
        this.items.addAll(start, items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * The null entry renders as the progress row. insertItem skips values already present, so a
     * second call while a footer exists does nothing.
     */
    public void addFooter() {
        appendItem(null);
    }

    /**
     * An item equal (by equals) to one already in the list is skipped. When the list was empty
     * before this insert, the whole data set is refreshed instead of one row.
     */
    public void insertItem(int position, T item) {
        if (!this.items.contains(item)) {
            this.items.add(position, item);
            if (this.items.size() > 1) {
                notifyItemInserted(position);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Appends at the current end, so while a footer is present the new item lands after it.
     */
    public void appendItem(T item) {
        insertItem(items.size(), item);
    }

    /**
     * Also lands after any footer, and unlike insertItem it does no duplicate check.
     */
    public void appendAll(List<T> items) {
        insertRange(this.items.size(), items);
    }

    public void prependAll(List<T> items) {
        insertRange(0, items);
    }

    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts real rows by leaving out null footer entries; for example, [a, b, null] gives 2.
     */
    public int countNonNull() {
        return (int) Stream.of(this.items).filter(AbstractGenericAdapterWithFooter::isNotNull).count();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Throws IllegalArgumentException for a footer position or a null list. Out-of-range positions
     * throw from List.get instead.
     */
    public T getItem(int position) {
        if (this.items == null || this.items.get(position) == null)
            throw new IllegalArgumentException("Item with index " + position + " doesn't exist, dataSet is " + this.items);
        return this.items.get(position);
    }

    /**
     * Returns false for footer slots; an out-of-range position still throws from List.get.
     */
    public boolean hasItem(int position) {
        return this.items != null && this.items.get(position) != null;
    }


    /**
     * Moves the element at i to j through a chain of adjacent swaps, shifting everything in
     * between by one. For example, i=1 and j=3 on [a,b,c,d] gives [a,c,d,b]. It always returns
     * true.
     */
    public boolean moveItem(int i, int j) {
        if (i < j) {
            int tmp = i;
            for (; tmp < j; tmp++) {
                Collections.swap(this.items, tmp, tmp + 1);
            }
        } else {
            for (int tmp = i; tmp > j; tmp--) {
                Collections.swap(this.items, tmp, tmp - 1);
            }
        }
        notifyItemMoved(i, j);
        return true;
    }

    public void removeFooter() {
        removeItem(null);
    }

    /**
     * Removes only the first equal element. An absent item changes nothing and sends no
     * notification.
     */
    public void removeItem(T item) {
        int index = items.indexOf(item);
        if (index != -1) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Replaces the contents in place, so the list object returned by getItems stays the same.
     */
    public void setItems(List<T> items1) {
        items.clear();
        items.addAll(items1);
        notifyDataSetChanged();
    }

    /**
     * Type 0 is a data row and type 1 is the footer; onCreateViewHolder relies on these exact
     * values.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position) != null ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            bindItem(holder, position);
        } else {
            bindProgress(holder, position);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            return createItem(parent, type);
        } else if (type == 1) {
            return createProgress(parent, type);
        } else {
            // Reached only when a subclass overrides getItemViewType to return other values.
            throw new IllegalStateException("Invalid type, this type ot items " + type + " can't be handled");
        }
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }
}
