/*
 * Pairs parallel id and name arrays with a count; both arrays must be assigned before any read.
 */
package app.model

class IdNameArrays {
    lateinit var ids: LongArray
    lateinit var names: Array<String>
    @JvmField
    var count: Int = 0
}
