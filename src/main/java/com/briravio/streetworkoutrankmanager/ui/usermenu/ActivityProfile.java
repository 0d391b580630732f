/*
 * Shows a user's profile screen. It reads the target user id from the intent, requests the profile
 * and that user's feed through ApiClient, and renders avatar, rank, counters, rating and social
 * buttons when the replies reach onTaskComplete. Every server reply comes back through that single
 * TaskCallback method, which dispatches on response.method; profile and feed replies are dropped
 * unless their entityId matches the id last stored in profileRequestId or feedRequestId. The
 * layout comes in two variants, chosen by whether the binding has a collapsing toolbar, and most
 * rendering branches on useCollapsingHeader. Child screens for posting, photo upload and opened
 * posts return through onActivityResult, which reloads the avatar or the feed.
 */
package com.briravio.streetworkoutrankmanager.ui.usermenu;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.briravio.streetworkoutrankmanager.ui.ActivityFriends;
import com.briravio.streetworkoutrankmanager.ui.ActivityPhotoUpload;
import com.briravio.streetworkoutrankmanager.ui.ActivityPhotoView;
import com.briravio.streetworkoutrankmanager.ui.ActivityUserAchievements;
import com.briravio.streetworkoutrankmanager.ui.controlls.ViewBehavior;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPost;
import com.briravio.streetworkoutrankmanager.ui.post.ActivityPostAdd;
import com.briravio.streetworkoutrankmanager.ui.workouts.ActivityUserWorkouts;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanlator.common.dal.entities.Rank;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.models.ProfileModel;
import com.lanlator.common.models.SocialLinkModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import app.list.ModelListAdapter;
import com.briravio.streetworkoutrankmanager.adapters.recycler.AbstractGenericAdapterWithFooter;
import app.list.SpacingItemDecoration;

import tasks.ApiClient;
import tasks.TaskCallback;

import app.config.Settings;

import app.billing.DeclensionFormatter;
import app.billing.UserSession;

import app.ui.binding.ActivityProfileBinding;
import app.ui.binding.FeedItemBinding;

import dialogs.LoginDialogs;
import dialogs.ReportAbuseDialog;

import app.enums.CounterLabel;
import app.enums.FeedItemType;
import app.enums.FeedScope;


import feed.FeedItem;

import app.tasks.AddFriendTask;
import app.tasks.DeleteFriendTask;

import com.squareup.picasso.Callback;

import app.i18n.TranslationStore;

import menus.MenuUtils;

import androidx.palette.graphics.Palette;

import api.request.ApiMethod;
import api.request.ApiResponse;
import api.request.FeedGetRequest;
import api.request.ItemsResponse;
import api.request.ProfileGetRequest;
import api.request.ProfileResponse;

import app.scroll.EndlessNestedScrollListener;

import com.annimon.stream.Stream;

import text.util.StringUtils;

import transformations.CircleTransformation;

import app.net.url.ServerUrls;

import app.media.AuthUtils;
import app.media.ClipboardUtil;
import app.media.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the callback for every ApiClient it starts, and listens to app bar offsets to show or
 * hide the compact toolbar header.
 */
public class ActivityProfile extends AppCompatActivity implements TaskCallback<ApiResponse>, AppBarLayout.OnOffsetChangedListener {
    ActivityProfileBinding binding;
    /**
     * Self-reference so that anonymous listeners and dialogs can use the activity as their
     * context.
     */
    ActivityProfile activity;


    //region Request Ids
    Long profileRequestId;//Request id which was sent last time to server

    /**
     * Replaced on every page request, so a reply to an earlier page is ignored.
     */
    Long feedRequestId;//Request id which was sent last time to server
    /**
     * Set when the report dialog is opened; onTaskComplete does not compare report replies with
     * it.
     */
    Long reportRequestId;
    //endregion


    // region State params
    ProfileModel profileModel;
    /**
     * Parsed from the intent in loadProfile and used for the feed author, the copied link and the
     * full-size photo, while child screens get profileModel.entity.ExternalId instead.
     */
    private long userId;
    /**
     * Decided once in onCreate; it chooses between the two treatments of header, avatar shape and
     * status bar.
     */
    boolean useCollapsingHeader;
    /**
     * Set in bindProfile when the loaded profile matches the logged-in user; it enables photo
     * changes and hides the report item and the add-post button.
     */
    boolean ownProfile;
    /**
     * True only after Picasso has filled the avatar, which is the only case where the photo can be
     * opened full size.
     */
    boolean avatarLoaded;
    /**
     * Null until the options menu is built, which can happen before or after the profile arrives.
     */
    MenuItem reportAbuseItem;

