/*
 * Paged list of history entries for one exercise, whose id comes from the "id_external" intent
 * extra. loadHistory shows a footer, disables swipe refresh and sends an ExerciseHistory request
 * tagged with a new request id. onTaskComplete acts only on the response with that method and id:
 * it removes the footer, appends the items and stores the server's total count. The endless scroll
 * listener requests further pages while fewer non-null rows are loaded than that total, and swipe
 * refresh and the loader's try-again button restart loading. Each row's more button opens a popup
 * leading to the exercise statistics screen.
 */
package com.briravio.streetworkoutrankmanager.ui.workout_session;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nau.streetworkoutrankmanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import api.request.ApiMethod;
import api.request.ApiResponse;
import settings.AppSettings;
import app.billing.ExerciseCache;
import app.ui.binding.ActivityListBinding;
import app.media.AdManager;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.model.LoadableItemModel;
import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import app.list.RecyclerItemClickListener;
import app.exercise.ExerciseHistory;
import app.exercise.RankedItemsResult;
import app.scroll.EndlessRecyclerViewScrollListener;
import tasks.ApiClient;
import tasks.TaskCallback;
import text.util.StringUtils;

public class ActivityExerciseHistory extends AppCompatActivity implements TaskCallback<ApiResponse> {
    ActivityListBinding binding;

    Context context;

    private ModelListAdapter<LoadableItemModel, ListItemExerciseDetails> historyAdapter;

    long exerciseId;

    /**
     * currentPage is the last page requested. serverCount is the total the server reports and
     * stays 0 until a response arrives. requestId identifies the latest request.
     */
    int currentPage = 0;
    int serverCount;
    private Long requestId;

    /**
     * With serverCount back at 0, onLoadMore requests nothing until a new response sets the total
     * again.
     */
    public void resetList() {
        historyAdapter.clear();
        serverCount = 0;
        currentPage = 0;
    }

    public void loadHistory(int page) {
        // Refresh stays disabled while a request is outstanding; onTaskComplete re-enables it only
        // for the matching response.
        binding.swipeRefreshLayout.setEnabled(false);

        currentPage = page;

        historyAdapter.addFooter();

        // Each call replaces the id, so onTaskComplete ignores the response to any earlier
        // request.
        requestId = ApiClient.nextRequestId();

        ExerciseHistory request = new ExerciseHistory(requestId);
        request.exerciseId = exerciseId;
        // The request's count field carries the page number passed in.
        request.count = page;

        // The activity is the callback, so the result arrives in onTaskComplete.
        new ApiClient(this).execute(request);
    }

    @Override
    public void onTaskComplete(ApiResponse response) {
        // A response with another method or an older request id skips everything here, including
        // removing the footer and re-enabling refresh.
        if (response.method == ApiMethod.apiExerciseHistory && Objects.equals(response.entityId, requestId)) {
            historyAdapter.removeFooter();

            if (response.success) {
                // A successful history response is read as a RankedItemsResult.
                RankedItemsResult result = (RankedItemsResult) response;

                // The stored total limits paging. For example, if rankCount is 45 and 20 rows are
                // loaded, onLoadMore may request another page; once 45 rows are loaded, it
                // requests none.
                serverCount = result.rankCount;

                // onCreate already sets the subtitle from ExerciseCache, so the server title is
                // used only when that name is null or empty.
                if (StringUtils.isNullOrEmpty(getSupportActionBar().getSubtitle())) {
                    getSupportActionBar().setSubtitle(result.title);
                }

                if (result.items.size() > 0) {
                    historyAdapter.appendAll(result.items);
                }

                // The empty message appears only when no rows exist after the response, for
                // example when the first page comes back empty.
                if (historyAdapter.getItemCount() == 0) {
                    binding.loader.setMessage(TranslationStore.lookup("list_no_elements"));
                }
            } else {
                // On failure the loader shows a localized error built from the status code and
                // text; try again then reloads currentPage.
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }

            binding.swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        context = this;

        // The starting intent must carry extras; Bundle.getLong returns 0 when "id_external" is
        // absent.
        exerciseId = getIntent().getExtras().getLong("id_external");

        // show back button at toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle(TranslationStore.lookup("st_action_history"));
        getSupportActionBar().setSubtitle(ExerciseCache.getName(exerciseId));

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.accent);
        binding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // resetList sets currentPage to 0, so the load below starts again from the first
                // page.
                resetList();

                // The swipe spinner is hidden at once; the adapter footer shows progress instead.
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.loader.showMainView();

                loadHistory(currentPage);
            }
        });

        binding.loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loader.showMainView();
                loadHistory(currentPage);
            }
        });

        List<LoadableItemModel> items = new ArrayList<>();

        historyAdapter = new ModelListAdapter<>(context,
                items,
                ListItemExerciseDetails.class);
        binding.recyclerView.setAdapter(historyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);

        //add ItemDecoration
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context));

        binding.recyclerView
                .addOnItemTouchListener(new RecyclerItemClickListener(
                        context,
                        binding.recyclerView,
                        new RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position, MotionEvent event) {
                                ImageButton actionsMenuButton = view.findViewById(R.id.bMore);

                                if (actionsMenuButton != null) {

                                    // The popup opens only when the tap falls inside the row's
                                    // more button; taps elsewhere on the row do nothing.
                                    if (RecyclerItemClickListener.isTouchInside(actionsMenuButton, event)) {
                                        PopupMenu popupMenu = new PopupMenu(view.getContext(), actionsMenuButton, Gravity.END);

                                        getMenuInflater().inflate(R.menu.listitem_exercise_details, popupMenu.getMenu());

                                        popupMenu.getMenu()
                                                .findItem(R.id.action_statistic)
                                                .setTitle(TranslationStore.lookup("st_action_statistic"));

                                        // The history action is hidden because this screen already
                                        // shows history.
                                        popupMenu.getMenu()
                                                .findItem(R.id.action_history)
                                                .setVisible(false);

                                        MenuUtils.forceShowIcons(popupMenu);

                                        //registering popup with OnMenuItemClickListener
                                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                            @Override
                                            public boolean onMenuItemClick(MenuItem item) {
                                                long historyDate = ((LoadableItemModel) historyAdapter.getItem(position)).lastUpdated;

                                                switch (item.getItemId()) {
                                                    case R.id.action_statistic:
                                                        // The statistics screen gets the same exercise id
                                                        // under the same "id_external" key this activity
                                                        // reads.
                                                        Intent statisticActivity = new Intent(context, ActivityExerciseStatistic.class);
                                                        statisticActivity.putExtra("id_external", exerciseId);
                                                        context.startActivity(statisticActivity);
                                                        return true;
                                                    default:
                                                        return false;
                                                }
                                            }
                                        });

                                        popupMenu.show();
                                    }
                                } else {
                                    // A row without a bMore button is reported to the crash
                                    // reporter instead of failing.
                                    AppSettings.crashReporter.report(new Exception("More button not found on ListItemExerciseDetails"));
                                }
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {
                            }
                        }
                ));

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {

            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // load the next page only while the server reports more items
                if (historyAdapter.countNonNull() < serverCount) {
                    // The page number comes from the scroll listener's own count, not from
                    // currentPage.
                    loadHistory(page);
                }
            }
        };

        scrollListener.setWrappedAdapter(historyAdapter);

        binding.recyclerView.addOnScrollListener(scrollListener);

        // The first page loads as soon as the activity is created.
        loadHistory(0);

        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
