/*
 * Callback that receives the UserNormModel whose value changed.
 */
package com.lanlator.common.models

interface NormItemListener {
    fun itemValueChanged(item: UserNormModel)
}
