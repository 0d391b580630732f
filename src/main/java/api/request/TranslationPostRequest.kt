/*
 * Request posting a key, text, language and context, all null until set; execute submits it
 * through OfferApi.addOffer.
 */
package api.request

import app.api2.OfferApi

class TranslationPostRequest(entityId: Long?) : BaseRequest(ApiMethod.apiTranslationPost, entityId!!) {
    @JvmField
    var key: String? = null
    @JvmField
    var text: String? = null
    @JvmField
    var language: String? = null
    @JvmField
    var context: String? = null

    override fun execute(): ApiResponse {
        return OfferApi.addOffer(this)
    }
}
