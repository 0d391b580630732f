package app.widget;

/** A single-choice row of text items; UcHorizontalPicker draws it. */
public interface SpinnerView {
    void setItems(String[] items, int selectedOffset);

    int getSelectedItemPosition();

    void setSelectedItemPosition(int index);

    void setListener(SelectionListener listener);
}
