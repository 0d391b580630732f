/*
 * Session attachment typed ShareableType.session; adds only its duration.
 */
package app.records

import app.enums.ShareableType

/**
 * Duration is whole seconds.
 */
class SessionRecord : BaseRecord() {
    @JvmField var duration: Int = 0
    override fun getType(): ShareableType = ShareableType.session
}
