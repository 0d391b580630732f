/*
 * Lists workouts for one filter tab page by page, and lets the user filter, search, refresh, open,
 * delete or randomly pick a workout. Each reload resets paging and calls loadPage, which builds a
 * FilterModel from the filter panel and fetches either through ApiClient, answered in
 * onTaskComplete, or for smart filters on a worker thread via WorkoutRepository, answered by a
 * post to the main thread. Both paths stamp the fetch with a new requestId and drop any answer
 * carrying an older id. The fields page and noResults drive endless scrolling, and filtersExpanded
 * tracks the collapsible filter panel.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import tasks.ApiClient;
import tasks.TaskCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import api.request.ApiResponse;

import app.billing.UserSession;
import app.billing.WorkoutRepository;

import app.config.Settings;

import app.filter2.FilterTab;

import app.i18n.TranslationStore;

import app.list.DividerItemDecoration;
import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.RecyclerItemClickListener;

import app.media.AuthUtils;

import app.model.FilterModel;

import app.scroll.EndlessRecyclerViewScrollListener;

import app.ui.binding.WorkoutsTabBrowseBinding;


import workouts.WorkoutListParam;
import workouts.WorkoutListResult;

import settings.AppSettings;

import animation.AnimationHelper;

public class WorkoutListFragment extends androidx.fragment.app.Fragment
        implements WorkoutsFragment.TabPage, View.OnTouchListener, TaskCallback<ApiResponse> {

    AbstractGenericAdapterWithFooter<WorkoutModel> workoutsAdapter;

    /**
     * Current search query, copied into every filter built by loadPage and reloadWorkouts; null
     * until applySearch sets it.
     */
    String searchText;
    boolean filtersExpanded = false;
    /**
     * Set when a page returns no workouts; it blocks further endless-scroll loads until
     * resetPaging clears it.
     */
    boolean noResults;
    Context context;
    /**
     * Id of the newest fetch; results tagged with any other id are ignored.
     */
    long requestId;
    /**
     * Offset of the last loadPage call, reused by the retry button and checked so that an empty
     * result shows the no-matches message only on the first page.
     */
    int page = 0;

    private WorkoutsTabBrowseBinding binding;
    private FilterTab tabType = FilterTab.explore;
    private View rootView;
    private User currentUser;

    private void onRandomClick(View view) {
        openRandomWorkout();
    }

    /**
     * Runs 300 ms after results appear on the explore tab; the binding check covers a view
     * destroyed during that delay.
     */
    private void refreshFilterPanel() {
        if (binding == null) return;
        binding.fabRandom.show();
    }

    private void openWorkout(long extId) {
        Intent i = new Intent(context, ActivityWorkout.class);
        i.putExtra("ID_EXTERNAL", extId);
        startActivity(i);
    }

    /**
     * Adds the adapter footer while a page is loading; both result paths remove it before showing
     * data.
     */
    private void clearWorkouts() {
        workoutsAdapter.addFooter();
    }

    private void onWorkoutsLoaded(List<WorkoutModel> loadedWorkouts) {
        if (binding == null) return;

        workoutsAdapter.removeFooter();
        showWorkouts(loadedWorkouts);
        binding.swipeContainer.setEnabled(true);
    }

    /**
     * Runs on a worker thread, so the model list is built here and reaches the UI only through the
     * main-thread post.
     */
    private void loadWorkoutsInBackground(FilterModel localFilter, long localRequestId) {
        List<Workout> workouts = WorkoutRepository.loadWorkouts(getTabType(), currentUser, localFilter);

        List<WorkoutModel> workoutList = new ArrayList<>();
        for (Workout entity : workouts) {
            workoutList.add(new WorkoutModel(entity));
        }

        AppSettings.mainThread.post(() -> {
            // Checked on the main thread so that if a newer loadPage call changed requestId in the
            // meantime, this stale result is discarded.
            if (localRequestId == requestId) onWorkoutsLoaded(workoutList);
        });
    }

    private void onFilterButtonClick(View view) {
        toggleFilters();
    }

    private void onFilterHandleClick(View view) {
        toggleFilters();
    }

    private void onRetryClick(View view) {
        binding.loader.showMainView();
        loadPage(page);
    }

    public void loadPage(int offset) {
        // Swipe-to-refresh stays disabled until a result or an error arrives, so no second reload
        // starts mid-request.
        binding.swipeContainer.setEnabled(false);

        FilterModel localFilter = binding.filter.presenter().buildFilters();
        localFilter.searchText = searchText;

        // The page number doubles as the filter's minValue, so page 2 asks for minValue 2.
        localFilter.minValue = offset;
        page = offset;

        // Posted rather than called directly, so the footer is added on a later pass of the UI
        // thread.
        binding.results.post(this::clearWorkouts);

        if (!localFilter.isSmart) {
            // The new id is stored in requestId and sent with the request; onTaskComplete matches
            // it against the response's entityId.
            WorkoutListParam param = new WorkoutListParam(requestId = ApiClient.nextRequestId());
            param.filter = localFilter;
            new ApiClient(this).execute(param);

        } else {
            // Captured in a final local so the worker thread and its posted callback carry this
            // request's id, while the field may move on to a newer one.
            final long localRequestId = requestId = ApiClient.nextRequestId();
            new Thread(() -> loadWorkoutsInBackground(localFilter, localRequestId)).start();
        }

    }

    @Override
    public void onTaskComplete(ApiResponse apiResponse) {
        // Ignores responses to superseded requests, as well as any that arrive after the view was
        // destroyed.
        if (!Objects.equals(requestId, apiResponse.entityId)) return;
        if (binding == null) return;

        workoutsAdapter.removeFooter();

        if (apiResponse.success) {
            // A successful response must be a WorkoutListResult, or this cast throws.
            WorkoutListResult res = (WorkoutListResult) apiResponse;
            showWorkouts(res.workouts);
        } else {
            // On failure the loader shows a localized error built from the status code and error
            // text; its try-again listener calls onRetryClick.
            binding.loader.setError(app.api.ApiClient.localizeError(apiResponse.statusCode, apiResponse.errorText));
        }

        binding.swipeContainer.setEnabled(true);
    }

    public void reloadWorkouts() {
        if (rootView == null) return;
        if (binding == null) return;

        // The random button stays hidden until showWorkouts has results to pick from.
        binding.fabRandom.hide();
        resetPaging();
        if (getTabType() == FilterTab.explore) {
            binding.filterExpander.setVisibility(View.VISIBLE);
        }

        // This filter only feeds the summary title; loadPage builds its own filter from the panel.
        FilterModel curFilter = binding.filter.presenter().buildFilters();
        curFilter.isEnabled = false;
        curFilter.searchText = searchText;
        binding.filtersTitle.setText(curFilter.describeFilters());

        loadPage(0);
    }

    public void openRandomWorkout() {
        if (workoutsAdapter.countNonNull() > 0) {
            // Picks uniformly among the non-null items; with 5 loaded workouts the index runs from
            // 0 to 4.
            int itemIndex = new Random().nextInt(workoutsAdapter.countNonNull());

            openWorkout(workoutsAdapter.getItem(itemIndex).entity.id_external);
        }
    }

    public void applyFilter(FilterModel model) {
        binding.filter.presenter().setFilters(model);

        // When the panel is open, closing it goes through toggleFilters, which reloads only if the
        // panel reports a change; when it is closed, the list reloads straight away.
        if (filtersExpanded) {
            toggleFilters();
        } else {
            reloadWorkouts();
        }
    }

    public void showWorkouts(List<WorkoutModel> list) {
        if (binding == null) return;

        if (!list.isEmpty()) {
            binding.loader.showMainView();
            workoutsAdapter.appendAll(list);

            if (tabType == FilterTab.explore) {
                rootView.postDelayed(this::refreshFilterPanel, 300);
            }
        } else {
            // An empty page marks the end of results; on pages after the first, the list already
            // loaded is kept.
            noResults = true;

            if (page == 0) {
                binding.fabRandom.hide();
                binding.loader.setError(TranslationStore.lookup("st_no_matches"));
            }
        }
    }

    public void applySearch(String query) {
        if (binding == null) return;

        searchText = query;

        // Handles an open panel the same way applyFilter does.
        if (filtersExpanded) {
            toggleFilters();
        } else {
            reloadWorkouts();
        }
    }

    @Override
    public FilterTab getTabType() {
        return tabType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();

        binding = WorkoutsTabBrowseBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        Bundle bundle = getArguments();
        // The TabType argument is a FilterTab ordinal, so the argument bundle must be set and the
        // value must be in range.
        tabType = FilterTab.values()[bundle.getInt("TabType")];

        currentUser = UserSession.getCurrentUser();

        // Without a logged-in user the list can't load, so the activity is closed, the case is
        // reported with the stored user id, the session is logged out and no view is returned.
        if (currentUser == null) {
            Activity activity = getActivity();
            if (activity != null) activity.finish();

            AppSettings.crashReporter.setCrashValue("userId", Settings.getLoggedUserId());
            AppSettings.crashReporter.report(new Exception("empty user detected"));

            AuthUtils.logout(context);
            return null;
        }

        // The filter panel starts collapsed and hidden; only toggleFilters shows it.
        filtersExpanded = false;

        binding.filter.setVisibility(View.GONE);

        binding.filterContainer.setVisibility(View.GONE);
        binding.filterContainer.setOnClickListener(this::onFilterButtonClick);

        binding.filterExpander.setVisibility(View.GONE);
        binding.filterExpander.setOnClickListener(this::onFilterHandleClick);

        binding.loader.setMainView(binding.results);
        binding.loader.setOnTryAgainListener(this::onRetryClick);
        binding.fabRandom.setOnClickListener(this::onRandomClick);

        binding.swipeContainer.setColorSchemeResources(R.color.accent);
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner stops at once, and reloadWorkouts then keeps the swipe
                        // disabled until its fetch finishes.
                        binding.swipeContainer.setRefreshing(false);
                        reloadWorkouts();
                    }
                }
        );

        List<WorkoutModel> itemAdapter = new ArrayList<>();
        workoutsAdapter = new ModelListAdapter<>(context, itemAdapter, ListItemWorkout.class);
        binding.results.setAdapter(workoutsAdapter);

        LinearLayoutManager listManager = new LinearLayoutManager(context);
        binding.results.setLayoutManager(listManager);

        binding.results.addItemDecoration(new DividerItemDecoration(getActivity()));
        binding.results.setHasFixedSize(true);
        binding.results.setOnTouchListener(this);

        binding.results.addOnItemTouchListener(new RecyclerItemClickListener(context, binding.results, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(android.view.View view, int position, MotionEvent ev) {
                // Positions with no item are ignored.
                if (!workoutsAdapter.hasItem(position)) return;
                openWorkout(workoutsAdapter.getItem(position).entity.id_external);
            }

            @Override
            public void onItemLongClick(android.view.View view, int position) {
                if (!workoutsAdapter.hasItem(position)) return;
                final CharSequence[] items = { TranslationStore.lookup("menu_delete") };

                final WorkoutModel w = workoutsAdapter.getItem(position);
                // Looks up the workout's author in the local database by external id; the result
                // is null when that user isn't stored locally.
                final User author = ActiveRecord.selectSingle(User.class, new Query(User.class).where("external_id_candidat", w.entity.UserExternalId));

                // only user-created workouts of the current user can be deleted
                boolean canEdit = w.entity.IsBuildIn == false && w.entity.UserExternalId > 0 && (author == null || (author.ExternalId == currentUser.ExternalId));

                if (!canEdit) return;

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(w.getName());
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Index 0 is the only menu entry, delete; after deleting, the list reloads
                        // from page 0.
                        if (item == 0) {
                            WorkoutRepository.deleteWorkout(w.entity);
                            reloadWorkouts();
                        }
                    }
                });
                builder.create().show();
            }
        }));

        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(listManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's own page counter is passed on as the offset, but only while
                // earlier pages returned results.
                if (noResults == false) {
                    loadPage(page);
                }
            }
        };

        scrollListener.setWrappedAdapter(workoutsAdapter);
        binding.results.addOnScrollListener(scrollListener);

        // Starts the first load once the adapter and listeners are in place.
        reloadWorkouts();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        InputMethodManager in = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(v.getWindowToken(), 0);

        return false;
    }

    /**
     * Empties the list and the paging state before a new page 0; showMainView also replaces any
     * error view that was showing.
     */
    public void resetPaging() {
        workoutsAdapter.clear();
        page = 0;
        noResults = false;

        binding.loader.showMainView();
    }

    public void toggleFilters() {
        filtersExpanded = !filtersExpanded;

        int animTime = 500;

        // Rotates the filters icon around its centre, from 0 to 180 degrees when opening and back
        // when closing; fill-after keeps the end angle.
        Animation rotate = new RotateAnimation(filtersExpanded ? 0 : 180, filtersExpanded ? 180 : 0,
                binding.filters.getWidth() / 2, binding.filters.getHeight() / 2);

        rotate.setFillAfter(true);
        rotate.setDuration(animTime);
        binding.filters.startAnimation(rotate);

        // The container background must be a TransitionDrawable; it fades forward on open and back
        // on close over the same 500 ms.
        TransitionDrawable transition = (TransitionDrawable) binding.filterContainer.getBackground();

        if (filtersExpanded) {
            new AnimationHelper().expand(binding.filter, animTime);
            transition.startTransition(animTime);

            binding.fabRandom.hide();
            // Resets the change flag so that isChanged on closing reflects only edits made while
            // the panel was open.
            binding.filter.presenter().clearChanged();

        } else {
            new AnimationHelper().collapse(binding.filter, animTime);
            transition.reverseTransition(animTime);

            // Closing reloads only if the filters changed; otherwise the random button returns
            // when the list has items.
            if (binding.filter.presenter().isChanged()) {
                reloadWorkouts();
            } else {
                if (workoutsAdapter.countNonNull() > 0) {
                    binding.fabRandom.show();
                }
            }
        }

        if (!filtersExpanded) {
            // The container is hidden only after the collapse animation ends, and not at all if
            // the panel was reopened or the view destroyed in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding == null || filtersExpanded) return;
                    binding.filterContainer.setVisibility(View.GONE);
                }
            }, animTime);
        } else binding.filterContainer.setVisibility(View.VISIBLE);
    }

}
