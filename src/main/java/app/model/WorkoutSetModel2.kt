/*
 * Wraps a workout set with its norm models and cached set type, and writes each norm's visible
 * rest text. updateRestLabels resolves inherited rest values from the workout, decides which rests
 * each norm shows, and formats them through formatRest.
 */
package app.model

import app.enums.SetType
import app.i18n.TranslationStore
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutSet
import com.lanlator.common.models.WorkoutNormModel
import text.util.StringUtils
import java.util.Locale

class WorkoutSetModel2(@JvmField var entity: WorkoutSet) {
    @JvmField
    var norms: ArrayList<WorkoutNormModel> = ArrayList()
    /**
     * Derived only here and in updateEntity, so swap the entity through updateEntity to keep this
     * in sync.
     */
    @JvmField
    var setType: SetType = SetType.fromIndex(entity.type)

    /**
     * Positive seconds become the number plus the lowercased unit label, and -2 becomes the
     * unlimited label; any other value, including 0 and -1, throws IllegalArgumentException.
     */
    private fun formatRest(restTime: Int): String {
        if (restTime > 0) {
            val tempStr = TranslationStore.lookup("unit_seconds_local")
            return restTime.toString() + " " + tempStr.lowercase(Locale.getDefault())
        } else if (restTime == -2) {
            return TranslationStore.lookup("wno_rest_unlimited")
        }

        throw IllegalArgumentException()
    }

    fun updateRestLabels(workout: Workout) {
        // update rest labels for each norm
        val size = norms.size
        for (i in 0 until size) {
            val normModel = norms[i]
            val isLastNorm = i == size - 1
            var betweenNormRest = normModel.entity.rest_after
            // A value of -1 means inherit: the norm rest falls back to the workout's between-norm
            // rest, and the set rest below falls back to its between-set rest.
            if (betweenNormRest == -1) {
                betweenNormRest = workout.seconds_between_norm
            }
            var betweenSetRest = entity.restAfter
            if (betweenSetRest == -1) {
                betweenSetRest = workout.seconds_between_set
            }

            // Only the last norm of a fixed_rounds set keeps rest after the set. A single round
            // drops the norm rest, and a set rest equal to the norm rest is dropped, so both at 60
            // shows only one.
            if (isLastNorm) {
                if (setType == SetType.fixed_rounds && entity.value == 1) {
                    betweenNormRest = 0
                }
                if (setType != SetType.fixed_rounds) {
                    betweenSetRest = 0
                }
                if (betweenNormRest == betweenSetRest) {
                    betweenSetRest = 0
                }
            } else {
                betweenSetRest = 0
            }

            // Cleared first so that a norm with no rest loses any label left from an earlier call.
            normModel.visibleRestStr = null
            if (betweenNormRest != 0 || betweenSetRest != 0) {
                if (betweenNormRest != 0) {
                    normModel.visibleRestStr = TranslationStore.lookup("st_rest") + ": " + formatRest(betweenNormRest)
                }

                if (betweenSetRest != 0) {
                    if (!StringUtils.isEmpty(normModel.visibleRestStr)) {
                        // With norm rest 30 and set rest 90, the label is the st_rest text with 30
                        // seconds, then wno_rest_after_set with 90 seconds.
                        normModel.visibleRestStr += ", " + TranslationStore.lookup("wno_rest_after_set") + " " + formatRest(betweenSetRest)
                    } else {
                        normModel.visibleRestStr =
                            TranslationStore.lookup("st_rest") + " " + TranslationStore.lookup("wno_rest_after_set") + ": " + formatRest(betweenSetRest)
                    }
                }
            }
        }
    }

    fun updateEntity(entity: WorkoutSet) {
        this.entity = entity
        setType = SetType.fromIndex(entity.type)
    }
}
