/*
 * Holds a social link's name and URL, both null until set.
 */
package com.lanlator.common.models

/**
 * Модель для SocialLinks
 */
class SocialLinkModel {
    @JvmField var name: String? = null
    @JvmField var url: String? = null
}
