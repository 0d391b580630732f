/*
 * Turns one workout norm (an exercise with a target value and an optional load) into display
 * strings. The constructor decodes the unit and load types once, and precomputes the load's name,
 * formatted value and unit symbol. The string properties then combine the value part with that
 * load part in short, long and bold-HTML forms. `copy` clones the stored fields into a new model,
 * and `getDrawable` loads the exercise image lazily.
 */
package com.lanlator.common.models

import app.billing.ExerciseCache
import app.enums.Intensity
import app.i18n.TranslationStore
import app.model2.LoadType
import app.model2.LoadUnit
import app.model2.UnitType
import com.lanlator.common.dal.entities.WorkoutNorm
import app.text.DecimalFormatter
import java.util.Locale

class WorkoutNormModel(@JvmField var entity: WorkoutNorm, @JvmField var name: String?) {
    @JvmField var unitType: UnitType
    @JvmField var loadType: LoadType
    @JvmField var loadUnit: LoadUnit? = null
    @JvmField var loadName: String? = null
    @JvmField var loadValueStr: String? = null
    @JvmField var loadUnitShort: String? = null
    @JvmField var visibleRestStr: String? = null

    private var drawable: Any? = null

    init {

        unitType = UnitType.fromIndex(entity.unit_type)
        loadType = LoadType.fromIndex(entity.loadType)
        // Without a load, `loadUnit`, `loadName`, `loadValueStr` and `loadUnitShort` stay null.
        if (loadType != LoadType.none) {
            // The unit is chosen from the larger of the minimum and maximum load, so both ends of
            // a range share one unit.
            loadUnit = LoadType.unitFor(loadType, Math.max(entity.loadValue, entity.loadValueMax))
            loadName = loadType!!.label.lowercase(Locale.getDefault())
            // A negative load value is an intensity index, not a quantity. It is shown as a
            // translated level keyed by the intensity name, with no unit symbol.
            if (entity.loadValue < 0) {
                val intens = Intensity.fromIndex(entity.loadValue.toInt())
                loadValueStr = TranslationStore.lookup("wno_load_level_" + intens!!.name).lowercase(Locale.getDefault())
            } else if (loadUnit != null) {
                // Values are stored in base units and converted for display. A positive maximum
                // turns the text into a range such as `5-10`.
                val value = loadUnit!!.convertFromBase(entity.loadValue)
                loadValueStr = DecimalFormatter().format(value)
                if (entity.loadValueMax > 0) {
                    val maxValue = loadUnit!!.convertFromBase(entity.loadValueMax)
                    loadValueStr = loadValueStr + "-" + DecimalFormatter().format(maxValue)
                }
                loadUnitShort = loadUnit!!.symbol
            }
        }
    }

    val valueString: String?
        get() {
            // "To failure" shows the max label when no value is set; otherwise it shows the value
            // with a plus, e.g. 8 gives `8+`.
            if (entity.is_to_failure) {
                return if (entity.norm_value == 0) TranslationStore.lookup("wt_unit_max") else entity.norm_value.toString() + "+";
            }
            // -2 marks unlimited rest
            if(entity.norm_value == -2) {
                return TranslationStore.lookup("wno_rest_unlimited");
            }
            // Minimum 8 with maximum 12 gives `8-12`; maximum 0 gives just `8`.
            return if (entity.normValueMax == 0) entity.norm_value.toString() + "" else entity.norm_value.toString() + "-" + entity.normValueMax;
        }

    val longValueString: String?
        get() {
            // Same rules as `valueString`, but "to failure" with no value uses the long max label.
            if (entity.is_to_failure) {
                return if (entity.norm_value == 0) TranslationStore.lookup("wt_unit_max_long") else entity.norm_value.toString() + "+";
            }
            // -2 marks unlimited rest
            if (entity.norm_value == -2) {
                return TranslationStore.lookup("wno_rest_unlimited");
            }
            return if (entity.normValueMax == 0) entity.norm_value.toString() + "" else entity.norm_value.toString() + "-" + entity.normValueMax;
        }

