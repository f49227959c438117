/*
 * Keeps one ACache per folder path in a static map, so every get with the same name returns the
 * same object and its lock. put writes the value with Java serialization to a file named after the
 * key. The getters read that file back and fall back to null or a default when it is missing or
 * unreadable.
 */
package com.tj.zgnews.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A file-backed key-value cache: one file per key under the app's cache folder, in a folder
 * named by the cache name.
 */
public class ACache {
    /**
     * Keyed by absolute path, so two cache names that resolve to the same folder share one
     * instance.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public synchronized void put(String key, Serializable value) {
        // The file name is the key's hashCode in decimal. For example, the key "a" is stored in
        // the file "97".
        File file = new File(dir, String.valueOf(key.hashCode()));
        // Putting null removes the stored entry instead of writing a null object.
        if (value == null) {
            file.delete();
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write is only printed, so the caller never learns of it.
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        // A value stored as something other than a String comes back through its toString.
        return value == null ? null : value.toString();
    }

    public boolean getAsBoolean(String key, boolean defaultValue) {
        Object value = getAsObject(key);
        // A missing file, an unreadable file or a value that is not a Boolean all give
        // defaultValue.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    private synchronized Object getAsObject(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
