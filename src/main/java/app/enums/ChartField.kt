/*
 * Names the two fields of a chart point: date and value.
 */
package app.enums

enum class ChartField {
	date,
	value,
}
