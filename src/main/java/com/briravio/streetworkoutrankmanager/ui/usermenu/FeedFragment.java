/*
 * Shows a paged feed for one scope, taken from the "tab" argument, and fetches further pages as
 * the user scrolls. Each page is requested from the API with a two-part cursor built from the last
 * reply's total count and page count. The reply comes back through onTaskComplete, which drops any
 * reply whose id is not the latest request's. Pull-to-refresh and a matching result from the post
 * screen both go through reloadFeed, which clears the list and cursors before fetching the first
 * page again. Swipe-to-refresh stays disabled while a request is pending.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.nau.streetworkoutrankmanager.R;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.scroll.EndlessRecyclerViewScrollListener;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.binding.FragmentTabListBinding;

import app.enums.FeedScope;


import app.i18n.TranslationStore;

import feed.FeedItem;

import api.request.ApiResponse;
import api.request.FeedGetRequest;
import api.request.ItemsResponse;

public class FeedFragment extends Fragment implements TaskCallback<ApiResponse> {

    FragmentTabListBinding binding;
    View rootView;
    Long requestId;
    Activity activity;
    public FeedScope tab;
    /**
     * Copied from the last successful reply; both start at 0, so the first request sends the
     * cursor "0.0".
     */
    int cursorPrimary = 0, cursorSecondary = 0;

    private AbstractGenericAdapterWithFooter<FeedItem> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        binding = FragmentTabListBinding.inflate(inflater, container, false);
        rootView = binding.getRootView();
        // The "tab" argument must be the exact name of a FeedScope constant, or valueOf throws.
        tab = FeedScope.valueOf(getArguments().getString("tab"));
        binding.loader.setMainView(binding.recycler);
        binding.loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                binding.loader.showMainView();
                // Retry keeps the current cursors, so it asks again for the page that failed.
                loadPage();
            }
        });
        binding.swipeRefresh.setColorSchemeResources(R.color.accent);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FeedFragment.this.reloadFeed();
            }
        });
        setupRecycler();
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void setupRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(activity);
        binding.recycler.setLayoutManager(lm);
        binding.recycler.setNestedScrollingEnabled(false);
        int spacing = (int)getResources().getDimension(R.dimen.view_vertical_margin);
        binding.recycler.addItemDecoration(new SpacingItemDecoration(spacing));
        List<FeedItem> records = new ArrayList<>();
        adapter = new ModelListAdapter(activity, records, ListItemFeed.class);
        binding.recycler.setAdapter(adapter);
        EndlessRecyclerViewScrollListener onReachEnd = new EndlessRecyclerViewScrollListener(lm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
// Only once a loaded page has returned a cursor
                if (cursorPrimary + cursorSecondary > 0) loadPage();
            }
        };
        onReachEnd.setWrappedAdapter(adapter);
        binding.recycler.addOnScrollListener(onReachEnd);
        // The first page is requested as soon as the list is ready.
        loadPage();
    }

    private void reloadFeed() {
        resetPaging();
        // The spinner is hidden at once; the list footer shows progress instead.
        binding.swipeRefresh.setRefreshing(false);
        binding.loader.showMainView();
        loadPage();
    }

    public void resetPaging() {
        adapter.clear();
        cursorPrimary = 0;
        cursorSecondary = 0;
    }

    private void refreshAdapterState() {
        adapter.addFooter();
    }

    public void loadPage() {
        // Re-enabled only when the matching reply is handled, so a refresh cannot clear the list
        // while a request is pending.
        binding.swipeRefresh.setEnabled(false);
        // The footer is added through post rather than directly, so the adapter is not changed
        // inside a scroll callback that may have called loadPage.
        binding.recycler.post(() -> refreshAdapterState());
        // Each call takes a fresh id. Replies to earlier requests no longer match and are ignored.
        requestId = ApiClient.nextRequestId();
        FeedGetRequest request = new FeedGetRequest(requestId);
        // Example: after a reply with totalCount 40 and pageCount 2, the cursor sent is "40.2".
        request.cursor = cursorPrimary + "." + cursorSecondary;
        request.filter = this.tab;
        new ApiClient(FeedFragment.this).execute(request);
    }

    /* Callback for API requests */
    @Override public void onTaskComplete(ApiResponse response) {
        // A reply to an older request is dropped before anything changes, including the
        // swipe-refresh state.
        if (!Objects.equals(requestId, response.entityId)) return;
        if (binding == null) return; // Fragment gone
        adapter.removeFooter();
        if (response.success) {
            ItemsResponse res = (ItemsResponse) response;
            // Both parts are overwritten even when the page is empty; a reply with 0 and 0 keeps
            // onLoadMore from fetching more.
            cursorPrimary = res.totalCount;
            cursorSecondary = res.pageCount;
            if (res.items.size() > 0) {
                for (FeedItem item : res.items) {
                    // Each item's header opens its own post; the lambda captures that item.
                    item.headerListener = (v) -> openPost(item, v);
                }
                adapter.appendAll(res.items);
            }
            // The empty message appears only when nothing at all has been loaded, not when a later
            // page comes back empty.
            if (adapter.getItemCount() == 0) {
                if (tab == FeedScope.followed) {
                    binding.loader.setError(TranslationStore.lookup("f_no_follows_yet"));
                } else {
                    binding.loader.setError(TranslationStore.lookup("list_no_elements"));
                }
            }
        } else {
            // The error text is built from the status code and the server's error text.
            binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
        }
        binding.swipeRefresh.setEnabled(true);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 102, the one openPost uses, is handled; result code 4 reloads the feed
        // from the first page.
        if (requestCode == 102) {
            if (resultCode == 4) reloadFeed();
        }
    }

    private void openPost(FeedItem item, Object v) {
        Intent intent = new Intent(activity, ActivityPost.class);
        // The post screen receives the item's group id under "content_type".
        intent.putExtra("content_type", item.group.id);
        startActivityForResult(intent, 102);
    }
}
