/*
 * Fills the four view fields of a ListItemSessionExerciseChoose row by id lookup in the given
 * view, each with its expected class. They are the CheckableRelativeLayout crMain, the number and
 * title texts and the InertRadioButton. No target is stored and unbind does nothing, so the row
 * keeps these references.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.briravio.streetworkoutrankmanager.ui.uiextensions.CheckableRelativeLayout;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.InertRadioButton;
import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class ListItemSessionExerciseChoose_ViewBinding implements Unbinder {
    public ListItemSessionExerciseChoose_ViewBinding(ListItemSessionExerciseChoose listItemSessionExerciseChoose, View view) {
        listItemSessionExerciseChoose.crMain = ViewFinder.find(view, R.id.crMain, "field 'crMain'", CheckableRelativeLayout.class);
        listItemSessionExerciseChoose.tvNumber = ViewFinder.find(view, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        listItemSessionExerciseChoose.tvTitle = ViewFinder.find(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        listItemSessionExerciseChoose.rdBtn = ViewFinder.find(view, R.id.rdBtn, "field 'rdBtn'", InertRadioButton.class);
    }

    @Override
    public void unbind() {
    }
}
