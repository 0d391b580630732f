/*
 * Creates, migrates and seeds the app's local SQL database. onCreate runs CREATE TABLE IF NOT
 * EXISTS for its tables and then fills reference data. That data covers exercises, ranks with
 * their thresholds, programs, workouts with their sets and norms, languages with declensions,
 * measurement types and one A/B test row. Each set is parsed from a source opened on the remote
 * config object. onUpgrade runs every migration block whose threshold is above the old version, in
 * ascending order, and then calls onCreate, so the same seeding repeats after each upgrade. Most
 * seeding steps compare a stored version with the parsed one and write only newer rows.
 */
package app.database

import app.billing.PurchaseCache
import app.billing.PurchaseHelper
import com.lanlator.common.dal.entities.AbTest
import com.lanlator.common.dal.entities.AndroidPurchase
import com.lanlator.common.dal.entities.Declension
import com.lanlator.common.dal.entities.FavoriteWorkout
import com.lanlator.common.dal.entities.Language
import com.lanlator.common.dal.entities.MeasurementType
import com.lanlator.common.dal.entities.Purchase
import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutSession
import com.lanlator.queryorm.lib.ComparisonOperator
import com.annimon.stream.Stream
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import app.config.Settings
import app.constants.ConfigKey
import app.constants.SyncEntity
import dates.DateUtils2
import app.enums.FeatureFlag
import app.enums.SetType
import app.enums.SoundMode
import settings.AppSettings
import storage.Database
import text.util.StringUtils
import app.billing2.ReceiptStatus
import app.xmlimport.DeclensionParser
import app.xmlimport.ExerciseParser
import app.xmlimport.LanguageParser
import app.xmlimport.MeasurementTypeParser
import app.xmlimport.ProgramParser
import app.xmlimport.RankParser
import app.xmlimport.WorkoutParser

/**
 * Keeps no state except the config reference, so the same instance can serve both entry points.
 * onCreate and onUpgrade are its only public methods. Every insert helper is private and takes the
 * open Database, so all writes go through the connection the caller supplies.
 */
class DatabaseHelper {

    /**
     * The seeding methods that read parsed data open their sources through this reference, which
     * is read once when the helper is constructed. insertRankNormatives reads its count from
     * AppSettings.remoteConfig directly instead. insertAbTests opens no source at all.
     */
    private val dataProvider = AppSettings.remoteConfig

    /**
     * Writes a single ranknormative row: rankValue is the threshold, normativeFk is the exercise
     * key and rankFk is a rank _id. The id returned by insert is discarded, so nothing later can
     * refer to one of these rows by id.
     */
    private fun insertRankNormative(rankValue: Int, normativeFk: Long, rankFk: Long, db: Database): Unit {
        val values = db.newValues()
        values.putInt("rankvalue_ranknormative", rankValue)
        values.putLong("normative_fk_ranknormative", normativeFk)
        values.putLong("rank_fk_ranknormative", rankFk)
        db.insert("ranknormative", "rankvalue_ranknormative", values)
    }


    /**
     * Takes the code-to-_id map that insertLanguages builds and hands it to DeclensionParser, so
     * it can only run after the languages are stored. A parsed declension counts as present when a
     * row matches all six queried columns: language, numbers, priority, rule type, sub level and
     * word id. word_declension is not part of the match, so a changed word under unchanged keys is
     * never rewritten.
     */
    private fun insertDeclensions(db: Database, languages: HashMap<String, Int>) {
        val data = dataProvider.openSource(SyncEntity.declension)
        val declensions = DeclensionParser(data, languages).parseItems()
        for(d in declensions){
            val query = Query(Declension::class.java)
                    .whereInt("language_id_declension", d.language_id)
                    .whereString("numbers_declension", d.numbers)
                    .whereInt("rule_priority_declension", d.rule_priority)
                    .whereInt("rule_type_declension", d.rule_type)
                    .whereInt("sub_level_declension", d.sub_level)
                    .whereInt("word_id_declension", d.word_id)
            // Skips rows that are already stored. The declension CREATE statement declares no
            // unique constraint, so this query is the only thing that stops duplicates when
            // seeding repeats after each upgrade.
            if(DbUtils.hasRecords(db, query)){
                continue
            }
            val values = db.newValues()

            values.putInt("language_id_declension", d.language_id)
            values.putString("numbers_declension", d.numbers)
            values.putInt("rule_priority_declension", d.rule_priority)
            values.putInt("rule_type_declension", d.rule_type)
            values.putInt("sub_level_declension", d.sub_level)
            values.putString("word_declension", d.word)
            values.putInt("word_id_declension", d.word_id)
            // Keeps the value returned by insert on the parsed object; no other method in this
            // class reads it afterwards.
            d._id = db.insert("declension", "language_id_declension", values)
        }
    }

    /**
     * Upserts exercises keyed by id_external_normative and gated by version_normative. Example:
     * stored version 3 and parsed version 4 updates the row. Stored 4 and parsed 4 skips the row.
     * With no stored row, version stays -1 and a new row is inserted.
     */
    private fun insertExercises(db: Database) {
        val service = dataProvider
        val data = service.openSource(SyncEntity.exercises)

        val normatives = ExerciseParser(data).parseItems()

        for (n in normatives) {

            // Only table and column names go through String.format; the external id is passed as a
            // bound argument. The second selected column is _id, and externalIdDb receives it
            // despite its name.
            val selectByIdQuery = String.format("select %s, %s from %s where %s = ?", "version_normative", "_id", "exercise", "id_external_normative")
            val cursor = db.rawQuery(selectByIdQuery, arrayOf(n.id_external.toString()))
            var version = -1
            var externalIdDb = -1;
            // When nothing matches, moveToFirst returns false and both locals keep -1. If several
            // rows share the external id, only the first one is read.
            if (cursor.moveToFirst()) {
                version = cursor.getInt(0)
                externalIdDb = cursor.getInt(1)
            }
            cursor.close()

            var isExist = false;
            // A value of -1 means no row is stored. A stored version equal to or above the parsed
            // one skips the entry, so seeding never lowers an exercise's version. A lower stored
            // version marks the entry for update instead of insert.
            if (version > -1) {
                if (version >= n.version) {
                    continue;
                }
                else{
                    isExist = true
                }
            }


            val values = db.newValues()
            values.putInt("unit_type_normative", n.unit_type)
            values.putLong("id_external_normative", n.id_external)
            values.putInt("main_muscle_normative", n.mainMuscle)
            values.putInt("muscle_part_flags_normative", n.otherMuscles)
            values.putInt("weight_normative", n.weight)
            values.putInt("version_normative", n.version)
            values.putInt("category", n.category)
            values.putInt("equipment", n.equipment)
            values.putInt("mechanics_type", n.mechanicsType)
            values.putInt("level", n.level)
            values.putFloat("rating", n.rating)
            values.putInt("images_count", n.imagesCount)
            // is_deleted is taken from the parsed data on both paths, so a deletion flag in the
            // source also reaches rows that already exist, through the update.
            values.putBoolean("is_deleted", n.IsDeleted)
            // Only the update path resets id_user_exercise to 0. The update matches rows by
            // external id, and _id is set from the stored row because no insert result exists
            // here.
            if(isExist){
                values.putInt("id_user_exercise", 0)
                n._id = externalIdDb.toLong()
                db.update("exercise", values, "id_external_normative = ?", arrayOf(n.id_external.toString()))
            }
            else{
                n._id = db.insert("exercise", "id_external_normative", values)
            }

        }

    }


    /**
     * Matches each parsed language by code_language. If name, native name, translated count,
     * external id and loaded flag all equal the stored values, the stored _id is reused and
     * nothing is written. Otherwise save is called, with _id first copied from the stored row when
     * one exists.
     */
    private fun insertLanguages(db: Database) {
        val service = dataProvider
        val data = service.openSource(SyncEntity.languages)

        var languages = LanguageParser(data).parseItems()

        val languageIds = HashMap<String, Int>()
        val query = QueryBuilder(db)

        for (l in languages) {
            val dbLanguage = query.select(Query(Language::class.java).whereString("code_language", l.code)).selectSingle(true)
            var create = true;
            if(dbLanguage != null){
                l._id = dbLanguage._id;
                if(StringUtils.areEqual(dbLanguage.NameNative, l.NameNative) && StringUtils.areEqual(dbLanguage.name, l.name)
                        && (dbLanguage.translated_cnt == l.translated_cnt) && (dbLanguage.externalId == l.externalId)
                        && (dbLanguage.isLoaded == l.isLoaded)){
                    // code!! throws when a parsed language has no code. The exception comes before
                    // the entry can be added to the map.
                    languageIds.put(l.code!!, l._id.toInt())
                    create = false;
                }
            }
            if(create) {
                l.save(db, false)
                languageIds.put(l.code!!, l._id.toInt())
            }
        }
        // Every stored translation is deleted on each run, whether or not any language changed,
        // and this happens before declensions are seeded.
        db.delete("text_translation", null, null)
        // Declensions need the finished code-to-id map, so they are seeded from here instead of
        // directly from onCreate.
        insertDeclensions(db, languageIds)
    }

