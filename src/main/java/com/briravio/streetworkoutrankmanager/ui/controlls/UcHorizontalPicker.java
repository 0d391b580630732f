/*
 * Shows a list of strings as a horizontally scrolling row of tappable labels, with one highlighted
 * as selected. setItems rebuilds the row and tags each label with its index. A tap restyles the
 * old and new selection and reports the new index to the listener. setSelectedItemPosition changes
 * the selection from code without notifying the listener and scrolls the new label into view;
 * scrolling waits for layout through a one-time global layout listener.
 */
package com.briravio.streetworkoutrankmanager.ui.controlls;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.binding.UcHorizontalPickerBinding;

import com.nau.streetworkoutrankmanager.R;

import app.widget.SelectionListener;
import app.widget.SpinnerView;

import java.util.ArrayList;
import java.util.List;

public class UcHorizontalPicker extends LinearLayout implements SpinnerView {


    Context context;
    HorizontalScrollView scroller;
    LinearLayout itemContainer;
    /**
     * Labels in display order, so each label's tag equals its position in this list.
     */
    List<TextView> items;
    UcHorizontalPickerBinding binding;
    SelectionListener listener;


    /**
     * Taps and setSelectedItemPosition both call items.get with this value, so it must be a valid
     * index.
     */
    int selectedIndex;
    UcHorizontalPicker selfView;
    View rootView;

    public UcHorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        selfView = this;
        binding = UcHorizontalPickerBinding.inflate(LayoutInflater.from(context), this, true);

        itemContainer = binding.container;
        scroller = binding.scrollView;
        rootView = binding.getRoot();
    }

    private void scrollToItem(TextView item) {

        // The scroll waits for layout, because the item's position and width are zero until then.
        // The listener scrolls on its first pass and then unregisters itself.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    boolean laidOut = false;

                    @Override
                    public void onGlobalLayout() {
                        // scroll only once, on the first layout pass
                        if (!laidOut) {
                            // Leaves one item width of room on the left: left 300 and width 120
                            // scroll to 180. A label closer to the start than its own width clamps
                            // to 0.
                            int scrollTo = item.getLeft() - item.getWidth();
                            if (scrollTo < 0) {
                                scrollTo = 0;
                            }

                            laidOut = true;
                            scroller.scrollTo(scrollTo, 0);
                            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }


    /**
     * Unselected labels get no background, which removes the old selection's highlight.
     */
    private void styleItem(TextView item, boolean selected) {
        item.setBackground(selected ? ContextCompat.getDrawable(context, R.drawable.horizontal_picker_selected_bg) : null);
        int padding = (int) getResources().getDimension(R.dimen.horizontal_picker_padding);
        item.setPadding(padding, padding, padding, padding);

    }

    @Override
    public void setItems(String[] items, int selectedOffset) {
        itemContainer.removeAllViews();
        this.items = new ArrayList<>();
        // selectedOffset is stored without a range check.
        this.selectedIndex = selectedOffset;
        TextView item;
        TextView selectedItem = null;
        for (int n = 0; n < items.length; n++) {
            item = new TextView(context);
            item.setTag(n);
            item.setText(items[n]);
            item.setOnClickListener(itemClickListener);

            // The one-argument setTextAppearance exists only from API 23, so older devices use the
            // Context overload.
            if (Build.VERSION.SDK_INT < 23) {
                item.setTextAppearance(context, android.R.style.TextAppearance_Small);
            } else {
                item.setTextAppearance(android.R.style.TextAppearance_Small);
            }

            if (n == selectedIndex) {
                styleItem(item, true);
                // The first label is already visible at scroll 0, so only later selections need
                // scrolling.
                if (selectedIndex != 0) {
                    selectedItem = item;
                }
            }

            // Padding is applied here for every label, since styleItem runs only for the selected
            // one.
            int padding = (int) getResources().getDimension(R.dimen.horizontal_picker_padding);
            item.setPadding(padding, padding, padding, padding);

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int margin = (int) getResources().getDimension(R.dimen.horizontal_picker_margin);
            // The first label has no left margin, so the row starts flush with the container.
            lp.setMargins(n == 0 ? 0 : margin, margin, margin, margin);

            itemContainer.addView(item, lp);
            this.items.add(item);
        }

        if (selectedItem != null) {
            scrollToItem(selectedItem);
        }
    }

    @Override
    public int getSelectedItemPosition() {
        return selectedIndex;
    }

    @Override
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }


    /**
     * Field initialisers run before init in the constructor, so this listener exists before
     * setItems attaches it.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set in setItems gives the tapped label's index. Tapping the label that is
            // already selected does nothing.
            int index = (int) view.getTag();

            if (index != selectedIndex) {
                setItemSelected(items.get(selectedIndex), false);
                selectedIndex = index;
                setItemSelected(items.get(selectedIndex), true);

                if (listener != null) {
                    listener.onSelected(selectedIndex);
                }

            }
        }
    };

    private void setItemSelected(TextView item, boolean selected) {
        styleItem(item, selected);
    }


    /**
     * Unlike a tap, this does not notify the listener, and it scrolls even when the new selection
     * is the first label.
     */
    @Override
    public void setSelectedItemPosition(int index) {
        if (index != selectedIndex) {
            styleItem(items.get(selectedIndex), false);
            selectedIndex = index;
            TextView item = items.get(selectedIndex);
            styleItem(item, true);
            scrollToItem(item);
        }
    }
}
