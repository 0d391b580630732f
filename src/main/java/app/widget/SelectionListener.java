package app.widget;

/** Told the position the user picked in a SpinnerView. */
public interface SelectionListener {
    void onSelected(int position);
}
