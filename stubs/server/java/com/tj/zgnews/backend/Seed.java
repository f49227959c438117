/* Part of the backend stand-in (see BackendServer): the seed data it ships, read from
   stubs/server/seed on the class path, and the records the app adds while it runs. */
package com.tj.zgnews.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Seed {
    private static final Gson GSON = new Gson();
    private final BackendServer server;

    public Seed(BackendServer server) {
        this.server = server;
    }

    /** A seed file (seed/NAME.json) as a JSON tree; each call reads a fresh copy. */
    public JsonElement json(String name) {
        InputStream in = Seed.class.getClassLoader().getResourceAsStream("seed/" + name + ".json");
        if (in == null) {
            throw new IllegalArgumentException("no seed file " + name);
        }
        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonElement.class);
    }

    /** The objects of a seed file that holds an array. */
    public List<JsonObject> list(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : (JsonArray) json(name)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    public JsonObject object(String name) {
        return json(name).getAsJsonObject();
    }

    /** The items of page (1-based) of the given size, or an empty list past the end. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public static Object plain(JsonElement element) {
        return GSON.fromJson(element, Object.class);
    }

    public static Map<String, Object> map(JsonObject object) {
        @SuppressWarnings("unchecked")
        Map<String, Object> map = GSON.fromJson(object, Map.class);
        return map;
    }
}
