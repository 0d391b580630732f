/*
 * Stores a user's results on normatives and reports progress against ranks. Rows from the server
 * come in through importNormativeRow and local edits through saveUserNorm, and both end in the
 * UserNormative table keyed by user and normative. exportNormatives sends back rows changed after
 * a given timestamp. buildNormProgress and buildRankProgress read the same table against rank
 * requirements and format progress as "done/total" strings.
 */
package app.billing

import app.constants.ConfigKey
import settings.AppSettings
import app.json.JsonArray
import app.json.JsonObject
import dates.DateUtils2
import com.lanlator.common.dal.entities.Exercise
import com.lanlator.common.dal.entities.Rank
import com.lanlator.common.dal.entities.RankNormative
import com.lanlator.common.dal.entities.UserNormative
import com.lanlator.common.models.NormProgressModel
import com.lanlator.common.models.RankProgressModel
import com.lanlator.common.models.UserNormModel
import com.lanlator.common.support.json.JSONException
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder

object NormativeRepository {

    /**
     * Turns a rank normative into its exercise id as a string, the form the whereIn filter in
     * buildNormProgress takes.
     */
    private val ExerciseIdSelector = { rankNormative: RankNormative -> rankNormative.idExercise.toString() }
    private val ValueSelector = { candidateNorm: UserNormative -> candidateNorm.value }

    @JvmStatic
    fun findOrCreateUserNormative(candidat_fk: Long, normative_fk: Long): UserNormative {
        var cn = UserNormative()
        cn.candidat_fk = candidat_fk
        cn.normative_fk = normative_fk

        val query = Query(UserNormative::class.java)
                .whereString("candidat_fk_candidatnormative", "" + cn.candidat_fk)
                .whereLong("normative_fk_candidatnormative", cn.normative_fk)

        val result = QueryBuilder().select(query)
        // Reads the first matching row; the cursor is closed whether or not a row was found.
        if (result.count() > 0) cn = result.selectSingle(true) as UserNormative
        result.close()
        return cn
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun importNormativeRow(row: JsonObject, remoteId: Long) {
        val cn = findOrCreateUserNormative(remoteId, row.getLong("nid"))
        // The value arrives as a string and is parsed; text that is not a number throws
        // NumberFormatException rather than JSONException.
        cn.value = row.getString("value").toInt()
        cn.save()
    }

    @JvmStatic
    fun saveUserNorm(item: UserNormModel) {
        // A negative candidateNormId means a new row; otherwise the stored row is loaded and
        // overwritten. The id returned by save is written back, so calling again updates the same
        // row.
        val norm = if (item.candidateNormId >= 0) ActiveRecord.selectById(UserNormative::class.java, item.candidateNormId) else UserNormative()
        norm.candidat_fk = item.candidateId
        norm.normative_fk = item.norm.entity._id
        norm.value = item.value
        norm.dvctimestamp = DateUtils2.now()
        item.candidateNormId = norm.save().toLong()
    }

    @JvmStatic
    fun exportNormatives(remoteId: Long, timeDelta: Long, startTimestamp: Long): JsonArray {
        val scopesCandid = selectRecentNorms(remoteId, startTimestamp)
        val jArray = JsonArray()
        for (item in scopesCandid) {
            val nd = JsonObject()
            // If a put fails, the partly filled object is still added to the array; timestamps are
            // shifted by timeDelta.
            try {
                nd.put("nid", item.normative_fk)
                nd.put("value", item.value)
                nd.put("timestamp", item.dvctimestamp + timeDelta)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            jArray.add(nd)
        }
        return jArray
    }

    private fun selectRecentNorms(remoteId: Long, startTimestamp: Long): List<UserNormative> {
        // Keeps rows for this user changed after startTimestamp whose normative id is at most the
        // remote-config count for rank_norms_count.
        return ActiveRecord.selectAll(UserNormative::class.java,
                Query(UserNormative::class.java)
                        .whereLong("candidat_fk_candidatnormative", remoteId)
                        .whereCompare("dvctimestamp_candidatnormative", startTimestamp, ComparisonOperator.IsGreaterThan)
                        .whereCompare("normative_fk_candidatnormative", AppSettings.remoteConfig.countItems(ConfigKey.rank_norms_count).toString(), ComparisonOperator.IsLessThanOrEqualTo))
    }

    @JvmStatic
    fun buildNormProgress(remoteId: Long, rankId: Long): List<NormProgressModel> {
        val normatives = ActiveRecord.selectAllByColumnVal(RankNormative::class.java, "rank_fk_ranknormative", rankId)
        val progress = ActiveRecord.selectAllByColumnVal(UserNormative::class.java, "candidat_fk_candidatnormative", remoteId)

        val exercises = ActiveRecord.selectAll(Exercise::class.java,
                Query(Exercise::class.java).whereIn("id_external_normative", normatives.asSequence().map(ExerciseIdSelector).toList()))

        val result = ArrayList<NormProgressModel>()
        for (norm in normatives) {
            // Takes the user's first stored value for this normative, or 0 when there is none.
            // Example: value 15 against a target of 20 gives "15/20".
            val item = progress.asSequence().filter { g -> g.normative_fk == norm.idExercise }.map(ValueSelector).firstOrNull() ?: 0
            // single() throws unless exactly one loaded exercise matches this normative.
            val exercise = exercises.asSequence().filter { g -> g.id_external == norm.idExercise }.single()
            val model = NormProgressModel(exercise)
            model.progress = "$item/${norm.value}"
            result.add(model)
        }
        return result
    }

    @JvmStatic
    fun buildRankProgress(remoteId: Long): List<RankProgressModel> {
        val builder = QueryBuilder()
        val ranks = builder.select(Query(Rank::class.java).orderBy("rank_number_rank"))

        val result = ArrayList<RankProgressModel>()
        // Advances the cursor before each read, so every ordered rank becomes a model.
        for (i in 0 until ranks.count()) {
            ranks.moveToNext()
            val rank = ranks.selectSingle(false) as Rank
            // Counts the rank's normatives where the user's stored value meets or exceeds the
            // value the rank requires.
            val doneCursor = builder
                    .rawQuery("SELECT CN._ID " +
                            "FROM user C, rank R, exercise N, usernormative CN, ranknormative RN " +
                            "WHERE C._ID = $remoteId AND R._ID = ${rank._id} AND  CN.value_candidatnormative >= RN.rankvalue_ranknormative AND RN.rank_fk_ranknormative = R._ID AND RN.normative_fk_ranknormative = N._ID AND CN.candidat_fk_candidatnormative = C._ID AND CN.normative_fk_candidatnormative = N._ID")
            val normsDone = doneCursor.count
            doneCursor.close()

            // Counts every normative linked to the rank; with 3 met out of 5 the model shows
            // "3/5".
            val totalCursor = builder.rawQuery(
                    "SELECT N._ID " +
                            "FROM rank R, exercise N, ranknormative RN " +
                            "WHERE R._ID = ${rank._id} AND  RN.rank_fk_ranknormative = R._ID AND RN.normative_fk_ranknormative = N._ID")
            val normsTotal = totalCursor.count
            totalCursor.close()
            val model = RankProgressModel(rank)
            model.progress = "$normsDone/$normsTotal"
            result.add(model)
        }
        ranks.close()
        return result
    }



}
