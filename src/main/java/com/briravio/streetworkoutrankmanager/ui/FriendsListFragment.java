/*
 * Shows a paged, pull-to-refresh list of the users who follow, or are followed by, one user,
 * chosen by the fragment arguments. onCreateView reads the user id and tab, wires the swipe
 * refresh, the retry button, endless scrolling and item taps, then starts the first load. Each
 * loadUsers call tags its request with a fresh id kept in sessionId, asks for the page that starts
 * at the number of users already shown, and adds a footer row. onTaskComplete ignores replies
 * whose id is not the latest or that arrive after the view is destroyed; otherwise it appends the
 * users and stores the server total that gates further paging.
 */
package com.briravio.streetworkoutrankmanager.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.SimpleUserModel;

import app.tasks.FollowersTask;
import app.tasks.FollowingTask;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;

import app.scroll.EndlessRecyclerViewScrollListener;

import app.ui.binding.FragmentTabListBinding;

import app.i18n.TranslationStore;


import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.ParsedRequest;
import api.request.UserListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Receives its own request replies through TaskCallback, because loadUsers passes this instance to
 * ApiClient.
 */
public class FriendsListFragment extends Fragment implements TaskCallback<ApiResponse> {

    private View rootView;
    private FragmentTabListBinding binding;

    public ActivityFriends.FriendsTab tab;
    private ModelListAdapter<SimpleUserModel, ListItemUserName> adapter;

    /**
     * Total user count from the latest successful reply. It is reset to 0 by clearList and
     * compared against the shown count before loading another page.
     */
    int totalCount;
    long userId;
    Context context;
    FriendsListFragment instance;

    /**
     * Id of the most recent request. Replies that carry any other entityId are stale and are
     * dropped.
     */
    Long sessionId;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentTabListBinding.inflate(inflater, container, false);
        rootView = binding.getRootView();

        context = getContext();
        instance = this;

        Bundle args = getArguments();
        // Arguments must be present and hold "ID_EXTERNAL" plus a "tab" string equal to a
        // FriendsTab constant name, or valueOf throws.
        userId = args.getLong("ID_EXTERNAL");
        tab = ActivityFriends.FriendsTab.valueOf(args.getString("tab"));

        binding.swipeRefresh.setColorSchemeResources(R.color.accent);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list and the total makes the next load start again at offset 0. The
                // swipe spinner is hidden because the loader shows progress instead.
                clearList();

                binding.swipeRefresh.setRefreshing(false);
                binding.loader.showLoading();

                loadUsers();
            }
        });
        binding.loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loader.showLoading();
                loadUsers();
            }
        });
        final List<SimpleUserModel> data = new ArrayList<>();

        adapter = new ModelListAdapter<>(context, data, ListItemUserName.class);
        binding.recycler.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(layoutManager);

        binding.recycler.addItemDecoration(new DividerItemDecoration(context));

        // loads the next page while fewer users than the server total are shown
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Example: with 20 users shown and a total of 45, a page is requested from offset
                // 20; at 45 of 45 nothing is requested.
                if(adapter.countNonNull() < totalCount)
                    loadUsers();
            }
        };
        scrollListener.setWrappedAdapter(adapter);
        binding.recycler.addOnScrollListener(scrollListener);

        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.recycler,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                    @Override
                    public void onItemClick(View view, int position, MotionEvent e) {

                        // Only positions the adapter reports as holding an item open a profile, so
                        // taps on other rows do nothing.
                        if(adapter.hasItem(position)) {
                            SimpleUserModel model = adapter.getItem(position);
                            Intent i = new Intent(getActivity(), ActivityProfile.class);
                            i.putExtra("id", model.id);
                            startActivity(i);
                        }
                    }
                })
        );

        loadUsers();

        return rootView;
    }

    public void clearList() {
        adapter.clear();
        totalCount = 0;
    }
    public void loadUsers() {
        // The refresh gesture stays off while a page is loading, so a refresh cannot clear the
        // list under a pending request. onTaskComplete turns it back on.
        binding.swipeRefresh.setEnabled(false);

        ParsedRequest request = null;
        // The new id replaces the old one, so a reply to an earlier request that arrives later
        // fails the check in onTaskComplete.
        sessionId = ApiClient.nextRequestId();

        if(tab == ActivityFriends.FriendsTab.Followers) {
            FollowersTask followers = new FollowersTask(sessionId);
            followers.targetUserId = userId;
            // The offset is the count of users already shown. After a first page of 20, the next
            // request asks from 20.
            followers.offset = adapter.countNonNull();
            request = followers;
        }
        else if(tab == ActivityFriends.FriendsTab.Following) {
            FollowingTask following = new FollowingTask(sessionId);
            following.targetUserId = userId;
            following.offset = adapter.countNonNull();
            request = following;
        }

        // The footer stays until the matching reply arrives, and it is removed on both success and
        // failure.
        adapter.addFooter();
        new ApiClient(instance).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        if(response.method == ApiMethod.apiFriendFollowing ||
           response.method == ApiMethod.apiFriendFollowers)
        {
            // binding is null after onDestroyView, so a reply that lands after the view is gone
            // touches nothing.
            if(!Objects.equals(response.entityId, sessionId) || binding == null)
                return;

            adapter.removeFooter();

            if(response.success) {
                binding.loader.showMainView();
                UserListResponse dataResponse = (UserListResponse)response;
                totalCount = dataResponse.totalCount;
                if(dataResponse.users.size() > 0) {
                    adapter.appendAll(dataResponse.users);
                }

                // An empty result after the append shows the "no elements" message in the loader
                // instead of an empty list.
                if(adapter.countNonNull() == 0) {
                    binding.loader.setMessage(TranslationStore.lookup("list_no_elements"));
                }
            } else {
                // On failure the loader shows the localized error, and its try-again button calls
                // loadUsers again.
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }

            binding.swipeRefresh.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clearing the binding marks the view as gone for onTaskComplete.
        binding = null;
    }
}
