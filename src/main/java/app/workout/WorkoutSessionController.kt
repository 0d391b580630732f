/*
 * Drives playback of one workout session: handleMessage dispatches numbered WorkoutCommand codes
 * to start a workout, start or advance norms, pause, add time, change loads, save and finish.
 * startWorkout loads the workout, finds or creates its WorkoutSession and a WorkoutPlayer engine,
 * and startNorm then cancels the old timers, resets the countdown state and starts a one-second
 * java.util.Timer. That tick runs the wait overlay and the countdowns, speaks the remaining time
 * and schedules a two-second delayed advance when a countdown ends. Fields such as
 * secondsRemaining, paused and the overlay counter are shared between command calls and the timer
 * threads. onServiceStarted has to run first, because every timer task does nothing while the
 * companion started flag is false, and most methods expect engine and workout to be set already.
 */
package app.workout

import com.lanlator.common.dal.entities.Schedule
import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.common.models.WorkoutModel
import com.lanlator.common.models.WorkoutNormModel
import com.lanlator.common.models.WorkoutPlayNorm
import com.lanlator.queryorm.lib.ActiveRecord
import tasks.ApiClient
import tasks.TaskCallback
import api.request.ApiResponse
import app.billing.DeclensionFormatter
import app.billing.ScheduleRepository
import app.billing.WorkoutRepository
import app.billing.WorkoutSessionRepository
import app.config.Settings
import app.constants.ConfigKey
import app.constants.SoundResource
import app.enums.CounterLabel
import app.enums.SoundMode
import app.model.MeasurementModel
import app.model2.LoadType
import app.sync.ApiSyncRequest
import settings.AppSettings
import commands.CommandArgs
import commands.WorkoutCommand
import dates.DateUtils2
import java.util.Timer
import java.util.TimerTask

/**
 * Implements TaskCallback so that it can be passed to ApiClient for the sync request; every sound,
 * message and status goes out through mPlatformService.
 */
