/*
 * Maps entity objects to SQLite rows by reflection. mappingOf builds the field-to-column list once
 * per class. read fills fields from the current cursor row, and values turns them back into column
 * values. save, delete and the static selects run on the DatabaseManager database, with Query
 * writing the SQL and QueryResult building each entity through fromCursor.
 */
package com.lanlator.queryorm.lib;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.exercise.api.RowValues;
import storage.Database;

/**
 * Base of the entities: a row of the entity's table, keyed by _id (-1 until saved). Every instance field of the
 * entity classes is a column.
 */
public class ActiveRecord {
    /**
     * Row key; 0 or less counts as not yet stored, so save inserts instead of updating.
     */
    public long _id = -1;

    /**
     * Field mappings cached per entity class and shared by all instances.
     */
    private static final Map<Class<?>, List<Mapped>> MAPPINGS = new ConcurrentHashMap<>();

    private static final class Mapped {
        final Field field;
        final String column;
        /**
         * Set for fields marked StringResources; values skips them while read still fills them.
         */
        final boolean readOnly;

        Mapped(Field field, String column, boolean readOnly) {
            this.field = field;
            this.column = column;
            this.readOnly = readOnly;
        }
    }

    public ActiveRecord() {
    }

    public ActiveRecord(Cursor cursor) {
        read(cursor);
    }

    static String tableOf(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.value() : type.getSimpleName().toLowerCase(Locale.US);
    }

    private static List<Mapped> mappingOf(Class<?> type) {
        List<Mapped> mapping = MAPPINGS.get(type);
        if (mapping == null) {
            mapping = new ArrayList<>();
            // Walks up the superclasses and stops at ActiveRecord, so _id never enters the mapping
            // and read and save handle it directly.
            for (Class<?> c = type; c != ActiveRecord.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    Column column = f.getAnnotation(Column.class);
                    // Without @Column the name is the field name plus the table of the class
                    // declaring the field: a field weight declared in a class Foo becomes
                    // weight_foo.
                    mapping.add(new Mapped(f, column != null ? column.value() : f.getName() + "_" + tableOf(c),
                            f.isAnnotationPresent(StringResources.class)));
                }
            }
            MAPPINGS.put(type, mapping);
        }
        return mapping;
    }

    /**
     * Needs a no-argument constructor; any reflective failure is rethrown unchecked.
     */
    static <T> T fromCursor(Class<T> type, Cursor cursor) {
        try {
            T item = type.getDeclaredConstructor().newInstance();
            ((ActiveRecord) item).read(cursor);
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("_id");
        // _id is read on its own because the mapping never contains it.
        if (idIndex >= 0) _id = cursor.getLong(idIndex);
        try {
            for (Mapped m : mappingOf(getClass())) {
                int i = cursor.getColumnIndex(m.column);
                // A column missing from the result, or NULL in this row, leaves the field
                // untouched.
                if (i < 0 || cursor.isNull(i)) continue;
                Class<?> t = m.field.getType();
                Object value;
                // The field's declared type picks the getter: booleans are non-zero integers, and
                // dates are parsed when stored as text (null if unparsable) or else taken as
                // milliseconds. Any other type is skipped.
                if (t == long.class || t == Long.class) value = cursor.getLong(i);
                else if (t == int.class || t == Integer.class) value = cursor.getInt(i);
                else if (t == double.class || t == Double.class) value = cursor.getDouble(i);
                else if (t == float.class || t == Float.class) value = cursor.getFloat(i);
                else if (t == boolean.class || t == Boolean.class) value = cursor.getInt(i) != 0;
                else if (t == String.class) value = cursor.getString(i);
                else if (t == Date.class) value = cursor.getType(i) == Cursor.FIELD_TYPE_STRING
                        ? new SqlDateFormatter().parse(cursor.getString(i)) : new Date(cursor.getLong(i));
                else continue;
                m.field.set(this, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private RowValues values() {
        RowValues row = new RowValues();
        ContentValues v = row.values;
        try {
            for (Mapped m : mappingOf(getClass())) {
                // Read-only fields and any field mapped to _id are left out, so only save sets the
                // key.
                if (m.readOnly || m.column.equals("_id")) continue;
                Object o = m.field.get(this);
                // Null becomes NULL, booleans 1 or 0, dates formatted text, floats and doubles a
                // double, other numbers a long; other types are not written.
                if (o == null) v.putNull(m.column);
                else if (o instanceof Boolean) v.put(m.column, ((Boolean) o) ? 1 : 0);
                else if (o instanceof Date) v.put(m.column, new SqlDateFormatter().format((Date) o));
                else if (o instanceof Double || o instanceof Float) v.put(m.column, ((Number) o).doubleValue());
                else if (o instanceof Number) v.put(m.column, ((Number) o).longValue());
                else if (o instanceof String) v.put(m.column, (String) o);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return row;
    }

    public long save() {
        return save(DatabaseManager.getInstance().getDatabase(), false);
    }

    /** Inserts when never saved (or forced), else updates the row of _id, inserting it if it is gone. */
    public long save(Database db, boolean forceInsert) {
        RowValues row = values();
        String table = tableOf(getClass());
        // An update that matches no row returns 0 and falls through to the insert below.
        if (!forceInsert && _id > 0 && db.update(table, row, "_id = ?", new String[]{String.valueOf(_id)}) > 0) {
            return _id;
        }
        // Reinserting keeps the key: with _id 5 and row 5 gone, the insert writes _id 5.
        if (_id > 0) row.putLong("_id", _id);
        _id = db.insert(table, null, row);
        return _id;
    }

    public void delete() {
        DatabaseManager.getInstance().getDatabase().delete(tableOf(getClass()), "_id = ?", new String[]{String.valueOf(_id)});
    }

    public static <T> T selectById(Class<T> type, Long id) {
        // A null id returns null without querying.
        return id == null ? null : selectSingle(type, new Query<>(type).where("_id", id));
    }

    public static <T> T selectSingle(Class<T> type, Query<?> query) {
        // The first row or null; the cursor is closed.
        return new QueryResult<>(rows(query), type).selectSingle(true);
    }

    public static <T> List<T> selectAll(Class<T> type, Query<?> query) {
        // Every row in cursor order; the cursor is closed afterwards.
        return new QueryResult<>(rows(query), type).list(true);
    }

    public static <T> T selectByColumnVal(Class<T> type, String column, Object value) {
        return selectSingle(type, new Query<>(type).where(column, value));
    }

    public static <T> List<T> selectAllByColumnVal(Class<T> type, String column, Object value) {
        return selectAll(type, new Query<>(type).where(column, value));
    }

    private static Cursor rows(Query<?> query) {
        return DatabaseManager.getInstance().getDatabase().rawQuery(query.selectSql("*"), query.argArray());
    }
}
