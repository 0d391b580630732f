/*
 * Maps each item element to an Exercise, where most attributes are required and enum names become
 * ordinals.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.Exercise
import app.enums.Equipment
import app.enums.ExperienceLevel
import app.enums.Mechanics
import app.model2.UnitType
import org.w3c.dom.Element
import org.xml.sax.InputSource

internal class ExerciseParser constructor(input: InputSource) : EntityListParser<Exercise>(input) {

    override fun parseItem(element: Element): Exercise {
        val exercise = Exercise()
        exercise.id_external = element.getAttribute("id").toLong()
        exercise.otherMuscles = element.getAttribute("other_muscles").toInt()
        exercise.mainMuscle = element.getAttribute("main_muscle").toInt()
        // An enum attribute must match a constant name exactly or valueOf throws, and the stored
        // ordinal depends on the order in which the enum declares its constants.
        exercise.unit_type = UnitType.valueOf(element.getAttribute("unit_type")).ordinal
        exercise.category = element.getAttribute("category").toInt()
        exercise.equipment = Equipment.valueOf(element.getAttribute("equipment")).ordinal
        exercise.mechanicsType = Mechanics.valueOf(element.getAttribute("mechanics_type")).ordinal
        exercise.level = ExperienceLevel.valueOf(element.getAttribute("level")).ordinal
        exercise.imagesCount = element.getAttribute("images_count").toInt()
        // The exercise counts as deleted only when is_deleted parses to 1, and an absent attribute
        // means not deleted.
        exercise.IsDeleted = parseInt(element, "is_deleted", 0) == 1
        // Passing the current field as the default keeps Exercise's own initial rating, weight and
        // version when the attribute is empty.
        exercise.rating = parseFloat(element, "rating", exercise.rating)
        exercise.weight = parseInt(element, "weight", exercise.weight)
        exercise.version = parseInt(element, "version", exercise.version)
        return exercise
    }
}
