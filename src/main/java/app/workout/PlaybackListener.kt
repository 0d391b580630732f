/*
 * Declares the callbacks through which workout playback reports start, stop, set and title
 * changes, progress, rest periods, messages and completed norms, plus queries for running, paused,
 * finished and back-navigation state.
 */
package app.workout

import com.lanlator.common.models.WorkoutNormModel

import app.constants.NamedSound

import commands.CommandArgs

interface PlaybackListener {
    fun onStart()
    fun onStop()
    fun onSetChanged(setIndex: Int, data: CommandArgs)
    fun onTitleChanged(title: String?)
    fun onProgress(percent: Int, millis: Int)
    fun isRunning(): Boolean
    fun isPaused(): Boolean
    fun isFinished(): Boolean
    fun onRestStarted(nextNormName: NamedSound?)
    fun onMessage(msg: String)
    fun canGoBack(): Boolean
    fun onNormCompleted(
        norm: WorkoutNormModel,
        workoutTimeSeconds: Long,
        normTimeSeconds: Long
    )
}
