package com.lanlator.common.models

/**
 * Модель для SocialLinks
 */
class SocialLinkModel {
    /**
     * Display name and address of one social link. Both fields start null.
     */
    var name: String? = null
    var url: String? = null
}
