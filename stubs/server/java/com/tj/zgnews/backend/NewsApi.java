/* Part of the backend stand-in (see BackendServer): the news lists: channels' lists, the home page, flash banners, columns (and the union site page that a web column links to), not-interested. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NewsApi {
    private final BackendServer server;
    /** Items hidden as "not interested", per reader (uid, else device): nid to the reason ids sent. */
    private final Map<String, Map<String, String>> notLiked = new ConcurrentHashMap<>();

    public NewsApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        Seed seed = server.seed();
        server.route("News/getNewsListCache", r -> {
            String tid = r.get("tid");
            if (tid == null || tid.isEmpty()) {
                return fail("缺少栏目");
            }
            Set<String> hidden = hiddenFor(r).keySet();
            List<JsonObject> list = VideoApi.typeNews(server, tid);
            for (JsonObject item : all()) {
                if (tid.equals(item.get("tid").getAsString()) && !hidden.contains(item.get("nid").getAsString())) {
                    list.add(item);
                }
            }
            return answer(newestFirst(list), r);
        });
        server.route("Flash/getFlashCache", r -> {
            String tid = r.get("tid");
            Map<String, JsonObject> news = byNid();
            List<Object> flash = new ArrayList<>();
            // without a tid: the government hub's banners by type (seed/zhengwu_flash.json)
            String by = tid == null ? "type" : "tid";
            for (JsonObject entry : seed.list(tid == null ? "zhengwu_flash" : "flash")) {
                if (!entry.get(by).getAsString().equals(r.get(by))) {
                    continue;
                }
                JsonObject item = news.get(entry.get("nid").getAsString());
                Map<String, Object> bean = new LinkedHashMap<>();
                for (String key : new String[]{"nid", "tid", "title", "imgurl", "newsurl", "update_time"}) {
                    JsonElement value = entry.has(key) ? entry.get(key) : item == null ? null : item.get(key);
                    bean.put(key, value == null ? null : value.getAsString());
                }
                flash.add(bean);
            }
            if (flash.isEmpty()) {
                return empty();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("interval", "3");
            data.put("flash", flash);
            return ok(data);
        });
        server.route("Type/getTypeInfo", r -> {
            JsonObject channel = channel(r.get("tid"));
            return channel == null ? fail("没有该栏目") : ok(Seed.plain(channel));
        });
        // the union site of a web column (its link, web/union/...): its name and text
        server.route("web/union/*", r -> ArticleApi.pageOf(seed.object("columns").getAsJsonArray("channels"), r.route, "link", "cnname"));
        server.route("Type/getTypeChilds", r -> {
            JsonObject children = seed.object("columns").getAsJsonObject("children");
            String tid = r.get("tid");
            if (tid == null || !children.has(tid)) {
                return empty();
            }
            List<Object> list = new ArrayList<>();
            for (JsonElement child : children.getAsJsonArray(tid)) {
                list.add(Seed.plain(channel(child.getAsString())));
            }
            return ok(list);
        });
        // The subscribed feed: the news of the accounts a logged-in reader follows, or of the
        // subscription channel (1006) while he follows none; a visitor gets login "0" and no items.
        server.route("Writer/writerMyNewslist", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String uid = r.get("uid");
            boolean known = uid != null && server.users() != null && server.users().user(uid) != null;
            data.put("login", known ? "1" : "0");
            List<Object> list = new ArrayList<>();
            if (known) {
                List<JsonObject> feed = new ArrayList<>();
                // with a type: the news of the government accounts of that type that the user follows
                Set<String> followed = r.get("type") == null ? SubscribeApi.followedNews(server, uid) : PaperApi.followedNids(server, uid, r.get("type"));
                for (JsonObject item : all()) {
                    if (followed == null ? "1006".equals(item.get("tid").getAsString()) : followed.contains(item.get("nid").getAsString())) {
                        feed.add(item);
                    }
                }
                for (JsonObject item : Seed.page(newestFirst(feed), r.getInt("Page", 1), r.getInt("PageSize", 15))) {
                    list.add(Seed.plain(item));
                }
            }
            data.put("list", list);
            return ok(data);
        });
        server.route("News/getNewsTags", r -> {
            JsonObject item = byNid().get(r.get("nid"));
            if (item == null) {
                return fail("新闻不存在");
            }
            List<Object> tags = new ArrayList<>();
            for (JsonObject tag : seed.list("tags")) {
                tags.add(Seed.plain(tag));
            }
            Map<String, String> source = new LinkedHashMap<>();
            source.put("tagid", "src:" + item.get("copyfrom").getAsString());
            source.put("tagname", "来源：" + item.get("copyfrom").getAsString());
            tags.add(source);
            Map<String, Object> data = new HashMap<>();
            data.put("tags", tags);
            return ok(data);
        });
        server.route("NewsRecommend/doNotLike", r -> {
            String nid = r.get("nid");
            String tagid = r.get("tagid");
            if (nid == null || !byNid().containsKey(nid)) {
                return fail("新闻不存在");
            }
            if (tagid == null || tagid.isEmpty()) {
                return fail("请选择理由");
            }
            if (reader(r) == null) {
                return fail("缺少设备");
            }
            notLiked.computeIfAbsent(reader(r), k -> new ConcurrentHashMap<>()).put(nid, tagid);
            return ok(null);
        });
    }

    /** What the reader of the request (uid, else device) has hidden: nid to reason ids. */
    public Map<String, String> hiddenFor(BackendServer.Request r) {
        String reader = reader(r);
        return reader == null ? new HashMap<>() : notLiked.getOrDefault(reader, new HashMap<>());
    }

    /** Who reads: the uid when the app sends one, else the device. */
    static String reader(BackendServer.Request r) {
        String uid = r.get("uid");
        if (uid != null && !uid.isEmpty()) {
            return "uid:" + uid;
        }
        String device = r.get("device");
        return device == null || device.isEmpty() ? null : "device:" + device;
    }

    /**
     * Page "Page" of "PageSize" items (default 1 and 15), or 209 past the end. The accounts of an
     * account row (type 21: wemediaInfo and wemediaList, by uid in the seed) go as SubscribeApi
     * lists them to the reader.
     */
    private Object answer(List<JsonObject> list, BackendServer.Request r) {
        List<JsonObject> page = Seed.page(list, r.getInt("Page", 1), r.getInt("PageSize", 15));
        if (page.isEmpty()) {
            return empty();
        }
        SubscribeApi accounts = new SubscribeApi(server);
        List<Object> data = new ArrayList<>();
        for (JsonObject item : page) {
            Map<String, Object> shown = Seed.map(item);
            if (item.has("wemediaInfo")) {
                shown.put("wemediaInfo", accounts.bean(uid(item.get("wemediaInfo")), r));
                List<Object> row = new ArrayList<>();
                for (JsonElement account : item.getAsJsonArray("wemediaList")) {
                    row.add(accounts.bean(uid(account), r));
                }
                shown.put("wemediaList", row);
            }
            data.add(shown);
        }
        return ok(data);
    }

    private static String uid(JsonElement account) {
        return account.getAsJsonObject().get("uid").getAsString();
    }

    /** Items set on top first, then the newest. */
    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> !"1".equals(o.get("istop").getAsString()))
                .thenComparing(o -> o.get("create_time").getAsString(), Comparator.reverseOrder()));
        return list;
    }

    /** The news of seed/news.json, the older items of seed/news_list.json and the law library's articles (seed/legal_news.json). */
    private List<JsonObject> all() {
        List<JsonObject> all = server.seed().list("news");
        all.addAll(server.seed().list("news_list"));
        all.addAll(server.seed().list("legal_news"));
        return all;
    }

    private Map<String, JsonObject> byNid() {
        Map<String, JsonObject> map = new HashMap<>();
        for (JsonObject item : all()) {
            map.put(item.get("nid").getAsString(), item);
        }
        return map;
    }

    private JsonObject channel(String tid) {
        List<JsonObject> channels = server.seed().list("channels");
        for (JsonElement e : server.seed().object("columns").getAsJsonArray("channels")) {
            channels.add(e.getAsJsonObject());
        }
        for (JsonObject channel : channels) {
            if (channel.get("tid").getAsString().equals(tid)) {
                return channel;
            }
        }
        return null;
    }
}
