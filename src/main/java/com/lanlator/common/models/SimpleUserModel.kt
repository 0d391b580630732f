package com.lanlator.common.models

/**
 * Minimal user reference. id defaults to 0 and name to null.
 */
class SimpleUserModel : IModel {
    var id: Long = 0
    var name: String? = null
}
