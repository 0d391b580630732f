package app.database

import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import storage.Database

object DbUtils {

    @JvmStatic
    fun recreateTable(db: Database, table: String, createTableScript: String)
    {
        // Rows are copied into a temp backup, the table is rebuilt from the script, then the columns
        // both tables hold are copied back by name. execSQL runs one statement at a time.
        db.execSQL("create TEMPORARY table t_backup as select * from $table")
        db.execSQL("DROP TABLE $table")
        db.execSQL(createTableScript)
        // Names come from the rebuilt table, so this must run after the create script. For
        // example, new (id, name, age) with backup (id, name) gives "id, name", and age takes its
        // default.
        val columns = columnNames(db, table).filter { columnExists(db, "t_backup", it) }.joinToString(", ")
        db.execSQL("INSERT INTO $table ($columns) SELECT $columns FROM t_backup")
        db.execSQL("DROP TABLE t_backup")
    }

    @JvmStatic
    fun hasRecords(db: Database, query: Query<*>): Boolean
    {
        val builder = QueryBuilder(db)
        val result = builder.select(query)
        // The count is read before the cursor is closed.
        val count = result.count()
        result.close()

        return count > 0
    }

    @JvmStatic
    fun columnExists(db: Database, tableName: String, fieldName: String): Boolean
    {
        return columnNames(db, tableName).contains(fieldName)
    }

    private fun columnNames(db: Database, tableName: String): List<String>
    {
        val cursor = db.rawQuery("PRAGMA table_info(${tableName})", null)

        val names = ArrayList<String>()
        if(cursor.moveToFirst())
        {
            do {
                val columnIndex = cursor.getColumnIndex("name")
                // Rows without a name column are skipped, not added.
                if(columnIndex != -1)
                {
                    names.add(cursor.getString(columnIndex))
                }
            }while (cursor.moveToNext())
        }

        cursor.close()

        return names
    }
}
