/* Stand-in for LitePal 1.x (org.litepal), which no registry here serves: the internal mapping of a model
   class to its table, shared by Connector and DataSupport. The app does not use it. */
package org.litepal.tablemanager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One table per model class: the table is the lower-cased simple class name, with an "id" integer
 * primary key and one lower-cased column per primitive, boxed or String field of the class and its
 * superclasses below DataSupport. Static and transient fields, and fields of any other type (lists,
 * nested objects), are not stored. A field named id of type int or long mirrors the row id.
 */
public final class ModelMapping {

    private static final Map<Class<?>, ModelMapping> MAPPINGS = new ConcurrentHashMap<>();

    private static SQLiteDatabase readyDatabase;
    private static final Set<String> READY_TABLES = new HashSet<>();

    public final String table;
    private final Class<?> modelClass;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> columns = new ArrayList<>();
    private Field idField;

    private ModelMapping(Class<?> modelClass) {
        this.modelClass = modelClass;
        this.table = modelClass.getSimpleName().toLowerCase(Locale.US);
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && !c.getName().equals("org.litepal.crud.DataSupport")
                && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                String column = field.getName().toLowerCase(Locale.US);
                if (column.equals("id")) {
                    Class<?> type = field.getType();
                    if (type == int.class || type == long.class || type == Integer.class || type == Long.class) {
                        idField = field;
                    }
                    continue;
                }
                if (!columns.contains(column)) {
                    fields.add(field);
                    columns.add(column);
                }
            }
        }
    }

    public static ModelMapping of(Class<?> modelClass) {
        ModelMapping mapping = MAPPINGS.get(modelClass);
        if (mapping == null) {
            mapping = new ModelMapping(modelClass);
            MAPPINGS.put(modelClass, mapping);
        }
        return mapping;
    }

    /** The open database, with this class's table made if it is not yet there. */
    public SQLiteDatabase database() {
        SQLiteDatabase db = Connector.getDatabase();
        ensureTable(db);
        return db;
    }

    /** Creates the table if missing and adds the columns it lacks. */
    void ensureTable(SQLiteDatabase db) {
        synchronized (ModelMapping.class) {
            if (db != readyDatabase) {
                readyDatabase = db;
                READY_TABLES.clear();
            }
            if (READY_TABLES.contains(table)) {
                return;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                    .append(" (id integer primary key autoincrement");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(", ").append(columnDefinition(i));
            }
            db.execSQL(sql.append(')').toString());
            Set<String> present = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
            try {
                int nameIndex = cursor.getColumnIndexOrThrow("name");
                while (cursor.moveToNext()) {
                    present.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
                }
            } finally {
                cursor.close();
            }
            // Columns whose fields were removed from the class stay in the table here, while real
            // LitePal drops them on an upgrade.
            for (int i = 0; i < fields.size(); i++) {
                if (!present.contains(columns.get(i))) {
                    // SQLite cannot add a UNIQUE column to an existing table
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + columns.get(i) + " "
                            + sqlType(fields.get(i).getType()));
                }
            }
            READY_TABLES.add(table);
        }
    }

    private String columnDefinition(int i) {
        Field field = fields.get(i);
        String definition = columns.get(i) + " " + sqlType(field.getType());
        Column column = field.getAnnotation(Column.class);
        if (column != null && column.unique()) {
            definition += " unique";
        }
        return definition;
    }

    /**
     * Only primitives, their boxes and String get a column here. Real LitePal also stores
     * java.util.Date fields and maps fields of other model types as associations; this stub leaves
     * all such fields out.
     */
    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        return null;
    }

    /** The stored fields of model as column values (the id is not among them). */
    public ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < fields.size(); i++) {
            String column = columns.get(i);
            Object value = get(fields.get(i), model);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Character) {
                values.put(column, String.valueOf(value));
            } else if (value instanceof Float || value instanceof Double) {
                values.put(column, ((Number) value).doubleValue());
            } else {
                values.put(column, ((Number) value).longValue());
            }
        }
        return values;
    }

    /** A new instance of the model class, filled from the cursor's current row. */
    public Object read(Cursor cursor) {
        Object model = newInstance();
        for (int i = 0; i < fields.size(); i++) {
            int index = cursor.getColumnIndex(columns.get(i));
            if (index < 0) {
                continue;
            }
            Field field = fields.get(i);
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    set(field, model, null);
                }
                continue;
            }
            Object value;
            if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else {
                String text = cursor.getString(index);
                value = text.isEmpty() ? '\0' : text.charAt(0);
            }
            set(field, model, value);
        }
        int idIndex = cursor.getColumnIndex("id");
        if (idIndex >= 0) {
            setId(model, cursor.getLong(idIndex));
        }
        return model;
    }

    /** Sets the model's own id field, if it has one, to the row id. */
    public void setId(Object model, long id) {
        if (idField == null) {
            return;
        }
        Class<?> type = idField.getType();
        set(idField, model, type == int.class || type == Integer.class ? (Object) (int) id : (Object) id);
    }

    /**
     * Uses the no-argument constructor if there is one, otherwise the constructor with the fewest
     * parameters, given zero, false, "" or null; the stored fields are set afterwards.
     */
    private Object newInstance() {
        Constructor<?> best = null;
        for (Constructor<?> constructor : modelClass.getDeclaredConstructors()) {
            if (!constructor.isSynthetic() && (best == null
                    || constructor.getParameterTypes().length < best.getParameterTypes().length)) {
                best = constructor;
            }
        }
        if (best == null) {
            throw new IllegalStateException(modelClass.getName() + " has no constructor");
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = defaultValue(types[i]);
        }
        try {
            best.setAccessible(true);
            return best.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + modelClass.getName(), e);
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (type == String.class) {
            return "";
        }
        if (type == boolean.class || type == Boolean.class) {
            return false;
        }
        if (type == char.class || type == Character.class) {
            return '\0';
        }
        if (type == int.class || type == Integer.class) {
            return 0;
        }
        if (type == long.class || type == Long.class) {
            return 0L;
        }
        if (type == short.class || type == Short.class) {
            return (short) 0;
        }
        if (type == byte.class || type == Byte.class) {
            return (byte) 0;
        }
        if (type == float.class || type == Float.class) {
            return 0f;
        }
        if (type == double.class || type == Double.class) {
            return 0d;
        }
        return null;
    }

    private static Object get(Field field, Object model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object model, Object value) {
        try {
            field.set(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
