/*
 * Handles the popup menu of one nutrition row. Delete removes the schedule through ScheduleDao,
 * closes the menu, redraws today's charts and reloads the list from the first page. Change time
 * opens a TimePickerDialog at the entry's current hour and minute and leaves saving to
 * TimeSetListener. That listener reaches the item and the fragment through this listener's fields.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.text.format.DateFormat;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.nau.streetworkoutrankmanager.R;

import dao.ScheduleDao;

import listitems.NutritionListItem;

import java.util.Calendar;

import localization.Strings;

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final RowClickListener rowListener;
    final NutritionListItem item;
    final PopupMenu menu;

    PopupItemClickListener(RowClickListener listener, NutritionListItem item, PopupMenu menu) {
        this.rowListener = listener;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_delete) {
            (new ScheduleDao()).delete(item.schedule);
            menu.dismiss();

            // The whole list is reset and reloaded rather than one row removed, so row positions
            // and page offsets match the remaining rows.
            FragmentNutrition.refreshNutrition(rowListener.fragment);
            rowListener.fragment.resetList();
            rowListener.fragment.loadPage();
        } else if (menuItem.getItemId() == R.id.action_change_time) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(item.schedule.date);
            TimePickerDialog p =
              new TimePickerDialog(rowListener.fragment.activity, new TimeSetListener(this, calendar),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(rowListener.fragment.activity));
            // The dialog gets a title only when not in landscape.
            if (rowListener.fragment.getResources().getConfiguration().orientation
              != Configuration.ORIENTATION_LANDSCAPE) {
                p.setTitle(Strings.getString("prs_choose_time_title"));
            }
            p.show();
        }
        // Every click counts as handled, including an id matched by neither branch.
        return true;
    }
}
