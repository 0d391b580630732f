/*
 * Pages through the users returned by a RatedUsersRequest for one item of content and shows them
 * in a RecyclerView. onCreateView reads the external id and content type, sets up pull-to-refresh,
 * a try-again button, endless scrolling and tap-to-open-profile, then requests page 0. loadPage
 * stamps every request with a new id. onTaskComplete accepts only the apiContentGetRatedUsers
 * response bearing that id, appends its items, records the total and updates the loader.
 */
package com.briravio.streetworkoutrankmanager.ui.social;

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

import com.briravio.streetworkoutrankmanager.ui.ListItemUserName;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.enums.ContentType;
import com.lanlator.common.models.SimpleUserModel;

import java.util.ArrayList;

import m9.ErrorMessages;

import n8.DividerItemDecoration;
import n8.GenericAdapter;
import n8.RecyclerItemClickListener;

import na.Strings;

import q9.ApiCode;
import q9.ApiResponse;
import q9.ListResponse;

import s8.EndlessScrollListener;

import v9.RatedUsersRequest;

import va.RequestExecutor;
import va.ResultCallback;

public class FragmentTabRated extends Fragment implements ResultCallback<ApiResponse> {
    private View rootView;
    /**
     * Assigned in onCreateView and given to RequestExecutor as the result callback; loadPage
     * depends on it, so it cannot run earlier.
     */
    FragmentTabRated self;
    Context context;
    /**
     * Id of the newest request; onTaskComplete discards responses with any other id.
     */
    long requestId;

    long externalId;
    public ContentType contentType;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Most recently requested page, reused by the try-again button and reset to 0 by resetList.
     */
    int page = 0;
    /**
     * Server-reported number of rated users. The scroll listener compares the adapter count
     * against it to decide whether more pages exist.
     */
    int totalCount;

    @BindView(R.id.loader)
    UcLoader loader;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    private GenericAdapter<SimpleUserModel, ListItemUserName> adapter;

    public FragmentTabRated() {
        // Required empty public constructor
    }

    /**
     * Empties the adapter and zeroes both counters, so the refresh handler's loadPage(page)
     * fetches page 0.
     */
    public void resetList() {
        adapter.clear();
        totalCount = 0;
        page = 0;
    }

    public void loadPage(int page) {

        // Pull-to-refresh is disabled while a page is loading and re-enabled once the matching
        // response is handled.
        swipeContainer.setEnabled(false);

        this.page = page;
        // Appends a placeholder row that onTaskComplete removes when this request's answer
        // arrives.
        adapter.showLoadingItem();

        // Replacing the id makes every earlier pending response stale.
        requestId = RequestExecutor.newRequestId();
        RatedUsersRequest apiRequest = new RatedUsersRequest(requestId);
        apiRequest.externalId = (externalId);
        apiRequest.contentType = (contentType);
        apiRequest.page = page;

        new RequestExecutor(self).execute(apiRequest);
    }

    /**
     * Dropping stale responses prevents a reply sent before a refresh from putting old users back
     * into the cleared list.
     */
    @Override
    public void onTaskComplete(ApiResponse clientApiData) {
        // only the response to the latest request is handled
        if (clientApiData.apiCode == ApiCode.apiContentGetRatedUsers
                && clientApiData.requestId == requestId) {
            adapter.hideLoadingItem();

            if (clientApiData.success) {
                loader.showMainView();
                // A successful response is treated as a ListResponse holding SimpleUserModel
                // items.
                ListResponse resp = (ListResponse) clientApiData;
                totalCount = resp.totalCount;
                // An empty page adds nothing but still updates totalCount, so a first empty page
                // ends in the no-elements message.
                if (resp.items.size() > 0) {
                    adapter.addItems(resp.items);
                }

                // Evaluated after adding, so the message shows only when the whole list is empty.
                if (adapter.getItemCount() == 0)
                    loader.setMessage(Strings.get("list_no_elements"));
            } else {
                loader.setError(ErrorMessages.get(clientApiData.errorCode, clientApiData.errorMessage));
            }
            swipeContainer.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_list, container, false);
        ButterKnife.bind(this, rootView);

        context = getContext();
        self = this;

        Bundle bundle = this.getArguments();
        externalId = bundle.getLong("ID_EXTERNAL");
        contentType = ContentType.valueOf(bundle.getString("content_type"));

        swipeContainer.setColorSchemeResources(R.color.accent);
        // Clears the list, stops the swipe spinner and shows the loader's loading state before
        // fetching page 0 again.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                resetList();
                swipeContainer.setRefreshing(false);

                loader.showLoading();

                loadPage(page);
            }
        });

        // Re-requests the page that failed, because loadPage saved it before sending.
        loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loader.showLoading();
                loadPage(page);
            }
        });

        ArrayList<SimpleUserModel> items = new ArrayList<>();
        adapter = new GenericAdapter<>(context, items, ListItemUserName.class);
        recycler.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recycler.setLayoutManager(manager);
        recycler.addItemDecoration(new DividerItemDecoration(context));

        EndlessScrollListener scrollListener = new EndlessScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // For example, with totalCount 30 and 20 rows loaded, the next page is fetched; at
                // 30 rows, further scrolling requests nothing.
                if (adapter.getItemCount() < totalCount) {
                    loadPage(page);
                }
            }
        };
        scrollListener.setAdapter(adapter);
        recycler.addOnScrollListener(scrollListener);

        recycler.addOnItemTouchListener(new RecyclerItemClickListener(context,
                recycler, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position, MotionEvent e) {
                // Ignores taps on non-data rows, such as the loading row, so only an actual user
                // opens ActivityProfile.
                if (adapter.isItem(position)) {
                    SimpleUserModel user =
                            (SimpleUserModel) adapter.getItem(position);

                    Intent intent = new Intent(getActivity(), ActivityProfile.class);
                    intent.putExtra("id", user.id);
                    startActivity(intent);
                }
            }
        }));

        // The initial page is requested right after setup.
        loadPage(0);

        return rootView;
    }
}
