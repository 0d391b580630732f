/*
 * Holds metadata for a loadable item plus a list of string pairs whose second value may be null.
 */
package app.model

import app.model2.LoadType
import androidx.core.util.Pair
import com.lanlator.common.models.IModel

class LoadableItemModel : IModel {
    @JvmField
    var title: String? = null
    @JvmField
    var lastUpdated: Long = 0
    @JvmField
    var externalId: String? = null
    @JvmField
    var imageUrl: String? = null
    /**
     * Reading loadType before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var loadType: LoadType
    @JvmField
    var description: String? = null
    @JvmField
    var author: String? = null
    @JvmField
    var language: String? = null
    @JvmField
    var locale: String? = null
    @JvmField
    var website: String? = null
    /**
     * Starts empty and non-null, so callers can append without a check.
     */
    @JvmField
    var entries: ArrayList<Pair<String, String?>> = ArrayList()
}
