/*
 * Builds the display texts for one notification entity, all inside the constructor. It parses the
 * entity's target and object type strings into enums and picks a translated template for that
 * pair. It then fills the `%username%` and `%target%` placeholders twice: raw into `plainText`,
 * and HTML-escaped inside `<b>` and link markup into `htmlText` and `textAfter`. It also formats
 * the relative time. An unsupported pair, or a type string that matches no constant, throws during
 * construction, so no partially built model exists.
 */
package com.lanlator.common.models

import app.billing.DeclensionFormatter
import app.enums.FeedItemType2
import app.enums.NotificationType
import app.i18n.TranslationStore
import com.lanlator.common.dal.entities.Notification
import text.util.StringUtils

class NotificationModel(@JvmField var entity: Notification) : IModel {
    @JvmField var htmlText: String
    @JvmField var plainText: String
    @JvmField var textAfter = ""
    @JvmField var timeEx: String
    @JvmField var targetType: FeedItemType2
    var objType: NotificationType
    @JvmField var subTargetType: FeedItemType2? = null

    init {

        var target_type = entity.target_type
        // `valueOf` throws `IllegalArgumentException` when the string names no constant, and `!!`
        // throws when it is null.
        targetType = FeedItemType2.valueOf(target_type!!)

        var object_type = entity.object_type
        objType = NotificationType.valueOf(object_type!!)

        // `subTargetType` stays null unless `SubTargetId` is positive.
        if (entity.SubTargetId > 0) {
            var subLvl2Type = entity.SubTargetType
            subTargetType = FeedItemType2.valueOf(subLvl2Type!!)
        }

        when (objType) {
            NotificationType.like -> when (targetType) {
                FeedItemType2.feed -> htmlText = TranslationStore.lookup("ntf_liked_post")
                FeedItemType2.comment -> htmlText = TranslationStore.lookup("ntf_liked_comment")
                FeedItemType2.achievement -> htmlText = TranslationStore.lookup("ntf_liked_achievement")
                FeedItemType2.workout -> htmlText = TranslationStore.lookup("ntf_liked_workout")
                FeedItemType2.program -> htmlText = TranslationStore.lookup("ntf_liked_program")
                else -> throw NoWhenBranchMatchedException()
            }
            NotificationType.comment -> when (targetType) {
                FeedItemType2.feed -> htmlText = TranslationStore.lookup("ntf_left_comment_on_post")
                // A comment on a comment uses a different shape: `htmlText` holds only the author
                // placeholder, and the translated remainder goes into `textAfter`, whose
                // `%target%` is filled further down.
                FeedItemType2.comment -> {
                    textAfter = TranslationStore.lookup("ntf_to_comment")
                    this.htmlText = "%username%"
                }
                FeedItemType2.achievement -> htmlText = TranslationStore.lookup("ntf_left_comment_on_achievement")
                FeedItemType2.workout -> htmlText = TranslationStore.lookup("ntf_left_comment_on_workout")
                FeedItemType2.program -> htmlText = TranslationStore.lookup("ntf_left_comment_on_program")
                else -> throw NoWhenBranchMatchedException()
            }
            NotificationType.achStatusChange -> when (targetType) {
                FeedItemType2.achievement -> htmlText = TranslationStore.lookup("ntf_ach_status_change")
                else -> throw NoWhenBranchMatchedException()
            }
            NotificationType.rate -> when (targetType) {
                FeedItemType2.workout -> htmlText = TranslationStore.lookup("ntf_rated_workout");
                else -> throw NoWhenBranchMatchedException()
            }
            NotificationType.follow ->
                when (targetType) {
                    FeedItemType2.profile -> htmlText = TranslationStore.lookup("ntf_profile_followed");
                    else -> throw NoWhenBranchMatchedException()
                }
        }
        // The title is reset on the shared entity itself, so later readers of `entity.TargetTitle`
        // see the empty string too.
        if (StringUtils.isEmpty(entity.TargetTitle)) {
            entity.TargetTitle = "";
        }

        // `plainText` must be derived before `htmlText` is rewritten, because it needs the
        // untouched template with raw, unescaped values.
        plainText = htmlText
            .replace("%username%", entity.author_name!!)
            .replace("%target%", entity.TargetTitle!!)

        // For example, author `Tom & Co` becomes ` <b>Tom &amp; Co</b>`, with a leading space
        // before the tag.
        htmlText = htmlText
            .replace("%username%", " <b>" + escapeHtml(entity.author_name!!) + "</b>")

        if (htmlText.contains("%target%")) {
            htmlText = htmlText
                .replace("%target%", " <a href='#'>" + escapeHtml(entity.TargetTitle!!) + "</a>")
        }

        // Unlike the `htmlText` link, this link gets no leading space. When `textAfter` is still
        // empty, the replace leaves it empty.
        textAfter = textAfter
            .replace("%target%", "<a href='#'>" + escapeHtml(entity.TargetTitle!!) + "</a>")

        // `!!` makes construction fail if `timeAgo` returns null.
        timeEx = DeclensionFormatter.timeAgo(entity.time)!!;
    }

    /**
     * Escapes the five HTML-special characters. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;.
     */
    private fun escapeHtml(text: String): String {
        // The input length is only a starting capacity; the builder grows as entities lengthen the
        // text.
        val sb = StringBuilder(text.length)
        for (c in text) {
            when (c) {
                '&' -> sb.append("&amp;")
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '"' -> sb.append("&quot;")
                '\'' -> sb.append("&#39;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
}
