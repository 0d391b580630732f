/*
 * Loads the users returned by the apiLikedGet request for one item of content, page by page, into
 * a RecyclerView. onCreateView reads the external id and content type, wires pull-to-refresh, a
 * try-again button, endless scrolling and item taps, then requests page 0. Each loadPage call
 * issues a fresh request id. onTaskComplete handles only the response carrying that id: it appends
 * the items, stores the total, and switches the loader between content, empty message and error.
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
import q9.ApiRequest;
import q9.ApiResponse;
import q9.ListResponse;

import s8.EndlessScrollListener;

import va.RequestExecutor;
import va.ResultCallback;

public class FragmentTabLiked extends Fragment implements ResultCallback<ApiResponse> {
    private View rootView;
    /**
     * Set in onCreateView and passed to RequestExecutor as the callback, so loadPage must not run
     * before the view is created.
     */
    FragmentTabLiked self;
    Context context;
    /**
     * Id of the most recent request; responses carrying any other id are dropped.
     */
    long requestId;

    long externalId;
    public ContentType contentType;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Page last requested. The try-again button reloads it, and resetList sets it back to 0.
     */
    int page = 0;
    /**
     * Total item count reported by the server. The scroll listener stops loading once the adapter
     * holds this many rows.
     */
    int totalCount;

    @BindView(R.id.loader)
    UcLoader loader;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    private GenericAdapter<SimpleUserModel, ListItemUserName> adapter;

    public FragmentTabLiked() {
        // Required empty public constructor
    }

    /**
     * Clears the list and counters, so the next loadPage(page) starts again from page 0.
     */
    public void resetList() {
        adapter.clear();
        totalCount = 0;
        page = 0;
    }

    public void loadPage(int page) {
        // Pull-to-refresh stays off until the matching response arrives, so a refresh cannot start
        // while a page is pending.
        swipeContainer.setEnabled(false);

        this.page = page;
        // Adds a loading row at the end of the list; it is removed in onTaskComplete when the
        // response arrives.
        adapter.showLoadingItem();

        // A new id makes any older in-flight response stale, because onTaskComplete compares
        // against this field.
        requestId = RequestExecutor.newRequestId();
        ApiRequest apiRequest = new ApiRequest(requestId);
        apiRequest.externalId = (externalId);
        apiRequest.contentType = (contentType);
        apiRequest.page = page;

        new RequestExecutor(self).execute(apiRequest);
    }

    /**
     * Ignoring stale responses keeps a reply sent before a refresh from adding old items to the
     * cleared list.
     */
    @Override
    public void onTaskComplete(ApiResponse clientApiData) {
        // only the response to the latest request is handled
        if (clientApiData.apiCode == ApiCode.apiLikedGet
                && clientApiData.requestId == requestId) {
            adapter.hideLoadingItem();

            if (clientApiData.success) {
                loader.showMainView();
                // On success the response is assumed to be a ListResponse whose items are
                // SimpleUserModel entries.
                ListResponse resp = (ListResponse) clientApiData;
                totalCount = resp.totalCount;
                // Empty pages add nothing. The total is still updated, so an empty first page
                // leads to the no-elements message below.
                if (resp.items.size() > 0) {
                    adapter.addItems(resp.items);
                }

                // Checked after adding, so the message appears only when no earlier pages loaded
                // anything either.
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
        // Refresh clears the list, hides the spinner in favor of the loader's own loading state,
        // and reloads from page 0.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                resetList();
                swipeContainer.setRefreshing(false);

                loader.showLoading();

                loadPage(page);
            }
        });

        // Retries the page whose request last failed, since loadPage stored it before sending.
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
                // For example, with totalCount 45 and 40 rows shown, another page is requested;
                // once 45 are shown, scrolling loads nothing.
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
                // Skips positions that are not data items, such as the loading row, so only real
                // users open a profile.
                if (adapter.isItem(position)) {
                    SimpleUserModel user =
                            (SimpleUserModel) adapter.getItem(position);

                    Intent intent = new Intent(getActivity(), ActivityProfile.class);
                    intent.putExtra("id", user.id);
                    startActivity(intent);
                }
            }
        }));

        // The first page is requested as soon as the view is built.
        loadPage(0);

        return rootView;
    }
}
