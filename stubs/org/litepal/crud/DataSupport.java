// Stand-in for LitePal 1.x (org.litepal), which no registry serves: the base class of models stored
// in SQLite. Each model class has a table of its simple name with an "id" key and a column per
// field of the class and its superclasses below DataSupport (static and transient fields left out),
// of a plain type: String, char, whole numbers, booleans (0 or 1), float and double, Date (epoch
// milliseconds). Fields of other types (lists, other models) are not stored. A table is made on
// first use and gains a column when the class gains a field. A model's own "id" field, if it has
// one, holds its row id. Every value goes into SQL as a parameter.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DataSupport {
    private static final Map<Class<?>, List<Field>> COLUMNS = new HashMap<>();
    private static final Set<Class<?>> READY = new HashSet<>();

    /** The row id once saved or loaded; 0 before. */
    private long baseObjId;

    /** Inserts the model, or updates its row when it was saved or loaded before; true on success. */
    public synchronized boolean save() {
        Class<?> type = getClass();
        SQLiteDatabase db = table(type);
        ContentValues values = new ContentValues();
        for (Field f : columns(type)) {
            put(values, f);
        }
        if (baseObjId > 0 && db.update(quote(type.getSimpleName()), values, "id = ?",
                new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(quote(type.getSimpleName()), null, values);
        if (id == -1) {
            return false;
        }
        assignId(this, id);
        return true;
    }

    /** Every stored row of this model class, in the order they were saved. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    /**
     * Rows to pick: conditions[0] is an SQL condition on the field names with "?" for values, the
     * rest are those values in order, e.g. where("searchContent = ?", word).
     */
    public static WhereQuery where(String... conditions) {
        return new WhereQuery(conditions);
    }

    /** Deletes the rows of a model class that meet the conditions (all rows without any). */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = table(modelClass);
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return db.delete(quote(modelClass.getSimpleName()), selection, args);
    }

    static <T> List<T> query(Class<T> modelClass, String selection, String[] args) {
        SQLiteDatabase db = table(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor c = db.query(quote(modelClass.getSimpleName()), null, selection, args, null, null, "id")) {
            Constructor<T> make = modelClass.getDeclaredConstructor();
            make.setAccessible(true);
            while (c.moveToNext()) {
                T row = make.newInstance();
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0) {
                        read(row, f, c, i);
                    }
                }
                assignId(row, c.getLong(c.getColumnIndexOrThrow("id")));
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without arguments", e);
        }
        return rows;
    }

    private static void assignId(Object row, long id) {
        if (row instanceof DataSupport) {
            ((DataSupport) row).baseObjId = id;
        }
        Field own = idField(row.getClass());
        if (own == null) {
            return;
        }
        try {
            if (own.getType() == int.class || own.getType() == Integer.class) {
                own.set(row, (int) id);
            } else {
                own.set(row, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field idField(Class<?> type) {
        for (Class<?> k = type; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                Class<?> t = f.getType();
                if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())
                        && (t == int.class || t == Integer.class || t == long.class || t == Long.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** The stored fields of a model class. */
    private static synchronized List<Field> columns(Class<?> type) {
        List<Field> fields = COLUMNS.get(type);
        if (fields == null) {
            fields = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Class<?> k = type; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                            || f.getName().equalsIgnoreCase("id") || sqlType(f.getType()) == null
                            || !seen.add(f.getName().toLowerCase())) {
                        continue;
                    }
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
            COLUMNS.put(type, fields);
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        return null;
    }

    /** The database with the model's table made, and brought up to the class's fields. */
    private static SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = LitePal.getDatabase();
        synchronized (READY) {
            if (READY.contains(type)) {
                return db;
            }
            String name = quote(type.getSimpleName());
            db.execSQL("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> have = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
                int col = c.getColumnIndexOrThrow("name");
                while (c.moveToNext()) {
                    have.add(c.getString(col).toLowerCase());
                }
            }
            for (Field f : columns(type)) {
                if (!have.contains(f.getName().toLowerCase())) {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
                }
            }
            READY.add(type);
        }
        return db;
    }

    /** Names come from class and field names, never from data; quoted as SQL identifiers. */
    private static String quote(String identifier) {
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private void put(ContentValues values, Field f) {
        Object v;
        try {
            v = f.get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String key = f.getName();
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof String) {
            values.put(key, (String) v);
        } else if (v instanceof Character) {
            values.put(key, v.toString());
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Date) {
            values.put(key, ((Date) v).getTime());
        } else if (v instanceof Float || v instanceof Double) {
            values.put(key, ((Number) v).doubleValue());
        } else {
            values.put(key, ((Number) v).longValue());
        }
    }

    private static void read(Object row, Field f, Cursor c, int i) {
        Class<?> t = f.getType();
        try {
            if (c.isNull(i)) {
                if (!t.isPrimitive()) {
                    f.set(row, null);
                }
            } else if (t == String.class) {
                f.set(row, c.getString(i));
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                f.set(row, s.isEmpty() ? '\0' : s.charAt(0));
            } else if (t == int.class || t == Integer.class) {
                f.set(row, c.getInt(i));
            } else if (t == long.class || t == Long.class) {
                f.set(row, c.getLong(i));
            } else if (t == short.class || t == Short.class) {
                f.set(row, c.getShort(i));
            } else if (t == byte.class || t == Byte.class) {
                f.set(row, (byte) c.getInt(i));
            } else if (t == boolean.class || t == Boolean.class) {
                f.set(row, c.getInt(i) != 0);
            } else if (t == float.class || t == Float.class) {
                f.set(row, c.getFloat(i));
            } else if (t == double.class || t == Double.class) {
                f.set(row, c.getDouble(i));
            } else if (t == Date.class) {
                f.set(row, new Date(c.getLong(i)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