    /**
     * Unlike the other seeders, a stored version equal to the parsed one still writes. Example:
     * stored 2 and parsed 2 saves with the stored _id. Stored 3 and parsed 2 skips the entry. With
     * no stored row, a new one is saved.
     */
    private fun insertMeasurementTypes(db: Database) {
        val service = dataProvider
        val data = service.openSource(SyncEntity.measurement_type)

        var measurementTypes = MeasurementTypeParser(data).parseItems()

        val query = QueryBuilder(db)
        for (mt in measurementTypes) {
            val dbType = query.select(Query(MeasurementType::class.java).whereLong("id_external", mt.idExternal)).selectSingle(true)
            if(dbType != null){
                // Copying the stored _id onto the parsed object makes save target the existing
                // row's id instead of creating a second entry for the same external id.
                if(dbType.version <= mt.version){
                    mt._id = dbType._id
                }
                else {
                    continue
                }
            }
            mt.save(db, false)
        }
    }


    /**
     * Seeds one A/B test row for the PercentsInSelectLanguage flag. A row with that external id
     * already present stops the method, so repeated calls after upgrades add nothing.
     */
    private fun insertAbTests(db: Database) {
        val abTestQuery = Query(AbTest::class.java).whereInt("external_id_abtest", FeatureFlag.PercentsInSelectLanguage.index)!!
        if(DbUtils.hasRecords(db, abTestQuery)){
            return;
        }
        val abTest = AbTest()
        abTest.external_id = FeatureFlag.PercentsInSelectLanguage.index
        abTest.countries = "all"
        abTest.languages = "all"
        // The weights string holds three equal entries separated by ';'. The iteration, status,
        // timestamp and app version values below are fixed literals, not read from any source.
        abTest.group_weigths = "1;1;1"
        abTest.for_new_users = true
        abTest.iteration = 1
        abTest.status = "enabled"
        abTest.timestamp = 1521056518L
        abTest.app_version = 118
        abTest.maxAppVersion = 123
        abTest.version_incompatible = true
        abTest.save(db, false);
    }
    /**
     * Upserts programs keyed by external_id_program, using the same version rule as
     * insertExercises. Newer versions update the existing row in place, which keeps its local _id,
     * so references to that _id stay valid.
     */
    private fun insertPrograms(db: Database) {
        val service = dataProvider
        val data = service.openSource(SyncEntity.programs)

        val programs = ProgramParser(data).parseItems()

        for (p in programs) {

            val selectQuery = String.format("select %s, %s, %s from %s where %s = ?", "version_program", "_id", "rating", "program", "external_id_program")
            val cursor = db.rawQuery(selectQuery, arrayOf(p.idExternal.toString()))
            var version = -1
            var externalIdDb: Int = -1;
            // dbRating stays 0 when no row is found, so a program seen for the first time takes
            // the parsed rating through the check below.
            var dbRating: Float = 0f;
            if (cursor.moveToFirst()) {
                version = cursor.getInt(0)
                externalIdDb = cursor.getInt(1)
                dbRating = cursor.getDouble(2).toFloat()
            }
            cursor.close()

            var isExist = false;
            if (version > -1) {
                if (version >= p.version) {
                    continue;
                }
                else{
                    isExist = true
                }
            }



            val values = db.newValues()
            values.putLong("external_id_program", p.idExternal)
            values.putInt("category_program", p.category)
            values.putInt("days_count_program", p.daysCount)
            values.putInt("temp_program", p.temp)
            values.putInt("version_program", p.version)
            values.putInt("muscle_fags_program", p.muscleFlags)
            values.putInt("is_pro_program", if(p.isPro) 1 else 0)
            values.putInt("is_build_in", if(p.IsBuildIn) 1 else 0)
            values.putInt("is_save", if(p.IsSave) 1 else 0)
            values.putInt("order_col", p.order)
            values.putLong("user_external_id", p.userExternalId)

            // Rating is written only when the stored rating is 0 and the parsed one is positive.
            // Example: stored 0 and parsed 4.5 writes 4.5. Stored 3.8 leaves the column out, so
            // the update keeps 3.8. A parsed 0 on insert leaves the column at its default of 0.
            if(dbRating == 0f && p.rating > 0){
                values.putFloat("rating", p.rating)
            }

            // The update matches every row with this external id, while _id is taken from the
            // first row the select returned.
            if(isExist){
                p._id = externalIdDb.toLong()
                db.update("program", values, "external_id_program = ?", arrayOf(p.idExternal.toString()))
            }
            else{
                p._id = db.insert("program", "external_id_program", values)
            }


        }

    }


