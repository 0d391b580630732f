/*
 * Shows one paged list of users: the followers or the followed accounts of the user whose id
 * arrives in the fragment arguments, picked by the "tab" argument. onCreateView binds the views
 * and sets up the adapter, pull-to-refresh, retry, endless scrolling and item taps, then starts
 * the first load. loadFriends asks for the next page, using the number of items already held as
 * the offset, and passes this fragment as the callback. onTaskComplete accepts only a response for
 * the latest request id, appends its items and stores the server total, which decides whether
 * scrolling fetches more. Swipe refresh stays disabled from each request until its matching
 * response arrives.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.SimpleUserModel;

import java.util.ArrayList;
import java.util.List;

import errors.ErrorMessages;

import adapters.DividerItemDecoration;
import adapters.GenericAdapter;
import adapters.RecyclerItemClickListener;

import scroll.EndlessScrollListener;

import localization.Strings;

import api.ApiCode;
import api.ApiResponse;
import api.ListResponse;

import requests.RequestExecutor;
import requests.ResultCallback;

import friends.FollowersRequest;
import friends.FollowingRequest;

import api.ApiRequest;

public class FragmentTabFriends extends Fragment implements ResultCallback<ApiResponse> {

    /**
     * ButterKnife.bind fills these in onCreateView, so they are null until that call.
     */
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.swipeContainer) SwipeRefreshLayout swipeContainer;
    @BindView(R.id.loader) UcLoader loader;

    Context context;
    private View rootView;
    private GenericAdapter<SimpleUserModel, ListItemUserName> adapter;

    /**
     * Id of the most recent request sent; onTaskComplete compares it with the response's id so
     * that replies to earlier requests are dropped.
     */
    Long requestId;
    /**
     * Id of the user whose lists are shown, read from the "ID_EXTERNAL" argument.
     */
    long externalId;
    /**
     * Total count from the last successful response; the scroll listener loads more only while the
     * adapter holds fewer items than this.
     */
    int totalItems;
    /**
     * Decides which request loadFriends builds; parsed from the "tab" argument by constant name.
     */
    public ActivityFriends.Tab tab;

    /**
     * Set to this in onCreateView and given to RequestExecutor as the result callback.
     */
    FragmentTabFriends fragment;

    /**
     * Clears the items and the total so that the next loadFriends starts at offset zero;
     * pull-to-refresh calls it before reloading.
     */
    public void reset() {
        adapter.clear();
        totalItems = 0;
    }

    public void loadFriends() {

        // Blocks pull-to-refresh until the matching response arrives, so a refresh cannot clear
        // the list while a request is running.
        swipeContainer.setEnabled(false);

        // A fresh id on every call makes the response to any earlier request stale.
        requestId = RequestExecutor.nextRequestId();

        ApiRequest request = null;
        if (tab == ActivityFriends.Tab.Followers) {
            FollowersRequest followersRequest = new FollowersRequest(requestId);
            followersRequest.externalId = externalId;
            // The offset equals the items already shown: with 20 users loaded, the next page
            // starts at index 20.
            followersRequest.offset = adapter.getDataCount();
            request = followersRequest;
        }
        else if (tab == ActivityFriends.Tab.Following) {
            FollowingRequest followingRequest = new FollowingRequest(requestId);
            followingRequest.externalId = externalId;
            followingRequest.offset = adapter.getDataCount();
            request = followingRequest;
        }
        // Adds a loading row at the end of the list; onTaskComplete hides it when the matching
        // response arrives.
        adapter.showLoading();

        new RequestExecutor(fragment).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Only follower or following responses for the current request id get through; any other
        // response leaves the UI untouched.
        if ((response.apiCode == ApiCode.apiFriendFollowing || response.apiCode == ApiCode.apiFriendFollowers) &&
                response.requestId == requestId &&
                requestId == response.requestId) {

            adapter.hideLoading();

            if (response.success) {
                loader.showMainView();

                // For these API codes a successful response is treated as a ListResponse.
                ListResponse followersResponse = (ListResponse) response;
                totalItems = followersResponse.totalItems;

                if (followersResponse.items.size() > 0) {
                    adapter.addItems(followersResponse.items);
                }

                // When nothing has been loaded, for example a first page with totalItems 0, the
                // loader shows the no-elements message.
                if (adapter.getDataCount() == 0)
                    loader.setMessage(Strings.get("list_no_elements"));

            } else {
                // The adapter keeps its items, so the loader's try-again button reloads from the
                // same offset.
                loader.setError(ErrorMessages.getMessage(response.errorCode, response.errorMessage));
            }

            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        rootView = inflater.inflate(R.layout.fragment_tab_list, container, false);
        ButterKnife.bind(this, rootView);
        context = getContext();

        fragment = this;

        Bundle bundle = getArguments();
        // Both "ID_EXTERNAL" and "tab" must be in the arguments; a tab string that is not an enum
        // constant name makes valueOf throw.
        externalId   = bundle.getLong("ID_EXTERNAL");
        tab = ActivityFriends.Tab.valueOf(bundle.getString("tab"));

        swipeContainer.setColorSchemeResources(R.color.accent);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                // Resetting first makes the reload start at offset zero; the swipe spinner is
                // hidden and the loader shows progress instead.
                reset();
                swipeContainer.setRefreshing(false);
                loader.showLoading();
                loadFriends();
            }
        });

        loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showLoading();
                loadFriends();
            }
        });

        // The adapter starts empty and gets items only through onTaskComplete.
        List<SimpleUserModel> emptyList = new ArrayList<>();
        adapter = new GenericAdapter<SimpleUserModel, ListItemUserName>(context, emptyList, ListItemUserName.class);
        recycler.setAdapter(adapter);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(context));

        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager) {
            @Override public void onScrolled(int dx, int dy) {
                // Loads the next page only while items are below the total: 40 of 45 loaded
                // triggers a load, 45 of 45 does not.
                if (adapter.getDataCount() < totalItems) {
                    loadFriends();
                }
            }
        };
        scrollListener.setAdapter(adapter);
        recycler.addOnScrollListener(scrollListener);

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, recycler,
                new RecyclerItemClickListener.ItemClickCallback() {
                    @Override public void onItemClick(View view, int position, MotionEvent event) {

                        // Taps on positions the adapter rejects are ignored; otherwise the profile
                        // screen opens with the user's id as the "id" extra.
                        if (adapter.isValidPosition(position)) {
                            SimpleUserModel item = adapter.getItem(position);
                            Intent i = new Intent(getActivity(), ActivityProfile.class);
                            i.putExtra("id", item.id);
                            startActivity(i);
                        }
                    }
                    @Override public void onItemLongClick(View view, int position) {
                    }
                }));

        // The first load runs only after the adapter and listeners exist, since loadFriends and
        // onTaskComplete use them.
        loadFriends();

        return rootView;
    }

}