    /**
     * Backing list created in setupFeed and handed to the adapter.
     */
    List<FeedItem> feedItems;
    private AbstractGenericAdapterWithFooter<FeedItem> feedAdapter;
    /**
     * Last totalCount from a feed reply; together with feedCursorSecondary it forms the cursor
     * "primary.secondary", and while both are 0 scrolling loads nothing more.
     */
    int feedCursorPrimary;
    /**
     * Last pageCount from a feed reply.
     */
    int feedCursorSecondary;
    /**
     * Starts false; in onOffsetChanged, true means the toolbar header has been hidden and false
     * means it is shown.
     */
    private boolean appBarCollapsed = false;

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        activity = this;

        // Without a session user the screen closes at once and the login flow starts; the early
        // return keeps the rest of the setup from running.
        if (UserSession.getCurrentUser() == null) {
            finish();
            AuthUtils.requireLogin(activity);
            return;
        }

        // Only one layout variant contains toolbarLayout, so its presence selects collapsing mode
        // for the whole screen.
        this.useCollapsingHeader = binding.toolbarLayout != null;

        // These handlers only forward to the action methods below; most of those read
        // profileModel, which stays null until the profile reply arrives.
        binding.contentLayout.workoutsView.setOnClickListener(this::onWorkoutsClick);
        binding.contentLayout.achievementsView.setOnClickListener(this::onAchievementsClick);
        binding.contentLayout.followersView.setOnClickListener(this::onFollowersClick);
        binding.contentLayout.followingView.setOnClickListener(this::onFollowingClick);
        binding.contentLayout.followButton.setOnClickListener(this::onFollowClick);
        binding.contentLayout.alreadyFollowedButton.setOnClickListener(this::onUnfollowClick);
        binding.contentLayout.vkButton.setOnClickListener(this::onVkClick);
        binding.contentLayout.otherSocialButton.setOnClickListener(this::onOtherSocialClick);
        binding.contentLayout.facebookButton.setOnClickListener(this::onFacebookClick);
        binding.imageView.setOnClickListener(this::onAvatarClick);
        binding.fab.setOnClickListener(this::onAddPostClick);

        // changePhotoView is only touched in collapsing mode.
        if (useCollapsingHeader)
            binding.changePhotoView.setOnClickListener(this::onAddPhotoClick);


        binding.contentLayout.followButton.setText(TranslationStore.lookup("prof_action_follow"));
        binding.contentLayout.alreadyFollowedButton.setText(TranslationStore.lookup("prof_already_followed"));


