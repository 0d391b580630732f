/*
 * Checks whether a target needs rescaling and builds new (max, min) bounds from the last value,
 * rounding large maxima to quarter steps.
 */
package app.billing

import app.model2.UnitType
import androidx.core.util.Pair
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

class TargetAdjuster {

    companion object {
        // rounds to signfiicant numbers
        private fun roundToSignificant(value: Double) : Double {

            val exp = floor(log10(value)) // 612 -> 2,
            var digits = 4
            if (exp > 1) {
                // leading digits are rounded to quarter steps
                digits = 4
            }
            else {
                digits = 1
            }

            // For 612: exp 2, digits 4, 612*4*0.01 = 24.48 -> 24 -> 6 -> 600.
            var pow = 10.0.pow(-exp)

            val power = value * digits * pow;

            val round1 = Math.round(power).toDouble()

            val round2 = round1 / digits
            val round3 = round2 / pow

            return round3
        }
    }

    /**
     * For example, max 100 and target 12 leave a gap of 88, which is more than 80. A minReps of 0
     * throws ArithmeticException.
     */
    fun needsAdjustment(maxReps: Int, minReps: Int, currentTarget: Int): Boolean {
        return maxReps < currentTarget ||
                maxReps - currentTarget > maxReps * 0.8 ||
                currentTarget % minReps > 0
    }

    fun adjustTarget(normUnitType: UnitType, maxReps: Int, min: Int, lastReps: Int): Pair<Int, Int> {
        var minReps = min
        var maxRepsReformed = maxReps
        // Repeats under 800 get 1..999. Meters get 1..500, 10..10000 from 100, and 100..50000 from
        // 1000. Everything else keeps the inputs.
        if (normUnitType == UnitType.repeat) { // Wiederholungen
            if(lastReps < 800) {
                minReps = 1
                maxRepsReformed = 999
            }
        }
        else if (normUnitType == UnitType.meter) {// Meter
            minReps = 1
            maxRepsReformed = 500
            if (lastReps in 100..999) {
                minReps = 10
                maxRepsReformed = 10000
            }
            else if (lastReps >= 1000) {
                minReps = 100
                maxRepsReformed = 50000
            }
        }



        // For example, meters at 60000 become max 3000000 and min 30000.
        if (lastReps > maxRepsReformed) {
            maxRepsReformed = roundToSignificant((lastReps * 50).toDouble()).toInt()
            minReps = maxRepsReformed / 100
        }

        return Pair(maxRepsReformed, minReps);
    }
}
