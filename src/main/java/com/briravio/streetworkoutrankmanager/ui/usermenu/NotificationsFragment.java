/*
 * Shows a paged list of notifications from the server and opens the screen each one points to when
 * tapped. `reload` clears paging state and builds a fresh list and adapter, then `loadPage` sends
 * a request tagged with a new request id. `onTaskComplete` accepts only the response with that id,
 * appends its items and sets the two paging values from the response's `fromTime` and `toTime`. A
 * non-empty response received while `totalCount` is still 0 also marks new notifications read and
 * pushes the new count to every registered `CountListener`. Swipe-to-refresh is off from each
 * request until its matching response is handled.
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

import com.briravio.streetworkoutrankmanager.ui.ActivityAchievement;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgram;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityWorkout;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.NotificationModel;

import app.adapter.ItemListAdapter;
import api.request.ApiResponse;
import api.request.NotificationGetRequest;
import api.request.NotificationListResponse;
import app.ui.binding.NotificationsBinding;
import app.enums.FeedItemType2;
import app.enums.Screen;
import app.i18n.TranslationStore;
import counting.CountAware;
import counting.CountListener;
import settings.AppSettings;
import app.scroll.EndlessAbsListScrollListener;
import app.billing.NotificationHelper;
import tasks.ApiClient;
import tasks.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NotificationsFragment extends Fragment implements AdapterView.OnItemClickListener, TaskCallback<ApiResponse>, CountAware {
    /**
     * Set to null in `onDestroyView`; `onTaskComplete` checks it so responses arriving after the
     * view is gone are dropped.
     */
    NotificationsBinding binding;

    View rootView;
    ListView listView;
    UcLoader loader;
    /**
     * Backing list of the adapter; `reload` replaces both together so the adapter always shows
     * this exact list.
     */
    List<NotificationModel> notifications;
    ItemListAdapter<NotificationModel, View> adapter;
    /**
     * Filled only by `setCountListener` and never cleared here, so a listener registered twice is
     * notified twice.
     */
    List<CountListener> listeners = new ArrayList<>();
    /**
     * Sent as `since` in each request and then set from the response's `toTime`; 0 after `reload`.
     */
    long nextOffset = 0;
    /**
     * Set from the response's `fromTime`; while it is still 0 the incoming response is treated as
     * the first page for marking notifications read.
     */
    long totalCount = 0;
    /**
     * Id of the latest request. Responses carrying another id are ignored.
     */
    Long requestId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NotificationsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        listView = rootView.findViewById(R.id.itemsList);
        loader = rootView.findViewById(R.id.loader);
        setHasOptionsMenu(true);
        // Must run after `listView` and `loader` are looked up, since it wires both and ends with
        // `reload`, which starts the first request.
        setupListeners();
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    private void setupListeners() {
        // Loads another page only while `nextOffset` is greater than `totalCount`; the `page` and
        // `totalPages` arguments are not used.
        listView.setOnScrollListener(new EndlessAbsListScrollListener() {
            @Override
            public void onLoadMore(int page, int totalPages) {
                // On scroll down
                if (nextOffset > totalCount) {
                    loadPage();
                }
            }
        });

        listView.setOnItemClickListener(this);
        binding.swipeContainer.setColorSchemeResources(R.color.accent);
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        loader.setMainView(listView);
        // Retry shows the list again and resends from the unchanged `nextOffset`, so items already
        // loaded stay in place.
        loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showMainView();
                loadPage();
            }
        });

        reload();
    }

    /**
     * Stops the refresh spinner, resets both paging values to 0 and swaps in an empty list and
     * adapter before requesting the first page, so old items vanish immediately.
     */
    private void reload() {
        binding.swipeContainer.setRefreshing(false);
        loader.showMainView();
        nextOffset = 0;
        totalCount = 0;
        notifications = new ArrayList<>();
        adapter = new ItemListAdapter<>(getActivity(), notifications);
        listView.setAdapter(adapter);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
    }

    @Override
    public void setCountListener(CountListener listener) {
        // Each added listener receives later count changes from `onTaskComplete`.
        listeners.add(listener);
    }

    /**
     * Disables swipe-to-refresh until the response is handled; a new `requestId` makes any earlier
     * request's late response fail the id check.
     */
    public void loadPage() {
        binding.swipeContainer.setEnabled(false);
        requestId = ApiClient.nextRequestId();
        NotificationGetRequest request = new NotificationGetRequest(requestId);
        request.since = nextOffset;
        ApiClient task = new ApiClient(this);
        task.execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Drops responses to earlier requests.
        if (!Objects.equals(requestId, response.entityId)) {
            return;
        }
        // The id matched but the view was destroyed, so nothing is touched, including the swipe
        // container.
        if (binding == null) {
            return;
        }
        if (response.success) {
            // A successful response to this request is taken to be a `NotificationListResponse`.
            final NotificationListResponse nR = (NotificationListResponse) response;
            if (totalCount == 0 && nR.notifications.size() > 0) // request for 0 page of notifications and new notifications available
            {
                // mark all new as read
                if (AppSettings.notifications.isEnabled()) {
                    // Only with the notifications setting enabled and a positive new count; each
                    // listener then gets the recomputed count for `Screen.notifications`.
                    if (NotificationHelper.countNewNotifications() > 0) { // new notifications exist
                        NotificationHelper.markNotificationsRead();
                        for (CountListener listener : listeners) {
                            listener.onCountChanged(NotificationHelper.countNewNotifications(), Screen.notifications);
                        }
                    }
                }
            }
            // For example, a response with `fromTime` 500 and `toTime` 500 makes both values
            // equal, so the end is marked below and `onLoadMore` stops requesting pages.
            totalCount = nR.fromTime;
            nextOffset = nR.toTime;
            if (nR.notifications.size() > 0) {
                notifications.addAll(nR.notifications);
            } else if (notifications.isEmpty()) {
                // An empty page shows the "no elements" message in the loader only when nothing is loaded yet.
                loader.setError(TranslationStore.lookup("list_no_elements"));
            }

            // The adapter is given the number of items loaded so far as the end position.
            if (nextOffset == totalCount) {
                adapter.setEndReached(notifications.size());
            }

            adapter.notifyDataSetChanged();
        } else {
            // On failure the loader shows a localized error built from status code and error text;
            // items already in the list are kept.
            loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
        }

        // Reached after both success and failure, so refresh is possible again.
        binding.swipeContainer.setEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes `notifications` directly.
        NotificationModel model = notifications.get(position);
        FeedItemType2 targetType = model.targetType;
        long targetId;

        // For tree structures - notification depends on type
        if (targetType == FeedItemType2.comment) {
            // For example, a comment on a workout uses the sub-target type, so it opens the
            // workout with `SubTargetId` rather than the comment's `target_id`.
            targetType = model.subTargetType;
            targetId = model.entity.SubTargetId;
        } else {
            targetId = model.entity.target_id;
        }

        // Each destination reads its own extra key (`"id"`, `"ID_EXTERNAL"`, `"content_type"`,
        // `"id_external"`); any other target type leaves the click without effect.
        if (targetType == FeedItemType2.achievement) {
            Intent intent = new Intent(getActivity(), ActivityAchievement.class);
            intent.putExtra("id", targetId);
            startActivity(intent);
        } else if (targetType == FeedItemType2.workout) {
            Intent intent = new Intent(getActivity(), ActivityWorkout.class);
            intent.putExtra("ID_EXTERNAL", targetId);
            startActivity(intent);
        } else if (targetType == FeedItemType2.feed) {
            Intent intent = new Intent(getActivity(), ActivityPost.class);
            intent.putExtra("content_type", targetId);
            startActivity(intent);
        } else if (targetType == FeedItemType2.profile) {
            // Profiles open by the notification author's id, not by the computed `targetId`.
            Intent intent = new Intent(getActivity(), ActivityProfile.class);
            intent.putExtra("id", model.entity.author_id);
            startActivity(intent);
        } else if (targetType == FeedItemType2.program) {
            Intent intent = new Intent(getActivity(), ActivityProgram.class);
            intent.putExtra("id_external", targetId);
            startActivity(intent);
        }
    }
}