    val fullValueString: String?
        get() {
            var value = valueString;
            // The short unit label is added only when a number or "to failure" is shown, so
            // unlimited rest and zero values get no unit.
            if (entity.norm_value > 0 || entity.is_to_failure || entity.normValueMax > 0) {
                value += " " + unitType.shortLabel;
            }

            value = if (loadType != LoadType.none)
                // A non-negative load reads `value, name amount symbol`; an intensity load reads
                // `value, level name`.
                if (entity.loadValue >= 0) "$value, $loadName $loadValueStr $loadUnitShort" else "$value, $loadValueStr $loadName"
            else
                value

            return value;
        }

    val fullLongValueString: String?
        get() {
            var value = longValueString;
            // The long form declines the unit by the larger of the two values. With no positive
            // value, only "to failure" gets the unit's form label.
            if (entity.norm_value <= 0 && entity.normValueMax <= 0) {
                if (entity.is_to_failure) {
                    value += " " + unitType.formLabel
                }
            } else {
                value += " " + unitType.getQuantityText(Math.max(entity.norm_value, entity.normValueMax))
            }

            value = if (loadType != LoadType.none)
                if (entity.loadValue >= 0) "$value, $loadName $loadValueStr $loadUnitShort" else "$value, $loadValueStr $loadName"
            else
                value

            return value;
        }

    val fullValueHtmlString: String?
        get() {
            // Same layout as `fullValueString`, with the value and the load amount wrapped in
            // `<b>`; nothing is HTML-escaped.
            var value = "<b>$valueString</b>"
            if (entity.norm_value > 0 || entity.is_to_failure || entity.normValueMax > 0) {
                value += (" " + unitType.shortLabel)
            }

            value = if (loadType != LoadType.none)
                if (entity.loadValue >= 0) "$value, $loadName <b>$loadValueStr</b> $loadUnitShort" else "$value,  <b>$loadValueStr</b> $loadName"
            else
                value

            return value;
        }

    val fullLongValueHtmlString: String?
        get() {
            // Same layout as `fullLongValueString`, with the value and the load amount wrapped in
            // `<b>`.
            var value = "<b>$longValueString</b>"
            if (entity.norm_value <= 0 && entity.normValueMax <= 0) {
                if (entity.is_to_failure) {
                    value += " " + unitType.formLabel
                }
            } else {
                value += " " + unitType.getQuantityText(Math.max(entity.norm_value, entity.normValueMax))
            }

            value = if (loadType != LoadType.none)
                if (entity.loadValue >= 0) "$value, $loadName <b>$loadValueStr</b> $loadUnitShort" else "$value,  <b>$loadValueStr</b> $loadName"
            else
                value

            return value;
        }

    fun copy(): WorkoutNormModel {

        // Only the fields assigned below carry over to the new entity; every other field keeps the
        // `WorkoutNorm` default.
        val other = WorkoutNorm();
        other.id_norm = entity.id_norm;
        val id = other.id_norm
        other.is_to_failure = entity.is_to_failure;
        other.norm_value = entity.norm_value;
        other.normValueMax = entity.normValueMax;
        other.rest_after = entity.rest_after;
        other.unit_type = entity.unit_type;
        other.loadType = entity.loadType;
        other.loadValue = entity.loadValue;
        other.loadValueMax = entity.loadValueMax;

        // The name is taken from `ExerciseCache` by norm id rather than from this model, and `!!`
        // throws when the cache has no model for that id.
        return WorkoutNormModel(other, ExerciseCache.getModel(id)!!.name);

    }

    val isTimeCounterBased: Boolean
        get() = if (unitType == UnitType.second && !entity.is_to_failure && entity.norm_value > 0) true else false

    fun getDrawable(): Any? {
        // The image is cached after the first successful load; a null result is fetched again on
        // the next call.
        if (drawable == null) {
            drawable = ExerciseCache.getImage(entity.id_norm)
        }
        return drawable
    }
}
