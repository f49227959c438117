/* Part of the backend stand-in (see BackendServer): the subscription accounts, their feeds and details. */
package com.tj.zgnews.backend;

import static com.tj.zgnews.backend.BackendServer.empty;
import static com.tj.zgnews.backend.BackendServer.fail;
import static com.tj.zgnews.backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The accounts are those of seed/writers.json; seed/subscribe_accounts.json adds the categories
 * they are listed under (classid), their banner, and their article categories (cates, each with
 * the nids of seed/news.json and news_list.json that it holds; an account may also hold nids
 * outside any category). An account's detail and news are answered for the government accounts
 * of seed/zhengwu_accounts.json too, each holding its nids without categories. Who follows whom,
 * and the fans, are CommentApi's (User/focusOnUser).
 */
public class SubscribeApi {
    private final BackendServer server;

    public SubscribeApi(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("Writer/getTypeListCache", r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement category : server.seed().object("subscribe_accounts").getAsJsonArray("categories")) {
                list.add(Seed.plain(category));
            }
            return list.isEmpty() ? empty() : ok(list);
        });
        // Accounts of a category (classId, or id), of one kind (type) when sent, without the
        // account whose detail is shown (did); isfocus for the reader. Without a category: the
        // government accounts of the type (PaperApi).
        server.route("Writer/writerList", r -> {
            if (r.get("classId") == null && r.get("id") == null) {
                return new PaperApi(server).accountsOfType(r);
            }
            String category = text(r.get("classId")).isEmpty() ? text(r.get("id")) : text(r.get("classId"));
            List<Object> found = new ArrayList<>();
            for (JsonObject writer : server.seed().list("writers")) {
                String uid = writer.get("uid").getAsString();
                JsonObject extra = account(uid);
                if ((!category.isEmpty() && (extra == null || !category.equals(extra.get("classid").getAsString())))
                        || (!text(r.get("type")).isEmpty() && !r.get("type").equals(writer.get("type").getAsString()))
                        || uid.equals(r.get("did"))) {
                    continue;
                }
                found.add(bean(writer, r));
            }
            List<Object> page = Seed.page(found, r.getInt("Page", 1), r.getInt("PageSize", 15));
            return page.isEmpty() ? empty() : ok(page);
        });
        server.route("Writer/writerInfo", r -> {
            JsonObject writer = writer(r.get("uid"));
            if (writer == null) {
                return fail("订阅号不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"uid", "tid", "nickname", "desc", "avatar_path"}) {
                data.put(key, writer.get(key).getAsString());
            }
            data.put("fans", String.valueOf(comments().fans(writer.get("uid").getAsString())));
            JsonObject extra = account(writer.get("uid").getAsString());
            data.put("banner", extra == null ? "" : extra.get("banner").getAsString());
            return ok(data);
        });
        server.route("Celebrity/cateList", r -> {
            if (writer(r.get("celebrityid")) == null) {
                return fail("订阅号不存在");
            }
            JsonObject extra = account(r.get("celebrityid"));
            List<Object> list = new ArrayList<>();
            if (extra != null) {
                for (JsonElement cate : extra.getAsJsonArray("cates")) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("id", cate.getAsJsonObject().get("id").getAsString());
                    bean.put("celebrityid", r.get("celebrityid"));
                    bean.put("categoryName", cate.getAsJsonObject().get("categoryName").getAsString());
                    list.add(bean);
                }
            }
            return list.isEmpty() ? empty() : ok(list);
        });
        // An account's news: by account (celebrityid) and category (subcategoryid, "0" for all),
        // or all news of the account with the tid sent; paged by page/pagesize or Page/PageSize.
        server.route("Celebrity/cateNewsList", r -> {
            JsonObject writer = r.get("celebrityid") != null ? writer(r.get("celebrityid")) : writerOfTid(r.get("tid"));
            if (writer == null) {
                return fail("订阅号不存在");
            }
            Set<String> nids = nids(writer.get("uid").getAsString(), text(r.get("subcategoryid")));
            if (nids == null) {
                return fail("分类不存在");
            }
            int page = r.getInt("page", r.getInt("Page", 1));
            int size = r.getInt("pagesize", r.getInt("PageSize", 15));
            List<Object> list = new ArrayList<>();
            for (JsonObject item : Seed.page(news(nids), page, size)) {
                list.add(Seed.plain(item));
            }
            return list.isEmpty() ? empty() : ok(list);
        });
        server.route("Writer/writerNewslist", r -> {
            JsonObject writer = writerOfTid(r.get("tid"));
            if (writer == null) {
                return fail("订阅号不存在");
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject item : Seed.page(news(nids(writer.get("uid").getAsString(), "")), r.getInt("Page", 1), r.getInt("PageSize", 15))) {
                list.add(Seed.plain(item));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return ok(data);
        });
        // The accounts the user follows, in the order of seed/writers.json.
        server.route("Writer/getIdolsList", r -> {
            if (server.users().user(r.get("uid")) == null) {
                return fail("请先登录");
            }
            List<Object> mine = new ArrayList<>();
            for (JsonObject writer : server.seed().list("writers")) {
                if (comments().isFollowing(r.get("uid"), writer.get("uid").getAsString())) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    for (String key : new String[]{"uid", "tid", "nickname", "desc", "avatar_path"}) {
                        bean.put(key, writer.get(key).getAsString());
                    }
                    mine.add(bean);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", Seed.page(mine, r.getInt("Page", 1), r.getInt("PageSize", 15)));
            return ok(data);
        });
    }

    /**
     * The nids of the news of the accounts that the user follows, or null when he follows none
     * (the subscribed feed then recommends the subscription channel's news).
     */
    public static Set<String> followedNews(BackendServer server, String uid) {
        SubscribeApi api = new SubscribeApi(server);
        Set<String> nids = null;
        for (JsonObject writer : server.seed().list("writers")) {
            String writerUid = writer.get("uid").getAsString();
            if (api.comments().isFollowing(uid, writerUid)) {
                nids = nids == null ? new LinkedHashSet<>() : nids;
                nids.addAll(api.nids(writerUid, ""));
            }
        }
        return nids;
    }

    private CommentApi comments() {
        return CommentApi.of(server);
    }

    /** The account of the uid as the lists show it (bean). */
    Map<String, Object> bean(String uid, BackendServer.Request r) {
        return bean(writer(uid), r);
    }

    /** An account as the lists show it, with its fans and whether the reader of the request follows it. */
    Map<String, Object> bean(JsonObject writer, BackendServer.Request r) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[]{"uid", "tid", "type", "nickname", "desc", "avatar_path"}) {
            bean.put(key, writer.get(key).getAsString());
        }
        String writerUid = writer.get("uid").getAsString();
        bean.put("fans", String.valueOf(comments().fans(writerUid)));
        bean.put("isfocus", comments().isFollowing(r, writerUid) ? "1" : "0");
        return bean;
    }

    /** The nids of the account, of one category (empty or "0": all), or null for no such category. */
    private Set<String> nids(String writerUid, String category) {
        Set<String> nids = new LinkedHashSet<>();
        JsonObject extra = account(writerUid);
        if (extra == null) {
            // a government account holds its nids itself
            extra = writer(writerUid);
        }
        boolean all = category.isEmpty() || "0".equals(category);
        boolean known = all;
        for (JsonElement cate : extra.has("cates") ? extra.getAsJsonArray("cates") : new JsonArray()) {
            if (all || category.equals(cate.getAsJsonObject().get("id").getAsString())) {
                known = true;
                cate.getAsJsonObject().getAsJsonArray("nids").forEach(nid -> nids.add(nid.getAsString()));
            }
        }
        if (all && extra.has("nids")) {
            extra.getAsJsonArray("nids").forEach(nid -> nids.add(nid.getAsString()));
        }
        return known ? nids : null;
    }

    /** The items of the nids, newest first. */
    private List<JsonObject> news(Set<String> nids) {
        List<JsonObject> all = server.seed().list("news");
        all.addAll(server.seed().list("news_list"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all) {
            if (nids.contains(item.get("nid").getAsString())) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> o.get("create_time").getAsString()).reversed());
        return found;
    }

    private JsonObject writer(String uid) {
        return accountBy("uid", uid);
    }

    private JsonObject writerOfTid(String tid) {
        return accountBy("tid", tid);
    }

    /** The subscription or government account whose key field has the value, or null. */
    private JsonObject accountBy(String key, String value) {
        List<JsonObject> all = server.seed().list("writers");
        all.addAll(server.seed().list("zhengwu_accounts"));
        for (JsonObject writer : all) {
            if (writer.get(key).getAsString().equals(value)) {
                return writer;
            }
        }
        return null;
    }

    private JsonObject account(String uid) {
        for (JsonElement account : server.seed().object("subscribe_accounts").getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }
}
