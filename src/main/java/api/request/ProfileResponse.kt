/*
 * Reply carrying one profile model, null until an executor sets it.
 */
package api.request

import com.lanlator.common.models.ProfileModel

class ProfileResponse : ApiResponse() {
    @JvmField
    var profile: ProfileModel? = null
}
