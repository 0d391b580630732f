/*
 * Turns sensor readings into shake callbacks by comparing the total acceleration, measured in
 * units of standard gravity, with a fixed threshold. setListener stores the callback and
 * onSensorChanged reads it. Each entry point returns at once when FensaTixHandler.isIgnored(this)
 * is true. Any Throwable is passed to FensaTixHandler.reportCrash instead of reaching the sensor
 * framework.
 */
package app.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import app.fensatix.FensaTixHandler

class ShakeDetector : SensorEventListener {

    fun interface ShakeListener {
        fun onShake()
    }

    private var listener: ShakeListener? = null

    fun setListener(listener: ShakeListener?) {
        if (FensaTixHandler.isIgnored(this)) {
            return
        }
        try {
            this.listener = listener
        } catch (e: Throwable) {
            FensaTixHandler.reportCrash(e, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (FensaTixHandler.isIgnored(this)) {
            return
        }
        try {
            // The local copy makes the null check and the call use the same listener even if
            // setListener runs in between.
            val listener = listener

            if (listener != null) {
                // acceleration per axis in units of earth gravity
                val g = 9.80665f
                val gX = (event.values[0] / g).toDouble()
                val gY = (event.values[1] / g).toDouble()
                val gZ = (event.values[2] / g).toDouble()

                // A device at rest reading (0, 0, 9.81) gives about 1.0 g. A shake must push the
                // total past 2.3 g, which is about 22.6 m/s².
                val acceleration = Math.sqrt(gX * gX + gY * gY + gZ * gZ)

                if (acceleration > 2.3) {
                    listener.onShake()
                }
            }
        } catch (e: Throwable) {
            FensaTixHandler.reportCrash(e, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (FensaTixHandler.isIgnored(this)) {
            return
        }
        try {
        } catch (e: Throwable) {
            FensaTixHandler.reportCrash(e, this)
        }
    }
}
