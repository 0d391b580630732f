/*
 * Shows the user's notifications as a paged list fed by API requests. resetAndLoad clears the list
 * and requests offset 0. The scroll listener requests further pages while the next offset is
 * beyond the last one, and swipe-to-refresh starts over through resetAndLoad. onTaskComplete
 * accepts only the response to the latest request: it appends items, updates the offsets and, for
 * the first page after a reset, refreshes the unread counter and tells the registered listeners. A
 * tapped item opens the screen for its target type.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.ui.ActivityAchievement;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgram;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.MenuTab;
import com.lanlator.common.enums.TargetType;
import com.lanlator.common.models.NotificationModel;

import java.util.ArrayList;
import java.util.List;

import adapters.PagingAdapter;

import api.ApiResponse;
import api.NotificationsRequest;
import api.NotificationsResponse;

import errors.ErrorMessages;

import helpers.ToolbarHelper;

import listeners.EndlessScrollListener;

import localization.Strings;

import services.NotificationCounter;

import tasks.RequestExecutor;
import tasks.ResultCallback;

public class FragmentNotifications extends Fragment implements AdapterView.OnItemClickListener, ResultCallback<ApiResponse>, ListenerRegistrar {
    View rootView;
    ListView listView;
    UcLoader loader;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    List<NotificationModel> notifications;
    PagingAdapter<NotificationModel> adapter;

    /**
     * Id of the most recent request; onTaskComplete drops any response that carries a different
     * id.
     */
    Long requestId;

    /**
     * Filled through addListener and told the unread count after the first page that contains
     * items.
     */
    List<NotificationSeenListener> seenListeners = new ArrayList<NotificationSeenListener>();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, rootView);

        // These two views are looked up by id here; only swipeContainer comes from the binding.
        listView = (ListView) rootView.findViewById(R.id.itemsList);
        loader = (UcLoader) rootView.findViewById(R.id.loader);

        setHasOptionsMenu(true);

        // setupListeners ends with resetAndLoad, so the first page is requested as soon as the
        // view is created.
        setupListeners();

        return rootView;
    }

    static void refreshFromSwipe(FragmentNotifications f)
    {
        f.resetAndLoad();
    }

    private void setupListeners() {
        listView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Both offsets start at 0, so scrolling loads nothing until the first response
                // arrives. With lastOffset 20 and nextOffset 40 more pages load; when both are 40
                // the list is complete.
                if (pageOffset > lastPageOffset)
                    loadPage();
            }
        });

        listView.setOnItemClickListener(this);

        swipeContainer.setColorSchemeResources(R.color.accent);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FragmentNotifications.refreshFromSwipe(FragmentNotifications.this);
            }
        });

        loader.setMainView(listView);
        loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the same pageOffset that failed.
                loader.showLoading();
                loadPage();
            }
        });

        resetAndLoad();
    }

    long pageOffset = 0;
    long lastPageOffset = 0;

    /**
     * A new list and adapter replace the old ones, so items from the previous pass are dropped
     * rather than mixed in.
     */
    private void resetAndLoad(){
        swipeContainer.setRefreshing(false);
        loader.showLoading();
        pageOffset = 0;
        lastPageOffset = 0;
        notifications = new ArrayList<>();
        adapter = new PagingAdapter<>(getActivity(), notifications);
        listView.setAdapter(adapter);
        loadPage();
    }

    @Override
    public void addListener(NotificationSeenListener l) {
        seenListeners.add(l);
    }

    public void loadPage() {
        // Swipe refresh stays off while a request is in flight; onTaskComplete turns it back on
        // after both success and failure.
        swipeContainer.setEnabled(false);

        requestId = RequestExecutor.generateRequestId();
        NotificationsRequest request = new NotificationsRequest(requestId);
        request.offset = pageOffset;

        new RequestExecutor(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse r) {
        if (requestId != r.id) return;

        if (r.success) {
            loader.showMainView();
            NotificationsResponse response = (NotificationsResponse) r;

            // lastPageOffset is still 0 here only for the first page after a reset, so the counter
            // refresh and listener calls happen at most once per load pass.
            if (lastPageOffset == 0 && response.items.size() > 0 && ToolbarHelper.isNetworkAvailable()) {
                NotificationCounter.refresh();

                for (NotificationSeenListener l : seenListeners)
                    l.onCountChanged(NotificationCounter.getUnreadCount(), MenuTab.notifications);
            }

            lastPageOffset = response.lastOffset;
            pageOffset = response.nextOffset;

            // An empty page shows the "no elements" message on the loader only when nothing is loaded yet.
            if (response.items.size() > 0)
                notifications.addAll(response.items);
            else if (notifications.isEmpty())
                loader.setError(Strings.get("list_no_elements"));

            // Equal offsets mean the last page has arrived, so the adapter is given the final item
            // count.
            if (pageOffset == lastPageOffset)
                adapter.setTotalCount(notifications.size());

            adapter.notifyDataSetChanged();
        } else {
            loader.setError(ErrorMessages.format(r.errorCode, r.errorMessage));
        }

        swipeContainer.setEnabled(true);
    }

    /**
     * For a comment notification the sub-target type and id are used, so the item that was
     * commented on opens. Profiles open by author id, and any other target type does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NotificationModel n = notifications.get(position);

        TargetType targetType = n.targetType;
        long targetId =0;

        if (targetType == TargetType.comment) {
            targetType = n.subTargetType;
            targetId = n.entity.SubTargetId;
        } else
            targetId = n.entity.target_id;

        if (targetType == TargetType.achievement) {
            Intent intent = new Intent(getActivity(), ActivityAchievement.class);
            intent.putExtra("id", targetId);
            startActivity(intent);
        } else if (targetType == TargetType.workout) {
            Intent intent = new Intent(getActivity(), ActivityWorkout.class);
            intent.putExtra("ID_EXTERNAL", targetId);
            startActivity(intent);
        } else if (targetType == TargetType.feed) {
            Intent intent = new Intent(getActivity(), ActivityPost.class);
            intent.putExtra("content_type", targetId);
            startActivity(intent);
        } else if (targetType == TargetType.profile) {
            Intent intent = new Intent(getActivity(), ActivityProfile.class);
            intent.putExtra("id", n.entity.author_id);
            startActivity(intent);
        } else if (targetType == TargetType.program) {
            Intent intent = new Intent(getActivity(), ActivityProgram.class);
            intent.putExtra("id_external", targetId);
            startActivity(intent);
        }
    }
}
