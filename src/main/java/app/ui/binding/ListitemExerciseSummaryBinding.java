/*
 * Gives typed access to the ten required views of the listitem_exercise_summary layout. The
 * inflate method builds the tree and hands its root to bind. bind looks up ivImage, llName, rlLoad
 * and seven text views in a fixed order. The binding is constructed only if all ten are found; the
 * first miss stops the search, and its name is carried in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ListitemExerciseSummaryBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The image view bound from R.id.ivImage.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * The linear layout bound from R.id.llName.
     */
    @NonNull
    public final LinearLayout nameLayout;

    /**
     * The relative layout bound from R.id.rlLoad.
     */
    @NonNull
    public final RelativeLayout loadLayout;

    /**
     * The text view bound from R.id.tvLoadValue.
     */
    @NonNull
    public final TextView loadValueText;

    /**
     * The text view bound from R.id.tvLoadValueChange.
     */
    @NonNull
    public final TextView loadValueChangeText;

    /**
     * The text view bound from R.id.tvLoadValueUnit.
     */
    @NonNull
    public final TextView loadValueUnitText;

    @NonNull
    public final TextView nameText;

    /**
     * The text view bound from R.id.tvValue.
     */
    @NonNull
    public final TextView valueText;

    /**
     * The text view bound from R.id.tvValueChange.
     */
    @NonNull
    public final TextView valueChangeText;

    /**
     * The text view bound from R.id.tvValueUnit.
     */
    @NonNull
    public final TextView valueUnitText;

    private ListitemExerciseSummaryBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageView, @NonNull LinearLayout nameLayout,
            @NonNull RelativeLayout loadLayout, @NonNull TextView loadValueText,
            @NonNull TextView loadValueChangeText, @NonNull TextView loadValueUnitText,
            @NonNull TextView nameText, @NonNull TextView valueText,
            @NonNull TextView valueChangeText, @NonNull TextView valueUnitText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.nameLayout = nameLayout;
        this.loadLayout = loadLayout;
        this.loadValueText = loadValueText;
        this.loadValueChangeText = loadValueChangeText;
        this.loadValueUnitText = loadValueUnitText;
        this.nameText = nameText;
        this.valueText = valueText;
        this.valueChangeText = valueChangeText;
        this.valueUnitText = valueUnitText;
    }

    @NonNull
    public static ListitemExerciseSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so attachment happens only through addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.listitem_exercise_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemExerciseSummaryBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.ivImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.llName;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.rlLoad;
            RelativeLayout loadLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadLayout == null) {
                break missingId;
            }

            // Example: with tvLoadValue absent, ivImage, llName and rlLoad are already bound, id
            // holds R.id.tvLoadValue at the break, and that name is reported; tvLoadValueChange
            // and the later ids are never looked up.
            id = R.id.tvLoadValue;
            TextView loadValueText = ViewBindings.findChildViewById(rootView, id);
            if (loadValueText == null) {
                break missingId;
            }

            id = R.id.tvLoadValueChange;
            TextView loadValueChangeText = ViewBindings.findChildViewById(rootView, id);
            if (loadValueChangeText == null) {
                break missingId;
            }

            id = R.id.tvLoadValueUnit;
            TextView loadValueUnitText = ViewBindings.findChildViewById(rootView, id);
            if (loadValueUnitText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvValue;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.tvValueChange;
            TextView valueChangeText = ViewBindings.findChildViewById(rootView, id);
            if (valueChangeText == null) {
                break missingId;
            }

            id = R.id.tvValueUnit;
            TextView valueUnitText = ViewBindings.findChildViewById(rootView, id);
            if (valueUnitText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException; the
            // arguments follow the constructor's parameter order.
            return new ListitemExerciseSummaryBinding((RelativeLayout) rootView, imageView, nameLayout,
                    loadLayout, loadValueText, loadValueChangeText, loadValueUnitText, nameText, valueText,
                    valueChangeText, valueUnitText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
