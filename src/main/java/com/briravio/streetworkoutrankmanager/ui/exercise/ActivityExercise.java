/*
 * Shows one exercise, fetched from the server by an id taken from the "externalId" extra or from
 * the last segment of a deep link. onCreate resolves the id and calls loadExercise, and the reply
 * comes back through onTaskComplete, which binds the model with bindExercise and caches it, or
 * falls back to a locally cached copy when the request fails. bindExercise fills the description
 * and images and, in send mode, an editable norm value that is saved on every edit; it then calls
 * updateMenuVisibility, which picks menu items by mode and ownership. Stored request ids make
 * stale replies ignored, and onActivityResult adds a recorded set to today's workout session.
 */
package com.briravio.streetworkoutrankmanager.ui.exercise;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.ActivitySendAchivement;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivityExerciseHistory;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivityExerciseStatistic;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySession;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySessionRep;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.UserNormative;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.models.ExerciseModel;
import com.lanlator.common.models.NormItemListener;
import com.lanlator.common.models.UserNormModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.Query;

import api.request.ApiMethod;
import api.request.ApiResponse;
import app.platform.BillingProvider;
import app.config.Settings;
import app.ui.binding.ExerciseActivityBinding;
import dates.DateUtils2;
import dialogs.LoginDialogs;
import app.enums.EntryType;
import app.enums.ListScope;
import app.media.AdManager;
import app.media.AuthUtils;
import app.media.ClipboardUtil;
import com.squareup.picasso.Callback;
import links.LegalLinks;
import app.i18n.TranslationStore;
import app.billing.ExerciseCache;
import app.billing.NormativeRepository;
import app.billing.PurchaseCache;
import app.billing.UserSession;
import app.billing.WorkoutSessionRepository;
import menus.MenuUtils;
import app.exercise.api.ExerciseDeleteRequest;
import app.exercise.api.ExerciseGetRequest;
import app.exercise.api.ExerciseResponse;
import text.util.StringUtils;
import tasks.ApiClient;
import tasks.TaskCallback;
import app.net.url.ServerUrls;
import app.youtube.YoutubeUrls;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class ActivityExercise extends AppCompatActivity implements TaskCallback<ApiResponse> {

    /**
     * Self reference assigned in onCreate, used as the Context inside listeners and anonymous
     * classes where "this" would be the inner object.
     */
    ActivityExercise activity;
    private long exerciseId;
    boolean online;
    private User user;
    /**
     * These menu items stay null until onCreateOptionsMenu runs; updateMenuVisibility checks only
     * statisticMenuItem and assumes the others were assigned with it.
     */
    MenuItem statisticMenuItem;
    MenuItem historyMenuItem;
    MenuItem saveSetMenuItem;
    MenuItem copyLinkMenuItem;
    MenuItem deleteMenuItem;
    MenuItem editMenuItem;
    MenuItem watchVideoMenuItem;
    /**
     * Ids of the latest get and delete requests; onTaskComplete drops any reply whose entityId
     * differs, so an older reply cannot overwrite the result of a retry.
     */
    Long getRequestId;
    Long deleteRequestId;
    private ExerciseModel exerciseModel;
    private UserNormModel userNormModel;
    ExerciseActivityBinding binding;

    /**
     * selectMode is true whenever the "mode_select" extra is present, whatever its value; sendMode
     * reads the boolean "mode_send" extra and stays false when it is absent.
     */
    boolean selectMode;
    boolean sendMode;

    private void onReadMoreClicked(View view) {
        collapseDescription();
    }

    private void onSelectClicked(View view) {
        returnSelectedExercise();
    }

    private void showLegalLink(String path) {
        LegalLinks.openUrl(path, activity);
    }

    /**
     * Runs posted after the text is set, because getLayout() returns null until the view has been
     * laid out; if it is still null, the button stays hidden. The button appears only when the
     * text wraps to more than 10 lines.
     */
    private void showReadMoreIfLong(String description) {
        Layout layout = binding.tvDesc.getLayout();
        if (layout != null) {
            if (layout.getLineCount() > 10) {
                if (StringUtils.isEmpty(description))
                    return;
                binding.bReadMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A fresh request id is stored before the request runs, so the check in onTaskComplete matches
     * only this request. The content is hidden and the main loader spins while the secondary
     * loader is cleared. This activity is the callback, so the reply arrives in onTaskComplete.
     */
    private void loadExercise() {
        ExerciseGetRequest req = new ExerciseGetRequest(getRequestId = ApiClient.nextRequestId());
        req.exerciseId = exerciseId;
        binding.svMain.setVisibility(View.GONE);
        binding.loader.showLoading();
        binding.loader2.showMainView();

        ApiClient apiClient = new ApiClient(this);
        apiClient.execute(req);
    }

    /**
     * Shared by both loaders, so a retry from either one repeats the whole fetch.
     */
    View.OnClickListener onTryAgain = v -> loadExercise();

    /**
     * Called with either the server model or a cached model, possibly more than once, so every
     * optional view is reset here before it is shown again.
     */
    private void bindExercise(ExerciseModel exerciseModel) {

        this.exerciseModel = exerciseModel;

        // description
        String description = exerciseModel.getDescription();
        // Hidden first so a rebind with a shorter description does not keep the button from an
        // earlier bind.
        binding.bReadMore.setVisibility(View.GONE);
        if (StringUtils.isEmpty(description)) {
            binding.tvDesc.setVisibility(View.GONE);
        } else {
            HtmlTools.setHtml(binding.tvDesc, description, this::showLegalLink);
            // Deferred with post so the line count is read after the HTML text has been measured
            // and laid out.
            binding.tvDesc.post(() -> showReadMoreIfLong(description));
        }

        binding.tvExerciseName.setText(exerciseModel.getName());

        showImages(exerciseModel);

        // button select
        binding.llCurValue.setVisibility(View.GONE);
        binding.b_send_to_verify.setVisibility(View.GONE);
        binding.bSelect.setVisibility(View.GONE);
        // The norm section appears only in send mode and only for exercises whose external id is
        // not above the rank_norms_count integer resource; otherwise select mode can still show
        // the Select button.
        if (this.exerciseModel.entity.id_external <= getResources().getInteger(R.integer.rank_norms_count) && sendMode) {
            binding.llCurValue.setVisibility(View.VISIBLE);
            binding.b_send_to_verify.setVisibility(View.VISIBLE);
            // The label appends the exercise weight as a multiplier, for example weight 3 gives
            // the translated text followed by " (+3x)".
            binding.b_send_to_verify.setText(String.format("%s (+%sx)", TranslationStore.lookup("ui_send_norm"), this.exerciseModel.entity.weight));

            binding.b_send_to_verify.setOnClickListener(sendAchievementListener);

            // Loads the user's normative row for this exercise, or creates one. Its value seeds
            // the model, and its _id is kept as candidateNormId.
            UserNormative userNormative = NormativeRepository.findOrCreateUserNormative(user._id, this.exerciseModel.entity._id);

            this.userNormModel = new UserNormModel(userNormative.value, user._id, this.exerciseModel);
            this.userNormModel.candidateNormId = userNormative._id;

            // On each value change the norm is saved and RESULT_OK with "externalId" is set, so
            // the caller sees a change even though this screen is not finished here.
            this.userNormModel.addListener(new NormItemListener() {
                @Override
                public void itemValueChanged(UserNormModel item) {
                    NormativeRepository.saveUserNorm(item);

                    Intent intent = new Intent();
                    intent.putExtra("externalId", exerciseId);
                    setResult(RESULT_OK, intent);
                }
            });

            binding.tvUnit.setText(userNormModel.norm.getUnitType().getUnitInstance().getSymbol());
            // The initial value is written before the watcher is added, so filling the field does
            // not trigger a save.
            binding.etValue.setText(Integer.toString(userNormModel.getValue()));

            binding.etValue.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field is stored as 0; any other text is parsed as an int and passed
                    // to the model, which then notifies the save listener.
                    String str = binding.etValue.getText().toString();
                    if (str.length() > 0) {
                        userNormModel.setValue(Integer.parseInt(str));
                    } else {
                        userNormModel.setValue(0);
                    }
                }
            });

        } else if (selectMode) {
            binding.bSelect.setVisibility(View.VISIBLE);
        }

        // Needs exerciseModel to be set first; if the menu does not exist yet this does nothing,
        // and onCreateOptionsMenu applies visibility later.
        updateMenuVisibility();

        // A banner ad is shown only for exercises whose idUser is 0.
        if (this.exerciseModel.entity.idUser == 0) {
            AdManager.showBannerAd(this);
        }
    }

    /**
     * Sending an achievement requires an online user; the external id is passed as an int "itemId"
     * together with the norm list scope.
     */
    private View.OnClickListener sendAchievementListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            User user = UserSession.getCurrentUser();
            if (!user.isOnline()) {
                LoginDialogs.showLoginRequired(activity);
                return;
            }

            Intent intent = new Intent(activity, ActivitySendAchivement.class);
            intent.putExtra("itemId", (int) exerciseModel.entity.id_external);
            intent.putExtra("type", ListScope.norm);
            startActivity(intent);
        }
    };

    /**
     * Rebuilds the thumbnail row on each bind. With imagesCount 0, one view shows the model's own
     * drawable, or the placeholder when it has none. With imagesCount 3, three views load server
     * images 1 to 3, with the placeholder as the error image.
     */
    private void showImages(ExerciseModel exerciseModel) {
        binding.llThumbnails.removeAllViews();

        Drawable d = null;
        int imageCount = exerciseModel.entity.imagesCount;

        if (imageCount <= 0) {
            d = (Drawable) exerciseModel.getDrawable();
            imageCount = 1;
        }

        if (d == null)
            d = (Drawable) ExerciseCache.getPlaceholderIcon();

        // A single image gets a fixed-height, centred container, and touches on the scroll view
        // are swallowed.
        if (imageCount == 1) {
            FrameLayout.LayoutParams imagesParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            imagesParams.height = (int) getResources().getDimension(R.dimen.exercise_imgcontainer_height);
            imagesParams.gravity = Gravity.CENTER_HORIZONTAL;
            binding.llThumbnails.setLayoutParams(imagesParams);
            binding.hsvThumb.setOnTouchListener(new ConsumeTouchListener());
        }

        binding.llThumbnails.setVisibility(View.VISIBLE);

        for (int i = 0; i < imageCount; i++) {
            ImageView imageView = new ImageView(activity);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.view_vertical_margin), 0);

            imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            if (imageCount == 1) {
                imageView.setAdjustViewBounds(false);
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // Width is the shorter screen side minus a margin on each side. For example, a
                // 1080 by 1920 px screen with a 16 px margin gives 1080 - 32 = 1048 px.
                int min = Math.min(metrics.widthPixels, metrics.heightPixels);
                params.width = min - (int) getResources().getDimension(R.dimen.view_vertical_margin) * 2;
            } else {
                imageView.setAdjustViewBounds(true);
            }

            // This tests the entity's own count, not the local imageCount, which was raised to 1
            // above for the drawable case.
            if (exerciseModel.entity.imagesCount == 0) {
                imageView.setImageDrawable(d);
                imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.surface));
            } else {
                // Server image indices start at 1, so the loop index is shifted by one.
                String thumbUrl = ServerUrls.exerciseLargeImageUrl(exerciseModel.entity.id_external, i + 1);
                Picasso.get()
                        .load(thumbUrl)
                        .error(d)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(Exception ex) {
                                // On a failed load the error drawable is shown on the surface
                                // colour, matching the local-drawable case.
                                imageView.setBackgroundColor(ContextCompat.getColor(activity, R.color.surface));
                            }
                        });
            }

            binding.llThumbnails.addView(imageView, params);
        }
    }

    // region api response
    @Override
    public void onTaskComplete(ApiResponse rsp) {
        // Replies are dispatched by API method, and each branch first drops replies that do not
        // carry the latest request id for that method.
        if (rsp.method == ApiMethod.apiExerciseGet) {

            if (!Objects.equals(getRequestId, rsp.entityId))
                return;
            // On success the exercise is bound, its entity is saved locally, and the model is
            // cached, so a later failed load can still show it.
            if (rsp.success) {

                ExerciseResponse eres = (ExerciseResponse) rsp;
                binding.loader.showMainView();
                bindExercise(eres.exercise);
                eres.exercise.entity.save();
                ExerciseCache.putInCache(eres.exercise);
            } else {

                // On failure a cached copy is shown if one exists. The secondary loader reports
                // the error only when the cached description is empty, so a cached exercise with a
                // description shows with no error. With nothing cached, the main loader shows the
                // error and its retry.
                if (ExerciseCache.findByExternalId(exerciseId) != null) {

                    ExerciseModel model = ExerciseCache.getModel(exerciseId);
                    bindExercise(model);
                    binding.loader.showMainView();

                    if (StringUtils.isEmpty(model.entity.description)) {
                        binding.loader2.setError(app.api.ApiClient.localizeError(rsp.statusCode, rsp.errorText));
                    }
                } else {
                    binding.loader.setError(app.api.ApiClient.localizeError(rsp.statusCode, rsp.errorText));
                }
            }
        } else if (rsp.method == ApiMethod.apiExerciseDelete) {
            if (!Objects.equals(deleteRequestId, rsp.entityId))
                return;

            if (rsp.success) {
                // After the server confirms the delete, the entity is deleted locally and the
                // cache is refreshed. The caller receives result code 2 and the screen closes.
                exerciseModel.entity.delete();
                ExerciseCache.putInCache(exerciseModel);
                setResult(2);
                finish();
            } else {
                binding.loader.setError(app.api.ApiClient.localizeError(rsp.statusCode, rsp.errorText));
            }
        }
    }
    // endregion

    //region menus

    public void collapseDescription() {
        // Removes the ellipsis and the line limit so the full description shows, then hides the
        // button that called it.
        binding.tvDesc.setEllipsize(null);
        binding.tvDesc.setMaxLines(Integer.MAX_VALUE);
        binding.bReadMore.setVisibility(View.GONE);
    }

    /**
     * Called from both bindExercise and onCreateOptionsMenu and acts only when both the menu and
     * the model exist, so whichever runs last applies the state. Statistic and history need
     * non-select mode, at least one recorded rep for this exercise and tracking enabled. Delete
     * and edit need non-select mode, a non-deleted exercise and ownership by the current user.
     * Copy link needs a non-deleted exercise with an external id above 0.
     */
    public void updateMenuVisibility() {
        if (statisticMenuItem != null && exerciseModel != null) {

            boolean visibility = !selectMode;
            boolean anyTrainings = false;
            if (visibility) {
                // Only existence matters, so the query stops at one row.
                WorkoutSessionRep rep = ActiveRecord.selectSingle(WorkoutSessionRep.class, new Query(WorkoutSessionRep.class)
                        .whereEquals("exercise_id", exerciseId)
                        .limit(1));
                anyTrainings = (rep != null);
            }

            statisticMenuItem.setVisible(visibility && anyTrainings && WorkoutSessionRepository.isTrackingEnabled());
            historyMenuItem.setVisible(visibility && anyTrainings && WorkoutSessionRepository.isTrackingEnabled());
            copyLinkMenuItem.setVisible(!exerciseModel.entity.IsDeleted && exerciseModel.entity.id_external > 0);
            deleteMenuItem.setVisible(visibility && !exerciseModel.entity.IsDeleted && exerciseModel.entity.idUser == user.ExternalId);
            editMenuItem.setVisible(visibility && !exerciseModel.entity.IsDeleted && exerciseModel.entity.idUser == user.ExternalId);
            saveSetMenuItem.setVisible(sendMode);
            watchVideoMenuItem.setVisible(!StringUtils.isEmpty(exerciseModel.entity.youtube_id));
        }
    }

    /**
     * Hands the chosen exercise id back to the caller with RESULT_OK and closes.
     */
    public void returnSelectedExercise() {
        Intent intent = new Intent();
        intent.putExtra("externalId", exerciseId);
        setResult(RESULT_OK, intent);
        finish();
    }

    // endregion

    private static final int REQUEST_CODE_WORKOUT_DONE = 1;
    /**
     * Request codes that onActivityResult uses to tell the set recorder apart from the editor.
     */
    private static final int REQUEST_CODE_EDIT_EXERCISE = 2;

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {

        if (reqCode == REQUEST_CODE_WORKOUT_DONE && resCode == RESULT_OK) {
            // workout was done, we should bind it and save
            Calendar calendar = Calendar.getInstance();
            // Builds the whole of today, from start of day to end of day, in the device calendar.
            DateUtils2.startOfDay(calendar);
            Date startDate = calendar.getTime();
            calendar = Calendar.getInstance();
            DateUtils2.endOfDay(calendar);
            Date endDate = calendar.getTime();
            final int userId = (int) Settings.getLoggedUserId();

            // Looks for today's workout-type schedule entry of the logged user with workout number
            // 0 and a linked session external id above 0.
            Query query = new Query(Schedule.class)
                    .whereCompare("date_schedule", startDate, ComparisonOperator.IsGreaterThanOrEqualTo)
                    .whereCompare("date_schedule", endDate, ComparisonOperator.IsLessThanOrEqualTo)
                    .where("type", EntryType.workout.getIndex())
                    .where("id_user_schedule", userId)
                    .where("workout_number_schedule", 0)
                    .whereCompare("workout_session_external_id", 0, ComparisonOperator.IsGreaterThan)
                    .limit(1);

            List<WorkoutSessionRep> reps = new ArrayList<>();
            Schedule scheduleEntry = ActiveRecord.selectSingle(Schedule.class, query);
            // The entry's idTarget selects the session; with no entry or no session, a new session
            // for the user starts with no earlier reps.
            WorkoutSession session = scheduleEntry == null ? null : ActiveRecord.selectById(WorkoutSession.class, scheduleEntry.idTarget);

            if (session == null) {
                session = new WorkoutSession();
                session.id_user = userId;
            } else {
                // Existing reps are ordered by number, so the new rep is appended last.
                reps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                        new Query(WorkoutSessionRep.class)
                                .whereEquals("session_id", session._id)
                                .orderBy("number"));
            }

            // The rep comes back from the recorder in the "entity" extra and is tied to this
            // exercise before saving.
            WorkoutSessionRep rep = (WorkoutSessionRep) data.getSerializableExtra("entity");
            rep.ExerciseId = exerciseId;
            reps.add(rep);

            WorkoutSessionRepository repo = new WorkoutSessionRepository();
            // Session and reps are saved with the current time; the session screen is then opened
            // by the session's _id.
            repo.saveSessionWithReps(session, reps, new Date());

            Intent intent = new Intent(activity, ActivitySession.class);
            intent.putExtra("id", session._id);
            activity.startActivity(intent);


        } else if (reqCode == REQUEST_CODE_EDIT_EXERCISE && resCode == RESULT_OK) {

            // After a successful edit, a sync runs with true as its flag.
            new AuthUtils().sync(activity, true);
        }

        // The super call runs for every result, whichever branch was taken.
        super.onActivityResult(reqCode, resCode, data);
    }

    // region create activity

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        activity = this;

        binding = ExerciseActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setTitle(TranslationStore.lookup("st_exercise"));

        setSupportActionBar(binding.toolbar);
        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);

        binding.bSelect.setVisibility(View.GONE);
        binding.bReadMore.setOnClickListener(this::onReadMoreClicked);
        binding.bSelect.setOnClickListener(this::onSelectClicked);

        binding.bReadMore.setText(TranslationStore.lookup("st_read_more"));
        binding.bSelect.setText(TranslationStore.lookup("st_select"));
        binding.tvName.setText(TranslationStore.lookup("norm_cur_value"));

        // security
        this.user = UserSession.getCurrentUser();
        // Without a current user the screen closes and a login is requested before any extras are
        // read or a load starts.
        if (user == null) {
            finish();
            AuthUtils.requireLogin(activity);
            return;
        }
        this.online = user.isOnline();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectMode = extras.containsKey("mode_select");
            sendMode = extras.getBoolean("mode_send");
        }

        // Check for deep link
        if (extras != null && extras.containsKey("externalId")) {
            exerciseId = extras.getLong("externalId");
        } else {

            // For a deep link, the id is the text after the last '-' in the last path segment. For
            // example, ".../pull-ups-42" gives 42. With no '-', the whole segment is parsed. A link
            // without a valid id closes the screen.
            Uri data = getIntent().getData();
            String path = data == null ? null : data.getLastPathSegment();
            if (path == null) {
                finish();
                return;
            }
            int index = path.lastIndexOf('-');
            long id;
            try {
                id = Long.parseLong(path.substring(index + 1));
            } catch (NumberFormatException e) {
                finish();
                return;
            }
            exerciseId = id;
        }

        // The main loader toggles svMain; both loaders retry through the same full reload.
        binding.loader.setMainView(binding.svMain);
        binding.loader.setOnTryAgainListener(onTryAgain);
        binding.loader2.setOnTryAgainListener(onTryAgain);
        loadExercise();
        // Ad views are hidden at start; bindExercise may later show a banner for exercises with
        // idUser 0.
        AdManager.hideAdViews(this, null);
    }
    // endregion

    // exercise menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Titles come from TranslationStore. Once all items are assigned, visibility is applied,
        // because the exercise may already have loaded.
        activity.getMenuInflater().inflate(R.menu.exercise, menu);

        statisticMenuItem = menu.findItem(R.id.action_statistic);
        statisticMenuItem.setTitle(TranslationStore.lookup("st_action_statistic"));
        historyMenuItem = menu.findItem(R.id.action_history);
        historyMenuItem.setTitle(TranslationStore.lookup("st_action_history"));

        copyLinkMenuItem = menu.findItem(R.id.action_copy_link);
        copyLinkMenuItem.setTitle(TranslationStore.lookup("menu_copy_link"));

        deleteMenuItem = menu.findItem(R.id.action_delete);
        // Users without Pro see " (Pro)" after the delete title; choosing it opens the
        // Pro-required dialog instead of deleting.
        deleteMenuItem.setTitle(TranslationStore.lookup("menu_delete") + (PurchaseCache.isCurrentUserPro() ? "" : " (Pro)"));

        editMenuItem = menu.findItem(R.id.action_edit);
        editMenuItem.setTitle(TranslationStore.lookup("menu_edit_account"));
        watchVideoMenuItem = menu.findItem(R.id.action_watch_youtube);
        watchVideoMenuItem.setTitle(TranslationStore.lookup("watch_video"));
        saveSetMenuItem = menu.findItem(R.id.action_save_set);
        saveSetMenuItem.setTitle(TranslationStore.lookup("ws_save_set"));
        MenuUtils.styleMenu(menu);
        updateMenuVisibility();

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Copy link and watch video work without an online user; every other action below first
        // requires one.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_copy_link:
                ClipboardUtil.copyToClipboard(activity, ServerUrls.exerciseUrl(exerciseId));
                Toast.makeText(this, TranslationStore.lookup("menu_copy_link_succesfull"), Toast.LENGTH_SHORT).show();
                return true;
            case R.id.action_delete:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }
                if (PurchaseCache.isCurrentUserPro()) {
                    new AlertDialog.Builder(activity).setTitle(TranslationStore.lookup("wt_are_you_sure")).setNegativeButton(TranslationStore.lookup("sg_cancel"), null).setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The delete id is stored before the request runs so onTaskComplete
                            // accepts only this reply; the loaders switch to loading as in
                            // loadExercise.
                            ExerciseDeleteRequest req = new ExerciseDeleteRequest(deleteRequestId = ApiClient.nextRequestId());
                            req.exerciseId = exerciseId;
                            binding.svMain.setVisibility(View.GONE);
                            binding.loader.showLoading();
                            binding.loader2.showMainView();

                            ApiClient apiClient = new ApiClient(activity);
                            apiClient.execute(req);
                        }
                    }).create().show();
                } else
                    BillingProvider.showProRequiredDialog(activity, false);
                return true;
            case R.id.action_edit:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }
                Intent intent = new Intent(activity, ActivityExerciseEditor.class);
                intent.putExtra("id", exerciseId);
                // Started for a result so that a successful edit triggers a sync in
                // onActivityResult.
                activity.startActivityForResult(intent, REQUEST_CODE_EDIT_EXERCISE);
                return true;
            case R.id.action_history:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }
                Intent intent2 = new Intent(activity, ActivityExerciseHistory.class);
                intent2.putExtra("id_external", exerciseId);
                activity.startActivity(intent2);
                return true;
            case R.id.action_save_set:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }

                Intent workoutRepEditor = new Intent(activity, ActivitySessionRep.class);
                workoutRepEditor.putExtra("exercise_id", exerciseId);
                workoutRepEditor.putExtra("is_new", true);
                // Opens the rep editor for a new set; its RESULT_OK reply is added to today's
                // session in onActivityResult.
                activity.startActivityForResult(workoutRepEditor, REQUEST_CODE_WORKOUT_DONE);
                return true;
            case R.id.action_statistic:
                if (!UserSession.getCurrentUser().isOnline()) {
                    LoginDialogs.showLoginRequired(activity);
                    return true;
                }

                Intent intent1 = new Intent(activity, ActivityExerciseStatistic.class);
                intent1.putExtra("id_external", exerciseId);
                activity.startActivity(intent1);
                return true;

            case R.id.action_watch_youtube:
                // The menu item is visible only when youtube_id is non-empty, so a watch URL is
                // always built from a real id.
                String youTubeId = exerciseModel.entity.youtube_id;
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(YoutubeUrls.getWatchUrl(youTubeId)));
                startActivity(intent3);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // swallows touches so a single image cannot be scrolled
    private class ConsumeTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true marks each event as handled, so the view's own touch handling never
            // receives it.
            return true;
        }
    }
}
