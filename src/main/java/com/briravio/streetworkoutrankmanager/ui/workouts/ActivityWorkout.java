/*
 * Shows the details of one workout and lets the user start, copy, edit, delete, download, schedule
 * or share it. onCreate finds the workout by a local id, by an external id from the extras, or by
 * the number at the end of a deep link. A local row is rendered at once through populateViews;
 * otherwise a server request is sent and the reply reaches onTaskComplete, which fills
 * workoutSetGroup and workoutModel before calling populateViews. populateViews and
 * showProRequiredMessage set the showActions, canSchedule and showDetails flags, which
 * updateMenuVisibility reads. The menu can be created before or after the data arrives, so both
 * paths call updateMenuVisibility, which does nothing until both exist.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Layout;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.ActivityProBuy;
import com.briravio.streetworkoutrankmanager.ui.programs.ActivityProgramEnrolled;
import com.nau.streetworkoutrankmanager.R;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.common.models.WorkoutNormModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import app.exercise.api.ExerciseGetByIdsRequest;
import app.exercise.api.ExerciseListResponse;

import app.ui.binding.ActivityWorkoutBinding;

import app.enums.ActivityAction;
import app.enums.Difficulty;
import app.enums.FeedItemType;
import app.enums.Temperature;
import app.enums.TargetArea;

import app.model.DisplaySettings;
import app.model.WorkoutModel2;
import app.model.WorkoutSetModel2;

import app.billing.ExerciseCache;
import app.billing.PurchaseCache;
import app.billing.ScheduleRepository;
import app.billing.UserSession;
import app.billing.WorkoutRepository;

import tasks.ApiClient;
import tasks.TaskCallback;
import api.request.ApiMethod;
import api.request.ApiResponse;

import workouts.WorkoutGetParam;
import workouts.WorkoutRowResult;

import app.media.AdManager;
import app.media.AuthUtils;
import app.media.ClipboardUtil;

import app.platform.BillingProvider;
import app.platform.ResourceHelper;

import app.i18n.TranslationStore;
import app.net.url.ServerUrls;

import dialogs.LoginDialogs;

import links.LegalLinks;
import text.util.StringUtils;
import controls.ContentActionListener;
import menus.MenuUtils;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;
import settings.AppSettings;
import dates.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

public class ActivityWorkout extends AppCompatActivity implements TaskCallback<ApiResponse> {
    /**
     * Menu and items are null until onCreateOptionsMenu runs; updateMenuVisibility checks
     * startItem for null before touching any of them.
     */
    Menu menu;
    MenuItem startItem;
    MenuItem copyItem;
    MenuItem editItem;
    MenuItem deleteItem;
    MenuItem copyLinkItem;
    MenuItem downloadItem;
    MenuItem scheduleItem;
    /**
     * Kept in a field so the date listener, which is created later, can dismiss the calendar once
     * a day is picked.
     */
    private CaldroidFragment calendarDialog;
    /**
     * Local row id of the workout. It stays 0 when no local copy exists, and then onCreate fetches
     * the workout from the server instead.
     */
    long workoutId;
    /**
     * Server-side id, used for the server request, the copied link and the comparison with a
     * program's next scheduled workout in startWorkout.
     */
    long externalWorkoutId;
    /**
     * Set only from the ID_SCHEDULE extra. A value above 0 is passed to the player and lets a
     * program workout be started at all.
     */
    long scheduleId;
    /**
     * JSON of the workout as returned by the server. It is handed to the editor when the user
     * copies a workout that has no local row.
     */
    String serializedModel;
    private ProgressDialog proDialog;
    /**
     * Id of the latest exercise download request; onTaskComplete drops exercise replies carrying
     * any other id.
     */
    long exerciseRequestId;
    /**
     * These three flags start true and are only ever cleared, by populateViews for program
     * workouts or by showProRequiredMessage.
     */
    boolean showActions = true;
    boolean canSchedule = true;
    boolean showDetails = true;
    private Activity activity;
    private User currentUser;
    WorkoutModel workoutModel;
    WorkoutModel2 workoutSetGroup;
    /**
     * Id of the workout fetch sent by onCreate, matched against the reply's entityId in
     * onTaskComplete.
     */
    Long pendingWorkoutRequestId;

    ActivityWorkoutBinding binding;

    /**
     * Fills the layout from workoutModel and workoutSetGroup, so both must be set first. The pro
     * check runs before the detail blocks, so the showDetails flag it clears also hides
     * difficulty, temperature, author, sets and video further down.
     */
    private void populateViews() {
        // Closes the screen after the user acknowledges that the workout was removed.
        if (workoutModel.entity.IsDeleted) {
            new AlertDialog.Builder(activity)
                    .setTitle(TranslationStore.lookup("ps_workout_removed"))
                    .setMessage(TranslationStore.lookup("ps_workout_removed_desc"))
                    .setPositiveButton(TranslationStore.lookup("ok_string"), (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        finish();
                    }).show();
        }

        // A pro workout stays locked unless the user is pro or has bought the program the workout
        // belongs to.
        if (workoutModel.entity.isPro && !PurchaseCache.isCurrentUserPro()
                && !PurchaseCache.hasProgram((int) workoutModel.entity.programId)) {
            showProRequiredMessage();
        }

        // A workout that belongs to a program hides the copy, edit, delete, download and schedule
        // actions.
        if (workoutModel.entity.programId > 0) {
            this.showActions = false;
        }

        // A program workout can only be started when the screen was opened from one of its
        // schedule entries.
        if (workoutModel.entity.programId > 0 && scheduleId <= 0) {
            this.canSchedule = false;
        }

        // Difficulty is hidden for program workouts, when details are hidden, or when it is none;
        // otherwise the label is shown and its icon tinted with the difficulty's colour.
        if (workoutModel.entity.programId > 0 || !showDetails ||
                workoutModel.difficulty == Difficulty.none) {
            binding.content.difficultyContainer.setVisibility(View.GONE);
        } else {
            binding.content.difficultyText.setText(workoutModel.difficulty.getLabel());

            ColorStateList difficultyColor = ContextCompat.getColorStateList(this, ResourceHelper.getColorId(workoutModel.difficulty.getColor()));
            TextViewCompat.setCompoundDrawableTintList(binding.content.difficultyText, difficultyColor);
        }
        if (workoutModel.entity.programId > 0 || !showDetails || workoutModel.temp == Temperature.none) {
            binding.content.tempContainer.setVisibility(View.GONE);
        } else {
            binding.content.tempText.setText(workoutModel.temp.getLabel());
            ColorStateList tempColor = ContextCompat.getColorStateList(this, ResourceHelper.getColorId(workoutModel.temp.getColor()));
            TextViewCompat.setCompoundDrawableTintList(binding.content.tempText, tempColor);

        }
        final String author = workoutModel.getAuthor();
        if (workoutModel.entity.programId > 0 || !showDetails || StringUtils.isNullOrEmpty(author)) {
            binding.content.authorContainer.setVisibility(View.GONE);
        } else {
            // An author with a user id above 0 is shown as a link to that profile; otherwise the
            // name is shown as plain text.
            long authorUserId = workoutModel.entity.UserExternalId;
            if (authorUserId > 0) {
                String html = String.format("<a href='%s'>%s</a>", ServerUrls.profileUrl(authorUserId), author);
                binding.content.authorText.setText(HtmlTools.fromHtml(html));
                binding.content.authorText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                binding.content.authorText.setText(author);
            }
        }

        // The muscle row is hidden when no target area flag is set or when the flags produce empty
        // text.
        binding.content.muscleText.setText((TargetArea.toDisplayString(workoutModel.musclePartFlags)));
        if ((workoutModel.musclePartFlags.size() == 0) | StringUtils.isEmpty(binding.content.muscleText.getText())) {
            binding.content.muscleContainer.setVisibility(View.GONE);
        }
        binding.content.nameText.setText(workoutModel.getFullName());
        // Hidden first; the posted check below shows it again only for long descriptions.
        binding.content.readMoreButton.setVisibility(View.GONE);
        final String description = workoutModel.getDescription();
        if (StringUtils.isNullOrEmpty(description)) {
            binding.content.descriptionText.setVisibility(View.GONE);
            binding.content.descriptionContainer.setVisibility(View.GONE);
        } else {
            HtmlTools.setHtml(binding.content.descriptionText, description,
                    link -> LegalLinks.openUrl(link, activity));

            // Posted so the check runs after the text has been laid out, when getLayout is
            // available. An 8-line description exceeds 6 and shows the read-more button.
            binding.content.descriptionText.post(() -> {
                Layout l = binding.content.descriptionText.getLayout();
                //noinspection ConstantConditions
                if (l != null && l.getLineCount() > 6) {
                    binding.content.readMoreButton.setVisibility(View.VISIBLE);
                }
            });
        }
        if (showDetails) {
            // Each set is inflated into its own row, without attaching it to the parent, and bound
            // by its own holder before being added.
            for (WorkoutSetModel2 set : workoutSetGroup.sets) {
                View view = LayoutInflater.from(activity).inflate(R.layout.listitem_workout_set, binding.content.setsContainer, false);
                WorkoutSetHolder holder = new WorkoutSetHolder(view, activity);
                holder.bind(set, false);
                binding.content.setsContainer.addView(view);
            }

            // video url
            if (!StringUtils.isNullOrEmpty(workoutModel.entity.video_url)) {
                String html = String.format(
                        "<a href='%s'>%s</a>",
                        workoutModel.entity.video_url, TranslationStore.lookup("st_watch"));
                binding.content.videoText.setText(HtmlTools.fromHtml(html));
                binding.content.videoText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                binding.content.videoContainer.setVisibility(View.GONE);
            }
        } else {
            binding.content.videoContainer.setVisibility(View.GONE);
        }

        // feedback
        if (workoutModel.entity.id_external > 0) {
            binding.content.ratingView.loadContentWithRefresh(FeedItemType.workout, workoutModel.entity.id_external, null);

            EnumSet<ActivityAction> actions = EnumSet.of(
                    ActivityAction.rating,
                    ActivityAction.comment,
                    ActivityAction.share);

            // Favorite is stored against the local row id and the current user, so it is offered
            // only when a local row exists.
            if (workoutModel.entity._id > 0) {
                actions.add(ActivityAction.favorite);
                final boolean isFavorite = WorkoutRepository.isFavorite(workoutModel.entity._id, currentUser._id);
                binding.content.ratingView.setIsFavorite(isFavorite);
            }

            binding.content.ratingView.setProperties(actions);

            binding.content.ratingView.setListener(new ContentActionListener() {
                private void handleAction(ActivityAction action, DisplaySettings settings) {

                    // A new rating is saved only for a local row, and only when it differs. For
                    // example, a stored rating of 3 and a chosen scale of 4 writes 4.
                    if (action == ActivityAction.rating
                            && workoutModel.entity._id > 0
                            && workoutModel.entity.rating != settings.scale) {
                        workoutModel.entity.rating = settings.scale;
                        workoutModel.entity.save();
                    } else if (action == ActivityAction.favorite
                            && workoutModel.entity._id > 0) {
                        WorkoutRepository.setFavorite(workoutModel.entity._id, currentUser._id, binding.content.ratingView.isFavorite());
                    }
                }

                @Override
                public void onAction(ActivityAction type, DisplaySettings settings) {
                    handleAction(type, settings);
                }

                @Override
                public void onRatingChanged(DisplaySettings settings) {
                    handleAction(ActivityAction.rating, settings);
                }
            });
        } else {
            binding.content.ratingView.setVisibility(View.GONE);
        }
        // The start button follows the same rule as the start menu item: a local row exists and
        // scheduling is allowed.
        binding.content.startButton.setVisibility(workoutModel.entity._id > 0 && canSchedule ? View.VISIBLE : View.GONE);

        updateMenuVisibility();
        // Banner ads are shown for built-in workouts and hidden for all others.
        if (workoutModel.entity.IsBuildIn) {
            AdManager.showBannerAd(this);
        } else {
            AdManager.hideAdViews(this, null);
        }
    }

    private void onReadMoreClick(View v) {
        expandDescription();
    }

    private void onStartClick(View v) {
        startWorkout();
    }

    /**
     * Clears all three flags, then refreshes the menu. When this runs from onTaskComplete before
     * any workout is loaded, updateMenuVisibility returns without changes because workoutModel is
     * still null.
     */
    private void showProRequiredMessage() {
        binding.content.proRequiredText.setVisibility(View.VISIBLE);

        showDetails = false;
        showActions = false;
        canSchedule = false;

        updateMenuVisibility();

        BillingProvider.showProRequiredDialog(this, true);
    }

    /**
     * Handles replies to the two requests this screen sends. Each reply is matched to the current
     * request id, so late replies from earlier requests are ignored.
     */
    @Override
    public void onTaskComplete(ApiResponse details) {
        if (details.method == ApiMethod.apiExerciseGetByIds) {
            if (!Objects.equals(exerciseRequestId, details.entityId)) {
                return;
            }
            if (details.success) {
                // Every fetched exercise is stored and cached before the workout is saved, the
                // order the download action relies on, and a sync follows.
                ExerciseListResponse result = (ExerciseListResponse) details;

                for (ExerciseModel exercise : result.exercises) {
                    exercise.entity.save();
                    ExerciseCache.putInCache(exercise);
                }
                WorkoutRepository.saveWorkout(workoutSetGroup, false);

                AuthUtils tools = new AuthUtils();
                tools.sync(this, false);
            } else {
                Toast.makeText(activity, details.errorText, Toast.LENGTH_LONG).show();
            }

            // The wait dialog is closed whether the download succeeded or failed.
            if (proDialog != null && proDialog.isShowing()){
                proDialog.dismiss();
            }

        } else if (details.method == ApiMethod.apiWorkoutGet) {
            if (!pendingWorkoutRequestId.equals(details.entityId)) {
                return;
            }

            if (details.success) {
                WorkoutRowResult result = (WorkoutRowResult) details;

                binding.loader.showMainView();

                // The reply fills the same fields that the local path in onCreate fills, so
                // populateViews behaves the same either way.
                workoutSetGroup = result.row;
                this.serializedModel = result.json.toString();

                workoutModel = new WorkoutModel(workoutSetGroup.entity);
                populateViews();
            } else {
                // pro account required
                if (details.statusCode == 120001) {
                    showProRequiredMessage();
                } else {
                    binding.loader.setError(app.api.ApiClient.localizeError(details.statusCode, details.errorText));
                }
            }
        }
    }

    /**
     * Lifts the line cap and ellipsis so the whole description shows, and hides the button that
     * triggered this.
     */
    public void expandDescription() {
        binding.content.descriptionText.setEllipsize(null);
        binding.content.descriptionText.setMaxLines(Integer.MAX_VALUE);
        binding.content.readMoreButton.setVisibility(View.GONE);
    }

    /**
     * Runs only once both the menu and the workout exist. Either onCreateOptionsMenu or
     * populateViews can be the later caller.
     */
    public void updateMenuVisibility() {
        if (startItem != null && workoutModel != null) {
            final Workout entity = workoutModel.entity;

            // Looks for a local user row whose external_id_candidat equals the workout author's
            // id.
            User candidat = ActiveRecord.selectSingle(User.class, new Query<>(User.class)
                    .whereEquals("external_id_candidat", entity.UserExternalId));

            // Deletion needs a workout that is not built in, has an author id above 0, and either
            // no matching local user row or a matching row that is the current user. A built-in
            // workout never shows delete.
            boolean canEdit = !entity.IsBuildIn && entity.UserExternalId > 0 &&
                    (candidat == null || candidat.ExternalId == currentUser.ExternalId);

            // Edit needs the author's external id to equal the current user's.
            boolean isOwner = entity.UserExternalId == currentUser.ExternalId;

            editItem.setVisible(isOwner && entity._id > 0 && showActions);
            deleteItem.setVisible(canEdit && entity._id > 0 && showActions);
            copyItem.setVisible(entity.id_external > 0 && entity._id > 0 && showActions);
            startItem.setVisible(entity._id > 0 && canSchedule);
            copyLinkItem.setVisible(entity.id_external > 0 && showDetails);
            scheduleItem.setVisible(entity._id > 0 && entity.id_external > 0 && showActions);
            // Download is offered only when no local row exists, that is, when the workout came
            // from the server.
            downloadItem.setVisible(entity._id <= 0 && showActions);
        }
    }

    /**
     * For a program workout, the program's next scheduled entry decides the outcome. If that entry
     * is for a different workout, the program screen opens instead. If it is this screen's own
     * schedule entry, the program's dates are shifted and the player starts. With no next entry,
     * the player starts directly.
     */
    public void startWorkout() {
        if (workoutModel.entity.programId > 0) {
            ScheduleRepository repository = new ScheduleRepository();
            Schedule next = repository.findNextScheduled(workoutModel.entity.programId);
            if (next != null && next.idWorkout != externalWorkoutId) {
                Intent intent = new Intent(activity, ActivityProgramEnrolled.class);
                intent.putExtra("id_external", workoutModel.entity.programId);
                activity.startActivity(intent);
                return;
            } else if (next != null && scheduleId == next._id) {
                new ScheduleRepository().shiftScheduleDates(workoutModel.entity.programId, next);
            }
        }

        // Request code 2 marks the player, and onActivityResult closes this screen when the player
        // returns OK.
        Intent intent = new Intent(this, ActivityWorkoutPlay.class);
        intent.putExtra("ID", workoutId);
        if (scheduleId > 0) {
            intent.putExtra("id_schedule", scheduleId);
        }
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result from the player (2) or from the editor (3) closes this screen, since the
        // shown data may be out of date.
        if ((requestCode == 3 || requestCode == 2) && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * The layout is bound and labelled before the user check, so the screen is set up even when it
     * closes at once. After that it resolves the workout ids and chooses the local or the server
     * path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        binding = ActivityWorkoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.content.difficultyLabel.setText(String.format("%s:", TranslationStore.lookup("wt_difficulty")));
        binding.content.tempLabel.setText(String.format("%s:", TranslationStore.lookup("wt_temp")));
        binding.content.areaLabel.setText(String.format("%s:", TranslationStore.lookup("wt_filter_area_title")));
        binding.content.authorLabel.setText(String.format("%s:", TranslationStore.lookup("st_author")));
        binding.content.videoLabel.setText(String.format("%s:", TranslationStore.lookup("st_video")));
        binding.content.startButton.setText(TranslationStore.lookup("tr_start"));
        binding.toolbar.setTitle(TranslationStore.lookup("wt_workout"));
        binding.content.readMoreButton.setText(TranslationStore.lookup("st_read_more"));
        binding.content.proRequiredText.setText(TranslationStore.lookup("err_need_pro_account"));

        // Registers the content as the loader's main view, which showLoading and showMainView
        // switch away from and back to.
        binding.loader.setMainView(binding.content.contentView);

        binding.content.readMoreButton.setOnClickListener(this::onReadMoreClick);
        binding.content.startButton.setOnClickListener(this::onStartClick);

        binding.content.proRequiredText.setVisibility(View.GONE);

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Without a signed-in user the screen closes and the login flow is requested.
        currentUser = UserSession.getCurrentUser();
        if (currentUser == null) {
            finish();
            AuthUtils.requireLogin(activity);
            return;
        }

        Bundle extra = getIntent().getExtras();

        if (extra != null && extra.containsKey("ID_SCHEDULE")) {
            scheduleId = extra.getLong("ID_SCHEDULE");
        }
        // With a local id, the external id is read from the stored row. If that row no longer
        // exists the external id stays 0, and the check below closes the screen.
        if (extra != null && extra.containsKey("ID")) {
            this.workoutId = extra.getLong("ID");

            Workout workout = ActiveRecord.selectById(Workout.class, this.workoutId);
            if (workout != null) {
                externalWorkoutId = workout.id_external;
            }
        } else {
            if (extra != null && extra.containsKey("ID_EXTERNAL")) {
                externalWorkoutId = extra.getLong("ID_EXTERNAL");

            } else { // from deep link
                // The external id is the text after the last '-'. A link ending in "-123" gives
                // 123. A link with no '-' makes the whole string be parsed, and the screen closes
                // when that text is not a number.
                String uri = getIntent().getDataString();
                String sid = uri == null ? "" : uri.substring(uri.lastIndexOf('-') + 1);
                try {
                    externalWorkoutId = Long.parseLong(sid);
                } catch (NumberFormatException e) {
                    finish();
                    return;
                }
            }

            // Prefers a local copy of a linked workout; if one is found, workoutId is set and the
            // local path below is used.
            Query<Workout> query = new Query<>(Workout.class)
                    .whereEquals("id_external_workout", externalWorkoutId);

            Workout existing = ActiveRecord.selectSingle(Workout.class, query);
            if (existing != null) {
                workoutId = existing._id;
            }
        }

        // Local path: the row is loaded again, and the screen closes if it has vanished.
        if (workoutId > 0) {
            Workout workout = ActiveRecord.selectById(Workout.class, this.workoutId);
            if (workout == null) {
                finish();
                return;
            }
            workoutModel = new WorkoutModel(workout);

            workoutSetGroup = WorkoutRepository.loadWorkoutModel(workoutModel.entity);

            populateViews();
        } else {
            // Server path: a fresh request id is stored before sending, so onTaskComplete can
            // match the reply. The loader shows progress until then.
            pendingWorkoutRequestId = ApiClient.nextRequestId();
            WorkoutGetParam workoutGetParam = new WorkoutGetParam(pendingWorkoutRequestId);
            workoutGetParam.workoutId = externalWorkoutId;
            new ApiClient(this).execute(workoutGetParam);

            binding.loader.showLoading();

            AdManager.hideAdViews(this, null);
        }
    }

    /**
     * Sets item titles from translated strings, then applies visibility at once in case the
     * workout was already loaded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.workout, menu);

        startItem = menu.findItem(R.id.action_start);
        startItem.setTitle(TranslationStore.lookup("tr_start"));
        copyItem = menu.findItem(R.id.action_copy);
        copyItem.setTitle(TranslationStore.lookup("st_copy"));
        editItem = menu.findItem(R.id.action_edit);
        editItem.setTitle(TranslationStore.lookup("menu_edit_account"));
        deleteItem = menu.findItem(R.id.action_delete);
        deleteItem.setTitle(TranslationStore.lookup("menu_delete"));
        copyLinkItem = menu.findItem(R.id.action_copy_link);
        copyLinkItem.setTitle(TranslationStore.lookup("menu_copy_link"));
        downloadItem = menu.findItem(R.id.action_download);
        downloadItem.setTitle(TranslationStore.lookup("menu_download"));
        scheduleItem = menu.findItem(R.id.action_schedule);
        scheduleItem.setTitle(TranslationStore.lookup("st_action_schedule"));

        MenuUtils.styleMenu(menu);

        updateMenuVisibility();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Copying needs an online user and room under the workout limit. A local workout is
            // passed by id with EDIT_EXISTING false; a server-only workout is passed as its
            // serialized JSON. Over the limit, a dialog offers the purchase screen instead.
            case R.id.action_copy:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }

                if (WorkoutRepository.canAddWorkout(currentUser.ExternalId)) {
                    Intent intent = new Intent(this, ActivityWorkoutEditor.class);
                    if (workoutId > 0) {
                        intent.putExtra("ID", workoutId);
                        intent.putExtra("EDIT_EXISTING", false);
                    } else {
                        intent.putExtra("SERIALIZED_MODEL", serializedModel);
                    }

                    startActivityForResult(intent, 3);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(TranslationStore.lookup("pro_workout_limit"));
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

                return true;
            // Deletion happens only after confirmation, and the screen closes right after.
            case R.id.action_delete:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(TranslationStore.lookup("wt_are_you_sure"));
                builder.setNegativeButton(TranslationStore.lookup("sg_cancel"), null);
                builder.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        WorkoutRepository.deleteWorkout(workoutModel.entity);
                        activity.finish();
                    }
                });
                builder.create().show();

                return true;

            case R.id.action_download: {
                // exercises missing locally are downloaded before the workout is saved
                List<Long> exercisesIds = new ArrayList<>();
                // Collects the id of every norm whose exercise is not in the cache. With three
                // norms and one missing exercise, the request carries one id.
                for (WorkoutSetModel2 model : workoutSetGroup.sets) {
                    for (WorkoutNormModel norm : model.norms) {
                        if (ExerciseCache.findByExternalId(norm.entity.id_norm) == null) {
                            exercisesIds.add(norm.entity.id_norm);
                        }
                    }
                }

                // When exercises are missing, the save waits for the exercise reply in
                // onTaskComplete; otherwise the workout is saved and synced right away.
                if (exercisesIds.size() > 0) {
                    proDialog = ProgressDialog.show(activity, TranslationStore.lookup("tr_wait"), null, true);
                    proDialog.show();

                    exerciseRequestId = ApiClient.nextRequestId();

                    ExerciseGetByIdsRequest request = new ExerciseGetByIdsRequest(exerciseRequestId);
                    request.ids = exercisesIds;
                    new ApiClient(this).execute(request);
                } else {
                    WorkoutRepository.saveWorkout(workoutSetGroup, false);

                    AuthUtils tools = new AuthUtils();
                    tools.sync(this, false);
                }

                return true;
            }
            // Opens the editor on the local row with EDIT_EXISTING true. Request code 3 closes
            // this screen when editing returns OK.
            case R.id.action_edit: {
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }

                Intent intent = new Intent(this, ActivityWorkoutEditor.class);
                intent.putExtra("ID", workoutId);
                intent.putExtra("EDIT_EXISTING", true);
                startActivityForResult(intent, 3);

                return true;
            }

            case R.id.action_copy_link: {
                // The link is built from the external id, so it points to the server copy of the
                // workout.
                ClipboardUtil.copyToClipboard(activity, ServerUrls.workoutUrl(externalWorkoutId));
                Toast.makeText(this, TranslationStore.lookup("menu_copy_link_succesfull"), Toast.LENGTH_SHORT).show();
                return true;
            }

            // Scheduling is two steps: a calendar dialog picks the day, then a time picker picks
            // the hour and minute.
            case R.id.action_schedule: {
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }

                calendarDialog = new CaldroidFragment();

                CaldroidListener callback = new CaldroidListener() {
                    @Override
                    public void onSelectDate(final Date date, View view) {
                        calendarDialog.dismiss();
                        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int i, int i1) {
                                // Combines the chosen day with the picked hour and minute.
                                Calendar toDayCal = Calendar.getInstance();
                                Calendar daySched = Calendar.getInstance();
                                daySched.setTime(date);
                                daySched.set(Calendar.HOUR_OF_DAY, i);
                                daySched.set(Calendar.MINUTE, i1);

                                // Only whole days are compared, so an earlier time today is still
                                // accepted. At 18:00, today at 07:00 is scheduled, while any time
                                // yesterday is rejected.
                                if (DateUtils2.toDateTime(daySched.getTime()).getStartOfDay().lt(DateUtils2.toDateTime(toDayCal.getTime()).getStartOfDay())) {
                                    Toast.makeText(activity, TranslationStore.lookup("sc_date_in_past"), Toast.LENGTH_LONG).show();
                                } else {
                                    ScheduleRepository repository = new ScheduleRepository();
                                    repository.addWorkoutSchedule(workoutModel.entity.id_external, daySched.getTime());

                                    Toast.makeText(activity, TranslationStore.lookup("sc_workout_scheduled"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }, getResources().getInteger(R.integer.default_workout_hour), 0,
                                DateFormat.is24HourFormat(activity));

                        // The title is set only outside landscape.
                        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                            dialog.setTitle(TranslationStore.lookup("prs_choose_time_title"));
                        }
                        dialog.show();
                    }
                };
                calendarDialog.setCaldroidListener(callback);

                // The calendar starts on the locale's first weekday and has today's date,
                // formatted yyyy-MM-dd, as its minimum date.
                final Calendar cal = Calendar.getInstance();
                @SuppressLint("SimpleDateFormat") java.text.DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                android.os.Bundle args = new android.os.Bundle();
                args.putString("dialogTitle", TranslationStore.lookup("st_choose_day"));
                args.putInt("startDayOfWeek", cal.getFirstDayOfWeek());
                args.putString("minDate", formatter.format(cal.getTime()));

                // The dark calendar style is applied only under the app's dark theme.
                if (AppSettings.theme.isDarkTheme()) {
                    args.putInt("themeResource", R.style.CaldroidDefaultDark);
                }

                calendarDialog.setArguments(args);
                calendarDialog.show(getSupportFragmentManager(), "CALDROID_DIALOG_FRAGMENT");

                return true;
            }

            case R.id.action_start: {
                startWorkout();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
