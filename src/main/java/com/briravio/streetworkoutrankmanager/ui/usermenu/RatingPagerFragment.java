/*
 * Shows the users rating as a swiped series of pages, each a RatingPageFragment holding pageSize
 * users. After the first layout gives the pager its height, loadData works out how many rows fit.
 * It then either fetches the candidate's profile or builds the pager directly. The profile
 * supplies the user's rating position, which pages can start from. The adapter reports
 * Integer.MAX_VALUE pages and starts at its centre, and updateControls turns the current position
 * into a page offset. That offset decides the swipe directions, the arrows and the jump label. The
 * jump button switches between the top of the rating and the user's own position and rebuilds
 * everything through loadData.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.uiextensions.CustomViewPager;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.ProfileModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import tasks.ApiClient;
import tasks.TaskCallback;

import pager.InfinitePagerAdapter;

import java.util.Objects;

import app.ui.binding.FragmentRatingBinding;

import app.enums.SortDirection;

import swipe.SwipeDirection;

import app.i18n.TranslationStore;

import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.ProfileGetRequest;
import api.request.ProfileResponse;
import api.request.UsersGetRequest;

public class RatingPagerFragment extends Fragment implements TaskCallback<ApiResponse> {

    /**
     * Static, so it is shared by every instance of this fragment. onDestroyView clears it only
     * while this fragment's pager still holds it.
     */
    static InfinitePagerAdapter pagerAdapter;
    FragmentRatingBinding binding;
    Long requestId;
    ProfileModel profile;
    /* Number of elements loaded for each fetch. Recalculates automatically, depending on list view size */
    int pageSize = 7;
    TextView jumpButton;
    ImageView leftButton, rightButton;
    UcLoader loader;
    CustomViewPager pager;
    /* Rating position the pages are counted from, 0 to start at the top */
    int orderPosition;
    long userExternalId;
    /**
     * 1 starts pages at the profile's rating position; 0 starts them at the top of the rating.
     */
    private int orderMode = 1;
    String candidateName;
    Long candidateId;
    RatingPagerFragment self;
    FragmentActivity activity;
    View rootView;

    private void setupPager() {
        loader.showMainView();
        // Without a profile, the user id and start position fall back to 0, so pages start at the
        // top.
        userExternalId = profile != null ? profile.entity.ExternalId : 0;
        orderPosition = profile != null && orderMode == 1 ? profile.rating_order : 0;
        pagerAdapter = new InfinitePagerAdapter(activity.getSupportFragmentManager()) {
            @Override public RatingPageFragment createPageFragment(int position, SortDirection direction) {
                Bundle bundle = new Bundle();
                bundle.putInt("limit", pageSize);
                // The page position goes under "offset" and pageSize under "limit"; the same
                // values are put into the request built below.
                bundle.putInt("offset", position);
                bundle.putLong("user_external_id", userExternalId);
                bundle.putString("direction", direction.name());
                bundle.putInt("order_postion", RatingPagerFragment.this.orderPosition);
                RatingPageFragment p = (RatingPageFragment) Fragment.instantiate(RatingPagerFragment.this.getActivity(), RatingPageFragment.class.getName(), bundle);
                UsersGetRequest request = new UsersGetRequest(ApiClient.nextRequestId());
                request.sort = direction;
                request.filter = pageSize;
                request.pageSize = position;
                request.page = orderPosition;
                p.request = request;
                return p;
            }
        };
        // The huge count, together with starting at the centre, leaves pages on both sides of the
        // first one.
        pagerAdapter.setCount(Integer.MAX_VALUE);
        pager.setAdapter(pagerAdapter);
        pagerAdapter.clearCache();
        pager.setCurrentItem(pagerAdapter.getCenterPosition());
        // Controls are set for the starting page right away.
        updateControls(pagerAdapter.getCenterPosition());
    }

    /* Update left/right buttons visibility and text, depending on current page */
    private void updateControls(int currentPosition) {
        // Example: at centre + 2, in mode 1 with rating_order 15 and pageSize 7, ceil(14 / 7) = 2
        // is added, so pos = 4. Both swipe directions, the left arrow and the "rt_jump_top" label
        // are then shown. At pos 0 only right swipes are allowed and the left arrow is hidden.
        int pos = currentPosition - pagerAdapter.getCenterPosition();
        if (orderMode == 1 && orderPosition > 0) pos += (int) (Math.ceil((profile.rating_order - 1D) / pageSize));
        pager.setAllowedSwipeDirection(pos > 0 ? SwipeDirection.all : SwipeDirection.right);
        leftButton.setVisibility(pos > 0 ? View.VISIBLE : View.INVISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        // On the starting page the jump button still shows when the user's rating position lies
        // beyond the first pageSize rows.
        jumpButton.setVisibility(pos != 0 || (profile != null && profile.rating_order > pageSize) ? View.VISIBLE : View.INVISIBLE);
        jumpButton.setText(TranslationStore.lookup(pos > 0 ? "rt_jump_top" : "rt_jump_current"));
    }

    /* Set current user position on the rating to be a page center */
    private void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
    }


    /* Load player details */
    public void loadData() {
        loader.showLoading();
        Resources resources = self.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Converts the pager height from pixels to dp, adding 0.5; the row height is converted the
        // same way.
        double dp = pager.getHeight() / metrics.density + 0.5;
        double itemHeight = getResources().getDimension(R.dimen.rating_listitem_height) / metrics.density + 0.5;
        // Example: a 1200 px pager at density 2 gives 600.5 dp, and an 80 px row gives 40.5 dp.
        // (600.5 + 4) / 40.5 then truncates to 14 rows.
        pageSize  = (int) ((dp + 4.0) / itemHeight);
        User candidate = ActiveRecord.selectById(User.class, candidateId);
        // The profile is fetched only when the candidate has an external id and no profile is
        // loaded yet. Later calls reuse it and go straight to setupPager.
        if (candidate.ExternalId > 0 && profile == null) {
            requestId = ApiClient.nextRequestId();
            ProfileGetRequest request = new ProfileGetRequest(requestId);
            request.targetUserId = candidate.ExternalId;
            new ApiClient(self).execute(request);
        }else{
            setupPager();
        }
    }

    /* Handles the result of the profile request */
    @Override public void onTaskComplete(ApiResponse response) {
        // The reply may arrive after the fragment is detached, after its activity begins
        // finishing, or after its view is destroyed; each case drops it.
        if (!isAdded()) return;
        if (getActivity().isFinishing()) return;
        if (binding == null) return;
        if (response.method == ApiMethod.apiProfileGet) {
            // Only the latest profile request is applied.
            if (!Objects.equals(requestId, response.entityId)) return;
            if (response.success) {
                loader.showMainView();
                profile = ((ProfileResponse)response).profile;
                setupPager();
            } else {
                loader.setError(TranslationStore.lookup("err_load_error"));
            }
        }
    }

    View.OnClickListener leftClickListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            int target = pager.getCurrentItem();
            // Position 0 has no page before it.
            if (target != 0) pager.setCurrentItem(target-1);
        }
    };

    View.OnClickListener rightClickListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            pager.setCurrentItem(pager.getCurrentItem() + 1);
        }

    };

    View.OnClickListener jumpClickListener = new View.OnClickListener() {

        @Override public void onClick(View v) {
            // The current label picks the new mode: "rt_jump_top" switches to mode 0, and any
            // other label to mode 1. loadData then rebuilds the pager.
            setOrderMode(jumpButton.getText().equals(TranslationStore.lookup("rt_jump_top")) ? 0 : 1);
            loadData();
        }
    };

    /* Updates the controls when another page is selected */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override public void onPageSelected(int position) {
            updateControls(position);
        }

        @Override public void onPageScrolled(int arg0, float arg1, int arg2) { }

        @Override public void onPageScrollStateChanged(int arg0) { }

    };

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        self = this;
        activity = getActivity();
        binding = FragmentRatingBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        pager = rootView.findViewById(R.id.pager);
        loader = rootView.findViewById(R.id.loader);
        jumpButton = rootView.findViewById(R.id.bJump);
        leftButton = rootView.findViewById(R.id.bLeft);
        rightButton = rootView.findViewById(R.id.bRight);
        candidateId = getArguments().getLong("candidateID");
        candidateName = getArguments().getString("candidateName");
        setHasOptionsMenu(true);
        leftButton.setOnClickListener(leftClickListener);
        rightButton.setOnClickListener(rightClickListener);
        jumpButton.setOnClickListener(jumpClickListener);
        pager.addOnPageChangeListener(pageChangeListener);
        // Until loadData builds the pager, only right swipes are allowed.
        pager.setAllowedSwipeDirection(SwipeDirection.right);
        return rootView;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (pager != null && pagerAdapter != null && pager.getAdapter() == pagerAdapter) pagerAdapter = null;
        binding = null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData needs the pager's measured height, so it waits for a global layout pass.
        final ViewTreeObserver observer = rootView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressLint("NewApi") @Override public void onGlobalLayout() {
                if (observer.isAlive()) {
                    // The listener removes itself so loadData runs once. If the captured observer
                    // is no longer alive, the view's current observer is used instead.
                    observer.removeOnGlobalLayoutListener(this);
                    loadData();
                } else {
                    ViewTreeObserver obs = rootView.getViewTreeObserver();
                    if (obs.isAlive()) {
                        obs.removeOnGlobalLayoutListener(this);
                        loadData();
                    }
                }
            }
        });
    }

}
