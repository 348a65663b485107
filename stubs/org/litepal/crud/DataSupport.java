// Stand-in for LitePal's DataSupport (not served by the registry): the base of stored beans, with the queries the app makes, over SQLite tables named after the classes.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.util.Collection;
import java.util.List;

import standin.EntityTable;

public class DataSupport {

    /** The row this object was saved to or read from, 0 while it has none. */
    transient long savedRowId;

    public static <T> List<T> findAll(Class<T> modelClass) {
        return EntityTable.of(modelClass).readAll(Connector.getDatabase(), modelClass,
                (row, id) -> ((DataSupport) row).savedRowId = id);
    }

    /** Saves each object: a new one becomes a new row, one saved or read before updates its row. */
    public static <T extends DataSupport> void saveAll(Collection<T> collection) {
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                EntityTable table = EntityTable.of(model.getClass());
                if (model.savedRowId == 0) {
                    model.savedRowId = table.insert(db, model);
                } else {
                    table.update(db, model, model.savedRowId);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The largest value of the column columnName, or null when the table has no row. */
    @SuppressWarnings("unchecked")
    public static <T> T max(Class<?> modelClass, String columnName, Class<T> columnType) {
        SQLiteDatabase db = Connector.getDatabase();
        EntityTable table = EntityTable.of(modelClass);
        table.create(db);
        Cursor cursor = db.rawQuery("SELECT MAX(" + table.column(columnName) + ") FROM " + table.quotedName(), null);
        try {
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            if (columnType == String.class) {
                return (T) cursor.getString(0);
            }
            if (columnType == Integer.class || columnType == int.class) {
                return (T) Integer.valueOf(cursor.getInt(0));
            }
            if (columnType == Long.class || columnType == long.class) {
                return (T) Long.valueOf(cursor.getLong(0));
            }
            if (columnType == Float.class || columnType == float.class) {
                return (T) Float.valueOf(cursor.getFloat(0));
            }
            return (T) Double.valueOf(cursor.getDouble(0));
        } finally {
            cursor.close();
        }
    }
}
