/*
 * Response carrying one FeedItem, null until assigned.
 */
package app.post

import api.request.ApiResponse
import feed.FeedItem

class AddPostResult : ApiResponse() {
    @JvmField var item: FeedItem? = null
}
