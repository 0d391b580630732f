package pa;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Moves a laid-out view vertically without a new layout pass. */
public class ViewOffsets {
    public static void setTopOffset(View view, float dy) {
        ViewCompat.offsetTopAndBottom(view, (int) dy);
    }
}
