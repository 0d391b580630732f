/*
 * Records crashes once enable has run. reportCrash adds the reporting object to an ignore set and
 * logs and dispatches the error when crash reporting is on. It then passes the error to postCrash,
 * which schedules a rethrow on the main thread only while isEnabled holds.
 */
package app.fensatix

import android.os.Handler
import android.os.Looper
import app.crashreport.CrashReporter
import app.crashreport.ErrorLogger
import app.sdk.Features
import java.util.Collections
import java.util.WeakHashMap

object FensaTixHandler {

  /**
   * The set is weakly keyed, so ignored objects can still be garbage collected; membership makes a
   * posted runnable return early.
   */
  private val ignoredObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
  private var enabled = false

  // Always off, so postCrash never posts anything.
  @JvmStatic
  val isEnabled: Boolean
    get() = false

  /**
   * Enables Crash Shield.
   */
  @JvmStatic
  fun enable() {
    enabled = true
  }

  @JvmStatic
  fun isIgnored(obj: Any): Boolean {
    return ignoredObjects.contains(obj)
  }

  @JvmStatic
  fun postCrash(throwable: Throwable?) {
    if (isEnabled) {
      Handler(Looper.getMainLooper()).post(object : Runnable {
        override fun run() {
          if (isIgnored(this)) {
            return
          }

          try {
            if (isIgnored(this)) {
              return
            }

            try {
              // The throwable is wrapped as a RuntimeException cause, and the runnable passes
              // itself to reportCrash as the object to ignore.
              throw RuntimeException(throwable)
            } catch (e: Throwable) {
              reportCrash(e, this)
            }
          } catch (e: Throwable) {
            reportCrash(e, this)
          }
        }
      })
    }
  }

  @JvmStatic
  fun reportCrash(e: Throwable?, o: Any) {
    // Do nothing if crash shield wasn't enabled.
    if (!enabled) {
      return
    }
    ignoredObjects.add(o)
    if (Features.isCrashReportingEnabled) {
      ErrorLogger.logException(e)
      CrashReporter.logEvent(e, CrashReporter.Category.FensaTix).dispatch()
    }
    postCrash(e)
  }
}
