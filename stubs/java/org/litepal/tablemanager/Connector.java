/* Stand-in for LitePal 1.x (org.litepal), which no registry here serves: only the members that the app
   calls, storing for real in SQLite. */
package org.litepal.tablemanager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.util.Xml;

import org.litepal.LitePal;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database that assets/litepal.xml describes (dbname, version, mapping classes) and creates
 * the table of every mapped class, adding columns that a table lacks.
 */
public class Connector {

    private static final String TAG = "LitePal";

    private static Context openedFor;
    private static SQLiteOpenHelper helper;

    /** Opens (creating if needed) the database and returns it writable. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = LitePal.getContext();
        if (helper == null || openedFor != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(context, readConfig(context));
            openedFor = context;
        }
        return helper.getWritableDatabase();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        InputStream in;
        try {
            in = context.getAssets().open("litepal.xml");
        } catch (IOException e) {
            // Real LitePal 1.x fails when assets/litepal.xml is missing; this stub instead falls
            // back to litepal.db at version 1 with no mapped classes, so each table is made only
            // when its class is first used.
            Log.w(TAG, "assets/litepal.xml not found: using " + config.dbName + " and creating tables on first use");
            return config;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("dbname".equalsIgnoreCase(name)) {
                    config.dbName = parser.getAttributeValue(null, "value").trim();
                } else if ("version".equalsIgnoreCase(name)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equalsIgnoreCase(name)) {
                    config.classes.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
        }
        if (!config.dbName.toLowerCase().endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        if (config.version < 1) {
            throw new IllegalStateException("litepal.xml: version must be 1 or more");
        }
        return config;
    }

    private static final class Config {
        String dbName = "litepal.db";
        int version = 1;
        final List<String> classes = new ArrayList<>();
    }

    private static final class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context context, Config config) {
            super(context, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // tables are made in onOpen, which follows on every open
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // onOpen adds the new tables and columns
        }

        /**
         * This runs on every open, so new tables and columns appear without raising the version.
         * Real LitePal changes the schema only when the version in litepal.xml goes up.
         */
        @Override
        public void onOpen(SQLiteDatabase db) {
            for (String className : config.classes) {
                Class<?> modelClass;
                try {
                    modelClass = Class.forName(className, false, Connector.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("litepal.xml maps a class that does not exist: " + className, e);
                }
                ModelMapping.of(modelClass).ensureTable(db);
            }
        }
    }
}
