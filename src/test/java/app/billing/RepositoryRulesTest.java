/*
 * Robolectric tests check repository and formatter rules against the local database: text per
 * saved language, workout filters and free limits, who may delete a workout, how sessions are
 * compared and saved, schedule shifting and rank norm progress. Before every test, signIn loads a
 * user, gives it external id 500 and saves it, so calls keyed by the user's ids hit one stored
 * row. signOut removes the saved user id, the domain and the language id, because the preference
 * store outlives each test's application. The helpers session and schedule build saved rows that
 * the tests later read back by id.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlator.common.dal.entities.Exercise;
import com.lanlator.common.dal.entities.Language;
import com.lanlator.common.dal.entities.Rank;
import com.lanlator.common.dal.entities.RankNormative;
import com.lanlator.common.dal.entities.Schedule;
import com.lanlator.common.dal.entities.User;
import com.lanlator.common.dal.entities.UserNormative;
import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.dal.entities.WorkoutSet;
import com.lanlator.common.models.RankProgressModel;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import androidx.core.util.Pair;
import app.config.Settings;
import app.enums.CounterLabel;
import app.enums.Difficulty;
import app.enums.ScheduleStatus;
import app.enums.WorkoutCategory;
import app.filter2.FilterTab;
import app.i18n.TranslationStore;
import app.model.FilterModel;
import app.model.MeasurementModel;

@RunWith(RobolectricTestRunner.class)
public class RepositoryRulesTest {
    /**
     * User built fresh by signIn before each test; its _id and ExternalId own the workouts,
     * exercises, sessions and schedules the tests create.
     */
    private User user;

    @Before
    public void signIn() {
        // Points the saved domain at a local address, so URLs built from it, as SettingsTest
        // shows, do not use the default domain.
        Settings.setSavedDomain("127.0.0.1:9");
        // Drops cached purchase state before the user is loaded, so every test starts from the
        // same free-user state.
        PurchaseCache.invalidateCache();
        user = new UserSession().loadUser();
        // External id 500 is what canAddWorkout is asked about below, and it differs from the 600
        // of the other user in the deletion test.
        user.ExternalId = 500;
        user.save();
    }

    @After
    public void signOut() {
        // the preference store outlives the test's application
        Settings.clearLoggedUserId();
        Settings.INSTANCE.remove(Settings.SAVED_DOMAIN);
        Settings.INSTANCE.remove("langId_external");
    }

    @Test
    public void translationLookupFollowsTheLanguageSwitch() {
        // Both languages are looked up by code, so the test relies on their stored external ids
        // rather than fixed numbers.
        Language en = ActiveRecord.selectByColumnVal(Language.class, "code_language", "en");
        Language ru = ActiveRecord.selectByColumnVal(Language.class, "code_language", "ru");
        LanguageManager.saveLanguage(en.externalId, "en");
        assertEquals("Exit", TranslationStore.lookup("action_exit"));
        LanguageManager.saveLanguage(ru.externalId, "ru");
        assertEquals("ru", LanguageManager.getCurrentLanguageCode());
        assertEquals("Выход", TranslationStore.lookup("action_exit"));
        // Switching back checks that the lookup drops the Russian text once the language changes
        // again.
        LanguageManager.saveLanguage(en.externalId, "en");
        assertEquals("Exit", TranslationStore.lookup("action_exit"));
    }

    @Test
    public void counterAndAgoWordsFollowTheLanguageRules() {
        // Times are Unix seconds, the unit timeAgo is given here.
        long now = System.currentTimeMillis() / 1000;
        LanguageManager.saveLanguage(ActiveRecord.selectByColumnVal(Language.class, "code_language", "en").externalId, "en");
        assertEquals("5 minutes ago", DeclensionFormatter.timeAgo(now - 5 * 60));
        // 61 minutes is just past one hour and shows as 1 hour.
        assertEquals("1 hour ago", DeclensionFormatter.timeAgo(now - 61 * 60));
        // 3000 minutes is 50 hours, which shows as 2 days.
        assertEquals("2 days ago", DeclensionFormatter.timeAgo(now - 3000 * 60));
        // 400 days back is past the relative range, so timeAgo gives the plain date from
        // DateUtils2.
        assertEquals(dates.DateUtils2.formatDate(now - 400L * 86400), DeclensionFormatter.timeAgo(now - 400L * 86400));
        assertEquals("1 workout", DeclensionFormatter.getDeclension(CounterLabel.Workout, 1, false));
        // With the last flag true only the word comes back, in its plural form for a count of 3.
        assertEquals("workouts", DeclensionFormatter.getDeclension(CounterLabel.Workout, 3, true));
        LanguageManager.saveLanguage(ActiveRecord.selectByColumnVal(Language.class, "code_language", "ru").externalId, "ru");
        // The noun form follows the count: 21 ends in 1 and takes минуту, 23 ends in 2 to 4 and
        // takes минуты, 12 is in the teens and takes минут.
        assertEquals("21 минуту назад", DeclensionFormatter.timeAgo(now - 21 * 60));
        assertEquals("23 минуты назад", DeclensionFormatter.timeAgo(now - 23 * 60));
        assertEquals("12 минут назад", DeclensionFormatter.timeAgo(now - 12 * 60));
        // the relative day text of the installed formatter follows the chosen language
        assertEquals("Вчера", settings.AppSettings.dateFormatter.formatRelativeDay(yesterday()));
        LanguageManager.saveLanguage(ActiveRecord.selectByColumnVal(Language.class, "code_language", "en").externalId, "en");
        assertEquals("Yesterday", settings.AppSettings.dateFormatter.formatRelativeDay(yesterday()));
    }

    /**
     * Calendar one day before now in the default time zone, the input for the relative day text.
     */
    private static Calendar yesterday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -1);
        return c;
    }

    @Test
    public void workoutFiltersAndFreeLimits() {
        FilterModel filter = new FilterModel();
        filter.maxValue = 0;
        filter.filter = WorkoutCategory.street_workout;
        // The explore tab is expected to return only built-in workouts, as the loop checks.
        List<Workout> found = WorkoutRepository.loadWorkouts(FilterTab.explore, user, filter);
        assertFalse(found.isEmpty());
        for (Workout w : found) {
            assertTrue(w.IsBuildIn);
            // category is a bit mask with one bit per WorkoutCategory ordinal; a workout matches
            // when the street_workout bit is set.
            assertTrue((w.category & (1 << WorkoutCategory.street_workout.ordinal())) != 0);
        }
        // With the category cleared only the difficulty filter applies, so each result must carry
        // the easy ordinal.
        filter.filter = null;
        filter.kind = Difficulty.easy;
        for (Workout w : WorkoutRepository.loadWorkouts(FilterTab.explore, user, filter)) {
            assertEquals(Difficulty.easy.ordinal(), w.difficulty);
        }

        // free users own a limited number of workouts and exercises
        int maxWorkouts = 0;
        // Creates owned workouts until the limit refuses; the count reached is the limit, expected
        // to be 3.
        while (WorkoutRepository.canAddWorkout(user.ExternalId)) {
            Workout own = new WorkoutRepository().createWorkout();
            own.save();
            maxWorkouts++;
        }
        assertEquals(3, maxWorkouts);
        int maxExercises = 0;
        // Exercises are checked by the local _id, while workouts above are checked by the external
        // id.
        while (ExerciseCache.isWithinFreeLimit(user._id)) {
            Exercise e = new Exercise();
            e.idUser = user._id;
            e.save();
            maxExercises++;
        }
        assertEquals(3, maxExercises);
    }

    @Test
    public void anotherUsersWorkoutCannotBeDeletedAndKeepsItsSets() {
        User other = new User();
        other.ExternalId = 600;
        other.save();
        Workout theirs = new Workout();
        theirs.UserExternalId = 600;
        theirs.save();
        WorkoutSet set = new WorkoutSet();
        set.id_workout = theirs._id;
        set.save();

        // The workout belongs to external id 600 while the signed-in user is 500, so deleteWorkout
        // throws.
        assertThrows(IllegalArgumentException.class, () -> WorkoutRepository.deleteWorkout(theirs));
        // The set must still exist, showing the refusal comes before any dependent rows are
        // removed.
        assertEquals(1, ActiveRecord.selectAll(WorkoutSet.class,
                new Query<>(WorkoutSet.class).whereLong("id_workout_workoutset", theirs._id)).size());
    }

    @Test
    public void sessionIsComparedWithThePreviousOne() {
        Workout w = new Workout();
        w.hash = "h";
        w.save();
        WorkoutSession first = session(w, 1000, 10);
        // The second session starts later, so the first is the one it is compared with.
        WorkoutSession second = session(w, 5000, 15);

        Pair<Long, List<MeasurementModel>> summary = new WorkoutSessionRepository().buildComparisonSummary(second);
        // summary.first is the id of the earlier session used for the comparison.
        assertEquals(Long.valueOf(first._id), summary.first);
        MeasurementModel compound = summary.second.get(0);
        assertEquals(ExerciseCache.getName(34), compound.name);
        assertEquals(15, compound.unit);
        // 15 pull-ups against 10 gives a change of + 5 and a ratio of 50, that is 5 over 10 as a
        // percentage.
        assertEquals("+ 5", compound.code);
        assertEquals(50.0, compound.ratio, 0.001);
        // The earliest session has nothing before it, so the compared id is null.
        assertEquals(null, new WorkoutSessionRepository().buildComparisonSummary(first).first);
    }

    @Test
    public void storedSessionWithoutAScheduleIsSavedWithItsRepsAndChanges() {
        Workout w = new Workout();
        w.hash = "h";
        w.save();
        WorkoutSession stored = session(w, 1000, 10);
        // The end time changes after the first save; the last check shows saveSessionWithReps
        // stores it.
        stored.end_time = 2000;
        WorkoutSessionRep rep = new WorkoutSessionRep();
        rep.ExerciseId = 34;
        rep.Value = 12;

        new WorkoutSessionRepository().saveSessionWithReps(stored, java.util.Collections.singletonList(rep), null);
        // Reps are read back by session id, so the rep passed in must end up tied to the stored
        // session.
        List<WorkoutSessionRep> reps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                new Query<>(WorkoutSessionRep.class).whereLong("session_id", stored._id));
        assertEquals(1, reps.size());
        assertEquals(12, reps.get(0).Value);
        assertEquals(2000, ActiveRecord.selectById(WorkoutSession.class, stored._id).end_time);
    }

    private WorkoutSession session(Workout w, long start, int pullUps) {
        // Creates the session through the repository with both ids narrowed to int, sets start and
        // end 600 seconds apart, then saves one rep for exercise 34 with the given count.
        WorkoutSession s = WorkoutSessionRepository.Companion.createSession((int) user._id, (int) w._id, true);
        s.start_time = start;
        s.end_time = start + 600;
        s.save();
        WorkoutSessionRep rep = new WorkoutSessionRep();
        rep.sessionId = s._id;
        rep.ExerciseId = 34;
        rep.Value = pullUps;
        rep.save();
        return s;
    }

    @Test
    public void shiftingAScheduleMovesTheLaterSessionsOfTheProgram() throws InterruptedException {
        // Three scheduled entries of program 9, at 1, 3 and 5 days from today.
        Schedule earlier = schedule(1);
        Schedule first = schedule(3);
        Schedule later = schedule(5);
        // Runs the main-thread work queued by the saves so it cannot be mistaken for the sync
        // reply.
        shadowOf(Looper.getMainLooper()).idle();
        new ScheduleRepository().shiftScheduleDates(9, first);
        // the sync it starts in the background hands its reply to the main thread
        for (int i = 0; i < 100 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(50);
        // Waits up to 100 times 50 ms while the main looper is empty, then runs whatever arrived.
        shadowOf(Looper.getMainLooper()).idle();
        // first moves from 3 days to today, a shift of minus 3 that later also gets (5 to 2),
        // while earlier, which comes before first, stays at 1.
        assertEquals(1, daysFromToday(earlier));
        assertEquals(0, daysFromToday(first));
        assertEquals(2, daysFromToday(later));
    }

    private Schedule schedule(int inDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, inDays);
        Schedule s = new Schedule();
        s.idProgram = 9;
        s.idUser = user._id;
        s.status = ScheduleStatus.scheduled.getIndex();
        s.date = c.getTime();
        s.save();
        return s;
    }

    /**
     * Day difference between today and the date re-read from the database, so the stored value is
     * checked, not the object in memory; each year apart adds 365 days.
     */
    private static int daysFromToday(Schedule s) {
        Calendar today = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(ActiveRecord.selectById(Schedule.class, s._id).date);
        return then.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
                + 365 * (then.get(Calendar.YEAR) - today.get(Calendar.YEAR));
    }

    @Test
    public void normProgressCountsTheNormsReachedPerRank() {
        Rank rank1 = ActiveRecord.selectByColumnVal(Rank.class, "rank_number_rank", 1);
        RankNormative norm = ActiveRecord.selectByColumnVal(RankNormative.class, "rank_fk_ranknormative", rank1._id);
        UserNormative mine = NormativeRepository.findOrCreateUserNormative(user._id, norm.idExercise);
        // Giving the user the norm's own value makes that norm count as reached.
        mine.value = norm.value;
        mine.save();

        List<RankProgressModel> ranks = NormativeRepository.buildRankProgress(user._id);
        List<Rank> all = ActiveRecord.selectAll(Rank.class, new Query<>(Rank.class).orderBy("rank_number_rank"));
        assertEquals(all.size(), ranks.size());
        // Ranks come back in rank number order, so the last entries match.
        assertEquals(all.get(all.size() - 1)._id, ranks.get(ranks.size() - 1).entity._id);
        int total = ActiveRecord.selectAll(RankNormative.class, new Query<>(RankNormative.class).whereLong("rank_fk_ranknormative", rank1._id)).size();
        // One norm of rank 1 is reached out of total, so the text is 1/total, for example 1/4 when
        // the rank has four norms.
        assertEquals("1/" + total, ranks.get(1).progress);
        // Per-norm progress shows the user's value over the required value, equal here.
        assertEquals(norm.value + "/" + norm.value, NormativeRepository.buildNormProgress(user._id, rank1._id).get(0).progress);
    }
}
