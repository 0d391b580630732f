/*
 * Shows the per-exercise summaries of one workout session in a RecyclerView. onCreateView inflates
 * the binding, sets up the list and attaches a touch listener. It then reads the session id from
 * the "ID" argument, loads the session, and builds its summaries with the repository. Each row is
 * a ListItemExerciseDetails. Tapping a row's more button opens a popup that starts the statistic
 * or history screen for that row.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.queryorm.lib.ActiveRecord;

import app.billing.WorkoutSessionRepository;
import app.ui.binding.WorkoutSessionDetailsBinding;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.model.LoadableItemModel;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.list.SpacingItemDecoration;

import java.util.List;

public class ExerciseDetailsFragment extends Fragment {
	WorkoutSessionDetailsBinding binding;
	ExerciseDetailsFragment fragment;
	Context context;
	long sessionId;
	private View rootView;
	/**
	 * Replaced on each load; the popup callback reads rows from it by position.
	 */
	AbstractGenericAdapterWithFooter<LoadableItemModel> adapter;


	/**
	 * Reads sessionId and binding, so it must run after both are set in onCreateView.
	 */
	private void loadExerciseDetails() {
		WorkoutSession session = ActiveRecord.selectById(WorkoutSession.class, sessionId);
		List<LoadableItemModel> items = new WorkoutSessionRepository().buildExerciseSummaries(session);

		adapter = new ModelListAdapter<>(context, items, ListItemExerciseDetails.class);
		binding.recyclerView.setAdapter(adapter);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		binding = WorkoutSessionDetailsBinding.inflate(inflater, container, false);
		rootView = binding.getRoot();
		context = getContext();
		fragment = this;

		binding.recyclerView.setNestedScrollingEnabled(false);

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		binding.recyclerView.setLayoutManager(layoutManager);

		int verticalMargin = (int) getResources().getDimension(R.dimen.view_vertical_margin);

		binding.recyclerView.addItemDecoration(new SpacingItemDecoration(verticalMargin));

		// attach listener
		binding.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, final int position, MotionEvent motionEvent) {
				ImageButton bMore = view.findViewById(R.id.bMore);
				// Only a touch inside the row's more button opens the menu; taps elsewhere on a
				// row do nothing.
				if (RecyclerItemClickListener.isTouchInside(bMore, motionEvent)) {

					// prepare context menu for item actions
					PopupMenu popupMenu = new PopupMenu(view.getContext(), bMore, Gravity.END);
					// The menu is inflated with the hosting activity's inflater, and its titles
					// are then replaced by translated strings.
					getActivity().getMenuInflater().inflate(R.menu.listitem_exercise_details, popupMenu.getMenu());

					// process menu
					MenuUtils.styleMenu(popupMenu.getMenu());

					popupMenu.getMenu().findItem(R.id.action_statistic).setTitle(TranslationStore.lookup("st_action_statistic"));
					popupMenu.getMenu().findItem(R.id.action_history).setTitle(TranslationStore.lookup("st_action_history"));

					MenuUtils.forceShowIcons(popupMenu);

					popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							// The position is the one captured when the row was tapped. The item's
							// lastUpdated value is passed to both screens as "id_external".
							LoadableItemModel item_m = adapter.getItem(position);
							long id = item_m.lastUpdated;
							int itemId = item.getItemId();
							if (itemId == R.id.action_statistic) {
								Intent intent = new Intent(context, ActivityExerciseStatistic.class);
								intent.putExtra("id_external", id);
								context.startActivity(intent);
							} else if (itemId == R.id.action_history) {
								Intent intent = new Intent(context, ActivityExerciseHistory.class);
								intent.putExtra("id_external", id);
								context.startActivity(intent);
							} else {
								// Unknown menu ids are reported as not handled.
								return false;
							}
							return true;
						}
					});

					popupMenu.show();
				}
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		}));

		// Must be read before loadExerciseDetails, which selects the session by this id.
		sessionId = getArguments().getLong("ID");

		loadExerciseDetails();

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The binding is released with the view and recreated in the next onCreateView.
		binding = null;
	}

}
