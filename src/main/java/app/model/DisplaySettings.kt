/*
 * Mutable set of display options exposed as plain fields; every value starts at zero or false
 * until a caller sets it.
 */
package app.model

class DisplaySettings {
    @JvmField
    var colorIndex: Int = 0
    @JvmField
    var scale: Float = 0f
    @JvmField
    var fontSize: Int = 0
    @JvmField
    var padding: Int = 0
    @JvmField
    var columnCount: Int = 0
    @JvmField
    var showTimer: Boolean = false
    @JvmField
    var showNotes: Boolean = false
}
