/*
 * Holds one translation's key, text and confirmed flag, built directly or from a TextTranslation.
 */
package com.lanlator.common.models

import com.lanlator.common.dal.entities.TextTranslation

class LangModel {
    @JvmField
    var Key: String
    @JvmField
    var Value: String
    @JvmField
    var IsConfirmed: Boolean

    constructor(key: String, value: String, isConfirmed: Boolean) {
        this.Key = key
        this.Value = value
        this.IsConfirmed = isConfirmed
    }

    /**
     * The entity's key and text must be non-null, or this throws.
     */
    constructor(tr: TextTranslation) {
        this.Key = tr.key!!
        this.Value = tr.text!!
        this.IsConfirmed = tr.isConfirmed
    }
}
