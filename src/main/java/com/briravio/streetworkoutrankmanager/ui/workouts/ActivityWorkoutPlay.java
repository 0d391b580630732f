/*
 * Runs the on-screen side of a workout whose timing and progress are owned by the bound
 * ServiceWorkout, talking to it only through Messenger messages with numeric codes. onCreate loads
 * the workout, builds the views, wheels and a local WorkoutPlayer, and hides the main layout
 * behind a loader; in landscape it then walks a prompt chain (tracking, smart reps, notification
 * permission) that ends by starting and binding the service. Once connected, the activity
 * registers its reply messenger and asks the service to start or resume. State updates come back
 * to WorkoutMessageHandler, which updateNorm turns into views, and user actions go out as step,
 * pause, more-time and value-change commands. Completion runs through a summary dialog and an
 * optional save prompt, then an interstitial or finishWorkout.
 */
package com.briravio.streetworkoutrankmanager.ui.workouts;

import app.adapter.ItemListAdapter;
import app.model.MeasurementModel;
import android.animation.ObjectAnimator;
import app.billing.AbTestAnalytics;
import app.billing.AbTestRegistry;
import app.billing.ExerciseCache;
import app.billing.TargetAdjuster;
import app.billing.UserSession;
import app.billing.WorkoutRepository;
import app.billing.WorkoutSessionRepository;
import app.config.Settings;
import app.constants.ResourceType;
import app.enums.FeatureFlag;
import app.enums.SetType;
import app.enums.SoundMode;
import androidx.core.util.Pair;
import app.i18n.TranslationStore;
import com.squareup.picasso.Callback;
import app.media.AdManager;
import app.model2.LoadType;
import app.model2.LoadUnit;
import app.model2.MeasureUnit;
import app.model2.UnitType;
import app.model2.WeightUnit;
import app.net.url.ServerUrls;
import app.platform.ResourceHelper;
import settings.AppSettings;
import app.ui.binding.WorkoutPlayBinding;
import dates.DateUtils2;
import wheel.ValueWheelAdapter;
import app.workout.WorkoutPlayer;
import app.workout.WorkoutSessionController;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.briravio.streetworkoutrankmanager.tools.Str.HtmlTools;
import com.briravio.streetworkoutrankmanager.ui.ActivityInterstitial;
import com.briravio.streetworkoutrankmanager.ui.controlls.UcLoader;
import com.briravio.streetworkoutrankmanager.ui.exercise.ActivityExercise;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ActivitySession;
import com.briravio.streetworkoutrankmanager.ui.workout_session.ListItemExerciseSummary;
import com.nau.streetworkoutrankmanager.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.models.SessionRepModel;
import com.lanlator.common.models.WorkoutModel;
import com.lanlator.common.models.WorkoutNormModel;
import com.lanlator.queryorm.lib.ActiveRecord;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityWorkoutPlay extends AppCompatActivity {
	private TextView normNameText, quantityText,waitText, nextText, tapFinishText, secCounterText, currentIndexText ;
	private ImageView prevImage , normImage, soundImage;
	private ProgressBar normProgress;
	/**
	 * Local mirror of the workout's norm list; updateNorm moves its current index to whatever norm
	 * the service reports, and the click handlers read it to work out which index to send next.
	 */
	private WorkoutPlayer session;
	private LinearLayout mainLayout, normMainLayout, bottomButtonsLayout;
	private RelativeLayout overlayLayout;
	private Button moreTimeButton;
	private InterstitialAd interstitialAd;

	private UcLoader loader;
	AppCompatActivity activity;
	Handler handler;
	/**
	 * One-based number of the server image now shown for the current norm; loadNormImage cycles
	 * it.
	 */
	int imageIndex;
	Drawable fallbackDrawable;
	ValueWheelAdapter repsAdapter;
	/**
	 * Read from the intent extras or saved state and sent to the service as arg2 of the start and
	 * resume commands.
	 */
	long scheduleId;
	WorkoutModel workout;
	/**
	 * Set as soon as bindService is called, before the connection exists, so every sender also
	 * checks that service is non-null.
	 */
	boolean isBound;
	Messenger service;
	/**
	 * When true, onServiceConnected sends the resume command 8 instead of the start command 3.
	 */
	private boolean waitOverlayPending; // set in onCreate when a norm index was already restored

	/**
	 * Attached as replyTo on every outgoing message so the service can answer; its handler is
	 * created with the activity, so replies are handled on the main thread.
	 */
	final Messenger replyMessenger = new Messenger(new WorkoutMessageHandler());

	class WorkoutMessageHandler extends Handler {
		@Override
		public void handleMessage(Message message) {
			// The first message of any kind reveals the layouts that onCreate hid and swaps the
			// loader for the main view, so the screen stays in its loading state until the service
			// answers.
			if(mainLayout.getVisibility() == View.GONE) {
				mainLayout.setVisibility(View.VISIBLE);
				bottomButtonsLayout.setVisibility(View.VISIBLE);
				soundImage.setVisibility(View.VISIBLE);
				loader.showMainView();
			}

			switch (message.what){
				case 6: { // norm state update
					// Keys missing from the bundle read as 0 or false, so a partial update still
					// reaches updateNorm.
					Bundle bundle = message.getData();

					int currentNorm = bundle.getInt("currentNorm");
					int secondsRemaining = bundle.getInt("secondsRemaining");
					int maxSeconds = bundle.getInt("maxSeconds");
					boolean showWaitOverlay = bundle.getBoolean("showWaitOverlay");
					int waitOverlayCount = bundle.getInt("waitOverlayCounter");
					boolean isPaused = bundle.getBoolean("is_paused");
					int timerdLength = bundle.getInt("timer");
					long sessionId = bundle.getLong("session_id");

					updateNorm(currentNorm, secondsRemaining, maxSeconds, showWaitOverlay, waitOverlayCount, isPaused, timerdLength, sessionId);
					break;
				}
				case 7: { // workout completed
					// arg1 carries the total workout time in seconds; the isFinishing check avoids
					// opening a dialog on an activity that is going away.
					if(!activity.isFinishing())
						showCompletedDialog(message.arg1);
					break;
				}
				case 13: { // suggest saving the changes
					Bundle bundle = message.getData();
					// Without a changes summary there is nothing to ask about, so the else branch
					// goes straight to finishing.
					boolean hasData = bundle != null && bundle.containsKey("changes_summary");
					if(hasData){
						ArrayList<MeasurementModel> changesSummary = (ArrayList<MeasurementModel>) bundle.getSerializable("changes_summary");

						// Each MeasurementModel in the serialized summary becomes one row drawn by
						// ListItemExerciseSummary.
						ItemListAdapter<MeasurementModel, ListItemExerciseSummary> summaryAdapter = new ItemListAdapter<>(activity, changesSummary, ListItemExerciseSummary.class);
						new AlertDialog.Builder(activity).setCancelable(false)
								.setTitle(TranslationStore.lookup("st_ask_to_save_changes"))
								.setSingleChoiceItems(summaryAdapter, session.getCurrentNormIndex(), null)
								.setNegativeButton(android.R.string.no, (dialog, which) -> onSaveChangesNo(dialog, which))
								.setNeutralButton(TranslationStore.lookup("st_do_not_ask"), (dialog, which) -> onSaveChangesDontAsk(dialog, which))
								.setPositiveButton(android.R.string.yes, (dialog, which) -> onSaveChangesYes(dialog, which))
								.show();
					}
					else {
						showInterstitialThenFinish();
					}
					break;
				} case 15:{ // show interstitial, then finish
					showInterstitialThenFinish();
					break;
				}
				default:
					super.handleMessage(message);
			}
		}

		/**
		 * Declining does not change the setting, so the same question can appear after the next
		 * workout.
		 */
		private void onSaveChangesNo(DialogInterface dialog, int which) {
			dialog.dismiss();
			showInterstitialThenFinish();
			AppSettings.analytics.logEvent("SaveChangesSuggestion", "Name", "No");
		}

		/**
		 * Stores false under "suggest_save_workout_changes" so later workouts skip the question,
		 * then finishes like the No answer.
		 */
		private void onSaveChangesDontAsk(DialogInterface dialog, int which) {
			dialog.dismiss();
			Settings.putBoolean2("suggest_save_workout_changes", false);
			showInterstitialThenFinish();
			AppSettings.analytics.logEvent("SaveChangesSuggestion", "Name", "DontAsk");
		}

		/**
		 * Unlike the other two answers this one does not finish the activity itself; it sends
		 * command 14 and leaves the next step to the service's reply.
		 */
		private void onSaveChangesYes(DialogInterface dialog, int which) {
			dialog.dismiss();
			sendSimpleCommand(14); // save changes and finish
			AppSettings.analytics.logEvent("SaveChangesSuggestion", "Name", "Yes");
		}
	}

	private void onBackButtonClick(View v) {
		onBackPressed();
	}

	private void onAddLoadButtonClick(View v) {
		onAddLoadClick(v);
	}

	/**
	 * Bound to the set-done button, so it skips the rest of the current set through
	 * onNextNormClick rather than completing a single norm.
	 */
	private void onFinishButtonClick(View v) {
		onNextNormClick();
	}

	private void onMoreTimeButtonClick(View v) {
		moreTimeClick(v);
	}

	private void onListButtonClick(View v) {
		ivListClick(v);
	}

	private void onOverlayButtonClick(View v) {
		rlOverlayClick(v);
	}

	private void onExerciseButtonClick(View v) {
		openExerciseDetails();
	}

	/**
	 * Bound to the finish icon, which asks for confirmation before completing the whole workout.
	 */
	private void onTimerButtonClick(View v) {
		confirmFinish();
	}

	private void onPreviousButtonClick(View v) {
		onClick(v);
	}

	private void onSoundButtonClick(View v) {
		ivSoundClick(v);
	}

	private void onPlayPauseButtonClick(View v) {
		ivPlayPauseClick(v);
	}

	private void onProgressButtonClick(View v) {
		progressClick(v);
	}

	/**
	 * Both the next arrow and the done button end up in next(), which uses the view id to decide
	 * whether the norm counts as performed.
	 */
	private void onNextButtonClick(View v) {
		next(v);
	}

	private void onDoneButtonClick(View v) {
		next(v);
	}

	private void onFinishConfirmed(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
		sendSimpleCommand(7); // complete workout
	}

	/**
	 * Every change on any of the three tracking wheels ends here; sendWeightChange ignores it
	 * while updateNorm is setting the wheels itself.
	 */
	private void onWheelChanged(AbstractWheel wheel, int oldValue, int newValue) {
		sendWeightChange();
	}

	/**
	 * Persists the answer and continues the prompt chain; both tracking answers lead to
	 * checkSmartRepsSetting, which skips its own question when tracking was refused.
	 */
	private void onTrackingEnabled(DialogInterface dialog, int whichButton) {
		Settings.putBoolean2("workout_enable_tracking", true);
		checkSmartRepsSetting(true);
	}

	private void onTrackingDisabled(DialogInterface dialog, int whichButton) {
		Settings.putBoolean2("workout_enable_tracking", false);
		checkSmartRepsSetting(false);
	}

	/**
	 * Both smart-reps answers move on to the notification step, so the service is started
	 * whichever way the user answers.
	 */
	private void onSmartRepsEnabled(DialogInterface dialog, int whichButton) {
		Settings.putBoolean2("workout_use_smart_reps", true);
		checkNotificationPermission();
	}

	private void onSmartRepsDisabled(DialogInterface dialog, int whichButton) {
		Settings.putBoolean2("workout_use_smart_reps", false);
		checkNotificationPermission();
	}

    /**
     * With 500 steps per second the bar moves smoothly; for example a 60 second norm gets a
     * maximum of 30000.
     */
    private final int progressScale = 500; //to fine tune the Progress bar animation
	/**
	 * id_norm of the exercise whose images are being cycled; the delayed runnable in loadNormImage
	 * compares it with the current norm and stops cycling once they differ.
	 */
	long lastNormId = -1;
	/**
	 * Last paused flag received from the service; updateNorm compares the incoming flag with it to
	 * detect a change and only then swaps the icon and redraws the bar.
	 */
	boolean paused = false;
	long sessionId = 0;
	/**
	 * Registered as a field so it exists before the activity starts, as the Activity Result API
	 * requires; the grant result is ignored and the service is started either way.
	 */
	private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			new ActivityResultCallback<Boolean>() {
				@Override
				public void onActivityResult(Boolean isGranted) {
					startWorkoutService();
				}
			});

	/**
	 * Sets up the bar in one of three ways: full and static for norms without a time counter,
	 * static at the remaining seconds when paused, or scaled by progressScale with an animator
	 * counting down to zero. For example 20 of 60 seconds left gives a maximum of 30000 and an
	 * animator from 10000 to 0 over 20000 ms. The animator is only built here; updateNorm starts
	 * it, and any earlier one is cancelled first so two never fight over the bar.
	 */
	private void updateProgress(int secondsRemaining, int maxSeconds, WorkoutNormModel normModel, boolean paused) {
		if(progressAnimator != null) progressAnimator.cancel();

		if(!normModel.isTimeCounterBased()) {
			normProgress.setMax(1);
			normProgress.setProgress(1);
			progressAnimator = null;
		} else if(paused) {
			normProgress.setMax(maxSeconds);
			normProgress.setProgress(secondsRemaining);
			progressAnimator = null;
		} else {
			normProgress.setMax(maxSeconds * progressScale);
			normProgress.setProgress(maxSeconds * progressScale);

			progressAnimator = ObjectAnimator.ofInt(normProgress, "progress", secondsRemaining * progressScale, 0);
			progressAnimator.setDuration(secondsRemaining * 1000);
			// A null interpolator makes the animator linear, so the bar drains at a constant rate
			// that matches the seconds counter.
			progressAnimator.setInterpolator(null);
		}
	}

	WorkoutPlayBinding binding;

	/**
	 * Configures the load wheels (0 to 500 whole units, cyclic, plus a ".0"/".5" fraction wheel),
	 * attaches one change listener to all three tracking wheels, sets the fixed texts, and creates
	 * the WorkoutPlayer. The reps wheel gets no adapter here; setupRepsWheel gives it one per
	 * norm.
	 */
	private void setupWheels(){
		AbstractWheelTextAdapter wa = new NumericWheelAdapter(this, 0, 500, "%02d");
		wa.setItemResource(R.layout.wheel_text_centered);
		wa.setItemTextResource(R.id.text);
		binding.tracking.wheelLoad.setViewAdapter(wa);
		binding.tracking.wheelLoad.setCyclic(true);
		binding.tracking.wheelLoad.setInterpolator(new AnticipateOvershootInterpolator());

		ArrayWheelAdapter<String> decimals = new ArrayWheelAdapter<String>(this, new String[]{".0", ".5"});
		decimals.setItemResource(R.layout.wheel_text_centered);
		decimals.setItemTextResource(R.id.text);

		binding.tracking.wheelLoadFraction.setViewAdapter(decimals);
		binding.tracking.wheelLoadFraction.setInterpolator(new AnticipateOvershootInterpolator());

		OnWheelChangedListener wheelListener = (wheel, oldValue, newValue) -> onWheelChanged(wheel, oldValue, newValue);
		binding.tracking.wheelReps.addChangingListener(wheelListener);
		binding.tracking.wheelLoad.addChangingListener(wheelListener);
		binding.tracking.wheelLoadFraction.addChangingListener(wheelListener);

		normImage.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		updateSoundIcon();

		moreTimeButton.setText(TranslationStore.lookup("wtp_plus30Sec"));
		tapFinishText.setText(TranslationStore.lookup("wtp_tap_on_finish"));
		binding.bDone.setText(TranslationStore.lookup("st_done"));
		binding.bSetDone.setText(TranslationStore.lookup("wtp_set_is_done"));

		binding.tracking.tvRepsUnit.setText(TranslationStore.lookup("st_unit_reps"));
		binding.tracking.tvResult.setText(TranslationStore.lookup("st_result") + ":");

		// onCreate calls session.moveToNorm right after this method, so the player has to be
		// created here first.
		session = new WorkoutPlayer(workout.entity._id, null, false);
	}

	/**
	 * Asks only while no answer has been stored under "workout_enable_tracking"; once one is
	 * stored, the chain goes straight to the notification check.
	 */
	private void checkTrackingSetting(){
		if(!Settings.hasKey("workout_enable_tracking")) {
			String title = TranslationStore.lookup("sett_workout_enable_tracking") + "?";
			String message  = TranslationStore.lookup("sett_workout_enable_tracking_details") + "\n\n" +
					TranslationStore.lookup("sett_can_change_via_settins");
			new androidx.appcompat.app.AlertDialog.Builder(activity).setCancelable(false)
					.setTitle(title)
					.setMessage(message)
					.setPositiveButton(TranslationStore.lookup("dg_yes"), (dialog, which) -> onTrackingEnabled(dialog, which))
					.setNegativeButton(TranslationStore.lookup("dg_no"), (dialog, which) -> onTrackingDisabled(dialog, which))
					.create()
					.show();
		}
		else
			checkNotificationPermission();
	}

	/**
	 * The smart-reps question is asked only when tracking is on and no answer is stored; otherwise
	 * the chain moves on.
	 */
	private void checkSmartRepsSetting(boolean trackingEnabled){
		if(trackingEnabled) {
			if(!Settings.hasKey("workout_use_smart_reps")) {
				String title = TranslationStore.lookup("sett_workout_smart_reps");
				String message = TranslationStore.lookup("sett_workout_smart_reps_desc");

				if(message.endsWith("."))
					message = message.substring(0, message.lastIndexOf(".")) + "?";

				message += "\n\n" + TranslationStore.lookup("sett_can_change_via_settins");

				new androidx.appcompat.app.AlertDialog.Builder(activity).setCancelable(false)
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton(TranslationStore.lookup("dg_yes"), (dialog, which) -> onSmartRepsEnabled(dialog, which))
						.setNegativeButton(TranslationStore.lookup("dg_no"), (dialog, which) -> onSmartRepsDisabled(dialog, which))
						.create()
						.show();
			} else {
				checkNotificationPermission();
			}
		}
		else {
			checkNotificationPermission();
		}
	}

	/**
	 * Every path through the prompt chain ends here, and both branches lead to
	 * startWorkoutService, directly or through the permission callback.
	 */
	private void checkNotificationPermission(){
		if (!AppSettings.notifications.isEnabled()) {
            // Directly ask for the permission
            permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
		}
		else{
			startWorkoutService();
		}
	}

	/**
	 * The foreground service is started only when the controller reports it is not running, but
	 * binding happens every time so a restored activity reattaches to a running workout.
	 */
	private void startWorkoutService(){
		if (!WorkoutSessionController.isStarted()) {
			ContextCompat.startForegroundService(activity, new Intent(this, ServiceWorkout.class));
		}
		bindWorkoutService();
	}


	/**
	 * Replaces the reps adapter only when TargetAdjuster says the current range cannot show the
	 * new count; otherwise the existing repsAdapter and its range are kept. With no adapter yet
	 * the range passed in is -1 to 1. The returned pair gives the new maximum first and the start
	 * value second, and the start value also serves as the new minimum.
	 */
	private void setupRepsWheel(int repsCount, WorkoutNormModel normModel) {
		int lastMinValue = -1;
		int lastMaxValue = 1;
		if(binding.tracking.wheelReps.getViewAdapter() != null) {
			lastMinValue = ((ValueWheelAdapter) binding.tracking.wheelReps.getViewAdapter()).getMinValue();
			lastMaxValue = ((ValueWheelAdapter) binding.tracking.wheelReps.getViewAdapter()).getMaxValue();
		}

		TargetAdjuster adjuster = new TargetAdjuster();
		if(adjuster.needsAdjustment(lastMinValue, lastMaxValue, repsCount)) {
			Pair details = adjuster.adjustTarget(normModel.unitType, lastMinValue, lastMaxValue, repsCount);

			int newMax = (Integer) details.first;
			int newValue = (Integer) details.second;
			int newMin = (Integer) details.second;

			repsAdapter = new ValueWheelAdapter(this, newMin, newMax, newValue, "%02d");
			repsAdapter.setItemResource(R.layout.wheel_text_centered);
			repsAdapter.setItemTextResource(R.id.text);

			binding.tracking.wheelReps.setViewAdapter(repsAdapter);
		}
	}

	/**
	 * updatingNorm starts true so wheel events fired while the activity is being set up are not
	 * sent. smartReps is read once when the activity is constructed, with true as the default.
	 */
	boolean updatingNorm = true, smartReps = Settings.getBoolean2("workout_use_smart_reps", true);
	/**
	 * Set when the user adds a load or smart reps takes one from a previous rep; sendWeightChange
	 * prefers these over the norm's own load settings.
	 */
	LoadType loadTypeOverride = null;
	LoadUnit loadUnitOverride = null;

	/**
	 * Renders one state update. The full rebuild (name, image, tracking widgets, default values,
	 * buttons, progress) runs only when the reported norm differs from the session's index; every
	 * update refreshes the play icon, progress, seconds counter, wait overlay, next-norm text and
	 * total timer.
	 */
	private void updateNorm(final int currentNorm,final int secondsRemaining,final int maxSeconds,final boolean showWaitOverlay,int waitOverlayCount,boolean paused,int timer, long sessionId) {
	    this.sessionId = sessionId;
		WorkoutNormModel normModel = session.getNormModel(currentNorm);
		// While set, the wheel changes made below reach onWheelChanged but sendWeightChange drops
		// them, so prefilling the wheels sends nothing to the service.
		updatingNorm = true;

		boolean valueChanged = false;
		if(session.getCurrentNormIndex() != currentNorm) {
			session.moveToNorm(currentNorm, false);

			normNameText.setText(normModel.name);

			Drawable exerciseImage = (Drawable) normModel.getDrawable();

			if (exerciseImage == null) {
				exerciseImage = (Drawable) ExerciseCache.getPlaceholderIcon();
			}

			// When the server has images for this exercise, rotation starts at image 1 with the
			// cached drawable as fallback; otherwise the cached or placeholder drawable is shown
			// as is.
			int imagesCount = ExerciseCache.getModel(normModel.entity.id_norm).entity.imagesCount;
			if(imagesCount > 0){
				imageIndex = 1;
				lastNormId = normModel.entity.id_norm;
				fallbackDrawable = exerciseImage;
				loadNormImage();
			} else {
				normImage.setImageDrawable(exerciseImage);
			}

			// Result tracking applies only to counted norms, not timed ones, and only when
			// tracking is switched on.
			boolean enableTracking = normModel.unitType != UnitType.second && WorkoutSessionRepository.isTrackingEnabled();
			binding.tracking.llResult.setVisibility(enableTracking ? View.VISIBLE : View.GONE);
			binding.bDone.setVisibility(enableTracking ? View.VISIBLE : View.GONE);
			binding.llNoTracking.setVisibility(enableTracking ? View.GONE : View.VISIBLE);
			binding.bSetDone.setVisibility(session.getCurrentSetModel().setType == SetType.drop ? View.VISIBLE : View.GONE);

			binding.tracking.tvResult.setVisibility(session.getCurrentSetModel().setType != SetType.drop ? View.VISIBLE : View.GONE);

			if(enableTracking) binding.tracking.tvRepsUnit.setText(normModel.unitType.getShortLabel());

			binding.tracking.llLoad.setVisibility(View.GONE);
			binding.tracking.bAddLoad.setVisibility(View.GONE);

			loadTypeOverride = null;
			loadUnitOverride = null;

			WorkoutSessionRep lastRep = null;

			if(normModel.unitType != UnitType.second){
				// With smart reps on, a norm without a target takes the value from the earlier rep
				// this call finds, and a norm with a target switches to the rep found by the
				// second call, made with true; a switch marks valueChanged so the value is pushed
				// to the service at the end.
				lastRep = new WorkoutSessionRepository().findPreviousRep(sessionId, normModel, currentNorm, false); //if at least one SessionRep exists - we will use this values as default

				// A negative stored target is clamped to 0, which the branch below treats as no
				// target.
				int repValue = Math.max(normModel.entity.norm_value, 0);

				if(smartReps){
					if(repValue == 0){
						if(lastRep != null) {
							valueChanged = true;
							repValue = lastRep.Value;
						} // we don't have Normal target value and doesn't have the first one - so user never done this exercise before. Must show default value again
					}else {
						WorkoutSessionRep prevRep = new WorkoutSessionRepository().findPreviousRep(sessionId, normModel, currentNorm, true);
						if(prevRep != null) {
							valueChanged = true;
							lastRep = prevRep;
							repValue = lastRep.Value;
						}
					}
				}

				setupRepsWheel(repValue, normModel);

				int valueIndex = repsAdapter.indexOf(repValue);
				// A value the adapter cannot place falls back to the first wheel item.
				if(valueIndex < 0) valueIndex = 0;

				binding.tracking.wheelReps.setCurrentItem(valueIndex);

				LoadType loadType = normModel.loadType;
				LoadUnit loadUnit = normModel.loadUnit;

				// Same rule as for reps: a missing load asks the repository with false, an
				// existing one with true, and only a positive result is treated as a change.
				double loadValue = Math.max(normModel.entity.loadValue, 0); //use >=0 with center-aligned wheel
				if(smartReps && loadType != LoadType.none) {
					if(loadValue <= 0.0){
						double newLoadValue =  new WorkoutSessionRepository().findLoadValue(sessionId, normModel.entity.id_norm, normModel.loadType, currentNorm, false, lastRep);

						if(newLoadValue > 0.0){
							valueChanged = true;
						}
						loadValue = newLoadValue;
					}
					else {
						double newLoadValue = new WorkoutSessionRepository().findLoadValue(sessionId, normModel.entity.id_norm, normModel.loadType, currentNorm, true, lastRep);

						if (newLoadValue > 0.0) {
							valueChanged = true;
							loadValue = newLoadValue;
						}
					}
				}
				else if(smartReps && loadType == LoadType.none && lastRep != null && lastRep.LoadType != LoadType.none.getIndex()){
					SessionRepModel lastRepModel = new SessionRepModel(lastRep);
					loadType = lastRepModel.loadType;
					loadTypeOverride = lastRepModel.loadType;
					loadUnit = loadType.equals(LoadType.weight) ? WeightUnit.defaultUnit() : LoadType.unitFor(loadType, Math.max(lastRepModel.entity.LoadValue, 0));
					loadUnitOverride = loadUnit;
					loadValue = lastRepModel.entity.LoadValue;
					valueChanged = true;
				}

				if(loadType == LoadType.weight && loadUnit != null) {
					binding.tracking.llLoad.setVisibility(View.VISIBLE);
					binding.tracking.tvLoadUnit.setText(loadUnit.getSymbol());
					// For example a converted 42.7 sets the wheels to 42 and ".5", and 42.3 to 42
					// and ".0", so the shown load is rounded down to the nearest half.
					double visualLoadValue = loadUnit.convertFromBase(loadValue);
					// The whole part of the converted value goes to the load wheel, and a half or
					// more sets the fraction wheel to ".5".
					binding.tracking.wheelLoad.setCurrentItem((int) visualLoadValue);
					binding.tracking.wheelLoadFraction.setCurrentItem(visualLoadValue - (int) visualLoadValue >= 0.5 ? 1 : 0);
				}
				else {
					binding.tracking.bAddLoad.setVisibility(View.VISIBLE);
				}
			}

			// The "Target:" prefix appears only when tracking is on, to set the target apart from
			// the result wheels below it.
			String quantityPrefix = enableTracking ? TranslationStore.lookup("st_target") + ": " : "";
			quantityText.setText(quantityPrefix + HtmlTools.fromHtml(normModel.getFullLongValueHtmlString()));
			moreTimeButton.setVisibility(normModel.isTimeCounterBased() ? View.VISIBLE : View.GONE);
			secCounterText.setVisibility(normModel.isTimeCounterBased() ? View.VISIBLE : View.GONE);
			tapFinishText.setVisibility(normModel.isTimeCounterBased() ? View.GONE : View.VISIBLE);
			// Shown one-based, so index 2 of 8 norms reads "3/8"; the previous arrow is hidden on
			// the first norm.
			currentIndexText.setText(session.getCurrentNormIndex() + 1 + "/" + session.getNormCount());
			prevImage.setVisibility(session.getCurrentNormIndex() > 0 ? View.VISIBLE : View.GONE);
			binding.ivPlayPause.setVisibility(normModel.isTimeCounterBased() ? View.VISIBLE:View.GONE);

			updateProgress(secondsRemaining, maxSeconds, normModel, paused);
		}

		int pauseImage = paused ? R.drawable.ic_play_arrow_black_48dp : R.drawable.ic_pause_black_48dp;
		if(this.paused !=  paused) binding.ivPlayPause.setImageResource(pauseImage);

		// Paused and untimed bars keep an unscaled maximum, so this comparison holds on every
		// update in those modes and the bar is redrawn each time.
		if(maxSeconds * progressScale!= normProgress.getMax() || this.paused !=  paused) updateProgress(secondsRemaining, maxSeconds, normModel, paused); //paused state changed -- need to update

		// The countdown animation starts only once the wait overlay is gone and no animation is
		// running.
		if(!showWaitOverlay && progressAnimator != null && !progressAnimator.isRunning()) progressAnimator.start();

		this.paused = paused;

		secCounterText.setText( DateUtils2.formatDuration(secondsRemaining));

		int visibility = showWaitOverlay ? View.VISIBLE : View.GONE;
		// Visibility is changed only when it differs, so frequent updates do not reapply it.
		if(visibility != overlayLayout.getVisibility()) overlayLayout.setVisibility(visibility);

		if(showWaitOverlay){
			waitText.setText(String.valueOf(waitOverlayCount));
		}

		WorkoutNormModel nextNorm = session.getNextNormModel();
		if(nextNorm != null)
			nextText.setText(String.format("%s: %s %s", TranslationStore.lookup("next"), nextNorm.name, nextNorm.getFullValueString()));
		else nextText.setText("");

		binding.tvTimer.setText(timer > 0 ? DateUtils2.formatDuration(timer) : "");

		// The flag is cleared before sending so sendWeightChange accepts this call; smart-reps
		// defaults are sent once, after every wheel is in place.
		updatingNorm = false;
		if(valueChanged)  sendWeightChange();
	}

	/**
	 * Steps to the next index with perform as arg2, or completes the workout when
	 * findNextNormIndex finds none.
	 */
	private void completeNorm(boolean perform) {
		int nextNormIndex = session.findNextNormIndex();
		if(nextNormIndex >= 0) {
			sendCommandWithArgs(4, nextNormIndex, perform ? 1 : 0); // step to norm
		} else {
			sendSimpleCommand(7); // complete workout
		}
	}


	/**
	 * Shows image imageIndex of the current exercise and, after each success, schedules the next
	 * one 4 seconds later, wrapping from the last back to 1 (with three images: 1, 2, 3, 1).
	 * Pending callbacks are removed first so only one rotation runs. A failed load schedules
	 * nothing, so rotation stops there.
	 */
	private void loadNormImage(){
		handler.removeCallbacksAndMessages(null);
		RequestCreator request = Picasso.get().load(ServerUrls.exerciseLargeImageUrl(session.getCurrentNormModel().entity.id_norm, imageIndex));

		// With ads enabled the fallback drawable is used only on error; otherwise it is also shown
		// while loading.
		if(AdManager.areAdsEnabled())
			request.error(fallbackDrawable);
		else
			request.placeholder(fallbackDrawable);

				request.into(normImage, new Callback() {
					@Override
					public void onSuccess() {
						// cycle through the exercise images every 4 seconds
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(session.getCurrentNormIndex() >= 0 && lastNormId == session.getCurrentNormModel().entity.id_norm) {
									int imagesCount = ExerciseCache.getModel(session.getCurrentNormModel().entity.id_norm).entity.imagesCount;

									if(imagesCount > imageIndex) imageIndex++;
									else imageIndex = 1;

									loadNormImage();
								}
							}
						}, 4000);
					}
					@Override
					public void onError(Exception e) { }
				});
	}

	/**
	 * Shows the completion dialog with the total time. The comment box is offered only for a
	 * stored session (id above 0), an online user and a workout of at least 180 seconds. OK sends
	 * the text, which may be empty, with command 10.
	 */
	private void showCompletedDialog(int timeSec) {
		if(session.getCurrentNormIndex() < 0){ // finished last norm
			binding.llControls.setVisibility(View.GONE);
		}

		overlayLayout.setVisibility(View.VISIBLE);

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_workout_completed, null);
		builder.setView(dialogView);

		TextView totalTimeLabel = dialogView.findViewById(R.id.tvTotalTime);
		EmojiconEditText commentEditText = dialogView.findViewById(R.id.etText);

		commentEditText.setHint(TranslationStore.lookup("st_your_comment"));
		
		if(sessionId <= 0 || !UserSession.getCurrentUser().isOnline() || timeSec < 180) // 3 minutes
			commentEditText.setVisibility(View.GONE);

		builder
				.setTitle(TranslationStore.lookup("wtp_finished"))
				.setCancelable(false)
				.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						String comment = commentEditText.getText().toString();
						sendStringCommand(10, comment); // complete with comment
					}
				});

		String totalString = DateUtils2.formatDuration(timeSec);
		totalTimeLabel.setText(TranslationStore.lookup("wt_total_time") + ": " + totalString);

		builder.create().show();
	}

    /**
     * Three endings: with the A/B test active, ActivityInterstitial is launched as request 2 if
     * ads may be shown, and onActivityResult then finishes; otherwise a loaded ad is shown and its
     * dismissal callback finishes; with neither, the workout finishes at once.
     */
    public void showInterstitialThenFinish(){
		if(AbTestRegistry.isTestActive(FeatureFlag.OneXBetInterstitial)) {
			if(AbTestAnalytics.canShowAds()){
				startActivityForResult(new Intent(activity, ActivityInterstitial.class), 2);
			} else {
				finishWorkout();
			}
		} else if(interstitialAd != null) {
			interstitialAd.show(ActivityWorkoutPlay.this);
		} else {
			finishWorkout();
		}
	}

	ObjectAnimator progressAnimator;

	/**
	 * Extras from the intent take priority over the saved state for the workout id, schedule id
	 * and norm index.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = WorkoutPlayBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		activity = this;

		Bundle bundle = getIntent().getExtras();

		// Without either source the id stays 0 and the workout is looked up with that id.
		Long wID = 0L;
		if(bundle.containsKey("ID")) wID = bundle.getLong("ID");
		else if(savedInstanceState != null && savedInstanceState.containsKey("ID")) wID = savedInstanceState.getLong("ID");

		if(bundle.containsKey("id_schedule")) scheduleId = bundle.getLong("id_schedule");
		else if(savedInstanceState != null && savedInstanceState.containsKey("id_schedule")) scheduleId = savedInstanceState.getLong("id_schedule");

		Workout workoutEntity =  ActiveRecord.selectById(Workout.class, wID);
		workout = new WorkoutModel(workoutEntity);
		normNameText = findViewById(R.id.tvNormName);
		quantityText = findViewById(R.id.tvQuantity);
		normImage = findViewById(R.id.ivNormImage);
		prevImage = findViewById(R.id.ivPrev);
		soundImage = findViewById(R.id.ivSound);
		normProgress = findViewById(R.id.pbNormProgress);
		waitText = findViewById(R.id.tvWait);
		nextText = findViewById(R.id.tvNext);
		currentIndexText = findViewById(R.id.tvCurrentIndex);
		tapFinishText = findViewById(R.id.tvTapFinish);
		secCounterText = findViewById(R.id.tvSecCounter);
		mainLayout = findViewById(R.id.llMain);
		normMainLayout = findViewById(R.id.llNormMain);
		bottomButtonsLayout = findViewById(R.id.llBottomButtons);
		overlayLayout = findViewById(R.id.rlOverlay);
		moreTimeButton = findViewById(R.id.bMoreTime);
		loader = findViewById(R.id.loader);
		handler = new Handler();

		binding.ivBack.setOnClickListener(this::onBackButtonClick);
		binding.tracking.bAddLoad.setOnClickListener(this::onAddLoadButtonClick);
		binding.ivExerciseInfo.setOnClickListener(this::onExerciseButtonClick);
		binding.ivFinish.setOnClickListener(this::onTimerButtonClick);
		binding.ivPrev.setOnClickListener(this::onPreviousButtonClick);
		binding.ivSound.setOnClickListener(this::onSoundButtonClick);
		binding.ivPlayPause.setOnClickListener(this::onPlayPauseButtonClick);
		binding.llProgress.setOnClickListener(this::onProgressButtonClick);
		binding.ivNext.setOnClickListener(this::onNextButtonClick);
		binding.bDone.setOnClickListener(this::onDoneButtonClick);
		binding.bSetDone.setOnClickListener(this::onFinishButtonClick);
		binding.bMoreTime.setOnClickListener(this::onMoreTimeButtonClick);
		binding.ivList.setOnClickListener(this::onListButtonClick);
		binding.rlOverlay.setOnClickListener(this::onOverlayButtonClick);

		// Must follow the view lookups, since setupWheels uses the sound image, norm image,
		// more-time button and tap text.
		setupWheels();

		// Kept hidden until the handler receives the first message from the service.
		mainLayout.setVisibility(View.GONE);
		bottomButtonsLayout.setVisibility(View.GONE);
		soundImage.setVisibility(View.GONE);
		binding.ivPlayPause.setVisibility(View.GONE);

		loader.showLoading();

		if(bundle.containsKey("norm_index")) session.moveToNorm(bundle.getInt("norm_index"), false);
		else if(savedInstanceState != null && savedInstanceState.containsKey("norm_index")) session.moveToNorm(savedInstanceState.getInt("norm_index"), false);

		// The prompt chain that starts the service is entered only here, so this branch is the
		// only path to startWorkoutService.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(session.getCurrentNormIndex() > -1) waitOverlayPending = true;
			checkTrackingSetting();
		}



		// A dismissed ad clears the reference and finishes; a failed load leaves interstitialAd
		// null, so showInterstitialThenFinish finishes without an ad.
		FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				interstitialAd = null;
				finishWorkout();
			}
		};

		InterstitialAdLoadCallback callback = new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
				interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}
		};

		AdManager.loadInterstitial(this, fullScreenContentCallback, callback);
	}

	void bindWorkoutService(){
		bindService(new Intent(this, ServiceWorkout.class), connection, Context.BIND_AUTO_CREATE);
		isBound = true;
	}

	/**
	 * Sends the unregister command with the reply messenger before unbinding so the service stops
	 * sending to this activity; a RemoteException is ignored and the unbind still happens.
	 */
	void unbindWorkoutService(){
		if (isBound) {
			if (service != null) {
				try {
					Message msg = Message.obtain(null, 2); // unregister client
					msg.replyTo = replyMessenger;
					service.send(msg);
				} catch (RemoteException e) {
					// There is nothing special we need to do if the service has crashed.
				}
			}
			// Detach our existing connection.
			unbindService(connection);
			isBound = false;
		}
	}

	ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder binder) {
			// Registration comes first so the service knows where to reply before the start or
			// resume command arrives; both ids are sent as int message arguments.
			service = new Messenger(binder);
			try {
				Message msg = Message.obtain(null, 1); // register client
				msg.replyTo = replyMessenger;
				service.send(msg);

				if(waitOverlayPending) {
					// Setting the index to -1 makes the next state update look like a norm change,
					// so updateNorm rebuilds the whole screen for the resumed norm.
					session.moveToNorm(-1, false);
					sendCommandWithArgs(8, (int)workout.entity._id, (int)scheduleId);
				}
				else sendCommandWithArgs(3, (int)workout.entity._id, (int)scheduleId);
			}
			catch (RemoteException e) { }
			
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			service = null;
		}
	};

	/**
	 * Like every sender below, this quietly drops the message while not bound or not yet
	 * connected, so commands sent before onServiceConnected are lost.
	 */
	private void sendMessageWithData(int key, Bundle dataBundle){
		if(isBound && service != null) {
			try {

				Message msg = Message.obtain(null, key);
				msg.setData(dataBundle);
				msg.replyTo = replyMessenger;
				service.send(msg);
			} catch (RemoteException e) {
				// There is nothing special we need to do if the service has crashed.
			}
		}
	}

	private void sendCommand(int key, int value){
		sendCommandWithArgs(key, value, 0);

	}

	private void sendCommandWithArgs(int key, int value, int arg2){
		if(isBound && service != null) {
			try {
				Message msg = Message.obtain(null, key, value, arg2);
				msg.replyTo = replyMessenger;
				service.send(msg);
			} catch (RemoteException e) {
				// There is nothing special we need to do if the service has crashed.
			}
		}
	}

	private void sendSimpleCommand(int key){
		sendCommand(key, 0);
	}

	/**
	 * The text travels as the message's obj.
	 */
	private void sendStringCommand(int key, String text){
		if(isBound && service != null) {
			try {
				Message msg = Message.obtain(null, key, text);
				msg.replyTo = replyMessenger;
				service.send(msg);
			} catch (RemoteException e) {
				// There is nothing special we need to do if the service has crashed.
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);


	}

	/**
	 * Saves the three values onCreate reads back when no intent extra provides them.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putLong("ID", workout.entity._id);
		savedInstanceState.putInt("norm_index", session.getCurrentNormIndex());
		savedInstanceState.putLong("id_schedule", scheduleId);
	}

	/**
	 * Leaving needs confirmation; OK unbinds, stops the service and closes the screen. Exceptions
	 * while building the dialog are ignored.
	 */
	@Override
	public void onBackPressed() {
		try {
			new androidx.appcompat.app.AlertDialog.Builder(activity)
					.setTitle(TranslationStore.lookup("wt_are_you_sure"))
					.setNegativeButton(TranslationStore.lookup("sg_cancel"), null)
					.setPositiveButton(TranslationStore.lookup("ok_string"), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							unbindWorkoutService();
							stopService(new Intent(ActivityWorkoutPlay.this, ServiceWorkout.class));
							activity.finish();
						}
					}).create().show();
		}catch (Exception e){

		}
	}

	@Override
    public void onPause() {
        super.onPause();
        // Tells the service the screen is no longer in the foreground; skipped when not connected.
        sendSimpleCommand(9); // activity paused
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the image rotation and pending Picasso load so neither touches views of a
		// destroyed activity; unbinding errors are only logged.
		handler.removeCallbacksAndMessages(null);
		Picasso.get().cancelRequest(normImage);
		try {
			unbindWorkoutService();
		} catch (Throwable t) {
			Log.e("ActivityMain", "Failed to unbind from the service", t);
		}
	}

	/**
	 * Tapping the bar completes untimed norms as performed; timed norms ignore the tap.
	 */
	public void progressClick(View v) {
		if(!session.getCurrentNormModel().isTimeCounterBased())
			completeNorm(true);
	}


	public void confirmFinish(){
		// Pauses a timed norm while the confirmation dialog is open.
		startTimer();

		new AlertDialog.Builder(activity)
				.setTitle(TranslationStore.lookup("wtp_is_workout_finished"))
				.setNegativeButton(TranslationStore.lookup("dg_no"), null)
				.setPositiveButton(TranslationStore.lookup("dg_yes"), (dialog, whichButton) -> onFinishConfirmed(dialog, whichButton))
				.show();
	}

	/**
	 * Unbinds and stops the service, returns RESULT_OK and finishes; when tracking is on and a
	 * session was stored, the session screen opens afterwards.
	 */
	void finishWorkout(){
		unbindWorkoutService();
		stopService(new Intent(this, ServiceWorkout.class));


		Intent intent = new Intent(activity, ActivityWorkout.class);
		activity.setResult(RESULT_OK, intent);
		finish();

		if(WorkoutSessionRepository.isTrackingEnabled() && sessionId > 0){
			Intent intentSession = new Intent(activity, ActivitySession.class);
			intentSession.putExtra("id", sessionId);
			activity.startActivity(intentSession);
		}
	}

	public void openExerciseDetails(){
		startTimer();

		Intent intent = new Intent(activity, ActivityExercise.class);
		intent.putExtra("externalId", session.getCurrentNormModel().entity.id_norm);
		startActivity(intent);
	}


	public void onNextNormClick() {
		// Looks for the first norm after the current set; with none left, the workout is completed
		// instead.
		int index = session.findNextSetNormIndex();

		if(index < 0) {
			sendSimpleCommand(7); // complete workout
		}
		else sendCommandWithArgs(4, index, 1); // step to norm
	}

	/**
	 * Pauses a timed norm and lists every norm in a single-choice dialog with the current one
	 * checked; OK steps to the checked norm with perform 0. Each row carries its index as text so
	 * the view binder can fetch the norm model again.
	 */
	public void ivListClick(View v) {
		startTimer();

		ArrayList<HashMap<String, String>> values = new ArrayList<>();
		final List<WorkoutNormModel> normModels = session.getNormModels();

		for (int i = 0; i < normModels.size(); i++) {
			HashMap<String, String> vals = new HashMap<>();
			vals.put("title", normModels.get(i).name);
			vals.put("subtitle", String.valueOf(i));
			vals.put("img", String.valueOf(i));
			vals.put("radio", "");
			values.add(vals);
		}

		SimpleAdapter adapter = new SimpleAdapter(activity, values, R.layout.listitem_exercise_play,
				new String[] { "title", "subtitle", "img", "radio" }, new int[] { R.id.tvTitle,
				R.id.tvSubtitle, R.id.ivThumb, R.id.rdBtn });

		 adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String textRepresentation) {
				// The thumbnail uses the cached drawable when there is one, else loads the medium
				// server image with the placeholder icon.
				if (view.getId() == R.id.ivThumb) {

					final int position = Integer.valueOf((String) data);

					ImageView img = (ImageView) view;
					img.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

					WorkoutNormModel normModel = normModels.get(position);

					Drawable exerciseImage = (Drawable) normModel.getDrawable();

					if (exerciseImage != null) {
						img.setImageDrawable(exerciseImage);
					} else {
						Picasso.get().load(ServerUrls.exerciseMediumImageUrl(normModel.entity.id_norm, 1)).placeholder((Drawable) ExerciseCache.getPlaceholderIcon()).into(img);
					}

					return true;
				}
				else if (view.getId() == R.id.tvSubtitle) {

					final int position = Integer.valueOf((String) data);

					WorkoutNormModel normModel = normModels.get(position);

					TextView tv = (TextView) view;
					tv.setText(HtmlTools.fromHtml(normModel.getFullValueHtmlString()));
					return true;
				}

				return false;
			}
		});

		new AlertDialog.Builder(activity)
			.setTitle(TranslationStore.lookup("wtp_execrcises_list"))
			.setSingleChoiceItems(adapter, session.getCurrentNormIndex(), null)
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						int selected = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
						sendCommandWithArgs(4, selected, 0); // step to norm
					}
				})
				.show();
	}

	// sends the paused flag 1 for timed norms
	private void startTimer(){
		if(session.getCurrentNormModel().isTimeCounterBased())
			sendCommand(11, 1);
	}

	// sends the paused flag 0 for timed norms
	private void stopTimer(){
		if(session.getCurrentNormModel().isTimeCounterBased())
			sendCommand(11, 0);
	}

	/**
	 * The flag follows the service's last report: when paused, flag 0 is sent, otherwise flag 1.
	 */
	public void ivPlayPauseClick(View v){
		if(paused) stopTimer();
		else startTimer();
	}

	/**
	 * Pauses a timed norm while the audio options are open; request code 1 refreshes the icon on
	 * RESULT_OK.
	 */
	public void ivSoundClick(View v) {
		startTimer();
		startActivityForResult(new Intent(this, ActivityAudioOptions.class), 1);
	}

	private void updateSoundIcon(){
		SoundMode soundMode = Settings.getSoundMode();

		soundImage.setImageResource(ResourceHelper.getResourceId(WorkoutRepository.getVolumeIcon(soundMode).getName(), ResourceType.drawable));
	}

	public void moreTimeClick(View v) {
		sendSimpleCommand(5); // more time
	}

	public void next(View v){
		// The done button, or any timed norm, counts as performed; the next arrow on a counted
		// norm skips it with perform 0.
		boolean perform = v.getId() == R.id.bDone ||
				session.getCurrentNormModel().unitType == UnitType.second;
		completeNorm(perform);
	}

	public void onClick(View v) {
		// The arrow is visible only when the index is above 0, so the target index is at least 0
		// when it is tapped.
		sendCommandWithArgs(4, session.getCurrentNormIndex() - 1, 0); // step to previous norm
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == 1 && resultCode == RESULT_OK) updateSoundIcon();
		else if(requestCode == 2) finishWorkout();
	}


	/**
	 * Does nothing, but the registered listener makes the overlay clickable, so taps on it are
	 * consumed instead of reaching the views underneath.
	 */
	public void rlOverlayClick(View v){
	}


	/**
	 * Switches the current norm to a weight load in the default unit, fills the wheels from the
	 * repository's load value for this norm (no last rep given) using the same half-step split as
	 * updateNorm, and sends the values at once.
	 */
	public void onAddLoadClick(View view){
		loadTypeOverride = LoadType.weight;
		loadUnitOverride = WeightUnit.defaultUnit();
		binding.tracking.llLoad.setVisibility(View.VISIBLE);
		binding.tracking.tvLoadUnit.setText(loadUnitOverride.getSymbol());

		int normIndex = session.getCurrentNormIndex();
		WorkoutNormModel normModel = session.getNormModel(normIndex);
		double loadValue = new WorkoutSessionRepository().findLoadValue(sessionId, normModel.entity.id_norm, normModel.loadType, normIndex, false, null);
		double visualLoadValue = loadUnitOverride.convertFromBase(loadValue);

		binding.tracking.wheelLoad.setCurrentItem((int) visualLoadValue);
		binding.tracking.wheelLoadFraction.setCurrentItem(visualLoadValue - (int) visualLoadValue >= 0.5 ? 1 : 0);
		binding.tracking.bAddLoad.setVisibility(View.GONE);
		sendWeightChange();
	}

	/**
	 * Reads the reps wheel's text and both load wheels and sends them to the service as command
	 * 12. Nothing is sent during updateNorm or without a current norm; a null wheel text is
	 * reported and the call ends.
	 */
	private void sendWeightChange(){
		WorkoutNormModel normModel = session.getCurrentNormModel();
		if(!updatingNorm && normModel != null) {
			CharSequence charseq = repsAdapter.getItemText(binding.tracking.wheelReps.getCurrentItem());
			if (charseq == null) {
				AppSettings.crashReporter.report(new IllegalArgumentException("NullPointerException on tracking value change " + binding.tracking.wheelReps.getCurrentItem()));
				return;
			}

			String value = charseq.toString();
			int repValue = Integer.parseInt(value);

			MeasureUnit measureUnit = loadUnitOverride != null ? loadUnitOverride : normModel.loadUnit;

			double loadValue = 0.0;

			if(measureUnit != null){
				int intPart = binding.tracking.wheelLoad.getCurrentItem();
				int fractPart = binding.tracking.wheelLoadFraction.getCurrentItem();

				// Fraction index 1 adds a half, so wheels at 42 and ".5" give 42.5 in the display
				// unit before conversion to the base unit.
				loadValue = (double) intPart + (fractPart > 0 ? .5 : 0);

				loadValue = measureUnit.convertToBase(loadValue);
			}

			// With no unit the load stays 0, and a negative converted value is clamped to 0.
			if(loadValue < 0) loadValue = 0;

			Bundle repChangeData = new Bundle();

			repChangeData.putInt("value", repValue);
			repChangeData.putDouble("load_value", loadValue);
			// load_type is added only when an override is set; without it the bundle carries just
			// the reps and load value.
			if(loadTypeOverride != null){
				repChangeData.putInt("load_type", loadTypeOverride.getIndex());
			}
			sendMessageWithData(12, repChangeData); // value change
		}
	}
}
