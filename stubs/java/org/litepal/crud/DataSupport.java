/* Stand-in for LitePal 1.x (org.litepal), which no registry here serves: only the members that the app
   calls, storing for real in SQLite. */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.litepal.tablemanager.Connector;
import org.litepal.tablemanager.ModelMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base class of the stored models. Conditions are LitePal's: the first string is an SQL WHERE fragment
 * with ? placeholders, the others are its arguments; no conditions means every row.
 */
public class DataSupport {

    private static final String TAG = "LitePal";

    /** The row id, 0 until the model is saved or when it was not read from the database. */
    private transient long baseObjId;

    /** Inserts the model, or updates its row when it was saved or read before. False if SQLite refused it. */
    public synchronized boolean save() {
        try {
            store(ModelMapping.of(getClass()));
            return true;
        } catch (SQLException e) {
            Log.w(TAG, "save of " + getClass().getSimpleName() + " failed", e);
            return false;
        }
    }

    /** Update of the stored row, or an insert when there is none; throws SQLException when SQLite refuses. */
    private void store(ModelMapping mapping) {
        SQLiteDatabase db = mapping.database();
        ContentValues values = mapping.toValues(this);
        if (baseObjId > 0
                && db.update(mapping.table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return;
        }
        long id = db.insertOrThrow(mapping.table, "id", values);
        baseObjId = id;
        mapping.setId(this, id);
    }

    /**
     * Saves every model in one transaction, as save() would but without calling an overriding save().
     * A model that SQLite refuses (e.g. a repeated unique value) is left out; the others are stored.
     */
    public static synchronized <T extends DataSupport> void saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        SQLiteDatabase db = Connector.getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (model == null) {
                    continue;
                }
                try {
                    ((DataSupport) model).store(ModelMapping.of(model.getClass()));
                } catch (SQLException e) {
                    Log.w(TAG, "save of " + model.getClass().getSimpleName() + " failed", e);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Every stored row of the class, in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, new String[0], "id");
    }

    /** Starts a query: where(...).order(...).find(Class). */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /** Deletes the rows that match; returns how many were deleted. */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        return mapping.database().delete(mapping.table, selection(conditions), arguments(conditions));
    }

    /** Sets the given columns in the rows that match; returns how many were updated. */
    public static synchronized int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        return mapping.database().update(mapping.table, values, selection(conditions), arguments(conditions));
    }

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        ModelMapping mapping = ModelMapping.of(modelClass);
        Cursor cursor = mapping.database().query(mapping.table, null, selection(conditions), arguments(conditions),
                null, null, orderBy);
        List<T> result = new ArrayList<>();
        try {
            int idIndex = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                Object model = mapping.read(cursor);
                if (model instanceof DataSupport) {
                    ((DataSupport) model).baseObjId = cursor.getLong(idIndex);
                }
                result.add(modelClass.cast(model));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String selection(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
