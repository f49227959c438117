/* Part of the backend stand-in (see BackendServer): search with hot words (seed/hot_words.json,
   ranked by their seed count plus the searches made), news search over seed/news.json, account
   search over the accounts of seed/writers.json (fans and follows as SubscribeApi lists them) and
   the topics of seed/topics.json. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SearchApi {
    private final BackendServer server;
    /** Searches made per keyword since the last reset. */
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();

    public SearchApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        server.route("Search/getHot", r -> {
            List<JsonObject> words = seed.list("hot_words");
            words.sort(Comparator.comparingInt((JsonObject w) -> -(w.get("count").getAsInt()
                    + searches.getOrDefault(w.get("content").getAsString(), 0))));
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonObject word : words) {
                Map<String, Object> hot = new HashMap<>();
                hot.put("content", word.get("content").getAsString());
                data.add(hot);
            }
            return data.isEmpty() ? empty() : ok(data);
        });
        server.route("Search/getSearch", r -> {
            String key = r.get("content") == null ? "" : r.get("content").trim();
            if (key.isEmpty()) {
                return fail("请输入搜索内容");
            }
            if (r.getInt("Page", 1) == 1) {
                searches.merge(key, 1, Integer::sum);
            }
            List<Object> found = new ArrayList<>();
            List<JsonObject> all = seed.list("news");
            all.addAll(seed.list("legal_news"));
            String tid = r.get("tid");
            for (JsonObject news : all) {
                if ((tid == null || tid.equals(text(news, "tid"))) && (text(news, "title").contains(key) || text(news, "outline").contains(key))) {
                    found.add(Seed.plain(news));
                }
            }
            List<Object> page = Seed.page(found, r.getInt("Page", 1), r.getInt("PageSize", 15));
            return page.isEmpty() ? empty() : ok(page);
        });
        server.route("Writer/writerSearch", r -> {
            String key = r.get("nicknameortype") == null ? "" : r.get("nicknameortype").trim();
            if (key.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<Object> found = new ArrayList<>();
            SubscribeApi accounts = new SubscribeApi(server);
            for (JsonObject writer : seed.list("writers")) {
                if (text(writer, "nickname").contains(key) || text(writer, "type").contains(key)) {
                    found.add(accounts.bean(writer, r));
                }
            }
            return found.isEmpty() ? empty() : ok(found);
        });
        server.route("Subject/getSubjectTypes", r -> {
            JsonObject topic = topic(r.get("sid"));
            if (topic == null) {
                return fail("专题不存在");
            }
            for (JsonElement column : topic.getAsJsonArray("columns")) {
                column.getAsJsonObject().remove("nids");
            }
            return ok(Seed.plain(topic));
        });
        server.route("Subject/getColumnNews", r -> {
            for (JsonObject topic : seed.list("topics")) {
                for (JsonElement column : topic.getAsJsonArray("columns")) {
                    if (!text(column.getAsJsonObject(), "cid").equals(r.get("cid"))) {
                        continue;
                    }
                    List<Object> news = new ArrayList<>();
                    for (JsonElement nid : column.getAsJsonObject().getAsJsonArray("nids")) {
                        for (JsonObject item : seed.list("news")) {
                            if (text(item, "nid").equals(nid.getAsString())) {
                                news.add(Seed.plain(item));
                            }
                        }
                    }
                    return news.isEmpty() ? empty() : ok(news);
                }
            }
            return fail("栏目不存在");
        });
    }

    private JsonObject topic(String sid) {
        for (JsonObject topic : server.seed().list("topics")) {
            if (text(topic, "sid").equals(sid)) {
                return topic;
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
