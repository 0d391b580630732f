/*
 * Holds the text, image resource, listener and optional external URL of one link item; new items
 * start active.
 */
package com.lanlator.common.models

import bc.BigLinkListener

class BigLinkModel(text: String) {
    @JvmField
    var imageRes: Int = 0
    @JvmField
    var text: String
    @JvmField
    var listener: BigLinkListener? = null
    @JvmField
    var externalUrl: String? = null
    @JvmField
    var active: Boolean = false

    init {
        this.text = text
        active = true
    }
}
