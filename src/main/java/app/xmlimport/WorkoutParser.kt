/*
 * Builds a WorkoutFullRefsModel tree from each item element. The item's attributes fill a Workout,
 * its element children become numbered sets, and each set's element children become numbered
 * norms. Numbering counts only element children, starts at 1 and restarts for each parent, so
 * whitespace text between tags leaves no gaps.
 */
package app.xmlimport

import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutNorm
import com.lanlator.common.dal.entities.WorkoutSet
import com.lanlator.common.models.WorkoutFullRefsModel
import com.lanlator.common.models.WorkoutSetFullRefsModel
import app.enums.Difficulty
import app.enums.GymEquipment
import app.enums.SetType
import app.enums.Temperature
import app.model2.LoadType
import app.model2.UnitType
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

internal class WorkoutParser constructor(input: InputSource) : EntityListParser<WorkoutFullRefsModel>(input) {

    private fun parseSet(element: Element, number: Int): WorkoutSetFullRefsModel {
        // When type is absent, the name fixed_rounds is passed to SetType.valueOf, so a constant
        // with that exact name must exist or parsing throws.
        val type = parseString(element, "type", "fixed_rounds")!!
        val set = WorkoutSet()
        set.number = number
        set.value = parseInt(element, "value", 0)
        set.type = SetType.valueOf(type).ordinal
        // An absent rest_after becomes -1, which keeps it apart from an explicit 0.
        set.restAfter = parseInt(element, "rest_after", -1)
        val setModel = WorkoutSetFullRefsModel(set)

        setModel.norms = ArrayList()
        val children: NodeList = element.childNodes
        val count = children.length
        var counter = 0
        for (i in 0 until count) {
            val childNode: Node = children.item(i)
            if (childNode.nodeType == Node.ELEMENT_NODE) {
                val childElement = childNode as Element
                // The pre-increment numbers the first norm 1. For example, <set><a/> <b/></set>
                // gives norms 1 and 2.
                setModel.norms.add(parseNorm(childElement, ++counter))
            }
        }
        return setModel
    }

    private fun parseNorm(element: Element, number: Int): WorkoutNorm {
        val norm = WorkoutNorm()
        norm.number = number
        // id_norm, norm_value, unit_type and load_type are required. rest_after and norm_value_max
        // keep WorkoutNorm's initial values when empty.
        norm.id_norm = element.getAttribute("id_norm").toLong()
        norm.norm_value = element.getAttribute("norm_value").toInt()
        norm.unit_type = UnitType.valueOf(element.getAttribute("unit_type")).ordinal
        norm.loadType = LoadType.valueOf(element.getAttribute("load_type")).ordinal
        norm.loadValue = parseDouble(element, "load_value", 0.0)
        norm.loadValueMax = parseDouble(element, "load_value_max", 0.0)
        norm.is_to_failure = parseBoolean(element, "is_to_failure")
        norm.rest_after = parseInt(element, "rest_after", norm.rest_after)
        norm.normValueMax = parseInt(element, "norm_value_max", norm.normValueMax)
        return norm
    }

    override fun parseItem(element: Element): WorkoutFullRefsModel {
        val workout = Workout()
        workout.id_external = element.getAttribute("id").toLong()
        workout.muscle_part_flags = element.getAttribute("muscle_part_flags").toInt()
        workout.difficulty = Difficulty.valueOf(element.getAttribute("difficulty")).ordinal
        workout.temp = Temperature.valueOf(element.getAttribute("temp")).ordinal
        workout.category = element.getAttribute("category").toInt()
        // Equipment is stored through getIndex, while difficulty and temp use ordinals that depend
        // on the order in which their enums declare constants.
        workout.equipment = GymEquipment.valueOf(element.getAttribute("equipment")).getIndex()
        workout.IsDeleted = element.getAttribute("is_deleted").toInt() == 1
        workout.isPro = element.getAttribute("is_pro").toInt() == 1
        // Unlike is_deleted and is_pro, which must be present, is_empty defaults to 0 and so to
        // false.
        workout.isEmpty = parseInt(element, "is_empty", 0) == 1
        // An empty hash is stored as null, whereas name, author and video_url below keep whatever
        // getAttribute returns.
        workout.hash = parseString(element, "hash", null)
        workout.seconds_between_norm = parseInt(element, "seconds_between_norm", workout.seconds_between_norm)
        // The rest between sets comes from the seconds_between_round attribute.
        workout.seconds_between_set = parseInt(element, "seconds_between_round", workout.seconds_between_set)
        workout.version = parseInt(element, "version", workout.version)
        workout.dayNumber = parseInt(element, "day_number", workout.dayNumber)
        workout.name = element.getAttribute("name")
        workout.programId = parseLong(element, "program_id", 0)
        workout.author = element.getAttribute("author")
        workout.video_url = element.getAttribute("video_url")
        workout.UserExternalId = parseLong(element, "user_id", 0)
        // Here is_build_in and is_save default to false when absent.
        workout.IsBuildIn = parseBoolean(element, "is_build_in")
        workout.IsSave = parseBoolean(element, "is_save")
        workout.rating = parseFloat(element, "rating", 0.0f)
        val workoutModel = WorkoutFullRefsModel(workout)

        workoutModel.sets = ArrayList()
        val children: NodeList = element.childNodes
        val childCount = children.length
        var counter = 0
        for (i in 0 until childCount) {
            val childNode: Node = children.item(i)
            // Every element child is treated as a set, whatever its tag name.
            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                val childElement = childNode as Element
                workoutModel.sets.add(parseSet(childElement, ++counter))
            }
        }
        return workoutModel
    }
}
