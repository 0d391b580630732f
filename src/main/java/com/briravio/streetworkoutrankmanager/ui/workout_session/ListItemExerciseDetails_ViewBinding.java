/*
 * Fills the ten view fields of a ListItemExerciseDetails row from its inflated view. They are the
 * bMore button, the name text, the title, value and load table rows, the quantity and load texts,
 * the total text and the workload container. Each is found by id and requested as its expected
 * class through ViewFinder. bMore is the same id that FragmentTabSessionDetails looks up to decide
 * whether a touch opens the popup menu. unbind does nothing.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class ListItemExerciseDetails_ViewBinding implements Unbinder {
    public ListItemExerciseDetails_ViewBinding(ListItemExerciseDetails listItemExerciseDetails, View view) {
        listItemExerciseDetails.bMore = ViewFinder.find(view, R.id.bMore, "field 'bMore'", ImageButton.class);
        listItemExerciseDetails.tvName = ViewFinder.find(view, R.id.tvName, "field 'tvName'", TextView.class);
        listItemExerciseDetails.trTitle = ViewFinder.find(view, R.id.trTitle, "field 'trTitle'", TableRow.class);
        listItemExerciseDetails.trValue = ViewFinder.find(view, R.id.trValue, "field 'trValue'", TableRow.class);
        listItemExerciseDetails.trLoadValue = ViewFinder.find(view, R.id.trLoadValue, "field 'trLoadValue'", TableRow.class);
        listItemExerciseDetails.tvQuantityTitle = ViewFinder.find(view, R.id.tvQuantityTitle, "field 'tvQuantityTitle'", TextView.class);
        listItemExerciseDetails.tvValueQuantity = ViewFinder.find(view, R.id.tvValueQuantity, "field 'tvValueQuantity'", TextView.class);
        listItemExerciseDetails.tvLoadQuantity = ViewFinder.find(view, R.id.tvLoadQuantity, "field 'tvLoadQuantity'", TextView.class);
        listItemExerciseDetails.tvTotalJobValue = ViewFinder.find(view, R.id.tvTotalJobValue, "field 'tvTotalJobValue'", TextView.class);
        listItemExerciseDetails.rlWorkload = ViewFinder.find(view, R.id.rlWorkload, "field 'rlWorkload'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
    }
}
