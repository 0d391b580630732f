/*
 * Shows a paged list of achievement items, with a collapsible filter panel and a button for
 * submitting a new achievement. onCreateView binds the views, hooks the filter's apply action to
 * spinnerClick and then calls initListeners. initListeners wires endless scrolling, item clicks
 * and retry, then calls initAdapter, which empties the list and loads page 1. loadPage sends an
 * AchievementsRequest built from the current filter through RequestExecutor. onTaskComplete
 * appends the result only when it answers the latest request. Closing the filter panel after a
 * change restarts the list from page 1.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import helpers.OfflineNotifier;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.ActivityAchievement;
import com.briravio.streetworkoutrankmanager.ui.ActivitySendAchivement;
import com.briravio.streetworkoutrankmanager.ui.achievements.UcFilterAchievements;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.AchievementType;

import filtering.FilterController;

import app.billing.UserSession;

import java.util.ArrayList;
import java.util.List;

import net.ApiResponse;

import listeners.EndlessScrollListener;

import api.AchievementsRequest;
import api.AchievementsResponse;

import async.ResultCallback;
import async.RequestExecutor;

import localization.Strings;

public class FragmentAchievements extends Fragment implements AdapterView.OnItemClickListener, ResultCallback<ApiResponse> {

    // view
    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.tvSpinerLabel)
    TextView tvSpinerLabel;

    @BindView(R.id.imSpinnerButton)
    ImageView imSpinnerButton;

    @BindView(R.id.ucFilter)
    UcFilterAchievements ucFilter;

    View rootView;
    UcLoader contentLoader;

    // adapter
    ListView listView;
    /**
     * The adapter wraps the items list itself, so items.addAll followed by notifyDataSetChanged
     * refreshes the rows. initAdapter replaces both the list and the adapter together.
     */
    adapters.PagedAdapter<models.AchievementItem> adapter;
    List<models.AchievementItem> items;

    /**
     * currentPage is 1-based. requestId holds the id of the most recent request, so responses to
     * older requests can be recognised and ignored.
     */
    int currentPage;
    Long requestId;

    // init adapter
    private void initAdapter() {
        // Creating a new list and adapter drops every row loaded under the previous filter before
        // page 1 is requested again.
        items = new ArrayList<>();
        adapter = new adapters.PagedAdapter<>(getActivity(), items);
        adapter.showAuthor = true;
        listView.setAdapter(adapter);
        loadPage(1);
    }

    // init listeners
    private void initListeners() {

        listView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (adapter == null)
                    return;

                // A negative total stops loading, and so does a list that already holds the full
                // total; for example, with a total of 45 and 45 items loaded, no further page is
                // requested.
                int maxItemCount = adapter.getTotalCount();

                if (maxItemCount < 0 || maxItemCount == items.size())
                    return;

                loadPage(page);
            }
        });

        listView.setOnItemClickListener(this);

        // Retry shows the list again, hides the loader's error and requests currentPage once more,
        // which is the page whose load was last attempted.
        contentLoader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.setVisibility(View.VISIBLE);
                contentLoader.hide();
                loadPage(currentPage);
            }
        });

        // initAdapter runs last, so the scroll, item-click and retry listeners are already
        // attached when the first request is sent.
        initAdapter();
    }

    @OnClick(R.id.fab)
    public void fabClick() {

        // An offline user sees the offline notice and no submission screen is opened.
        if (!UserSession.getCurrentUser().isOnline()) {
            OfflineNotifier.show(getContext());
            return;
        }

        AchievementType categoryMode = ucFilter.getController().getFilter().type;

        // A filter set to all is replaced by rank, so ActivitySendAchivement always receives a
        // specific type under the "type" extra.
        if (categoryMode == AchievementType.all)
            categoryMode = AchievementType.rank;

        Intent intent = new Intent(getContext(), ActivitySendAchivement.class);
        intent.putExtra("type", categoryMode);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_achievements, container, false);

        ButterKnife.bind(this, rootView);

        // listView and contentLoader are found by id here rather than through @BindView, so the
        // binding class neither sets nor clears them.
        listView = (ListView) rootView.findViewById(R.id.itemsList);

        tvSpinerLabel.setText(Strings.get("rt_sp_title"));
        contentLoader = (UcLoader) rootView.findViewById(R.id.loader);
        getArguments().getLong("candidateID");
        getArguments().getString("candidateName");

        // The filter panel starts hidden. Applying the filter calls spinnerClick, which closes the
        // panel and reloads the list when the filter changed.
        ucFilter.setVisibility(View.GONE);
        ucFilter.getController().setListener(new FilterController.Listener() {

            @Override
            public void onChange() {
                // nothing to do
            }

            @Override
            public void onApply() {
                spinnerClick();
            }
        });

        setHasOptionsMenu(true);

        initListeners();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // standard navigation mode on the action bar
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // getActivity can return null when the fragment is not attached, so the navigation mode is
        // set only when an activity is present.
        if (activity != null)
            activity.getSupportActionBar().setNavigationMode(0);
    }

    // on item click
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // start activity achievement
        models.AchievementItem item = items.get(position);

        // The clicked item is handed to ActivityAchievement as a JSON string under the "model"
        // extra.
        Intent intent = new Intent(getActivity(), ActivityAchievement.class);
        intent.putExtra("model", new app.json.JsonSerializer().toJson(item));
        startActivity(intent);
    }

    // load page
    public void loadPage(int page) {

        // The page argument is 1-based while the filter's page is 0-based; loadPage(3) sends
        // filter.page 2. Each call takes a fresh request id, so any response still pending from an
        // earlier call is later ignored.
        currentPage = page;

        filters.AchievementFilter filter = ucFilter.getController().getFilter();
        filter.page = currentPage - 1;

        requestId = RequestExecutor.nextRequestId();
        AchievementsRequest request = new AchievementsRequest(requestId);
        request.filter = filter;
        new RequestExecutor(this).execute(request);
    }

    //  when loading is finished
    @Override
    public void onTaskComplete(ApiResponse apiResponse) {

        // A response is skipped when its requestId does not match the latest one requested by
        // loadPage.
        if (requestId != apiResponse.requestId)
            return;

        if (apiResponse.success) {
            AchievementsResponse response = (AchievementsResponse) apiResponse;

            // A page is appended only when its first rowNumber is exactly items.size()+1. With 20
            // items loaded, a page starting at row 21 is added, while a repeated page starting at
            // row 1 is skipped. An empty page passes the check and adds nothing.
            if (response.items.size() > 0 && response.items.get(0).rowNumber - 1 != items.size()) {
                // do nothing
            } else items.addAll(response.items);

            adapter.setTotalCount(response.totalCount);
            // Details are shown when the filter covers all types or has no positive subjectId.
            adapter.showDetails = ucFilter.getController().getFilter().type == AchievementType.all || ucFilter.getController().getFilter().subjectId <= 0;

            // A successful load that leaves the list empty hides the list and shows the
            // no-elements message in the loader.
            if (items.size() == 0) {
                listView.setVisibility(View.INVISIBLE);
                contentLoader.setError(Strings.get("list_no_elements"));
            }

        } else {
            // display error
            contentLoader.setError(Strings.get("err_load_error"));
            listView.setVisibility(View.INVISIBLE);
        }

        // The adapter is notified on both success and failure, so the visible rows always match
        // items.
        adapter.notifyDataSetChanged();
    }

    /**
     * Closing the panel reloads from page 1 if the filter changed, and then clears the change
     * flag. If the filter did not change, the list is shown again only when it has items;
     * otherwise it stays hidden behind the loader's message. Opening the panel hides the list.
     */
    @OnClick(R.id.rlExpander)
    public void spinnerClick() {

        if (ucFilter.isVisible()) {
            ucFilter.setVisibility(View.GONE);
            imSpinnerButton.setImageResource(R.drawable.ic_keyboard_arrow_down_gray_dark2_24dp);

            if (ucFilter.getController().isChanged()) {
                listView.setVisibility(View.VISIBLE);
                contentLoader.hide();
                initAdapter();
                ucFilter.getController().clearChanged();
            } else if (items.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                contentLoader.hide();
            }

        } else {
            ucFilter.setVisibility(View.VISIBLE);
            listView.setVisibility(View.INVISIBLE);
            imSpinnerButton.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        }
    }
}
