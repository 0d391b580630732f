/*
 * Shows the user's measurement summaries as a list and turns touches on each row into new
 * activities. onCreateView inflates the binding, wires the touch listener, loads the list and adds
 * a banner. The touch listener and popup read the shared adapter field, and bindAdapter replaces
 * that field on every reload. Results from the started activities come back through
 * onActivityResult, which reloads by building a fresh adapter. The binding field is usable only
 * between onCreateView and onDestroyView.
 */
package com.briravio.streetworkoutrankmanager.ui.measure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nau.streetworkoutrankmanager.R;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;

import app.billing.MeasurementRepository;
import app.i18n.TranslationStore;
import app.media.AdManager;
import app.model.MeasurementValuesModel;
import app.ui.binding.MeasurementsFragmentBinding;
import menus.MenuUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeasurementListFragment extends Fragment {

    Activity activity;
    AbstractGenericAdapterWithFooter<MeasurementValuesModel> adapter;
    View root;
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * decide whether the list is reloaded.
     */
    public static int REQUEST_CREATE = 1;
    public static int REQUEST_HISTORY = 2;
  private MeasurementsFragmentBinding binding;

    /**
     * Layout, dividers and touch handling are set up once; the adapter is attached separately, so
     * a reload adds no second decoration or listener.
     */
    private void setupRecyclerView() {
      LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
      binding.recycler.setLayoutManager(layoutManager);
      RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(activity, R.drawable.divider);
      binding.recycler.addItemDecoration(itemDecoration);

      binding.recycler
          .addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, MotionEvent motionEvent) {
              ImageButton bMore = view.findViewById(R.id.bMore);
              // Reads from whichever adapter bindAdapter set last, so the position refers to the
              // list currently shown.
              final MeasurementValuesModel item = adapter.getItem(position);

              // A touch on the "more" button opens the item menu, elsewhere it starts a new measurement
              if (RecyclerItemClickListener.isTouchInside(bMore, motionEvent)) {
                PopupMenu popup = new PopupMenu(view.getContext(), bMore);

                activity.getMenuInflater().inflate(R.menu.listitem_measurement, popup.getMenu());

                MenuUtils.styleMenu(popup.getMenu());

                // Both entries get translated titles and are made visible at runtime, overriding
                // what the menu resource sets.
                android.view.MenuItem stats = popup.getMenu().findItem(R.id.action_statistic);
                stats.setTitle(TranslationStore.lookup("st_action_statistic"));
                stats.setVisible(true);

                android.view.MenuItem history = popup.getMenu().findItem(R.id.action_history);
                history.setTitle(TranslationStore.lookup("st_action_history"));
                history.setVisible(true);

                MenuUtils.forceShowIcons(popup);

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                  @Override
                  public boolean onMenuItemClick(android.view.MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.action_statistic) {
                      Intent intent = new Intent(activity, ActivityMeasurementStatistic.class);
                      intent.putExtra("id_external", item.type.entity.idExternal);
                      startActivity(intent);
                    } else if (menuItem.getItemId() == R.id.action_history) {
                      Intent intent = new Intent(activity, ActivityMeasurementHistory.class);
                      intent.putExtra("id_external", item.type.entity.idExternal);
                      // History is started for a result, so returning from it always reloads the
                      // list, unlike statistics.
                      startActivityForResult(intent, REQUEST_HISTORY);
                    }

                    return true;
                  }
                });

                popup.show();
              } else {
                Intent intent = new Intent(activity, ActivityMeasurement.class);
                Calendar cal = Calendar.getInstance();
                Date date = cal.getTime();
                // Passes the current moment in milliseconds since the epoch as the date of the new
                // measurement, together with the row's type id.
                intent.putExtra("date", date.getTime());
                intent.putExtra("type_id", item.type.entity.idExternal);
                startActivityForResult(intent, REQUEST_CREATE);
              }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
          }));
    }

    private void bindAdapter() {
        // Loads the summaries on the calling thread and builds a new adapter each time, so the
        // list reflects the latest stored values.
        List<MeasurementValuesModel> list = new MeasurementRepository().loadMeasurementSummaries();
        adapter = new ModelListAdapter<>(activity, list, ListItemMeasurementType.class);
      binding.recycler.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new measurement reloads the list only when the activity returns RESULT_OK, so a
        // cancelled entry leaves it as it was. Returning from history reloads whatever the result
        // code.
        if (requestCode == REQUEST_CREATE) {
            if (resultCode == Activity.RESULT_OK) {
                bindAdapter();
            }
        } else if (requestCode == REQUEST_HISTORY) {
            bindAdapter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
      // activity must be set before setupRecyclerView and bindAdapter, which pass it to the layout
      // manager, decoration, listener and adapter constructors.
      activity = this.getActivity();

      binding = MeasurementsFragmentBinding.inflate(inflater, container, false);
      root = binding.getRoot();
        setupRecyclerView();
        bindAdapter();

        AdManager.showBannerAdInView(this.getActivity(), root);
        return root;
    }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the fragment does not hold the view hierarchy after it is destroyed; code that
    // uses binding must not run after this.
    binding = null;
  }
}
