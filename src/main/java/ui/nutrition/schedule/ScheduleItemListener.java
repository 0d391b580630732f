/*
 * Handles taps on rows of the nutrition fragment's list. A tap inside the row's more button opens
 * a popup with delete and change-time items, and its clicks go to ItemMenuClickListener along with
 * this listener and the row model. A tap elsewhere opens ActivityNutrition with REQUEST_EDIT, so a
 * successful edit reloads the fragment. Long clicks do nothing.
 */
package ui.nutrition.schedule;

import android.content.Intent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import app.i18n.TranslationStore;
import app.list.RecyclerItemClickListener;
import menus.MenuUtils;
import app.model.ScheduleModel2;

import com.briravio.streetworkoutrankmanager.ui.nutrition.ActivityNutrition;
import com.nau.streetworkoutrankmanager.R;

class ScheduleItemListener implements RecyclerItemClickListener.OnItemClickListener {

    final NutritionFragment fragment;

    ScheduleItemListener(NutritionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final View view, int position, MotionEvent motionEvent) {
        ImageButton bMore = view.findViewById(R.id.bMore);

        // The model is read by position before the branch, so both paths act on the same entry.
        final ScheduleModel2 model = fragment.adapter.getItem(position);

        if (RecyclerItemClickListener.isTouchInside(bMore, motionEvent)) {
            final PopupMenu menu = new PopupMenu(view.getContext(), bMore);

            fragment.activity.getMenuInflater().inflate(R.menu.listitem_schedule, menu.getMenu());
            MenuUtils.styleMenu(menu.getMenu());

            MenuItem miDelete = menu.getMenu().findItem(R.id.action_delete);
            miDelete.setTitle(TranslationStore.lookup("menu_delete"));
            // Both items are given translated titles and made visible each time the popup is
            // built.
            miDelete.setVisible(true);

            MenuItem miChangeTime = menu.getMenu().findItem(R.id.action_change_time);
            miChangeTime.setTitle(TranslationStore.lookup("st_action_change_time"));
            miChangeTime.setVisible(true);

            MenuUtils.forceShowIcons(menu);

            menu.setOnMenuItemClickListener(new ItemMenuClickListener(this, model, menu));
            menu.show();
        } else {

            Intent intent = new Intent(fragment.activity, ActivityNutrition.class);
            // The extra is the schedule's idTarget, the same key updateTotals and fillItemText use
            // to find the Nutrition record.
            intent.putExtra("id", model.entity.idTarget);
            fragment.startActivityForResult(intent, NutritionFragment.REQUEST_EDIT);
        }
    }


    @Override
    public void onItemLongClick(View view, int position) {
    }

}
