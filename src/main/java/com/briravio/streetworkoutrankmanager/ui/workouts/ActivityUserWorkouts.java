/*
 * Lists one user's workouts from the server, page by page, as the list is scrolled. Each request
 * gets a fresh request id and shows a footer in the adapter until the matching response arrives.
 * onTaskComplete drops responses whose id is not the latest, appends results and records the
 * paging position. The scroll listener asks for more only while the server reports items beyond
 * that position. Tapping a row opens the workout by its external id.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlator.common.models.WorkoutModel;

import app.ui.binding.ActivityUserWorkoutsBinding;
import app.enums.Difficulty;
import app.enums.Temperature;
import app.i18n.TranslationStore;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;
import app.model.FilterModel;
import api.request.ApiMethod;
import api.request.ApiResponse;
import app.scroll.EndlessRecyclerViewScrollListener;
import tasks.ApiClient;
import tasks.TaskCallback;
import workouts.WorkoutListParam;
import workouts.WorkoutListResult;

import java.util.ArrayList;
import java.util.Objects;

public class ActivityUserWorkouts extends AppCompatActivity implements TaskCallback<ApiResponse> {

    ActivityUserWorkoutsBinding binding;

    private AbstractGenericAdapterWithFooter<WorkoutModel> adapter;

    int pendingPosition = -1;
    /**
     * The id of the most recent request. Responses carrying any other id are treated as stale.
     */
    private long requestId;

    /**
     * pageNumber holds the server's last delivered item number and pageCount its total item count.
     * Together they decide whether scrolling loads more.
     */
    int pageNumber = 0;
    int pageCount = 0;

    ActivityUserWorkouts activity;
    long userId;

    /**
     * Called first from onCreate and then by the scroll listener. The adapter must already exist,
     * since the footer is added before the request is sent.
     */
    private void requestWorkouts(int page) {
        requestId = ApiClient.nextRequestId();
        var param = new WorkoutListParam(requestId);
        var filter = new FilterModel();
        // The page index travels in the filter's minValue field and the user id in its timestamp
        // field. Level and kind are set to none so no extra filtering is asked for.
        filter.minValue = page;
        filter.timestamp = userId;
        filter.level = Temperature.none;
        filter.kind = Difficulty.none;
        param.filter = filter;
        adapter.addFooter();
        new ApiClient(this).execute(param);
    }

    @Override
    public void onTaskComplete(ApiResponse result) {

        if (result.method == ApiMethod.apiWorkoutList) {

            // ignore responses to superseded requests
            if (!Objects.equals(requestId, result.entityId))
                return;

            // The footer comes off only for the current request's response, before either the
            // success or the error branch.
            adapter.removeFooter();

            if (result.success) {
                var response = (WorkoutListResult) result;
                pageNumber = response.lastItemNumber;
                pageCount = response.totalItemsCount;

                if (response.workouts.size() > 0)
                    adapter.appendAll(response.workouts);

                // The "no elements" message appears only when the whole list is still empty, so an
                // empty later page leaves earlier rows visible.
                if (adapter.getItemCount() == 0) {
                    binding.loader.setError(TranslationStore.lookup("list_no_elements"));
                }
            } else {
                // A failed request shows a localized error built from the status code and error
                // text.
                binding.loader.setError(app.api.ApiClient.localizeError(result.statusCode, result.errorText));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserWorkoutsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;

        var actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // A missing "id" extra gives -1, which is then sent as the user filter.
        userId = getIntent().getLongExtra("id", -1);
        var title = getIntent().getStringExtra("user_name");

        // Builds the title as "<user name>: <translated workouts label in lower case>".
        actionBar.setTitle(String.format("%s: %s", title, TranslationStore.lookup("wt_workouts").toLowerCase()));

        binding.recycler.addItemDecoration(new DividerItemDecoration(activity));
        binding.recycler.addOnItemTouchListener(new RecyclerItemClickListener(activity, binding.recycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MotionEvent ev) {
                // Only positions the adapter reports as items open a workout, so taps on other
                // rows do nothing.
                if (adapter.hasItem(position)) {
                    var item = adapter.getItem(position);
                    var activity = new Intent(ActivityUserWorkouts.this.activity, ActivityWorkout.class);
                    activity.putExtra("ID_EXTERNAL", item.entity.id_external);
                    startActivity(activity);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        ArrayList<WorkoutModel> models = new ArrayList<>();
        // Starts with an empty list; all rows arrive through appendAll in onTaskComplete.
        adapter = new ModelListAdapter<>(activity, models, ListItemWorkout.class);
        binding.recycler.setAdapter((ModelListAdapter) adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recycler.setLayoutManager(layoutManager);

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // load further pages only while the server reports more
                if (pageCount > pageNumber) {
                    requestWorkouts(page);
                }
            }
        };
        scrollListener.setWrappedAdapter(adapter);
        binding.recycler.addOnScrollListener(scrollListener);
        // Loads the first page right away, after the adapter and scroll listener are in place.
        requestWorkouts(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action bar's up arrow just closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
