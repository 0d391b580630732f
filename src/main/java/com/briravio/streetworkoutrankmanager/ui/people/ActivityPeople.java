/*
 * Shows a paged, searchable list of people under two tabs: popular, sorted by name, and near,
 * sorted by the phone's GPS position. Tapping a row opens that person's profile. resetAndLoad
 * clears the paging state, builds a fresh list and adapter, then calls loadNextPage, which sends a
 * request tagged with a new requestId. onTaskComplete drops any response whose id is not the
 * latest, and appendItems adds the rest to the list and advances pageNumber. Choosing the near tab
 * starts GPS updates, or asks for permission, and the listener stores the coordinates that later
 * near requests send.
 */
package com.briravio.streetworkoutrankmanager.ui.people;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;

import com.google.android.material.tabs.TabLayout;
import com.briravio.streetworkoutrankmanager.ui.ListItemTitleSubtitle;
import com.briravio.streetworkoutrankmanager.ui.usermenu.ActivityProfile;
import com.nau.streetworkoutrankmanager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import app.ui.binding.ActivityPeopleBinding;
import app.enums.SearchScope;
import app.model.NotificationModel2;
import app.adapter.ItemListAdapter;
import people.PeopleRequest;
import people.PeopleListResponse;
import tasks.ApiClient;
import tasks.TaskCallback;
import api.request.ApiResponse;
import text.util.StringUtils;
import app.media.AuthUtils;
import app.i18n.TranslationStore;
import app.billing.UserSession;
import menus.MenuUtils;
import app.scroll.EndlessAbsListScrollListener;

public class ActivityPeople extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnTouchListener, TaskCallback<ApiResponse> {

	/**
	 * Passed to requestPermissions and matched again in onRequestPermissionsResult.
	 */
	public static int locationRequestCode = 1;
	TabLayout.Tab popularTab;
	TabLayout.Tab nearTab;

	ActivityPeopleBinding binding;
	Activity activity;
	List<NotificationModel2> items;
	ItemListAdapter<NotificationModel2, ListItemTitleSubtitle> adapter;

	/**
	 * Index of the next page to request. It is reset to 0 by resetAndLoad and advanced only by
	 * appendItems, so a failed page is requested again on retry.
	 */
	int pageNumber = 0;
	String searchQuery;
	/**
	 * Filter sent with each request. Any non-empty search query overrides it with name_.
	 */
	SearchScope sortMode = SearchScope.name_;
	/**
	 * Total from the last successful response. 0 means unknown, and appendItems then uses the
	 * loaded count instead.
	 */
	int totalCount;
	boolean endReached = false;

	/**
	 * Id of the newest request. Older responses are ignored so a slow earlier page cannot append
	 * into a list rebuilt since.
	 */
	long requestId;
	/**
	 * Stay 0 until a fix arrives, and are sent only with near requests.
	 */
	double latitude = 0;
	double longitude = 0;
	private final long delayMillis = 500;
	/**
	 * Replaced on every query change, because a cancelled Timer cannot schedule new tasks.
	 */
	Timer searchTimer = new Timer();
	/**
	 * Kept so updates can be removed before registering again and in onDestroy.
	 */
	LocationUpdateListener locationListener = null;
	LocationManager locationManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		binding = ActivityPeopleBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(TranslationStore.lookup("plp_title"));
		activity = this;
		nearTab = binding.tabs.newTab();
		popularTab = binding.tabs.newTab();

		binding.tabs.addTab(popularTab);
		binding.tabs.addTab(nearTab);
		// The listener is attached after both tabs are added, so adding them starts no reload. The
		// first load is the explicit resetAndLoad below.
		binding.tabs.addOnTabSelectedListener(tabListener);

		nearTab.setText(TranslationStore.lookup("plp_near"));
		popularTab.setText(TranslationStore.lookup("ppl_popular"));

		binding.loader.setMainView(binding.lvResults);
		binding.loader.setOnTryAgainListener((view) -> { retryLoad(view); }
        );
		// Must run before the scroll listener is set, because onLoadMore reads adapter.getCount()
		// and the adapter is created here.
		resetAndLoad();
		binding.lvResults.setOnScrollListener(new EndlessAbsListScrollListener() {

			@Override public void onLoadMore(int page, int totalItemsCount) {
				// keep paging while more results may exist or the known total is not yet shown
				if (UserSession.getCurrentUser().isOnline() && !endReached || adapter.getCount() < totalCount) {
					loadNextPage();
				}
			}

		});

