// Stand-in for xUtils' DbUtils (not served by the registry): a small store of entity rows in an SQLite database file of the app.
package com.lidroid.xutils;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

import standin.EntityTable;

public class DbUtils {

    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /** Every stored row of the class, oldest first; an empty list when there is none. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        try {
            return EntityTable.of(entityType).readAll(db, entityType, null);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    /** Inserts entity as a new row; its id field, if it has one, is set to the new key. */
    public void save(Object entity) throws DbException {
        try {
            EntityTable.of(entity.getClass()).insert(db, entity);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        try {
            EntityTable.of(entityType).deleteAll(db);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        try {
            EntityTable.of(entityType).deleteById(db, idValue);
        } catch (SQLException e) {
            throw new DbException(e);
        }
    }
}