    // Built-in rank thresholds: for each exercise id, the value needed for a rank index.
    private fun insertRankNormatives(db: Database, ranks: HashMap<Int, Long>) {
        // counts comes from the config. A count under 1 gives an empty range, so nothing is
        // written. Indices above 33 match no branch and write nothing.
        val counts = AppSettings.remoteConfig.countItems(ConfigKey.rank_norms_count)
        // Each i serves both as the when selector and as normative_fk_ranknormative. Example:
        // counts 5 writes only branches 1 to 5, which is 7 + 7 + 7 + 7 + 5 = 33 rows.
        for (i in 1..counts) {
            when (i) {
                1 -> {
                    // The rank keys are the parse positions that insertRanks records, so ranks[7]
                    // needs at least eight parsed ranks; a missing key makes !! throw and stops
                    // the seeding. Example: exercise key 1 gets thresholds 10, 15, 20, 25, 30, 35
                    // and 40 for rank keys 1 to 7.
                    insertRankNormative(10, i.toLong(), ranks[1]!!, db);
                    insertRankNormative(15, i.toLong(), ranks[2]!!, db);
                    insertRankNormative(20, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(25, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(30, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(35, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(40, i.toLong(), ranks[7]!!, db);
                }
                2 -> {
                    insertRankNormative(15, i.toLong(), ranks[1]!!, db);
                    insertRankNormative(20, i.toLong(), ranks[2]!!, db);
                    insertRankNormative(25, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(30, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(40, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(50, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(60, i.toLong(), ranks[7]!!, db);
                }
                3 -> {
                    insertRankNormative(20, i.toLong(), ranks[1]!!, db);
                    insertRankNormative(30, i.toLong(), ranks[2]!!, db);
                    insertRankNormative(40, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(50, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(60, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(70, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(85, i.toLong(), ranks[7]!!, db);
                }
                4 -> {
                    insertRankNormative(3, i.toLong(), ranks[1]!!, db);
                    insertRankNormative(6, i.toLong(), ranks[2]!!, db);
                    insertRankNormative(12, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(20, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(25, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(30, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(35, i.toLong(), ranks[7]!!, db);
                }
                5 -> {
                    // This branch starts at rank key 3, so ranks 1 and 2 get no threshold row for
                    // this exercise key. Several later branches also cover only part of the seven
                    // keys.
                    insertRankNormative(2, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(5, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(8, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(16, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(25, i.toLong(), ranks[7]!!, db);
                }
                6 -> {
                    insertRankNormative(3, i.toLong(), ranks[1]!!, db);
                    insertRankNormative(6, i.toLong(), ranks[2]!!, db);
                    insertRankNormative(10, i.toLong(), ranks[3]!!, db);
                }
                7 -> {
                    // Rank keys 1 and 2 share the value 1 here, so both ranks require the same
                    // amount for this exercise key.
                    insertRankNormative(1, i.toLong(), ranks[1]!!, db);
                    insertRankNormative(1, i.toLong(), ranks[2]!!, db);
                }
                8 -> {
                    insertRankNormative(1, i.toLong(), ranks[1]!!, db);
                }
                9 -> {
                    insertRankNormative(3, i.toLong(), ranks[2]!!, db);
                }
                10 -> {
                    insertRankNormative(3, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(5, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(7, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(10, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(15, i.toLong(), ranks[7]!!, db);
                }
                11 -> {
                    insertRankNormative(1, i.toLong(), ranks[1]!!, db);
                }
                12 -> {
                    insertRankNormative(2, i.toLong(), ranks[2]!!, db);
                    insertRankNormative(5, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(10, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(15, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(20, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(25, i.toLong(), ranks[7]!!, db);
                }
                13 -> {
                    insertRankNormative(1, i.toLong(), ranks[3]!!, db);
                }
                14 -> {
                    insertRankNormative(5, i.toLong(), ranks[4]!!, db);
                }
                15 -> {
                    insertRankNormative(5, i.toLong(), ranks[4]!!, db);
                }
                16 -> {
                    insertRankNormative(1, i.toLong(), ranks[4]!!, db);
                }
                17 -> {
                    insertRankNormative(1, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(3, i.toLong(), ranks[5]!!, db);
                }
                18 -> {
                    insertRankNormative(3, i.toLong(), ranks[3]!!, db);
                    insertRankNormative(6, i.toLong(), ranks[4]!!, db);
                    insertRankNormative(10, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(15, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(25, i.toLong(), ranks[7]!!, db);
                }
                19 -> {
                    insertRankNormative(6, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(10, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(15, i.toLong(), ranks[7]!!, db);
                }
                20 -> {
                    insertRankNormative(1, i.toLong(), ranks[6]!!, db);
                }
                21 -> {
                    insertRankNormative(1, i.toLong(), ranks[7]!!, db);
                }
                22 -> {
                    insertRankNormative(1, i.toLong(), ranks[4]!!, db);
                }
                23 -> {
                    insertRankNormative(3, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(5, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(7, i.toLong(), ranks[7]!!, db);
                }
                24 -> {
                    insertRankNormative(1, i.toLong(), ranks[5]!!, db);
                }
                25 -> {
                    insertRankNormative(3, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(6, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(10, i.toLong(), ranks[7]!!, db);
                }
                26 -> {
                    insertRankNormative(3, i.toLong(), ranks[5]!!, db);
                }
                27 -> {
                    insertRankNormative(3, i.toLong(), ranks[6]!!, db);
                }
                28 -> {
                    insertRankNormative(3, i.toLong(), ranks[7]!!, db);
                }
                29 -> {
                    insertRankNormative(1, i.toLong(), ranks[5]!!, db);
                }
                30 -> {
                    insertRankNormative(4, i.toLong(), ranks[5]!!, db);
                    insertRankNormative(8, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(15, i.toLong(), ranks[7]!!, db);
                }
                31 -> {
                    insertRankNormative(3, i.toLong(), ranks[6]!!, db);
                }
                32 -> {
                    insertRankNormative(5, i.toLong(), ranks[7]!!, db);
                }
                33 -> {
                    insertRankNormative(1, i.toLong(), ranks[6]!!, db);
                    insertRankNormative(1, i.toLong(), ranks[7]!!, db);
                }

            }
        }
    }

    /**
     * Upserts ranks keyed by rank_number_rank and fills a map from parse position to stored _id.
     * Stored rows contribute their _id whether they are skipped or updated. New rows contribute
     * the id returned by insert and set hasNewRank.
     */
    private fun insertRanks(db: Database) {
        val service = dataProvider
        val data = service.openSource(SyncEntity.ranks)

        val ranks = HashMap<Int, Long>()
        var hasNewRank = false
        val rks = RankParser(data).parseItems()
        // The loop index i, starting at 0, becomes the map key, not rank_number.
        // insertRankNormatives looks ranks up by these keys.
        for(i in rks.indices){
            val r = rks[i]
            val selectByRankNumberQuery = String.format("select %s, %s from %s where %s = ?", "version_rank", "_id", "rank", "rank_number_rank")
            val cursor = db.rawQuery(selectByRankNumberQuery, arrayOf(r.rank_number.toString()))
            var version = -1
            var externalIdDb = -1;
            if (cursor.moveToFirst()) {
                version = cursor.getInt(0)
                externalIdDb = cursor.getInt(1)
            }
            cursor.close()

            var isExist = false;
            if (version > -1) {
                // Recorded before the version check, so even ranks that are skipped appear in the
                // map if normatives are rewritten later in this call.
                ranks.put(i, externalIdDb.toLong())
                if (version >= r.version) {
                    continue;
                }
                else{
                    isExist = true
                }
            }



            val values = db.newValues()
            values.putInt("rank_number_rank", r.rank_number)
            values.putString("short_name_rank", r.short_name)
            values.putInt("weight_rank", r.weight)
            values.putInt("version_rank", r.version)
            // An update alone does not set hasNewRank. Raising a rank's version therefore leaves
            // the stored thresholds as they are.
            if(isExist){
                r._id = externalIdDb.toLong()
                db.update("rank", values, "rank_number_rank = ?", arrayOf(r.rank_number.toString()))
            }
            else{
                r._id = db.insert("rank", "rank_number_rank", values)
                ranks.put(i, r._id)
                hasNewRank = true
            }

        }
        // The map holds every parsed rank. When every rank already exists, as on most upgrades, no
        // normatives are written. insertRankNormative does no duplicate check, so the old rows are
        // cleared before they are written again.
        if(hasNewRank) {
            db.delete("ranknormative", null, null)
            insertRankNormatives(db, ranks)
        }


    }

    /**
     * Upserts workouts keyed by id_external_workout, using the version rule from insertExercises,
     * then writes each workout's sets and their norms beneath it. For a newer version, the stored
     * sets and norms are deleted first so they are replaced instead of duplicated.
     */
    private fun insertWorkouts(db: Database) {
        val service = dataProvider
        val data = service.openSource(SyncEntity.workouts)

        val workouts = WorkoutParser(data).parseItems()

        for (w in workouts) {

            val selectQuery = String.format("select %s, %s, %s from %s where %s = ?", "version_workout", "_id", "rating", "workout", "id_external_workout")
            val cursor = db.rawQuery(selectQuery, arrayOf(w.entity.id_external.toString()))
            var oldVersion = -1
            var externalIdDb: Int = -1;
            var dbRating: Float = 0f;
            if (cursor.moveToFirst()) {
                oldVersion = cursor.getInt(0)
                externalIdDb = cursor.getInt(1)
                // Rating is read as a double and narrowed to Float so it can be compared with the
                // parsed Float rating below.
                dbRating = cursor.getDouble(2).toFloat()
            }
            cursor.close()

            var isExist = false;
            if (oldVersion > -1) {
                if (oldVersion >= w.entity.version) {
                    continue;
                }
                else{
                    isExist = true
                    // Child rows are removed by the stored workout _id, which externalIdDb holds,
                    // before any new rows are written. A workout being inserted for the first time
                    // has no children to delete.
                    db.delete("workoutset", "id_workout_workoutset = ?", arrayOf(externalIdDb.toString()))
                    db.delete("workoutnorm", "id_workout_workoutsetnorm = ?", arrayOf(externalIdDb.toString()))
                }
            }


            val values = db.newValues()
            values.putLong("id_external_workout", w.entity.id_external)
            values.putInt("muscle_part_flags_workout", w.entity.muscle_part_flags)
            values.putInt("difficulty_workout", w.entity.difficulty)
            values.putInt("temp_workout", w.entity.temp)
            values.putInt("equipment_workout", w.entity.equipment)
            values.putInt("category_workout", w.entity.category)
            values.putInt("seconds_between_norm_workout", w.entity.seconds_between_norm)
            values.putInt("seconds_between_round_workout", w.entity.seconds_between_set)
            values.putString("author_workout", w.entity.author)
            values.putString("video_url_workout", w.entity.video_url)
            values.putString("name_workout", w.entity.name)
            values.putLong("program_id_workout", w.entity.programId)
            values.putInt("day_number_workout", w.entity.dayNumber)
            values.putInt("is_deleted", if(w.entity.IsDeleted) 1 else 0)
            values.putInt("is_pro_workout", if(w.entity.isPro) 1 else 0)
            values.putInt("is_empty", if(w.entity.isEmpty) 1 else 0)
            values.putString("hash", w.entity.hash)
            values.putInt("is_build_in", if(w.entity.IsBuildIn) 1 else 0)
            values.putInt("is_save", if(w.entity.IsSave) 1 else 0)
            values.putLong("user_external_id_workout", w.entity.UserExternalId)
            values.putInt("version_workout", w.entity.version)

            // Uses the same rating rule as insertPrograms: a rating already stored as nonzero is
            // kept through the update.
            if(dbRating == 0f && w.entity.rating > 0){
                values.putFloat("rating", w.entity.rating)
            }

            // On update, _id is taken from the stored row because the sets below need it as their
            // parent key; the update's own result is not used.
            if(isExist){
                w.entity._id = externalIdDb.toLong()
                db.update("workout", values, "id_external_workout = ?", arrayOf(w.entity.id_external.toString()))
            }
            else{
                w.entity._id = db.insert("workout", "id_external_workout", values)
            }

            // Sets and norms are inserted without duplicate checks. This point is reached only for
            // new workouts or after the delete above, so each workout ends with one copy of its
            // children.
            for (s in w.sets) {

                val setValues = db.newValues()
                setValues.putLong("id_workout_workoutset", w.entity._id)
                setValues.putInt("number_workoutset", s.entity.number)
                setValues.putInt("rounds_count_workoutset", s.entity.value)
                // The set's type field goes into the duration column and its value into
                // rounds_count_workoutset. This matches the layout that the version-94 migration
                // gives existing rows.
                setValues.putInt("duration", s.entity.type)
                setValues.putInt("rest_after", s.entity.restAfter)

                s.entity._id = db.insert("workoutset", "id_workout_workoutset", setValues)

                for (n in s.norms) {

                    val normValues = db.newValues()
                    // Each norm stores both its set's _id and the workout's _id, which lets the
                    // workout-level delete above remove all of a workout's norms in one statement.
                    normValues.putLong("id_set_workoutsetnorm", s.entity._id)
                    normValues.putLong("id_norm_workoutsetnorm", n.id_norm)
                    normValues.putLong("id_workout_workoutsetnorm", w.entity._id)
                    normValues.putInt("unit_type_workoutsetnorm", n.unit_type)
                    normValues.putBoolean("is_to_failure_workoutsetnorm", n.is_to_failure)
                    normValues.putInt("norm_value_workoutsetnorm", n.norm_value)
                    normValues.putInt("norm_value_max", n.normValueMax)
                    normValues.putInt("number_workoutsetnorm", n.number)
                    normValues.putInt("load_type_workoutsetnorm", n.loadType)
                    normValues.putDouble("load_value_workoutsetnorm", n.loadValue)
                    normValues.putDouble("load_value_max", n.loadValueMax)
                    normValues.putInt("rest_after_workoutsetnorm", n.rest_after)

                    n._id = db.insert("workoutnorm", "id_workout_workoutsetnorm", normValues)
                }


            }


        }

    }


    /**
     * Every table is created with IF NOT EXISTS, so calling this on an existing database, as
     * onUpgrade does, leaves present tables and their columns unchanged. A column added to any
     * CREATE here therefore also needs a migration block in onUpgrade, or upgraded installs will
     * lack it.
     */
    fun onCreate(db: Database) {


        val startTime = System.currentTimeMillis();
        AppSettings.logger.log("Performance", "Start db onCreate")

        // Seeding looks rank rows up by rank_number_rank, and nothing in this schema makes that
        // column unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS rank (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "short_name_rank TEXT, " +
                "rank_number_rank INTEGER, " +
                "video_rank TEXT, " +
                "weight_rank INTEGER DEFAULT 300, " +
                "version_rank INTEGER DEFAULT 0" +
                ");")


        db.execSQL("CREATE TABLE IF NOT EXISTS exercise (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "video_normative TEXT, " +
                "main_muscle_normative INTEGER DEFAULT 0, " +
                "muscle_part_flags_normative INTEGER DEFAULT 0, " +
                "id_external_normative INTEGER DEFAULT 0, " +
                "unit_type_normative INTEGER DEFAULT 0, " +
                "weight_normative INTEGER DEFAULT 0, " +
                "name_exercise TEXT NULL, " +
                "description_exercise TEXT NULL, " +
                "id_user_exercise INTEGER DEFAULT 0, " +
                "category INTEGER DEFAULT 0, " +
                "equipment INTEGER DEFAULT 0, " +
                "mechanics_type INTEGER DEFAULT 0, " +
                "level INTEGER DEFAULT 0, " +
                "rating REAL DEFAULT 0, " +
                "images_count INTEGER DEFAULT 0, " +
                "is_deleted INTEGER DEFAULT 0, " +
                "version_normative INTEGER DEFAULT 0);")

        // Column names keep the _candidat suffix that the version-64 migration kept when it
        // renamed candidat to user, so every query must use these names.
        db.execSQL("CREATE TABLE IF NOT EXISTS user (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name_candidat TEXT, " +
                "rank_fkname_candidat INTEGER REFERENCES rank(_id), " +
                "last_sync_date_candidat INTEGER DEFAULT 0, " +
                "email_candidat TEXT, " +
                "rating_candidat INTEGER DEFAULT 0, " +
                "external_id_candidat INTEGER DEFAULT 0, " +
                "dvctimestamp_candidat INTEGER DEFAULT 0, " +
                "is_admin_candidat INTEGER DEFAULT 0, " +
                "authorized_user INTEGER DEFAULT 1, " +
                "achievements_cnt_user INTEGER DEFAULT 0, " +
                "followers_cnt_user INTEGER DEFAULT 0, " +
                "following_cnt_user INTEGER DEFAULT 0, " +
                "session_user TEXT" +
                ");")

        // Rows declare a cascade from their user row; the reference to exercise declares none.
        db.execSQL("CREATE TABLE IF NOT EXISTS usernormative (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "value_candidatnormative INTEGER, " +
                "normative_fk_candidatnormative INTEGER REFERENCES exercise(_id), " +
                "candidat_fk_candidatnormative INTEGER REFERENCES user(_id) ON DELETE CASCADE," +
                "dvctimestamp_candidatnormative INTEGER DEFAULT 0 ," +
                "confirmed_value_candidatnormative INTEGER DEFAULT 0" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS ranknormative (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "rankvalue_ranknormative INTEGER, " +
                "normative_fk_ranknormative INTEGER REFERENCES exercise(_id) ON DELETE CASCADE, " +
                "rank_fk_ranknormative INTEGER REFERENCES rank(_id) ON DELETE CASCADE" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS notification (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "object_id_notification INTEGER, " +
                "object_type_notification TEXT, " +
                "target_id_notification INTEGER, " +
                "target_title TEXT NULL, " +
                "author_id_notification INTEGER, " +
                "target_type_notification TEXT, " +
                "subtarget_id INTEGER DEFAULT 0, " +
                "subtarget_title TEXT NULL, " +
                "desc_notification TEXT, " +
                "target_youtube_notification TEXT, " +
                "author_name_notification TEXT, " +
                "author_email_notification TEXT, " +
                "is_new_notification INTEGER DEFAULT 1, " +
                "candidat_fk_notification INTEGER REFERENCES candidat (_id) ON DELETE CASCADE, " +
                "time_notification INTEGER" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS confirmed_strings (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "key TEXT, " +
                "lang TEXT" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS abtest (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "external_id_abtest INTEGER, " +
                "iteration_abtest INTEGER, " +
                "group_number_abtest INTEGER, " +
                "timestamp_abtest INTEGER, " +
                "is_in_test_abtest INTEGER DEFAULT 0, " +
                "for_new_users_abtest INTEGER, " +
                "app_version_abtest INTEGER DEFAULT 0, " +
                "max_app_version INTEGER DEFAULT 0, " +
                "version_incompatible_abtest INTEGER DEFAULT 0, " +
                "status_abtest TEXT, " +
                "countries_abtest TEXT, " +
                "languages_abtest TEXT, " +
                "group_weigths_abtest TEXT" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS abtestevent (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "test_id_abtestevent INTEGER, " +
                "group_number_abtestevent INTEGER, " +
                "iteration_abtestevent INTEGER, " +
                "dvctimestamp_abtestevent INTEGER, " +
                "type_id_abtestevent INTEGER" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS program (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT NULL, " +
                "desc TEXT NULL, " +
                "user_external_id INTEGER DEFAULT 0, " +
                "device INTEGER DEFAULT 0, " +
                "external_id_program INTEGER, " +
                "temp_program INTEGER DEFAULT 0, " +
                "category_program INTEGER DEFAULT 0, " +
                "days_count_program INTEGER DEFAULT 0, " +
                "version_program INTEGER DEFAULT 0, " +
                "is_pro_program INTEGER DEFAULT 0, " +
                "is_build_in INTEGER DEFAULT 0, " +
                "is_save INTEGER DEFAULT 0, " +
                "order_col INTEGER DEFAULT 0, " +
                "is_deleted INTEGER DEFAULT 0, " +
                "muscle_fags_program INTEGER DEFAULT 0," +
                "rating REAL DEFAULT 0 " +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS workout (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_external_workout INTEGER, " +
                "name_workout TEXT, " +
                "description TEXT NULL, " +
                "muscle_part_flags_workout INTEGER DEFAULT 0, " +
                "seconds_between_norm_workout INTEGER, " +
                "seconds_between_round_workout INTEGER, " +
                "difficulty_workout INTEGER DEFAULT 0, " +
                "temp_workout INTEGER DEFAULT 0, " +
                "category_workout INTEGER DEFAULT 0, " +
                "equipment_workout INTEGER DEFAULT 0, " +
                "author_workout TEXT NULL, " +
                "video_url_workout TEXT NULL, " +
                "user_external_id_workout INTEGER DEFAULT 0, " +
                "device_time_workout INTEGER DEFAULT 0, " +
                "is_deleted INTEGER DEFAULT 0, " +
                "is_empty INTEGER DEFAULT 0, " +
                "is_pro_workout INTEGER DEFAULT 0, " +
                "program_id_workout INTEGER DEFAULT 0, " +
                "day_number_workout INTEGER DEFAULT 0, " +
                "hash TEXT NULL, " +
                "is_build_in INTEGER DEFAULT 0, " +
                "is_save INTEGER DEFAULT 0, " +
                "rating REAL DEFAULT 0, " +
                "version_workout INTEGER DEFAULT 0" +
                ");")

        // rest_after defaults to -1, the same default the version-88 migration gives existing
        // installs when it adds the column.
        db.execSQL("CREATE TABLE IF NOT EXISTS workoutset (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_workout_workoutset INTEGER, " +
                "number_workoutset INTEGER, " +
                "rest_after INTEGER DEFAULT -1, " +
                "duration INTEGER DEFAULT 0, " +
                "rounds_count_workoutset INTEGER DEFAULT 1" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS workoutnorm (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_workout_workoutsetnorm INTEGER, " +
                "id_set_workoutsetnorm INTEGER, " +
                "id_norm_workoutsetnorm INTEGER, " +
                "norm_value_workoutsetnorm INTEGER, " +
                "norm_value_max INTEGER DEFAULT 0, " +
                "unit_type_workoutsetnorm INTEGER DEFAULT 0, " +
                "is_to_failure_workoutsetnorm INTEGER DEFAULT 0, " +
                "rest_after_workoutsetnorm INTEGER DEFAULT -1, " +
                "load_type_workoutsetnorm INTEGER DEFAULT 0, " +
                "load_value_workoutsetnorm REAL DEFAULT 0, " +
                "load_value_max REAL DEFAULT 0, " +
                "number_workoutsetnorm INTEGER DEFAULT 0" +
                ");")


        db.execSQL("CREATE TABLE IF NOT EXISTS workoutrun (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_external INTEGER DEFAULT 0, " +
                "id_user_workoutrun INTEGER, " +
                "id_workout_workoutrun INTEGER, " +
                "schedule_id INTEGER DEFAULT 0, " +
                "start_time_workoutrun INTEGER, " +
                "message_workoutrun TEXT NULL, " +
                "is_sended_workoutrun INTEGER DEFAULT 0, " +
                "last_norm_index INTEGER DEFAULT 0, " +
                "end_time_workoutrun INTEGER DEFAULT 0" +
                ");")


        db.execSQL("CREATE TABLE IF NOT EXISTS language (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "external_id INTEGER DEFAULT 0, " +
                "code_language TEXT, " +
                "name_language TEXT, " +
                "name_native_language TEXT, " +
                "is_loaded INTEGER DEFAULT 0, " +
                "translated_cnt_language INTEGER DEFAULT 0" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS declension (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "word_id_declension INTEGER, " +
                "rule_type_declension INTEGER, " +
                "numbers_declension TEXT, " +
                "rule_priority_declension INTEGER, " +
                "word_declension TEXT, " +
                "sub_level_declension INTEGER DEFAULT 0, " +
                "language_id_declension INTEGER" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS purchase (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type_purchase TEXT, " +
                "sku_purchase TEXT, " +
                "is_user_purchase INTEGER, " +
                "id_order_purchase TEXT, " +
                "is_auto_renewing_purchase INTEGER, " +
                "token_purchase TEXT, " +
                "time_purchase TEXT, " +
                "state_purchase TEXT, " +
                "json_purchase TEXT, " +
                "signature_purchase TEXT, " +
                "is_deleted INTEGER DEFAULT 0, " +
                "verify_status_purchase TEXT NULL, " +
                "dvc_time_purchase INTEGER DEFAULT 0, " +
                "hash_purchase TEXT" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS ios_purchases_receipt (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "uuid_ios_purchase_receipt TEXT, " +
                "external_user_id_ios_purchase_receipt INTEGER, " +
                "receipt_string_ios_purchase_receipt TEXT, " +
                "products_to_verify_ios_purchase_receipt TEXT, " +
                "verify_status_ios_purchase_receipt TEXT, " +
                "device_time INTEGER DEFAULT 0, " +
                "is_deleted INTEGER DEFAULT 0 " +
                ");")


        db.execSQL("CREATE TABLE IF NOT EXISTS precision (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "equip_precision INTEGER, " +
                "mushroom_precision TEXT, " +
                "slow_precision TEXT NULL, " +
                "orange_precision TEXT, " +
                "range_precision TEXT, " +
                "is_deleted INTEGER" +
                ");")


        db.execSQL("CREATE TABLE IF NOT EXISTS schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_program INTEGER, " +
                "id_user_schedule INTEGER, " +
                "workout_number_schedule INTEGER, " +
                "id_external_schedule INTEGER DEFAULT 0, " +
                "type INTEGER DEFAULT 0, " +
                "note TEXT NULL, " +
                "workout_session_external_id INTEGER DEFAULT 0, " +
                "date_schedule DATETIME, " +
                "modified_timestamp_schedule INTEGER, " +
                "status_schedule INTEGER DEFAULT 0, " +
                "is_deleted INTEGER DEFAULT 0" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS program_settings (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_program INTEGER, " +
                "id_user INTEGER, " +
                "notify_exact INTEGER DEFAULT 1, " +
                "notify_15min INTEGER DEFAULT 1, " +
                "notify_one_day INTEGER DEFAULT 1, " +
                "notify_one_hour INTEGER DEFAULT 1" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS workout_session_rep (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "session_id INTEGER, " +
                "exercise_id INTEGER, " +
                "unit_type INTEGER DEFAULT 0, " +
                "value INTEGER, " +
                "load_type INTEGER DEFAULT 0, " +
                "load_value REAL DEFAULT 0, " +
                "indexInWorkout INTEGER DEFAULT 0, " +
                "number INTEGER" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS measurement (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_user INTEGER, " +
                "id_measurement_type INTEGER, " +
                "value REAL" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS measurement_type (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "unit_type INTEGER, " +
                "id_external INTEGER, " +
                "version INTEGER DEFAULT 0, " +
                "default_value INTEGER, " +
                "name TEXT NULL, " +
                "max_value INTEGER" +
                ");")

        db.execSQL("CREATE TABLE IF NOT EXISTS nutrition (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_user INTEGER, " +
                "energy INTEGER, " +
                "protein REAL DEFAULT 0" +
                ");")

        // insertLanguages empties this table on every seeding run, so translations stored here do
        // not survive onCreate.
        db.execSQL("CREATE TABLE IF NOT EXISTS text_translation (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "key TEXT, " +
                "category TEXT, " +
                "text TEXT, " +
                "language_id INTEGER, " +
                "is_confirmed INTEGER" +
                ");")

        //Favorites

        db.execSQL("CREATE TABLE IF NOT EXISTS " + "favorite_workout" + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id_workout INTEGER, " +
                "id_user INTEGER, " +
                "device_time INTEGER" +
                ");")

        // Exercises are written first and ranks second, so rank thresholds are written after the
        // exercise rows their keys refer to. Languages seed declensions themselves. Each step
        // parses its whole source before writing, and an exception in any step stops all later
        // steps.
        insertExercises(db);

        insertRanks(db)
        insertPrograms(db);
        insertWorkouts(db)
        insertLanguages(db);
        insertMeasurementTypes(db)
        insertAbTests(db);

        // Logs the elapsed milliseconds since startTime under the same tag as the start message.
        AppSettings.logger.log("Performance", "End db onCreate " + (System.currentTimeMillis() - startTime))
    }


    /**
     * A block runs when oldVersion is below its threshold, so an install several versions behind
     * runs every later block in ascending order. Example: oldVersion 100 runs the blocks for 102,
     * 106, 107, 111, 113, 115, 117, 118, 130, 131 and 138, then onCreate. newVersion is never
     * read.
     */
    fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {

        val startTime = System.currentTimeMillis();
        AppSettings.logger.log("Performance", "Start db onUpgrade");

        val qb = QueryBuilder(db);

        // Blocks below 64 refer to candidat, candidatnormative, normative and workoutsetnorm. The
        // 64 block renames these tables, so later blocks must use the new names and the blocks
        // cannot be reordered.
        if (oldVersion < 45) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT", "rank", "video_rank"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT", "rank", "thumb_rank"))
        }

        if (oldVersion < 50) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "rank", "is_updated_rank"))
            // Removing updTimeStamp here affects preferences only; no database row is touched.
            AppSettings.preferences().remove("updTimeStamp");
        }

        if (oldVersion < 54) {
            db.execSQL(String.format("ALTER TABLE candidatnormative ADD COLUMN %s INTEGER DEFAULT 0", "dvctimestamp_candidatnormative"))
            db.execSQL(String.format("ALTER TABLE candidatnormative ADD COLUMN %s INTEGER DEFAULT 0", "confirmed_value_candidatnormative"))

            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s INTEGER DEFAULT 0", "last_sync_date_candidat"))
            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s TEXT", "jwt_candidat"))
            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s TEXT", "email_candidat"))

            // The logged-in user id comes from settings. The default of -1 when the setting is
            // unset skips the email copy.
            val candidatId = Settings.getLong2("LoggedUserId", -1L);
            if (candidatId >= 0) {
                val values = db.newValues()


                values.putString("email_candidat", Settings.getString2("LoggedUserEmail", ""))
                // The id is spliced into the where clause as text and no bound arguments are
                // passed.
                db.update("candidat", values, "_id = $candidatId", null)
            }

            // Every normative row with a nonzero value gets dvctimestamp 1. Rows with value 0 keep
            // the new column's default of 0.
            val normativeValues = db.newValues()
            normativeValues.putInt("dvctimestamp_candidatnormative", 1);
            db.update("candidatnormative", normativeValues, "value_candidatnormative <> 0", null)

        }

        if (oldVersion < 55) {
            db.execSQL("DROP TABLE IF EXISTS confirmedrank");
            // This notification layout has no target_title or subtarget columns; the version-65
            // block adds them afterwards.
            db.execSQL("CREATE TABLE IF NOT EXISTS notification (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "object_id_notification INTEGER, " +
                    "object_type_notification TEXT, " +
                    "target_id_notification INTEGER, " +
                    "author_id_notification INTEGER, " +
                    "target_type_notification TEXT, " +
                    "desc_notification TEXT, " +
                    "target_youtube_notification TEXT, " +
                    "author_name_notification TEXT, " +
                    "author_email_notification TEXT, " +
                    "is_new_notification INTEGER DEFAULT 1, " +
                    "candidat_fk_notification INTEGER REFERENCES candidat (_id) ON DELETE CASCADE, " +
                    "time_notification INTEGER" +
                    ");")

            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s INTEGER DEFAULT 0", "rating_candidat"))
            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s INTEGER DEFAULT 0", "external_id_candidat"))
            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s INTEGER DEFAULT 0", "dvctimestamp_candidat"))

            // The null where clause matches every candidat row, so last_sync_date_candidat becomes
            // 0 for all users.
            val candidatValues = db.newValues()

            candidatValues.putInt("last_sync_date_candidat", 0)
            db.update("candidat", candidatValues, null, null)
        }

        if (oldVersion < 59) {
            val values = db.newValues()
            values.putString("name_rank", "")
            // Writes an empty name_rank into rank rows. No row values are restored afterwards, so
            // later seeding does not refill this column.
            db.update("rank", values, "", null)
        }


        if (oldVersion < 60) {
            db.execSQL(String.format("ALTER TABLE candidat ADD COLUMN %s INTEGER DEFAULT 0", "is_admin_candidat"))

        }
        // The workout tables are dropped and rebuilt empty. The onCreate call at the end of this
        // method refills them from the config source.
        if (oldVersion < 61) {
            db.execSQL("DROP TABLE IF EXISTS workout")
            db.execSQL("DROP TABLE IF EXISTS normative")
            db.execSQL("DROP TABLE IF EXISTS workoutset")
            db.execSQL("DROP TABLE IF EXISTS workoutsetnorm")

            db.execSQL("CREATE TABLE IF NOT EXISTS normative (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "video_normative TEXT, " +
                    "thumb_normative TEXT, " +
                    "muscle_part_flags_normative INTEGER DEFAULT 0, " +
                    "id_external_normative INTEGER DEFAULT 0, " +
                    "unit_type_normative INTEGER DEFAULT 0" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS workout (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_external_workout INTEGER, " +
                    "name_workout TEXT, " +
                    "muscle_part_flags_workout INTEGER DEFAULT 0, " +
                    "seconds_between_norm_workout INTEGER, " +
                    "seconds_between_round_workout INTEGER, " +
                    "difficulty_workout INTEGER DEFAULT 0, " +
                    "temp_workout INTEGER DEFAULT 0, " +
                    "author_workout TEXT NULL, " +
                    "video_url_workout TEXT NULL, " +
                    "version_workout INTEGER DEFAULT 0" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS workoutsetnorm (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_workout_workoutsetnorm INTEGER, " +
                    "id_set_workoutsetnorm INTEGER, " +
                    "id_norm_workoutsetnorm INTEGER, " +
                    "norm_value_workoutsetnorm INTEGER, " +
                    "unit_type_workoutsetnorm INTEGER DEFAULT 0, " +
                    "is_to_failure_workoutsetnorm INTEGER DEFAULT 0, " +
                    "rest_after_workoutsetnorm INTEGER DEFAULT -1, " +
                    "number_workoutsetnorm INTEGER DEFAULT 0" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS workoutset (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_workout_workoutset INTEGER, " +
                    "number_workoutset INTEGER, " +
                    "rounds_count_workoutset INTEGER DEFAULT 1" +
                    ");")

            // If the first ALTER throws, the second is skipped as well. The exception goes to
            // crashReporter and the upgrade carries on with the next block.
            try {
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "abtest", "app_version_abtest"))

                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "abtest", "version_incompatible_abtest"))

            } catch (ex: Exception) {
                AppSettings.crashReporter.report(ex)
            }

        }


        if (oldVersion < 62) {
            // workoutrun starts here with base columns; the blocks for 72, 90 and 106 add the
            // rest.
            db.execSQL("DROP TABLE IF EXISTS workoutrecent")

            db.execSQL("CREATE TABLE IF NOT EXISTS workoutrun (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_user_workoutrun INTEGER, " +
                    "id_workout_workoutrun INTEGER, " +
                    "is_sended_workoutrun INTEGER DEFAULT 0, " +
                    "start_time_workoutrun INTEGER, " +
                    "end_time_workoutrun INTEGER DEFAULT 0" +
                    ");")

            db.execSQL(String.format("ALTER TABLE normative ADD COLUMN %s INTEGER DEFAULT 0", "weight_normative"))

            db.execSQL(String.format("ALTER TABLE normative ADD COLUMN %s INTEGER DEFAULT 0", "version_normative"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "rank", "weight_rank"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "rank", "version_rank"))

            db.execSQL("CREATE TABLE IF NOT EXISTS language (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "code_language TEXT, " +
                    "name_language TEXT, " +
                    "translated_cnt_language INTEGER DEFAULT 0" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS declension (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "word_id_declension INTEGER, " +
                    "rule_type_declension INTEGER, " +
                    "numbers_declension TEXT, " +
                    "rule_priority_declension INTEGER, " +
                    "word_declension TEXT, " +
                    "sub_level_declension INTEGER DEFAULT 0, " +
                    "language_id_declension INTEGER" +
                    ");")

        }


        if (oldVersion < 64) {
            // After these renames, every later block and every query in onCreate uses the new
            // table names.
            db.execSQL("ALTER TABLE candidat RENAME TO user")

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT ", "user", "session_user"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 1", "user", "authorized_user"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT", "language", "name_native_language"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "workout", "description"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "user_external_id_workout"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "device_time_workout"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "is_deleted"))

            db.execSQL("ALTER TABLE normative RENAME TO exercise")
            db.execSQL("ALTER TABLE workoutsetnorm RENAME TO workoutnorm")
            db.execSQL("ALTER TABLE candidatnormative RENAME TO usernormative")
        }


        if (oldVersion < 65) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "notification", "target_title"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "notification", "subtarget_id"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "notification", "subtarget_title"))
        }


        if (oldVersion < 66) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "exercise", "name_exercise"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "exercise", "description_exercise"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "id_user_exercise"))
            db.execSQL("DROP TABLE IF EXISTS achievement")
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "user", "achievements_cnt_user"))
        }

        if (oldVersion < 69) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "workout", "equipment_workout"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "workout", "category_workout"))
        }


        if (oldVersion < 71) {
            // Any stored purchase rows are discarded with the drop before the table is recreated.
            db.execSQL(String.format("DROP TABLE IF EXISTS %s", "purchase"))
            db.execSQL("CREATE TABLE IF NOT EXISTS purchase (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "type_purchase TEXT, " +
                    "sku_purchase TEXT, " +
                    "is_user_purchase INTEGER, " +
                    "id_order_purchase TEXT, " +
                    "is_auto_renewing_purchase INTEGER, " +
                    "token_purchase TEXT, " +
                    "time_purchase TEXT, " +
                    "state_purchase TEXT, " +
                    "json_purchase TEXT, " +
                    "signature_purchase TEXT, " +
                    "is_deleted INTEGER DEFAULT 0, " +
                    "dvc_time_purchase INTEGER DEFAULT 0, " +
                    "hash_purchase TEXT" +
                    ");")
        }

        if (oldVersion < 72) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "program_id_workout"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "day_number_workout"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "is_pro_workout"))

            // Norms marked to failure keep no target value. Example: is_to_failure 1 with value 12
            // becomes 0, while value 12 with is_to_failure 0 is left alone.
            db.execSQL(String.format("UPDATE %s SET %s  = 0 WHERE %s > 0 AND %s = 1", "workoutnorm", "norm_value_workoutsetnorm", "norm_value_workoutsetnorm", "is_to_failure_workoutsetnorm"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "user", "followers_cnt_user"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "user", "following_cnt_user"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "purchase", "verify_status_purchase"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "workoutrun", "message_workoutrun"))

            // program starts with base columns; the blocks for 86, 102 and 130 add the rest.
            db.execSQL("CREATE TABLE IF NOT EXISTS program (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "external_id_program INTEGER, " +
                    "temp_program INTEGER DEFAULT 0, " +
                    "category_program INTEGER DEFAULT 0, " +
                    "days_count_program INTEGER DEFAULT 0, " +
                    "version_program INTEGER DEFAULT 0, " +
                    "is_pro_program INTEGER DEFAULT 0, " +
                    "muscle_fags_program INTEGER DEFAULT 0" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS schedule (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_program INTEGER, " +
                    "id_user_schedule INTEGER, " +
                    "workout_number_schedule INTEGER, " +
                    "id_external_schedule INTEGER DEFAULT 0, " +
                    "date_schedule DATETIME, " +
                    "modified_timestamp_schedule INTEGER, " +
                    "status_schedule INTEGER DEFAULT 0, " +
                    "is_deleted INTEGER DEFAULT 0" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS program_settings (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_program INTEGER, " +
                    "id_user INTEGER, " +
                    "notify_exact INTEGER DEFAULT 1, " +
                    "notify_15min INTEGER DEFAULT 1, " +
                    "notify_one_day INTEGER DEFAULT 1, " +
                    "notify_one_hour INTEGER DEFAULT 1" +
                    ");")
        }

        if (oldVersion < 75) {

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutnorm", "load_type_workoutsetnorm"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL DEFAULT 0", "workoutnorm", "load_value_workoutsetnorm"))
        }

        if (oldVersion < 76) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "main_muscle_normative"))
        }

        if (oldVersion < 77) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "category"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "equipment"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "mechanics_type"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "level"))

            // rating is added as a nullable REAL. The version-118 block later turns its NULLs into
            // 0 before rebuilding the table.
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL NULL", "exercise", "rating"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "images_count"))
            // Clears video_normative on every exercise row.
            db.execSQL(String.format("UPDATE %s SET %s = NULL", "exercise", "video_normative"))
        }

        if (oldVersion < 81) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutnorm", "norm_value_max"))
        }


        if (oldVersion < 82) {
            // Example: a row with id_external_normative 5 and _id 40 is deleted. A row with
            // id_external 5 and _id 5 is kept, and so is one with id_external 50.
            db.execSQL(String.format("DELETE FROM %s WHERE %s <= 33 AND %s > 33", "exercise", "id_external_normative", "_id"))
        }

        if (oldVersion < 83) {
            // Migrates the old boolean setting into the sound mode index. A missing setting reads
            // as true and becomes full, and false becomes off.
            var soundMode : SoundMode = SoundMode.off
            var isWorkoutSoundEnabled = Settings.getBoolean2("is_workout_sound_enabled", true);
            if(isWorkoutSoundEnabled){
                soundMode = SoundMode.full
            }

            Settings.putInt2("sound_mode", soundMode.getIndex())
        }

        if (oldVersion < 85) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutset", "duration"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutnorm", "load_value_max"))
        }

        if (oldVersion < 86) {
            db.execSQL("DROP TABLE IF EXISTS programday")

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "program", "name"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "program", "desc"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "program", "user_external_id"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "program", "device"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "program", "is_deleted"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "is_empty"))
        }

        if (oldVersion < 87) {
            // Only the value 5 is rewritten to 0 in these three columns; every other value stays.
            db.execSQL(String.format("UPDATE %s SET %s = 0 WHERE %s = 5", "workout", "temp_workout", "temp_workout"))
            db.execSQL(String.format("UPDATE %s SET %s = 0 WHERE %s = 5", "workout", "difficulty_workout", "difficulty_workout"))
            db.execSQL(String.format("UPDATE %s SET %s = 0 WHERE %s = 5", "program", "temp_program", "temp_program"))
        }

        if (oldVersion < 88) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT -1", "workoutset", "rest_after"))
        }



        if (oldVersion < 90) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "schedule", "workout_session_external_id"))

            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutrun", "id_external"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutrun", "schedule_id"))

            db.execSQL("CREATE TABLE IF NOT EXISTS workout_session_rep (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "session_id INTEGER, " +
                    "exercise_id INTEGER, " +
                    "unit_type INTEGER DEFAULT 0, " +
                    "value INTEGER, " +
                    "load_type INTEGER DEFAULT 0, " +
                    "load_value REAL DEFAULT 0, " +
                    "number INTEGER" +
                    ");")
        }


        if (oldVersion < 92) {
            // Only the type column is checked. If it exists, note is treated as present too and
            // neither ALTER runs, which avoids the duplicate-column error ALTER would raise.
            if(!DbUtils.columnExists(db, "schedule", "type"))
            {
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "schedule", "type"))
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "schedule", "note"))
            }



            db.execSQL("CREATE TABLE IF NOT EXISTS measurement (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_user INTEGER, " +
                    "id_measurement_type INTEGER, " +
                    "value REAL" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS measurement_type (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "unit_type INTEGER, " +
                    "id_external INTEGER, " +
                    "version INTEGER DEFAULT 0, " +
                    "default_value INTEGER, " +
                    "name TEXT NULL, " +
                    "max_value INTEGER" +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS nutrition (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_user INTEGER, " +
                    "energy INTEGER, " +
                    "protein REAL DEFAULT 0" +
                    ");")
        }

        if (oldVersion < 93) {
            db.execSQL("CREATE TABLE IF NOT EXISTS language (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "code_language TEXT, " +
                    "name_language TEXT, " +
                    "name_native_language TEXT, " +
                    "translated_cnt_language INTEGER DEFAULT 0" +
                    ");")
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "language", "external_id"))
        }

        if (oldVersion < 94) {
            // Builds the statement UPDATE workoutset SET rounds_count_workoutset = duration,
            // duration = index WHERE duration > 0. SQL reads the right-hand sides from the row
            // before the update. Example: duration 30 and rounds 1 becomes rounds 30, with
            // duration set to the time_based index.
            db.execSQL(String.format("UPDATE %s SET %s = %s, %s = %s WHERE %s > 0",
                    "workoutset",
                    "rounds_count_workoutset", "duration",
                    "duration", SetType.time_based.index,
                    "duration"))
        }

        if (oldVersion < 95) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "exercise", "is_deleted"))
        }

        if (oldVersion < 96) {
            // Each session's _id is written into its schedule row's workout_session_external_id. A
            // scheduleId that matches no schedule row changes nothing.
            val sessions = qb.select(Query(WorkoutSession::class.java)).list(true)
            for (s in sessions) {
                db.execSQL(String.format("UPDATE %s SET %s = %s WHERE %s = %s",
                        "schedule",
                        "workout_session_external_id", s._id,
                        "_id", s.scheduleId));
            }
        }

        if(oldVersion < 102) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "program", "order_col"))
        }

        if (oldVersion < 106) {
            // The CREATE here lacks last_norm_index, which the next line adds, so fresh and
            // existing tables both end up with that column.
            db.execSQL("CREATE TABLE IF NOT EXISTS workoutrun (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_external INTEGER DEFAULT 0, " +
                    "id_user_workoutrun INTEGER, " +
                    "id_workout_workoutrun INTEGER, " +
                    "schedule_id INTEGER DEFAULT 0, " +
                    "start_time_workoutrun INTEGER, " +
                    "message_workoutrun TEXT NULL, " +
                    "is_sended_workoutrun INTEGER DEFAULT 0, " +
                    "end_time_workoutrun INTEGER DEFAULT 0" +
                    ");")
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workoutrun", "last_norm_index"))
        }

        if (oldVersion < 107) {
            db.execSQL("CREATE TABLE IF NOT EXISTS workout_session_rep (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "session_id INTEGER, " +
                    "exercise_id INTEGER, " +
                    "unit_type INTEGER DEFAULT 0, " +
                    "value INTEGER, " +
                    "load_type INTEGER DEFAULT 0, " +
                    "load_value REAL DEFAULT 0, " +
                    "number INTEGER" +
                    ");")

            // Guarded because the CREATE above has no effect when the table already exists, and
            // the column may already be present.
            if(!DbUtils.columnExists(db, "workout_session_rep", "indexInWorkout")) {
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout_session_rep", "indexInWorkout"))
            }
        }

        if (oldVersion < 111) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s TEXT NULL", "workout", "hash"))
        }


        if (oldVersion < 113) {
            // Turns external id 0 into -1. The favorites step in the 118 block picks only users
            // above 0, so both values are excluded there.
            db.execSQL(String.format("UPDATE %s SET %s = -1 WHERE %s = 0", "user", "external_id_candidat", "external_id_candidat"))
        }

        if (oldVersion < 115) {
            db.execSQL("CREATE TABLE IF NOT EXISTS abtest (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "external_id_abtest INTEGER, " +
                    "iteration_abtest INTEGER, " +
                    "group_number_abtest INTEGER, " +
                    "timestamp_abtest INTEGER, " +
                    "is_in_test_abtest INTEGER DEFAULT 0, " +
                    "for_new_users_abtest INTEGER, " +
                    "app_version_abtest INTEGER DEFAULT 0, " +
                    "version_incompatible_abtest INTEGER DEFAULT 0, " +
                    "status_abtest TEXT, " +
                    "countries_abtest TEXT, " +
                    "languages_abtest TEXT, " +
                    "group_weigths_abtest TEXT" +
                    ");")

            // Guarded like the block for 107: the CREATE above may have been skipped on an
            // existing table that already has this column.
            if(!DbUtils.columnExists(db, "abtest", "max_app_version")){
                db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "abtest", "max_app_version"))
            }
        }


        if (oldVersion < 117) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "is_build_in"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "workout", "is_save"))
            // Example: a workout with user_external_id_workout 0 and program_id_workout 0 becomes
            // built-in and saved. A workout with a user or a program keeps both flags at 0.
            db.execSQL(String.format("UPDATE %s SET %s = 1, %s = 1 WHERE %s = 0 and %s = 0", "workout", "is_build_in", "is_save", "user_external_id_workout", "program_id_workout"))
        }

        if (oldVersion < 118) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "language", "is_loaded"))

            db.execSQL("CREATE TABLE IF NOT EXISTS text_translation (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "key TEXT, " +
                    "category TEXT, " +
                    "text TEXT, " +
                    "language_id INTEGER, " +
                    "is_confirmed INTEGER" +
                    ");")


            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL DEFAULT 0", "workout", "rating"))

            // Runs before recreateTable so that no NULL rating reaches the rebuilt table, whose
            // rating column defaults to 0.
            db.execSQL(String.format("UPDATE %s SET %s = 0 WHERE %s IS NULL", "exercise", "rating", "rating"))

            // The schema passed here is the same as the exercise CREATE in onCreate, so fresh and
            // upgraded installs end with the same columns.
            DbUtils.recreateTable(db, "exercise",
                    "CREATE TABLE IF NOT EXISTS exercise (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "video_normative TEXT, " +
                            "main_muscle_normative INTEGER DEFAULT 0, " +
                            "muscle_part_flags_normative INTEGER DEFAULT 0, " +
                            "id_external_normative INTEGER DEFAULT 0, " +
                            "unit_type_normative INTEGER DEFAULT 0, " +
                            "weight_normative INTEGER DEFAULT 0, " +
                            "name_exercise TEXT NULL, " +
                            "description_exercise TEXT NULL, " +
                            "id_user_exercise INTEGER DEFAULT 0, " +
                            "category INTEGER DEFAULT 0, " +
                            "equipment INTEGER DEFAULT 0, " +
                            "mechanics_type INTEGER DEFAULT 0, " +
                            "level INTEGER DEFAULT 0, " +
                            "rating REAL DEFAULT 0, " +
                            "images_count INTEGER DEFAULT 0, " +
                            "is_deleted INTEGER DEFAULT 0, " +
                            "version_normative INTEGER DEFAULT 0" +
                            ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS favorite_workout (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "id_workout INTEGER, " +
                    "id_user INTEGER, " +
                    "device_time INTEGER" +
                    ");")



            // off holds every user whose external_id_candidat is above 0.
            val off = qb.select(Query(User::class.java).whereCompare("external_id_candidat", 0, ComparisonOperator.IsGreaterThan)).list(true)
            if(off.size > 0){
                // Selects workouts owned by any of those users by comparing against each
                // ExternalId as a string. The extra above-0 condition excludes workouts with no
                // owner.
                val workouts = qb.select(Query(Workout::class.java).whereIn("user_external_id_workout", Stream.of(off).map { x -> x.ExternalId.toString() }.toList()).whereCompare("user_external_id_workout", 0, ComparisonOperator.IsGreaterThan)).list(true)

                // Writes one favorite row per user for each workout that user owns, stamped with
                // the current device time.
                for (item in off) {
                    for (w in workouts) {
                        if (w.UserExternalId != item.ExternalId) {
                            continue
                        }

                        val fw = FavoriteWorkout()
                        fw.userId = item._id;
                        fw.workoutId = w._id;
                        fw.deviceTime = DateUtils2.now()
                        fw.save(db, false);
                    }
                }

            }

        }



        if (oldVersion < 130) {
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "program", "is_build_in"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s INTEGER DEFAULT 0", "program", "is_save"))
            db.execSQL(String.format("ALTER TABLE %s ADD COLUMN %s REAL DEFAULT 0", "program", "rating"))
            // Programs with user_external_id 0 become built-in and saved, mirroring the workout
            // rule in the 117 block.
            db.execSQL(String.format("UPDATE %s SET %s = 1, %s = 1 WHERE %s = 0", "program", "is_build_in", "is_save", "user_external_id"))
        }

        if (oldVersion < 131) {
            // The device's country code replaces the stored one only when the two differ.
            val country = AppSettings.device.getCountryCode()
            if (country != Settings.getCountry()) {
                Settings.putString2("country", country)
            }
        }


        if (oldVersion < 138) {

            db.execSQL("CREATE TABLE IF NOT EXISTS ios_purchases_receipt (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "uuid_ios_purchase_receipt TEXT, " +
                    "external_user_id_ios_purchase_receipt INTEGER, " +
                    "receipt_string_ios_purchase_receipt TEXT, " +
                    "products_to_verify_ios_purchase_receipt TEXT, " +
                    "verify_status_ios_purchase_receipt TEXT, " +
                    "device_time INTEGER DEFAULT 0, " +
                    "is_deleted INTEGER DEFAULT 0 " +
                    ");")

            db.execSQL("CREATE TABLE IF NOT EXISTS precision (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "equip_precision INTEGER, " +
                    "mushroom_precision TEXT, " +
                    "slow_precision TEXT NULL, " +
                    "orange_precision TEXT, " +
                    "range_precision TEXT, " +
                    "is_deleted INTEGER" +
                    ");")

            // Stored as "userId:flag" entries separated by ';'; flag "1" marks a pro account.
            val proAccs = ArrayList<Long>();
            // The setting may be null. isNullOrEmpty handles that case before accs!! is reached,
            // so a missing setting adds no promo purchases.
            var accs = Settings.getString2("PRO_ACCS", null)
            if(!StringUtils.isNullOrEmpty(accs))
            {
                val accsSplitter = Regex(";")
                // Example: "12:1;15:0;" splits into "12:1", "15:0" and a trailing empty string,
                // which dropLastWhile removes. The first entry yields id 12 with flag 1, and 15 is
                // skipped.
                val accArr = accsSplitter.split(accs!!, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (accData in accArr) {
                    if (StringUtils.isNullOrEmpty(accData)) {
                        continue;
                    }
                    val accSplitter = Regex(":")
                    val accDataArr = accSplitter.split(accData, 0).dropLastWhile { it.isEmpty() }.toTypedArray()

                    // Only entries whose flag is exactly "1" add their id. parseLong throws on an
                    // id that is not numeric.
                    if (accDataArr[1] == "1") {
                        proAccs.add(java.lang.Long.parseLong(accDataArr[0]))
                    }
                }
            }

            // One promo purchase row with sku "pro" and no source SKU is created per listed user.
            for(userId in proAccs){
                val newPurchase = Purchase();
                newPurchase.externalUserId = userId;
                newPurchase.sourceSku = null;
                newPurchase.sku = "pro";
                newPurchase.source = "promo";
                newPurchase.isDeleted = false;
                // computePurchaseHash receives the fully filled object, so the hash is set last.
                // Changing a field after this line would leave a hash computed from older values.
                newPurchase.hash = PurchaseCache.computePurchaseHash(newPurchase);
                newPurchase.save(db, false);

            }

            // Valid Android purchases of the infinite pro SKUs become "pro" purchase rows that
            // keep the original SKU as sourceSku.
            val pros = qb.select(Query(AndroidPurchase::class.java).whereIn("sku_purchase", java.util.ArrayList(listOf(*PurchaseHelper.getInfiniteProSkus())))
                    .whereString("verify_status_purchase", "valid")).list(true);

            for(p in pros){
                val newPurchase = Purchase();
                newPurchase.externalUserId = p.idUser;
                newPurchase.sku = "pro";
                newPurchase.sourceSku = p.sku;
                newPurchase.source = "play_market";
                newPurchase.isDeleted = false;
                newPurchase.hash = PurchaseCache.computePurchaseHash(newPurchase);
                newPurchase.save(db, false);

            }

            // Only purchases of type "inapp" are read here; subscriptions are handled by the pro
            // SKU step above.
            val inApps = qb.select(Query(AndroidPurchase::class.java).whereString("type_purchase", "inapp")).list(true);

            for(ip in inApps){
                // Skips rows whose stored hash differs from the one PurchaseHelper computes from
                // the row.
                if(ip.hash != PurchaseHelper.computeHash(ip!!)){
                    continue
                }
                // valueOf needs the exact enum name and throws on any other text. Only a status
                // that parses to valid passes.
                if(StringUtils.isNullOrEmpty(ip.verifyStatus) || ReceiptStatus.valueOf(ip.verifyStatus!!) != ReceiptStatus.valid){
                    continue
                }

                // sku!! throws on a null SKU. Only SKUs starting with "program_" continue.
                if(!ip.sku!!.startsWith("program_")){
                    continue
                }

                val newPurchase = Purchase();
                newPurchase.externalUserId = ip.idUser;
                newPurchase.sku = ip.sku;
                // For program purchases, sku and sourceSku are the same string.
                newPurchase.sourceSku = newPurchase.sku;
                newPurchase.source = "play_market";
                newPurchase.isDeleted = false;
                newPurchase.hash = PurchaseCache.computePurchaseHash(newPurchase);
                newPurchase.save(db, false);

            }

        }

        // Runs after all migrations, so the tables it creates only fill gaps and its seeding sees
        // the final schema.
        onCreate(db);
        AppSettings.logger.log("Performance", "End db onUpgrade " + (System.currentTimeMillis() - startTime))
    }

    companion object
}
