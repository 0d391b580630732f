// Stand-in for android-spinnerwheel's AbstractWheel (library not served): shows the current item; a tap before or after its centre steps back or forward.
package antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

public abstract class AbstractWheel extends FrameLayout {
    private WheelViewAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private Interpolator interpolator;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            showCurrentItem();
        }
    };

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    abstract boolean isVertical();

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (adapter != null) adapter.unregisterDataSetObserver(observer);
        adapter = viewAdapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        showCurrentItem();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
    }

    /**
     * Here the interpolator only fades each newly shown item in from transparent, whereas the
     * library hands it to its scroller to shape the scrolling motion.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            if (!cyclic) return;
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        showCurrentItem();
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, old, currentItem);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void showCurrentItem() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (adapter == null || currentItem >= adapter.getItemsCount()) return;
        View item = adapter.getItem(currentItem, old, this);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (interpolator != null) {
            item.setAlpha(0f);
            item.animate().alpha(1f).setInterpolator(interpolator);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // Only the lifting finger acts, stepping one item at once, whereas the library's wheel
        // follows drags and flings by scrolling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean before = isVertical() ? event.getY() < getHeight() / 2f : event.getX() < getWidth() / 2f;
            setCurrentItem(currentItem + (before ? -1 : 1));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
