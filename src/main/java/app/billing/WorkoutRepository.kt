/*
 * Reads and writes workouts, their sets and norms, and the user's favorite marks through the query
 * library. Listing goes through loadWorkouts, which either builds raw SQL for explore-tab text
 * search and the favorites tab, or adds conditions to a Query for the other tabs, paging by
 * FilterModel.minValue and maxValue. Saving rewrites a workout's sets and norms from a
 * WorkoutModel2 and stores a hash of their content. Deleting removes the children first, then
 * either removes the workout row or marks it deleted. New and reused rows get their defaults from
 * initWorkout, which needs a current user in UserSession.
 */
package app.billing

import app.config.Settings
import app.constants.ConfigKey
import app.constants.DrawableResource
import app.constants.NamedDrawable
import app.enums.Difficulty
import app.enums.GymEquipment
import app.enums.SoundMode
import app.enums.SortOrder
import app.enums.TargetArea
import app.enums.Temperature
import app.enums.WorkoutCategory
import app.filter2.FilterTab
import app.i18n.TranslationStore
import app.model.FilterModel
import app.model.WorkoutModel2
import app.model.WorkoutSetModel2
import settings.AppSettings
import text.util.StringUtils
import dates.DateUtils2
import app.util.EnumUtils
import crypto.HashUtils
import com.lanlator.common.dal.entities.FavoriteWorkout
import com.lanlator.common.dal.entities.User
import com.lanlator.common.dal.entities.Workout
import com.lanlator.common.dal.entities.WorkoutNorm
import com.lanlator.common.dal.entities.WorkoutSet
import com.lanlator.common.models.WorkoutNormModel
import com.lanlator.queryorm.lib.ActiveRecord
import com.lanlator.queryorm.lib.DatabaseManager
import com.lanlator.queryorm.lib.ComparisonOperator
import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import com.lanlator.queryorm.lib.RawQuery
import java.util.EnumSet
import java.util.Locale

class WorkoutRepository {

