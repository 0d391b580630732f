/*
 * Callbacks for workout set actions: eight methods return nothing, while canMoveSet and
 * canDeleteSet return a Boolean answer.
 */
package app.model

interface WorkoutSetListener {
    fun onSetAdded(model: WorkoutSetModel2)
    fun onSetRemoved(model: WorkoutSetModel2)
    fun canMoveSet(model: WorkoutSetModel2): Boolean
    fun onSetMoved(model: WorkoutSetModel2, position: Int)
    fun onSetUpdated(model: WorkoutSetModel2)
    fun onSetCopied(model: WorkoutSetModel2)
    fun canDeleteSet(model: WorkoutSetModel2): Boolean
    fun onSetDeleted(model: WorkoutSetModel2)
    fun onSetClicked(model: WorkoutSetModel2)
    fun onSetSelected(model: WorkoutSetModel2)
}
