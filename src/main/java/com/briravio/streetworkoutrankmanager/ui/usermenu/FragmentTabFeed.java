/*
 * Shows a paged news feed for the FeedTab named in the "tab" argument. loadPage sends a
 * GetNewsFeedRequest carrying the cursor pair as "first.second". onTaskComplete stores the
 * returned cursors, appends the items, and shows an empty or error message through the loader. The
 * endless scroll listener requests more pages only while the cursor sum is positive. A swipe
 * refresh, or result code 4 from the post screen, clears the list and restarts from cursor "0.0".
 * Swipe refresh is disabled from each loadPage until its matching response arrives.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.RequestExecutor;
import api.ResultCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.FeedTab;

import errors.ErrorMessages;

import feed.FeedItem;

import java.util.ArrayList;
import java.util.List;

import lists.GenericAdapter;
import lists.SpaceItemDecoration;

import localization.Strings;

import messages.ApiResponse;
import messages.GetNewsFeedRequest;
import messages.NewsFeedResponse;

import scrolling.EndlessScrollListener;

public class FragmentTabFeed extends Fragment implements ResultCallback<ApiResponse> {


    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.loader)
    UcLoader loader;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    View view;
    Activity activity;
    public FeedTab tab;
    /**
     * Together with cursorSecond, this holds the position returned by the last response. Once a
     * response sets both to 0, scrolling fetches nothing more. For example, cursors 12 and 3 are
     * sent as "12.3".
     */
    int cursorFirst = 0;
    int cursorSecond = 0;
    /**
     * The current user id is sent with each request and later compared with result.requestId, so
     * responses not matching it are ignored.
     */
    Long ownerId;
    private AbstractGenericAdapterWithFooter<FeedItem> adapter;


    private void setupRecycler() {

        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);

        recycler.setNestedScrollingEnabled(false);

        // The margin dimension comes back in pixels as a float and is truncated to int for the
        // spacing between items.
        int verticalDividerSpaceHeight = (int)getResources().getDimension(R.dimen.view_vertical_margin);

        recycler.addItemDecoration(new SpaceItemDecoration(verticalDividerSpaceHeight));

        List<FeedItem> items = new ArrayList<FeedItem>();
        adapter = new GenericAdapter<>(activity, items, ListItemFeed.class);

        recycler.setAdapter(adapter);

        RecyclerView.OnScrollListener scrollListener =  new EndlessScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // At start both cursors are 0, so the first page comes from the direct loadPage
                // call below, not from scrolling.
                if (cursorFirst + cursorSecond > 0) {
                    loadPage();
                }
            }
        };

        ((EndlessScrollListener)scrollListener).setAdapter(adapter);
        recycler.addOnScrollListener(scrollListener);

        // The first page is requested as soon as the list is built.
        loadPage();
    }

    private void showFooter() {
        adapter.addFooter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        activity = getActivity();
        view = inflater.inflate(R.layout.fragment_tab_list, container, false);

        ButterKnife.bind(this, view);


        // FeedTab.valueOf throws if the "tab" argument is missing or names no constant.
        tab = FeedTab.valueOf(getArguments().getString("tab"));

        // The loader switches between the recycler and its loading or error states. Try again
        // re-requests the page at the current cursors.
        loader.setMainView(recycler);
        loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showLoading();
                loadPage();
            }
        });



        // Setup refresh listener which triggers new data loading
        swipeContainer.setColorSchemeResources(R.color.accent);

        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });


        setupRecycler();


        return view;
    }


    /**
     * Only the item's content type is passed on. Request code 102 is what onActivityResult
     * matches.
     */
    private void openPost(FeedItem feed, Object even) {
        Intent startActivityIntent = new Intent(activity, ActivityPost.class);
        startActivityIntent.putExtra("content_type", feed.content.contentType);
        activity.startActivityForResult(startActivityIntent, 102);
    }


    /**
     * Hides the swipe spinner because the loader's own loading state shows progress while the
     * first page reloads.
     */
    private void reload(){
        resetPaging();
        swipeContainer.setRefreshing(false);
        loader.showLoading();
        loadPage();
    }


    /**
     * Empties the adapter and zeroes both cursors, so the next loadPage asks for "0.0".
     */
    public void resetPaging() {
        adapter.clear();
        cursorFirst = 0;
        cursorSecond = 0;
    }


    public void loadPage() {

        // Turned back on only in onTaskComplete, which keeps a refresh from starting while a page
        // request is outstanding.
        swipeContainer.setEnabled(false);

        // The footer is added on a later main-thread pass, so the adapter is not changed while
        // RecyclerView is dispatching the scroll callback that may have called loadPage.
        recycler.post(() -> {
            showFooter();
        });

        ownerId = RequestExecutor.currentUserId();

        GetNewsFeedRequest getNewsFeed =
                new GetNewsFeedRequest(ownerId);

        getNewsFeed.cursor = cursorFirst + "." + cursorSecond;
        getNewsFeed.tab = tab;

        // A new executor is made for each request, with this fragment as its result callback.
        RequestExecutor requestExecutor = new RequestExecutor(this);
        requestExecutor.execute(getNewsFeed);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A reload happens only when the post screen started with code 102 returns result code 4.
        if (requestCode == 102) {
            if (resultCode == 4) {
                reload();
            }
        }
    }

    @Override
    public void onTaskComplete(ApiResponse result) {


        if (ownerId == result.requestId) {

            // The loading footer is removed for both success and failure.
            adapter.removeFooter();

            if (result.success) {
                loader.showMainView();
                NewsFeedResponse getNewsFeed = (NewsFeedResponse) result;
                // The cursors are updated even when the page is empty, so a response with 0 and 0
                // stops further scrolling loads.
                cursorFirst = getNewsFeed.cursorFirst;
                cursorSecond = getNewsFeed.cursorSecond;

                if (getNewsFeed.items.size() > 0) {

                    for (final FeedItem newsFeed : getNewsFeed.items) {
                        // Each item gets an open listener bound to itself, so opening it launches
                        // the post screen for that item's content type.
                        newsFeed.setOnOpenListener((event) -> openPost(newsFeed, event));
                    }

                    adapter.appendAll(getNewsFeed.items);
                }

                // The empty message appears only when the whole list has no items, so an empty
                // later page leaves the existing rows in place.
                if (adapter.getItemCount() == 0) {
                    if (tab == FeedTab.followed) {
                        loader.setError(Strings.getString("f_no_follows_yet"));
                    } else {
                        loader.setError(Strings.getString("list_no_elements"));
                    }
                }
            } else {
                loader.setError(ErrorMessages.format(result.errorType, result.errorText));

            }

            // Swipe refresh is re-enabled only for a response whose requestId matched.
            swipeContainer.setEnabled(true);
        }
    }


}
