/*
 * Shows a paged, filterable list of achievements in a ListView, opening a detail screen on tap and
 * a send screen from the floating button. Each page request goes through loadPage, which writes
 * the page offset into the filter state, tags the request with a fresh id and runs it on
 * ApiClient. onTaskComplete accepts only the response matching the latest id and appends its rows
 * when they continue the list. The filter panel toggles over the list, and closing it after a
 * change rebuilds the adapter and starts again at page 1, while the loader's retry repeats the
 * last requested page.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.ui.ActivityAchievement;
import com.briravio.streetworkoutrankmanager.ui.ActivitySendAchivement;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import app.achievement.AchievementListRequest;
import app.achievement.AchievementListResponse;
import app.adapter.ItemListAdapter;
import app.billing.UserSession;
import app.enums.ListScope;
import app.filter.FilterController;
import app.i18n.TranslationStore;
import app.json.JsonSerializer;
import app.model.TrainingItemModel;
import filters.AchievementFilter;
import app.scroll.EndlessAbsListScrollListener;
import tasks.ApiClient;
import tasks.TaskCallback;
import app.ui.binding.AchievementsFragmentBinding;
import api.request.ApiResponse;
import dialogs.LoginDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CandidateAchievementsFragment extends Fragment implements AdapterView.OnItemClickListener, TaskCallback<ApiResponse> {
    private AchievementsFragmentBinding binding;

    Long candidateId;
    ListView listView;
    ItemListAdapter<TrainingItemModel, View> adapter;
    List<TrainingItemModel> items;
    int page;
    /**
     * Id of the most recent request; responses carrying any other id are dropped in
     * onTaskComplete, so a page requested before a filter change cannot be appended to the new
     * list.
     */
    Long requestId;
    View rootView;
    UcLoader loader;
    String candidateName;

    /**
     * Replaces both the list and the adapter with new ones, so rows from an earlier filter are
     * discarded, then requests page 1.
     */
    private void initAdapter() {
        items = new ArrayList<TrainingItemModel>();
        adapter = new ItemListAdapter<>(getActivity(), items);
        adapter.paging = true;

        listView.setAdapter(adapter);

        loadPage(1);
    }

    private void setupListeners() {
        listView.setOnScrollListener(new EndlessAbsListScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (adapter != null) {
                    int lastPos = adapter.getLastPosition();
                    if (lastPos < 0 || lastPos == items.size()) {
                        return;
                    }
                    loadPage(page);
                }
            }
        });

        listView.setOnItemClickListener(this);

        loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the list visible and clears the loader's error view before repeating the
                // last requested page, which loadPage kept in the page field.
                listView.setVisibility(View.VISIBLE);
                loader.showMainView();
                loadPage(page);
            }
        });

        initAdapter();
    }

    private void onToggleClick(View v) {
        toggleFilterPanel();
    }

    private void onSendClick(View view) {
        openSendAchievement();
    }

    /**
     * Stores the page so a retry can repeat it; only a response whose entityId equals the new
     * requestId is later accepted.
     */
    public void loadPage(int pageLoad) {
        page = pageLoad;
        AchievementFilter state = binding.filterView.getController().getState();
        // The filter's offset is the 0-based page, so page 3 gives offset 2.
        state.offset = page - 1;
        requestId = ApiClient.nextRequestId();
        AchievementListRequest request = new AchievementListRequest(requestId);
        request.achievements = state;
        new ApiClient(this).execute(request);
    }

    public void openSendAchievement() {
        if (!UserSession.getCurrentUser().isOnline())  {
            LoginDialogs.showLoginRequired(getContext());
            return;
        }
        // The all scope is replaced with rank before being passed as the "type" extra, so the send
        // screen never receives all.
        ListScope selectedScope = binding.filterView.getController().getState().type;
        if (selectedScope == ListScope.all) selectedScope = ListScope.rank;
        Intent i = new Intent(getContext(), ActivitySendAchivement.class);
        i.putExtra("type", selectedScope);
        startActivity(i);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        androidx.appcompat.app.AppCompatActivity act = (androidx.appcompat.app.AppCompatActivity) getActivity();
        if (act != null) {
            // Removes the action bar's shadow; no menu items are inflated here.
            act.getSupportActionBar().setElevation(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AchievementsFragmentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        listView = rootView.findViewById(R.id.itemsList);

        binding.spinnerLabelText.setText(TranslationStore.lookup("rt_sp_title"));

        loader = rootView.findViewById(R.id.loader);

        // Needs arguments set on the fragment; a missing "candidateID" reads as 0 through
        // getLong's default.
        candidateId = getArguments().getLong("candidateID");
        candidateName = getArguments().getString("candidateName");


        binding.expanderLayout.setOnClickListener(view -> {
            onToggleClick(view);
        });

        binding.floatingActionButton.setOnClickListener(view -> {
            onSendClick(view);
        });

        // The filter panel starts hidden; a filter change closes it through toggleFilterPanel,
        // which reloads only when the controller reports a change.
        binding.filterView.setVisibility(View.GONE);
        binding.filterView.getController().setListener(new FilterController.Listener() {
            @Override
            public void onFilterChanged() {
                toggleFilterPanel();
            }

            @Override
            public void onTypeChanged() {
            }
        });

        setHasOptionsMenu(true);

        // Must run after the binding and views are set, since it ends in initAdapter and loadPage,
        // which read the filter controller from the binding.
        setupListeners();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets onTaskComplete ignore responses that arrive after the view is
        // gone.
        binding = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped row's model goes to the detail screen as JSON under the "model" extra.
        TrainingItemModel item = items.get(i);
        Intent intent = new Intent(getActivity(), ActivityAchievement.class);
        intent.putExtra("model", new JsonSerializer().toJson(item));
        startActivity(intent);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if (!Objects.equals(requestId, response.entityId)) {
            return; //not current request
        }
        if (binding == null) {
            return;
        }

        if (response.success) {
            AchievementListResponse ftResponse = (AchievementListResponse) response;
            // Rows are appended only when the page continues the list: positions are 1-based, so
            // with 20 rows loaded a page starting at position 21 is added, while a repeated page
            // starting at 1 is skipped. An empty page adds nothing but still updates the total.
            if (ftResponse.achievements.size() <= 0 || ftResponse.achievements.get(0).position - 1 == items.size()) {
                items.addAll(ftResponse.achievements);
            }
            adapter.setTotalCount(ftResponse.total);

            // Rows show position and user (details) when scope == all || selectedCount <= 0.
            adapter.compactMode = !(!(binding.filterView.getController().getState().type != ListScope.all) ||
                              !(binding.filterView.getController().getState().id > 0));

            // With nothing loaded, the list is hidden and the loader shows an empty-list message
            // in its place.
            if (items.size() == 0) {
                listView.setVisibility(View.INVISIBLE);
                loader.setError(TranslationStore.lookup("list_no_elements"));
            }
        } else {
            loader.setError(TranslationStore.lookup("err_load_error"));
            listView.setVisibility(View.INVISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    public void toggleFilterPanel() {
        // Closing the panel reloads from page 1 only if the filter changed, then clears the change
        // flag so a later close without edits keeps the current rows; without a change the list is
        // shown again only when it has rows, leaving the loader's message in view otherwise.
        if (binding.filterView.isVisible()) {
            binding.filterView.setVisibility(View.GONE);
            binding.spinnerButton.setImageResource(R.drawable.ic_keyboard_arrow_down_gray_dark2_24dp);

            if (binding.filterView.getController().isChanged()) {
                listView.setVisibility(View.VISIBLE);
                loader.showMainView();
                initAdapter();
                binding.filterView.getController().clearChanged();
            } else if (items.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                loader.showMainView();
            }

        } else {
            // Opening the panel hides the list beneath it.
            binding.filterView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            binding.spinnerButton.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        }
    }
}
