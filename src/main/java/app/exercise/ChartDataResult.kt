/*
 * Response carrying upper and lower bound series for a chart, as float pairs.
 */
package app.exercise

import api.request.ApiResponse
import androidx.core.util.Pair

class ChartDataResult : ApiResponse() {
    @JvmField var upperBounds: ArrayList<Pair<Float, Float>> = ArrayList()
    @JvmField var lowerBounds: ArrayList<Pair<Float, Float>> = ArrayList()
}
