// Shared by the SQLite stand-ins for xUtils' DbUtils and LitePal's DataSupport (neither served by the registry): one table per entity class, a column per field, values bound as parameters.
package standin;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.ObjLongConsumer;

/**
 * The table of an entity class is named after the class. Its columns are the non-static,
 * non-transient fields of the class and its superclasses that hold text, numbers or booleans,
 * plus an "id" key that SQLite assigns; a field named id receives that key.
 */
public final class EntityTable {

    private static final Map<Class<?>, EntityTable> TABLES = new ConcurrentHashMap<Class<?>, EntityTable>();

    private final String name;
    private final List<Field> columns = new ArrayList<Field>();
    private Field idField;

    public static EntityTable of(Class<?> type) {
        return TABLES.computeIfAbsent(type, EntityTable::new);
    }

    private EntityTable(Class<?> type) {
        name = type.getSimpleName();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                // Only a field named exactly id becomes the key here, whereas LitePal also takes a
                // field named _id as the key.
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    columns.add(field);
                }
            }
        }
    }

    /**
     * Fields of any other type get no column, so they are neither saved nor read back. Examples
     * are char, byte and java.util.Date, all of which LitePal and xUtils also store.
     */
    private static String sqlType(Field field) {
        Class<?> t = field.getType();
        if (t == String.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    public void create(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns) {
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field));
        }
        db.execSQL(sql.append(')').toString());
    }

    /** The quoted name of the column that the field fieldName maps to. */
    public String column(String fieldName) {
        for (Field field : columns) {
            if (field.getName().equalsIgnoreCase(fieldName)) {
                return "\"" + field.getName() + "\"";
            }
        }
        if (fieldName.equalsIgnoreCase("id")) {
            return "id";
        }
        throw new SQLException("no column " + fieldName + " in " + name);
    }

    public String quotedName() {
        return "\"" + name + "\"";
    }

    /** Inserts row and returns the key SQLite gave it, which a field named id also receives. */
    public long insert(SQLiteDatabase db, Object row) {
        create(db);
        long id = db.insertOrThrow(quotedName(), null, values(row));
        if (idField != null) {
            try {
                if (idField.getType() == int.class || idField.getType() == Integer.class) {
                    idField.set(row, (int) id);
                } else if (idField.getType() == long.class || idField.getType() == Long.class) {
                    idField.set(row, id);
                }
            } catch (IllegalAccessException e) {
                throw new SQLException(idField.toString(), e);
            }
        }
        return id;
    }

    public void update(SQLiteDatabase db, Object row, long id) {
        create(db);
        db.update(quotedName(), values(row), "id = ?", new String[]{String.valueOf(id)});
    }

    private ContentValues values(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(row);
                String column = "\"" + field.getName() + "\"";
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && sqlType(field).equals("INTEGER")) {
                    values.put(column, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new SQLException(name, e);
        }
        return values;
    }

    /** Every row, in key order, as new instances of type; onRowId (may be null) is told each row's key. */
    public <T> List<T> readAll(SQLiteDatabase db, Class<T> type, ObjLongConsumer<T> onRowId) {
        create(db);
        List<T> rows = new ArrayList<T>();
        Cursor cursor = db.query(quotedName(), null, null, null, null, null, "id");
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idColumn = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                T row = constructor.newInstance();
                long id = cursor.getLong(idColumn);
                if (idField != null) {
                    set(idField, row, cursor, idColumn);
                }
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        set(field, row, cursor, index);
                    }
                }
                if (onRowId != null) {
                    onRowId.accept(row, id);
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new SQLException(type.getName() + " needs a constructor without arguments", e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    private static void set(Field field, Object row, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (cursor.isNull(index)) {
            if (!t.isPrimitive()) {
                field.set(row, null);
            }
        } else if (t == String.class) {
            field.set(row, cursor.getString(index));
        } else if (t == int.class || t == Integer.class) {
            field.set(row, cursor.getInt(index));
        } else if (t == long.class || t == Long.class) {
            field.set(row, cursor.getLong(index));
        } else if (t == short.class || t == Short.class) {
            field.set(row, cursor.getShort(index));
        } else if (t == boolean.class || t == Boolean.class) {
            field.set(row, cursor.getInt(index) != 0);
        } else if (t == float.class || t == Float.class) {
            field.set(row, cursor.getFloat(index));
        } else if (t == double.class || t == Double.class) {
            field.set(row, cursor.getDouble(index));
        }
    }

    public void deleteAll(SQLiteDatabase db) {
        create(db);
        db.delete(quotedName(), null, null);
    }

    public void deleteById(SQLiteDatabase db, Object id) {
        create(db);
        db.delete(quotedName(), "id = ?", new String[]{String.valueOf(id)});
    }
}
