/*
 * Gives typed access to the twelve required views of the listitem_exercise_details layout, whose
 * root is a CardView. The inflate method builds the tree and passes its root to bind. bind looks
 * up the ids in a fixed order, from bMore through tvValueQuantity, and stops at the first one
 * missing, naming it in a NullPointerException. The binding is constructed only when every lookup
 * succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.nau.streetworkoutrankmanager.R;

public final class ListitemExerciseDetailsBinding {
    @NonNull
    private final CardView rootView;

    /**
     * The image button bound from R.id.bMore.
     */
    @NonNull
    public final ImageButton moreButton;

    /**
     * The linear layout bound from R.id.llSummary.
     */
    @NonNull
    public final LinearLayout summaryLayout;

    /**
     * The relative layout bound from R.id.rlWorkload.
     */
    @NonNull
    public final RelativeLayout workloadLayout;

    /**
     * The table row bound from R.id.trLoadValue.
     */
    @NonNull
    public final TableRow loadValueRow;

    /**
     * The table row bound from R.id.trTitle.
     */
    @NonNull
    public final TableRow titleRow;

    /**
     * The table row bound from R.id.trValue.
     */
    @NonNull
    public final TableRow valueRow;

    /**
     * The text view bound from R.id.tvJobDone.
     */
    @NonNull
    public final TextView jobDoneText;

    /**
     * The text view bound from R.id.tvLoadQuantity.
     */
    @NonNull
    public final TextView loadQuantityText;

    @NonNull
    public final TextView nameText;

    /**
     * The text view bound from R.id.tvQuantityTitle.
     */
    @NonNull
    public final TextView quantityTitleText;

    /**
     * The text view bound from R.id.tvTotalJobValue.
     */
    @NonNull
    public final TextView totalJobValueText;

    /**
     * The text view bound from R.id.tvValueQuantity.
     */
    @NonNull
    public final TextView valueQuantityText;

    private ListitemExerciseDetailsBinding(@NonNull CardView rootView,
            @NonNull ImageButton moreButton, @NonNull LinearLayout summaryLayout,
            @NonNull RelativeLayout workloadLayout, @NonNull TableRow loadValueRow,
            @NonNull TableRow titleRow, @NonNull TableRow valueRow, @NonNull TextView jobDoneText,
            @NonNull TextView loadQuantityText, @NonNull TextView nameText,
            @NonNull TextView quantityTitleText, @NonNull TextView totalJobValueText,
            @NonNull TextView valueQuantityText) {
        this.rootView = rootView;
        this.moreButton = moreButton;
        this.summaryLayout = summaryLayout;
        this.workloadLayout = workloadLayout;
        this.loadValueRow = loadValueRow;
        this.titleRow = titleRow;
        this.valueRow = valueRow;
        this.jobDoneText = jobDoneText;
        this.loadQuantityText = loadQuantityText;
        this.nameText = nameText;
        this.quantityTitleText = quantityTitleText;
        this.totalJobValueText = totalJobValueText;
        this.valueQuantityText = valueQuantityText;
    }

    @NonNull
    public static ListitemExerciseDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, so a given parent supplies only layout params; attachment
        // happens solely through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.listitem_exercise_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemExerciseDetailsBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so a missing one is reported by name.
        int id;
        missingId: {
            id = R.id.bMore;
            ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.llSummary;
            LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (summaryLayout == null) {
                break missingId;
            }

            id = R.id.rlWorkload;
            RelativeLayout workloadLayout = ViewBindings.findChildViewById(rootView, id);
            if (workloadLayout == null) {
                break missingId;
            }

            id = R.id.trLoadValue;
            TableRow loadValueRow = ViewBindings.findChildViewById(rootView, id);
            if (loadValueRow == null) {
                break missingId;
            }

            // Example: if trTitle is missing, bMore through trLoadValue have already been found,
            // id now holds R.id.trTitle, and the break reports that name; none of the seven later
            // ids is checked.
            id = R.id.trTitle;
            TableRow titleRow = ViewBindings.findChildViewById(rootView, id);
            if (titleRow == null) {
                break missingId;
            }

            id = R.id.trValue;
            TableRow valueRow = ViewBindings.findChildViewById(rootView, id);
            if (valueRow == null) {
                break missingId;
            }

            id = R.id.tvJobDone;
            TextView jobDoneText = ViewBindings.findChildViewById(rootView, id);
            if (jobDoneText == null) {
                break missingId;
            }

            id = R.id.tvLoadQuantity;
            TextView loadQuantityText = ViewBindings.findChildViewById(rootView, id);
            if (loadQuantityText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvQuantityTitle;
            TextView quantityTitleText = ViewBindings.findChildViewById(rootView, id);
            if (quantityTitleText == null) {
                break missingId;
            }

            id = R.id.tvTotalJobValue;
            TextView totalJobValueText = ViewBindings.findChildViewById(rootView, id);
            if (totalJobValueText == null) {
                break missingId;
            }

            id = R.id.tvValueQuantity;
            TextView valueQuantityText = ViewBindings.findChildViewById(rootView, id);
            if (valueQuantityText == null) {
                break missingId;
            }

            // The root is cast to CardView, and a layout whose root is another type throws
            // ClassCastException; the arguments must follow the constructor's parameter order.
            return new ListitemExerciseDetailsBinding((CardView) rootView, moreButton, summaryLayout,
                    workloadLayout, loadValueRow, titleRow, valueRow, jobDoneText, loadQuantityText, nameText,
                    quantityTitleText, totalJobValueText, valueQuantityText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
