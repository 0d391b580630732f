/*
 * Shows one tab of workouts as a paged list with pull-to-refresh, filled either by a server
 * request or by a background query of the local repository, depending on the filter's local flag.
 * reload resets the list and calls loadPage(0), and the scroll listener then asks for further
 * pages until an empty page sets endReached. Remote answers arrive in onTaskComplete and are
 * dropped unless their id matches requestId; local results pass through loadWorkouts and
 * showResults on the UI executor. On the explore tab a collapsible filter panel edits the shared
 * FilterState, and collapsing it reloads only when that state reports changes.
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
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.queryorm.lib.Orm;
import com.lanlator.queryorm.lib.Query;

import fa.WorkoutsRequest;
import fa.WorkoutsResponse;

import gb.TabType;

import app.billing.UserSession;
import ha.WorkoutRepository;

import hb.WorkoutFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import ma.Services;

import m9.ErrorFormatter;

import n8.DividerItemDecoration;
import n8.GenericAdapter;
import n8.RecyclerItemClickListener;

import na.Strings;

import q9.ApiResponse;

import ra.Prefs;

import s8.EndlessScrollListener;

import u8.AppRestarter;

import va.RequestExecutor;
import va.ResultCallback;

import v8.ViewAnimator;

public class FragmentWorkoutsTabBrowse extends Fragment implements FragmentWorkouts.BrowseTab, View.OnTouchListener, ResultCallback<ApiResponse> {
    private TabType tabType = TabType.explore;
    @BindView(R.id.rvResults)
    RecyclerView rvResults;
    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.fabRandom)
    FloatingActionButton fabRandom;
    @BindView(R.id.loader)
    UcLoader ucLoader;
    @BindView(R.id.ucFilter)
    UcFilterWorkouts ucFilter;
    @BindView(R.id.tvFilters)
    TextView tvFilters;
    @BindView(R.id.bFilters)
    ImageView bFilters;
    @BindView(R.id.rlFilterExpander)
    RelativeLayout rlFilterExpander;
    @BindView(R.id.rlFilterContainer)
    RelativeLayout rlFilterContainer;
    /**
     * Flipped by each call to filterExpanderClicked; setQuery and applyFilters read it to choose
     * between collapsing the panel and reloading directly.
     */
    boolean filtersExpanded = false;
    /**
     * The page most recently requested by loadPage; showWorkouts treats an empty result on page 0
     * as no matches, and on a later page as the end of the list.
     */
    int page = 0;
    /**
     * Set by an empty page and cleared by resetResults; while it is true the scroll listener
     * requests no further pages.
     */
    boolean endReached;
    private View rootView;
    Context context;
    AbstractGenericAdapterWithFooter<WorkoutModel> adapter;
    String query;
    /**
     * Id of the latest remote request; onTaskComplete ignores any response carrying another id, so
     * answers to requests superseded by a reload are dropped.
     */
    long requestId;
    private User user;

    public FragmentWorkoutsTabBrowse() {
    }

    /**
     * Adds the adapter's footer row while a page loads; showResults and onTaskComplete remove it
     * again.
     */
    private void refreshAdapter() {
        adapter.addFooter();
    }

    private void showResults(List<WorkoutModel> data) {
        adapter.removeFooter();
        showWorkouts(data);
        swipeContainer.setEnabled(true);
    }

    /**
     * Runs on the background thread started by loadPage. It queries the repository for this tab's
     * type, wraps each Workout in a WorkoutModel, then hands the list to the UI executor because
     * showResults touches views.
     */
    private void loadWorkouts(WorkoutFilter filter) {
        List<Workout> workouts = WorkoutRepository.getWorkouts(getType(), user, filter);
        final List<WorkoutModel> models = new ArrayList<>();
        for (Workout w : workouts) {
            WorkoutModel workoutModel = new WorkoutModel(w);
            models.add(workoutModel);
        }
        Services.uiExecutor.execute(
                () -> showResults(models)
        );
    }

    /**
     * Retry from the loader's error view hides the loader and requests the same page again, using
     * the page field left by the failed loadPage.
     */
    private void onRetry(View v) {
        ucLoader.hide();
        loadPage(page);
    }

    private void showRandomFab() {
        fabRandom.show();
    }

    /**
     * Stores the search text used by the next reload. With the panel open, the toggle collapses it
     * and reloads only if the filter state has changes; with it closed, the list reloads at once.
     */
    public void setQuery(String query) {
        this.query = query;
        if (filtersExpanded) {
            filterExpanderClicked();
        } else
            reload();

    }

    @OnClick({R.id.rlFilterExpander, R.id.rlFilterContainer})
    public void filterExpanderClicked() {
        filtersExpanded = !filtersExpanded;

        // Rotates the arrow around its centre, from 0 to 180 degrees when opening and back when
        // closing; setFillAfter keeps the final angle after the animation ends.
        RotateAnimation anim =
                new RotateAnimation(filtersExpanded ? 0 : 180, filtersExpanded ? 180 : 0,
                        bFilters.getWidth() / 2,
                        bFilters.getHeight() / 2);
        anim.setFillAfter(true);
        int duration = 500;
        anim.setDuration(duration);
        bFilters.startAnimation(anim);

        // The container's background must be a TransitionDrawable or this cast throws. It fades
        // forward on expand and back on collapse over the same 500 ms.
        TransitionDrawable back = (TransitionDrawable) rlFilterContainer.getBackground();


        if (filtersExpanded) {
            new ViewAnimator().expand(ucFilter, duration);
            back.startTransition(duration);
            fabRandom.hide();
            ucFilter.getFilterState().onExpanded();
        } else {
            new ViewAnimator().collapse(ucFilter, duration);
            back.reverseTransition(duration);

            // On collapse, a changed filter reloads the list, and that reload hides the fab; an
            // unchanged filter only brings the fab back if rows are present.
            FilterState state = ucFilter.getFilterState();
            if (state.hasChanges()){
                reload();
            } else {
                if (adapter.countNonNull() > 0)
                    fabRandom.show();
            }
        }

        if (!filtersExpanded) {
            // The container is hidden only after the 500 ms collapse has played, so it does not
            // vanish mid-animation; on expand it is made visible at once.
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlFilterContainer.setVisibility(View.GONE);
                }
            }, duration);

        } else
            rlFilterContainer.setVisibility(View.VISIBLE);


    }


    @Override
    public TabType getType() {
        return tabType;
    }

    /**
     * Empties the list and the paging state before a new first page; reload calls it.
     */
    public void resetResults() {
        adapter.clear();
        page = 0;
        endReached = false;
        ucLoader.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        rootView = inflater.inflate(R.layout.fragment_workouts_tab_browse, container, false);
        ButterKnife.bind(this, rootView);
        // req tab type
        Bundle args = getArguments();
        // The tab type arrives as an enum ordinal under the "TabType" argument, so the creator
        // must supply it and the order of TabType values must match.
        tabType = TabType.values()[args.getInt("TabType")];

        user = UserSession.getCurrentUser();
        // The session user is passed to the repository queries and used in ownership checks.
        // Without one, the activity is closed, the event is logged with the stored user id, the
        // app is restarted, and returning null leaves the fragment with no view.
        if (user == null) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            Services.logger.setKey("userId", Prefs.getUserId());
            Services.logger.recordException(new Exception("empty user detected"));
            AppRestarter.restart(context);
            return null;
        }

        // The filter panel and its expander start hidden; reload shows the expander only on the
        // explore tab.
        filtersExpanded = false;
        ucFilter.setVisibility(View.GONE);
        rlFilterContainer.setVisibility(View.GONE);
        rlFilterExpander.setVisibility(View.GONE);

        // setup loader
        ucLoader.setMainView(rvResults);
        ucLoader.setOnTryAgainListener(this::onRetry);

        swipeContainer.setColorSchemeResources(R.color.accent);

        // Setup refresh listener which triggers new data loading
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because the list shows its own footer row while
                // reload fetches.
                swipeContainer.setRefreshing(false);
                reload();
            }
        });


        List<WorkoutModel> workouts = new ArrayList<>();

        // Starts empty; showWorkouts appends pages to it and resetResults clears it.
        adapter = new GenericAdapter<>(context, workouts, ListItemWorkout.class);


        rvResults.setAdapter(adapter);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvResults.setLayoutManager(linearLayoutManager);
        rvResults.addItemDecoration(new DividerItemDecoration(getActivity()));
        rvResults.setHasFixedSize(true);

        rvResults.setOnTouchListener(this);

        rvResults.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        context,
                        rvResults,
                        new RecyclerItemClickListener.ItemClickCallback() {
                            @Override
                            public void onItemClick(View v, int position, MotionEvent e) {
                                // hasItem rejects positions that hold no model, such as the footer
                                // row, before getItem is called.
                                if (!adapter.hasItem(position)) return;

                                WorkoutModel model = adapter.getItem(position);

                                openWorkout(model.entity.id_external);
                            }

                            @Override
                            public void onItemLongClick(View v, int position) {
                                if (!adapter.hasItem(position)) return;
                                CharSequence options[] = {Strings.get("menu_delete")};

                                final WorkoutModel model = adapter.getItem(position);

                                final User u = Orm.selectSingle(User.class,
                                        new Query(User.class).where("external_id_candidat", model.entity.UserExternalId));

                                // Deletion is offered only for user workouts. Built-in ones never
                                // qualify; otherwise UserExternalId must be positive and either no
                                // local User row has that id or that row is the current user. For
                                // example, a UserExternalId of 0 shows no dialog.
                                boolean enabled = false;

                                if (model.entity.IsBuildIn)
                                    enabled = false;
                                else if (model.entity.UserExternalId > 0) {
                                    if ((u == null) || (u.ExternalId == user.ExternalId))
                                        enabled = true;
                                }

                                if (!enabled)
                                    return;

                                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                builder.setTitle(model.getName());
                                builder.setItems(options, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The 'which' argument contains the index position
                                        // of the selected item

                                        if (which == 0) {
                                            // Index 0 is the only entry, delete; after deleting,
                                            // reload rebuilds the list from page 0.
                                            WorkoutRepository.deleteWorkout(model.entity);

                                            reload();
                                        }


                                    }
                                });

                                AlertDialog dialog = builder.create();

                                dialog.show();
                            }
                        }
                )
        );


        EndlessScrollListener scrollListener;

        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // This page argument comes from the scroll listener, not from the field of the
                // same name; once endReached is set, no further page is loaded.
                if (!endReached)
                    loadPage(page);
            }
        };


        scrollListener.setAdapter(adapter);

        rvResults.addOnScrollListener(scrollListener);

        reload();

        return rootView;
    }

    private void openWorkout(long externalId) {

        final Intent intent = new Intent(context, ActivityWorkout.class);
        intent.putExtra("ID_EXTERNAL", externalId);
        this.startActivity(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on the list hides the soft keyboard. Returning false lets the RecyclerView
        // still handle the touch for scrolling and clicks.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }


    @OnClick(R.id.fabRandom)
    public void selectRandom() {

        // The guard is needed because Random.nextInt(0) throws. With 5 counted rows, nextInt(5)
        // picks an index from 0 to 4.
        if (adapter.countNonNull() > 0) {
            Random rn = new Random();
            int n = rn.nextInt(adapter.countNonNull());


            WorkoutModel workoutModel = adapter.getItem(n);

            openWorkout(workoutModel.entity.id_external);
        }

    }


    public void loadPage(int page) {
        // Pull-to-refresh is off while a page loads. onTaskComplete, or showResults for local
        // results, turns it back on.
        swipeContainer.setEnabled(false);

        FilterState state = ucFilter.getFilterState();

        // The filter comes from the shared FilterState and is changed in place: page is written
        // into it so the request carries it, and the field copy lets showWorkouts know whether
        // this was the first page.
        final WorkoutFilter filter = state.getFilter();
        filter.page = page;
        this.page = page;
        // Posted to the list's queue, so the footer is added after the scroll callback that may
        // have called loadPage has returned.
        rvResults.post(new Runnable() {
            @Override
            public void run() {
                refreshAdapter();
            }
        });

        // A remote filter goes to a RequestExecutor with this fragment as the callback; a local
        // one is read on a new thread by loadWorkouts.
        if (!filter.local) {
            // The new id is stored before execute, so a response to any older request no longer
            // matches in onTaskComplete.
            WorkoutsRequest request = new WorkoutsRequest(requestId = RequestExecutor.nextRequestId());
            request.filter = filter;
            RequestExecutor executor = new RequestExecutor(this);
            executor.execute(request);
        } else
            new Thread(
                    () -> loadWorkouts(filter)
            ).start();
    }

    @Override
    public void onTaskComplete(ApiResponse data) {

        // Responses to superseded requests are dropped without touching the footer or the refresh
        // state.
        if (requestId != data.requestId)
            return;

        adapter.removeFooter();

        if (data.success) {
            // On success the response is cast to WorkoutsResponse. On failure the loader shows the
            // formatted error, and its try-again action calls onRetry.
            WorkoutsResponse response = (WorkoutsResponse) data;
            showWorkouts(response.workouts);
        } else {
            ucLoader.setError(ErrorFormatter.format(data.errorMessage, data.errorCode));
        }

        swipeContainer.setEnabled(true);
    }

    public void reload() {
        // Before onCreateView has inflated the layout there are no views to reset, so an early
        // call from setQuery or applyFilters has no effect.
        if (rootView == null)
            return;
        fabRandom.hide();
        resetResults();
        if (getType() == TabType.explore)
            rlFilterExpander.setVisibility(View.VISIBLE);
        FilterState state = ucFilter.getFilterState();
        WorkoutFilter filter = state.getFilter();
        // Clears the dirty flag and copies the current search text into the shared filter, then
        // describes the filter in the header text and loads page 0.
        filter.dirty = false;
        filter.query = query;
        tvFilters.setText(filter.describe());
        loadPage(0);
    }

    /**
     * Replaces the filter state with the given filter, then either collapses the panel, which
     * reloads on changes, or reloads directly.
     */
    public void applyFilters(WorkoutFilter filter) {
        FilterState state = ucFilter.getFilterState();
        state.setFilter(filter);
        if (filtersExpanded)
            filterExpanderClicked();
        else
            reload();
    }

    public void showWorkouts(List<WorkoutModel> workouts) {
        if (workouts.size() > 0) {
            ucLoader.hide();
            adapter.appendAll(workouts);
            // On the explore tab the random-pick button reappears 300 ms after the rows are
            // appended.
            if (tabType == TabType.explore)
                rootView.postDelayed(this::showRandomFab, 300);
        } else {
            // An empty page ends paging. Only when it is the first page is the list empty, so the
            // fab is hidden and a no-matches message is shown.
            endReached = true;
            if (page == 0) {
                fabRandom.hide();
                ucLoader.setError(Strings.get("st_no_matches"));
            }
        }
    }
}
