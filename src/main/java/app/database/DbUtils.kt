package app.database

import com.lanlator.queryorm.lib.Query
import com.lanlator.queryorm.lib.QueryBuilder
import sql.SqlDatabase

object DbUtils {

    @JvmStatic
    fun recreateTable(db: SqlDatabase, table: String, createTableScript: String)
    {
        // Rows are copied into a temp backup, the table is rebuilt from the script, then rows are
        // copied back. SELECT * copies by position, so the new schema needs the same column count
        // and order.
        val script = "create TEMPORARY table t_backup as select * from $table ;DROP TABLE $table; $createTableScript ;INSERT INTO $table SELECT * FROM t_backup;DROP TABLE t_backup;"
        db.execSQL(script)
    }

    @JvmStatic
    fun hasRecords(db: SqlDatabase, parms: Query): Boolean
    {
        val builder = QueryBuilder(db)
        val result = builder.execute(parms)
        val count = result.count()
        result.close()

        return count > 0
    }

    @JvmStatic
    fun columnExists(db: SqlDatabase, tableName: String, fieldName: String): Boolean
    {
        val cursor = db.rawQuery("PRAGMA table_info(${tableName})", null)

        var exists = false
        if(cursor.moveToFirst())
        {
            do {
                val columnIndex = cursor.getColumnIndex("name")
                if(columnIndex != -1)
                {
                    if(cursor.getString(columnIndex) == fieldName)
                        exists = true;
                }
            }while (cursor.moveToNext())
        }

        cursor.close()

        return exists
    }
}
