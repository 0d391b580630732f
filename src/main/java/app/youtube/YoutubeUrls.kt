/*
 * Builds YouTube thumbnail, watch and cached-thumbnail URLs by inserting an id into fixed
 * templates, and extracts a video id from a link in two regex passes.
 */
package app.youtube

import app.config.Settings
import java.util.regex.Pattern

object YoutubeUrls {
  @JvmStatic
  fun getDefaultThumbnailUrl(youtubeId: String?): String {
    return String.format("http://img.youtube.com/vi/%s/default.jpg", youtubeId)
  }

  @JvmStatic
  fun getMqThumbnailUrl(youtubeId: String?): String {
    return String.format("http://img.youtube.com/vi/%s/mqdefault.jpg", youtubeId)
  }

  @JvmStatic
  fun getWatchUrl(youtubeId: String?): String {
    return String.format("https://www.youtube.com/watch?v=%s", youtubeId)
  }

  /**
   * Returns the video id of a YouTube link, or null if the trimmed url is not one.
   */
  @JvmStatic
  fun extractVideoId(videoUrl: String): String? {
    // Trims whitespace and control characters, since both patterns must match the whole string.
    val url = videoUrl.trim { it <= ' ' }
    // The first pass only checks that the whole string looks like a youtu.be or youtube.com link
    // with an 11-character id.
    val isVideoUrl = Pattern.compile("(https?:\\/\\/(?:[0-9A-Z-]+\\.)?)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*",
            Pattern.CASE_INSENSITIVE).matcher(url).matches()

    if (!isVideoUrl) {
      return null
    }

    val pattern = Pattern.compile("(https?://(?:www\\.)?)?youtu(?:\\.be/|be\\.com/(?:watch\\?v=|v/|embed/|user/(?:[\\w#]+/)+))([^&#?\n]+)",
            Pattern.CASE_INSENSITIVE)
    val matcher = pattern.matcher(url)

    if (!matcher.matches()) {
      return null
    }

    return matcher.group(2)
  }

  @JvmStatic
  fun getCachedThumbnailPath(youtubeId: String?, initialWidth: Int, initialHeight: Int): String {
    // With id abc at 120 by 90, the result is the base URL followed by
    // images/youtube_abc_120_90.jpg.
    return String.format("%simages/youtube_%s_%s_%s.jpg", Settings.getBaseUrl(), youtubeId, initialWidth, initialHeight)
  }
}