        if (useCollapsingHeader) {
            int statusBarHeight = getStatusBarHeight();
            int width = getResources().getDisplayMetrics().widthPixels;
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
            // The app bar height is the screen width minus the status bar, e.g. 1080 − 63 = 1017
            // px.
            layoutParams.height = width - statusBarHeight;


            binding.appBar.addOnOffsetChangedListener(this);
            // Posted so that it runs after layout, when getHeight returns the real height.
            binding.appBar.post(new Runnable() {
                @Override
                public void run() {
                    // The app bar is pre-collapsed by a 3.5th of its height, e.g. 1017 / 3.5 =
                    // 290.57, truncated to 290 px; the floating header's ViewBehavior is given the
                    // same offset.
                    int verticalOffset = (int) ((double) binding.appBar.getHeight() / 3.5);
                    scrollAppBarBy(verticalOffset);
                    ViewBehavior behavior = new ViewBehavior(activity, null);
                    behavior.setVerticalOffset(verticalOffset);
                    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) binding.floatHeader.getRoot().getLayoutParams();
                    lp.setBehavior(behavior);
                    binding.floatHeader.getRoot().requestLayout();
                }
            });
        } else {
            // In the flat layout the translucent status bar is turned off and painted primaryDark.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.primaryDark));
        }


        // Generic title with an empty subtitle until the profile loads.
        setHeaderTitles(TranslationStore.lookup("prof_profile"), "", false);
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Retry re-runs the full load, which also sets up the feed again.
        binding.loader.setOnTryAgainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProfile();
            }
        });

        binding.contentLayout.socialTitle.setText(TranslationStore.lookup("prof_social"));
        binding.contentLayout.feedTitle.setText(TranslationStore.lookup("menu_feed"));
        binding.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        binding.imageView.setImageResource(useCollapsingHeader ? LoginDialogs.getProfileDefaultRoundedRes() : LoginDialogs.getProfileDefaultSquareRes());

        loadProfile();

    }


    // region UI Events handling

    private Callback avatarCallback = new Callback() {
        // Picasso has set a bitmap drawable by this point, so the cast gives the loaded bitmap;
        // Palette analyses it asynchronously and the listener tints the collapsing toolbar's
        // scrims.
        @Override
        public void onSuccess() {
            Palette.from(((BitmapDrawable) binding.imageView.getDrawable()).getBitmap()).generate(new Palette.PaletteAsyncListener() {
                @Override
                public void onGenerated(Palette palette) {
                    // Scrims are tinted only in collapsing mode and only when a dominant swatch
                    // exists; the primary colours passed in are fallbacks.
                    if (useCollapsingHeader && palette.getDominantSwatch() != null) {
                        binding.toolbarLayout.setContentScrimColor(palette.getDominantColor(ContextCompat.getColor(activity, R.color.primary)));
                        binding.toolbarLayout.setStatusBarScrimColor(palette.getDominantColor(ContextCompat.getColor(activity, R.color.primaryDark)));
                    }
                }
            });
            // Set right away, without waiting for palette generation.
            avatarLoaded = true;
        }

        @Override
        public void onError(Exception e) {
            // A failed load leaves the placeholder in place, so the open option is withheld.
            avatarLoaded = false;
        }
    };


    /**
     * Each click handler below forwards to one action; the three social buttons share socClick,
     * which reads the URL from the view's tag.
     */
    private void onWorkoutsClick(View view) {
        openWorkouts();
    }

    private void onAchievementsClick(View view) {
        openAchievements();
    }

    private void onAddPostClick(View view) {
        openAddPost();
    }

    private void onAddPhotoClick(View view) {
        openPhotoUpload();
    }

    private void onFollowersClick(View view) {
        openFollowers();
    }

    private void onFollowingClick(View view) {
        openFollowing();
    }

    private void onFollowClick(View view) {
        followUser();
    }

    private void onUnfollowClick(View view) {
        showUnfollowDialog();
    }

    private void onVkClick(View view) {
        socClick(view);
    }

    private void onOtherSocialClick(View view) {
        socClick(view);
    }

    private void onFacebookClick(View view) {
        socClick(view);
    }

    private void onAvatarClick(View view) {
        showAvatarOptions();
    }

    /**
     * Opens the post screen with the post's group id under content_type; request code 102 lets
     * onActivityResult reload the feed when that screen returns result code 4.
     */
    private void openFeedPost(FeedItem post, Object obj) {
        Intent intent = new Intent(activity, ActivityPost.class);
        intent.putExtra("content_type", post.group.id);
        activity.startActivityForResult(intent, 102);
    }

    // endregion

    //region Rendering


    private void updateFollowButtons() {
        // On one's own profile the social block and the own-profile actions are hidden; the follow
        // buttons are still toggled below.
        if (ownProfile) {
            binding.contentLayout.socialContainer.setVisibility(View.GONE);
            binding.contentLayout.ownProfileActions.setVisibility(View.GONE);
        }
        // Exactly one of the two buttons becomes visible, which also undoes the INVISIBLE state
        // set while a follow or unfollow request was pending.
        binding.contentLayout.followButton.setVisibility(profileModel.isFollowed ? View.GONE : View.VISIBLE);
        binding.contentLayout.alreadyFollowedButton.setVisibility(profileModel.isFollowed ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing before a profile is bound. The size matches the header: mid for the collapsing
     * header, sml for the flat one.
     */
    private void loadAvatar(boolean forced) {
        if (profileModel != null) {
            String avatarUrl = ServerUrls.profilePhotoUrl(profileModel.entity.ExternalId, useCollapsingHeader ? ServerUrls.PhotoSize.mid : ServerUrls.PhotoSize.sml);
            RequestCreator requestCreator = Picasso.get().load(avatarUrl)
                    .placeholder(useCollapsingHeader ? LoginDialogs.getProfileDefaultRoundedRes() : LoginDialogs.getProfileDefaultSquareRes());

            // After an upload, every size is fetched again via ImageLoader and this request skips
            // Picasso's memory cache, so a stale bitmap for the same URL is not shown.
            if (forced) {
                ImageLoader.preloadImage(activity, ServerUrls.profilePhotoUrl(profileModel.entity.ExternalId, ServerUrls.PhotoSize.mid));
                ImageLoader.preloadImage(activity, ServerUrls.profilePhotoUrl(profileModel.entity.ExternalId, ServerUrls.PhotoSize.sml));
                ImageLoader.preloadImage(activity, ServerUrls.profilePhotoUrl(profileModel.entity.ExternalId, ServerUrls.PhotoSize.orig));
                requestCreator = requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE);
            }

            // Only the flat layout crops the image into a circle; transform modifies this
            // RequestCreator in place, so its return value need not be kept.
            if (!useCollapsingHeader)
                requestCreator.transform(new CircleTransformation());

            requestCreator.into(binding.imageView, avatarCallback);
        }
    }

    /**
     * Called from both bindProfile and onCreateOptionsMenu because either may run first; it acts
     * only once both the profile and the menu item exist.
     */
    private void updateReportMenuItem() {
        if (profileModel != null && reportAbuseItem != null)
            reportAbuseItem.setVisible(!ownProfile);
    }

    /**
     * Collapses the app bar by offset pixels by feeding its behavior a nested pre-scroll with dy =
     * offset and type 1 (non-touch); if no behavior is attached yet, nothing happens.
     */
    private void scrollAppBarBy(int offset) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        if (behavior != null) {
            behavior.onNestedPreScroll(binding.coordinator, binding.appBar, null, 0, offset, new int[]{0, 0}, 1);
        }
    }

    private void bindProfile(ProfileModel profileResponse) {
        // The logged-in user is read from the local database, and comparing external ids decides
        // ownProfile.
        User loggedUser = ActiveRecord.selectById(User.class, Settings.getLoggedUserId());

        profileModel = profileResponse;
        // On one's own profile the change-photo control appears (collapsing mode only) and the
        // add-post button is hidden.
        if (profileResponse.entity.ExternalId == loggedUser.ExternalId) {
            ownProfile = true;

            if (useCollapsingHeader)
                binding.changePhotoView.setVisibility(View.VISIBLE);
            binding.fab.hide();
        }

        loadAvatar(false);

        updateFollowButtons();

        // The rank row is looked up locally by the profile's rank key; a rank_number above 0 gives
        // a subtitle such as "<translated rank>: <short_name>", otherwise the subtitle is empty
        // and no rank line shows.
        Rank rank = ActiveRecord.selectSingle(Rank.class, new Query(Rank.class).where("_id", profileResponse.entity.rank_fkname));
        String rankText = rank.rank_number > 0 ? TranslationStore.translateAlternate("rank") + ": " + rank.short_name : "";
        setHeaderTitles(profileResponse.entity.name, rankText, profileResponse.isStub);


        // Labels are declined for the count, with a lowercased translated default.
        String achievementsLabel = DeclensionFormatter.getDeclensionWithDefault(CounterLabel.Achievement, profileModel.entity.achievementsCnt, true, TranslationStore.lookup("tab_achievements_label").toLowerCase());
        binding.contentLayout.achievementsView.showDetail(achievementsLabel, profileModel.entity.achievementsCnt);

        // A zero workout count hides the tile instead of showing 0.
        if (profileModel.workoutsCount > 0) {
            String workoutsLabel = DeclensionFormatter.getDeclensionWithDefault(CounterLabel.Workout, profileModel.workoutsCount, true, TranslationStore.lookup("wt_workouts").toLowerCase());
            binding.contentLayout.workoutsView.showDetail(workoutsLabel, profileModel.workoutsCount);
        } else {
            binding.contentLayout.workoutsView.setVisibility(View.GONE);
        }

        String followersLabel = DeclensionFormatter.getDeclension(CounterLabel.Followers, profileModel.entity.followersCnt, true);
        binding.contentLayout.followersView.showDetail(followersLabel, profileModel.entity.followersCnt);

        String followingLabel = DeclensionFormatter.getDeclension(CounterLabel.Following, profileModel.entity.followingCnt, true);
        binding.contentLayout.followingView.showDetail(followingLabel, profileModel.entity.followingCnt);

        // If no link has a non-empty URL, the whole social section is hidden; otherwise each
        // matched URL is stored in its button's tag for socClick.
        if (Stream.of(profileModel.socialLinks).filter(ActivityProfile::hasSocialUrl).count() == 0) {
            binding.contentLayout.socialTitle.setVisibility(View.GONE);
            binding.contentLayout.socialDivider.setVisibility(View.GONE);
            binding.contentLayout.socialContainer.setVisibility(View.GONE);
        } else {
            for (SocialLinkModel socialLink : profileModel.socialLinks) {

                // Links are matched by exact name, and names other than the ones tested add no
                // button.
                if (socialLink.name.equals("vk.com")) {
                    binding.contentLayout.vkButton.setTag(socialLink.url);
                    binding.contentLayout.vkButton.setVisibility(View.VISIBLE);
                } else if (socialLink.name.equals("google plus")) {
                    // no button is shown for this network
                } else if (socialLink.name.equals("facebook")) {
                    binding.contentLayout.facebookButton.setTag(socialLink.url);
                    binding.contentLayout.facebookButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // The rating block, hidden by loadProfile, appears only when a positive maximum is sent;
        // the progress is the rating cast to int, which drops any fraction, e.g. 37.6 becomes 37.
        if (profileResponse.rating_max > 0) {
            binding.contentLayout.ratingBar.setMax(profileResponse.rating_max);
            binding.contentLayout.ratingBar.setProgress((int) profileResponse.entity.rating);
            binding.contentLayout.ratingBar.setVisibility(View.VISIBLE);
            binding.contentLayout.ratingView.setText(String.format("%s: %s/%s", TranslationStore.lookup("tab_rating_label"), profileResponse.entity.rating, profileResponse.rating_max));
            binding.contentLayout.ratingView.setVisibility(View.VISIBLE);
        }

        updateReportMenuItem();
    }

    private void setHeaderTitles(String title, String subtitle, boolean isStub) {


        if (useCollapsingHeader) {
            // A single space keeps the collapsing layout's own title blank while the two header
            // views show the title.
            binding.toolbarLayout.setTitle(" ");

            // The toolbar header and the floating header get the same title, subtitle and stub
            // flag.
            binding.toolbarHeader.getRoot().bind(title, subtitle, isStub);

            binding.floatHeader.getRoot().bind(title, subtitle, isStub);

            if (!StringUtils.isEmpty(subtitle)) {
                // A non-empty subtitle nudges the app bar by its current scrollY plus one pixel,
                // e.g. 1 px when scrollY is 0.
                scrollAppBarBy(binding.appBar.getScrollY() + 1);
            }

        } else {
            binding.nameView.setText(title);
            binding.toolbar.setTitle(title);
            // The rank view is only made visible here; loadProfile hides it again on each load,
            // and an empty subtitle leaves it hidden.
            if (!StringUtils.isEmpty(subtitle))
                binding.rankView.setVisibility(View.VISIBLE);
            binding.rankView.setText(subtitle);
        }
    }

    /**
     * Starts a fresh feed on each profile load: the cursors go back to 0, a new list and adapter
     * replace the old ones, and the first page is requested.
     */
    private void setupFeed() {
        feedCursorPrimary = 0;
        feedCursorSecondary = 0;

        // The list sits inside scrollView, whose scroll listener drives the paging, so the list's
        // own nested scrolling is off.
        binding.contentLayout.feedList.setNestedScrollingEnabled(false);
        feedAdapter = new ModelListAdapter<>(activity, FeedItemBinding.class, feedItems = new ArrayList<>(), ListItemFeed.class);

        binding.contentLayout.feedList.setAdapter(feedAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.contentLayout.feedList.setLayoutManager(layoutManager);

        int vertMargin = (int) getResources().getDimension(R.dimen.view_vertical_margin);
        // The guard keeps repeated setups, such as after a retry, from stacking spacing
        // decorations.
        if (binding.contentLayout.feedList.getItemDecorationCount() == 0)
            binding.contentLayout.feedList.addItemDecoration(new SpacingItemDecoration(vertMargin));


        // Paging follows the outer scroll view; more pages are requested only once a reply has set
        // a non-zero cursor, e.g. after totalCount 0 and pageCount 0 nothing more loads.
        binding.scrollView.setOnScrollChangeListener(new EndlessNestedScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemCount) {
                if ((feedCursorPrimary + feedCursorSecondary) > 0) {
                    loadFeedPage();
                }
            }
        });

        loadFeedPage();

    }

    //endregion

    //region Loading data
    private void loadProfile() {
        // The user id comes from the "id" extra, or else from the digits after the last '-' of the
        // intent data, e.g. ".../name-42" gives 42. A non-numeric suffix closes the screen.
        Bundle bundle = getIntent().getExtras();

        // Every view that bindProfile or a reply may reveal is hidden first, so a retry starts
        // from the same state as the first load.
        binding.loader.showLoading();
        binding.contentLayout.contentView.setVisibility(View.GONE);
        if (!useCollapsingHeader) {
            binding.landToolbar.setVisibility(View.GONE);
            binding.rankView.setVisibility(View.GONE);
        }
        if (useCollapsingHeader)
            binding.changePhotoView.setVisibility(View.GONE);
        binding.contentLayout.vkButton.setVisibility(View.GONE);
        binding.contentLayout.otherSocialButton.setVisibility(View.GONE);
        binding.contentLayout.facebookButton.setVisibility(View.GONE);
        binding.contentLayout.ratingView.setVisibility(View.GONE);
        binding.contentLayout.ratingBar.setVisibility(View.GONE);
        binding.contentLayout.feedTitle.setVisibility(View.GONE);

        // Shown again on each load; bindProfile hides it for one's own profile.
        binding.fab.show();
        // A new id makes any reply to an earlier profile request stale in onTaskComplete.
        profileRequestId = ApiClient.nextRequestId();
        ProfileGetRequest request = new ProfileGetRequest(profileRequestId);

        if (bundle != null && bundle.containsKey("id")) {
            userId = bundle.getLong("id");
        } else {
            String data = getIntent().getDataString();
            // With no '-' in the data, lastIndexOf gives -1 and the whole string is parsed; a null
            // data string becomes "", fails to parse and closes the screen.
            String sid = data == null ? "" : data.substring(data.lastIndexOf('-') + 1);
            try {
                userId = Long.parseLong(sid);
            } catch (NumberFormatException e) {
                finish();
                return;
            }
        }

        request.targetUserId = userId;

        ApiClient proxy = new ApiClient(this);
        proxy.execute(request);

        // The feed is set up right after the profile request, so both load in parallel; the feed
        // uses userId and does not wait for the profile.
        setupFeed();
    }

    /**
     * Used after a post was added or a post screen returned result 4; unlike setupFeed it keeps
     * the adapter and scroll listener and only empties the data before fetching page one.
     */
    private void reloadFeed() {
        feedCursorSecondary = 0;
        feedCursorPrimary = 0;
        feedItems.clear();
        feedAdapter.clear();
        loadFeedPage();
    }

    //endregion;

    //region User Actions


    public void showUnfollowDialog() {
        // Only the confirm button sends the request; cancel does nothing.
        new AlertDialog.Builder(activity)
                .setTitle(TranslationStore.lookup("wt_are_you_sure"))
                .setPositiveButton(TranslationStore.lookup("prof_action_unfollow"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // INVISIBLE keeps the button's space and stops further taps until the
                        // reply calls updateFollowButtons.
                        binding.contentLayout.alreadyFollowedButton.setVisibility(View.INVISIBLE);
                        DeleteFriendTask request = new DeleteFriendTask(ApiClient.nextRequestId());
                        request.targetUserId = profileModel.entity.ExternalId;
                        ApiClient proxy = new ApiClient(activity);
                        proxy.execute(request);
                    }
                })
                .setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
                .create()
                .show();
    }

    /**
     * Posting needs an online session, otherwise the login prompt shows; request code 101 reloads
     * the feed on RESULT_OK.
     */
    public void openAddPost() {
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(activity);
            return;
        }
        activity.startActivityForResult(new Intent(activity, ActivityPostAdd.class), 101);

    }

    /**
     * Allowed only on one's own profile with an online session; request code 0 makes
     * onActivityResult reload the avatar, bypassing the memory cache.
     */
    public void openPhotoUpload() {
        if (!ownProfile)
            return;

        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(activity);
            return;
        }

        activity.startActivityForResult(new Intent(activity, ActivityPhotoUpload.class), 0);
    }

    /**
     * This and the next three screens get the name and external id of the shown profile, so the
     * profile must be loaded.
     */
    public void openAchievements() {
        Intent intent = new Intent(activity, ActivityUserAchievements.class);
        intent.putExtra("user_name", profileModel.entity.name);
        intent.putExtra("user_id", profileModel.entity.ExternalId);
        activity.startActivity(intent);
    }

    /**
     * Followers and following open the same screen with a different preselected tab name.
     */
    public void openFollowers() {
        Intent intent = new Intent(activity, ActivityFriends.class);
        intent.putExtra("user_name", profileModel.entity.name);
        intent.putExtra("user_id", profileModel.entity.ExternalId);
        intent.putExtra("selected_tab", ActivityFriends.FriendsTab.Followers.name());
        activity.startActivity(intent);
    }

    public void openFollowing() {
        Intent intent = new Intent(activity, ActivityFriends.class);
        intent.putExtra("user_name", profileModel.entity.name);
        intent.putExtra("user_id", profileModel.entity.ExternalId);
        intent.putExtra("selected_tab", ActivityFriends.FriendsTab.Following.name());
        activity.startActivity(intent);
    }

    /**
     * Workouts get the external id under "id" rather than "user_id".
     */
    public void openWorkouts() {
        Intent intent = new Intent(activity, ActivityUserWorkouts.class);
        intent.putExtra("user_name", profileModel.entity.name);
        intent.putExtra("id", profileModel.entity.ExternalId);
        activity.startActivity(intent);
    }


    /**
     * Adds the adapter footer as a progress row until the matching reply removes it. The cursor is
     * "primary.secondary", e.g. totalCount 20 and pageCount 2 from the last reply give "20.2"; the
     * first request sends "0.0".
     */
    public void loadFeedPage() {
        feedAdapter.addFooter();

        feedRequestId = ApiClient.nextRequestId();
        FeedGetRequest request = new FeedGetRequest(feedRequestId);
        request.cursor = feedCursorPrimary + "." + feedCursorSecondary;
        request.authorId = userId;
        request.filter = FeedScope.all;
        new ApiClient(this).execute(request);

    }


    /**
     * Like unfollow, the button goes INVISIBLE until the reply; unlike unfollow, this needs an
     * online session and asks for no confirmation.
     */
    public void followUser() {
        if (!UserSession.getCurrentUser().isOnline()) {
            LoginDialogs.showLoginRequired(activity);
            return;
        }
        binding.contentLayout.followButton.setVisibility(View.INVISIBLE);
        AddFriendTask request = new AddFriendTask(ApiClient.nextRequestId());
        request.targetUserId = profileModel.entity.ExternalId;
        new ApiClient(this).execute(request);
    }

    //endregion

    //region Helper methods


    // Height of the system status bar, or 0 if the resource is not defined
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Used by the Stream count in bindProfile to decide whether any social button can be shown.
     */
    private static boolean hasSocialUrl(SocialLinkModel p) {
        return !StringUtils.isEmpty(p.url);
    }

    /**
     * The URL comes from the view tag set in bindProfile, and an empty string opens nothing;
     * FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
     */
    public void socClick(View view) {
        String url = view.getTag().toString();
        if (!StringUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * Shows the original-size photo, built from the intent's userId.
     */
    private void openPhotoActivity() {
        Intent intent = new Intent(activity, ActivityPhotoView.class);
        intent.putExtra("url", ServerUrls.profilePhotoUrl(this.userId, ServerUrls.PhotoSize.orig));
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 0 for photo upload, 101 for add post, 102 for an opened post; only the
        // listed result codes trigger a reload, and others are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                loadAvatar(true);
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                reloadFeed();
            }
        } else if (requestCode == 102) {
            if (resultCode == 4) {
                reloadFeed();
            }
        }

    }

    //endregion;

    @Override
    public void onTaskComplete(ApiResponse response) {
        // Dispatches on the API method; only profile and feed replies are matched against the
        // stored request id.
        if (response.method == ApiMethod.apiProfileGet) {

            if (!Objects.equals(profileRequestId, response.entityId))//Prevent handling reponse from previous request
                return;
            // On success the content (and, in the flat layout, the land toolbar) appears before
            // binding; on failure the loader shows a localized error, and its try-again listener
            // calls loadProfile.
            if (response.success) {
                ProfileResponse profileResponse = (ProfileResponse) response;
                binding.contentLayout.contentView.setVisibility(View.VISIBLE);
                if (!useCollapsingHeader)
                    binding.landToolbar.setVisibility(View.VISIBLE);
                binding.loader.showMainView();
                bindProfile(profileResponse.profile);

            } else {
                binding.loader.setError(app.api.ApiClient.localizeError(response.statusCode, response.errorText));
            }
        } else if (response.method == ApiMethod.apiFriendAdd) {
            // The follow state changes only on success; in both cases updateFollowButtons brings
            // the hidden button back.
            if (response.success) {
                profileModel.isFollowed = true;
            } else {
                Toast.makeText(activity, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
            }
            updateFollowButtons();
        } else if (response.method == ApiMethod.apiFriendDelete) {
            if (response.success) {
                profileModel.isFollowed = false;
            } else {
                Toast.makeText(activity, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
            }
            updateFollowButtons();
        } else if (response.method == ApiMethod.apiContentReportAbuse) {
            // Report replies are not filtered by reportRequestId; each one shows either the error
            // or a success toast.
            if (!response.success)
                Toast.makeText(activity, app.api.ApiClient.localizeError(response.statusCode, response.errorText), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(activity, TranslationStore.lookup("tr_succes"), Toast.LENGTH_LONG).show();
        } else if (response.method == ApiMethod.apiFeedGet) {

            if (!Objects.equals(feedRequestId, response.entityId))//Prevent handling reponse from previous request
                return;

            // The footer is removed even on failure, and in that case the cursor stays as it was.
            feedAdapter.removeFooter();
            if (response.success) {
                ItemsResponse itemsLoadResponse = ((ItemsResponse) response);
                // The reply's totalCount and pageCount become the next cursor parts.
                feedCursorPrimary = itemsLoadResponse.totalCount;
                feedCursorSecondary = itemsLoadResponse.pageCount;

                if (itemsLoadResponse.items.size() > 0) {
                    for (FeedItem item : itemsLoadResponse.items) {
                        // Each item's header opens the post screen for that item.
                        item.headerListener = view -> openFeedPost(item, view);
                    }
                    feedAdapter.appendAll(itemsLoadResponse.items);
                    // The feed title appears with the first non-empty page.
                    if (binding.contentLayout.feedTitle.getVisibility() == View.GONE)
                        binding.contentLayout.feedTitle.setVisibility(View.VISIBLE);
                }

            }
        }

    }

    /**
     * percentage is how far the bar is collapsed, e.g. offset -500 with a range of 1000 gives 0.5.
     * At exactly 1 the toolbar header shows, below 1 it hides, and the flag makes each switch run
     * once per crossing. A range of 0 gives NaN or infinity, which matches neither branch.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        final int maxScroll = appBarLayout.getTotalScrollRange();
        final float percentage = (float) Math.abs(offset) / (float) maxScroll;
        if (percentage == 1f && appBarCollapsed) {
            //Collapsed
            binding.toolbarHeader.getRoot().setVisibility(View.VISIBLE);
            appBarCollapsed = !appBarCollapsed;

        } else if (percentage < 1f && !appBarCollapsed) {
            binding.toolbarHeader.getRoot().setVisibility(View.GONE);
            appBarCollapsed = !appBarCollapsed;
        }
    }


    /**
     * On others' profiles a tap opens the full photo only if the avatar loaded. On one's own
     * profile a list is built with remembered indices: with a loaded avatar the items are open (0)
     * and change (1); without it only change (0), and open stays -1, which no tap index matches.
     */
    public void showAvatarOptions() {
        if (!ownProfile) {
            if (avatarLoaded)
                openPhotoActivity();
        } else {
            List<CharSequence> items = new ArrayList<>();

            int open = -1;
            if (avatarLoaded) {
                items.add(TranslationStore.lookup("st_action_open"));
                open = items.size() - 1;
            }

            int change = -1;
            // In this branch ownProfile is already true, so the change entry is always added.
            if (ownProfile) {
                items.add(TranslationStore.lookup("st_action_change"));
                change = items.size() - 1;
            }


            // Final copies so the anonymous click listener can capture the indices.
            final int change_item = change;
            final int open_item = open;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(TranslationStore.lookup("prof_picture"));
            builder.setItems(items.toArray(new CharSequence[items.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == change_item) {
                        openPhotoUpload();
                    } else if (which == open_item) {
                        openPhotoActivity();
                    }
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    // region Menus

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Titles come from translations; the report item is kept so that updateReportMenuItem can
        // hide it on one's own profile.
        getMenuInflater().inflate(R.menu.profile, menu);
        menu.findItem(R.id.action_copy_link).setTitle(TranslationStore.lookup("menu_copy_link"));
        reportAbuseItem = menu.findItem(R.id.action_report_abuse);
        reportAbuseItem.setTitle(TranslationStore.lookup("st_report_abuse"));
        MenuUtils.styleMenu(menu);
        updateReportMenuItem();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        if (id == R.id.action_report_abuse) {
            // Reporting needs an online session; a new request id is stored in reportRequestId and
            // passed to the dialog with the profile's external id.
            if (!UserSession.getCurrentUser().isOnline()) {
                LoginDialogs.showLoginRequired(activity);
            } else {
                ReportAbuseDialog dialog = new ReportAbuseDialog();
                dialog.show(activity, this, profileModel.entity.ExternalId, FeedItemType.profile, reportRequestId = ApiClient.nextRequestId());
            }
            return true;
        }
        if (id == R.id.action_copy_link) {
            // The link is built from userId, not from profileModel.
            String url = ServerUrls.profileUrl(userId);

            ClipboardUtil.copyToClipboard(activity, url);

            Toast.makeText(this, TranslationStore.lookup("menu_copy_link_succesfull"), Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
//endregion
}
