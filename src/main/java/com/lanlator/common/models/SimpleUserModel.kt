/*
 * Plain holder for a user id and name; `id` is 0 and `name` null until set.
 */
package com.lanlator.common.models

class SimpleUserModel : IModel {
    @JvmField
    var id: Long = 0
    @JvmField
    var name: String? = null
}
