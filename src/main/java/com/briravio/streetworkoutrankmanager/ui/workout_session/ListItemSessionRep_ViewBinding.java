/*
 * Fills the six view fields of a ListItemSessionRep row: its number, a value with its unit, a load
 * container, and load value and unit texts. Each is looked up by id in the given view and
 * requested as its expected class through ViewFinder. Nothing is stored for unbinding, and unbind
 * is empty.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.nau.streetworkoutrankmanager.R;

import u1.ViewFinder;

public class ListItemSessionRep_ViewBinding implements Unbinder {
    public ListItemSessionRep_ViewBinding(ListItemSessionRep listItemSessionRep, View view) {
        listItemSessionRep.tvNumber = ViewFinder.find(view, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        listItemSessionRep.tvValueUnit = ViewFinder.find(view, R.id.tvValueUnit, "field 'tvValueUnit'", TextView.class);
        listItemSessionRep.tvValue = ViewFinder.find(view, R.id.tvValue, "field 'tvValue'", TextView.class);
        listItemSessionRep.rlLoad = ViewFinder.find(view, R.id.rlLoad, "field 'rlLoad'", RelativeLayout.class);
        listItemSessionRep.tvLoadValue = ViewFinder.find(view, R.id.tvLoadValue, "field 'tvLoadValue'", TextView.class);
        listItemSessionRep.tvLoadUnit = ViewFinder.find(view, R.id.tvLoadUnit, "field 'tvLoadUnit'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
