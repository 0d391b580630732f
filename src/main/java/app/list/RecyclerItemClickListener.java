/*
 * Sends touches that RecyclerView offers for interception into a GestureDetector. The up event
 * that completes a single tap is reported as a click and then claimed by returning true. A long
 * press is reported from the detector's own callback. Both find the row under the touch point and
 * pass its adapter position, which can be NO_POSITION for a row being removed.
 */
package app.list;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps and long presses on the rows of a RecyclerView with the row's adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MotionEvent e);

        void onItemLongClick(View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        this.listener = listener;
        // The detector fires onLongPress from its own timer while a touch is held, so the row is
        // looked up again at that event's point.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true only for the up
                // event that ends a tap. Downs, moves and the up after a long press or fling give
                // false, so only taps become clicks.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && RecyclerItemClickListener.this.listener != null) {
                    RecyclerItemClickListener.this.listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /** True when the event's screen point lies within the view's bounds on screen. */
    public static boolean isTouchInside(View view, MotionEvent e) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Raw coordinates are on-screen, so the event can come from any view. For example, a
        // 100x40 view at screen point (10, 200) accepts x from 10 to 109 and y from 200 to 239,
        // because Rect.contains excludes the right and bottom edges.
        Rect rect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only when a row is under the touch and a listener is set. With no
        // listener, or when a gesture starts in a gap between rows, long presses are never
        // detected either.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, view.getChildAdapterPosition(child), e);
            // Claiming the tap's up event sends the row a cancel instead, so its own click
            // handling does not also run.
            return true;
        }
        return false;
    }

    /**
     * Left empty because interception happens only on the last event of a tap, so no further
     * events of that gesture need handling.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
