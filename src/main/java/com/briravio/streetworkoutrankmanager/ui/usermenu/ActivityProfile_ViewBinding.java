/*
 * Connects an ActivityProfile to the views in its layout and sends clicks on those views to the
 * activity's handler methods. The constructor looks up each view by resource id and writes it
 * straight into the matching field of target. Required lookups go through Utils.findRequiredView
 * or findRequiredViewAsType. Optional ones (toolbarLayout, rlToolbarBack, ivChangePhoto, tvName,
 * tvRank, llLandToolbar and the two header views) are left null when the current layout does not
 * contain them. Each view that receives a listener is also kept in a private field so that unbind
 * can detach it. unbind works only once after construction; a second call throws.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.briravio.streetworkoutrankmanager.ui.controlls.HeaderView;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcProfileDetail;
import com.nau.streetworkoutrankmanager.R;

public class ActivityProfile_ViewBinding implements Unbinder {
    /**
     * source is the root of the activity's view tree. When a required view is missing,
     * ButterKnife's Utils throws an IllegalStateException whose message includes the quoted
     * description, so the error names the field or method that needed the view.
     */
    public ActivityProfile_ViewBinding(final ActivityProfile target, View source) {
        View view;
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.toolbarLayout = Utils.findOptionalViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rlToolbarBack = Utils.findOptionalViewAsType(source, R.id.rlToolbarBack, "field 'rlToolbarBack'", RelativeLayout.class);

        // ivChangePhoto uses a plain findViewById instead of a required lookup, so it can be null
        // here. The listener and changePhotoView are set only when the view exists, which is why
        // unbind null-checks changePhotoView and no other view.
        view = source.findViewById(R.id.ivChangePhoto);
        target.ivChangePhoto = Utils.castView(view, R.id.ivChangePhoto, "field 'ivChangePhoto'", ImageView.class);
        if (view != null) {
            this.changePhotoView = view;
            // DebouncingOnClickListener ignores a click that arrives while an earlier debounced
            // click is still waiting for its reset to be posted. A quick double tap therefore
            // calls changePhotoClick only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.changePhotoClick();
                }
            });
        }

        // ivImage is required and is always stored in photoView. unbind relies on this: it treats
        // a null photoView as the sign that bindings were already cleared.
        view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'photoClick'");
        target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        this.photoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.photoClick();
            }
        });

        // Of the fields bound in this stretch, tvName, tvRank and llLandToolbar are optional and
        // can stay null. Together with toolbarLayout and rlToolbarBack, code that reads them has
        // to allow for null.
        target.tvSocialProfiles = Utils.findRequiredViewAsType(source, R.id.tvSocialProfiles, "field 'tvSocialProfiles'", TextView.class);
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tvRating, "field 'tvRating'", TextView.class);
        target.tvRank = Utils.findOptionalViewAsType(source, R.id.tvRank, "field 'tvRank'", TextView.class);
        target.pbRating = Utils.findRequiredViewAsType(source, R.id.pbRating, "field 'pbRating'", ProgressBar.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        target.llLandToolbar = Utils.findOptionalViewAsType(source, R.id.llLandToolbar, "field 'llLandToolbar'", LinearLayout.class);
        target.llDetailLinks = Utils.findRequiredViewAsType(source, R.id.llDetailLinks, "field 'llDetailLinks'", LinearLayout.class);
        target.llSocilProfiles = Utils.findRequiredViewAsType(source, R.id.llSocilProfiles, "field 'llSocilProfiles'", LinearLayout.class);

        // bFollow and bUnfollow are separate required buttons, each with its own listener,
        // forwarding to followClick and unFollowClick respectively.
        view = Utils.findRequiredView(source, R.id.bFollow, "field 'bFollow' and method 'followClick'");
        target.bFollow = Utils.castView(view, R.id.bFollow, "field 'bFollow'", Button.class);
        this.followView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.bUnfollow, "field 'bUnfollow' and method 'unFollowClick'");
        target.bUnfollow = Utils.castView(view, R.id.bUnfollow, "field 'bUnfollow'", Button.class);
        this.unfollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.unFollowClick();
            }
        });

        target.vFollowDivider = Utils.findRequiredView(source, R.id.vFollowDivider, "field 'vFollowDivider'");
        target.llFollowButtons = Utils.findRequiredViewAsType(source, R.id.llFollowButtons, "field 'llFollowButtons'", LinearLayout.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", UcLoader.class);

        // Each of the four UcProfileDetail entries (bAchievements, bWorkouts, bFollowers,
        // bFollows) forwards to its own no-argument click method on the activity.
        view = Utils.findRequiredView(source, R.id.bAchievements, "field 'bAchievements' and method 'clickAchievements'");
        target.bAchievements = Utils.castView(view, R.id.bAchievements, "field 'bAchievements'", UcProfileDetail.class);
        this.achievementsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAchievements();
            }
        });

        view = Utils.findRequiredView(source, R.id.bWorkouts, "field 'bWorkouts' and method 'clickWorkouts'");
        target.bWorkouts = Utils.castView(view, R.id.bWorkouts, "field 'bWorkouts'", UcProfileDetail.class);
        this.workoutsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWorkouts();
            }
        });

        view = Utils.findRequiredView(source, R.id.bFollowers, "field 'bFollowers' and method 'clickFollowers'");
        target.bFollowers = Utils.castView(view, R.id.bFollowers, "field 'bFollowers'", UcProfileDetail.class);
        this.followersView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFollowers();
            }
        });

        view = Utils.findRequiredView(source, R.id.bFollows, "field 'bFollows' and method 'clickFollows'");
        target.bFollows = Utils.castView(view, R.id.bFollows, "field 'bFollows'", UcProfileDetail.class);
        this.followsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFollows();
            }
        });

        target.recyclerFeed = Utils.findRequiredViewAsType(source, R.id.recyclerFeed, "field 'recyclerFeed'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);

        // ivVk, ivGooglePlus and ivFacebook all call the same socClick. They pass the clicked view
        // v, and these are the only handlers here that receive the view, so socClick can tell the
        // three icons apart.
        view = Utils.findRequiredView(source, R.id.ivVk, "field 'ivVk' and method 'socClick'");
        target.ivVk = Utils.castView(view, R.id.ivVk, "field 'ivVk'", ImageView.class);
        this.vkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.socClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivGooglePlus, "field 'ivGooglePlus' and method 'socClick'");
        target.ivGooglePlus = Utils.castView(view, R.id.ivGooglePlus, "field 'ivGooglePlus'", ImageView.class);
        this.googlePlusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.socClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivFacebook, "field 'ivFacebook' and method 'socClick'");
        target.ivFacebook = Utils.castView(view, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
        this.facebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.socClick(v);
            }
        });

        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);

        // The fab forwards to addPostClick, and its view is kept in addPostView so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'addPostClick'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        this.addPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPostClick();
            }
        });

        // Both HeaderView lookups are optional, so toolbarHeaderView and floatHeaderView may be
        // null for some layouts.
        target.toolbarHeaderView = Utils.findOptionalViewAsType(source, R.id.toolbar_header_view, "field 'toolbarHeaderView'", HeaderView.class);
        target.floatHeaderView = Utils.findOptionalViewAsType(source, R.id.float_header_view, "field 'floatHeaderView'", HeaderView.class);
    }

    /**
     * These hold the views that carry listeners, only so that unbind can reach them. After
     * construction, changePhotoView is the only one that can still be null.
     */
    private View changePhotoView;
    private View photoView;
    private View followView;
    private View unfollowView;
    private View achievementsView;
    private View workoutsView;
    private View followersView;
    private View followsView;
    private View vkView;
    private View googlePlusView;
    private View facebookView;
    private View addPostView;

    @Override
    public void unbind() {
        if (photoView == null) throw new IllegalStateException("Bindings already cleared.");

        if (changePhotoView != null) {
            changePhotoView.setOnClickListener(null);
            changePhotoView = null;
        }
        // Every view from here down came from a required lookup, so each is non-null until this
        // method clears it.
        photoView.setOnClickListener(null);
        photoView = null;
        followView.setOnClickListener(null);
        followView = null;
        unfollowView.setOnClickListener(null);
        unfollowView = null;
        achievementsView.setOnClickListener(null);
        achievementsView = null;
        workoutsView.setOnClickListener(null);
        workoutsView = null;
        followersView.setOnClickListener(null);
        followersView = null;
        followsView.setOnClickListener(null);
        followsView = null;
        vkView.setOnClickListener(null);
        vkView = null;
        googlePlusView.setOnClickListener(null);
        googlePlusView = null;
        facebookView.setOnClickListener(null);
        facebookView = null;
        addPostView.setOnClickListener(null);
        addPostView = null;
    }
}
