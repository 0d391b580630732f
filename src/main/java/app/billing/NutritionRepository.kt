/*
 * Loads the logged-in user's nutrition entries, energy and protein, by joining non-deleted
 * schedule rows of nutrition type to their nutrition rows. Rows come newest first, with optional
 * inclusive date bounds and paging. The query is built as one SQL string and read through
 * QueryBuilder as NutritionValueView rows.
 */
package app.billing

import com.lanlator.common.dal.dbview.NutritionValueView
import com.lanlator.queryorm.lib.QueryBuilder
import com.lanlator.queryorm.lib.SqlDateFormatter
import app.config.Settings
import app.enums.EntryType
import java.util.Date

class NutritionRepository {

    /**
     * The join pairs schedule.workout_session_external_id with nutrition._id, so a schedule row
     * with no matching nutrition row is left out.
     */
    fun queryNutritionValues(limit: Int, page: Int, start: Date?, end: Date?): List<NutritionValueView> {
        var query = "SELECT s._id, s.workout_session_external_id" +
                ", n.energy, n.protein, s.date_schedule FROM schedule s" +
                " INNER JOIN nutrition n ON n._id = s.workout_session_external_id" +
                " WHERE s.id_user_schedule = " + Settings.getLoggedUserId() +
                " AND s.type = " +
                EntryType.nutrition.index +
                " AND s.is_deleted = 0"

        if (end != null) {
            query += " AND s.date_schedule <= '" + (SqlDateFormatter()).format(end) + "'"
        }

        if (start != null) {
            query += " AND s.date_schedule >= '" + (SqlDateFormatter()).format(start) + "'"
        }

        query += " Order BY s.date_schedule DESC"

        // A limit of zero or less adds no LIMIT and ignores page. Otherwise page counts whole
        // pages: limit 20 with page 3 skips 60 rows.
        if (limit > 0) {
            query += " LIMIT " + limit
            if (page > 0) {
                query += " OFFSET " + limit * page
            }
        }


        return QueryBuilder().rawQuery(NutritionValueView::class.java, query).list(true)
    }
}
