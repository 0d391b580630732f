/*
 * Reads the logged-in user's measurement history from the database. queryMeasurementValues builds
 * one raw SQL string over schedule rows joined to their measurement rows and returns them newest
 * first, with optional date bounds and paging. loadMeasurementSummaries calls it once per
 * measurement type to collect up to five recent values for each type. It then orders the types by
 * how many values each has. Every call goes to the database, since the class keeps nothing between
 * calls.
 */
package app.billing

import com.lanlator.common.dal.dbview.MeasurementValueView
import com.lanlator.common.dal.entities.MeasurementType
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import com.lanlator.queryorm.lib.SqlDateFormatter
import app.config.Settings
import app.enums.EntryType
import app.model.MeasurementValuesModel
import java.util.ArrayList
import java.util.Date

class MeasurementRepository {

    private val countryCodes = arrayOf("US", "MM", "LR")

    /**
     * Only rows of the logged-in user, of measurement entry type, not deleted and of the given
     * measurement type are returned. The join pairs schedule.workout_session_external_id with
     * measurement._id.
     */
    fun queryMeasurementValues(measurementTypeId: Long, limit: Int, page: Int, start: Date?, end: Date?): List<MeasurementValueView> {
        var query = "SELECT s._id, s.workout_session_external_id" +
                ", m.value, s.date_schedule FROM schedule s" +
                " INNER JOIN measurement m ON m._id = s.workout_session_external_id" +
                " WHERE s.id_user_schedule = " + Settings.getLoggedUserId() +
                " AND s.type = " + EntryType.measurement.index +
                " AND s.is_deleted = 0 AND m.id_measurement_type = " + measurementTypeId

        // Both date bounds are inclusive, and either may be null to leave that side open.
        if (end != null) {
            query += " AND s.date_schedule <= '" + (SqlDateFormatter()).format(end) + "'"
        }

        if (start != null) {
            query += " AND s.date_schedule >= '" + (SqlDateFormatter()).format(start) + "'"
        }

        query += " Order BY s.date_schedule DESC"

        // A limit of zero or less adds no LIMIT, and then page is ignored. With limit 5 and page 2
        // the query ends in LIMIT 5 OFFSET 10, so rows 11 to 15 of the newest-first order come
        // back; page 0 adds no OFFSET.
        if (limit > 0) {
            query += " LIMIT " + limit
            if (page > 0) {
                query += " OFFSET " + limit * page
            }
        }


        return QueryBuilder().rawQuery(MeasurementValueView::class.java, query).list(true)
    }

    fun loadMeasurementSummaries(): List<MeasurementValuesModel>
    {
        val query = Query(MeasurementType::class.java).orderBy("id_external")
        val measurementType = ActiveRecord.selectAll(MeasurementType::class.java, query)
        val result = ArrayList<MeasurementValuesModel>()
        for (mt in measurementType) {
            // last five values of this measurement type
            val mvs = com.annimon.stream.Stream.of(queryMeasurementValues(mt.idExternal, 5, 0, null, null)).mapToDouble { it.value }.boxed().toList()
            val item = MeasurementValuesModel(mt, mvs)
            result.add(item)
        }

        // types with more values first
        result.sortWith(Comparator { p0, p1 ->
            p1.values.size.compareTo(p0.values.size)
        })

        // sortWith is stable, so types with equal counts keep their id_external order from the
        // query; counts 2, 5, 5 come out as 5, 5, 2.
        return result
    }
}