class WorkoutSessionController(
    private val mPlatformService: PlaybackListener
) : TaskCallback<ApiResponse> {

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances; timer tasks read it through
         * isStarted and do nothing once onServiceStopped clears it.
         */
        private var started: Boolean = false

        @JvmStatic
        fun isStarted(): Boolean = started
    }

    /**
     * normTimer runs the one-second tick for the current norm; pauseTimer holds the single delayed
     * advance after a countdown ends. startNorm cancels both before it starts a new tick.
     */
    private var normTimer: Timer? = null
    private var pauseTimer: Timer? = null
    private var workout: WorkoutModel? = null
    private var session: WorkoutSession? = null
    private var scheduleId: Long = 0L
    private var lastSaveTime: Long = 0L
    /**
     * Counts down from maxSeconds for time-based norms; command 5 adds 30 seconds to both values
     * under the same lock that the tick uses for its decrement.
     */
    private var secondsRemaining: Int = 0
    private var maxSeconds: Int = 0
    /**
     * id_norm of the rest norm, read from remote config in onServiceStarted; the rest norm gets no
     * wait overlay and records no rep value.
     */
    private var restNormId: Long = 0L
    private var showWaitOverlay: Boolean = false
    private var paused: Boolean = false
    private var finished: Boolean = false
    /**
     * Set once the current norm has been announced, so each norm is spoken only once.
     */
    private var waitPending: Boolean = false
    private var waitOverlayCounter: Int = 0
    /**
     * Countdown for a time-based set reported by the engine; while it is above zero it takes
     * precedence in the tick and in the reported timer value.
     */
    private var timerSeconds: Int = 0
    private var engine: WorkoutPlayer? = null
    private var active: Boolean = false
    /**
     * Set when startWorkout runs while the controller is inactive; setActive with flag true later
     * starts the norm that was held back.
     */
    private var pendingResume: Boolean = false

    /**
     * The engine calls this on each set change, so timerSeconds follows the current set.
     */
    private val normListener = WorkoutPlayer.SetChangeListener {
        updateTimerFromEngine()
    }

    private fun setLoad(value: Int, loadValue: Double, loadType: LoadType?) {
        engine!!.setRepLoad(value, loadValue, loadType)
    }

    /**
     * A time-based set loads its value into timerSeconds; any other set gives 0, which turns off
     * the set countdown branch in the tick.
     */
    private fun updateTimerFromEngine() {
        val eng = engine!!
        timerSeconds = if (eng.isCurrentSetTimeBased()) {
            eng.getCurrentSetValue()
        } else {
            0
        }
    }

    /**
     * The bell plays in any sound mode except off; when the mode is off, onStart is called
     * instead.
     */
    private fun playCompletionSound() {
        if (Settings.soundMode != SoundMode.off) {
            mPlatformService.onRestStarted(SoundResource.mp3_box_bell)
        } else {
            mPlatformService.onStart()
        }
    }

    /**
     * Only workouts with a positive id_external are stored: the message, the reps and the schedule
     * completion are saved. For a long session of an online user a sync request is also sent
     * without retry, and if the setting allows it and the user owns the workout, norms with single
     * reps are collected into changes_summary. Status 13 goes out with that summary through
     * onSetChanged, or alone through onProgress.
     */
    private fun saveWorkoutSession(message: String) {
        var resultData: CommandArgs? = null

        if (workout!!.entity.id_external > 0L) {
            session!!.message = message
            session!!.save()
            engine!!.saveReps()

            val scheduleRepo = ScheduleRepository()
            scheduleRepo.completeSchedule(scheduleId)

            val user: User = ActiveRecord.selectById(User::class.java, session!!.id_user.toLong())
            if (workout!!.entity.id_external > 0 &&
                WorkoutSessionRepository.isLongSession(session!!) &&
                user.isOnline
            ) {
                // The id of the sync request is kept in lastSaveTime; onTaskComplete does not use
                // the response.
                lastSaveTime = ApiClient.nextRequestId()
                val request = ApiSyncRequest(lastSaveTime)
                request.needsRetry = false
                ApiClient(this).execute(request)

                var changedNorms: List<WorkoutPlayNorm>? = null
                var hasChanges = false
                if (Settings.getBoolean2("suggest_save_workout_changes", true) &&
                    user.isOnline &&
                    workout!!.entity.UserExternalId == user.ExternalId
                ) {
                    changedNorms = engine!!.findSingleRepNorms()
                    if (changedNorms != null && changedNorms.size > 0) {
                        hasChanges = true
                    }
                }
                // hasChanges becomes true only for a non-null, non-empty list, so changedNorms!!
                // below holds.
                if (hasChanges) {
                    val repo = WorkoutSessionRepository()
                    val list = repo.buildPlayNormSummaries(changedNorms!!)
                    val arrayList = ArrayList<MeasurementModel>(list.size)
                    arrayList.addAll(list)
                    resultData = CommandArgs()
                    resultData.putList("changes_summary", arrayList)
                }
            }
        }

        if (resultData != null) {
            mPlatformService.onSetChanged(13, resultData)
        } else {
            sendStatus(13)
        }
    }

    /**
     * Speaks only when isFinished is true and the sound mode is full. A time-based norm whose
     * norm_value is at or under the shortWorkoutNormSeconds config is announced by name alone; any
     * other norm adds its full value string after ". ".
     */
    private fun announceNorm(workoutNorm: WorkoutNormModel) {
        if (!mPlatformService.isFinished() || Settings.soundMode != SoundMode.full) {
            return
        }
        val name = workoutNorm.name
        var announcement = if (workoutNorm.isTimeCounterBased &&
            workoutNorm.entity.norm_value <=
            AppSettings.remoteConfig.countItems(ConfigKey.shortWorkoutNormSeconds)
        ) {
            name
        } else {
            name + ". " + workoutNorm.fullLongValueString
        }
        mPlatformService.onTitleChanged(announcement)
    }

    private fun sendStatus(statusCode: Int) {
        mPlatformService.onProgress(statusCode, 0)
    }

    /**
     * Sends code 6 with the countdown state; a negative norm index is reported to the crash
     * reporter and nothing is sent. timer is timerSeconds while a set countdown runs, otherwise
     * now minus start_time, e.g. 1000 minus 940 gives 60.
     */
    private fun sendTimerState() {
        val eng = engine!!
        if (eng.getCurrentNormIndex() < 0) {
            val ex = ArrayIndexOutOfBoundsException("Wrong norm index")
            AppSettings.crashReporter.report(ex)
            return
        }

        try {
            if (workout != null) {
                val messageData = CommandArgs()
                messageData.putInt("currentNorm", engine!!.getCurrentNormIndex())
                messageData.putInt("secondsRemaining", secondsRemaining)
                messageData.putInt("maxSeconds", maxSeconds)
                messageData.putBoolean("showWaitOverlay", showWaitOverlay)
                messageData.putInt("waitOverlayCounter", waitOverlayCounter)
                messageData.putBoolean("is_paused", paused)

                val timer: Int = if (timerSeconds > 0) {
                    timerSeconds
                } else {
                    (DateUtils2.now() - session!!.start_time).toInt()
                }
                messageData.putInt("timer", timer)
                messageData.putLong("session_id", session!!._id)
                mPlatformService.onSetChanged(6, messageData)
            }
        } catch (t: Throwable) {
            AppSettings.crashReporter.report(t)
        }
    }

    /**
     * Nothing is sent when the engine has no current norm or the workout has finished; otherwise
     * the norm, the workout _id and the index go to onNormCompleted.
     */
    private fun sendNormUpdate() {
        val eng = engine!!
        val currentNorm = eng.getCurrentNormModel() ?: return
        if (finished) return
        val workoutId = workout!!.entity._id
        val currentIndex = engine!!.getCurrentNormIndex()
        mPlatformService.onNormCompleted(currentNorm, workoutId, currentIndex.toLong())
    }

    /**
     * Text is spoken only when isFinished is true, isPaused is false and the sound mode is full.
     */
    private fun announceText(text: String?) {
        if (mPlatformService.isFinished() &&
            !mPlatformService.isPaused() &&
            Settings.soundMode == SoundMode.full
        ) {
            mPlatformService.onTitleChanged(text)
        }
    }

    /**
     * Each tick runs four stages in order: the set countdown, the wait overlay, the first
     * announcement and the norm countdown. An active overlay ends the tick early, so the norm
     * countdown waits until the overlay reaches zero.
     */
    private fun startNormTimer() {
        val eng = engine!!
        val currentNorm: WorkoutNormModel = eng.getCurrentNormModel()!!

        AppSettings.logger.log("Workout Service", "Exercise started " + currentNorm.entity.id_norm)
        AppSettings.crashReporter.log("Workout Service. Exercise started " + currentNorm.entity.id_norm)

        normTimer = Timer()
        val secondTask = object : TimerTask() {
            override fun run() {
                // After onServiceStopped a tick returns at once, even though the timer can still
                // fire.
                if (!isStarted()) return

                // Timer-based set
                if (timerSeconds > 0 && !paused) {
                    // When the set countdown reaches 0, the bell plays and this task is cancelled.
                    // A new pauseTimer then goes after 2000 ms to findNextSetNormIndex, or
                    // finishes the workout if that index is negative.
                    timerSeconds--
                    if (timerSeconds == 0) {
                        playCompletionSound()
                        cancel()
                        // Any earlier delayed advance is cancelled first, so only one can be
                        // pending.
                        if (pauseTimer != null) {
                            pauseTimer!!.cancel()
                        }
                        pauseTimer = Timer()
                        val advanceTask = object : TimerTask() {
                            override fun run() {
                                if (isStarted()) {
                                    val nextIndex = engine!!.findNextSetNormIndex()
                                    if (nextIndex >= 0) {
                                        startNorm(nextIndex, true)
                                    } else {
                                        finishWorkout()
                                    }
                                }
                            }
                        }
                        pauseTimer!!.schedule(advanceTask, 2000L)
                        return
                    }
                }

                // startNorm sets the counter to 4, and the first tick makes it 3, which plays the
                // countdown sound when isFinished is false; otherwise each number is spoken. The
                // ticks at 2 and 1 end here as well. The fourth tick reaches 0, hides the overlay,
                // announces the norm and falls through to the norm countdown in the same tick.
                if (showWaitOverlay) {
                    waitOverlayCounter--
                    if (waitOverlayCounter == 0) {
                        showWaitOverlay = false
                        announceNorm(currentNorm)
                        waitPending = true
                    } else {
                        if (Settings.soundMode == SoundMode.full) {
                            if (mPlatformService.isFinished()) {
                                mPlatformService.onMessage(waitOverlayCounter.toString())
                            } else if (waitOverlayCounter == 3) {
                                mPlatformService.onRestStarted(SoundResource.countdown)
                            }
                        }
                        sendTimerState()
                        return
                    }
                }

                // A norm without an overlay is announced on its first tick.
                if (!waitPending) {
                    announceNorm(currentNorm)
                    waitPending = true
                }

                // Rep-based norms have no countdown; their tick only reports state.
                if (!currentNorm.isTimeCounterBased) {
                    sendTimerState()
                    return
                }

                if (paused) {
                    sendTimerState()
                    return
                }

                // Locked on the controller, so command 5's +30 cannot interleave with this
                // decrement.
                synchronized(this@WorkoutSessionController) {
                    secondsRemaining--
                }
                AppSettings.logger.log("Service workout", "Exercise seconds remaining $secondsRemaining")

                // Stores the seconds elapsed as the rep value, e.g. maxSeconds 60 with 45
                // remaining stores 15; the rest norm stores nothing.
                if (currentNorm.entity.id_norm != restNormId) {
                    engine!!.setRepValue(maxSeconds - secondsRemaining)
                }

                // At 0 the bell plays and this task is cancelled; after 2000 ms
                // startNextNorm(true) moves on or finishes the workout.
                if (secondsRemaining <= 0) {
                    playCompletionSound()
                    cancel()
                    if (pauseTimer != null) {
                        pauseTimer!!.cancel()
                    }
                    pauseTimer = Timer()
                    val nextNormTask = object : TimerTask() {
                        override fun run() {
                            if (isStarted()) {
                                startNextNorm(true)
                            }
                        }
                    }
                    pauseTimer!!.schedule(nextNormTask, 2000L)
                    return
                }

                // Time remaining announcements
                if (secondsRemaining < maxSeconds) {
                    // Speaks only after the first second has passed: on each whole minute (120
                    // left passes 2 with MinutesLeft) and at exactly 30 and 15 seconds;
                    // DeclensionFormatter builds each text.
                    if (secondsRemaining % 60 == 0) {
                        var minutes = secondsRemaining / 60
                        val declension = DeclensionFormatter.getDeclension(
                            CounterLabel.MinutesLeft,
                            minutes.toLong(),
                            false
                        )
                        announceText(declension)
                    } else if (secondsRemaining == 30) {
                        var seconds = secondsRemaining
                        val declension = DeclensionFormatter.getDeclension(
                            CounterLabel.SecondLeft,
                            seconds.toLong(),
                            false
                        )
                        announceText(declension)
                    } else if (secondsRemaining == 15) {
                        var seconds = secondsRemaining
                        val declension = DeclensionFormatter.getDeclension(
                            CounterLabel.SecondLeft,
                            seconds.toLong(),
                            false
                        )
                        announceText(declension)
                    }
                }

                sendTimerState()
            }
        }

        // The first tick runs at once, with delay 0, and then every 1000 ms at a fixed rate.
        normTimer!!.scheduleAtFixedRate(secondTask, 0, 1000L)
    }

    private fun startWorkout(workoutId: Int, scheduleIdInt: Int) {
        finished = false
        val workoutEntity = ActiveRecord.selectById(Workout::class.java, workoutId.toLong())
        workout = WorkoutModel(workoutEntity)

        AppSettings.crashReporter.log(
            "Workout started " + workout!!.entity._id + " " +
            workout!!.entity.id_external + " "
        )

        secondsRemaining = 0
        scheduleId = scheduleIdInt.toLong()
        session = null

        // External workouts are linked to a schedule: saveWorkoutSchedule returns the schedule id,
        // and that schedule's idTarget points to a session that can be resumed.
        if (workout!!.entity.id_external > 0) {
            val repo = ScheduleRepository()
            scheduleId = repo.saveWorkoutSchedule(
                scheduleId,
                workout!!.entity.programId,
                workout!!.entity.id_external
            )
            val schedule: Schedule = ActiveRecord.selectById(Schedule::class.java, scheduleId)

            if (schedule.idTarget > 0L) {
                session = ActiveRecord.selectById(
                    WorkoutSession::class.java,
                    schedule.idTarget
                )
            }

            // Resuming an existing session loads its saved reps and restores the position; the
            // position is clamped to the last norm, e.g. lastNormIndex 7 with 5 norms moves to
            // index 4.
            if (session != null) {
                engine = WorkoutPlayer(
                    workout!!.entity._id,
                    session,
                    WorkoutSessionRepository.isTrackingEnabled()
                )
                engine!!.setSetChangeListener(normListener)
                engine!!.loadReps()

                if (session!!.lastNormIndex > 0) {
                    if (session!!.lastNormIndex >= engine!!.getNormCount()) {
                        engine!!.moveToNorm(engine!!.getNormCount() - 1, false)
                    } else {
                        engine!!.moveToNorm(session!!.lastNormIndex, false)
                    }
                } else {
                    engine!!.moveToNorm(0, false)
                }
            } else {
                // Otherwise a new tracked session is created and its _id is stored in idTarget, so
                // the next start resumes it.
                session = WorkoutSessionRepository.createSession(
                    Settings.getLoggedUserId().toInt(),
                    workoutId,
                    true
                )
                schedule.idTarget = session!!._id
                schedule.save()
                engine = WorkoutPlayer(
                    workout!!.entity._id,
                    session,
                    WorkoutSessionRepository.isTrackingEnabled()
                )
                engine!!.setSetChangeListener(normListener)
                engine!!.moveToNorm(0, false)
            }
        } else {
            // Local workouts have no schedule: an untracked session is created and the engine gets
            // no session.
            scheduleId = 0L
            session = WorkoutSessionRepository.createSession(
                Settings.getLoggedUserId().toInt(),
                workoutId,
                false
            )
            engine = WorkoutPlayer(workout!!.entity._id, null, false)
            engine!!.setSetChangeListener(normListener)
            engine!!.moveToNorm(0, false)
        }

        // While the controller is inactive, starting the norm is left to setActive; otherwise the
        // current norm starts with flag false.
        if (!active) {
            pendingResume = true
        } else {
            startNorm(engine!!.getCurrentNormIndex(), false)
        }
    }

    /**
     * normTimer and any pending delayed advance are cancelled here. Sound mode off plays nothing.
     */
    private fun finishWorkout() {
        paused = false
        finished = true
        normTimer?.cancel()
        pauseTimer?.cancel()

        // The duration is end_time minus start_time in the units of DateUtils2.now; it goes out
        // with progress code 7 before onStop.
        session!!.end_time = DateUtils2.now()

        if (Settings.soundMode == SoundMode.full) {
            mPlatformService.onRestStarted(SoundResource.mp3_workout_completed)
        } else if (Settings.soundMode == SoundMode.beeps_only) {
            mPlatformService.onStart()
        }

        val duration = (session!!.end_time - session!!.start_time).toInt()
        mPlatformService.onProgress(7, duration)
        mPlatformService.onStop()
    }

    /**
     * Returns true for a handled command; code 14 and unknown codes return false. Code 3 starts a
     * workout from arg1 as workout id and arg2 as schedule id.
     */
    fun handleMessage(msg: WorkoutCommand): Boolean {
        when (msg.what) {
            3 -> {
                startWorkout(msg.arg1, msg.arg2)
            }

            4 -> {
                // A negative index throws; arg2 equal to 1 becomes the flag for startNorm.
                val normIndex = msg.arg1
                if (normIndex < 0) {
                    throw IndexOutOfBoundsException("Cannot start exercise with negative index")
                }
                val resetFlag = msg.arg2
                startNorm(normIndex, resetFlag == 1)
            }

            5 -> {
                // Adds 30 seconds to both values, e.g. 60 and 20 become 90 and 50.
                synchronized(this) {
                    maxSeconds += 30
                    secondsRemaining += 30
                }
            }

            7 -> {
                finishWorkout()
            }

            8 -> {
                // A different or missing workout is started; sending the same workout again does
                // not restart it and only repeats the finish once the workout has finished.
                val currentWorkout = workout
                if (currentWorkout == null || msg.arg1.toLong() != currentWorkout.entity._id) {
                    startWorkout(msg.arg1, msg.arg2)
                } else if (finished) {
                    finishWorkout()
                }
            }

            9 -> {
                sendNormUpdate()
            }

            10 -> {
                saveWorkoutSession(msg.obj as String)
            }

            11 -> {
                // Pausing only holds the countdowns back; the tick keeps sending timer state.
                paused = (msg.arg1 == 1)
            }

            12 -> {
                // args must be present; load_type is optional and goes through LoadType.fromIndex,
                // otherwise null is passed.
                val messageData = msg.args!!
                val loadType = if (messageData.has("load_type")) {
                    LoadType.fromIndex(messageData.getInt("load_type"))
                } else null

                setLoad(messageData.getInt("value"), messageData.getDouble("load_value"), loadType)
            }

            14 -> {
                // Copies the first rep's value and load of each single-rep norm into its norm
                // entity, then reloads and saves the whole workout and sends status 15.
                val singleRepNorms = engine!!.findSingleRepNorms()
                for (normObj in singleRepNorms!!) {
                    normObj.norm.entity.norm_value = normObj.reps[0].Value
                    normObj.norm.entity.loadValue = normObj.reps[0].LoadValue
                    normObj.norm.entity.save()
                }
                val repository = WorkoutRepository
                val model = repository.loadWorkoutModel(workout!!.entity)
                repository.saveWorkout(model, false)
                sendStatus(15)
                return false
            }

            else -> return false
        }
        return true
    }

    /**
     * With flag true and a start held back, the current norm starts once and pendingResume is
     * cleared.
     */
    fun setActive(state: Boolean, flag: Boolean) {
        active = state
        if (flag && pendingResume) {
            pendingResume = false
            startNorm(engine!!.getCurrentNormIndex(), false)
        }
    }

    /**
     * Moves the engine and cancels both timers, so only one tick loop runs. The countdown is reset
     * from norm_value for time-based norms (45 sets maxSeconds and secondsRemaining to 45) and to
     * 0 for rep-based norms.
     */
    fun startNorm(normIndex: Int, flag: Boolean) {
        engine!!.moveToNorm(normIndex, flag)
        paused = false
        normTimer?.cancel()
        pauseTimer?.cancel()

        val currentNorm: WorkoutNormModel = engine!!.getCurrentNormModel()!!

        maxSeconds = if (currentNorm.isTimeCounterBased) {
            currentNorm.entity.norm_value
        } else {
            0
        }
        secondsRemaining = maxSeconds
        waitOverlayCounter = 0
        waitPending = false

        // A 4-tick wait overlay is shown for each non-rest norm that is the first norm, is
        // rep-based, or lasts longer than shortWorkoutNormSeconds; short timed norms and the rest
        // norm start at once.
        if (currentNorm.entity.id_norm != restNormId &&
            (engine!!.getCurrentNormIndex() == 0 ||
             !currentNorm.isTimeCounterBased ||
             currentNorm.entity.norm_value >
             AppSettings.remoteConfig.countItems(ConfigKey.shortWorkoutNormSeconds))
        ) {
            showWaitOverlay = true
            waitOverlayCounter = 4
        } else {
            showWaitOverlay = false
        }

        startNormTimer()

        // Both checks are evaluated on purpose (non-short-circuit)
        if (!mPlatformService.isRunning() or !mPlatformService.canGoBack()) {
            // The norm update is sent unless the platform is both running and able to go back, in
            // which case onStop is called.
            sendNormUpdate()
        } else {
            mPlatformService.onStop()
        }
    }

    /**
     * Uses findNextNormIndex, not the set variant used after a set countdown; a negative index
     * means there is no next norm, so the workout finishes.
     */
    fun startNextNorm(flag: Boolean) {
        val nextIndex = engine!!.findNextNormIndex()
        if (nextIndex >= 0) {
            startNorm(nextIndex, flag)
        } else {
            finishWorkout()
        }
    }

    fun onServiceStarted() {
        AppSettings.logger.log("Workout service", "Service Started.")
        AppSettings.crashReporter.log("Workout service. Service Started.")
        // The remote config value becomes the rest norm id; setting started here lets timer ticks
        // do work.
        restNormId = AppSettings.remoteConfig.countItems(ConfigKey.rest_norm_external_id).toLong()
        started = true
    }

    /**
     * Cancels both timers and clears the shared started flag, so any task still queued returns
     * without acting.
     */
    fun onServiceStopped() {
        if (normTimer != null) {
            normTimer!!.cancel()
        }
        if (pauseTimer != null) {
            pauseTimer!!.cancel()
        }
        started = false

        AppSettings.logger.log("Workout service", "Service Stopped.")
        AppSettings.crashReporter.log("Workout service. Service Stopped.")
    }

    override fun onTaskComplete(response: ApiResponse) {
        // No operation - API sync complete callback
    }

    /**
     * Does nothing until a workout has created an engine; after that it advances to the next norm
     * with flag true.
     */
    fun resumeIfEngine() {
        if (engine != null) {
            startNextNorm(true)
        }
    }
}
