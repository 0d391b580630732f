/*
 * Lists exercises page by page, loading them from the server when the user is online and from the
 * local exercise cache otherwise, narrowed by a collapsible filter panel and a search box.
 * resetList clears the shared state and builds a fresh adapter, then loadPage builds a filter from
 * the current page and query. Results arrive in addResults, either directly from the local path or
 * through onTaskComplete for a server response. Tapping an item or adding one opens another
 * screen, and onActivityResult either returns the chosen exercise's external id to the caller or,
 * in view-only mode, reloads the list.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.briravio.streetworkoutrankmanager.ui.ListItemProgress;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.models.ExerciseModel;

import app.adapter.ItemListAdapter;
import app.media.AdManager;
import animation.AnimationHelper;
import api.request.ApiResponse;
import app.ui.binding.ExerciseSelectBinding;
import app.ui.binding.NormListItemBinding;
import app.billing.ExerciseCache;
import app.billing.UserSession;
import app.exercise.api.ExerciseListRequest;
import app.exercise.api.ExerciseSearchResponse;
import dialogs.LoginDialogs;
import app.i18n.TranslationStore;
import menus.MenuUtils;
import app.scroll.EndlessAbsListScrollListener;
import settings.AppSettings;
import tasks.ApiClient;
import tasks.TaskCallback;
import text.util.StringUtils;
import app.search.ExerciseFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityExerciseSelect extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnTouchListener, TaskCallback<ApiResponse> {

    ExerciseSelectBinding binding;
    Activity activity;
    /**
     * The same list object is handed to the adapter in resetList, so anything addResults appends
     * shows up in the current adapter; the two are always replaced together.
     */
    List<ExerciseModel> models;
    ItemListAdapter<ExerciseModel, ListItemProgress> adapter;
    /**
     * Total reported by the server. It stays 0 offline and after a reset, in which case addResults
     * gives the adapter models.size() as its total instead.
     */
    int totalCount;
    String query;
    /**
     * Sorted snapshot of the exercise cache, built lazily for offline paging and rebuilt after an
     * exercise is added or deleted in view mode.
     */
    List<ExerciseModel> allExercises;
    int restNormId;
    /**
     * Id of the latest server request; onTaskComplete drops responses carrying any other id.
     */
    long requestId;
    boolean viewOnly = false;

    /**
     * Zero-based page index, copied into filter.offset by loadPage and advanced by addResults
     * after every batch, including an empty one.
     */
    int page = 0;
    int pageSize = 50;
    boolean endReached = false;
    boolean expanded = false;

    // Search delay timer
    private final long searchDelay = 500;
    /**
     * Replaced rather than reused on each query change, because a cancelled Timer cannot schedule
     * new tasks.
     */
    Timer searchTimer = new Timer();

    private void sortAllExercises()
    {
        allExercises = new ArrayList<>(ExerciseCache.getCache().values());
        // Relies on ExerciseModel's natural ordering, so offline pages come out in a stable order
        // across calls.
        Collections.sort(allExercises);
    }

    private void onHeaderClick(View v)
    {
        toggleExpanded();
    }

    private void onCollapseClick(View v)
    {
        toggleExpanded();
    }

    private void onAddClick(View v)
    {
        openAddExercise();
    }

    private void onRetryClick(View v)
    {
        binding.loader.showMainView();
        loadPage();
    }

    /**
     * Synchronous offline paging that skips the first pageSize * offset matches and collects at
     * most pageSize. Example: with pageSize 50 and offset 2, matches 0 to 99 are skipped, matches
     * 100 to 149 are collected, and the loop breaks after the 50th.
     */
    private void loadExercisesLocally(ExerciseFilter filter)
    {
        List<ExerciseModel> results = new ArrayList<>();

        if (allExercises == null)
            sortAllExercises();

        // Looking for an results
        int matchCount = 0;
        for (int idx = 0; idx < allExercises.size(); idx++)
        {
            ExerciseModel model = allExercises.get(idx);

            if (ExerciseCache.matchesFilters(model, filter))
            {
                if (matchCount >= (pageSize * filter.offset))
                {
                    results.add(model);

                    if (results.size() == pageSize)
                        break;
                }

                // Counts every match, skipped ones included, so the skip threshold compares
                // against absolute match positions.
                matchCount++;
            }
        }

        addResults(results);
    }

    private void loadExercisesRemotely(ExerciseFilter filter)
    {
        // The id is stored before the request is sent so the asynchronous reply can be matched
        // against it in onTaskComplete.
        ExerciseListRequest request = new ExerciseListRequest(requestId = ApiClient.nextRequestId());
        request.filter = filter;

        // This activity is passed as the callback, so the reply comes back through onTaskComplete.
        ApiClient client = new ApiClient(this);
        client.execute(request);
    }

    private void addResults(List<ExerciseModel> results)
    {
        models.addAll(results);

        // An empty batch marks the end of the data; the scroll listener reads endReached to stop
        // asking for more pages offline.
        if (results.size() == 0)
            endReached = true;

        // No results
        if (models.size() == 0) {
            binding.loader.setError(TranslationStore.lookup("st_no_matches"));
            adapter.setLoading(false);
        }
        else
        {
            binding.loader.showMainView();
        }

        page++;
        if (totalCount > 0)
            adapter.setTotalCount(totalCount);
        else
            adapter.setTotalCount(models.size());
        adapter.notifyDataSetChanged();
    }

    public void openAddExercise()
    {
        // Exercise creation requires online account
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(activity);
            return;
        }

        // Creating an exercise is allowed only within the free limit for this user's external id;
        // otherwise a dialog offers the pro purchase screen.
        if (ExerciseCache.isWithinFreeLimit(UserSession.getCurrentUser().ExternalId)) {

            // Open exercise creator activity
            Intent intent = new Intent(activity, ActivityExerciseEditor.class);
            // Request code 2 is handled in onActivityResult, which either reloads the list or
            // returns the new exercise.
            startActivityForResult(intent, 2);
        }
        else
        {
            // Exercise limit exceeded, show alert
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(TranslationStore.lookup("pro_exercise_limit"));

            builder.setPositiveButton(TranslationStore.lookup("st_know_more"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, ActivityProBuy.class);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton(TranslationStore.lookup("sg_cancel"), null);
            builder.create().show();
        }
    }

    public void toggleExpanded()
    {
        expanded = !expanded;

        // Rotates the arrow from 0 to 180 degrees on expand and back on collapse, pivoting on the
        // view's centre; setFillAfter keeps the end angle after the animation.
        RotateAnimation arrowRoate = new RotateAnimation(expanded ? 0 : 180,
                                                         expanded ? 180 : 0,
                                                         binding.filterExpander.getWidth()/2,
                                                         binding.filterExpander.getHeight()/2);
        arrowRoate.setFillAfter(true);
        arrowRoate.setDuration(500);
        binding.filterExpander.startAnimation(arrowRoate);

        // The container's background must be a TransitionDrawable, otherwise this cast throws.
        TransitionDrawable transition = (TransitionDrawable) binding.filterContainer.getBackground();

        if (expanded) {
            new AnimationHelper().expand(binding.filterView, 500);
            transition.startTransition(500);

            // Hide FAB while editing
            binding.floatingActionButton.setVisibility(View.GONE);

            // Clears the change flag on opening, so closing the panel reloads the list only if the
            // user changed a filter during this session.
            binding.filterView.getCore().resetUserChanged();
        }
        else
        {
            new AnimationHelper().collapse(binding.filterView, 500);
            transition.reverseTransition(500);

            // Show FAB while viewing
            binding.floatingActionButton.setVisibility(View.VISIBLE);

            // Start search
            if (binding.filterView.getCore().isUserChanged())
                resetList();
        }

        if (!expanded)
        {
            Handler handler = new Handler();
            // Hides the container only after the 500 ms collapse animation has run. expanded is
            // checked again because the panel may have been reopened within that delay.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!expanded)
                        binding.filterContainer.setVisibility(View.GONE);
                }

            }, 500);
        }
        else
        {
            binding.filterContainer.setVisibility(View.VISIBLE);
        }
    }

    public void loadPage()
    {
        adapter.setLoading(true);
        ExerciseFilter filterInstance = binding.filterView.getCore().getFilter();

        // The page index doubles as the offset: the local path multiplies it by pageSize, and the
        // same filter goes to the server request.
        filterInstance.offset = page;
        filterInstance.query = query;

        // Download from server
        if (UserSession.getCurrentUser().isOnline())
            loadExercisesRemotely(filterInstance);
            // Load from cache
        else
            loadExercisesLocally(filterInstance);
    }

    @Override
    public void onTaskComplete(ApiResponse result) {

        // Drops stale replies, for example a response to an earlier query that arrives after the
        // list was reset and a newer request was sent.
        if (!Objects.equals(result.entityId, requestId))
            return;

        if (result.success) {

            // Get response data
            ExerciseSearchResponse searchResponse = (ExerciseSearchResponse) result;
            totalCount = searchResponse.totalCount;
            List<ExerciseModel> pageData = searchResponse.exercises;

            addResults(pageData);
        }
        else
        {
            // On failure page is not advanced, so the retry button reloads the same page.
            binding.loader.setError(app.api.ApiClient.localizeError(result.statusCode, result.errorText));
            adapter.setLoading(false);
        }
    }

    /**
     * Starts over from page 0 with a new list and adapter. It runs after the search delay, after
     * the filter panel closes with changes, and after an exercise is added or deleted in view
     * mode.
     */
    public void resetList()
    {
        // Reset page
        page = 0;
        endReached = false;
        totalCount = 0;

        // Clear main list
        models = new ArrayList<>();

        // Create adapter
        adapter = new ItemListAdapter(activity,
                NormListItemBinding.class,
                models,
                ListItemProgress.class);

        // Set adapter to list
        binding.resultsList.setAdapter(adapter);

        // Update filter title
        ExerciseFilter filterInstance = binding.filterView.getCore().getFilter();
        binding.filtersText.setText(filterInstance.buildTitle());

        // Load new page
        loadPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Return and select exercise
        if (requestCode == 1)
        {
            // Return selected exercise
            if (resultCode == RESULT_OK)
            {
                Intent result = new Intent();
                result.putExtra("externalId", data.getLongExtra("externalId", -1));
                setResult(RESULT_OK, result);
                finish();
            }
        }

        // Add new exercise
        else if (requestCode == 2)
        {
            // Exercise have been added
            if (resultCode == RESULT_OK)
            {
                if (viewOnly)
                {
                    // If we are in view mode, just reload list
                    sortAllExercises();
                    resetList();
                }
                else
                {
                    // Simply return this exercise back, if we are in selection mode
                    Intent result = new Intent();
                    // The editor returns the new exercise under "id", which is passed on to the
                    // caller as "externalId".
                    result.putExtra("externalId", data.getLongExtra("id", -1));
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        }

        // Exercise view and delete
        else if (requestCode == 3)
        {
            // Exercise have been deleted
            if ((resultCode == 2 || resultCode == RESULT_OK) && viewOnly)
            {
                sortAllExercises();
                resetList();
            }
        }
    }

    private void closeKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        binding = ExerciseSelectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(TranslationStore.lookup("se_title"));
        activity = this;

        Bundle bundle = getIntent().getExtras();
        // Without the "is_view_only" extra the screen stays in selection mode and returns the
        // chosen exercise.
        if (bundle != null && bundle.containsKey("is_view_only"))
            viewOnly = bundle.getBoolean("is_view_only");

        // Get rest norm external id
        restNormId = getResources().getInteger(R.integer.rest_norm_external_id);

        // Listen for filter change
        binding.filterHeader.setOnClickListener(this::onHeaderClick);
        binding.filterContainer.setOnClickListener(this::onCollapseClick);
        binding.floatingActionButton.setOnClickListener(this::onAddClick);

        // By default, filter is empty
        binding.filterView.setVisibility(View.GONE);
        binding.filterContainer.setVisibility(View.GONE);

        // Setup loader data
        binding.loader.setMainView(binding.resultsList);
        binding.loader.setOnTryAgainListener(this::onRetryClick);

        // Loads the first page before the scroll listener is attached.
        resetList();

        // Listener for endless list
        binding.resultsList.setOnScrollListener(new EndlessAbsListScrollListener() {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's page parameter shadows the field, and loadPage uses the field.
                // Online, loading stops once the adapter holds totalCount items. Offline,
                // totalCount is 0, so loading continues until an empty batch sets endReached and
                // then stops.
                if ((UserSession.getCurrentUser().isOnline() || endReached) && adapter.getCount() >= totalCount)
                    return;

                loadPage();
            }

        });

        binding.resultsList.setOnItemClickListener(this);
        binding.resultsList.setOnTouchListener(this);

        AdManager.showBannerAd(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending delayed search so it cannot reset the list after the activity is
        // destroyed.
        searchTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exercise_select, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint(TranslationStore.lookup("wt_search_exercises"));
        searchView.setIconifiedByDefault(false);
        searchView.requestFocus();

        // The search field starts expanded and focused instead of waiting behind an icon.
        MenuItemCompat.expandActionView(item);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String queryString) {

                String newQuery = queryString.trim();
                // The trimmed text is compared, so adding or removing surrounding spaces does not
                // start a new search.
                if (!StringUtils.areEqual(newQuery, query)) {
                    query = newQuery;

                    // Debounces typing: each change cancels the pending task, so typing several
                    // letters quickly gives a single reload 500 ms after the last keystroke.
                    searchTimer.cancel();
                    searchTimer = new Timer();

                    // Start timer to get results
                    searchTimer.schedule(new TimerTask() {
                        private void reload() {
                            resetList();
                        }

                        @Override
                        public void run() {
                            // TimerTask runs on the timer's background thread, and resetList
                            // touches views, so the reload is posted to the UI thread.
                            runOnUiThread(this::reload);
                        }

                    }, searchDelay);
                }

                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });

        MenuUtils.styleMenu(menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Open exercise
        Intent intent = new Intent(activity, ActivityExercise.class);
        // The click position indexes straight into models, which the adapter displays.
        intent.putExtra("externalId", models.get(i).entity.id_external);

        // Return result
        if (viewOnly) {
            intent.putExtra("mode_send", true);
            startActivityForResult(intent, 3);
        }

        // Show exercise info
        else {
            intent.putExtra("mode_select", true);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Handle the HOME / UP button
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Close keyboard
        closeKeyboard(v);

        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks after the keyboard is hidden.
        return false;
    }
}
