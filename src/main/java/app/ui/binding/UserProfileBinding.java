/*
 * Binds the profile screen's views: eighteen children found by id beneath a LinearLayout root,
 * plus the root itself, which is exposed a second time as contentView. Only bind is offered, so a
 * caller must already have inflated the layout and pass its root. bind checks the ids one after
 * another and throws a NullPointerException naming the first absent id; the binding is built only
 * when all eighteen are found. The constructor's parameter names follow the lookup ids, while the
 * fields use other names, so the constructor body is the place to see which id feeds which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.briravio.streetworkoutrankmanager.ui.controlls.UcProfileDetail;
import com.nau.streetworkoutrankmanager.R;

public final class UserProfileBinding {
  /**
   * Holds the same object as contentView, because bind passes the root both as rootView and as
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UcProfileDetail achievementsView;

  @NonNull
  public final Button followButton;

  @NonNull
  public final UcProfileDetail followersView;

  @NonNull
  public final UcProfileDetail followingView;

  /**
   * Filled from the view with id bUnfollow, which the constructor receives as unfollow.
   */
  @NonNull
  public final Button alreadyFollowedButton;

  @NonNull
  public final UcProfileDetail workoutsView;

  @NonNull
  public final ImageView facebookButton;

  /**
   * Filled from the view with id ivGooglePlus, which the constructor receives as googlePlus.
   */
  @NonNull
  public final ImageView otherSocialButton;

  @NonNull
  public final ImageView vkButton;

  @NonNull
  public final LinearLayout detailLinks;

  /**
   * Filled from llFollowButtons, which the constructor receives as followButtons.
   */
  @NonNull
  public final LinearLayout ownProfileActions;

  /**
   * This is the root view itself and not a looked-up child, so it is never missing once the cast
   * in bind succeeds.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final ProgressBar ratingBar;

  @NonNull
  public final RecyclerView feedList;

  /**
   * Filled from tvNews, which the constructor receives as news.
   */
  @NonNull
  public final TextView feedTitle;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final TextView socialTitle;

  /**
   * Declared as a plain View, so any view class with id vFollowDivider is accepted without a cast
   * failure.
   */
  @NonNull
  public final View socialDivider;

  /**
   * The parameters arrive in bind's lookup order, and each one maps to a field under a different
   * name: follows goes to followingView, unfollow to alreadyFollowedButton, googlePlus to
   * otherSocialButton, followButtons to ownProfileActions, container to contentView, feed to
   * feedList, news to feedTitle and followDivider to socialDivider.
   */
  private UserProfileBinding(@NonNull LinearLayout rootView, @NonNull UcProfileDetail achievements,
      @NonNull Button follow, @NonNull UcProfileDetail followers, @NonNull UcProfileDetail follows,
      @NonNull Button unfollow, @NonNull UcProfileDetail workouts, @NonNull ImageView facebook,
      @NonNull ImageView googlePlus, @NonNull ImageView vk, @NonNull LinearLayout detailLinks,
      @NonNull LinearLayout followButtons, @NonNull LinearLayout container,
      @NonNull LinearLayout socialProfiles, @NonNull ProgressBar ratingBar,
      @NonNull RecyclerView feed, @NonNull TextView news, @NonNull TextView rating,
      @NonNull TextView socialProfilesTitle, @NonNull View followDivider) {
    this.rootView = rootView;
    this.achievementsView = achievements;
    this.followButton = follow;
    this.followersView = followers;
    this.followingView = follows;
    this.alreadyFollowedButton = unfollow;
    this.workoutsView = workouts;
    this.facebookButton = facebook;
    this.otherSocialButton = googlePlus;
    this.vkButton = vk;
    this.detailLinks = detailLinks;
    this.ownProfileActions = followButtons;
    this.contentView = container;
    this.socialContainer = socialProfiles;
    this.ratingBar = ratingBar;
    this.feedList = feed;
    this.feedTitle = news;
    this.ratingView = rating;
    this.socialTitle = socialProfilesTitle;
    this.socialDivider = followDivider;
  }

  /**
   * Searches for each id beneath rootView in a fixed order and stops at the first miss. If
   * bFollows and ivVk were both absent, the search ends at bFollows, the fourth lookup, and only
   * that id is reported.
   */
  @NonNull
  public static UserProfileBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from anywhere in this block skips the constructor and falls through to the exception
    // code after it.
    missingId: {
      id = R.id.bAchievements;
      // The assignment casts the found view to UcProfileDetail, so a view of another class under
      // this id throws ClassCastException rather than counting as missing.
      UcProfileDetail achievements = ViewBindings.findChildViewById(rootView, R.id.bAchievements);
      if (achievements == null) {
        break missingId;
      }

      id = R.id.bFollow;
      Button follow = ViewBindings.findChildViewById(rootView, R.id.bFollow);
      if (follow == null) {
        break missingId;
      }

      id = R.id.bFollowers;
      UcProfileDetail followers = ViewBindings.findChildViewById(rootView, R.id.bFollowers);
      if (followers == null) {
        break missingId;
      }

      id = R.id.bFollows;
      UcProfileDetail follows = ViewBindings.findChildViewById(rootView, R.id.bFollows);
      if (follows == null) {
        break missingId;
      }

      id = R.id.bUnfollow;
      Button unfollow = ViewBindings.findChildViewById(rootView, R.id.bUnfollow);
      if (unfollow == null) {
        break missingId;
      }

      id = R.id.bWorkouts;
      UcProfileDetail workouts = ViewBindings.findChildViewById(rootView, R.id.bWorkouts);
      if (workouts == null) {
        break missingId;
      }

      id = R.id.ivFacebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, R.id.ivFacebook);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.ivGooglePlus;
      ImageView googlePlus = ViewBindings.findChildViewById(rootView, R.id.ivGooglePlus);
      if (googlePlus == null) {
        break missingId;
      }

      id = R.id.ivVk;
      ImageView vk = ViewBindings.findChildViewById(rootView, R.id.ivVk);
      if (vk == null) {
        break missingId;
      }

      id = R.id.llDetailLinks;
      LinearLayout detailLinks = ViewBindings.findChildViewById(rootView, R.id.llDetailLinks);
      if (detailLinks == null) {
        break missingId;
      }

      id = R.id.llFollowButtons;
      LinearLayout followButtons = ViewBindings.findChildViewById(rootView, R.id.llFollowButtons);
      if (followButtons == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, and id is not changed. A root that is
      // not a LinearLayout throws ClassCastException at this point, before llSocilProfiles and the
      // later ids are searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.llSocilProfiles;
      LinearLayout socialProfiles = ViewBindings.findChildViewById(rootView, R.id.llSocilProfiles);
      if (socialProfiles == null) {
        break missingId;
      }

      id = R.id.pbRating;
      ProgressBar ratingBar = ViewBindings.findChildViewById(rootView, R.id.pbRating);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.recyclerFeed;
      RecyclerView feed = ViewBindings.findChildViewById(rootView, R.id.recyclerFeed);
      if (feed == null) {
        break missingId;
      }

      id = R.id.tvNews;
      TextView news = ViewBindings.findChildViewById(rootView, R.id.tvNews);
      if (news == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView rating = ViewBindings.findChildViewById(rootView, R.id.tvRating);
      if (rating == null) {
        break missingId;
      }

      id = R.id.tvSocialProfiles;
      TextView socialProfilesTitle = ViewBindings.findChildViewById(rootView, R.id.tvSocialProfiles);
      if (socialProfilesTitle == null) {
        break missingId;
      }

      id = R.id.vFollowDivider;
      View followDivider = ViewBindings.findChildViewById(rootView, R.id.vFollowDivider);
      if (followDivider == null) {
        break missingId;
      }

      // rootView is passed twice, first as the root and again in the container position that
      // becomes contentView.
      return new UserProfileBinding((LinearLayout) rootView, achievements, follow, followers,
          follows, unfollow, workouts, facebook, googlePlus, vk, detailLinks, followButtons,
          container, socialProfiles, ratingBar, feed, news, rating, socialProfilesTitle,
          followDivider);
    }
    // id holds the last lookup tried, which is the one that failed, because each step sets id
    // before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
