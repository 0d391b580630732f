/*
 * Tests how WorkoutPlayer expands the seeded workouts into a flat play list, located through their
 * external ids 1 to 3. Norms are repeated per round, with rest entries between them and between
 * sets. The tests step through the list with moveToNorm and check the next-norm and next-set
 * indexes, including wrap-around within time-based and drop sets. With tracking on, the rep values
 * are written as WorkoutSessionRep rows of a session.
 */
package app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanlator.common.dal.entities.Workout;
import com.lanlator.common.dal.entities.WorkoutSession;
import com.lanlator.common.dal.entities.WorkoutSessionRep;
import com.lanlator.common.dal.entities.WorkoutSet;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.Query;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.billing.WorkoutSessionRepository;

/** The play list the player service walks through, built from the seeded workouts, and its rep records. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlayerTest {
    /**
     * The id_norm carried by rest entries of the play list, as the assertions compare it.
     */
    static final long REST = 12;

    /**
     * Maps a seeded external workout id to the local _id through id_external_workout. The lookup
     * result is dereferenced directly, so the seed must contain that workout.
     */
    static long localId(long externalId) {
        return ActiveRecord.selectByColumnVal(Workout.class, "id_external_workout", externalId)._id;
    }

    @Test
    public void fixedRoundsRepeatTheNormsWithRestsBetween() {
        // 3 rounds of 3 norms, then 2 rounds of 2 norms: 13 exercises and 12 rests
        WorkoutPlayer player = new WorkoutPlayer(localId(1), null, false);
        assertEquals(25, player.getNormCount());
        // Set 1 fills indexes 0-4 (norm, rest, norm, rest, norm), with a rest at 5 before round 2.
        // So index 6 starts round 2 and again holds norm 1.
        assertEquals(1, player.getNormModel(0).entity.id_norm);
        assertEquals(1, player.getNormModel(6).entity.id_norm);
        assertEquals(REST, player.getNormModel(1).entity.id_norm);
        assertEquals(30, player.getNormModel(1).entity.norm_value);
        // the set's rest of -1 takes the workout's rest between sets
        assertEquals(90, player.getNormModel(17).entity.norm_value);
        assertEquals(8, player.getNormModel(24).entity.id_norm);

        player.moveToNorm(0, false);
        assertEquals(1, player.findNextNormIndex());
        // From index 0 the next set begins at 18, the first entry of set 2.
        assertEquals(18, player.findNextSetNormIndex());
        player.moveToNorm(24, false);
        // Index 24 is the last entry, so both searches return -1.
        assertEquals(-1, player.findNextNormIndex());
        assertEquals(-1, player.findNextSetNormIndex());
    }

    @Test
    public void nextSetSkipsASetWithoutNorms() {
        // an empty set between the two sets of workout 1
        long workoutId = localId(1);
        List<WorkoutSet> sets = ActiveRecord.selectAll(WorkoutSet.class,
                new Query<>(WorkoutSet.class).whereEquals("id_workout_workoutset", workoutId).orderBy("number_workoutset"));
        WorkoutSet empty = new WorkoutSet();
        empty.id_workout = workoutId;
        // The empty set takes set 2's number and set 2 moves up by one, so the order becomes set
        // 1, empty set, set 2.
        empty.number = sets.get(1).number;
        empty.save();
        sets.get(1).number++;
        sets.get(1).save();

        WorkoutPlayer player = new WorkoutPlayer(workoutId, null, false);
        player.moveToNorm(0, false);
        // The empty set adds no entries, so the next set still begins at 18, the same as without
        // it.
        assertEquals(18, player.findNextSetNormIndex());
    }

    @Test
    public void timeBasedAndDropSetsLoopWithinTheSet() {
        WorkoutPlayer amrap = new WorkoutPlayer(localId(2), null, false);
        assertEquals(4, amrap.getNormCount());
        // Index 3 is the last of the four entries. In a time-based set, 600 long, the next norm
        // wraps back to 0.
        amrap.moveToNorm(3, false);
        assertEquals(true, amrap.isCurrentSetTimeBased());
        assertEquals(600, amrap.getCurrentSetValue());
        assertEquals(0, amrap.findNextNormIndex());

        // a drop set of 3, then 3 rounds of one norm with 20 s rests
        WorkoutPlayer drop = new WorkoutPlayer(localId(3), null, false);
        // The drop set fills indexes 0-2 with no rests. The three rounds that follow give N R N R
        // N at 3-7, so 8 entries in all.
        assertEquals(8, drop.getNormCount());
        drop.moveToNorm(2, false);
        // Inside the drop set the next norm wraps from 2 back to 0, while the next set begins at
        // 3.
        assertEquals(0, drop.findNextNormIndex());
        assertEquals(3, drop.findNextSetNormIndex());
        assertEquals(20, drop.getNormModel(4).entity.norm_value);
    }

    @Test
    public void trackedRepsAreSavedAgainstTheSession() {
        long workoutId = localId(1);
        WorkoutSession session = WorkoutSessionRepository.Companion.createSession(1, (int) workoutId, true);
        // A session and true turn on rep tracking, so moving between norms records reps for this
        // session.
        WorkoutPlayer player = new WorkoutPlayer(workoutId, session, true);
        player.moveToNorm(0, false);
        player.setRepValue(7);
        player.moveToNorm(1, true);
        // 99 is set while on a rest entry; only the reps for indexes 0 and 2 appear below.
        player.setRepValue(99); // a rest records nothing
        player.moveToNorm(2, true);
        player.saveReps();

        // After saveReps, the session's lastNormIndex is the index where the player stands, 2.
        assertEquals(2, ActiveRecord.selectById(WorkoutSession.class, session._id).lastNormIndex);
        List<WorkoutSessionRep> reps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                new Query<>(WorkoutSessionRep.class).whereEquals("session_id", session._id).orderBy("number"));
        assertEquals(2, reps.size());
        assertEquals(1, reps.get(0).ExerciseId);
        assertEquals(7, reps.get(0).Value);
        assertEquals(2, reps.get(1).ExerciseId);
        // The rep for index 2 holds 10, although no value was set for it before saveReps.
        assertEquals(10, reps.get(1).Value);
        // not every norm has its one rep, so no changes are offered for saving
        assertNull(player.findSingleRepNorms());
    }

    @Test
    public void aStepBackOntoARestDropsTheRepNotDone() {
        long workoutId = localId(1);
        WorkoutSession session = WorkoutSessionRepository.Companion.createSession(1, (int) workoutId, true);
        WorkoutPlayer player = new WorkoutPlayer(workoutId, session, true);
        // The player goes from 2 back to the rest at 1, forward to 2, and on to 3. Only the value
        // 12 set on the second visit to 2 is stored, as a single rep.
        player.moveToNorm(2, false);
        player.moveToNorm(1, false); // previous, onto the rest
        player.moveToNorm(2, true);  // next
        player.setRepValue(12);
        player.moveToNorm(3, true);
        List<WorkoutSessionRep> reps = ActiveRecord.selectAll(WorkoutSessionRep.class,
                new Query<>(WorkoutSessionRep.class).whereEquals("session_id", session._id));
        assertEquals(1, reps.size());
        assertEquals(12, reps.get(0).Value);
    }
}
