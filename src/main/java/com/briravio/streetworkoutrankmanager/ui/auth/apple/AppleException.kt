/*
 * Created without a message, so toString returns an empty string.
 */
package com.briravio.streetworkoutrankmanager.ui.auth.apple

internal class AppleException : RuntimeException() {
    override fun toString(): String {
        return this.message ?: ""
    }
}
