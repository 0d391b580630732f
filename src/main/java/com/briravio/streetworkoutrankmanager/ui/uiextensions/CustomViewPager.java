/*
 * Filters touch events before ViewPager sees them. isSwipeAllowed decides for each event from the
 * chosen SwipeDirection and the x where the touch went down. onInterceptTouchEvent and
 * onTouchEvent both ask it first, so a blocked move neither pages nor is intercepted from a child.
 */
package com.briravio.streetworkoutrankmanager.ui.uiextensions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import swipe.SwipeDirection;

/**
 * ViewPager whose user swipes can be limited to one direction or turned off.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Defaults to all, so the pager behaves like a plain ViewPager until setAllowedSwipeDirection
     * is called.
     */
    private SwipeDirection direction = SwipeDirection.all;
    /**
     * The x of the last ACTION_DOWN; each move is judged by its distance from it.
     */
    private float initialX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (direction == SwipeDirection.all) return true;
        if (direction == SwipeDirection.none) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffX = event.getX() - initialX;
            // A finger moving right goes to the previous page, moving left to the next one.
            if (diffX > 0 && direction == SwipeDirection.right) return false;
            // A touch down at 300 that moves to 250 gives diffX -50, which is blocked when
            // direction is left.
            if (diffX < 0 && direction == SwipeDirection.left) return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // && short-circuits, so a blocked event returns false and never reaches ViewPager.
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }
}
