/*
 * Exercises the app's SQLite database end to end under Robolectric. It covers four things: the
 * first open builds the schema and imports the XML seed files, a second run of the seed step
 * restores a deleted seed row, every entity and the query features of the ORM round-trip, and an
 * upgrade from an older schema version keeps user rows. Expected row counts come from counting
 * elements in the seed XML under src/main/res/xml and comparing them with COUNT(*) results read
 * through the count helper. The tests reach the database through the DatabaseManager singleton.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanlator.common.dal.entities.*;
import com.lanlator.queryorm.lib.ActiveRecord;
import com.lanlator.queryorm.lib.ComparisonOperator;
import com.lanlator.queryorm.lib.DatabaseManager;
import com.lanlator.queryorm.lib.NullOperator;
import com.lanlator.queryorm.lib.Query;
import com.lanlator.queryorm.lib.QueryBuilder;
import com.lanlator.queryorm.lib.QueryResult;
import com.lanlator.queryorm.lib.RawQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import app.billing.LanguageManager;
import app.config.Settings;
import app.i18n.TranslationStore;
import storage.Database;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Runs a one-value SQL query and returns column 0 of its first row as an int. The result of
     * moveToFirst is not checked, so the query must return at least one row, as COUNT(*) always
     * does. The cursor is closed before returning.
     */
    private static int count(String sql) {
        Cursor c = new QueryBuilder().rawQuery(sql);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static int seedItems(String file, String tag) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("src/main/res/xml/" + file + ".xml"));
        return doc.getElementsByTagName(tag).getLength();
    }

    @Test
    public void firstStartCreatesSchemaAndImportsEverySeedFile() throws Exception {
        // The first open builds the schema and runs the seed import that the rest of this test
        // checks.
        DatabaseManager.getInstance().open();
        // sqlite_master is filtered to user tables: the sqlite_ names are SQLite's own tables and
        // android_metadata is added by Android, so 27 counts only the app's tables.
        assertEquals(27, count("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'"));
        // Each of these seeded tables must hold exactly one row per <item> element of its seed
        // file.
        assertEquals(seedItems("exercises", "item"), count("SELECT COUNT(*) FROM exercise"));
        assertEquals(seedItems("ranks", "item"), count("SELECT COUNT(*) FROM rank"));
        assertEquals(seedItems("programs", "item"), count("SELECT COUNT(*) FROM program"));
        assertEquals(seedItems("workouts", "item"), count("SELECT COUNT(*) FROM workout"));
        // workoutnorm and ranknormative are only checked as non-empty, since the test has no
        // element count to compare them with.
        assertTrue(count("SELECT COUNT(*) FROM workoutnorm") > 0);
        assertEquals(seedItems("languages", "item"), count("SELECT COUNT(*) FROM language"));
        assertEquals(seedItems("declension", "item"), count("SELECT COUNT(*) FROM declension"));
        assertEquals(seedItems("measurement_type", "item"), count("SELECT COUNT(*) FROM measurement_type"));
        assertTrue(count("SELECT COUNT(*) FROM ranknormative") > 0);
        assertEquals(1, count("SELECT COUNT(*) FROM abtest"));

        // the translations of the chosen language are imported once, on first lookup
        LanguageManager.saveLanguage(1, "en");
        // The English lookup succeeds after language 1 / "en" is saved. The next two lines check
        // that the lookup filled text_translation and flagged the Language row's isLoaded.
        assertEquals("Exit", TranslationStore.lookup("action_exit"));
        assertTrue(count("SELECT COUNT(*) FROM text_translation") > 0);
        assertTrue(ActiveRecord.selectByColumnVal(Language.class, "code_language", "en").isLoaded);
        Settings.INSTANCE.remove("langId_external");
    }

    @Test
    public void rerunningTheSeedRestoresAMissingRankAndKeepsTheRankNormatives() {
        Database db = DatabaseManager.getInstance().getDatabase();
        // Counts are taken before deleting, so the restore can be compared against the seeded
        // state.
        int ranks = count("SELECT COUNT(*) FROM rank");
        int normatives = count("SELECT COUNT(*) FROM ranknormative");
        // Deletes only the rank whose rank_number_rank is 3, bound as a parameter.
        db.delete("rank", "rank_number_rank = ?", new String[]{"3"});

        // onUpgrade ends with onCreate, which reads the seed files again
        new DatabaseHelper().onCreate(db);
        // The total is back to the original, so the import inserted the missing rank and did not
        // duplicate the ranks that were still present.
        assertEquals(ranks, count("SELECT COUNT(*) FROM rank"));
        // The normatives are unchanged: rerunning the seed adds no second copy of them.
        assertEquals(normatives, count("SELECT COUNT(*) FROM ranknormative"));
    }

    @Test
    public void ormRoundTripAndMappingRules() {
        // every entity maps onto the schema: saved, found again by id
        for (Class<?> type : Arrays.asList(AbTest.class, AbTestEvent.class, AndroidPurchase.class, Declension.class,
                Exercise.class, FavoriteWorkout.class, IOSPurchasesReceipt.class, Language.class, Measurement.class,
                MeasurementType.class, Notification.class, Nutrition.class, Program.class, ProgramSettings.class,
                Purchase.class, Rank.class, RankNormative.class, Schedule.class, TextTranslation.class, User.class,
                UserNormative.class, Workout.class, WorkoutNorm.class, WorkoutSession.class, WorkoutSessionRep.class,
                WorkoutSet.class)) {
            // Each entity is built through its no-argument constructor, so every listed class
            // needs one, and its default field values must be accepted by the schema on insert.
            try {
                ActiveRecord row = (ActiveRecord) type.getDeclaredConstructor().newInstance();
                // save returns the row id, so a positive value means the insert happened. The
                // class's simple name labels the failure.
                assertTrue(type.getSimpleName(), row.save() > 0);
                assertNotNull(type.getSimpleName(), ActiveRecord.selectById(type, row._id));
            } catch (ReflectiveOperationException e) {
                // Reflection failures are turned into test failures instead of being declared by
                // the test method.
                throw new AssertionError(e);
            }
        }

        // insert, update, typed fields
        Workout w = new Workout();
        w.name = "Push";
        w.IsBuildIn = true;
        w.rating = 4.5f;
        w.UserExternalId = 77;
        w.difficulty = 2;
        w.category = 5;
        // The first save inserts and returns the new id. The second save of the same object must
        // update that row and return the same id, not insert another.
        long id = w.save();
        w.name = "Pull";
        assertEquals(id, w.save());
        Workout read = ActiveRecord.selectById(Workout.class, id);
        assertEquals("Pull", read.name);
        assertTrue(read.IsBuildIn);
        // A delta of 0 is enough because 4.5 is exactly representable as a float.
        assertEquals(4.5f, read.rating, 0f);
        assertEquals(77, read.UserExternalId);
        assertEquals(2, read.difficulty);

        // comparison operators, IN, IS NULL, ordering, paging, count, delete
        Query<Workout> mine = new Query<>(Workout.class).whereLong("user_external_id_workout", 77);
        assertEquals(1, ActiveRecord.selectAll(Workout.class, mine).size());
        // Category 5 is binary 101. It shares bit 4 (100) with the mask, so the row is found, but
        // it shares nothing with 2 (010), so the next query returns null.
        assertEquals(id, ActiveRecord.selectSingle(Workout.class, new Query<>(Workout.class)
                .where("category_workout", 4, ComparisonOperator.BitwiseOneOf).whereString("name_workout", "Pull"))._id);
        assertNull(ActiveRecord.selectSingle(Workout.class, new Query<>(Workout.class)
                .where("category_workout", 2, ComparisonOperator.BitwiseOneOf).whereString("name_workout", "Pull")));
        // 4.5 >= 4.5 and 4.5 < 5 both hold, and _id is never 0, so all four conditions keep w.
        assertEquals(1, ActiveRecord.selectAll(Workout.class, new Query<>(Workout.class)
                .whereLong("user_external_id_workout", 77)
                .where("rating", 4.5, ComparisonOperator.IsGreaterThanOrEqualTo)
                .where("rating", 5, ComparisonOperator.IsLessThan)
                .where("_id", 0, ComparisonOperator.IsNotEqualTo)).size());
        // IN matches on "Pull" alone, and hash was never set on w, so the IS NULL condition also
        // holds.
        assertEquals(1, ActiveRecord.selectAll(Workout.class, new Query<>(Workout.class)
                .whereIn("name_workout", Arrays.asList("Pull", "no such")).whereNull("hash", NullOperator.IsNull)).size());
        for (String name : new String[]{"B", "A", "C"}) {
            Workout x = new Workout();
            x.name = name;
            x.UserExternalId = 78;
            x.save();
        }
        Query<Workout> others = new Query<>(Workout.class).whereLong("user_external_id_workout", 78);
        // The count query uses the same filter as others and sees the three rows B, A and C.
        assertEquals(3, new QueryBuilder().count(others).execute());
        // Descending order gives C, B, A. Offset 1 skips C and limit 2 keeps B and A.
        List<Workout> page = ActiveRecord.selectAll(Workout.class, new Query<>(Workout.class)
                .whereLong("user_external_id_workout", 78).orderByDesc("name_workout").limit(2).offset(1));
        assertEquals("B", page.get(0).name);
        assertEquals("A", page.get(1).name);
        // In ascending order the rows are A, B, C. Two moveToNext calls leave the result on the
        // second row, B, which selectSingle then reads.
        QueryResult<Workout> rows = new QueryBuilder().select(new Query<>(Workout.class).whereLong("user_external_id_workout", 78).orderBy("name_workout"));
        rows.moveToNext();
        rows.moveToNext();
        assertEquals("B", rows.selectSingle(false).name);
        rows.close();
        // A raw SQL query with "78" bound to the placeholder returns all three rows.
        assertEquals(3, new QueryBuilder().rawQuery(Workout.class,
                new RawQuery("SELECT * FROM workout WHERE user_external_id_workout = ?", new String[]{"78"})).list(true).size());
        // Deleting by the same query object empties the set that count saw.
        new QueryBuilder().delete(others);
        assertEquals(0, new QueryBuilder().count(others).execute());

        // dates are stored as text that compares in time order
        Date monday = new Date(1_700_000_000_000L);
        Schedule s = new Schedule();
        s.date = monday;
        s.save();
        // Only whole seconds are compared, so any sub-second part may differ after the round trip.
        assertEquals(monday.getTime() / 1000, ActiveRecord.selectById(Schedule.class, s._id).date.getTime() / 1000);
        // The stored time is greater than one second earlier but not >= one second later. Both
        // results hold only if the stored text sorts in time order.
        assertNotNull(ActiveRecord.selectSingle(Schedule.class, new Query<>(Schedule.class)
                .where("date_schedule", new Date(monday.getTime() - 1000), ComparisonOperator.IsGreaterThan)));
        assertNull(ActiveRecord.selectSingle(Schedule.class, new Query<>(Schedule.class)
                .where("date_schedule", new Date(monday.getTime() + 1000), ComparisonOperator.IsGreaterThanOrEqualTo)));

        // a transaction keeps its writes when it ends
        Database db = DatabaseManager.getInstance().getDatabase();
        // The Nutrition row is saved inside the transaction and read back after endTransaction.
        db.beginTransaction();
        assertTrue(db.isInTransaction());
        Nutrition n = new Nutrition();
        n.energy = 500;
        n.save();
        db.endTransaction();
        assertFalse(db.isInTransaction());
        assertEquals(500, ActiveRecord.selectById(Nutrition.class, n._id).energy);
        // After delete, selectById returns null for the same id.
        n.delete();
        assertNull(ActiveRecord.selectById(Nutrition.class, n._id));
    }

    @Test
    public void upgradeFromAnOlderVersionKeepsUserRows() {
        // A helper on the same database file, DatabaseManager.NAME, at version 130. Its onCreate
        // builds the current schema and then drops precision and ios_purchases_receipt, so both
        // tables are absent at that version. onUpgrade is empty because this helper only creates
        // the file.
        SQLiteOpenHelper older = new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), DatabaseManager.NAME, null, 130) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                new DatabaseHelper().onCreate(new Database(db));
                db.execSQL("DROP TABLE precision");
                db.execSQL("DROP TABLE ios_purchases_receipt");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        Database old = new Database(older.getWritableDatabase());
        User user = new User();
        user.name = "kept";
        // Rows are written through the older connection directly, using save with an explicit
        // Database.
        user.save(old, false);
        Workout own = new Workout();
        own.name = "mine";
        own.save(old, false);
        int exercises = new QueryBuilder(old).count(new Query<>(Exercise.class)).execute();
        // The older helper is closed before DatabaseManager opens the same file.
        older.close();

        // Opening through DatabaseManager now runs from version 130. The next lines check that the
        // user, the workout and the exercise count survive, and that the precision table exists
        // again with its mushroom_precision column.
        Database db = DatabaseManager.getInstance().getDatabase();
        assertEquals("kept", ActiveRecord.selectById(User.class, user._id).name);
        assertEquals("mine", ActiveRecord.selectById(Workout.class, own._id).name);
        assertEquals(exercises, new QueryBuilder().count(new Query<>(Exercise.class)).execute());
        assertTrue(DbUtils.columnExists(db, "precision", "mushroom_precision"));

        // rebuilding a table keeps the rows of the columns both versions hold
        Measurement m = new Measurement();
        m.value = 70.5;
        m.save();
        // The new definition drops id_measurement_type. value exists in both the old and new
        // definitions, so 70.5 must be carried over, while the dropped column must be gone.
        DbUtils.recreateTable(db, "measurement", "CREATE TABLE measurement (_id INTEGER PRIMARY KEY AUTOINCREMENT, value REAL, id_user INTEGER)");
        assertEquals(70.5, ActiveRecord.selectById(Measurement.class, m._id).value, 0);
        assertFalse(DbUtils.columnExists(db, "measurement", "id_measurement_type"));
    }
}
