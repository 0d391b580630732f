/*
 * Fills the nine view fields of a ListItemExerciseSummary row, the row type shown in
 * FragmentTabSessionMain's list. They are the image, the name, a value with its unit and change
 * texts, a load container, and load value, unit and change texts. Each is found in the row's view
 * by id and requested as its expected class through ViewFinder. unbind leaves all of them in
 * place.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class ListItemExerciseSummary_ViewBinding implements Unbinder {
    public ListItemExerciseSummary_ViewBinding(ListItemExerciseSummary listItemExerciseSummary, View view) {
        listItemExerciseSummary.ivImage = ViewFinder.find(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        listItemExerciseSummary.tvName = ViewFinder.find(view, R.id.tvName, "field 'tvName'", TextView.class);
        listItemExerciseSummary.tvValue = ViewFinder.find(view, R.id.tvValue, "field 'tvValue'", TextView.class);
        listItemExerciseSummary.tvValueUnit = ViewFinder.find(view, R.id.tvValueUnit, "field 'tvValueUnit'", TextView.class);
        listItemExerciseSummary.tvValueChange = ViewFinder.find(view, R.id.tvValueChange, "field 'tvValueChange'", TextView.class);
        listItemExerciseSummary.rlLoad = ViewFinder.find(view, R.id.rlLoad, "field 'rlLoad'", RelativeLayout.class);
        listItemExerciseSummary.tvLoadValue = ViewFinder.find(view, R.id.tvLoadValue, "field 'tvLoadValue'", TextView.class);
        listItemExerciseSummary.tvLoadValueUnit = ViewFinder.find(view, R.id.tvLoadValueUnit, "field 'tvLoadValueUnit'", TextView.class);
        listItemExerciseSummary.tvLoadValueChange = ViewFinder.find(view, R.id.tvLoadValueChange, "field 'tvLoadValueChange'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
