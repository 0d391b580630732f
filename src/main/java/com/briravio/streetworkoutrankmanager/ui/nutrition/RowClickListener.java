/*
 * Handles taps on FragmentNutrition's list rows. A tap inside the row's more button builds a popup
 * from listitem_schedule, with delete and change time titled and made visible, and passes the
 * choice to PopupItemClickListener. A tap elsewhere opens ActivityNutrition on the entry for
 * editing under requestEdit; a RESULT_OK from it reloads the fragment. Long presses do nothing.
 */
package com.briravio.streetworkoutrankmanager.ui.nutrition;

import android.content.Intent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;

import com.nau.streetworkoutrankmanager.R;

import listitems.NutritionListItem;

import recyclertools.RecyclerItemClickListener;

import localization.Strings;

import menus.MenuIcons;

class RowClickListener implements RecyclerItemClickListener.ItemClickCallback {
	final FragmentNutrition fragment;

	RowClickListener(FragmentNutrition f) {
		fragment = f;
	}

	@Override
    public void  onItemClick(View v, int position, MotionEvent e)
		{
			final ImageButton bMore = (ImageButton) v.findViewById(R.id.bMore);
			// Looked up by adapter position before the branch, since both branches use it.
			NutritionListItem item = fragment.adapter.getItem(position);

				// isTouchInside tests the event against bMore's bounds, so a tap anywhere else on
				// the row edits the entry.
				if (RecyclerItemClickListener.isTouchInside(bMore, e) ){
				PopupMenu menu = new PopupMenu(v.getContext(), bMore);
	            MenuInflater inflater = fragment.activity.getMenuInflater();
	            inflater.inflate(R.menu.listitem_schedule, menu.getMenu());
				MenuIcons.enableIcons(menu.getMenu());

                MenuItem item_delete = menu.getMenu().findItem(R.id.action_delete);
                item_delete.setTitle(Strings.getString("menu_delete"));
                item_delete.setVisible(true);
                MenuItem item_change_time = menu.getMenu().findItem(R.id.action_change_time);
                item_change_time.setTitle(Strings.getString("st_action_change_time"));
                item_change_time.setVisible(true);

				MenuIcons.enablePopupIcons(menu);


				menu.setOnMenuItemClickListener(new PopupItemClickListener(this, item, menu));

				menu.show();

			} else {

				Intent intent = new Intent(fragment.activity, ActivityNutrition.class);
				// The extra is the Nutrition id from idTarget, not the schedule's own id.
				intent.putExtra("id", item.schedule.idTarget);
	    		fragment.startActivityForResult(intent, FragmentNutrition.requestEdit);
				}

      }

	@Override
    public void onItemLongClick(View v, int position) 
		{
      }
}
