package swipe;

/** Which page changes a CustomViewPager lets the user swipe to: right = the next page. */
public enum SwipeDirection {
    all, left, right, none
}
