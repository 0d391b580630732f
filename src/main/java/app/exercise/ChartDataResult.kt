package app.exercise

import api.request.ApiResponse
import app.chart.ExerciseSetDetail

/**
 * Both bound lists start empty and cannot be null.
 */
class ChartDataResult : ApiResponse() {
    var upperBounds: ArrayList<ExerciseSetDetail<Float, Float>> = ArrayList()
    var lowerBounds: ArrayList<ExerciseSetDetail<Float, Float>> = ArrayList()
}
