/*
 * Names two deep link actions: handling a URL click or reopening the last visited activity.
 */
package app.enums

enum class DeepLinkAction {
	handleUrlClick,
	lastVisitedActivity
}