   companion object WorkoutRepoImpl {

      /**
       * Both deletes select by the workout id, so every set and every norm of the workout goes,
       * whatever set a norm hangs under; saveWorkout and deleteWorkout depend on this to start
       * from an empty child list.
       */
      private fun deleteSetsForWorkout(workoutId: Long):Unit {
         val builder = QueryBuilder()
         builder.delete(Query<WorkoutSet>(WorkoutSet::class.java).whereEquals("id_workout_workoutset", workoutId))
         builder.delete(Query<WorkoutNorm>(WorkoutNorm::class.java).whereEquals("id_workout_workoutsetnorm", workoutId))
      }

      /**
       * Each set adds a piece such as "s1_type_value", then each kept norm adds a piece of nine
       * underscore-separated fields. Positions count only what was appended, so skipped norms
       * leave no gap in the numbering. Locale.US keeps the decimal point fixed, so a load of 2.5
       * always writes "2.500000" on any device. The hash itself must not be null.
       */
      private fun computeHash(r: WorkoutModel2):String {
         // norm ids left out of the hash
         val ignorePos = hashSetOf(36, 35, 34)
         val s = StringBuilder()
         var setPos = 1
         for (set in r.sets) {
            s.append(String.format(
                  "s%s_%s_%s", setPos,
                  set.setType.toString(),
                  set.entity.value))
            var normPos = 1
            for (n in set.norms) {
               // A skipped norm does not advance normPos, so the next kept norm takes its number.
               if (!ignorePos.contains(n.entity.id_norm.toInt())) {
                  s.append(String.format(
                        Locale.US,
                        "n%s_%s_%s_%s_%s_%s_%s_%.6f_%.6f", normPos,
                        n.entity.id_norm,
                        n.entity.norm_value,
                        n.entity.normValueMax,
                        n.unitType.toString(),
                        if (n.entity.is_to_failure) 1 else 0,
                        n.loadType.toString(),
                        n.entity.loadValue,
                        n.entity.loadValueMax
                  ))
                  ++normPos
               }
            }
            ++setPos
         }
         return HashUtils.hash(s.toString())!!
      }

      @JvmStatic
      fun canAddWorkout(userExternalId: Long):Boolean {
         val query = Query<Workout>(Workout::class.java)
               .whereEquals("user_external_id_workout", userExternalId)
               .whereEquals("program_id_workout", 0)
         val result = QueryBuilder().select<Workout>(query)
         val count = result.count()
         result.close()
         return PurchaseCache.isCurrentUserPro() ||
               count < AppSettings.remoteConfig.countItems(ConfigKey.maxFreeWorkouts)
      }

      @JvmStatic
      fun getOrCreateProgramWorkout(programId: Long, dayNumber: Int):Workout {
         val existing = ActiveRecord.selectSingle<Workout>(Workout::class.java,
               Query<Workout>(Workout::class.java)
                     .whereEquals("program_id_workout", programId)
                     .whereEquals("is_deleted", 1)
                     .whereEquals("id_external_workout", 0)
                     .limit(1))
         val w = existing ?: Workout()
         initWorkout(w)
         w.dayNumber = dayNumber
         w.programId = programId
         w.save()
         return w
      }

      @JvmStatic
      fun deleteWorkout(w: Workout):Unit {
         val owner = ActiveRecord.selectSingle<User>(User::class.java,
               Query<User>(User::class.java).whereEquals("external_id_candidat", w.UserExternalId))
         if (owner == null) {
            this.deleteSetsForWorkout(w._id)
            w.delete()
         } else {
            val loggedUser = ActiveRecord.selectById<User>(User::class.java, Settings.getLoggedUserId())
            if (owner.ExternalId == loggedUser.ExternalId) {
               this.deleteSetsForWorkout(w._id)
               w.IsDeleted = true
               w.DeviceTime = DateUtils2.now()
               w.save()
            } else {
               throw IllegalArgumentException("Can not delete other user workout")
            }
         }
      }

      @JvmStatic
      fun loadWorkouts(tabType: FilterTab, user: User, filter: FilterModel):List<Workout> {
         // A missing maxValue gives pages of 40; a value of zero or less turns paging off.
         // minValue is the page index and must be non-null whenever paging is on.
         val rowsPerPage = if (filter.maxValue != null) filter.maxValue!! else 40
         // Text search on the explore tab needs title translations, so it is written as raw SQL.
         // Without search text, explore uses the Query path below with the same filters and order.
         if (tabType == FilterTab.explore &&
               !StringUtils.isEmpty(filter.searchText)) {
            val firstLangId = LanguageManager.getCurrentLanguage()._id
            val lastLangId = LanguageManager.getLanguage(firstLangId.toInt())._id
            val orderBy = if (filter.groupBy === SortOrder.difficulty)
               "w.difficulty_workout , w.temp_workout"
            else
               "w.rating DESC , w.difficulty_workout , w.temp_workout"
            // Each condition starts with a space and is joined with AND, and the same text is put
            // into every branch of the UNION.
            val c = ArrayList<String>()
            c.add(" w.is_deleted = 0")
            c.add(" w.is_build_in = 1")
            c.add(" w.program_id_workout = 0")
            if (filter.isEnabled) {
               c.add(" w.is_save = 1")
            }
            if (filter.filter != null) {
               // Matches any workout whose category bits share at least one bit with the chosen
               // category's mask.
               c.add(" w.category_workout & " +
                     EnumUtils.toBitmask(filter.filter!!) +
                     " <> 0")
            }
            if (filter.kind !== Difficulty.none) {
               c.add(" w.difficulty_workout = " +
                     filter.kind.ordinal)
            }
            if (filter.level !== Temperature.none) {
               c.add(" w.temp_workout = " +
                     filter.level.ordinal)
            }
            if (filter.category != null) {
               c.add(" w.muscle_part_flags_workout & " +
                     EnumUtils.toBitmask(filter.category!!) +
                     " <> 0")
            }
            if (filter.sortBy !== GymEquipment.none) {
               c.add(" w.equipment_workout = " +
                     filter.sortBy.getIndex())
            }
            val predicates = StringUtils.join(
                  " AND ",
                  *c.toTypedArray<String>())
            // The search text is wrapped for a contains match, such as "%run%". Each LIKE
            // placeholder in the SQL needs one entry in columnValues, in order: two for the first
            // two branches, a third only when the extra branch is added.
            val bp: String = "%" +
                  filter.searchText +
                  "%"
            val columnValues = ArrayList<String>()
            columnValues.add(bp)
            columnValues.add(bp)

            // The first branch joins translations of any language, so tt._id is NULL only for
            // workouts that have no title translation at all; those are matched on their own name.
            var sql = "SELECT w.* \n" +
                  "     FROM workout w " +
                  "     LEFT JOIN text_translation tt ON tt.key = 'workout_' || w._id || '_title' " +
                  "     WHERE "
            // The second branch matches workouts on their title translation in the current
            // language.
            sql += (predicates +
                  " AND tt._id is NULL AND w.name_workout LIKE ? \n" + "" +
                  "   UNION ALL " +
                  "     SELECT w.* \n" +
                  "     FROM workout w \n" +
                  "     INNER JOIN text_translation tt ON tt.key = 'workout_' || w._id || '_title' \n" +
                  "     AND tt.language_id = " +
                  firstLangId +
                  "     WHERE " +
                  predicates +
                  " AND tt.text LIKE ?  \n" +
                  "                        ")
            // untranslated titles also match through the other language
            if (firstLangId != lastLangId) {
               // This branch takes workouts with no title in the current language but one in the
               // other language, so it adds nothing when both ids are equal.
               sql += ("UNION ALL \n" +
                     "                            SELECT w.* \n" +
                     "                            FROM workout w " +
                     "                            LEFT JOIN text_translation tt ON tt.key = 'workout_' || w._id || '_title' \n" +
                     "                            AND tt.language_id = " +
                     firstLangId +
                     "\n" +
                     "                            INNER JOIN text_translation ttdef ON ttdef.key = 'workout_' || w._id || '_title' \n" +
                     "                            AND ttdef.language_id = " +
                     lastLangId +
                     " \n" +
                     "                            WHERE " +
                     predicates +
                     " AND tt._id IS NULL AND ttdef.text LIKE ? \n")
               columnValues.add(bp)
            }
            sql += "ORDER BY " +
                  orderBy
            if (rowsPerPage > 0) {
               // For example, page 2 with 40 rows gives " LIMIT 80, 40", meaning skip 80 rows and
               // return 40.
               val skip = filter.minValue!! * rowsPerPage
               sql += " LIMIT " +
                     skip +
                     ", " +
                     rowsPerPage
            }
            val models = QueryBuilder()
                  .rawQuery<Workout>(Workout::class.java,
                        RawQuery(sql, columnValues.toTypedArray<String>()))
                  .list(true)
            return models
         } else if (tabType == FilterTab.favorites) {
            val builder = QueryBuilder()
            // Lists the user's favorites with the most recently marked first, because setFavorite
            // renews device_time each time a workout is marked.
            var sql = "Select w.* from workout w " +
                  " INNER JOIN favorite_workout fw ON fw.id_workout = w._id " +
                  "WHERE fw.id_user = "
            sql += (user._id.toString() +
                  " ORDER BY fw.device_time DESC ")
            if (rowsPerPage > 0) {
               val skip = filter.minValue!! * rowsPerPage
               sql += " LIMIT " +
                     skip +
                     ", " +
                     rowsPerPage
            }
            return builder.rawQuery(Workout::class.java, sql).list(true)
         } else {
            // Rows with a program id belong to a program and are left out of every tab here, as
            // are deleted rows.
            val query = Query<Workout>(Workout::class.java)
            query.whereEquals("program_id_workout", 0)
            query.whereEquals("is_deleted", 0)
            if (rowsPerPage > 0) {
               query.limit(rowsPerPage)
               query.offset(filter.minValue!! * rowsPerPage)
            }
            // Explore lists only built-in workouts. Bitmask filters use BitwiseOneOf, which
            // matches when any bit is shared, the same as the "& mask <> 0" test in the SQL
            // branch.
            if (tabType === FilterTab.explore) {
               query.whereEquals("is_build_in", 1)
               if (filter.isEnabled) {
                  query.whereEquals("is_save", 1)
               }
               if (filter.groupBy === SortOrder.difficulty) {
                  query.orderBy("difficulty_workout")
                        .orderBy("temp_workout")
               } else {
                  query.orderByDesc("rating")
                        .orderBy("difficulty_workout")
                        .orderBy("temp_workout")
               }
               if (filter.filter != null) {
                  query.where<Any>("category_workout",
                        EnumUtils.toBitmask(filter.filter!!),
                        ComparisonOperator.BitwiseOneOf)
               }
               if (filter.kind !== Difficulty.none) {
                  query.whereEquals("difficulty_workout",
                        filter.kind.ordinal)
               }
               if (filter.level !== Temperature.none) {
                  query.whereEquals("temp_workout",
                        filter.level.ordinal)
               }
               if (filter.category != null) {
                  query.where<Any>("muscle_part_flags_workout",
                        EnumUtils.toBitmask(filter.category!!),
                        ComparisonOperator.BitwiseOneOf)
               }
               if (filter.sortBy !== GymEquipment.none) {
                  query.whereEquals("equipment_workout",
                        filter.sortBy.getIndex())
               }

            } else if (tabType === FilterTab.created) {
               query.whereEquals("user_external_id_workout",
                     user.ExternalId)
            } else if (tabType === FilterTab.recent) {
               // Only the 10 most recent ids are taken, and they are matched against the external
               // id column, not the local _id.
               val ids = ScheduleRepository().loadRecentWorkoutIds(user._id, 10)
               query.whereIn("id_external_workout", ids)
            } else if (tabType === FilterTab.downloaded) {
               // Keeps workouts by other authors that have a positive external author id, leaving
               // out the user's own workouts and those with id 0.
               query.where<Any>("user_external_id_workout",
                     user.ExternalId,
                     ComparisonOperator.IsNotEqualTo)
                     .where<Any>("user_external_id_workout",
                           0,
                           ComparisonOperator.IsGreaterThan)
            } else if (tabType === FilterTab.filters) {
               throw NotImplementedError()
            } else if (tabType === FilterTab.favorites) {
               throw NotImplementedError()
            }
            val models = ActiveRecord.selectAll<Workout>(Workout::class.java, query)
            return models
         }
      }

      @JvmStatic
      fun getFilterPresets():List<FilterModel> {
         // Presets come in a fixed order: workout categories, each target area, no equipment,
         // beginner, then cardio. The EnumSet is iterated in enum declaration order, not the order
         // of the add calls.
         val list = ArrayList<FilterModel>()
         val wcats = EnumSet.noneOf<WorkoutCategory>(WorkoutCategory::class.java)
         wcats.add(WorkoutCategory.street_workout)
         wcats.add(WorkoutCategory.Yoga)
         wcats.add(WorkoutCategory.CrossFit)
         for (wcat in wcats) {
            val m = FilterModel()
            m.filter = wcat
            m.searchText = wcat.localizedName
            // Category labels are lowercased with the device locale, while target area and
            // equipment labels keep the enum name as it is.
            m.label = "wft_cat_" + wcat.name.lowercase(
                  Locale.getDefault())
            list.add(m)
         }
         // Produces one preset for each target area whose flag is in allMask.
         val tas = EnumUtils.fromFlags<TargetArea>(TargetArea.allMask,
               TargetArea::class.java)
         for (ta in tas) {
            val m = FilterModel()
            m.category = ta
            m.searchText = ta.localizedName
            m.label = "wft_muscle_" + ta.name
            list.add(m)
         }
         val m = FilterModel()
         m.sortBy = GymEquipment.no_equipment
         m.searchText = GymEquipment.no_equipment.localizedName
         m.label = "wft_eq_" + GymEquipment.no_equipment.name
         list.add(m)
         val mb = FilterModel()
         mb.kind = Difficulty.easy
         mb.searchText = TranslationStore.lookup("wft_cat_beginner")
         mb.label = "wft_cat_beginner"
         list.add(mb)
         val mc = FilterModel()
         mc.level = Temperature.extremly_hard
         mc.searchText = TranslationStore.lookup("wft_cat_cardio")
         mc.label = "wft_cat_cardio"
         list.add(mc)
         return list
      }

      @JvmStatic
      fun loadWorkoutModel(w: Workout):WorkoutModel2 {
         val r = WorkoutModel2(w)
         val setQuery = Query<WorkoutSet>(WorkoutSet::class.java)
         setQuery.whereEquals("id_workout_workoutset", w._id)
               .orderBy("number_workoutset")
         val sets = ActiveRecord.selectAll<WorkoutSet>(WorkoutSet::class.java, setQuery)
         r.sets = ArrayList<WorkoutSetModel2>()
         val exercises = ExerciseCache.loadByNormative(w._id)
         for (i in sets.indices) {
            val s = sets[i]
            val normQuery = Query<WorkoutNorm>(WorkoutNorm::class.java)
            normQuery.whereEquals("id_set_workoutsetnorm",
                  s._id)
                  .orderBy("number_workoutsetnorm")
            val model = WorkoutSetModel2(s)
            val norms = ActiveRecord.selectAll<WorkoutNorm>(WorkoutNorm::class.java, normQuery)
            for (n in norms) {
               val normModel = WorkoutNormModel(n,
                     exercises[n.id_norm]!!.name)
               model.norms.add(normModel)
            }
            model.updateRestLabels(w)
            r.sets.add(model)
         }
         return r
      }

      @JvmStatic
      fun getVolumeIcon(mode: SoundMode?):NamedDrawable {
         return when (mode) {
            null -> throw NotImplementedError()
            SoundMode.off -> DrawableResource.ic_volume_off_black_24dp
            SoundMode.beeps_only -> DrawableResource.ic_volume_beeps_only_black_24dp
            SoundMode.full -> DrawableResource.ic_volume_up_black_24dp
         }
      }

      @JvmStatic
      fun isFavorite(workoutId: Long, userId: Long):Boolean {
         // Returns true when at least one favorite row links this workout to this user.
         return ActiveRecord.selectSingle<FavoriteWorkout>(FavoriteWorkout::class.java,
               Query<FavoriteWorkout>(FavoriteWorkout::class.java)
                     .whereEquals("id_workout", workoutId)
                     .whereEquals("id_user", userId)) != null
      }

      @JvmStatic
      fun saveWorkout(model: WorkoutModel2, clearDeviceTime: Boolean) {
         val t = DatabaseManager.getInstance().getDatabase()
         val newTx = !t.isInTransaction()
         if (newTx) {
            t.beginTransaction()
         }
         if (model.entity._id != -1L) {
            this.deleteSetsForWorkout(model.entity._id)
         }
         model.entity.DeviceTime = if (clearDeviceTime) 0L else
            DateUtils2.now()
         model.entity.hash = computeHash(model)
         model.entity.save()
         var setPosition = 1
         for (s in model.sets) {
            // Resets the id to -1, which the check above treats as a row not yet stored, because
            // the old rows were deleted. The set is saved before its norms so that its id can be
            // written into them.
            s.entity._id = -1L
            s.entity.id_workout = model.entity._id
            // Sets are renumbered from 1 in list order, and norms from 1 within each set, so gaps
            // or duplicates in the model's numbers do not survive.
            s.entity.number = setPosition++
            s.entity.save()
            val norms = s.norms
            var normPos = 1
            for (n in norms) {
               n.entity._id = -1L
               n.entity.id_workout = model.entity._id
               n.entity.id_set = s.entity._id
               n.entity.number = normPos++
               n.entity.save()
            }
         }
         if (newTx) {
            t.endTransaction()
         }
      }

      @JvmStatic
      fun setFavorite(workoutId: Long, userId: Long, favorite: Boolean) {
         val qb = QueryBuilder()
         val query = Query<FavoriteWorkout>(FavoriteWorkout::class.java)
         query.whereEquals("id_workout", workoutId)
               .whereEquals("id_user", userId)
         if (!favorite) {
            qb.delete(query)
         } else {
            var fav = ActiveRecord.selectSingle<FavoriteWorkout>(FavoriteWorkout::class.java, query)
            if (fav == null) {
               fav = FavoriteWorkout()
               fav.workoutId = workoutId
               fav.userId = userId
            }
            fav.deviceTime = DateUtils2.now()
            fav.save()
         }
      }

      /**
       * Throws when there is no current user. The author, rest periods from remote config, and
       * neutral filter values such as difficulty none and no target areas are filled in. The
       * workout is not saved here; getOrCreateProgramWorkout saves it and createWorkout leaves
       * that to its caller.
       */
      fun initWorkout(w: Workout) {
         val user = UserSession.getCurrentUser()!!
         w.author = user.name
         w.UserExternalId = user.ExternalId
         w.name = ""
         w.Description = null
         w.dayNumber = 0
         w.programId = 0L
         w.DeviceTime = DateUtils2.now()
         w.seconds_between_norm =
            AppSettings.remoteConfig.countItems(ConfigKey.defSecondsBetweenNorm)
         w.seconds_between_set =
            AppSettings.remoteConfig.countItems(ConfigKey.defSecondsBetweenSets)
         w.difficulty = Difficulty.none.ordinal
         w.equipment = GymEquipment.none.ordinal
         w.temp = Temperature.none.ordinal
         w.muscle_part_flags = 0
         w.isEmpty = true
         w.IsDeleted = false
      }
   }

   /**
    * Returns a workout with default values from initWorkout, not yet saved to the database.
    */
   fun createWorkout():Workout {
      val workout = Workout()
      initWorkout(workout)
      return workout
   }

}
