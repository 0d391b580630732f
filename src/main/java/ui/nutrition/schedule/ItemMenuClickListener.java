/*
 * Handles the choice made in a schedule row's popup menu. Delete removes the entry through
 * ScheduleRepository, closes the menu and rebuilds the owning fragment's totals and list from page
 * zero. Change time opens a time picker that starts at the entry's current hour and minute, and
 * TimeSetListener applies the result. The fields give TimeSetListener the row model and, through
 * the item listener, the fragment.
 */
package ui.nutrition.schedule;

import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.text.format.DateFormat;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.i18n.TranslationStore;
import app.model.ScheduleModel2;
import app.billing.ScheduleRepository;

import com.nau.streetworkoutrankmanager.R;

import java.util.Calendar;

class ItemMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    final ScheduleItemListener listener;
    final ScheduleModel2 model;
    final PopupMenu menu;

    ItemMenuClickListener(ScheduleItemListener listener, ScheduleModel2 model, PopupMenu menu) {
        this.listener = listener;
        this.model = model;
        this.menu = menu;
    }

    @Override
    public boolean onMenuItemClick(MenuItem miMore) {
        if (miMore.getItemId() == R.id.action_delete) {

            new ScheduleRepository().deleteSchedule(model.entity);
            menu.dismiss();
            // Totals are redrawn first, then paging restarts at zero, because the list pages by
            // offset and removing a row shifts every later page.
            NutritionFragment.refreshTotals(listener.fragment);
            listener.fragment.resetPaging();
            listener.fragment.loadNextPage();
        } else if (miMore.getItemId() == R.id.action_change_time) {

            Calendar cal = Calendar.getInstance();
            // The calendar carries the entry's full date, so TimeSetListener changes only the hour
            // and minute and keeps the day.
            cal.setTime(model.entity.date);
            TimePickerDialog timePickerDialog = new TimePickerDialog(listener.fragment.activity, new TimeSetListener(this, cal), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), DateFormat.is24HourFormat(listener.fragment.activity));
            if (listener.fragment.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
                timePickerDialog.setTitle(TranslationStore.lookup("prs_choose_time_title"));
            timePickerDialog.show();
        }
        // Returns true for every id, so the click counts as handled even when neither branch
        // matched.
        return true;
    }


}
