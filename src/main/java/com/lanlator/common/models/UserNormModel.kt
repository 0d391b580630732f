/*
 * Holds one candidate's value for an exercise norm. Changes to `value` are pushed to the
 * registered listeners. `candidateId` and `_value` are publicly writable, and setting `_value`
 * directly skips the notification.
 */
package com.lanlator.common.models

class UserNormModel(value: Int, candidateId: Long, norm: ExerciseModel) {

    @JvmField var norm: ExerciseModel
    var candidateId = -1L
    @JvmField var candidateNormId = -1L
    var _value = 0
    var listeners: MutableList<NormItemListener> = ArrayList()

    init {
        this._value = value;
        this.candidateId = candidateId;
        this.norm = norm;
    }

    fun addListener(toAdd: NormItemListener) {
        listeners.add(toAdd)
    }

    var value: Int
        get() = _value
        set(value) {
            // Setting the same value again returns early, so listeners fire only on real changes,
            // in the order they were added.
            if (_value == value) {
                return
            }
            _value = value
            for (l in listeners!!) {
                l.itemValueChanged(this)
            }
        }
}
