/*
 * Assigns FragmentPurchases.recycler from the inflated view through a required lookup that throws
 * if R.id.recycler is missing or is not a RecyclerView; unbind releases nothing.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nau.streetworkoutrankmanager.R;

public class FragmentPurchases_ViewBinding implements Unbinder {
    public FragmentPurchases_ViewBinding(FragmentPurchases target, View source) {
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
