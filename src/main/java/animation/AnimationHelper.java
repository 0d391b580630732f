/*
 * Drives a view's LayoutParams.height frame by frame. expand measures the view's natural height at
 * its parent's width and grows it from 0. collapse shrinks it from its last measured height to 0
 * and then hides it. Both use animate, which requests layout after every step.
 */
package animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Unfolds and folds a view vertically over the given time. */
public class AnimationHelper {

    public void expand(final View v, long durationMs) {
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int target = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        animate(v, 0, target, true, durationMs);
    }

    public void collapse(final View v, long durationMs) {
        animate(v, v.getMeasuredHeight(), 0, false, durationMs);
    }

    private void animate(final View v, final int from, final int to, final boolean expanding, long durationMs) {
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation tr) {
                // On the last frame an expanded view returns to WRAP_CONTENT, so later content
                // changes resize it. A collapsed view gets its starting height back while GONE.
                if (t == 1) {
                    v.getLayoutParams().height = expanding ? ViewGroup.LayoutParams.WRAP_CONTENT : from;
                    if (!expanding) v.setVisibility(View.GONE);
                } else
                    v.getLayoutParams().height = (int) (from + (to - from) * t);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration(durationMs);
        v.startAnimation(a);
    }
}
