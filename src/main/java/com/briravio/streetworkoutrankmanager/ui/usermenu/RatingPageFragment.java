/*
 * Shows one page of the users rating as a list. The request is sent when the view is created, and
 * the reply fills an adapter plus a parallel array used to resolve taps. After the list is filled,
 * its height is set to the sum of its row heights so the whole page shows at once. Tapping a row
 * opens that user's profile.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.adapter.ItemListAdapter;

import java.util.Objects;

import app.ui.binding.RatingPageBinding;

import app.enums.SortDirection;

import app.model.RecordModel;

import app.i18n.TranslationStore;

import api.request.ApiResponse;
import api.request.ItemListResponse;
import api.request.UsersGetRequest;

/* One page of the rating: loads and shows a slice of the users list */
public class RatingPageFragment extends Fragment implements AdapterView.OnItemClickListener, TaskCallback<ApiResponse> {

    RatingPageBinding binding;
    View rootView;
    /* Users shown on this page */
    RecordModel[] entries;
    ItemListAdapter<RecordModel, View> adapter;
    Long requestId;
    UcLoader loader;
    ListView listView;
    private long userExternalId;
    private int tabNumber;
    private Context context;
    /* Set once the request has completed */
    private boolean loaded;
    private boolean userInList;
    /**
     * May be assigned from outside before the view exists; onCreateView replaces it with a request
     * built from the arguments.
     */
    UsersGetRequest request;

    private void sendRequest() {
        // Keeps the request's own id so onTaskComplete can match the reply to it.
        requestId = request.entityId;
        new ApiClient(RatingPageFragment.this).execute(request);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        binding = RatingPageBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        listView = rootView.findViewById(R.id.list);
        loader = rootView.findViewById(R.id.loader);
        listView.setOnItemClickListener(this);
        listView.setDividerHeight(2);
        Bundle bundle = getArguments();
        tabNumber = bundle.getInt("number");
        userExternalId = bundle.getLong("user_external_id");
        // Each argument is copied into the request field it is assigned to here. "direction" must
        // name a SortDirection constant.
        request = new UsersGetRequest(ApiClient.nextRequestId());
        request.sort = SortDirection.valueOf(bundle.getString("direction"));
        request.filter = bundle.getInt("limit");
        request.pageSize = bundle.getInt("offset");
        request.page = bundle.getInt("order_postion");
        loader.showLoading();
        sendRequest();
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /* Sets the list view height so it shows all created items */
    public void setListViewHeight(ListView listView) {
// Sum the item heights
        if (adapter == null) return;
        // Each row is built fresh through the adapter and measured with no size limit, measure(0,
        // 0).
        int totalHeight = 0;
        int adapterCount = adapter.getCount();
        for (int i = 0; i < adapterCount; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

// Change Height of ListView
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 100 px with a divider height of 2 give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (adapterCount - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // entries is the same array given to the adapter, so a tapped position maps to the same
        // user.
        RecordModel item = entries[position];
        Intent intent = new Intent(getActivity(), ActivityProfile.class);
        intent.putExtra("id", item.recordId);
        startActivity(intent);
    }

    /* Callback for the API request */
    @Override public void onTaskComplete(ApiResponse response) {
        if (!Objects.equals(requestId, response.entityId)) return;
        if (binding == null) return;
        if (response.success) {
            ItemListResponse res = (ItemListResponse) response;
            if (res.ranks.size() > 0) {
                loader.showMainView();
                entries = new RecordModel[res.ranks.size()];
                res.ranks.toArray(entries);
                for (RecordModel item : res.ranks) {
                    // userInList is set when any row's recordId equals userExternalId; the loop
                    // stops at the first match.
                    if (item.recordId == userExternalId) {
                        userInList = true;
                        break;
                    }
                }
                // Create adapter
                adapter = new ItemListAdapter<>(context, entries);
                adapter.setUserExternalId(userExternalId);
                listView.setAdapter(adapter);
                // Height can be set only after the adapter is attached, since measuring goes
                // through it.
                setListViewHeight(listView);
            } else {
                loader.setError(TranslationStore.lookup("list_no_elements"));
            }
        } else {
            loader.setError(TranslationStore.lookup("err_load_error"));
        }
        // Set on every matching reply, whether it succeeded or failed.
        loaded = true;
    }
}
