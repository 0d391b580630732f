/*
 * Shows a scrollable, paged list of users fetched with a GetRatedUsersParam request for one
 * content item, identified by the id and FeedItemType in the fragment arguments. onCreateView sets
 * up pull-to-refresh, a retry button, endless scrolling and tap-to-open-profile, then loads page
 * 0. loadPage stamps each request with a new id, and onTaskComplete handles only the response with
 * that id. It appends the returned users and records totalCount, which decides whether scrolling
 * may load more. The page, totalCount and pendingRequestId fields are shared across these
 * callbacks.
 */
package app.content;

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

import com.briravio.streetworkoutrankmanager.ui.ListItemUserName;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.SimpleUserModel;

import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.UserListResponse;

import app.ui.binding.FragmentTabListBinding;

import app.enums.FeedItemType;


import app.i18n.TranslationStore;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;

import app.params.GetRatedUsersParam;

import app.scroll.EndlessRecyclerViewScrollListener;

import tasks.ApiClient;
import tasks.TaskCallback;

import java.util.ArrayList;
import java.util.Objects;

public class RatedUsersFragment extends Fragment implements TaskCallback<ApiResponse> {
    public FeedItemType contentType;

    RatedUsersFragment self;
    FragmentTabListBinding binding;
    private View rootView;
    Context context;
    long externalId;
    /**
     * Id of the latest request. Any response with a different id is treated as stale and skipped.
     */
    long pendingRequestId;

    private ModelListAdapter<SimpleUserModel, ListItemUserName> adapter;

    /**
     * Page last requested. Retry reloads it, and resetList sets it back to 0.
     */
    int page = 0;
    /**
     * Total user count from the last successful response. It caps endless scrolling: pages load
     * only while the adapter holds fewer items.
     */
    int totalCount = 0;

    public RatedUsersFragment() {
    }

    /**
     * Clears the adapter and both counters. A loadPage call must follow, as in the refresh
     * listener.
     */
    public void resetList() {
        adapter.clear();
        totalCount = 0;
        page = 0;
    }

    public void loadPage(int p) {
        // Kept disabled until the matching response is handled, so refresh cannot clear the list
        // during a pending load.
        binding.swipeRefresh.setEnabled(false);
        page = p;
        // Footer shown for the pending page. It is taken away when its response arrives, on
        // success or failure.
        adapter.addFooter();
        // Each call takes a new id, so any earlier request still running becomes stale.
        pendingRequestId = ApiClient.nextRequestId();

        GetRatedUsersParam request = new GetRatedUsersParam(pendingRequestId);
        request.contentId = externalId;
        request.contentType = contentType;
        // The page number p itself goes into the offset field.
        request.offset = p;
        // Results come back to this fragment's onTaskComplete.
        ApiClient task = new ApiClient(self);
        task.execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // A response can arrive after onDestroyView has nulled binding. It is dropped then.
        if (binding == null) {
            return;
        }

        // Only the response to the latest request is handled
        if (response.method == ApiMethod.apiContentGetRatedUsers && Objects.equals(response.entityId, pendingRequestId)) {
            // Removed for both success and failure, before the item count is checked.
            adapter.removeFooter();
            if (response.success) {
                binding.loader.showMainView();
                UserListResponse res = ((UserListResponse) response);
                totalCount = res.totalCount;

                if (res.users.size() > 0) {
                    adapter.appendAll(res.users);
                }

                // The empty message shows only if no users are loaded at all, e.g. a first
                // response with none. An empty later page keeps the earlier users on screen.
                if (adapter.getItemCount() == 0) {
                    binding.loader.setMessage(TranslationStore.lookup("list_no_elements"));
                }
            } else {
                // On failure the loader shows a localized error from the status code and error
                // text, and its retry reloads the same page.
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }
            binding.swipeRefresh.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTabListBinding.inflate(inflater, container, false);
        rootView = binding.getRootView();

        context = getContext();
        self = this;

        Bundle args = this.getArguments();
        // Both arguments must be present: valueOf throws unless content_type exactly names a
        // FeedItemType constant.
        externalId = args.getLong("ID_EXTERNAL");
        contentType = FeedItemType.valueOf(args.getString("content_type"));

        binding.swipeRefresh.setColorSchemeResources(R.color.accent);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Clears the list and reloads page 0. The swipe spinner stops at once
                        // because the loader shows progress.
                        resetList();
                        binding.swipeRefresh.setRefreshing(false);

                        binding.loader.showLoading();
                        loadPage(page);
                    }
                }
        );

        binding.loader.setOnTryAgainListener(new android.view.View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     // Reloads the page recorded by the most recent
                                                     // loadPage call.
                                                     binding.loader.showLoading();
                                                     loadPage(page);
                                                 }
                                             }
        );

        ArrayList<SimpleUserModel> userList = new ArrayList<>();
        adapter = new ModelListAdapter<>(context, userList, ListItemUserName.class);

        binding.recycler.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.addItemDecoration(new DividerItemDecoration(context));

        // The page parameter of onLoadMore shadows the field. Example: totalCount 30 with 20 users
        // shown requests the next page; at 30 shown, loading stops. While totalCount is still 0,
        // no scroll load is made.
        EndlessRecyclerViewScrollListener onLoadMoreListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int load) {
                // Load more only while the server reports further users
                int itemsLoaded = adapterOf(RatedUsersFragment.this).getItemCount();
                if (itemsLoaded < totalCount) {
                    loadPage(page);
                }
            }
        };

        onLoadMoreListener.setWrappedAdapter(adapter);
        binding.recycler.addOnScrollListener(onLoadMoreListener);

        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                // A tap opens a profile only where the adapter reports an item, passing that
                // user's id under the id extra.
                if (adapterOf(RatedUsersFragment.this).hasItem(position)) {
                    SimpleUserModel model = (SimpleUserModel) adapterOf(RatedUsersFragment.this).getItem(position);
                    Intent intent = new Intent(getActivity(), ActivityProfile.class);
                    intent.putExtra("id", model.id);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // The first load happens on each view creation, since the adapter is recreated here.
        loadPage(0);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With binding null, onTaskComplete ignores any responses that arrive later.
        binding = null;
    }

    /**
     * Returns the raw adapter type, so getItem results need a cast, as in the click handler.
     */
    static ModelListAdapter adapterOf(RatedUsersFragment f) {
        return f.adapter;
    }
}
