/*
 * Reply holding a page of feed items plus total and page counts.
 */
package api.request

import feed.FeedItem

class ItemsResponse : ApiResponse() {
    @JvmField
    var totalCount: Int = 0
    @JvmField
    var pageCount: Int = 0
    @JvmField
    var items: ArrayList<FeedItem> = ArrayList()
}
