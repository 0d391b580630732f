/*
 * Record for the text_translation table holding a translated text under a key and category, with
 * an Int language id and an is_confirmed flag.
 */
package com.lanlator.common.dal.entities

import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Column
import com.lanlator.queryorm.lib.Table
import android.database.Cursor

@Suppress("MemberVisibilityCanPrivate", "unused")
@Table("text_translation")
class TextTranslation : ActiveRecord {

    @Column(value = "text")
    @JvmField
    var text: String? = null
    /**
     * key and category are nullable, so a freshly made object has neither until they are set.
     */
    @Column(value = "key")
    @JvmField
    var key: String? = null
    @Column(value = "category")
    @JvmField
    var category: String? = null
    @Column(value = "language_id")
    @JvmField
    var languageId = 0
    @Column(value = "is_confirmed")
    @JvmField
    var isConfirmed: Boolean = false

    constructor(cursor: Cursor) : super(cursor)
    constructor() : super()
}
