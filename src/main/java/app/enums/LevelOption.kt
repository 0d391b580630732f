/*
 * Contract for leveled options: an icon, a label and a color.
 */
package app.enums

import app.constants.NamedDrawable
import app.constants.NamedUiToken

interface LevelOption {
	val icon: NamedDrawable
	fun getLabel(): String
	fun getColor(): NamedUiToken
}