		binding.lvResults.setOnItemClickListener(this);
		binding.lvResults.setOnTouchListener(this);

	}

	private final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

		@Override public void onTabSelected(TabLayout.Tab tab) {

			// Any tab other than nearTab means name_.
			sortMode = tab == nearTab ? SearchScope.near : SearchScope.name_;
			if(sortMode == SearchScope.near) {
				if(AuthUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) && AuthUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {

					startLocationUpdates();
				}
				else {
					// Only fine location is requested. If it is granted,
					// onRequestPermissionsResult starts updates and reloads.
					ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, locationRequestCode);
				}
			}
			// Runs even while permission or a fix is pending, so the first near page may use 0 or
			// older coordinates.
			resetAndLoad();
		}

		@Override public void onTabUnselected(TabLayout.Tab tab) { }
		@Override public void onTabReselected(TabLayout.Tab tab) { }

	};

	/**
	 * Only stores the coordinates. The list is not reloaded, and the new values go out with the
	 * next loadNextPage.
	 */
	private class LocationUpdateListener implements LocationListener {
		@Override public void onLocationChanged(Location location) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}
		@Override public void onStatusChanged(String s, int i, Bundle bundle) { }
		@Override public void onProviderEnabled(String s) { }
		@Override public void onProviderDisabled(String s) { }
	}

	private Boolean isGpsEnabled() {
		return android.provider.Settings.Secure.isLocationProviderEnabled(getBaseContext().getContentResolver(), LocationManager.GPS_PROVIDER);
	}

	/**
	 * Requests the same page again, since pageNumber only advances after a successful response.
	 */
	private void retryLoad(View view) {

		binding.loader.showMainView();
		loadNextPage();
	}

	private void appendItems(List<NotificationModel2> loadedItems) {

		items.addAll(loadedItems);
		// An empty page marks the end. If it is also the first page, items is empty and the
		// no-matches error shows.
		if(loadedItems.size() == 0) {
			endReached = true;
		}
		if(items.size() == 0) {
			binding.loader.setError(TranslationStore.lookup("st_no_matches"));
			adapter.setLoading(false);
		}
		else {
			binding.loader.showMainView();
		}

		// Advances even for an empty page.
		pageNumber++;
		// For example, total 120 with 20 items loaded tells the adapter 120. If the server reports
		// 0, it is told 20.
		if(totalCount > 0) {
			adapter.setTotalCount(totalCount);
		}
		else {
			adapter.setTotalCount(items.size());
		}
		adapter.notifyDataSetChanged();
	}

	@SuppressLint("MissingPermission")
	public void startLocationUpdates() {

		// With GPS off, nothing is registered and the coordinates keep their current values.
		if(!isGpsEnabled()) {

			return;
		}
		this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		if (locationManager == null) {

			return;
		}
		// Removes the earlier listener so repeated near selections do not stack registrations.
		if (locationListener != null) {

			locationManager.removeUpdates(locationListener);
		}
		this.locationListener = new LocationUpdateListener();
		// Updates arrive at most every 5000 ms, or after 10 m of movement.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, locationListener);

		// Seeds the coordinates with the cached fix so a near request can carry a position before
		// the first update.
		Location lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

		if (lastLocation != null) {

			latitude = lastLocation.getLatitude();
			longitude = lastLocation.getLongitude();
		}
	}

	@Override public void onDestroy() {

		if(locationManager != null) {

			locationManager.removeUpdates(locationListener);
		}
		// Stops GPS updates and any pending search reload, so neither reaches the destroyed
		// activity.
		searchTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		if (requestCode == locationRequestCode) {

			// Exactly one permission was requested, so one result is expected. On denial nothing
			// happens.
			if(grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				startLocationUpdates();
				resetAndLoad();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.exercise_select, menu);
		final MenuItem searchItem = menu.findItem(R.id.action_search);
		final SearchView searchView = (SearchView) searchItem.getActionView();

		searchView.setQueryHint(TranslationStore.lookup("st_search"));
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {
                String trimmedQuery = newText.trim();
                // Comparing the trimmed text means extra spaces alone do not reload. For example,
                // "bob" to "bob " is no change.
                if(!StringUtils.areEqual(trimmedQuery, searchQuery)) {
                    searchQuery = trimmedQuery;

                    // restart the delay so the list reloads only after typing pauses
                    searchTimer.cancel();
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the timer's own thread, and resetAndLoad touches
                            // views, so it is posted to the UI thread.
                            runOnUiThread(() -> {
                                reload();
                            });
                        }

                        private void reload() {
                            resetAndLoad();
                        }
                    }, delayMillis);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

        });
		MenuUtils.styleMenu(menu);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(activity, ActivityProfile.class);
		// position indexes items directly, because items is the list behind the current adapter.
		intent.putExtra("id", items.get(position).id);
		startActivity(intent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard when the list is touched. Returning false lets the list still scroll
		// and handle clicks.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

			case android.R.id.home:

				finish();
				return true;

			default:

				return super.onOptionsItemSelected(item);
		}
	}

    public void loadNextPage() {

		adapter.setLoading(true);

		// Assigning requestId here makes any request still in flight stale.
		PeopleRequest request = new PeopleRequest(requestId = ApiClient.nextRequestId());
		request.limit = pageNumber;
		request.filter = sortMode;

		request.keyword = searchQuery;
		// a text search always filters by name and hides the tabs
		if(!StringUtils.isNullOrEmpty(request.keyword)) {
			request.filter = SearchScope.name_;
			binding.tabs.setVisibility(View.GONE);
		}
		else {
			binding.tabs.setVisibility(View.VISIBLE);
		}
		// Coordinates go only with near requests. A text search has already switched the filter to
		// name_.
		if(request.filter == SearchScope.near) {
			request.latitude = latitude;
			request.longitude = longitude;
		}

		new ApiClient(this).execute(request);
	}

	@Override
	public void onTaskComplete(ApiResponse response) {

		// ignore responses to requests that were superseded
		if(!Objects.equals(response.entityId, requestId)) {
			return;
		}
		if (response.success) {
			// A successful response to this callback is cast to PeopleListResponse.
			PeopleListResponse peopleResponse = (PeopleListResponse) response;
			totalCount = peopleResponse.total;
			appendItems(peopleResponse.items);
		}
		else {
			binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
			adapter.setLoading(false);
		}
	}

	public void resetAndLoad() {

		pageNumber = 0;
		endReached = false;
		totalCount = 0;

		// A new list and adapter replace the old ones rather than clearing them in place.
		items = new ArrayList<>();
		adapter = new ItemListAdapter<>(activity, items, ListItemTitleSubtitle.class);
		binding.lvResults.setAdapter(adapter);
		loadNextPage();
	}
}
