/*
 * Item states: enabled, disabled, deleted, or apply.
 */
package app.enums

enum class ItemState {
	enabled,
	disabled,
	deleted,
	apply;

	companion object
}
