package com.lanlator.common.models.menu

import app.constants.NamedDrawable
import app.constants.NamedUiToken
import app.constants.UiToken
import app.enums.Screen

/**
 * One row of the navigation drawer. The icon is tinted with tintColor (grey by default, none when
 * tinted is false, e.g. for the profile photo).
 */
class NavDrawerItemModel(
    @JvmField var navItemType: Screen,
    @JvmField var title: String?,
    @JvmField var counter: Int,
    @JvmField var iconRes: NamedDrawable?,
    tinted: Boolean
) {
    @JvmField var url: String? = null
    @JvmField var imagePath: String? = null
    @JvmField var tintColor: NamedUiToken? = if (tinted) UiToken.onSurface2 else null
    @JvmField var isHeader = false
    @JvmField var isFooter = false
    @JvmField var openUrlInternally = false

    constructor(navItemType: Screen, title: String?, counter: Int, iconRes: NamedDrawable?) :
        this(navItemType, title, counter, iconRes, true)

    constructor(navItemType: Screen, title: String?) : this(navItemType, title, 0, null, true)

    /** Returns true when the count changed, so the list needs redrawing. */
    fun setCount(value: Int): Boolean {
        if (counter == value) return false
        counter = value
        return true
    }
}
